/*
 * Drives the main screen's second tab under Robolectric against TestServer and checks its card
 * stack from start to finish. Before any cards load, collect and share do nothing. Once seven
 * cards arrive, collect shows a toast and swaps its icon, share starts a chooser, and a tap on the
 * top card opens JiqiaoDetailActivity titled like that card. Swipes then move the top card on and
 * reset the collect icon, and the third swipe makes the adapter grow to fourteen.
 */
package com.valsanor.mtedu.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.TestServer;
import com.valsanor.mtedu.main.activity.JiqiaoDetailActivity;
import com.valsanor.mtedu.main.activity.MainTabActivity;
import com.valsanor.mtedu.main.adapter.JiqiaoAdapter;
import com.valsanor.mtedu.model.response.Post;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import m.query.widget.tab.MQTabBarLayout;

/** 小技巧: the card stack of category 68. */
@RunWith(RobolectricTestRunner.class)
public class TabHomeJiqiaoFragmentTest {

    @BeforeClass
    public static void startServer() {
        // Runs once before the class's tests, so every test here works against the same server.
        TestServer.start();
    }

    static int icon(View view) {
        // Compares icons by the resource id the shadow records for the drawable, which is why the
        // asserts use mipmap ids rather than images.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cardsCollectShareOpenAndLoadMoreWhenThreeRemainAndNothingBefore() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        MQTabBarLayout tabs = main.findViewById(R.id.tab_bar_main);
        tabs.setCurrentItem(1);
        // Without this the tab's fragment transaction stays queued, and getView below would have
        // no view to search.
        main.getSupportFragmentManager().executePendingTransactions(); // shown, the cards asked for
        View root = tabs.getTabItems().get(1).getFragment().getView();
        View collect = root.findViewById(R.id.iv_collection);
        // Tapped before the adapter exists, to check that both buttons ignore clicks while there
        // are no cards; the missing toast and missing started activity below show this.
        collect.performClick(); // no cards yet: nothing happens
        assertNull(ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.iv_share).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        CardStackView cards = root.findViewById(R.id.cv_main);
        TestServer.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 7);
        JiqiaoAdapter adapter = (JiqiaoAdapter) cards.getAdapter();
        CardStackLayoutManager manager = (CardStackLayoutManager) cards.getLayoutManager();

        collect.performClick();
        TestServer.waitFor(() -> "技巧收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.icon_jiqiao_collection_yes, icon(collect));

        root.findViewById(R.id.iv_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        Post top = adapter.getItemAt(manager.getTopPosition());
        // A holder is created and bound by hand at the top position, so the card's own click
        // listener can be tapped without the card stack laying out views.
        RecyclerView.ViewHolder card = adapter.onCreateViewHolder(cards, 0);
        adapter.onBindViewHolder((JiqiaoAdapter.JiqiaoViewHolder) card, manager.getTopPosition());
        card.itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JiqiaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        JiqiaoDetailActivity opened = Robolectric.buildActivity(JiqiaoDetailActivity.class, detail).setup().get();
        assertEquals(top.getTitle(), ((TextView) opened.findViewById(R.id.tv_nav_title)).getText().toString());

        // The new top card has not been collected, so the test expects the icon to fall back to
        // the plain one.
        manager.swipe(Direction.Left);
        assertEquals(R.mipmap.icon_jiqiao_collection, icon(collect));
        manager.swipe(Direction.Right);
        assertEquals(7, adapter.getItemCount()); // four left after the top card
        manager.swipe(Direction.Right);
        // Third swipe: top position 3 of 7 leaves three cards after it, the point at which the
        // test expects the next page, 7 + 7 = 14.
        TestServer.waitFor(() -> adapter.getItemCount() == 14);
    }
}
