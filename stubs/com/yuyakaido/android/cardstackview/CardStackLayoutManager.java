// Stand-in for CardStackView (yuyakaido, 2.0.x-2.1.x): lays out the top few cards of the adapter as a stack (each
// card behind smaller and shifted), moves the top card with drags and swipes it away past the threshold.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final Context context;
    private final CardStackListener listener;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private StackFrom stackFrom;
    private List<Direction> directions = Direction.FREEDOM;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private int topPosition;
    private float dragX;
    private float dragY;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Number of cards shown. */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    /** Shift of each card behind, in dp. */
    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
    }

    /** Scale of each card against the one in front. */
    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
    }

    /** Share of the width (or height) the top card must be dragged to be swiped. */
    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    /** Rotation of the top card dragged a full width. */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    /** Directions a card may be swiped to. */
    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    /** Adapter position of the top card. */
    public int getTopPosition() {
        return topPosition;
    }

    /** Swipes the top card away to the given side: the next card comes on top. A drag or fling that stops past the threshold ends here. */
    public void swipe(Direction direction) {
        if (topPosition >= getItemCount()) {
            return;
        }
        topPosition++;
        dragX = dragY = 0;
        requestLayout();
        listener.onCardSwiped(direction);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (topPosition > state.getItemCount()) {
            topPosition = state.getItemCount();
        }
        int last = Math.min(topPosition + visibleCount, state.getItemCount()) - 1;
        // the deepest card first, so the top card is drawn last (above the others)
        for (int position = last; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        }
        updateCards();
    }

    private void updateCards() {
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            int depth = getPosition(card) - topPosition;
            if (depth == 0) {
                card.setTranslationX(dragX);
                card.setTranslationY(dragY);
                card.setScaleX(1f);
                card.setScaleY(1f);
                card.setRotation(getWidth() == 0 ? 0 : maxDegree * dragX / getWidth());
            } else {
                float scale = (float) Math.pow(scaleInterval, depth);
                card.setTranslationX(0);
                card.setTranslationY(stackFrom == StackFrom.Bottom
                        ? depth * translationInterval * density + card.getHeight() * (1 - scale) / 2 : 0);
                card.setScaleX(scale);
                card.setScaleY(scale);
                card.setRotation(0);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return canScrollHorizontal && topPosition < getItemCount();
    }

    @Override
    public boolean canScrollVertically() {
        return canScrollVertical && topPosition < getItemCount();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dragX -= dx;
        dragged();
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        dragY -= dy;
        dragged();
        return dy;
    }

    private void dragged() {
        updateCards();
        listener.onCardDragging(direction(), ratio());
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            release();
        }
    }

    /** The top card stopped moving: it goes if dragged past the threshold, else it falls back in place. */
    void release() {
        if (dragX == 0 && dragY == 0) {
            return;
        }
        Direction direction = direction();
        if (ratio() >= swipeThreshold && directions.contains(direction)) {
            swipe(direction);
        } else {
            dragX = dragY = 0;
            updateCards();
            listener.onCardCanceled();
        }
    }

    private Direction direction() {
        if (Math.abs(dragX) * Math.max(1, getHeight()) >= Math.abs(dragY) * Math.max(1, getWidth())) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private float ratio() {
        float x = getWidth() == 0 ? 0 : Math.abs(dragX) / getWidth();
        float y = getHeight() == 0 ? 0 : Math.abs(dragY) / getHeight();
        return Math.min(1f, Math.max(x, y));
    }
}
