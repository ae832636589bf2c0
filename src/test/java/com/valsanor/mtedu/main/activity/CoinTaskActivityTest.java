/*
 * Tests the day tasks of CoinTaskActivity for a freshly bound user with 0 coins. The new-user
 * section shows two tasks, signing in earns 10 coins and marks row 0 finished, and the task at row
 * 2 pays 5 coins each time and shows finished after its second run. Each step waits on the coin
 * label, which changes only after the server answers.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;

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
public class CoinTaskActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void doingADayTaskEarnsItsCoinsAndShowsItFinished() {
        CoinUser.bind();
        CoinTaskActivity activity = Robolectric.buildActivity(CoinTaskActivity.class).setup().get();
        RecyclerView days = activity.findViewById(R.id.rv_day_task);
        TestServer.waitFor(() -> days.getAdapter() != null && CoinUser.text(activity, R.id.tv_gold_coin).length() > 0);
        assertEquals("0个金币", CoinUser.text(activity, R.id.tv_gold_coin));
        // The new-user section loads on its own, so it is awaited separately from the day list.
        TestServer.waitFor(() -> activity.findViewById(R.id.ll_new_task).getVisibility() == View.VISIBLE);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_newuser_task)).getAdapter().getItemCount());

        View sign = CoinUser.row(days, 0);
        assertEquals("每日签到", CoinUser.text(sign, R.id.tv_name));
        sign.findViewById(R.id.btn_do).performClick();
        TestServer.waitFor(() -> CoinUser.text(activity, R.id.tv_gold_coin).equals("10个金币"));

        assertEquals("任务完成，获得10金币", ShadowToast.getTextOfLatestToast());
        // The row is fetched again after the update because the list rebinds its views.
        sign = CoinUser.row(days, 0);
        assertEquals(View.VISIBLE, sign.findViewById(R.id.tv_finish).getVisibility());
        assertEquals(View.GONE, sign.findViewById(R.id.btn_do).getVisibility());

        // 学习课程 counts twice a day: finished after the second time
        for (String coins : new String[]{"15个金币", "20个金币"}) {
            // Each click adds 5 coins, from 10 to 15 and then to 20.
            CoinUser.row(days, 2).findViewById(R.id.btn_do).performClick();
            TestServer.waitFor(() -> CoinUser.text(activity, R.id.tv_gold_coin).equals(coins));
        }
        assertEquals(View.VISIBLE, CoinUser.row(days, 2).findViewById(R.id.tv_finish).getVisibility());
    }
}
