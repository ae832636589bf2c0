/*
 * Renders the lessons of one course section as tappable rows, numbering each as section.lesson,
 * showing a lock icon only on locked lessons and colouring the current lesson differently.
 * LessonSessionAdapter creates one instance per section and calls setSectionIndex before supplying
 * data, because both the displayed number and the lesson requested on tap depend on it. A tap is
 * always tracked first, then rejected with a toast, ignored, or forwarded to the CourseLauncher
 * activity.
 */
package com.valsanor.ptedu.main.adapter;

import android.view.View;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.page.CourseLauncher;
import com.valsanor.ptedu.model.entity.LessonEntry;
import com.valsanor.ptedu.service.AppServices;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;
import m.query.main.MQManager;
import m.query.main.optimize.MQRecyclerViewAdapter;

public class LessonItemAdapter extends MQRecyclerViewAdapter {
    /**
     * One-based section number; stays 0 until setSectionIndex is called.
     */
    int sectionIndex;

    public LessonItemAdapter(MQManager mqManager) {
        super(mqManager);
    }

    public void setSectionIndex(int index) {
        sectionIndex = index;
    }

    @Override
    public int onLayout() {
        return R.layout.adapter_lesson_item;
    }

    @Override
    public void onBind(MQRecyclerViewHolder mqRecyclerViewHolder, int i, Object o) {
        bindItem((LessonItemHolder) mqRecyclerViewHolder, i, (LessonEntry) o);
    }

    public void bindItem(LessonItemHolder holder, final int position, final LessonEntry item) {
        // Converts the zero-based row to a one-based lesson number: row 0 in section 2 shows "2.1"
        // and plays lesson (2, 1).
        final int index = position+1;
        holder.lockIcon.visible(item.isLocked() ? View.VISIBLE : View.GONE);
        holder.titleText.text(sectionIndex  + "." + index + " " + item.getTitle());
        holder.titleText.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement ele) {
                // Tracked before the checks, so taps on locked or current lessons are counted too.
                AppServices.getInstance($).getStats().track("107", "在目录内播放视频");
                if (item.isLocked()) {
                    $.toast("需要解锁后才可以观看！");
                } else if (item.isCurrent()) {
                    return;
                } else {
                    $.getActivity(CourseLauncher.class)
                            .playLesson(sectionIndex, index);
                }
            }
        });
        holder.titleText.textColorResId(item.isCurrent() ? R.color.colorLessonItemTextSelect :
                R.color.colorLessonItemTextUnselect);
    }


    public static class LessonItemHolder extends MQRecyclerViewHolder {
        @MQBindElement(R.id.tv_lesson_item_name)
        ElementView titleText;
        @MQBindElement(R.id.iv_locked)
        ElementView lockIcon;

        protected LessonItemHolder() {
            super(null);
        }
    }
}
