/*
 * Holds a list of bank cards together with a single real-name string. It has plain getters and
 * setters and no checks. Each card is a UserBankCard inner object with an id, a bank name, a
 * default flag, and a display name and number, all stored exactly as set.
 */
package com.torletor.hiyo.model;

import java.util.List;

public class BankCardBean {
    private List<UserBankCard> bankCards;
    private String realName;

    public List<UserBankCard> getBankCards() {
        return this.bankCards;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setBankCards(List<UserBankCard> bankCards) {
        this.bankCards = bankCards;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * UserBankCard is a non-static inner class, so each instance keeps a reference to an enclosing
     * BankCardBean. Code outside this class must create it as outer.new UserBankCard().
     */
    public class UserBankCard {
        private int bankCardId;
        private String bankName;
        /**
         * checkDefault is a String, not a boolean, so callers compare its text rather than test a
         * flag.
         */
        private String checkDefault;
        private String showBankCardName;
        private String showBankCardNo;

        public int getBankCardId() {
            return this.bankCardId;
        }

        public String getBankName() {
            return this.bankName;
        }

        public String getCheckDefault() {
            return this.checkDefault;
        }

        public String getShowBankCardName() {
            return this.showBankCardName;
        }

        public String getShowBankCardNo() {
            return this.showBankCardNo;
        }

        public void setBankCardId(int bankCardId) {
            this.bankCardId = bankCardId;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setCheckDefault(String checkDefault) {
            this.checkDefault = checkDefault;
        }

        public void setShowBankCardName(String showBankCardName) {
            this.showBankCardName = showBankCardName;
        }

        public void setShowBankCardNo(String showBankCardNo) {
            this.showBankCardNo = showBankCardNo;
        }
    }
}
