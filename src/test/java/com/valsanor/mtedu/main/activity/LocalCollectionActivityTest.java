/*
 * Checks LocalCollectionActivity against CollectionModel rows stored on the device. Each test
 * starts from an empty store, and keep adds one row at a time. The activity must list the rows
 * newest first, label each by its type and open a different activity for each type. An empty store
 * shows tv_empty and hides the list.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.model.realm.CollectionModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalCollectionActivityTest {

    @Before
    public void clear() {
        // Every kept row is removed before each test, since stored rows persist and would change
        // the order and the empty case.
        for (CollectionModel kept : CollectionModel.get()) {
            CollectionModel.remove(kept.getId());
        }
    }

    static void keep(String id, int type, String title) throws InterruptedException {
        CollectionModel model = new CollectionModel();
        model.setId(id);
        model.setType(type);
        model.setTitle(title);
        model.setDescript(title);
        model.setPic("http://127.0.0.1:1/p.png");
        CollectionModel.add(model);
        // The 2 ms pause keeps rows added in sequence apart in time, which the newest-first order
        // relies on.
        Thread.sleep(2);
    }

    @Test
    public void listsTheKeptPostsNewestFirstAndOpensThemByType() throws InterruptedException {
        keep("301", 2, "零基础PS入门课");
        keep("401", 3, "PPT模板合集");
        keep("201", 0, "抠图三步走");
        LocalCollectionActivity activity = Robolectric.buildActivity(LocalCollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_main);
        // The list is measured and laid out by hand at 480 by 2000 so all three rows exist as
        // children before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);

        // Rows are expected in reverse insertion order: type 0 is labelled 攻略 and opens
        // ArticleDetailActivity, type 3 秘籍 and ResourceActivity, type 2 课程 and
        // LessonPlayerActivity.
        String[][] rows = {{"抠图三步走", "攻略", ArticleDetailActivity.class.getName()},
                {"PPT模板合集", "秘籍", ResourceActivity.class.getName()},
                {"零基础PS入门课", "课程", LessonPlayerActivity.class.getName()}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
            row.findViewById(R.id.rl_item).performClick();
            // The intent is taken right after each click, so getNextStartedActivity returns the
            // one just started.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(rows[i][2], opened.getComponent().getClassName());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void showsTheEmptyTextWhenNothingIsKept() {
        LocalCollectionActivity activity = Robolectric.buildActivity(LocalCollectionActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_main).getVisibility());
    }
}
