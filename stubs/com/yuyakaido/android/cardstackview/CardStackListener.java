// Stand-in for CardStackView (yuyakaido, 2.0.x-2.1.x): what the layout manager reports about the top card.
package com.yuyakaido.android.cardstackview;

public interface CardStackListener {
    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardCanceled();
}
