/*
 * Stand-in for card-stack-view (StackFrom): the side the cards below the top one peek out from.
 */
package com.yuyakaido.android.cardstackview;

public enum StackFrom {
    None,
    Top,
    Bottom,
    Left,
    Right
}
