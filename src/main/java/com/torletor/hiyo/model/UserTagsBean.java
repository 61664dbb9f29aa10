/*
 * Pairs a String tagType with a list of tag Strings. The setter stores the caller's list itself
 * and the getter returns it, with no copying.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class UserTagsBean implements Serializable {

    private String tagType;
    private List<String> tags;

    public String getTagType() {
        return tagType;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
