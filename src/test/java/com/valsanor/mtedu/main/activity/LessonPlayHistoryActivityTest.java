/*
 * Seeds play history through LessonPlayHistoryModel in the same steps the player uses. It then
 * checks that LessonPlayHistoryActivity lists that history newest first and reopens a lesson by
 * its id. No server is involved. Stored rows outlive a test, so the empty-state test sets every
 * existing row's item to 0 instead of deleting rows, and expects such rows not to be listed.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.model.realm.LessonPlayHistoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonPlayHistoryActivityTest {

    /** As the player saves it: the row made on opening the lesson, then what was played. */
    static void played(String id, int session, int item, String title, String itemTitle, long time) {
        LessonPlayHistoryModel row = new LessonPlayHistoryModel();
        row.setId(id);
        row.setUserId("0");
        LessonPlayHistoryModel.add(row);
        // The row is read back by id after add, and every save call below goes to that fetched
        // instance.
        row = LessonPlayHistoryModel.get(id);
        row.saveSession(session);
        row.saveItem(item);
        row.saveTitle(title);
        row.saveItemTitle(itemTitle);
        // 75 seconds is the position the list formats as 01:15 in the item line.
        row.saveCurrTime(75);
        row.savePlayTime(time);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheHistoryNewestFirstAndReopensALesson() {
        // Play times are offset from now, so 303 (now + 2000) is newer than 302 (now + 1000) and
        // must come first.
        long now = System.currentTimeMillis();
        played("302", 2, 1, "人像精修实战课", "液化塑形", now + 1000);
        played("303", 1, 2, "创意合成特训营", "素材的选择", now + 2000);
        LessonPlayHistoryActivity activity = Robolectric.setupActivity(LessonPlayHistoryActivity.class);

        RecyclerView list = activity.findViewById(R.id.rv_my_lesson_play_history);
        assertEquals("创意合成特训营", text(list.getChildAt(0), R.id.tv_title));
        // The item line joins session and item numbers as 1.2, the item title and the played
        // position.
        assertEquals("1.2素材的选择 观看至01:15", text(list.getChildAt(0), R.id.tv_item_name));
        assertEquals("人像精修实战课", text(list.getChildAt(1), R.id.tv_title));

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("302", opened.getStringExtra("KEY_LESSON_ID"));
    }

    @Test
    public void showsTheEmptyTextWithoutHistory() {
        for (LessonPlayHistoryModel row : LessonPlayHistoryModel.get()) {
            // Each row is fetched again by id before saveItem(0), so every row left by earlier
            // tests drops out of the list.
            LessonPlayHistoryModel.get(row.getId()).saveItem(0);
        }
        LessonPlayHistoryActivity activity = Robolectric.setupActivity(LessonPlayHistoryActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_my_lesson_play_history).getVisibility());
    }
}
