/*
 * Drives JiqiaoDetailActivity under Robolectric against the shared TestServer, which is started
 * once before the class. open builds the activity with only the id extra and runs it through
 * setup. Each test then polls with TestServer.waitFor, because the tip arrives asynchronously. One
 * test follows a known tip through its title, the HTML given to the WebView, sharing and
 * collecting; the other checks that id 999 toasts and finishes.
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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tip detail, opened with an id: content in detail.html, share, collect; an unknown id closes. */
@RunWith(RobolectricTestRunner.class)
public class JiqiaoDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    static JiqiaoDetailActivity open(String id) {
        Intent intent = new Intent().putExtra("id", id);
        // setup runs the lifecycle up to resumed, but the tip request may still be pending when
        // this returns.
        return Robolectric.buildActivity(JiqiaoDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheTipThenSharesAndCollectsIt() {
        JiqiaoDetailActivity detail = open("202");
        TextView title = detail.findViewById(R.id.tv_nav_title);
        TestServer.waitFor(() -> "一分钟学会调色".equals(title.getText().toString()));
        // getLastLoadDataWithBaseURL reads back what the activity passed to loadDataWithBaseURL,
        // so the check is on the page built around the tip text and not a rendered view; the HTML
        // doubles as the failure message.
        String html = shadowOf((WebView) detail.findViewById(R.id.wv_article_detail)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<body>\n<p>打开色彩平衡"));

        detail.findViewById(R.id.iv_share).performClick();
        // Sharing goes through a chooser intent, so only its action is checked and no target app
        // is needed.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(detail).getNextStartedActivity().getAction());

        ImageView collect = detail.findViewById(R.id.iv_collection);
        collect.performClick();
        // The icon is checked only after the success toast, so both reflect the finished collect
        // request.
        TestServer.waitFor(() -> "技巧收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_jiqiao_collection_yes, shadowOf(collect.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anUnknownTipToastsAndCloses() {
        JiqiaoDetailActivity detail = open("999");
        // open cannot wait for a title here, so the wait is on isFinishing instead.
        TestServer.waitFor(detail::isFinishing);
        assertEquals("文章不存在", ShadowToast.getTextOfLatestToast());
    }
}
