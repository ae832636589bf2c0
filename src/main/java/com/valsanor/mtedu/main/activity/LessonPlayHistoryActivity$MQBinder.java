/*
 * Binds LessonPlayHistoryActivity's history list and empty-state text fields from their layout
 * ids, each cast to ProElement, and clears both to null in unBind.
 */
package com.valsanor.mtedu.main.activity;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;

import m.query.main.MQManager;
import m.query.manager.MQBinderManager;

/**
 * View绑定实现类
 */
public class LessonPlayHistoryActivity$MQBinder<T extends LessonPlayHistoryActivity> implements MQBinderManager.MQBinder<T> {

    @Override
    public void bind(MQManager $, MQBinderManager.MQBinderSource source, Object target, T activity) {
        activity.rvMyLessonPlayHistory = (ProElement) source.findView($, target, R.id.rv_my_lesson_play_history);
        activity.tvNodata = (ProElement) source.findView($, target, R.id.tv_nodata);
    }

    @Override
    public void unBind(T activity) {
        // After this both fields are null, so nothing in the activity may use them until bind runs
        // again.
        activity.rvMyLessonPlayHistory = null;
        activity.tvNodata = null;
    }

}
