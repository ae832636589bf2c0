/*
 * Shows the user's play history as rows with a cover image, the course title, and a line naming
 * the section and lesson last watched and the position reached.
 */
package com.valsanor.ptedu.main.adapter;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.common.util.TimeFormat;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.model.entity.PlayRecord;

import m.query.annotation.MQBindElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class PlayHistoryAdapter extends MQRecyclerViewAdapter {
    public PlayHistoryAdapter(MQManager mqManager) {
        super(mqManager);
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_lesson_play_history;
    }

    @Override
    public void onBind(MQRecyclerViewHolder mqRecyclerViewHolder, int i, Object o) {
        bindItem((PlayHistoryHolder) mqRecyclerViewHolder, i, (PlayRecord) o);
    }

    public void bindItem(PlayHistoryHolder holder, final int position, final PlayRecord item) {
        holder.titleText.text(item.getTitle());
        // Placeholders fill in order: session 2, item 3 and item title "Intro" give "2.3Intro"
        // followed by the position. The cast applies to getCurrTime alone, before the
        // multiplication by 1000, so a value of 90 becomes 90000 when passed to TimeFormat.format.
        holder.descText.text($.util().str()
                .format("{0}.{1}{2} 观看至{3}", item.getSession(),
                        item.getItem(), item.getItemTitle(), TimeFormat.format((int) item.getCurrTime() * 1000)));

        holder.coverImage.loadImageFadeIn(item.getImage());
    }

    public static class PlayHistoryHolder extends MQRecyclerViewHolder {
        @MQBindElement(R.id.tv_title)
        ElementView titleText;
        @MQBindElement(R.id.tv_item_name)
        ElementView descText;
        @MQBindElement(R.id.iv_pic)
        ElementView coverImage;

        protected PlayHistoryHolder() {
            super(null);
        }
    }

}
