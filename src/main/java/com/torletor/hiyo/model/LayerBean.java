/*
 * Holds a title, a subtitle and a list of content lines, with toString printing all three for
 * logging.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LayerBean implements Serializable {
    /**
     * title : 为什么你没有匹配成功？
     * subTitle : 可能的原因：
     * contents : [“A. 你或你想匹配的对象超出过滤范围”]
     */

    private String title;
    private String subTitle;
    /**
     * Typed as ArrayList rather than List, so the setter accepts only that class and its
     * subclasses.
     */
    private ArrayList<String> contents;

    public ArrayList<String> getContents() {
        return contents;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setContents(ArrayList<String> contents) {
        this.contents = contents;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Null fields print as the word null; for title T, subTitle S and contents [a] the result
        // is LayerBean{title='T', subTitle='S', contents=[a]}.
        return "LayerBean{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", contents=" + contents +
                '}';
    }
}
