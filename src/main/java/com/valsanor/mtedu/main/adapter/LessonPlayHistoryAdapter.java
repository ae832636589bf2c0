/*
 * Shows one play history record per row: its title, a line joining the session and item numbers,
 * the item title and the watched position, and a picture that fades in. The framework inflates the
 * layout returned by onLayout and calls onBind with each record and its position.
 */
package com.valsanor.mtedu.main.adapter;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.util.TimeFormatter;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.model.realm.LessonPlayHistoryModel;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class LessonPlayHistoryAdapter extends MQRecyclerViewAdapter<LessonPlayHistoryAdapter.LessonPlayHistoryViewHolder, LessonPlayHistoryModel> {

    public LessonPlayHistoryAdapter(MQManager $) {
        super($);
    }

    @Override
    public void onBind(LessonPlayHistoryViewHolder holder, int position, LessonPlayHistoryModel model) {
        holder.tvTitle.text(model.getTitle());
        // The pattern fills {0} to {3} in order. For session 2, item 3 and item title "Intro", the
        // text begins "2.3Intro", followed by a fixed label and the formatted time. The int cast
        // applies to getCurrTime before the multiply, so a current time of 90 reaches
        // TimeFormatter as 90000.
        holder.tvItemName.text($.util()
                .str()
                .format(
                        "{0}.{1}{2} 观看至{3}",
                        model.getSession(),
                        model.getItem(),
                        model.getItemTitle(),
                        TimeFormatter.format((int) model.getCurrTime() * 1000)
                ));
        holder.ivPic.loadImageFadeIn(model.getImage());
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_lesson_play_history;
    }

    /**
     * The fields are package-private so that the binder class in this package can assign them and
     * null them.
     */
    public static class LessonPlayHistoryViewHolder extends MQRecyclerViewAdapter.MQRecyclerViewHolder {

        @MQBindElement(R.id.tv_title)
        ProElement tvTitle;
        @MQBindElement(R.id.tv_item_name)
        ProElement tvItemName;
        @MQBindElement(R.id.iv_pic)
        ProElement ivPic;

        public LessonPlayHistoryViewHolder(MQElement $) {
            super($);
        }
    }
}
