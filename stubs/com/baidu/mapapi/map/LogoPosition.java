/*
 * Stand-in for Baidu's map SDK (map.LogoPosition).
 */
package com.baidu.mapapi.map;

public enum LogoPosition {
    logoPostionCenterTop
}
