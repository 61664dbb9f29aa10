/*
 * UserInfoBean itself keeps only a list of label Strings. It also encloses two static nested
 * types, and no field links them to it. MyCouponPageBean is empty, and VmessageAuthInfoBean is a
 * flat record of seven Strings. Each nested type declares Serializable on its own, because a
 * nested class does not inherit that from its enclosing class.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {

    private List<String> personalLabel;

    /**
     * Returns the held list itself, so a caller's edits to it change this bean.
     */
    public List<String> getPersonalLabel() {
        return personalLabel;
    }

    public void setPersonalLabel(List<String> personalLabel) {
        this.personalLabel = personalLabel;
    }

    public static class MyCouponPageBean implements Serializable {

    }

    public static class VmessageAuthInfoBean implements Serializable {

        /**
         * Free text; no set of values is enforced, and it reads null until set.
         */
        private String authStatus;
        /**
         * Under JavaBeans naming, getAuthVMessage maps to the property authVMessage and
         * getVmessage maps to vmessage. They are separate fields with no link between them.
         */
        private String authVMessage;
        private String buttonName;
        private String desc;
        private String subTitle;
        private String title;
        private String vmessage;

        public String getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public String getAuthVMessage() {
            return authVMessage;
        }

        public void setAuthVMessage(String authVMessage) {
            this.authVMessage = authVMessage;
        }

        public String getButtonName() {
            return buttonName;
        }

        public void setButtonName(String buttonName) {
            this.buttonName = buttonName;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVmessage() {
            return vmessage;
        }

        public void setVmessage(String vmessage) {
            this.vmessage = vmessage;
        }
    }
}
