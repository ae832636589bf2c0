/*
 * Shows a paged list of topics with a HomeContentView header above it. onInit gives the list a
 * linear layout manager, creates a refresh manager with page size 10 whose refresh and load-more
 * callbacks both go through loadTopics, attaches the header, and loads the first page. loadTopics
 * reloads the header only on refresh, asks for the refresh manager's current page, and passes the
 * reply or an error back to that manager.
 */
package com.valsanor.mtedu.main.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.ArtcileListAdapter;
import com.valsanor.mtedu.main.view.HomeContentView;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.manager.MQRefreshManager;

public class TabHomeFragment extends BaseTabFragment {

    @MQBindElement(R.id.rv_home_list)
    ProElement rvHomeList;

    MQRefreshManager<ArtcileListAdapter> refreshManager;

    @Override
    public int onLayout() {
        return R.layout.fragment_tab_home;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        initNav();
    }

    @Override
    public void onInit(MQElement v) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        rvHomeList.toRecycleView().setLayoutManager(layoutManager);

        refreshManager = $.createRefreshManager(ArtcileListAdapter.class, rvHomeList, 10, new MQRefreshManager.MQRefreshListener() {
            @Override
            public void onRefresh(MQRefreshManager refreshManager) {
                loadTopics(true);
            }

            @Override
            public void onLoadMore(MQRefreshManager refreshManager) {
                loadTopics(false);
            }
        });
        HomeContentView homeContentView = new HomeContentView(getActivity());
        MQElement headerElement = $.element(homeContentView);

        refreshManager.getAdapter().setHeaderElement(headerElement);
        refreshManager.getAdapter().setType(0);
        refreshManager.getAdapter().setHideType(true);

        // loadTopics reads refreshManager and its header element, so it can only run after both
        // are set up above.
        loadTopics(true);
        initNav();
    }

    void loadTopics(final boolean refresh) {
        if(refresh){
            refreshManager.getAdapter().getHeaderElement().toView(HomeContentView.class).reload();
        }
        ServiceFactory.create($).createUserService().getTopics("26", refreshManager.getPage(), refreshManager.getPageSize(), new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                if(result.isSuccess()){
                    // The same refresh flag is passed back so the refresh manager can tell a
                    // refresh reply from a load-more reply, on success and on error alike.
                    refreshManager.loadData(refresh, result.getData(List.class));
                }else{
                    refreshManager.error(refresh);
                }
            }
        });
    }

    void initNav(){
        // Runs on init and on every visibility change, because the nav bar is shared with the
        // other tabs, which set their own titles and hide the shadow.
        getBaseActivity().showNavBar("首页", false);
        getBaseActivity().getNavBar().showShadow();// 显示阴影
    }
}
