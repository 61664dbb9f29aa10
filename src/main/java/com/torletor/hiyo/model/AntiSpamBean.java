/*
 * Serializable holder for one list of remind strings, which stays null until it is set or filled
 * from data.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class AntiSpamBean implements Serializable {

    private List<String> remind;

    public List<String> getRemind() {
        return remind;
    }

    public void setRemind(List<String> remind) {
        this.remind = remind;
    }
}
