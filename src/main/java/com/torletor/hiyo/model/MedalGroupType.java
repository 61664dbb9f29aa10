/*
 * Row model for a multi-item list adapter: it carries a type name and always reports item type 2.
 */
package com.torletor.hiyo.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MedalGroupType implements MultiItemEntity {
    public MedalGroupType() {
    }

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
