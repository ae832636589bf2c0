/*
 * Shows a swipeable stack of Post cards with share and collect buttons that act on the top card.
 * onInit gets a collection manager, sets the nav bar, configures the card stack, then fetches the
 * first batch of cards. Later batches are fetched from the swipe listener when few cards remain.
 * jiqiaoAdapter stays null until the first successful fetch, so both click handlers check it
 * before reading the top card through manager.getTopPosition().
 */
package com.valsanor.mtedu.main.fragment;

import com.valsanor.mtedu.R;
import com.valsanor.mtedu.base.ServiceFactory;
import com.valsanor.mtedu.base.api.ApiResult;
import com.valsanor.mtedu.base.api.callback.ResultCallback;
import com.valsanor.mtedu.base.service.manager.CollectionManager;
import com.valsanor.mtedu.main.ProElement;
import com.valsanor.mtedu.main.adapter.JiqiaoAdapter;
import com.valsanor.mtedu.model.response.Post;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class TabHomeJiqiaoFragment extends BaseFragment {
    @MQBindElement(R.id.cv_main)
    ProElement cv_main;
    @MQBindElement(R.id.iv_share)
    ProElement iv_share;
    @MQBindElement(R.id.iv_collection)
    ProElement iv_collection;

    @Override
    public int onLayout() {
        return R.layout.fragment_tab_jiqiao;
    }

    /**
     * Set in initCardLayoutManager; the click handlers and the swipe listener read its top
     * position to find the current card.
     */
    private CardStackLayoutManager manager;


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        initNav();
    }

    /**
     * Null until the first successful getCards reply; later replies append to it rather than
     * replace it.
     */
    JiqiaoAdapter jiqiaoAdapter;
    CollectionManager collectionManager;
    @Override
    public void onInit(MQElement v) {

        collectionManager = ServiceFactory.create($).createCollectionManager();

        initNav();

        // Runs before any cards are fetched, so manager is set by the time a click or swipe reads
        // it.
        initCardLayoutManager();

        initCard();

        iv_share.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                if(jiqiaoAdapter == null){
                    return;
                }
                Post curr = jiqiaoAdapter.getItemAt(manager.getTopPosition());
                if(curr!=null){

                    // The share reply is ignored; nothing in the view changes, whatever the
                    // result.
                    ServiceFactory.create($).createNetService().share(curr, new ResultCallback() {
                        @Override
                        public void onResult(ApiResult result) {

                        }
                    });
                }
            }
        });
        iv_collection.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement element) {
                if(jiqiaoAdapter == null){
                    return;
                }
                Post curr = jiqiaoAdapter.getItemAt(manager.getTopPosition());
                // Once cards are there, the event is logged on every click, before and regardless of
                // whether collecting succeeds.
                ServiceFactory.create($).createFileService().logEvent("301", "点击攻略页面收藏"); // 点击攻略页面收藏
                if(curr == null){
                    return;
                }
                collectionManager.add(curr, new ResultCallback() {
                    @Override
                    public void onResult(ApiResult result) {
                        if(result.isSuccess()){
                            // Marks the Post itself as collected, then swaps the icon; a failed
                            // add leaves both unchanged and shows no message.
                            curr.setCollected(true);
                            iv_collection.image(R.mipmap.icon_jiqiao_collection_yes);
                            $.toast("技巧收藏成功");
                        }
                    }
                });
            }
        });
    }

    private void initCardLayoutManager(){
        manager = new CardStackLayoutManager(getContext(), new CardStackListener() {
            @Override
            public void onCardDragging(Direction direction, float ratio) {

            }

            @Override
            public void onCardSwiped(Direction direction) {
                // Every swipe resets the icon to the uncollected image, whatever the new top
                // card's collected flag is.
                iv_collection.image(R.mipmap.icon_jiqiao_collection);

                // load more cards when only three remain after the top one
                if(jiqiaoAdapter!=null &&  jiqiaoAdapter.getItemCount()-(manager.getTopPosition()+1) == 3){
                    // Example: with 10 cards, swiping so the top is position 6 leaves 10 - 7 = 3
                    // and fetches another batch; the added cards raise the count, so the next
                    // swipe does not match again.
                    $.util().log().debug(TabHomeJiqiaoFragment.class,"initCard ");
                    initCard();
                }
            }

            @Override
            public void onCardRewound() {

            }

            @Override
            public void onCardCanceled() {

            }
        });
        // card stack layout and swipe settings
        manager.setVisibleCount(3);

        manager.setTranslationInterval(6f);

        manager.setScaleInterval(0.95f);

        // A drag must cover 30% of the threshold distance to count as a swipe; shorter drags are
        // cancelled.
        manager.setSwipeThreshold(0.3f);

        manager.setMaxDegree(0f);

        manager.setStackFrom(StackFrom.Bottom);

        manager.setDirections(Direction.FREEDOM);

        manager.setCanScrollHorizontal(true);

        manager.setCanScrollVertical(true);

        cv_main.toView(CardStackView.class).setLayoutManager(manager);
    }

    void initNav(){
        // Reapplied on every visibility change, because the nav bar is shared with the other tabs.
        getBaseActivity().showNavBar($.stringResId(R.string.jiqiao_title), false);
        getBaseActivity().getNavBar().hideShadow();
    }

    private void initCard() {

        ServiceFactory.create($).createUserService().getCards("68", new ResultCallback() {
            @Override
            public void onResult(ApiResult result) {
                // A failed reply changes nothing; if the first fetch fails, jiqiaoAdapter stays
                // null and both buttons do nothing.
                if(result.isSuccess()){
                    List<Post> cards = result.getData(List.class);

                    // The first reply creates the adapter and attaches it to the stack; each later
                    // reply appends to it, so the cards already shown keep their positions and
                    // getTopPosition stays valid.
                    if(jiqiaoAdapter == null){
                        jiqiaoAdapter = new JiqiaoAdapter($.getContext(), cards);
                        cv_main.toView(CardStackView.class).setAdapter(jiqiaoAdapter);
                    }else{
                        jiqiaoAdapter.addDatas(cards);
                        jiqiaoAdapter.notifyDataSetChanged();
                        $.util().log().debug(TabHomeJiqiaoFragment.class,"addDatas");
                    }
                }
            }
        });


    }
}
