/*
 * Sizes a view to reach the bottom of the window's visible frame and keeps it there. attach builds
 * an instance that registers a global layout listener. On each layout pass adjustHeight reads the
 * visible bottom and, if it changed, writes it into the layout params and requests layout.
 */
package com.valsanor.mtedu.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps a view's height equal to the bottom of the visible window area.
 */
public class ViewHeightAdjuster {

    private View view;
    private ViewGroup.LayoutParams layoutParams;
    private int lastHeight;

    private ViewHeightAdjuster(View view) {
        this.view = view;
        this.view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustHeight();
            }
        });

        this.layoutParams = this.view.getLayoutParams();
    }

    private void adjustHeight() {
        int h = getVisibleBottom();
        // Comparing with the last value stops a loop: requestLayout causes another global layout
        // pass, which then finds the same height and does nothing.
        if(h != lastHeight) {
            layoutParams.height = h;
            view.requestLayout();
            lastHeight = h;
        }
    }

    public static void attach(View view) {
        new ViewHeightAdjuster(view);
    }

    private int getVisibleBottom() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
