/*
 * Lists a lesson's sessions in a vertical RecyclerView. setLesson and onElementReady both call
 * refreshSessionList, which returns early until the list element is bound and a lesson is set;
 * onElementReady also logs a statistics event. getScrollableView gives a header scroll helper the
 * session list, or a cached ScrollView before binding.
 */
package com.valsanor.pptedu.main.c;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.valsanor.pptedu.R;
import com.valsanor.pptedu.b.Services;
import com.valsanor.pptedu.c.c.Lesson;
import com.valsanor.pptedu.main.MainElement;
import com.valsanor.pptedu.main.b.SessionAdapter;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class LessonOutlineFragment extends BaseFragment implements com.lzy.widget.HeaderScrollHelper.ScrollableContainer {


    @MQBindElement(R.id.rv_lesson_session)
    MainElement sessionListElement;

    SessionAdapter sessionAdapter;

    Lesson lesson;

    ScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_outline;
    }

    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
        refreshSessionList();
    }

    @Override
    public void onElementReady(MQElement rootElement) {

        refreshSessionList();

        Services.get($).getStatistics().log("101", "进入视频页面目录");

    }

    /**
     * Null until refreshSessionList has run past its guards; each refresh replaces it with a new
     * adapter.
     */
    public SessionAdapter getAdapter() {
        return sessionAdapter;
    }

    void refreshSessionList() {
        if (sessionListElement == null) {
            return;
        }
        if (lesson == null) {
            return;
        }

        sessionAdapter = new SessionAdapter($);
        sessionAdapter.setDataSource(lesson.getSessions());
        sessionListElement.toView(RecyclerView.class).setAdapter(sessionAdapter);
        // With nested scrolling off, scrolling in the list is not dispatched as nested scroll to
        // its parents.
        sessionListElement.toView(RecyclerView.class).setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        sessionListElement.toRecycleView().setLayoutManager(layoutManager);

    }

    @Override
    public View getScrollableView() {
        if (sessionListElement != null) {
            return sessionListElement.toView();
        }
        if (scrollView == null) {
            scrollView = new ScrollView($.getContext());
        }
        return scrollView;
    }
}
