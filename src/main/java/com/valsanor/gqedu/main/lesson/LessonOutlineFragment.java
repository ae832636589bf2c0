/*
 * Shows a lesson's session list in a vertical RecyclerView and supplies that list to the
 * header-scroll container. setLessonDetail and onElementReady both call renderSessions, which
 * waits until the list view is bound and the lesson is set, so either order works. Each render
 * that gets that far creates a fresh OutlineAdapter, which getOutlineAdapter exposes.
 */
package com.valsanor.gqedu.main.lesson;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.lzy.widget.HeaderScrollHelper;
import com.valsanor.gqedu.R;
import com.valsanor.gqedu.service.AppServices;
import com.valsanor.gqedu.data.model.LessonDetail;
import com.valsanor.gqedu.main.UiElement;
import com.valsanor.gqedu.main.adapter.OutlineAdapter;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class LessonOutlineFragment extends BaseLessonFragment implements HeaderScrollHelper.ScrollableContainer {

    @MQBindElement(R.id.rv_lesson_session)
    UiElement sessionList;

    OutlineAdapter outlineAdapter;
    LessonDetail lessonDetail;

    ScrollView fallbackScroll; // 元素未绑定时返回的滚动视图

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_outline;
    }

    public void setLessonDetail(LessonDetail lessonDetail) {
        this.lessonDetail = lessonDetail;
        renderSessions();
    }

    @Override
    public void onElementReady(MQElement rootElement) {
        renderSessions();

        AppServices.from($).tracker().log("101", "进入视频页面目录");
    }

    /**
     * Null until renderSessions has run with both the view and the lesson present.
     */
    public OutlineAdapter getOutlineAdapter() {
        return outlineAdapter;
    }

    void renderSessions() {
        if (this.sessionList == null) return;
        if (this.lessonDetail == null) return;

        // The adapter is replaced on every render, so one obtained earlier from getOutlineAdapter
        // stops being the one on screen.
        outlineAdapter = new OutlineAdapter($);
        outlineAdapter.setDataSource(this.lessonDetail.sessions());

        // 设置适配器
        this.sessionList.toView(RecyclerView.class)
                .setAdapter(outlineAdapter);

        // 禁止嵌套滚动并设置列表布局
        this.sessionList.toView(RecyclerView.class)
                .setNestedScrollingEnabled(false);
        // Nested scrolling is off, so the surrounding header scroll moves the list as part of the
        // page.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.sessionList.toRecycleView().setLayoutManager(linearLayoutManager);

    }

    @Override
    public View getScrollableView() {
        // Returns the list itself once bound; before that, one lazily created ScrollView stands in
        // and is reused.
        if(this.sessionList != null) {
            return this.sessionList.toView();
        } else {
            if(this.fallbackScroll == null) {
                this.fallbackScroll = new ScrollView($.getContext());
            }

            return this.fallbackScroll;
        }
    }
}
