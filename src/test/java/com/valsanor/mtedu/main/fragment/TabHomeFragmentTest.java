/*
 * Checks the home tab of MainTabActivity. The feed list loads pages of 10, loads more on scroll,
 * and a refresh brings it back to the first page. Each feed row opens a screen chosen by its
 * post's type, and each of the banner's seven slides opens the screen of its link. started turns
 * the next started intent into its target class name, or into its action when it has no component,
 * so view and chooser intents can be compared as well.
 */
package com.valsanor.mtedu.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.main.activity.ArticleDetailActivity;
import com.valsanor.mtedu.main.activity.LessonListActivity;
import com.valsanor.mtedu.main.activity.LessonPlayerActivity;
import com.valsanor.mtedu.main.activity.LoginActivity;
import com.valsanor.mtedu.main.activity.MainTabActivity;
import com.valsanor.mtedu.main.activity.ResourceActivity;
import com.valsanor.mtedu.main.activity.TaoDetailActivity;
import com.valsanor.mtedu.main.adapter.ArtcileListAdapter;
import com.valsanor.mtedu.model.response.Post;
import com.youth.banner.Banner;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

/** 首页: the banner and the feed of category 26 in pages of 10. */
@RunWith(RobolectricTestRunner.class)
public class TabHomeFragmentTest {

    /**
     * Set at the start of each test before started reads from it.
     */
    MainTabActivity main;

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    String started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Explicit intents report their class, and implicit ones such as a page link report their
        // action.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void feedLoadsPageOneThenTwoRefreshesAndOpensRowsByType() throws Exception {
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // rv_home_list is bound through TabHomeFragment$MQBinder
        RecyclerView list = main.findViewById(R.id.rv_home_list);
        ArtcileListAdapter adapter = (ArtcileListAdapter) list.getAdapter();
        // The first page is 10 posts; idling 100 ms lets posted work such as layout run before the
        // long scroll past the end loads the next page.
        TestServer.waitFor(() -> adapter.getDataSize() == 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollBy(0, 100000);
        // 10 + 3 = 13, so the second page holds 3 posts.
        TestServer.waitFor(() -> adapter.getDataSize() == 13);

        // The refresh listener is a private field, so it is read by reflection and called
        // directly; the list's parent must be the SwipeRefreshLayout, or the cast fails.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.getParent())).onRefresh();
        // Refreshing replaces the data with page one, so the size drops back to 10.
        TestServer.waitFor(() -> adapter.getDataSize() == 10);

        // Indexed by post type: 0 and 1 open ArticleDetailActivity, 2 LessonPlayerActivity, 3
        // ResourceActivity and 4 TaoDetailActivity; a type above 4 would throw
        // ArrayIndexOutOfBoundsException.
        Class<?>[] screens = {ArticleDetailActivity.class, ArticleDetailActivity.class,
                LessonPlayerActivity.class, ResourceActivity.class, TaoDetailActivity.class};
        for (int i = 0; i < adapter.getDataSize(); i++) {
            Post post = adapter.getDataSource().get(i);
            // Data item i sits at adapter position i + 1, so position 0 is not a data row and
            // every view type and bind is shifted by one.
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(i + 1));
            adapter.onBindViewHolder(row, i + 1);
            // The type label is expected to be hidden on every home row.
            assertEquals(View.GONE, row.itemView.findViewById(R.id.tv_type).getVisibility());
            row.itemView.findViewById(R.id.rl_item).performClick();
            // The post's title is the assertion message, so a failure names the row that opened
            // the wrong screen.
            assertEquals(post.getTitle(), screens[post.getType()].getName(), started());
        }
    }

    @Test
    public void bannerTapsOpenTheScreenOfTheirLink() {
        main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.slider);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The banner's pager is its first child and gets an adapter only after the slides load;
        // seven slides are expected.
        TestServer.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
        // lessonlist, post_201, file_401, lesson_301, vip and task (a guest must log in), a page link
        String[] screens = {LessonListActivity.class.getName(), ArticleDetailActivity.class.getName(),
                ResourceActivity.class.getName(), LessonPlayerActivity.class.getName(),
                LoginActivity.class.getName(), LoginActivity.class.getName(), Intent.ACTION_VIEW};
        for (int i = 0; i < 7; i++) {
            ((View) pager.getAdapter().instantiateItem(pager, i)).performClick();
            assertEquals(screens[i], started());
        }
    }
}
