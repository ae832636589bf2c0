/*
 * Tests the collection list. A logged-in user collects 11 posts of topic 26, and the screen shows
 * the last one collected first, ten per page, loading the eleventh on scroll. A guest is sent to
 * login, and a user with no collections sees the empty text. Sessions come from
 * ResourceActivityTest.login, which returns the services of the logged-in user.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.service.manager.CollectionManager;
import com.valsanor.mtedu.model.response.Post;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Gives the list a fixed 480 px by height size so that rows exist as children and scrolling
     * has a viewport.
     */
    static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    @Test
    public void showsTheCollectedPostsNewestFirstPageByPage() {
        ServiceFactory services = ResourceActivityTest.login(null);
        // Requests page 1 with 11 posts per page, one more than a screen page, so the screen's
        // second page holds exactly one post.
        List<?> posts = CoinUser.await(cb -> services.createUserService().getTopics("26", 1, 11, cb)).getData(List.class);
        CollectionManager collections = services.createCollectionManager();
        // Collects in list order, so posts.get(10) is the newest collection and must appear in row
        // 0.
        for (Object post : posts) {
            CoinUser.await(cb -> collections.add((Post) post, cb));
        }

        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_main);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 10);
        layout(list, 400);
        assertEquals(((Post) posts.get(10)).getTitle(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // Scrolling far past the end makes the screen load its next page.
        list.scrollBy(0, 100000);
        TestServer.waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void aGuestGoesToLoginAndAUserWithoutCollectionsSeesTheEmptyText() {
        // A guest who opens the collection from another BaseActivity is sent to LoginActivity
        // instead.
        BaseActivity guest = Robolectric.buildActivity(LocalCollectionActivity.class).setup().get();
        CollectionActivity.open(guest);
        assertEquals(LoginActivity.class.getName(), ResourceActivityTest.started(guest));

        ResourceActivityTest.login(null);
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        TestServer.waitFor(() -> activity.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_main).getVisibility());
    }
}
