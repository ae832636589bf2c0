/*
 * Drives ResourceActivity, the resource detail screen opened with an id in the KEY_ID extra, under
 * Robolectric against TestServer. It checks the title, price line, VIP hint, download, collection
 * and share behaviour for a guest, a coin buyer, a VIP user and review mode. open builds the
 * activity and returns only once its model has loaded. login registers and logs in a fresh user
 * with the same ServiceFactory calls the app makes, can recharge first, and then reloads the coin
 * config. Tests that set is_review to "1" put "0" back in a finally block, so a failed assertion
 * cannot leave review mode on.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.service.impl.WalletManager;
import com.valsanor.mtedu.base.service.interfaces.UserAuthManager;
import com.valsanor.mtedu.model.realm.CollectionModel;
import com.valsanor.mtedu.model.response.Order;
import com.valsanor.mtedu.model.response.ResourcePost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import m.query.main.MQManager;

@RunWith(RobolectricTestRunner.class)
public class ResourceActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * setup() runs the activity through its lifecycle, but the model arrives asynchronously; a
     * caller that read views before model is non-null would see them unfilled.
     */
    static ResourceActivity open(String id) {
        ResourceActivity activity = Robolectric.buildActivity(ResourceActivity.class, new Intent().putExtra("KEY_ID", id)).setup().get();
        TestServer.waitFor(() -> activity.model != null);
        return activity;
    }

    /**
     * Throws ClassCastException if the id is not a TextView and NullPointerException if the view
     * is absent from the layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so two calls report two different
     * starts; an intent with no component would throw here.
     */
    static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Logs a new user in and loads the app config, as the app does at start; recharge "1" then
     * buys 10 资源币, recharge "2" a week of VIP (an order paid from test code).
     */
    static ServiceFactory login(String recharge) {
        ServiceFactory services = CoinUser.services();
        UserAuthManager auth = services.createUserAuthManager();
        // The nanoTime suffix gives each call a new user name, so register does not clash with a
        // user made by an earlier test.
        String name = "r" + System.nanoTime();
        assertTrue(CoinUser.await(cb -> auth.register(name, "pw", "pw", "学员", cb)).isSuccess());
        assertTrue(CoinUser.await(cb -> auth.login(name, "pw", cb)).isSuccess());
        // With null the wallet steps are skipped; aFailedPurchaseToastsAndAnUnknownResourceCloses
        // relies on such a user being unable to pay for a download.
        if (recharge != null) {
            WalletManager wallet = services.createWalletManager();
            // The order is created for the given recharge option, and notifyPaid marks it paid
            // from test code with no real payment flow.
            Order order = CoinUser.await(cb -> wallet.createCoinOrder(recharge, cb)).getData(Order.class);
            assertTrue(CoinUser.await(cb -> wallet.notifyPaid(order.getOrderId(), cb)).isSuccess());
            // The option picks both exchange arguments: "2" gives exchange(true, "1"), any other
            // value gives exchange(false, "3").
            boolean vip = recharge.equals("2");
            assertTrue(CoinUser.await(cb -> wallet.exchange(vip, vip ? "1" : "3", cb)).isSuccess());
        }
        // The config is reloaded after login so the prices and VIP state the screen shows are for
        // this user; the review-mode test makes the same load(true, ...) call before opening the
        // screen.
        assertTrue(CoinUser.await(cb -> services.createCoinService().load(true, cb)).isSuccess());
        return services;
    }

    @Test
    public void buysOnFirstDownloadThenCopiesTheFileUrlAndOffersQq() {
        ServiceFactory services = login("1");
        ResourceActivity activity = open("401");
        assertEquals("PPT模板合集", text(activity, R.id.tv_title));
        assertEquals("资源君", text(activity, R.id.tv_user_nickname));
        // The count is read before buying, e.g. "7人下载" gives 7, so the last step can expect
        // exactly one more hit.
        int downloads = Integer.parseInt(text(activity, R.id.tv_download_count).replace("人下载", ""));
        assertEquals("5资源币", text(activity, R.id.tv_consume));
        assertEquals("开通VIP后仅需2资源币 >", text(activity, R.id.tv_kt_vip));
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.wv_resource_detail)).getLastLoadDataWithBaseURL().data.contains("毕业答辩"));
        activity.findViewById(R.id.tv_kt_vip).performClick();
        assertEquals(CoinChangeActivity.class.getName(), started(activity));

        // The user holds 10 coins from login("1") and the dialog asks for 5, so 10 − 5 = 5 must
        // remain once the purchase is done.
        activity.findViewById(R.id.rl_download).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("首次下载需要消耗5个资源币，确定要下载吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The purchase is asynchronous; a non-blank file URL on the model marks it finished.
        TestServer.waitFor(() -> !activity.model.isFileUrlBlank());
        assertEquals("已购买", text(activity, R.id.tv_consume));
        assertEquals(5, services.createUserAuthManager().getUserInfo().getScore());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the path is compared, because the host part of the URL comes from TestServer.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/static/file/ppt401.zip"));

        // getLatestDialog now returns the second dialog, the one shown after the URL is copied.
        AlertDialog qq = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("下载地址已经复制，您现在要发送到QQ吗？", shadowOf(qq).getMessage().toString());
        qq.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the toast appear; no app is installed under Robolectric to
        // take the send, so the failure toast is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("发送失败，请确认是否安装QQ应用。", ShadowToast.getTextOfLatestToast());
        // The hit count updates asynchronously, so the detail is re-fetched until it reaches
        // downloads + 1, e.g. 7 before and 8 after.
        TestServer.waitFor(() -> CoinUser.await(cb -> services.createPlayService().loadDetail("401", cb))
                .getData(ResourcePost.class).getHits() == downloads + 1);
    }

    @Test
    public void guestIsSentToLoginFromTheVipHintAndTheDownload() {
        // This test never calls login, and both taps are expected to route to LoginActivity.
        ResourceActivity activity = open("401");
        activity.findViewById(R.id.tv_kt_vip).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
        activity.findViewById(R.id.rl_download).performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
    }

    @Test
    public void reviewModeShowsAFreeDownloadAndKeepsTheCollectionOnTheDevice() {
        // start() is called again only to reach setConfig; review mode has to be on before the
        // config load that follows.
        TestServer.start().setConfig("is_review", "1");
        try {
            // A plain Activity gives MQManager a context, so the config can be loaded with review
            // on before ResourceActivity opens.
            Activity app = Robolectric.buildActivity(Activity.class).setup().get();
            CoinUser.await(cb -> ServiceFactory.create(new MQManager(app)).createCoinService().load(true, cb));
            ResourceActivity activity = open("401");
            assertEquals("免费下载", text(activity, R.id.tv_consume));
            assertEquals("下载后即可使用资源", text(activity, R.id.tv_kt_vip));
            // In review mode the tap copies the URL straight away with no confirm dialog, so the
            // latest dialog is already the send prompt.
            activity.findViewById(R.id.rl_download).performClick();
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/static/file/ppt401.zip"));
            assertEquals("下载地址已经复制，您现在要发送到QQ吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

            CollectionModel.remove("401"); // the device store outlives a test
            activity.findViewById(R.id.tv_collection).performClick();
            TestServer.waitFor(() -> text(activity, R.id.tv_collection).equals("已收藏"));
            // The collection is expected in the local CollectionModel store, not only on the
            // server.
            assertNotNull("kept on the device in review", CollectionModel.get("401"));
        } finally {
            TestServer.start().setConfig("is_review", "0");
        }
    }

    @Test
    public void vipUserSeesTheVipPriceWithTheNormalPriceStruckOrAFreeDownload() {
        login("2");
        ResourceActivity activity = open("401");
        TextView consume = activity.findViewById(R.id.tv_consume);
        // Both prices share one text; exactly one StrikethroughSpan must cover part of it, and the
        // test's name puts it on the normal price.
        assertEquals("2资源币 5资源币", consume.getText().toString());
        assertEquals(1, ((Spanned) consume.getText()).getSpans(0, consume.length(), StrikethroughSpan.class).length);
        assertEquals("已开通VIP 享受特惠价", text(activity, R.id.tv_kt_vip));

        // Resource 402 is expected to show as already bought for this VIP user, with the
        // free-download hint.
        ResourceActivity free = open("402");
        assertEquals("已购买", text(free, R.id.tv_consume));
        assertEquals("开通VIP后免费下载 >", text(free, R.id.tv_kt_vip));
    }

    @Test
    public void collectAndRemoveToastTheServerMessageAndShareOpensTheChooser() {
        login(null);
        ResourceActivity activity = open("404");
        ImageView star = activity.findViewById(R.id.iv_collection);
        // getCreatedFromResId tells which mipmap the star was built from, so the empty and full
        // icons can be told apart.
        assertEquals(R.mipmap.icon_star_collect, shadowOf(star.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.tv_collection).performClick();
        TestServer.waitFor(() -> text(activity, R.id.tv_collection).equals("已收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_star_collect_full, shadowOf(star.getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.tv_collection).performClick();
        // The second tap removes the collection, and the label goes back to "收藏" once the server
        // replies.
        TestServer.waitFor(() -> text(activity, R.id.tv_collection).equals("收藏"));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.ll_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void aFailedPurchaseToastsAndAnUnknownResourceCloses() {
        login(null);
        ResourceActivity activity = open("401");
        activity.findViewById(R.id.rl_download).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "资源币不足".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the model still has a blank file URL, so nothing was unlocked.
        assertTrue(activity.model.isFileUrlBlank());

        // open is not used here because the model never loads for id 999; the activity is expected
        // to finish instead.
        ResourceActivity unknown = Robolectric.buildActivity(ResourceActivity.class, new Intent().putExtra("KEY_ID", "999")).setup().get();
        TestServer.waitFor(unknown::isFinishing);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }
}
