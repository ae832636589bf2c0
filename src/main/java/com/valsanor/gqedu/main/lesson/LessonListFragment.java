/*
 * Lists lessons in a vertical RecyclerView, with pull-to-refresh and load-more paging run by a
 * refresh manager. onElementReady builds the manager and makes the first load behind a loading
 * overlay; refresh and load-more later reload without it. Each request uses the manager's current
 * page and page size. The clear flag decides whether results replace or extend the list.
 */
package com.valsanor.gqedu.main.lesson;

import android.support.v7.widget.LinearLayoutManager;

import com.valsanor.gqedu.R;
import com.valsanor.gqedu.service.AppServices;
import com.valsanor.gqedu.service.result.callback.ApiCallback;
import com.valsanor.gqedu.service.result.ApiResult;
import com.valsanor.gqedu.service.core.impl.LessonListService;
import com.valsanor.gqedu.main.UiElement;
import com.valsanor.gqedu.main.adapter.LessonItem;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.manager.MQRefreshManager;

public class LessonListFragment extends BaseLessonFragment {
    @MQBindElement(R.id.rv_list)
    UiElement lessonList;

    MQRefreshManager<LessonItem> refreshManager;
    LessonListService lessonService;

    /**
     * Handed to the refresh manager; requests read the page size back from the manager, not from
     * this field.
     */
    int pageSize = 10;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_list;
    }

    @Override
    public void onElementReady(MQElement rootElement) {
        // 初始化服务
        this.lessonService = AppServices.from($).lessonListService();

        // 初始化RefreshManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager($.getContext());
        this.lessonList.toRecycleView().setLayoutManager(linearLayoutManager);
        this.refreshManager = $.createRefreshManager(LessonItem.class, this.lessonList, pageSize, new MQRefreshManager.MQRefreshListener() {
            @Override
            public void onLoadMore(MQRefreshManager manager) {
                loadLessons(false, false);
            }

            @Override
            public void onRefresh(MQRefreshManager manager) {
                loadLessons(false, true);
            }
        });

        // 加载数据
        loadLessons(true, true);
    }

    /**
     * showLoading pairs openLoading with closeLoading in the callback. clear is true for the first
     * load and refresh (replace), and false for load more (append).
     */
    void loadLessons(boolean showLoading, boolean clear) {
        if (showLoading) $.openLoading();
        this.lessonService.fetchLessons("52", -1, this.refreshManager.getPage(), this.refreshManager.getPageSize(), new ApiCallback() {
            @Override
            public void onResult(ApiResult res) {
                if (showLoading) $.closeLoading();
                if (res.isSuccess()) {
                    // The data is read as a raw List, and its elements are taken to be LessonItem
                    // without a check.
                    List<LessonItem> lessons = (List) res.getData(List.class);
                    LessonListFragment.this.refreshManager.loadData(clear, lessons);
                } else {
                    // The manager is told whether the failed load was a replace or an append, so
                    // it can report it the right way.
                    LessonListFragment.this.refreshManager.error(clear);
                }
            }
        });
    }

}
