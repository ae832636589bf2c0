/*
 * Renders a list of lesson sessions, and each row shows the session name above its own nested
 * vertical list of items. Every bind builds a fresh LessonItemAdapter from the row's model, so the
 * nested lists of different rows never share adapter state.
 */
package com.valsanor.mtedu.main.adapter;

import android.support.v7.widget.LinearLayoutManager;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.response.LessonSession;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class LessonSessionAdapter extends MQRecyclerViewAdapter<LessonSessionAdapter.LessonSessionViewHolder, LessonSession> {

    public LessonSessionAdapter(MQManager $) {
        super($);
    }

    @Override
    public void onBind(LessonSessionViewHolder holder, int position, LessonSession model) {
        // The separator is hidden on the first row only, so it appears between sessions and never
        // above the first one.
        holder.llSplitNext.visible(position == 0 ? $.GONE : $.VISIBLE);
        LessonItemAdapter lessonItemAdapter = new LessonItemAdapter($);
        // Session numbers are one-based: position 0 gives session 1 and position 4 gives session
        // 5.
        lessonItemAdapter.setSession(position + 1);
        lessonItemAdapter.setDataSource(model.getItems());
        holder.rvLessonItem.toRecycleView().setAdapter(lessonItemAdapter);
        // A new layout manager is attached on every bind along with the new adapter, because a
        // recycled holder may now show a different session.
        holder.rvLessonItem.toRecycleView().setLayoutManager(new LinearLayoutManager($.getContext()));
        lessonItemAdapter.notifyDataSetChanged();
        holder.tvName.text(model.getName());
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_lesson_session;
    }


    public static class LessonSessionViewHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {

        @MQBindElement(R.id.rv_lesson_item)
        ProElement rvLessonItem;
        @MQBindElement(R.id.ll_split_next)
        ProElement llSplitNext;
        @MQBindElement(R.id.tv_lesson_session_name)
        ProElement tvName;


        public LessonSessionViewHolder(MQElement $) {
            super($);
        }
    }
}
