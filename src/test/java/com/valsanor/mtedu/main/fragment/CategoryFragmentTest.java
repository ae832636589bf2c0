/*
 * Opens MainTabActivity at tab index 3 and checks the category tab strip, the navigation title,
 * and the post titles listed on the first two pages under the tabs. titles joins the titles held
 * by one page's ArtcileListAdapter, each followed by ';', so a whole page can be compared as a
 * single string.
 */
package com.valsanor.mtedu.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.main.activity.MainTabActivity;
import com.valsanor.mtedu.main.adapter.ArtcileListAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import m.query.widget.tab.MQTabBarLayout;

/** 做图教程: the categories under 27 as tabs over pages listing each category's posts. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * The fragment at that page index must already have a view, or getView() returns null and the
     * lookup of rv_list throws.
     */
    static String titles(ViewPager pager, int page) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        RecyclerView list = pages.getItem(page).getView().findViewById(R.id.rv_list);
        ArtcileListAdapter adapter = (ArtcileListAdapter) list.getAdapter();
        StringBuilder out = new StringBuilder();
        // Counts with getDataSize and reads getDataSource, so only data items appear in the joined
        // string.
        for (int i = 0; i < adapter.getDataSize(); i++) {
            out.append(adapter.getDataSource().get(i).getTitle()).append(';');
        }
        return out.toString();
    }

    @Test
    public void categoryTabsPageThroughTheirPosts() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        MQTabBarLayout tabs = main.findViewById(R.id.tab_bar_main);
        // Index 3 selects the fourth tab.
        tabs.setCurrentItem(3);
        // Idling the main looper runs the pending tab switch before the strip is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_main)).getChildAt(0);
        // The strip gets its tabs only after the categories load; four children are expected, and
        // the second one is "抠图合成".
        TestServer.waitFor(() -> strip.getChildCount() == 4);
        assertEquals("抠图合成", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("PS做图教程", ((TextView) main.findViewById(R.id.tv_nav_title)).getText().toString());

        ViewPager pager = main.findViewById(R.id.vp_main);
        TestServer.waitFor(() -> titles(pager, 0).equals("零基础PS入门课;图层蒙版详解;修图常用快捷键;"));
        // Clicking the second tab moves the pager to page 1, whose posts are then awaited.
        strip.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestServer.waitFor(() -> titles(pager, 1).equals("创意合成特训营;抠图三步走;证件照换底色;"));
    }
}
