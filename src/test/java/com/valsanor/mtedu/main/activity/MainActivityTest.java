/*
 * Drives MainActivity and its left drawer against the TestServer. The first test waits for the
 * unbound user panel, binds an account, opens the drawer by drawing frames and checks the updated
 * coin count. The second sets is_review on the server and expects the drawer locked closed with
 * its icon hidden. The third checks the permission prompt and the two permissions then requested.
 * The review flag is reset in finally because the server is shared with later tests.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The drawer home: nothing opens it, but started it works. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void theUserIconOpensTheDrawerWithTheUpdatedPanel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.getDrawerLayout();
        // The wait covers both the visible nav icon and the unbound name, so the lock mode below
        // is read after the first load.
        TestServer.waitFor(() -> activity.findViewById(R.id.iv_nav_left).getVisibility() == View.VISIBLE
                && CoinUser.text(activity, R.id.tv_user_name).equals("未绑定账号"));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.LEFT));

        // The account is bound only now, so the coin count must come from a panel update when the
        // drawer opens.
        CoinUser.bind("sign");
        activity.findViewById(R.id.iv_nav_left).performClick();
        // frames drawn: the drawer slides open in computeScroll
        Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        // Up to 100 steps of 20 ms, each followed by a draw into a 320 by 470 bitmap, give the
        // slide at most 2 seconds; the loop stops as soon as the drawer reports open.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.LEFT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            activity.getWindow().getDecorView().draw(frame);
        }
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // 10个 is the coin count shown for the account bound above.
        TestServer.waitFor(() -> CoinUser.text(activity, R.id.tv_my_gold_num).equals("10个"));

        activity.findViewById(R.id.iv_nav_right).performClick();
        assertEquals(LessonPlayHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inReviewTheDrawerStaysLocked() {
        TestServer.start().setConfig("is_review", "1");
        MainActivity activity;
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Waiting for getAppConfig makes sure the activity fetched the review flag before
            // finally sets it back.
            TestServer.waitFor(() -> CoinUser.services().createCoinService().getAppConfig() != null);
        } finally {
            TestServer.start().setConfig("is_review", "0");
        }
        // These checks run after the reset, so they show the state taken from the config the
        // activity already fetched.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.getDrawerLayout().getDrawerLockMode(Gravity.LEFT));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_nav_left).getVisibility());
    }

    @Test
    public void deniedPermissionsArePromptedThenRequested() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("您需要同意获得2项系统权限，才可以正常使用哦",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // WRITE_EXTERNAL_STORAGE and READ_PHONE_STATE, in that order, match the two permissions
        // named in the prompt.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }
}
