/*
 * Serializable holder pairing a type name string with a list of MedalBean objects. The list is
 * stored and returned by the same reference.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class ChatLockBean implements Serializable {
    private List<MedalBean> medals;
    private String typeName;

    public List<MedalBean> getMedals() {
        return this.medals;
    }

    public String getTypeName() {
        return this.typeName;
    }

    public void setMedals(List<MedalBean> medals) {
        this.medals = medals;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
