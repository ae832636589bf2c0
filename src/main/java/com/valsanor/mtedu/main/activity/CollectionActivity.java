/*
 * Shows the signed-in user's saved articles as a paged list with pull-to-refresh and load-more.
 * onInit builds the collection manager, the list layout and a refresh manager whose two listener
 * callbacks both lead into loadCollections. The refresh manager owns the current page and page
 * size that each request sends. Each response either fills the list through the refresh manager or
 * switches between the list layout and the empty view. A page-start event is logged in onInit and
 * the matching page-end event in onDestroy, both under the same code.
 */
package com.valsanor.mtedu.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.manager.CollectionManager;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.ArtcileListAdapter;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQManager;
import m.query.manager.MQRefreshManager;

/**
 * 我的收藏
 */

public class CollectionActivity extends BaseMainActivity {
    @MQBindElement(R.id.rl_main)
    ProElement mainLayout;
    @MQBindElement(R.id.tv_empty)
    ProElement emptyView;
    @MQBindElement(R.id.rv_main)
    ProElement recyclerView;

    /**
     * Created in onInit before the first load, so loadCollections can rely on it.
     */
    CollectionManager collectionManager;
    MQRefreshManager<ArtcileListAdapter> refreshManager;
    /**
     * Page size handed to the refresh manager, which returns it from getPageSize for every
     * request.
     */
    int pageSize = 10;

    /**
     * Opens the page only when the user is logged in; otherwise the call does nothing.
     */
    public static void open(BaseActivity pageNavigator){
        if(ServiceFactory.create(MQManager.instence(pageNavigator)).createUserAuthManager().isLogin()){
            pageNavigator.startActivityAnimate(CollectionActivity.class);
        }
    }

    /**
     * isInit only controls the opening loading indicator. refresh decides whether the result
     * replaces the list and may toggle the empty view, or is appended as the next page.
     */
    void loadCollections(boolean isInit,boolean refresh){
        if(isInit){
            $.openLoading();
        }
        collectionManager.getCollection(refreshManager.getPage(), refreshManager.getPageSize(),
                new ResultCallback() {
                    @Override
                    public void onResult(ApiResult response) {
                        // The indicator is closed only on refresh responses. The initial load
                        // passes refresh as true, so the indicator opened on init is closed here.
                        if(refresh) {
                            $.closeLoading();
                        }
                        if(response.isSuccess()) {
                            List collections = response.getData(List.class);
                            if(refresh) {
                                if (collections == null || collections.size() == 0) {
                                    mainLayout.visible(View.GONE);
                                    emptyView.visible(View.VISIBLE);
                                } else {
                                    mainLayout.visible(View.VISIBLE);
                                    emptyView.visible(View.GONE);
                                }
                            }
                            refreshManager.loadData(refresh, collections);
                        }else{
                            // A failed refresh shows the empty view instead of an error; only a
                            // failed load-more reports to the refresh manager.
                            if(refresh){
                                mainLayout.visible(View.GONE);
                                emptyView.visible(View.VISIBLE);
                            }else{
                                refreshManager.error(refresh);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceFactory.create($).createFileService().onPageEnd("400","进入收藏页面");
    }

    @Override
    protected void onInit() {
        collectionManager = ServiceFactory.create($).createCollectionManager();
        ServiceFactory.create($).createFileService().onPageStart("400","进入收藏页面");
        showNavBar("收藏", true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.toRecycleView().setLayoutManager(layoutManager);

        this.refreshManager = $.createRefreshManager(ArtcileListAdapter.class, recyclerView,
                pageSize, new MQRefreshManager.MQRefreshListener() {
                    @Override
                    public void onLoadMore(MQRefreshManager refreshManager) {
                        loadCollections(false,false);
                    }

                    @Override
                    public void onRefresh(MQRefreshManager refreshManager) {
                        loadCollections(false,true);
                    }
                });

        // 88*2 gives each row a height of 176.
        this.refreshManager.getAdapter().setItemHeight(88*2);
        this.refreshManager.getAdapter().setShowDivider(true);

        loadCollections(true, true);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_collection;
    }
}
