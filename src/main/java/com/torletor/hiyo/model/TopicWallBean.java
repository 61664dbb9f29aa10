/*
 * Bundles a list of DynamicBean topics with a link, a text and a guide index, all stored and
 * returned through getters and setters without checks.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class TopicWallBean implements Serializable {

    /**
     * gotoUrl : string
     * text : string
     * guideIndex : 0
     */

    private String gotoUrl;
    /**
     * The getter hands back this same list object, so callers that modify it change the bean; it
     * is null until set.
     */
    private List<DynamicBean> topics;
    private String text;
    private int guideIndex;

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public List<DynamicBean> getTopics() {
        return topics;
    }

    public void setTopics(List<DynamicBean> topics) {
        this.topics = topics;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getGuideIndex() {
        return guideIndex;
    }

    public void setGuideIndex(int guideIndex) {
        this.guideIndex = guideIndex;
    }
}
