package com.torletor.hiyo.model;

import g4.MedalItem;

public class MedalGroupType implements MedalItem {
    public MedalGroupType() {
    }

    /**
     * This always returns 2, whatever typeName holds, and the value never changes per instance.
     */
    @Override
    public int getItemType() {
        return 2;
    }

    private String typeName;

    public String getTypeName() {
        return typeName;
    }


    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
