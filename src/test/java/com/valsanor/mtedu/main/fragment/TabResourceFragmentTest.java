/*
 * Hosts TabResourceFragment in a bare activity and checks its list once TestServer has answered.
 * The shared row helper waits for the adapter, then measures and lays out the RecyclerView by hand
 * so that its rows exist as child views. One test reads the second row's title, description and
 * download text and taps the row to open ResourceActivity. The other taps the first row, which is
 * VIP-only, and expects a toast and no new activity.
 */
package com.valsanor.mtedu.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.main.activity.BaseActivity;
import com.valsanor.mtedu.main.activity.ResourceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Nothing in the tab bar shows this fragment: it is hosted here in a plain page. */
@RunWith(RobolectricTestRunner.class)
public class TabResourceFragmentTest {

    /**
     * Borrows the lesson-list layout for its fl_main container and for the title view that the
     * first test reads.
     */
    public static class Host extends BaseActivity {
        @Override
        protected int onLayout() {
            return R.layout.activity_lesson_list;
        }

        @Override
        protected void onInit() {
            // commitNow rather than commit, so the fragment's view is already in place when
            // setup() returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main, new TabResourceFragment()).commitNow();
        }
    }

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    static View row(Host host, int position) {
        RecyclerView list = host.findViewById(R.id.rv_main);
        TestServer.waitFor(() -> list.getAdapter() != null);
        // The list is measured and laid out here at a fixed 480 by 2000 pixels so that its rows
        // are bound as children before the tests read them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        // Child index equals adapter position only because the list has not been scrolled.
        return list.getChildAt(position);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheResourcesOfCategory40AndATapOpensOne() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals("PPT资源", ((TextView) host.findViewById(R.id.tv_nav_title)).getText().toString());
        View row = row(host, 1);
        assertEquals(4, ((RecyclerView) host.findViewById(R.id.rv_main)).getAdapter().getItemCount());
        assertEquals("高清纹理素材包", text(row, R.id.tv_title));
        assertEquals("纸张、布料、金属纹理100张", text(row, R.id.tv_desp));
        // Only the wording is fixed; the download count may be any number of digits.
        assertTrue(text(row, R.id.tv_dowenload).matches("有\\d+位用户已经下载"));

        row.findViewById(R.id.rl_item).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(ResourceActivity.class.getName(), opened.getComponent().getClassName());
        // The id travels as a string extra, so it is compared as the string "402".
        assertEquals("402", opened.getStringExtra("KEY_ID"));
    }

    @Test
    public void aVipOnlyResourceIsRefusedToAUserWhoWasNeverVip() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View row = row(host, 0);
        assertEquals("电影感调色预设LUT包", text(row, R.id.tv_title));
        row.findViewById(R.id.rl_item).performClick();
        assertEquals("必须是VIP才可以访问VIP专享资源哦！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
