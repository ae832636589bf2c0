/*
 * Lists the sessions of one course. setLesson and onInit both call refreshSessions, which does
 * nothing until the lesson is set and the list view is bound, so whichever comes last fills the
 * list. onInit also logs an event. As a ScrollableContainer it gives the header scroll helper the
 * session list.
 */
package com.valsanor.mtedu.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.lzy.widget.HeaderScrollHelper;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.LessonSessionAdapter;
import com.valsanor.mtedu.model.response.CourseDetail;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class LessonOutlineFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer {

    @MQBindElement(R.id.rv_lesson_session)
    ProElement sessionList;

    CourseDetail lesson;

    /**
     * Replaced on every refreshSessions call, so callers of getSessionAdapter should fetch it
     * again after setLesson.
     */
    LessonSessionAdapter sessionAdapter;

    @Override
    public int onLayout() {
        return R.layout.fragment_lesson_outline;
    }

    public void setLesson(CourseDetail lesson) {
        this.lesson = lesson;
        refreshSessions();
    }

    @Override
    public void onInit(MQElement element) {
        refreshSessions();

        // Logs event "101" each time the fragment is initialized.
        ServiceFactory.create($).createFileService().logEvent("101", "进入视频页面目录");
    }

    public LessonSessionAdapter getSessionAdapter() {
        return sessionAdapter;
    }

    void refreshSessions() {
        // sessionList stays null until binding, so it shows whether the view is ready yet.
        if (sessionList == null || lesson == null) {
            return;
        }

        sessionAdapter = new LessonSessionAdapter($);
        sessionAdapter.setDataSource(lesson.getSessions());
        sessionList.toView(RecyclerView.class).setAdapter(sessionAdapter);
        // Nested scrolling is turned off so the list scrolls along with its outer scrolling
        // container.
        sessionList.toView(RecyclerView.class).setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        sessionList.toRecycleView().setLayoutManager(layoutManager);
    }

    ScrollView emptyScrollView;

    @Override
    public View getScrollableView() {
        // Before binding, the helper gets a lazily created empty ScrollView instead of null.
        if (sessionList != null) {
            return sessionList.toView();
        }
        if (emptyScrollView == null) {
            emptyScrollView = new ScrollView($.getContext());
        }
        return emptyScrollView;
    }
}
