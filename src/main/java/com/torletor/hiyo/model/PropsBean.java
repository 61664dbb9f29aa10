/*
 * Models a two-level list: PropsBean holds categories, and each PropsCategoryListBean holds a
 * category, name and tips plus its own list of PropsListBean entries. Walking it means checking
 * the outer list and each inner propsList for null, since neither is initialized. Every accessor
 * reads or writes its field directly, with no copying or validation. A list obtained from a getter
 * is therefore the bean's own list.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class PropsBean implements Serializable {
    /**
     * Null until setPropsCategoryList is called; no empty list is created.
     */
    private List<PropsCategoryListBean> propsCategoryList;

    public List<PropsCategoryListBean> getPropsCategoryList() {
        return this.propsCategoryList;
    }

    public void setPropsCategoryList(List<PropsCategoryListBean> propsCategoryList) {
        this.propsCategoryList = propsCategoryList;
    }

    /**
     * One category; its name and tips are separate from the name and tips on each entry, and the
     * two levels are set independently.
     */
    public static class PropsCategoryListBean implements Serializable {
        private String category;
        private String name;
        private List<PropsListBean> propsList;
        private String tips;

        /**
         * checkBoxShow and checkBoxStatus are ints that read 0 when unset, while checkBoxText,
         * buttonName and gotoUrl are strings that read null. Nothing here ties the checkbox text
         * to the two int values.
         */
        public static class PropsListBean implements Serializable {
            private String buttonName;
            private int checkBoxShow;
            private int checkBoxStatus;
            private String checkBoxText;
            private String content;
            private String gotoUrl;
            private String img;
            private String name;
            private String tips;
            /**
             * type and userConfigType are free strings; no set of allowed values is enforced here.
             */
            private String type;
            private String userConfigType;

            public String getButtonName() {
                return this.buttonName;
            }

            public int getCheckBoxShow() {
                return this.checkBoxShow;
            }

            public int getCheckBoxStatus() {
                return this.checkBoxStatus;
            }

            public String getCheckBoxText() {
                return this.checkBoxText;
            }

            public String getContent() {
                return this.content;
            }

            public String getGotoUrl() {
                return this.gotoUrl;
            }

            public String getImg() {
                return this.img;
            }

            public String getName() {
                return this.name;
            }

            public String getTips() {
                return this.tips;
            }

            public String getType() {
                return this.type;
            }

            public String getUserConfigType() {
                return this.userConfigType;
            }

            public void setButtonName(String buttonName) {
                this.buttonName = buttonName;
            }

            public void setCheckBoxShow(int checkBoxShow) {
                this.checkBoxShow = checkBoxShow;
            }

            public void setCheckBoxStatus(int checkBoxStatus) {
                this.checkBoxStatus = checkBoxStatus;
            }

            public void setCheckBoxText(String checkBoxText) {
                this.checkBoxText = checkBoxText;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setGotoUrl(String gotoUrl) {
                this.gotoUrl = gotoUrl;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUserConfigType(String userConfigType) {
                this.userConfigType = userConfigType;
            }
        }

        public String getCategory() {
            return this.category;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Returns the live list, so edits through it change this category; may be null.
         */
        public List<PropsListBean> getPropsList() {
            return this.propsList;
        }

        public String getTips() {
            return this.tips;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Keeps the caller's list reference without copying; null is accepted.
         */
        public void setPropsList(List<PropsListBean> propsList) {
            this.propsList = propsList;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
