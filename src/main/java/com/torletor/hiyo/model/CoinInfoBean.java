/*
 * Gathers three int coin counts, a text, a withdraw flag, a sex string, one WarnDto and a list of
 * CoinLogsBean records. WarnDto is a non-static inner class, so it can only be built from an
 * existing CoinInfoBean, while CoinLogsBean is static and stands alone. Every member is a plain
 * get/set pair: the ints start at 0, the boolean at false and the references at null.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class CoinInfoBean implements Serializable {

    /**
     * leftCoin, waitCoin and withdrawCoin are independent ints; nothing here adds them up or keeps
     * them consistent, so setting waitCoin to 5 leaves the other two as they were.
     */
    private int leftCoin;
    private String text;
    private boolean showWithdraw;
    private String sex;
    /**
     * A WarnDto is created as outer.new WarnDto(), where outer is some CoinInfoBean that need not
     * be the one it is stored in.
     */
    private WarnDto tipDto;
    /**
     * Stored and returned as the same list reference, with no copy made.
     */
    private List<CoinLogsBean> coinLogs;
    private int waitCoin;
    private int withdrawCoin;

    public List<CoinLogsBean> getCoinLogs() {
        return coinLogs;
    }

    public int getLeftCoin() {
        return leftCoin;
    }

    public String getSex() {
        return sex;
    }

    public String getText() {
        return text;
    }

    public WarnDto getTipDto() {
        return tipDto;
    }

    public int getWaitCoin() {
        return waitCoin;
    }

    public int getWithdrawCoin() {
        return withdrawCoin;
    }

    public boolean isShowWithdraw() {
        return showWithdraw;
    }

    public void setCoinLogs(List<CoinLogsBean> coinLogs) {
        this.coinLogs = coinLogs;
    }

    public void setLeftCoin(int leftCoin) {
        this.leftCoin = leftCoin;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setShowWithdraw(boolean showWithdraw) {
        this.showWithdraw = showWithdraw;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTipDto(WarnDto tipDto) {
        this.tipDto = tipDto;
    }

    public void setWaitCoin(int waitCoin) {
        this.waitCoin = waitCoin;
    }

    public void setWithdrawCoin(int withdrawCoin) {
        this.withdrawCoin = withdrawCoin;
    }

    /**
     * This is a non-static inner class and, like CoinLogsBean below, implements Serializable.
     * It carries a hidden reference to its CoinInfoBean.
     */
    public class WarnDto implements Serializable {

        private String msg;
        private String btnName;
        private String gotoUrl;

        public String getBtnName() {
            return btnName;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getMsg() {
            return msg;
        }

        public void setBtnName(String btnName) {
            this.btnName = btnName;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * Because the class is static, it is created as new CoinInfoBean.CoinLogsBean() and holds no
     * reference to an outer bean.
     */
    public static class CoinLogsBean implements Serializable {

        /**
         * amount and inOutType are set independently, and nothing here derives one from the other.
         */
        private int amount;
        /**
         * createTime is kept as text, with no parsing or format check.
         */
        private String createTime;
        private int id;
        private String inOutType;
        private String operateDesc;

        public int getAmount() {
            return amount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getInOutType() {
            return inOutType;
        }

        public String getOperateDesc() {
            return operateDesc;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInOutType(String inOutType) {
            this.inOutType = inOutType;
        }

        public void setOperateDesc(String operateDesc) {
            this.operateDesc = operateDesc;
        }
    }
}
