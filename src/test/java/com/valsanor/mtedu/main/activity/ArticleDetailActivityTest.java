/*
 * Drives the article detail screen for post 203 against the local server. It waits for the title,
 * checks the other labels and the HTML loaded into the WebView, and shows that opening the screen
 * again raises the post's hit count. It then toggles the collection twice and checks that sharing
 * goes through the chooser. Hit counts are read from the user service rather than from the screen,
 * so they reflect the server.
 */
package com.valsanor.mtedu.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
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
import org.robolectric.shadows.ShadowToast;

import m.query.main.MQManager;

/** Article detail: title, author, time, reads and content; opening counts a read; collect toggles; share. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    static String text(ArticleDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fetches post 203 through a fresh ServiceFactory and blocks until the answer arrives; the
     * one-element array lets the lambda hand the result out.
     */
    int hits(ArticleDetailActivity a) {
        Post[] post = new Post[1];
        ServiceFactory.create(new MQManager(a)).createUserService().loadDetail("203", false, r -> post[0] = r.getData(Post.class));
        TestServer.waitFor(() -> post[0] != null);
        return post[0].getHits();
    }

    @Test
    public void showsTheArticleCountsAReadCollectsAndShares() {
        Intent intent = new Intent().putExtra("id", "203");
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        TestServer.waitFor(() -> text(detail, R.id.tv_title).equals("文字海报的排版秘诀"));
        assertEquals("编辑部", text(detail, R.id.tv_author_nickname));
        assertEquals("2024-06-02 09:00:00", text(detail, R.id.tv_update_time));
        assertTrue(text(detail, R.id.tv_read_count).endsWith(" 人阅读"));
        String html = shadowOf((WebView) detail.findViewById(R.id.wv_article_detail)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>排版先对齐，再做对比，最后留白。</p>"));

        // Reads the hit count before a second screen is opened with the same intent.
        int before = hits(detail);
        Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup();
        // Each poll issues a new detail request, so the loop ends as soon as the server has
        // counted the second opening.
        TestServer.waitFor(() -> hits(detail) > before);

        ImageView icon = detail.findViewById(R.id.iv_collection);
        detail.findViewById(R.id.ll_collect).performClick();
        // The toast shows that the server answered; only then are the label and the icon checked.
        TestServer.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收藏", text(detail, R.id.tv_collection));
        assertEquals(R.mipmap.icon_jiqiao_collection_yes, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A second click on the same button undoes the collection.
        detail.findViewById(R.id.ll_collect).performClick();
        TestServer.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("收藏", text(detail, R.id.tv_collection));

        detail.findViewById(R.id.ll_share).performClick();
        // Sharing starts the system chooser, so the started intent's action is ACTION_CHOOSER
        // rather than that of a share target.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());
    }
}
