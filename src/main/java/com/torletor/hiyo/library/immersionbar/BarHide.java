/*
 * Choices for which system bars to hide, or to show them.
 */
package com.torletor.hiyo.library.immersionbar;

public enum BarHide {
    //隐藏状态栏
    FLAG_HIDE_STATUS_BAR,
    //隐藏虚拟导航栏
    FLAG_HIDE_NAVIGATION_BAR,
    //同时隐藏状态栏和导航栏，既实现全屏效果
    FLAG_HIDE_BAR,

    FLAG_SHOW_BAR
}
