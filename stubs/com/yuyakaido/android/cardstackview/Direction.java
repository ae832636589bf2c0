// Stand-in for CardStackView (yuyakaido, 2.0.x-2.1.x): the directions a card can be swiped to.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum Direction {
    Left, Right, Top, Bottom;

    /** Every direction. */
    public static final List<Direction> FREEDOM = Collections.unmodifiableList(Arrays.asList(values()));
}
