/*
 * Holds four strings for an order: an order id, an original product id, a pay order id and an
 * extend value, each with a getter and setter and no checks. The two order ids are separate
 * fields, so setting one never fills the other.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class AddOrderBean implements Serializable {

    private String orderId;
    private String originalProductId;
    private String payOrderId;
    private String extend;


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOriginalProductId() {
        return originalProductId;
    }

    public void setOriginalProductId(String originalProductId) {
        this.originalProductId = originalProductId;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(String payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

}
