// Stand-in for CardStackView (yuyakaido, 2.0.x-2.1.x): the side the cards behind the top one peek out from.
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    Bottom
}
