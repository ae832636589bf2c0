/*
 * Opens LessonPlayerActivity for lesson 303 and checks the detail it shows, the collect toggle
 * with its icons and toasts, the share text, and the recommended lessons list. text reads a
 * TextView's text, and icon returns the resource id the collect image was built from, so waits can
 * compare against R.mipmap ids. The title appearing marks the detail as loaded.
 */
package com.valsanor.mtedu.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.main.activity.LessonPlayerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LessonDetailFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    static String text(LessonPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getCreatedFromResId yields the resource id the drawable came from, which separates the empty
     * star from the full one.
     */
    static int icon(LessonPlayerActivity activity) {
        ImageView collect = activity.findViewById(R.id.iv_lesson_detail_collect);
        return shadowOf(collect.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheLessonCollectsSharesAndOpensARecommendedPost() {
        Intent intent = new Intent().putExtra("KEY_LESSON_ID", "303");
        LessonPlayerActivity activity = Robolectric.buildActivity(LessonPlayerActivity.class, intent).setup().get();
        // The detail loads asynchronously; a non-empty title means it has arrived.
        TestServer.waitFor(() -> text(activity, R.id.tv_lesson_detail_title).length() > 0);

        assertEquals("创意合成特训营", text(activity, R.id.tv_lesson_detail_title));
        assertEquals("共4节课", text(activity, R.id.tv_lesson_detail_count));
        assertEquals("合成老师", text(activity, R.id.tv_lesson_detail_author));
        // Only the pattern is checked, so any learner count passes.
        assertTrue(text(activity, R.id.tv_lesson_detail_click).matches("\\d+人已学习"));

        activity.findViewById(R.id.iv_lesson_detail_collect).performClick();
        // Collecting is asynchronous, so the icon change is awaited before the toast is read.
        TestServer.waitFor(() -> icon(activity) == R.mipmap.icon_star_collect_full);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_lesson_detail_collect).performClick();
        TestServer.waitFor(() -> icon(activity) == R.mipmap.icon_star_collect);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_lesson_detail_share).performClick();
        // Idling the main looper lets the share action start its chooser.
        shadowOf(Looper.getMainLooper()).idle();
        // The chooser wraps the send intent in EXTRA_INTENT, and its text begins with the lesson
        // title and a space.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("创意合成特训营 "));

        RecyclerView recommends = activity.findViewById(R.id.rv_recommends);
        // Three recommended lessons are listed, and the first row's title box opens lesson 302 in
        // a new LessonPlayerActivity.
        assertEquals(3, recommends.getAdapter().getItemCount());
        recommends.getChildAt(0).findViewById(R.id.ll_title_box).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(LessonPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("302", opened.getStringExtra("KEY_LESSON_ID"));
    }
}
