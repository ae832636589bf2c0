/*
 * Exercises TaoDetailActivity for item 501 against TestServer: the title, price, struck old price,
 * coupon and HTML detail it shows, and the buy button. With no matching app installed, buy copies
 * the coupon code and toasts. With a package that has a launcher activity registered, buy starts
 * that activity and shows a loading overlay. open returns only once taoDetail has loaded, and the
 * view count is read first so the test can expect it to rise by one.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.model.response.Post;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import m.query.main.MQManager;

@RunWith(RobolectricTestRunner.class)
public class TaoDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Both tests use the fixed id 501, and the views are read only after taoDetail is set.
     */
    static TaoDetailActivity open() {
        TaoDetailActivity activity = Robolectric.buildActivity(TaoDetailActivity.class, new Intent().putExtra("KEY_ID", "501")).setup().get();
        TestServer.waitFor(() -> activity.taoDetail != null);
        return activity;
    }

    @Test
    public void showsThePricesAndCouponCopiesTheCouponOnBuyAndCountsTheView() {
        TaoDetailActivity activity = open();
        // text is ResourceActivityTest's helper, shared because both classes are in the same
        // package.
        assertEquals("入门数位板 手绘修图两用", ResourceActivityTest.text(activity, R.id.tv_titile));
        assertEquals("169.00", ResourceActivityTest.text(activity, R.id.tv_price));
        TextView oldPrice = activity.findViewById(R.id.tv_old_price);
        assertEquals("¥199.00", oldPrice.getText().toString());
        assertEquals(View.VISIBLE, oldPrice.getVisibility());
        // The old price is struck through with a paint flag on the whole TextView, unlike the span
        // ResourceActivityTest checks on the resource price.
        assertTrue((oldPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("30元", ResourceActivityTest.text(activity, R.id.tv_quan));
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.wv_tao_detail)).getLastLoadDataWithBaseURL().data.contains("压感笔"));
        String views = ResourceActivityTest.text(activity, R.id.tv_click);
        // Parses the count from its label, e.g. "浏览量 12次" gives 12, so the end of the test can
        // expect 13.
        int hits = Integer.parseInt(views.replace("浏览量 ", "").replace("次", ""));

        // No app is installed yet, so buy copies the coupon code to the clipboard and then toasts.
        activity.findViewById(R.id.rl_buy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("￥QUAN501￥", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("抱歉，您没有安装淘宝客户端，无法享受优惠", ShadowToast.getTextOfLatestToast());

        // The detail is fetched again through a separate ServiceFactory and polled until the
        // server has counted this view.
        ServiceFactory services = ServiceFactory.create(new MQManager(activity));
        TestServer.waitFor(() -> CoinUser.await(cb -> services.createUserService().loadDetail("501", false, cb))
                .getData(Post.class).getHits() == hits + 1);
    }

    @Test
    public void buyOpensTheTaobaoAppWhenInstalled() {
        TaoDetailActivity activity = open();
        // The PackageInfo alone registers only a package; the activity and its MAIN/LAUNCHER
        // filter give a launcher lookup for that package the component main to resolve to.
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        packages.installPackage(taobao);
        ComponentName main = new ComponentName("com.taobao.taobao", "com.taobao.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);

        activity.findViewById(R.id.rl_buy).performClick();
        // Buy must start exactly the registered main component.
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
        // The loading overlay is shown while the other app is opened.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_taobao_loading).getVisibility());
    }
}
