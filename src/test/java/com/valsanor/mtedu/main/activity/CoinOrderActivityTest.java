/*
 * Tests coin recharge through CoinRechargeActivity and CoinOrderActivity. Choosing the 60-coin
 * package creates an order whose id can be copied, and a paid Alipay result credits 60 coins,
 * updates the recharge screen and closes the order. PayTask is switched to paid inside a test and
 * reset to unpaid after each one, so the unpaid test ends in a cancelled payment. Alipay counts as
 * installed only once installAlipay registers an app for the alipays: link.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.model.response.Order;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Coin recharge (packages, order) and the order's payment with Alipay. */
@RunWith(RobolectricTestRunner.class)
public class CoinOrderActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void unpaid() {
        // Resets the static paid flag so that one test's paid state does not carry into the next.
        PayTask.setPaidForTests(false);
    }

    static void installAlipay() {
        // Registers an app for the alipays: link; without it the order screen refuses to pay, as
        // the second test shows.
        CoinUser.installAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), "com.eg.android.AlipayGphone");
    }

    static CoinOrderActivity openOrder(Intent intent) {
        CoinOrderActivity order = Robolectric.buildActivity(CoinOrderActivity.class, intent).setup().get();
        // The order id label is filled only after the order has loaded from the server.
        TestServer.waitFor(() -> CoinUser.text(order, R.id.tv_orderid).length() > 0);
        return order;
    }

    @Test
    public void rechargeCreatesAnOrderThatAPaidAlipayCredits() {
        CoinUser.bind();
        CoinRechargeActivity recharge = Robolectric.buildActivity(CoinRechargeActivity.class).setup().get();
        RecyclerView packages = recharge.findViewById(R.id.rv_recharge_gold);
        TestServer.waitFor(() -> packages.getAdapter() != null && CoinUser.text(recharge, R.id.tv_gold_coin).length() > 0);
        assertEquals(View.GONE, recharge.findViewById(R.id.tv_recharge_coin).getVisibility());

        View sixty = CoinUser.row(packages, 0);
        assertEquals("60金币", CoinUser.text(sixty, R.id.tv_coin));
        sixty.findViewById(R.id.rl_action).performClick();
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the first started intent as soon as it
        // appears; calling getNextStartedActivity again would already have removed it.
        TestServer.waitFor(() -> (started[0] = shadowOf(recharge).getNextStartedActivity()) != null);

        CoinOrderActivity order = openOrder(started[0]);
        String orderId = CoinUser.text(order, R.id.tv_orderid);
        assertEquals("您正在充值60金币，需要支付6.0元", CoinUser.text(order, R.id.tv_description));
        order.findViewById(R.id.tv_copy_orderid).performClick();
        ClipboardManager clipboard = (ClipboardManager) order.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying places exactly the shown order id on the clipboard.
        assertEquals(orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        installAlipay();
        PayTask.setPaidForTests(true);
        order.findViewById(R.id.tv_pay_alipay).performClick();
        // The recharge screen, still alive under the order screen, refreshes its balance to 60.
        TestServer.waitFor(() -> CoinUser.text(recharge, R.id.tv_gold_coin).equals("60个金币"));
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertTrue(order.isFinishing());
    }

    @Test
    public void withoutAlipayOrUnpaidTheOrderStaysUnpaid() {
        CoinUser.bind();
        // Creates the order for package "1" directly through the wallet manager; only its id is
        // passed to the order screen.
        Order created = CoinUser.await(cb -> CoinUser.services().createWalletManager().createCoinOrder("1", cb)).getData(Order.class);
        CoinOrderActivity order = openOrder(new Intent(RuntimeEnvironment.getApplication(), CoinOrderActivity.class)
                .putExtra("KEY_ORDER_ID", created.getOrderId()));

        // With no app for alipays: links, paying ends in a toast at once, with no waiting.
        order.findViewById(R.id.tv_pay_alipay).performClick();
        assertEquals("检测到您没有安装支付宝，无法使用支付宝付款。", ShadowToast.getTextOfLatestToast());

        installAlipay();
        order.findViewById(R.id.tv_pay_alipay).performClick();
        // PayTask is unpaid here, so the payment ends in the cancel toast and the balance stays at
        // 0.
        TestServer.waitFor(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, CoinUser.coins());
    }
}
