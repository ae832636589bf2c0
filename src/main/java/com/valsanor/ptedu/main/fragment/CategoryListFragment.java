package com.valsanor.ptedu.main.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.presenter.AppServices;
import com.valsanor.ptedu.presenter.response.listener.ResponseCallback;
import com.valsanor.ptedu.presenter.response.ApiResponse;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.CollectionItem;
import com.valsanor.ptedu.presenter.contract.VideoApi;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.manager.MQRefreshManager;

public class CategoryListFragment extends BaseVisibleFragment {

    @MQBindElement(R.id.rv_list)
    ElementView recyclerView;

    int pageSize = 10;

    MQRefreshManager<CollectionItem> refreshManager;

    VideoApi courseService;

    int categoryId;

    public static CategoryListFragment newInstance(int categoryId) {
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.categoryId = categoryId;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category_list;
    }

    @Override
    public void onElementLoaded(MQElement element) {
        if (categoryId == 0) {
            categoryId = Integer.parseInt("16");
        }
        courseService = AppServices.instance($).videoApi();
        LinearLayoutManager layoutManager = new LinearLayoutManager($.getContext());
        recyclerView.toRecycleView().setLayoutManager(layoutManager);
        refreshManager = $.createRefreshManager(CollectionItem.class, recyclerView, pageSize, new MQRefreshManager.MQRefreshListener() {
            @Override
            public void onLoadMore(MQRefreshManager manager) {
                loadLessons(false, false);
            }

            @Override
            public void onRefresh(MQRefreshManager manager) {
                loadLessons(false, true);
            }
        });
        refreshManager.getAdapter().setShowMore(true);
        refreshManager.getAdapter().setShowCover(true);
        loadLessons(true, true);
    }

    void loadLessons(final boolean showLoading, final boolean refresh) {
        if (showLoading) {
            $.openLoading();
        }
        courseService.saveProgress(categoryId + "", -1, refreshManager.getPage(), refreshManager.getPageSize(), new ResponseCallback() {
            @Override
            public void onResult(ApiResponse response) {
                if (showLoading) {
                    $.closeLoading();
                }
                if (response.isSuccess()) {
                    List lessonItems = response.getData(List.class);
                    refreshManager.loadData(refresh, lessonItems);
                } else {
                    refreshManager.error(refresh);
                }
            }
        });
    }
}
