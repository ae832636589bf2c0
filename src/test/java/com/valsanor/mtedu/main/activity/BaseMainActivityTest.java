/*
 * Tests the app-store rating flow of BaseMainActivity subclasses. The back key on MainTabActivity
 * asks for a rating: the negative button keeps the home open, and the neutral button opens the
 * store, finishes the home and marks the wallet as rated. Once rated, back falls back to a
 * press-twice exit. The return from the store is timed through appRatingCalendar, which the tests
 * move back by ten or nine seconds instead of waiting. Tests that need an unrated state bind a new
 * user first.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.valsanor.mtedu.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** App-store rating: the back-key dialog of the tab home, the store visit and its reward, the random prompt. */
@RunWith(RobolectricTestRunner.class)
public class BaseMainActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Returns null when no dialog has been shown yet, so the loop in the last test can poll until
     * a prompt appears.
     */
    static String latestAlert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    /**
     * Calls onKeyDown directly with a back-key down event, the path through which the tab home
     * catches the back key.
     */
    static void back(BaseMainActivity activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Idles the main looper after the click so that dialog callbacks and any activity start are
     * processed before the assertions.
     */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean rated() {
        return CoinUser.services().createWalletService().isAppStoreRated();
    }

    @Test
    public void backOnTheTabHomeAsksForARatingBeforeLeaving() {
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        back(home);
        assertEquals("临走之前，麻烦去应用商店给我们一个评分好不好？", latestAlert());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        back(home);
        // The neutral button opens the store page of the app's own package and finishes the home.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.valsanor.mtedu", shadowOf(home).getNextStartedActivity().getDataString());
        assertTrue(home.isFinishing());
        assertTrue(rated());

        // A new home no longer asks once the user has rated: the first back shows the press-again
        // toast and the second one finishes.
        MainTabActivity again = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        back(again);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        back(again);
        assertTrue(again.isFinishing());
    }

    @Test
    public void comingBackFromTheStoreAfterTenSecondsEarnsTheReward() {
        CoinUser.bind();
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class).setup();
        page.get().goAppStoreRating();
        Intent store = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.valsanor.mtedu", store.getDataString());

        // Moving the recorded start ten seconds into the past makes the next resume look like a
        // return after ten seconds, without sleeping.
        page.get().appRatingCalendar.add(Calendar.SECOND, -10);
        // Pausing and resuming the page is what triggers the check of the elapsed time.
        page.pause().resume();
        TestServer.waitFor(() -> "恭喜您评分成功，谢谢您的宝贵建议，首评金币已奉上，请您查收！".equals(latestAlert()));
        assertTrue(rated());
        // 50 coins come from the first-rating reward alone, since a user bound with no tasks
        // starts at 0.
        assertEquals(50, CoinUser.coins());

        // A second rating by the same user shows only the thanks message, without the first-rating
        // reward.
        page.get().goAppStoreRating();
        page.get().appRatingCalendar.add(Calendar.SECOND, -10);
        page.pause().resume();
        TestServer.waitFor(() -> "评分成功，谢谢您的宝贵建议！".equals(latestAlert()));
    }

    @Test
    public void comingBackWithinTenSecondsFailsAndAGuestIsNotTimed() {
        CoinUser.bind();
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class).setup();
        page.get().goAppStoreRating();
        // Nine seconds is below the ten-second threshold, so the return counts as a failed rating.
        page.get().appRatingCalendar.add(Calendar.SECOND, -9);
        page.pause().resume();
        assertEquals("评论失败，请您认真填写评分内容！", latestAlert());

        // After logout the user is a guest, and goAppStoreRating leaves appRatingCalendar null, so
        // no return is timed.
        CoinUser.services().createUserAuthManager().logout();
        page.get().goAppStoreRating();
        assertEquals(null, page.get().appRatingCalendar);
    }

    @Test
    public void ordinaryResumesOfOtherPagesMayPromptForARating() {
        ActivityController<LoginActivity> page = Robolectric.buildActivity(LoginActivity.class).setup();
        // The prompt comes at random on resume, so up to 90 pause and resume rounds are tried,
        // stopping at the first alert.
        for (int i = 0; i < 90 && latestAlert() == null; i++) {
            page.pause().resume();
        }
        assertEquals("软件好用吗？去应用商店给一个评分吧！", latestAlert());

        ActivityController<MainTabActivity> home = Robolectric.buildActivity(MainTabActivity.class).setup();
        // On the tab home, resumes do not count towards the prompt: count is still 0 after three
        // rounds.
        home.pause().resume().pause().resume().pause().resume();
        assertEquals(0, home.get().count);
    }
}
