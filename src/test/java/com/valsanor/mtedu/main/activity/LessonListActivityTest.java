/*
 * Checks that LessonListActivity fills its list from the TestServer, which is started once before
 * the class. It also checks that tapping a row opens LessonPlayerActivity with that lesson's id in
 * KEY_LESSON_ID.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LessonListActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void listsTheLessonsAndOpensOne() {
        LessonListActivity activity = Robolectric.setupActivity(LessonListActivity.class);
        TestServer.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rv_list);
            // The poll needs 4 adapter items and at least three laid-out rows, since the third row
            // is clicked below; a null list is tolerated while the layout is not yet inflated.
            return list != null && list.getAdapter().getItemCount() == 4 && list.getChildCount() > 2;
        });
        RecyclerView list = activity.findViewById(R.id.rv_list);
        assertEquals("创意合成特训营", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // The click goes to rl_item inside the third row; the expected id 301 ties that row to the
        // server's lesson data.
        list.getChildAt(2).findViewById(R.id.rl_item).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("301", opened.getStringExtra("KEY_LESSON_ID"));
    }
}
