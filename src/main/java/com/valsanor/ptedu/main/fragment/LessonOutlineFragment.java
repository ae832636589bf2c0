package com.valsanor.ptedu.main.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;

import com.lzy.widget.HeaderScrollHelper;
import com.valsanor.ptedu.R;
import com.valsanor.ptedu.presenter.AppServices;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.SessionAdapter;
import com.valsanor.ptedu.model.entity.Lesson;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class LessonOutlineFragment extends BaseLazyFragment implements HeaderScrollHelper.ScrollableContainer {

    @MQBindElement(R.id.rv_lesson_session)
    ElementView sessionList;

    Lesson lesson;

    SessionAdapter sessionAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson_outline;
    }

    public void setLesson(Lesson lesson) {
        this.lesson = lesson;
        refreshSessions();
    }

    @Override
    public void onElementLoaded(MQElement element) {
        refreshSessions();

        AppServices.instance($).analytics().track("101", "进入视频页面目录");
    }

    public SessionAdapter getSessionAdapter() {
        return sessionAdapter;
    }

    void refreshSessions() {
        if (sessionList == null || lesson == null) {
            return;
        }

        sessionAdapter = new SessionAdapter($);
        sessionAdapter.setDataSource(lesson.getSessions());
        sessionList.toView(RecyclerView.class).setAdapter(sessionAdapter);
        sessionList.toView(RecyclerView.class).setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        sessionList.toRecycleView().setLayoutManager(layoutManager);
    }

    ScrollView emptyScrollView;

    @Override
    public View getScrollableView() {
        if (sessionList != null) {
            return sessionList.toView();
        }
        if (emptyScrollView == null) {
            emptyScrollView = new ScrollView($.getContext());
        }
        return emptyScrollView;
    }
}
