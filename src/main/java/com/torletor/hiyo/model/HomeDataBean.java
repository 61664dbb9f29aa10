/*
 * Wraps a list of HomeBean profiles; the HomeDtoList accessors read and write the discoveries
 * field, which stays null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class HomeDataBean implements Serializable {
    private List<HomeBean> discoveries;

    public List<HomeBean> getHomeDtoList() {
        return discoveries;
    }

    public void setHomeDtoList(List<HomeBean> discoveries) {
        this.discoveries = discoveries;
    }

}
