/*
 * Serializable holder for a banner area: a list of banners, one bottom entry and one styled info
 * block. BannersBean and BottomEntryBean carry the same two fields, an image and a target, but are
 * distinct types, so neither can be assigned to the other. DtoBean holds color strings beside
 * message, button, icon and target text. Values are kept as given, with no parsing.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class MovingBannerBean implements Serializable {

    private BottomEntryBean bottomEntry;
    private DtoBean dto;
    /**
     * banners is null until set; a null list and an empty list are both possible, and element
     * order is whatever the setter received.
     */
    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public BottomEntryBean getBottomEntry() {
        return bottomEntry;
    }

    public DtoBean getDto() {
        return dto;
    }

    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    public void setBottomEntry(BottomEntryBean bottomEntry) {
        this.bottomEntry = bottomEntry;
    }

    public void setDto(DtoBean dto) {
        this.dto = dto;
    }

    /**
     * BottomEntryBean holds a single image and target pair; imgUrl and gotoUrl are set separately,
     * so either may be null while the other is filled.
     */
    public static class BottomEntryBean implements Serializable {

        private String imgUrl;
        private String gotoUrl;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }

    /**
     * DtoBean keeps four color values as raw strings, and no parsing or format check happens in
     * this class. A malformed color string is therefore stored as is.
     */
    public static class DtoBean implements Serializable {

        private String backGroundColor;
        private String anoColor;
        private String btnColor;
        private String normalColor;
        private String btnName;
        private String msg;
        private String leftIcon;
        /**
         * gotoUrl here is independent of the targets in banners and bottomEntry; setting one does
         * not affect the others.
         */
        private String gotoUrl;

        public String getAnoColor() {
            return anoColor;
        }

        public String getBackGroundColor() {
            return backGroundColor;
        }

        public String getBtnColor() {
            return btnColor;
        }

        public String getBtnName() {
            return btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getLeftIcon() {
            return leftIcon;
        }

        public String getMsg() {
            return msg;
        }

        public String getNormalColor() {
            return normalColor;
        }

        public void setAnoColor(String anoColor) {
            this.anoColor = anoColor;
        }

        public void setBackGroundColor(String backGroundColor) {
            this.backGroundColor = backGroundColor;
        }

        public void setBtnColor(String btnColor) {
            this.btnColor = btnColor;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setLeftIcon(String leftIcon) {
            this.leftIcon = leftIcon;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setNormalColor(String normalColor) {
            this.normalColor = normalColor;
        }
    }

    /**
     * BannersBean is one element of the banners list, with the same field pair as BottomEntryBean
     * but a separate type.
     */
    public static class BannersBean implements Serializable {

        private String imgUrl;
        private String gotoUrl;

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
