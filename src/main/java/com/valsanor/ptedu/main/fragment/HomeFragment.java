/*
 * Shows a paged list of CollectionItem rows under a HomeContentView header. initViews sets a
 * vertical list layout and creates a refresh manager with a page size of 10, whose refresh and
 * load-more hooks both call loadPage. It then loads the first page. loadPage requests list "63"
 * for the manager's current page and passes the result to the manager, and a refresh also reloads
 * the header.
 */
package com.valsanor.ptedu.main.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.CollectionItem;
import com.valsanor.ptedu.main.view.HomeContentView;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.service.base.ApiResponse;
import com.valsanor.ptedu.service.base.callback.ResponseCallback;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.manager.MQRefreshManager;

public class HomeFragment extends BaseFragment {

    @MQBindElement(R.id.rv_home_list)
    ElementView homeList;

    MQRefreshManager<CollectionItem> refreshManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_home;
    }

    @Override
    public void initViews(MQElement target) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        homeList.toRecycleView().setLayoutManager(linearLayoutManager);

        refreshManager = $.createRefreshManager(CollectionItem.class, homeList, 10, new MQRefreshManager.MQRefreshListener() {
            @Override
            public void onLoadMore(MQRefreshManager mqRefreshManager) {
                loadPage(false);
            }

            @Override
            public void onRefresh(MQRefreshManager mqRefreshManager) {
                loadPage(true);
            }
        });

        // The header must be attached before loadPage(true) below, because a refresh calls reload
        // on it through getHeaderElement.
        MQElement headerElement = $.element(new HomeContentView(getActivity()));
        refreshManager.getAdapter().setHeaderElement(headerElement);
        refreshManager.getAdapter().setType(0);
        refreshManager.getAdapter().setHideType(true);

        loadPage(true);
        updateTitle();
    }

    void loadPage(boolean refresh) {
        if (refresh)
            refreshManager.getAdapter().getHeaderElement().toView(HomeContentView.class).reload();

        // Page and page size are read from the manager at call time. refresh is passed back on
        // both outcomes so the manager can tell a first page from a later one.
        AppServices.with($).dataService().loadList("63", refreshManager.getPage(), refreshManager.getPageSize(), new ResponseCallback() {
            @Override
            public void onResult(ApiResponse serviceResponse) {
                if (serviceResponse.isSuccess()) {
                    refreshManager.loadData(refresh, serviceResponse.getData(List.class));
                } else {
                    refreshManager.error(refresh);
                }
            }
        });
    }

    void updateTitle() {
        // The other tabs set their own title and shadow on the same host nav bar, so onUserVisible
        // applies these again.
        getBaseActivity().showNavBar("首页", false);
        getBaseActivity().getNavBar().showShadow();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        updateTitle();
    }
}
