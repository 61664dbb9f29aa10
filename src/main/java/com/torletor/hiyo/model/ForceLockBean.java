/*
 * Describes one purchasable option as a serializable bean of five Strings: id, count, per-item
 * price, total price and discount text. No numbers are stored and no arithmetic is done, so
 * eachPrice is not derived from price and forceCount here. Callers that need numeric values must
 * parse them.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ForceLockBean implements Serializable {

    private String discountDesc;
    private String forceCount;
    private String eachPrice;
    private String id;
    private String price;

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getForceCount() {
        return forceCount;
    }

    public void setForceCount(String forceCount) {
        this.forceCount = forceCount;
    }

    public String getEachPrice() {
        return eachPrice;
    }

    public void setEachPrice(String eachPrice) {
        this.eachPrice = eachPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
