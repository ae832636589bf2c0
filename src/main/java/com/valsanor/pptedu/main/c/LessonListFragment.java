/*
 * Paged lesson list. onElementReady gives the list a vertical layout manager, creates a refresh
 * manager over it with a page size of 10, and loads the first page with a loading indicator.
 * Pull-to-refresh and load-more both call loadLessons without the indicator. The returned list
 * goes to refreshManager.loadData, or refreshManager.error on failure, and the refresh flag tells
 * which kind of load it was.
 */
package com.valsanor.pptedu.main.c;

import android.support.v7.widget.LinearLayoutManager;

import com.valsanor.pptedu.R;
import com.valsanor.pptedu.b.Services;
import com.valsanor.pptedu.b.b.Result;
import com.valsanor.pptedu.b.b.a.ResultCallback;
import com.valsanor.pptedu.b.c.b.LessonService;
import com.valsanor.pptedu.main.MainElement;
import com.valsanor.pptedu.main.b.LessonListItem;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.manager.MQRefreshManager;

public class LessonListFragment extends BaseFragment {


    @MQBindElement(R.id.rv_list)
    MainElement recyclerElement;

    LessonService lessonService;

    MQRefreshManager<LessonListItem> refreshManager;

    int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_list;
    }

    @Override
    public void onElementReady(MQElement rootElement) {
        lessonService = Services.get($).getLessonService();

        LinearLayoutManager layoutManager = new LinearLayoutManager($.getContext());
        recyclerElement.toRecycleView().setLayoutManager(layoutManager);

        refreshManager = $.createRefreshManager(LessonListItem.class, recyclerElement, pageSize, new MQRefreshManager.MQRefreshListener() {
            @Override
            public void onLoadMore(MQRefreshManager manager) {
                loadLessons(false, false);
            }

            @Override
            public void onRefresh(MQRefreshManager manager) {
                loadLessons(false, true);
            }
        });

        loadLessons(true, true);


    }

    /**
     * showLoading is true only for the first load from onElementReady, so the callback closes the
     * indicator only when this call opened it.
     */
    void loadLessons(final boolean showLoading, final boolean isRefresh) {
        if (showLoading) {
            $.openLoading();
        }

        // Page and page size are read from the refresh manager at call time, so the manager
        // decides which page is requested; the first two arguments are fixed.
        lessonService.fetchLessons("64", -1, refreshManager.getPage(), refreshManager.getPageSize(), new ResultCallback() {
            @Override
            public void onResult(Result result) {
                if (showLoading) {
                    $.closeLoading();
                }
                if (result.isSuccess()) {

                    List<LessonListItem> lessonListItemList = result.getData(List.class);
                    refreshManager.loadData(isRefresh, lessonListItemList);

                } else {
                    refreshManager.error(isRefresh);
                }
            }
        });
    }
}
