/*
 * Shows a paged, pull-to-refresh list of articles for one category. newInstance stores the
 * category id. onInit sets up a linear RecyclerView and a refresh manager whose refresh and
 * load-more callbacks both go to loadLessons. loadLessons asks the user service for the manager's
 * current page and page size, then gives the result back to the manager with the same refresh
 * flag.
 */
package com.valsanor.mtedu.main.fragment;

import android.support.v7.widget.LinearLayoutManager;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.ArtcileListAdapter;
import com.valsanor.mtedu.base.core.interfaces.UserService;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.manager.MQRefreshManager;

public class CategoryListFragment extends BaseTabFragment {

    @MQBindElement(R.id.rv_list)
    ProElement recyclerView;

    /**
     * Handed to the refresh manager, and requests read it back through getPageSize.
     */
    int pageSize = 10;

    MQRefreshManager<ArtcileListAdapter> refreshManager;

    UserService courseService;

    /**
     * Set directly by newInstance rather than through fragment arguments. The value 0 means none
     * was given.
     */
    int categoryId;

    /**
     * Factory used by CategoryFragment, one instance per category.
     */
    public static CategoryListFragment newInstance(int categoryId) {
        CategoryListFragment fragment = new CategoryListFragment();
        fragment.categoryId = categoryId;
        return fragment;
    }

    @Override
    public int onLayout() {
        return R.layout.fragment_category_list;
    }

    @Override
    public void onInit(MQElement element) {
        // An id of 0 falls back to the fixed category 16.
        if (categoryId == 0) {
            categoryId = 16;
        }
        courseService = ServiceFactory.create($).createUserService();
        LinearLayoutManager layoutManager = new LinearLayoutManager($.getContext());
        recyclerView.toRecycleView().setLayoutManager(layoutManager);
        // Both gesture callbacks pass showLoading false. Refresh passes refresh true, and
        // load-more passes false.
        refreshManager = $.createRefreshManager(ArtcileListAdapter.class, recyclerView, pageSize, new MQRefreshManager.MQRefreshListener() {
            @Override
            public void onLoadMore(MQRefreshManager manager) {
                loadLessons(false, false);
            }

            @Override
            public void onRefresh(MQRefreshManager manager) {
                loadLessons(false, true);
            }
        });
        // Turns on the adapter's show-more and cover display for this list.
        refreshManager.getAdapter().setShowMore(true);
        refreshManager.getAdapter().setShowCover(true);
        // Only this first load opens the blocking loading dialog.
        loadLessons(true, true);
    }

    void loadLessons(final boolean showLoading, final boolean refresh) {
        if (showLoading) {
            $.openLoading();
        }
        // The category id is turned into a string by concatenation, so 16 becomes "16". The other
        // arguments are -1 and the manager's current page and page size.
        courseService.getResources(categoryId + "", -1, refreshManager.getPage(), refreshManager.getPageSize(), new ResultCallback() {
            @Override
            public void onResult(ApiResult response) {
                // The dialog is closed only if this call opened it, matching the check at the top.
                if (showLoading) {
                    $.closeLoading();
                }
                if (response.isSuccess()) {
                    List lessonItems = response.getData(List.class);
                    // The refresh flag tells the manager whether this is a refresh result or a
                    // load-more result.
                    refreshManager.loadData(refresh, lessonItems);
                } else {
                    // The error is reported with the same flag so the manager can end the matching
                    // refresh or load-more state.
                    refreshManager.error(refresh);
                }
            }
        });
    }
}
