/*
 * Shows tips as a stack of swipeable cards, with share and collect buttons that act on the top
 * card. initViews sets the title, configures the card stack, loads a first batch of list "67", and
 * binds the buttons. The first successful load creates cardAdapter and attaches it, and later
 * loads append to it. A swipe resets the collect icon and can load another batch. Both buttons
 * return early while cardAdapter is null.
 */
package com.valsanor.ptedu.main.fragment;

import com.valsanor.ptedu.R;
import com.valsanor.ptedu.main.ElementView;
import com.valsanor.ptedu.main.adapter.TipCardAdapter;
import com.valsanor.ptedu.model.entity.Article;
import com.valsanor.ptedu.service.AppServices;
import com.valsanor.ptedu.service.base.ApiResponse;
import com.valsanor.ptedu.service.base.callback.ResponseCallback;
import com.valsanor.ptedu.presenter.contract.StudyApi;
import com.yuyakaido.android.cardstackview.CardStackLayoutManager;
import com.yuyakaido.android.cardstackview.CardStackListener;
import com.yuyakaido.android.cardstackview.CardStackView;
import com.yuyakaido.android.cardstackview.Direction;
import com.yuyakaido.android.cardstackview.StackFrom;

import java.util.List;

import m.query.annotation.MQBindElement;
import m.query.main.MQElement;

public class TipsFragment extends BaseMainFragment {

    @MQBindElement(R.id.cv_main)
    ElementView cardView;
    @MQBindElement(R.id.iv_share)
    ElementView shareIcon;
    @MQBindElement(R.id.iv_collection)
    ElementView collectIcon;

    TipCardAdapter cardAdapter;
    /**
     * Assigned in initViews before the buttons are bound, and only the collect button uses it.
     */
    StudyApi collectionService;

    /**
     * The swipe listener and both buttons read it to find the index of the top card in
     * cardAdapter.
     */
    private CardStackLayoutManager cardLayoutManager;

    private void loadCards() {
        AppServices.with($).dataService().loadRandomList("67", new ResponseCallback() {
            @Override
            public void onResult(ApiResponse serviceResponse) {
                if (serviceResponse.isSuccess()) {

                    List<Article> responseCategoryList = serviceResponse.getData(List.class);

                    // A failed load changes nothing, so cardAdapter stays null until some load
                    // succeeds.
                    if( cardAdapter == null) {
                        cardAdapter = new TipCardAdapter($.getContext(), responseCategoryList);
                        cardView.toView(CardStackView.class).setAdapter(cardAdapter);
                    }else {
                        cardAdapter.addData(responseCategoryList);
                        cardAdapter.notifyDataSetChanged();
                        $.util().log().debug(TipsFragment.class, "addDatas");
                    }

                }
            }
        });
    }

    private void setupCardStack() {

        cardLayoutManager = new CardStackLayoutManager(getContext(), new CardStackListener() {
            @Override
            public void onCardDragging(Direction direction, float ratio) {

            }

            @Override
            public void onCardSwiped(Direction direction) {
                // The icon is set back to the not-collected image on every swipe, without reading
                // the new top card's collected flag.
                collectIcon.image(R.mipmap.icon_jiqiao_collection);
                // For example, with 10 cards a swipe that moves the top to position 6 gives 10 - 7
                // = 3 and starts a load. The test is for exactly 3, so swipes at other positions
                // send nothing.
                if( cardAdapter != null ) {
                    // Load more cards when only three are left
                    if ((cardAdapter.getItemCount() - (cardLayoutManager.getTopPosition() + 1)) == 3) {
                        $.util().log().debug(TipsFragment.class, "initCard ");

                        loadCards();
                    }
                }
            }

            @Override
            public void onCardRewound() {

            }

            @Override
            public void onCardCanceled() {

            }
        });
        // Three cards are drawn at once, and maxDegree 0 keeps a dragged card from rotating.
        // Direction.FREEDOM with both scroll flags lets a card be swiped in any direction.
        cardLayoutManager.setVisibleCount(3);
        cardLayoutManager.setTranslationInterval(6.0F);
        cardLayoutManager.setScaleInterval(0.95F);
        cardLayoutManager.setSwipeThreshold(0.3F);
        cardLayoutManager.setMaxDegree(0.0F);
        cardLayoutManager.setStackFrom(StackFrom.Bottom);
        cardLayoutManager.setDirections(Direction.FREEDOM);
        cardLayoutManager.setCanScrollHorizontal(true);
        cardLayoutManager.setCanScrollVertical(true);

        cardView.toView(CardStackView.class).setLayoutManager(cardLayoutManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_jiqiao;
    }

    @Override
    public void initViews(MQElement target) {
        collectionService = AppServices.with($).studyApi();

        updateTitle();

        // The layout manager is set up before the first load, so the adapter attached in loadCards
        // lands on a configured view and the buttons can read getTopPosition.
        setupCardStack();

        loadCards();

        shareIcon.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                if (cardAdapter == null) {
                    return;
                }
                // getTopPosition is used as the adapter index, and a null article skips the share.
                final Article article =  cardAdapter.getItem(cardLayoutManager.getTopPosition());
                if(article != null) {
                    AppServices.with($).shareService().shareArticle(article, new ResponseCallback() {
                        @Override
                        public void onResult(ApiResponse serviceResponse) {

                        }
                    });
                }
            }
        });

        collectIcon.click(new MQElement.MQOnClickListener() {
            @Override
            public void onClick(MQElement target) {
                if (cardAdapter == null) {
                    return;
                }
                final Article article =  cardAdapter.getItem(cardLayoutManager.getTopPosition());
                // The stat event is sent before the null check, so it is counted even when no
                // article is found.
                AppServices.with($).statService().event("301", "点击攻略页面收藏");
                if (article == null) {
                    return;
                }
                collectionService.collect(article, new ResponseCallback() {
                    @Override
                    public void onResult(ApiResponse serviceResponse) {
                        if(serviceResponse.isSuccess()) {
                            // Only a successful collect marks the article and switches the icon. A
                            // failure leaves both unchanged and shows nothing.
                            article.setCollected(true);
                            collectIcon.image(R.mipmap.icon_jiqiao_collection_yes);
                            $.toast("技巧收藏成功");
                        }
                    }
                });
            }
        });
    }

    void updateTitle() {
        // Other tabs change the shared nav bar, so onUserVisible applies this title and hidden
        // shadow again.
        getBaseActivity().showNavBar("PPT小技巧", false);
        getBaseActivity().getNavBar().hideShadow();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        updateTitle();
    }
}
