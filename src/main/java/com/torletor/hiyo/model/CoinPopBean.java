/*
 * Groups several strings with a list of CoinPGBean options. The list is stored and returned by
 * reference, and every field starts as null.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class CoinPopBean implements Serializable {

    /**
     * close is a String, not a boolean, so it holds whatever text was set.
     */
    private String close;
    private String banner;
    private String consumeType;
    private String from;
    private String type;
    /**
     * The same list reference goes in and out; an empty list and a null list can both occur and
     * are not the same case.
     */
    private List<CoinPGBean> consumeCoinDtos;

    public String getBanner() {
        return banner;
    }

    public String getClose() {
        return close;
    }

    public List<CoinPGBean> getConsumeCoinDtos() {
        return consumeCoinDtos;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public String getFrom() {
        return from;
    }

    public String getType() {
        return type;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public void setConsumeCoinDtos(List<CoinPGBean> consumeCoinDtos) {
        this.consumeCoinDtos = consumeCoinDtos;
    }

    public void setConsumeType(String consumeType) {
        this.consumeType = consumeType;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }
}
