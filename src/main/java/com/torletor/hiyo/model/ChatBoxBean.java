/*
 * Serializable holder for a list of boxes plus three counters: accost left count, coin left count
 * and a default send count. Each BoxesBean carries an id, a count, a coin amount, a label, a name,
 * an int type and a selected flag. No method here links the counters to the boxes or totals the
 * coin amounts.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class ChatBoxBean implements Serializable {
    /**
     * The three int counters default to 0. They accept any value, negatives included, because the
     * setters do not check.
     */
    private int accostLeftNum;
    private List<BoxesBean> boxes;
    private int coinLeftNum;
    private int defaultSendNum;

    public static class BoxesBean implements Serializable {
        private String boxId;
        private int boxNum;
        private int coinAmount;
        private String label;
        private String name;
        /**
         * selected is an independent flag on each box. Nothing here keeps exactly one box
         * selected, so a caller choosing one must clear the others.
         */
        private boolean selected;
        /**
         * type is an int whose values are not interpreted anywhere in this class.
         */
        private int type;

        public String getBoxId() {
            return this.boxId;
        }

        public int getBoxNum() {
            return this.boxNum;
        }

        public int getCoinAmount() {
            return this.coinAmount;
        }

        public String getLabel() {
            return this.label;
        }

        public String getName() {
            return this.name;
        }

        public int getType() {
            return this.type;
        }

        public boolean isSelected() {
            return this.selected;
        }

        public void setBoxId(String boxId) {
            this.boxId = boxId;
        }

        public void setBoxNum(int boxNum) {
            this.boxNum = boxNum;
        }

        public void setCoinAmount(int coinAmount) {
            this.coinAmount = coinAmount;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public int getAccostLeftNum() {
        return this.accostLeftNum;
    }

    public List<BoxesBean> getBoxes() {
        return this.boxes;
    }

    public int getCoinLeftNum() {
        return this.coinLeftNum;
    }

    public int getDefaultSendNum() {
        return this.defaultSendNum;
    }

    public void setAccostLeftNum(int accostLeftNum) {
        this.accostLeftNum = accostLeftNum;
    }

    public void setBoxes(List<BoxesBean> boxes) {
        this.boxes = boxes;
    }

    public void setCoinLeftNum(int coinLeftNum) {
        this.coinLeftNum = coinLeftNum;
    }

    public void setDefaultSendNum(int defaultSendNum) {
        this.defaultSendNum = defaultSendNum;
    }
}
