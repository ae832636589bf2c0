package com.valsanor.ptedu.main.page;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.service.result.ApiResponse;
import com.valsanor.ptedu.service.result.listener.ResponseCallback;
import com.valsanor.ptedu.main.AppHolder;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.CollectionItem;
import com.valsanor.ptedu.model.data.Lists;
import com.valsanor.ptedu.model.data.UserInfo;
import com.valsanor.ptedu.presenter.contract.StudyApi;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.manager.MQRefreshManager;

/**
 * 我的收藏
 */

public class CollectionActivity extends BaseActivity {
    @MQBindElement(R.id.rl_main)
    ElementView mainLayout;
    @MQBindElement(R.id.tv_empty)
    ElementView emptyView;
    @MQBindElement(R.id.rv_main)
    ElementView recyclerView;

    StudyApi collectionService;
    MQRefreshManager<CollectionItem> refreshManager;
    /**
     * Page size given to the refresh manager; loadCollections reads it back through getPageSize,
     * not from this field.
     */
    int pageSize = 10;

    /**
     * A missing user and a guest user both go to the login page instead of the collection list.
     */
    public static void open(PageNavigator pageNavigator){
        UserInfo user = AppServices.of(AppHolder.$).getAccount().getUserInfo();
        if(user==null||user.isGuest()){
            pageNavigator.navigate(LoginActivity.class);
        }else{
            pageNavigator.navigate(CollectionActivity.class);
        }
    }

    /**
     * isInit only controls opening the loading dialog. refresh decides whether the result replaces
     * the list and drives the empty view. The first load passes true for both, so the dialog
     * opened here is closed in the refresh branch.
     */
    void loadCollections(boolean isInit,boolean refresh){
        if(isInit){
            $.openLoading();
        }
        collectionService.recordStudy(refreshManager.getPage(), refreshManager.getPageSize(),
                new ResponseCallback() {
                    @Override
                    public void onResponse(ApiResponse response) {
                        if(refresh) {
                            $.closeLoading();
                        }
                        if(response.isSuccess()) {
                            List arr = response.getData(List.class);
                            // Visibility changes only on refresh, so an empty load-more page
                            // leaves the list shown.
                            if(refresh) {
                                if (arr == null || arr.size() == 0) {
                                    mainLayout.visible(View.GONE);
                                    emptyView.visible(View.VISIBLE);
                                } else {
                                    mainLayout.visible(View.VISIBLE);
                                    emptyView.visible(View.GONE);
                                }
                            }
                            refreshManager.loadData(refresh, Lists.convert(arr));
                        }else{
                            // A failed refresh shows the empty view. Only a failed load-more is
                            // reported to the refresh manager.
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
        AppServices.of($).getTracker().exit("400","进入收藏页面");
    }

    @Override
    protected void onInit() {
        collectionService = AppServices.of($).getStudyApi();
        AppServices.of($).getTracker().enter("400","进入收藏页面");
        setTitle("收藏", true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.toRecycleView().setLayoutManager(layoutManager);

        this.refreshManager = $.createRefreshManager(CollectionItem.class, recyclerView,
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

        // 88*2 gives an item height of 176.
        this.refreshManager.getAdapter().setItemHeight(88*2);
        this.refreshManager.getAdapter().setShowDivider(true);

        loadCollections(true, true);
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_collection;
    }
}
