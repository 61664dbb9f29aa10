/*
 * Carries extra data for a message list: a visited-entrance summary, a list of per-user entries
 * and two long limit values. ExtrasBean describes one other user with identity, verification text,
 * activity, VIP and several boolean flags; VisitedEntranceBean describes one entry with image,
 * text, counts and an action type. Values are stored as given with no checks, and both nested
 * types are Serializable so the whole bean serializes together when its lists do.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;
import java.util.List;

public class MessageExtraBean implements Serializable {
    /**
     * msgLimitTime	long	消息限制时间   小于或 等于自己的 > 0: 不限制 ，  == 0  限制，< 0 未激活vip 限制
     * extras List  extras：各个入口，各个人未解锁消息中最新的消息列表）
     * user category		传自己的值  1：单交 2：多交 3：高端
     */

    /**
     * visitedEntrance : {"imgUrl":"地址","content":"内容","redFlag":"true/false","newNum":20}
     */


    private VisitedEntranceBean visitedEntrance;
    /**
     * Null until set; an empty list and a missing one are separate cases for callers.
     */
    private List<ExtrasBean> extras;
    /**
     * A primitive long, so an absent value reads as 0, which the sign rules beside it treat as a
     * real state rather than as missing.
     */
    private long msgLimitTime; // 解锁时刻 0：没有解锁  <0 解锁
    /**
     * Kept apart from msgLimitTime with its own accessors; the same default-0 caveat applies.
     */
    private long msgLimitTimeForMajia; // 解锁时刻 0：没有解锁  <0 去解锁
    public long getMsgLimitTime() {
        return msgLimitTime;
    }

    public long getMsgLimitTimeForMajia() {
        return msgLimitTimeForMajia;
    }

    public void setMsgLimitTime(long msgLimitTime) {
        this.msgLimitTime = msgLimitTime;
    }

    public List<ExtrasBean> getExtras() {
        return extras;
    }

    /**
     * Returns the stored object itself, so changes made through the returned reference alter this
     * bean.
     */
    public VisitedEntranceBean getVisitedEntrance() {
        return visitedEntrance;
    }

    /**
     * Stores the list without copying.
     */
    public void setExtras(List<ExtrasBean> extras) {
        this.extras = extras;
    }

    public void setMsgLimitTimeForMajia(long msgLimitTimeForMajia) {
        this.msgLimitTimeForMajia = msgLimitTimeForMajia;
    }

    public void setVisitedEntrance(VisitedEntranceBean visitedEntrance) {
        this.visitedEntrance = visitedEntrance;
    }



    /**
     * One entry for another user; boolean flags read false when unset, while realPersonAuthStatus
     * and userCategory are strings matched as text.
     */
    public static class ExtrasBean implements Serializable {
        /**
         * 实时：对方
         * accountId	String	accountId
         * nickName	String	nickname
         * avatarGif	String	https://xxx
         * realPersonAuthStatus	String	true：已认证，false：未认证
         * checkVip		true: 有，false: 没有
         * activeType	Int	在线状态(0:无,1:最大活跃,2:最近活跃,3:常在线)
         * bombMsgFlag	Boolean	设置了超时曝光
         * checkHide	Boolean	隐身用户
         * superExposure	boolean	是否有superExposure引流
         * userCategory	string			1：单交 2：多交 3：高端
         */

        private String accountId;
        private String nickName;
        private String avatarGif;
        /**
         * A String, not a boolean, so null means unset and callers compare text.
         */
        private String realPersonAuthStatus;
        private boolean checkVip;
        /**
         * Reads 0 when unset, and any int is kept without a range check.
         */
        private int activeType;
        private boolean bombMsgFlag;
        private boolean checkHide;
        private boolean superExposure;

        /**
         * These accessors sit above the field they use; userCategory is a String, so categories
         * compare as text, not numbers.
         */
        public String getUserCategory() {
            return userCategory;
        }

        public void setUserCategory(String userCategory) {
            this.userCategory = userCategory;
        }

        private String userCategory;

        public boolean isSuperExposure() {
            return superExposure;
        }

        public void setSuperExposure(boolean superExposure) {
            this.superExposure = superExposure;
        }

        public boolean isCheckHide() {
            return checkHide;
        }

        public void setCheckHide(boolean checkHide) {
            this.checkHide = checkHide;
        }

        public boolean isBombMsgFlag() {
            return bombMsgFlag;
        }

        public void setBombMsgFlag(boolean bombMsgFlag) {
            this.bombMsgFlag = bombMsgFlag;
        }

        public void setActiveType(int activeType) {
            this.activeType = activeType;
        }

        public int getActiveType() {
            return activeType;
        }

        public boolean isCheckVip() {
            return checkVip;
        }

        public void setCheckVip(boolean checkVip) {
            this.checkVip = checkVip;
        }

        public String getRealPersonAuthStatus() {
            return realPersonAuthStatus;
        }

        public void setRealPersonAuthStatus(String realPersonAuthStatus) {
            this.realPersonAuthStatus = realPersonAuthStatus;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarGif() {
            return avatarGif;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setAvatarGif(String avatarGif) {
            this.avatarGif = avatarGif;
        }

    }

    /**
     * One entrance summary; newNum and actionType read 0 when unset and redFlag reads false.
     */
    public static class VisitedEntranceBean implements Serializable {

        /**
         * imgUrl	String	头像/标题图片地址
         * content	String	描述
         * newNum	int	新留言条数
         * accountId	String	accountId
         * title	String	标题
         * labelUrl	String	视频 图文类型的角标icon地址
         * realPersonAuthStatus	String	true、false
         * actionType	int	0 : 没限制 ，1 : 不允许创建跳页面（跳新页面和跳转到对象），弹框限制到达 ，2 : 可以跳页面 但是不能弹消息
         * redFlag	boolean	红包
         */


        private String imgUrl;
        private String content;
        /**
         * A count with no bound enforced here, so a negative value is kept as given.
         */
        private int newNum;
        private String accountId;
        private String title;
        private String labelUrl;
        /**
         * Text rather than boolean, as in ExtrasBean; null means unset.
         */
        private String realPersonAuthStatus;
        /**
         * Primitive boolean; isRedFlag returns false unless set.
         */
        private boolean redFlag;
        /**
         * Any int is accepted; nothing here maps it to the documented cases, so callers must
         * branch on it themselves.
         */
        private int actionType;
        public int getActionType() {
            return actionType;
        }

        public void setActionType(int actionType) {
            this.actionType = actionType;
        }



        public String getImgUrl() {
            return imgUrl;
        }

        public String getContent() {
            return content;
        }

        public int getNewNum() {
            return newNum;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getTitle() {
            return title;
        }

        public String getLabelUrl() {
            return labelUrl;
        }

        public String getRealPersonAuthStatus() {
            return realPersonAuthStatus;
        }

        public boolean isRedFlag() {
            return redFlag;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNewNum(int newNum) {
            this.newNum = newNum;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLabelUrl(String labelUrl) {
            this.labelUrl = labelUrl;
        }

        public void setRealPersonAuthStatus(String realPersonAuthStatus) {
            this.realPersonAuthStatus = realPersonAuthStatus;
        }

        public void setRedFlag(boolean redFlag) {
            this.redFlag = redFlag;
        }
    }
}
