// Stand-in for lzy HeaderViewPager (jeasonlzy, support-library era): the container a page hands to HeaderViewPager.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    /** A page whose scrolling view HeaderViewPager watches: the header comes back only when it is at its top. */
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
