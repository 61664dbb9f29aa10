/*
 * Groups a list of label strings under one group name; the list reference is stored and returned
 * without copying, and is null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class LabBean implements Serializable {
    private String groupName;
    private List<String> labels;

    public String getGroupName() {
        return groupName;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }
}
