/*
 * Renders the lessons of one course section as tappable rows, numbering each as section.lesson,
 * showing a lock icon only on locked lessons and colouring the current lesson differently.
 * LessonSessionAdapter creates one instance per section and calls setSession before supplying
 * data, because both the displayed number and the lesson requested on tap depend on it. A tap is
 * always tracked first, then rejected with a toast, ignored, or forwarded to the LessonPlayerActivity
 * activity.
 */
package com.valsanor.mtedu.main.adapter;

import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.activity.LessonPlayerActivity;
import com.valsanor.mtedu.model.response.VideoItem;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class LessonItemAdapter extends MQRecyclerViewAdapter {
    /**
     * One-based section number; stays 0 until setSession is called.
     */
    int sectionIndex;

    public LessonItemAdapter(MQManager mqManager) {
        super(mqManager);
    }

    public void setSession(int index) {
        sectionIndex = index;
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_lesson_item;
    }

    @Override
    public void onBind(MQRecyclerViewHolder holder, int position, Object item) {
        bindItem((LessonItemHolder) holder, position, (VideoItem) item);
    }

    public void bindItem(LessonItemHolder holder, final int position, final VideoItem item) {
        // Converts the zero-based row to a one-based lesson number: row 0 in section 2 shows "2.1"
        // and plays lesson (2, 1).
        final int index = position+1;
        holder.lockIcon.visible(item.isVideoMissing() ? View.VISIBLE : View.GONE);
        holder.titleText.text(sectionIndex  + "." + index + " " + item.getName());
        holder.titleText.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement ele) {
                // Tracked before the checks, so taps on locked or current lessons are counted too.
                ServiceFactory.create($).createFileService().logEvent("107", "在目录内播放视频");
                if (item.isVideoMissing()) {
                    $.toast("需要解锁后才可以观看！");
                } else if (item.isSelected()) {
                    return;
                } else {
                    $.getActivity(LessonPlayerActivity.class)
                            .play(sectionIndex, index);
                }
            }
        });
        holder.titleText.textColorResId(item.isSelected() ? R.color.colorLessonItemTextSelect :
                R.color.colorLessonItemTextUnselect);
    }


    public static class LessonItemHolder extends MQRecyclerViewHolder {
        @MQBindElement(R.id.tv_lesson_item_name)
        ProElement titleText;
        @MQBindElement(R.id.iv_locked)
        ProElement lockIcon;

        protected LessonItemHolder() {
            super(null);
        }
    }
}
