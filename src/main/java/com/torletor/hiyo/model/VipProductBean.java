/*
 * Serializable description of one purchasable VIP product. It holds button labels, two URLs, a
 * checked marker, discount text, an id, sale and single-price strings, a validity period in days
 * and a list of explain entries. It has only plain getters and setters, with no checks and no
 * derived values, and VipPopDtoBean holds a list of these.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, like the VipPopDtoBean that lists it. id and checked are strings here, while
 * VisitPopBean.ProductsBean keeps them as int and boolean, so copying between the two needs
 * conversion.
 */
public class VipProductBean implements Serializable {

    private String buttonDesc;
    private String buttonName;
    private String checkUrl;
    /**
     * checked is text, so a test on it compares strings, not booleans. A null or any unexpected
     * text is stored as given.
     */
    private String checked;
    private String discountDesc;
    private String id;
    private String normalUrl;
    /**
     * salePrice and showSinglePrice are Strings that need parsing before any arithmetic. validDays
     * is an int that is 0 when never set.
     */
    private String salePrice;
    private String showSinglePrice;
    private int validDays;
    /**
     * The explains list reference is stored and returned without copying, and a null list stays
     * null.
     */
    private List<VipExplainBean> explains;

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getCheckUrl() {
        return checkUrl;
    }

    public void setCheckUrl(String checkUrl) {
        this.checkUrl = checkUrl;
    }

    public String getChecked() {
        return checked;
    }

    public void setChecked(String checked) {
        this.checked = checked;
    }

    public String getDiscountDesc() {
        return discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNormalUrl() {
        return normalUrl;
    }

    public void setNormalUrl(String normalUrl) {
        this.normalUrl = normalUrl;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getShowSinglePrice() {
        return showSinglePrice;
    }

    public void setShowSinglePrice(String showSinglePrice) {
        this.showSinglePrice = showSinglePrice;
    }

    public int getValidDays() {
        return validDays;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public List<VipExplainBean> getExplains() {
        return explains;
    }

    public void setExplains(List<VipExplainBean> explains) {
        this.explains = explains;
    }
}
