/*
 * Tests the fifth tab of MainTabActivity, which holds the account header and the action rows. It
 * covers the screens those rows open, log out, review mode, the customer-service link and clearing
 * the cache. openMyTab builds the activity, selects index 4 and waits until the coin count view
 * exists and has text. tap clicks a view and returns the next started intent, or null if nothing
 * started, and confirm presses the latest alert's positive button and idles the main looper. tap
 * and confirm use the activity field, so each test calls openMyTab before them.
 */
package com.valsanor.mtedu.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.main.activity.CoinChangeActivity;
import com.valsanor.mtedu.main.activity.CoinRechargeActivity;
import com.valsanor.mtedu.main.activity.CoinTaskActivity;
import com.valsanor.mtedu.main.activity.CoinUser;
import com.valsanor.mtedu.main.activity.CollectionActivity;
import com.valsanor.mtedu.main.activity.LessonPlayHistoryActivity;
import com.valsanor.mtedu.main.activity.LoginActivity;
import com.valsanor.mtedu.main.activity.MainTabActivity;
import com.valsanor.mtedu.main.activity.MeituActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import m.query.widget.tab.MQTabBarLayout;

/** The 我的 tab: MainTabActivity's fifth tab, TabMyFragment holding MyFragment. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Set by openMyTab and read by tap and confirm.
     */
    MainTabActivity activity;

    void openMyTab() {
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((MQTabBarLayout) activity.findViewById(R.id.tab_bar_main)).setCurrentItem(4);
        // The view is null until the tab's fragment has inflated, so the null check comes before
        // reading its text.
        TestServer.waitFor(() -> activity.findViewById(R.id.tv_my_gold_num) != null
                && CoinUser.text(activity, R.id.tv_my_gold_num).length() > 0);
    }

    Intent tap(int id) {
        activity.findViewById(id).performClick();
        // getNextStartedActivity returns null when no start is queued, and
        // customerServiceOpensAQqChatOrToasts relies on that.
        return shadowOf(activity).getNextStartedActivity();
    }

    void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the positive button posted to the main thread before the test
        // asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBoundUsersHeaderAndRowsOpenTheirPages() {
        CoinUser.bind("sign");
        openMyTab();
        assertTrue(CoinUser.text(activity, R.id.tv_user_name).startsWith("小u"));
        assertEquals("10个", CoinUser.text(activity, R.id.tv_my_gold_num));
        assertEquals("剩余0个资源币", CoinUser.text(activity, R.id.tv_my_score));
        assertEquals("开通VIP会员，享受更多特权", CoinUser.text(activity, R.id.tv_vip));

        // rows and pages are parallel arrays, so rows[i] must open pages[i]; e.g.
        // rl_action_my_gold opens CoinRechargeActivity and ll_vip opens CoinChangeActivity, and a
        // new row needs an entry in both.
        int[] rows = {R.id.ll_action_task, R.id.ll_action_coin_recharge, R.id.rl_action_my_gold, R.id.ll_action_change,
                R.id.rl_action_myresource, R.id.ll_action_collection, R.id.rl_action_collect,
                R.id.rl_action_lesson_play_history, R.id.rl_action_meitu, R.id.ll_vip};
        Class<?>[] pages = {CoinTaskActivity.class, CoinRechargeActivity.class, CoinRechargeActivity.class,
                CoinChangeActivity.class, CoinChangeActivity.class, CollectionActivity.class, CollectionActivity.class,
                LessonPlayHistoryActivity.class, MeituActivity.class, CoinChangeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(pages[i].getName(), tap(rows[i]).getComponent().getClassName());
        }
        // The rating row opens a market: URI for the app's own package id.
        assertEquals("market://details?id=com.valsanor.mtedu", tap(R.id.rl_store_review).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, tap(R.id.rl_share_app).getAction());
    }

    @Test
    public void logOutConfirmsAndLeavesTheUnboundHeaderThatOpensLogin() {
        CoinUser.bind();
        openMyTab();
        tap(R.id.rl_log_out);
        // Logging out asks for confirmation first, and the header changes to "未绑定账号" only after
        // the positive button is pressed.
        confirm();
        TestServer.waitFor(() -> CoinUser.text(activity, R.id.tv_user_name).equals("未绑定账号"));
        // The auth state seen through a new ServiceFactory must also be logged out.
        assertFalse(CoinUser.services().createUserAuthManager().isLoggedIn());
        assertEquals(LoginActivity.class.getName(), tap(R.id.rl_user_info).getComponent().getClassName());
        // Once logged out, the task row sends the user to login, while sharing the app still opens
        // a chooser.
        assertEquals(LoginActivity.class.getName(), tap(R.id.ll_action_task).getComponent().getClassName());
        assertEquals(Intent.ACTION_CHOOSER, tap(R.id.rl_share_app).getAction());
    }

    @Test
    public void aConfigInReviewHidesTheAccountBoxes() {
        // Review mode must be set before openMyTab so the tab loads its config with it on; the
        // asserts after finally read the activity already built.
        TestServer.start().setConfig("is_review", "1");
        try {
            openMyTab();
            TestServer.waitFor(() -> activity.findViewById(R.id.ll_logout_box).getVisibility() == View.GONE);
        } finally {
            TestServer.start().setConfig("is_review", "0");
        }
        assertEquals("个人中心", CoinUser.text(activity, R.id.tv_user_name));
        // The action box, resource coin box and clear-cache box must all be hidden in review mode.
        for (int id : new int[]{R.id.ll_action_box, R.id.ll_resource_coin_box, R.id.ll_clear_cache_box}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void customerServiceOpensAQqChatOrToasts() {
        openMyTab();
        // No app handles the chat link at first, so nothing starts and tap returns null; the
        // failure toast can arrive later, so it is awaited.
        assertEquals(null, tap(R.id.rl_action_kefu));
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("打开QQ失败，请确认是否安装QQ应用。", ShadowToast.getTextOfLatestToast());

        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=800012345"));
        // After an app is installed for this exact intent, the tap starts an intent carrying the
        // same data URI.
        CoinUser.installAppFor(chat, "com.tencent.mobileqq");
        assertEquals(chat.getData(), tap(R.id.rl_action_kefu).getData());
    }

    @Test
    public void clearCacheConfirmsAndEmptiesTheCache() throws Exception {
        openMyTab();
        // A 4096-byte file in the cache dir ensures the displayed cache size changes once it is
        // cleared.
        File cached = new File(activity.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        // The tap only opens the confirm dialog, so the returned intent is ignored.
        tap(R.id.rl_clear_cache);
        String before = CoinUser.text(activity, R.id.tv_app_cache);
        confirm();
        assertFalse(cached.exists());
        // The file must be gone and the displayed size must differ from the text read before
        // confirming.
        assertFalse(before.equals(CoinUser.text(activity, R.id.tv_app_cache)));
    }
}
