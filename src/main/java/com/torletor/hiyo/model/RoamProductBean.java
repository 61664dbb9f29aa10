/*
 * A Serializable pair of an id and a sale price, both kept as strings, with no parsing or checks
 * in the accessors.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class RoamProductBean implements Serializable {
    private String id;
    private String salePrice;

    public String getId() {
        return id;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }
}
