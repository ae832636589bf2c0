// Stand-in for CardStackView (yuyakaido, 2.0.x-2.1.x): the RecyclerView that shows the cards of a
// CardStackLayoutManager; a drag or fling scrolls (moves) the top card, and when it stops the manager decides the swipe.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
