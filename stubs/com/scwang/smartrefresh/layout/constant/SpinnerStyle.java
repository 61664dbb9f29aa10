/*
 * Stand-in for SmartRefreshLayout 1.x (constant.SpinnerStyle): how a header or footer moves
 * while the content is pulled.
 */
package com.scwang.smartrefresh.layout.constant;

public class SpinnerStyle {
    /** Moves along with the content. */
    public static final SpinnerStyle Translate = new SpinnerStyle();
    /** Stays behind the content. */
    public static final SpinnerStyle FixedBehind = new SpinnerStyle();

    private SpinnerStyle() {
    }
}
