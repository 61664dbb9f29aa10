/*
 * Holds the fields of a product popup as plain strings: an amount, a banner picture address, body
 * text, a product id, and the name and subline of its use button. It has only getters and setters,
 * and every field stays null until it is set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class VxProductPopInfoBean implements Serializable {

    /**
     * The amount is kept as text, so nothing here parses or rounds it. Callers that compute with
     * it must parse it themselves.
     */
    private String amount;
    private String bannerUrl;
    private String content;
    private String productId;
    private String useButtonName;
    private String useButtonSub;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getUseButtonName() {
        return useButtonName;
    }

    public void setUseButtonName(String useButtonName) {
        this.useButtonName = useButtonName;
    }

    public String getUseButtonSub() {
        return useButtonSub;
    }

    public void setUseButtonSub(String useButtonSub) {
        this.useButtonSub = useButtonSub;
    }
}
