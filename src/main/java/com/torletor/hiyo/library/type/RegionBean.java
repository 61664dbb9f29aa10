/*
 * Gson fills this node of a recursive region tree. children holds the next level down and stays
 * null on a node whose JSON has no children key.
 */
package com.torletor.hiyo.library.type;

import java.util.List;

/**
 * One region of the region tree read from the adcode JSON: its name (label), its code (value)
 * and the regions under it.
 */
public class RegionBean {
    private String label;
    /**
     * value is a primitive int, so it reads 0 when the JSON lacks it, not null.
     */
    private int value;
    private List<RegionBean> children;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public List<RegionBean> getChildren() {
        return children;
    }

    public void setChildren(List<RegionBean> children) {
        this.children = children;
    }
}
