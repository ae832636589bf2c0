/*
 * Tests the coin exchange on CoinChangeActivity. A user who did the bind, app-store review, sign
 * and two share tasks holds 100 coins and trades them for the VIP week card. A user with no coins
 * is refused and keeps nothing. open waits until both lists have adapters and the coin label is
 * filled, since all three come from the server.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinChangeActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    CoinChangeActivity open() {
        CoinChangeActivity activity = Robolectric.buildActivity(CoinChangeActivity.class).setup().get();
        TestServer.waitFor(() -> ((RecyclerView) activity.findViewById(R.id.rv_change_vip)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.rv_change_download_score)).getAdapter() != null
                && CoinUser.text(activity, R.id.tv_gold_coin).length() > 0);
        return activity;
    }

    @Test
    public void exchangingCoinsForVipShowsTheDueDate() {
        // These five tasks add up to the 100 coins asserted below, and the week card then spends
        // all of them.
        CoinUser.bind("bind", "appstore_review", "sign", "share", "share");
        CoinChangeActivity activity = open();
        assertEquals("100个金币", CoinUser.text(activity, R.id.tv_gold_coin));
        assertEquals("未开通VIP会员", CoinUser.text(activity, R.id.tv_vip_status));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_change_coin).getVisibility());

        // row lays the list out 1080 px wide so that row 0 exists as a child view.
        View week = CoinUser.row(activity.findViewById(R.id.rv_change_vip), 0);
        assertEquals("VIP周卡", CoinUser.text(week, R.id.tv_name));
        week.findViewById(R.id.btn_change).performClick();
        // The VIP status changing shows that the exchange answer arrived.
        TestServer.waitFor(() -> CoinUser.text(activity, R.id.tv_vip_status).equals("已开通VIP会员"));

        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0个金币", CoinUser.text(activity, R.id.tv_gold_coin));
        // Only the prefix "20" of the year is checked, so the due date is not pinned to a day.
        assertTrue(CoinUser.text(activity, R.id.tv_vip_due).startsWith("（VIP到期时间：20"));
    }

    @Test
    public void exchangeWithoutEnoughCoinsToastsAndSpendsNothing() {
        // No tasks, so the user has 0 coins.
        CoinUser.bind();
        CoinChangeActivity activity = open();
        CoinUser.row(activity.findViewById(R.id.rv_change_download_score), 0).findViewById(R.id.btn_change).performClick();
        TestServer.waitFor(() -> "金币不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused exchange leaves the download score at 0 and shows no VIP due date.
        assertEquals("剩余0个资源币", CoinUser.text(activity, R.id.tv_download_score));
        assertEquals("", CoinUser.text(activity, R.id.tv_vip_due));
    }
}
