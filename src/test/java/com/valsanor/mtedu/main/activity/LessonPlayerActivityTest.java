/*
 * Exercises LessonPlayerActivity against the TestServer. open builds the activity with
 * KEY_LESSON_ID and waits for lessonModel. outlineItem switches the tab bar to its second tab and
 * returns one outline row, and player returns the video player view. Tests cover playing an
 * outline item and resuming from the saved LessonPlayHistoryModel, a paid lesson locked and then
 * unlocked with the user's score, a VIP with ads switched on, the download row, and an unknown id.
 * Server config is shared, so a changed flag is set back in finally.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.model.realm.LessonPlayHistoryModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import m.query.main.MQManager;
import m.query.widget.tab.MQTabBarLayout;

@RunWith(RobolectricTestRunner.class)
public class LessonPlayerActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    static ActivityController<LessonPlayerActivity> open(String id) {
        Intent intent = new Intent().putExtra("KEY_LESSON_ID", id);
        ActivityController<LessonPlayerActivity> controller = Robolectric.buildActivity(LessonPlayerActivity.class, intent).setup();
        // lessonModel is read straight from the activity and is null until the lesson request
        // returns, so callers get an activity whose lesson data is bound.
        TestServer.waitFor(() -> controller.get().lessonModel != null);
        return controller;
    }

    /** The outline row of item (1-based) of session (1-based), after switching to the outline tab. */
    static TextView outlineItem(LessonPlayerActivity activity, int session, int item) {
        // Index 1 is the outline tab; idling the main looper lets the switch and list binding run
        // before rows are looked up.
        activity.tabBarMain.toView(MQTabBarLayout.class).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView sessions = activity.findViewById(R.id.rv_lesson_session);
        // Session and item are 1-based, so session 1 item 2 is child 0 of the sessions list and
        // child 1 of its nested list; only rows already laid out as children can be reached.
        RecyclerView items = sessions.getChildAt(session - 1).findViewById(R.id.rv_lesson_item);
        return items.getChildAt(item - 1).findViewById(R.id.tv_lesson_item_name);
    }

    static StandardGSYVideoPlayer player(LessonPlayerActivity activity) {
        return activity.findViewById(R.id.player_main);
    }

    @Test
    public void playsAnOutlineItemSavesTheHistoryAndResumesFromIt() {
        if (LessonPlayHistoryModel.get("304") != null) {
            // The saved item is set to 0 so that this open starts from the first item.
            LessonPlayHistoryModel.get("304").saveItem(0); // played by an earlier test: not resumed
        }
        ActivityController<LessonPlayerActivity> first = open("304");
        LessonPlayerActivity activity = first.get();
        // With no history to resume, opening plays the first item's video.
        assertTrue(player(activity).getUrl().endsWith("/static/video/l304_1.mp4"));
        View strip = ((ViewGroup) activity.findViewById(R.id.tab_bar_main)).getChildAt(0);
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        // The first child of tab_bar_main must be a CommonTabLayout whose bottom edge, in window
        // coordinates, lies inside the decor view, so the strip is on screen.
        assertTrue(strip instanceof CommonTabLayout && at[1] + strip.getHeight() <= activity.getWindow().getDecorView().getHeight());

        TextView item = outlineItem(activity, 1, 2);
        assertEquals("1.2 配色", item.getText().toString());
        item.performClick();
        // Five seconds of main-looper time pass after the click; the saved current time of 5
        // checked below matches that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(player(activity).getUrl().endsWith("/static/video/l304_2.mp4"));
        // The row is fetched anew after the looper ran and must now use the selected-item colour.
        assertEquals(activity.getColor(R.color.colorLessonItemTextSelect), outlineItem(activity, 1, 2).getCurrentTextColor());
        LessonPlayHistoryModel history = LessonPlayHistoryModel.get("304");
        assertEquals(1, history.getSession());
        assertEquals(2, history.getItem());
        assertEquals("配色", history.getItemTitle());
        assertEquals("海报设计入门（免费）", history.getTitle());
        assertTrue(history.getImage().endsWith("/static/img/p304.png"));
        // The current time is stored in seconds: 5 here, read back below as a 5000 ms position.
        assertEquals(5, history.getCurrTime());
        // The first activity is torn down fully before reopening, so the second one starts from
        // the saved history.
        first.pause().stop().destroy();

        LessonPlayerActivity again = open("304").get();
        assertTrue(player(again).getUrl().endsWith("/static/video/l304_2.mp4"));
        // The reopened player starts at the saved 5 seconds times 1000, that is 5000 ms.
        assertEquals(5000, player(again).getCurrentPositionWhenPlaying());
    }

    @Test
    public void paidLessonLocksItemsOffersVipAndUnlocksWithScore() {
        ResourceActivityTest.login("1"); // 10 资源币
        LessonPlayerActivity activity = open("301").get();
        // With 10 coins the lesson offers the 8-coin unlock, and the download row stays hidden
        // while it is locked.
        assertEquals("8 资源币解锁课程", ((TextView) activity.findViewById(R.id.tv_resource)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_download_file).getVisibility());

        String playing = player(activity).getUrl();
        outlineItem(activity, 1, 2).performClick();
        assertEquals("需要解锁后才可以观看！", ShadowToast.getTextOfLatestToast());
        // A locked item only toasts; the player keeps the URL it had.
        assertEquals(playing, player(activity).getUrl());

        activity.findViewById(R.id.ll_vip).performClick();
        assertEquals(CoinChangeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.ll_resource).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要消耗8资源币解锁课程吗？", shadowOf(confirm).getMessage().toString());
        // Confirming sends the unlock request; the wait polls isNeedBuy on the activity's model
        // until the reply clears it.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> !activity.lessonModel.isNeedBuy());
        assertEquals("解锁成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_resource).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_download_file).getVisibility());
        // The score read through a fresh service is 10 minus 8, that is 2.
        assertEquals(2, ServiceFactory.create(new MQManager(activity)).createUserAuthManager().getUserInfo().getScore());
    }

    @Test
    public void withAdsOnAVipPlaysTheFreeItemOfAPaidLesson() {
        // TestServer.start() returns the running server here, so setConfig changes what later
        // tests see; the finally block sets is_show_ad back to 0.
        TestServer.start().setConfig("is_show_ad", "1");
        try {
            ResourceActivityTest.login("2"); // VIP
            LessonPlayerActivity activity = open("303").get(); // VIP price 5: still to buy
            outlineItem(activity, 1, 1).performClick();
            // With ads on, the first item of a lesson still to buy plays for this VIP: the row
            // turns selected and the saved item becomes 1.
            assertEquals(activity.getColor(R.color.colorLessonItemTextSelect), outlineItem(activity, 1, 1).getCurrentTextColor());
            assertEquals(1, LessonPlayHistoryModel.get("303").getItem());
        } finally {
            TestServer.start().setConfig("is_show_ad", "0");
        }
    }

    @Test
    public void downloadRowCopiesTheFileUrlAndOffersQq() {
        LessonPlayerActivity activity = open("304").get();
        activity.findViewById(R.id.ll_download_file).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Clicking the row has already put the file URL on the clipboard before the dialog is
        // answered.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/static/file/lesson304.zip"));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting tries to send to QQ, and with no QQ app in the test environment the failure
        // toast is expected.
        assertEquals("发送失败，请确认是否安装QQ应用。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownLessonToastsAndCloses() {
        Intent intent = new Intent().putExtra("KEY_LESSON_ID", "999");
        // The activity is built directly because open would wait for a lessonModel that never
        // loads for id 999.
        LessonPlayerActivity activity = Robolectric.buildActivity(LessonPlayerActivity.class, intent).setup().get();
        TestServer.waitFor(activity::isFinishing);
        assertEquals("课程不存在", ShadowToast.getTextOfLatestToast());
    }
}
