/*
 * Lists the lesson play history returned by LessonPlayHistoryModel.get, or shows an empty-state
 * text when there is none. onInit and onDestroy bracket the page with file-service start and end
 * calls under the same 800 code. Tapping a row logs an event and opens the player for that
 * lesson's id.
 */
package com.valsanor.mtedu.main.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.LessonPlayHistoryAdapter;
import com.valsanor.mtedu.model.realm.LessonPlayHistoryModel;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.optimize.MQRecyclerViewAdapter;

/**
 * 历史课程列表
 */
public class LessonPlayHistoryActivity extends BaseMainActivity {

    LessonPlayHistoryAdapter lessonPlayHistoryAdapter;

    @MQBindElement(R.id.tv_nodata)
    ProElement tvNodata;

    @MQBindElement(R.id.rv_my_lesson_play_history)
    ProElement rvMyLessonPlayHistory;

    public static void open(BaseActivity activity) {
        activity.startActivityAnimate(LessonPlayHistoryActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServiceFactory.create($).createFileService().onPageEnd("800","进入观看历史页面");
    }

    @Override
    protected int onLayout() {
        return R.layout.activity_lesson_play_history;
    }

    @Override
    protected void onInit() {
        // Pairs with onPageEnd in onDestroy, which passes the same code and name.
        ServiceFactory.create($).createFileService().onPageStart("800","进入观看历史页面");
        showNavBar("观看历史", true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyLessonPlayHistory.toRecycleView().setLayoutManager(manager);
        lessonPlayHistoryAdapter = new LessonPlayHistoryAdapter($);
        List<LessonPlayHistoryModel> list = LessonPlayHistoryModel.get();
        // A null or empty list hides the RecyclerView and shows tvNodata, and then no data, click
        // listener or adapter is attached.
        if (list == null || list.size() == 0) {
            tvNodata.visible(View.VISIBLE);
            rvMyLessonPlayHistory.visible(View.GONE);
        } else {
            rvMyLessonPlayHistory.visible(View.VISIBLE);
            tvNodata.visible(View.GONE);
            lessonPlayHistoryAdapter.setDataSource(list);

            // The listener is attached before the adapter is set on the view. position is unused,
            // and only item.getId() goes to the player.
            lessonPlayHistoryAdapter.setOnItemClickListener(new MQRecyclerViewAdapter.OnItemClickListener<LessonPlayHistoryModel>() {
                @Override
                public void onItemClick(int position, LessonPlayHistoryModel item) {
                    ServiceFactory
                            .create($)
                            .createFileService()
                            .logEvent("801","点击观看历史内容");
                    LessonPlayerActivity.open(LessonPlayHistoryActivity.this, item.getId());
                }
            });

            rvMyLessonPlayHistory.toView(RecyclerView.class).setAdapter(lessonPlayHistoryAdapter);
        }
    }


}
