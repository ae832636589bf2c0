/*
 * Follows app start from LaunchActivity into MainTabActivity in one test. The splash must give its
 * image a status-bar top margin, start MainTabActivity once one second of main-looper time has
 * passed, and finish. The intent it started is used to build the tab activity. Then, in order, the
 * test checks the five tab titles, the nav title, the permission prompt and request, the history
 * button, the camera entry of the third tab and showJiqiao's switch to the second tab. Each step
 * depends on the state the step before it left.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.main.fragment.TabHomeJiqiaoFragment;
import com.valsanor.mtedu.main.fragment.TabToolFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import m.query.main.MQManager;
import m.query.widget.tab.MQTabBarLayout;

/** Start: the splash, then the tab home with its nav bar, tabs and permission prompt (its back key: BaseMainActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    static MQTabBarLayout tabBar(MainTabActivity main) {
        return main.findViewById(R.id.tab_bar_main);
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so each call returns the next one
     * started, or null.
     */
    static Intent next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void splashOpensTheTabsAfterOneSecond() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // iv_desp is bound through LaunchActivity$MQBinder and pushed below the status bar
        View desp = launch.findViewById(R.id.iv_desp);
        // The top margin must equal MQManager's status bar height.
        assertEquals(new MQManager(launch).statusHeight(), ((ViewGroup.MarginLayoutParams) desp.getLayoutParams()).topMargin);
        // After 900 ms nothing has started; 100 ms more reaches one second, when the tabs are
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(next(launch));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = next(launch);
        assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(launch.isFinishing()); // back from the tabs leaves the app

        // tab_bar_main has no binder class: it is bound by reflection
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();
        // Titles are read in tab order from each tab item's getTabTitle.
        String[] titles = new String[5];
        for (int i = 0; i < 5; i++) {
            titles[i] = tabBar(main).getTabItems().get(i).getTabTitle();
        }
        assertArrayEquals(new String[]{"首页", "小技巧", "美图", "做图教程", "我的"}, titles);
        assertEquals("首页", ((TextView) main.findViewById(R.id.tv_nav_title)).getText().toString());

        // permissions denied: the prompt, then the system request
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您需要同意获得2项系统权限，才可以正常使用哦", shadowOf(alert).getMessage().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the number of requested permissions is checked here.
        assertEquals(2, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);

        main.findViewById(R.id.iv_nav_right).performClick();
        assertEquals(LessonPlayHistoryActivity.class.getName(), next(main).getComponent().getClassName());

        // 美图: the camera-and-share entry
        tabBar(main).setCurrentItem(2);
        // Idling lets the tab switch and fragment attach finish before the fragment and nav title
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabToolFragment tool = (TabToolFragment) tabBar(main).getTabItems().get(2).getFragment();
        assertEquals("美图", ((TextView) main.findViewById(R.id.tv_nav_title)).getText().toString());
        tool.getView().findViewById(R.id.iv_share).performClick();
        assertEquals(CameraShareActivity.class.getName(), next(main).getComponent().getClassName());

        // showJiqiao is called directly; after idling, tab 1 must hold a visible
        // TabHomeJiqiaoFragment.
        main.showJiqiao();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tabBar(main).getTabItems().get(1).getFragment() instanceof TabHomeJiqiaoFragment);
        assertTrue(tabBar(main).getTabItems().get(1).getFragment().isVisible());
    }
}
