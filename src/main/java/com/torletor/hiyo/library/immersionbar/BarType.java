package com.torletor.hiyo.library.immersionbar;

/**
 * Selects which system bar a setting applies to.
 */
public enum BarType {
    //状态栏
    STATUS_BAR,
    //导航栏
    NAVIGATION_BAR,
    //状态栏和导航栏
    ALL_BAR
}
