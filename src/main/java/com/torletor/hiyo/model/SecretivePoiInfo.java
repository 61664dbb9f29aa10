/*
 * A Baidu PoiInfo whose constructor presets name and address to fixed hidden-location text.
 */
package com.torletor.hiyo.model;

import com.baidu.mapapi.search.core.PoiInfo;

public class SecretivePoiInfo extends PoiInfo {
    public SecretivePoiInfo() {
        this.name = "位置保密";
        this.address = "不显示位置";
    }
}
