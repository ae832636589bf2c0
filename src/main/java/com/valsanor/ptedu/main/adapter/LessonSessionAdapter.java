/*
 * Lists a course's sections, each row holding its name and a nested vertical list of its lessons
 * rendered by a fresh LessonItemAdapter. The row position plus one becomes that adapter's section
 * number, which LessonItemAdapter uses both for labels and when asking CourseLauncher to play a
 * lesson.
 */
package com.valsanor.ptedu.main.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.model.entity.LessonSession;

import m.query.annotation.MQBindElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class LessonSessionAdapter extends MQRecyclerViewAdapter {
    public LessonSessionAdapter(MQManager mqManager) {
        super(mqManager);
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_lesson_session;
    }

    @Override
    public void onBind(MQRecyclerViewHolder mqRecyclerViewHolder, int i, Object o) {
        bindItem((LessonSessionHolder) mqRecyclerViewHolder, i, (LessonSession) o);
    }

    public void bindItem(LessonSessionHolder holder, int position, final LessonSession item) {
        // Hides the divider only on the first section, so separators appear between sections and
        // not above the first.
        holder.divider.visible(position == 0 ? View.GONE : View.VISIBLE);
        // A new adapter and layout manager are built on every bind, so a recycled row never keeps
        // the previous section's lessons or number.
        LessonItemAdapter adapter = new LessonItemAdapter($);
        adapter.setSectionIndex(position + 1);
        adapter.setDataSource(item.getEntries());
        holder.lessonList.toRecycleView().setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager($.getContext());
        holder.lessonList.toRecycleView().setLayoutManager(manager);
        adapter.notifyDataSetChanged();
        holder.sessionName.text(item.getName());
    }

    public static class LessonSessionHolder extends MQRecyclerViewHolder {
        @MQBindElement(R.id.tv_lesson_session_name)
        ElementView sessionName;
        @MQBindElement(R.id.rv_lesson_item)
        ElementView lessonList;
        @MQBindElement(R.id.ll_split_next)
        ElementView divider;

        protected LessonSessionHolder() {
            super(null);
        }
    }
}
