/*
 * Holds a session id and account id together with profile basics, a set of display and check
 * flags, and nested layer, video chat, flash config and red packet club member objects. Every
 * accessor reads or writes one field directly, so values stay exactly as set, with no checks and
 * no defaults beyond Java's. The nested RedPacketClubmember type is an inner class, so each of its
 * instances is bound to a User.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization id is computed from the class shape;
 * adding, removing or retyping a field changes that id, and Users serialized earlier then fail to
 * read back.
 */
public class User implements Serializable {

    /**
     * sessionId : string
     * checkFirst : true
     * showMsgRedBrage : true
     * showMineRedBrage : true
     * accountId : string
     * showNearBy : true
     * nearByFocus : true
     * nickName : string
     * showLayer : true
     * sex : string
     * avatarGif : string
     * finished : false
     * layer
     * checkVip : true
     * checkClubMember : true
     * checkVisited : true
     * showTopic :true
     * checkVipPop :true
     * videoAuthStatus :string
     * videoChat
     * config
     * showNoGpsType : int
     */

    private String sessionId;
    /**
     * These are primitive booleans, so any of them left unset reads false.
     */
    private boolean checkFirst;
    private boolean showMsgRedBrage;
    private boolean showMineRedBrage;
    private String accountId;
    /**
     * showNearBy, nearByFocus, showLayer, checkVip, checkClubMember and checkVisited are held as
     * String, not boolean, so callers compare text, and an unset one is null rather than false.
     */
    private String showNearBy;
    private String nearByFocus;
    private String nickName;
    private String showLayer;
    private String sex;
    private String avatarGif;
    private boolean finished;
    private LayerBean layer;
    private String checkVip;
    private String checkClubMember;
    private String checkVisited;
    /**
     * Must hold a RedPacketClubmember that was created from some User instance; nothing here
     * requires that User to be this one.
     */
    private RedPacketClubmember redPacketClubmember;
    private boolean showTopic;
    private boolean checkVipPop;
    /**
     * Kept as a String, so its value is whatever text was set; nothing here lists or checks the
     * allowed values.
     */
    private String videoAuthStatus;
    private VideoDisplayConfigBean videoChat;
    private FlashConfigBean config;
    /**
     * An int that defaults to 0, so an unset value reads as 0.
     */
    private int showNoGpsType;

    public int getShowNoGpsType() {
        return showNoGpsType;
    }

    public void setShowNoGpsType(int showNoGpsType) {
        this.showNoGpsType = showNoGpsType;
    }

    public String getVideoAuthStatus() {
        return videoAuthStatus;
    }

    public void setVideoAuthStatus(String videoAuthStatus) {
        this.videoAuthStatus = videoAuthStatus;
    }

    public VideoDisplayConfigBean getVideoChat() {
        return videoChat;
    }

    public void setVideoChat(VideoDisplayConfigBean videoChat) {
        this.videoChat = videoChat;
    }

    /**
     * Returns the stored FlashConfigBean itself, which is null until set; changes made through it
     * show up in this User.
     */
    public FlashConfigBean getConfig() {
        return config;
    }

    public void setConfig(FlashConfigBean config) {
        this.config = config;
    }

    public RedPacketClubmember getRedPacketClubmember() {
        return redPacketClubmember;
    }

    public void setRedPacketClubmember(RedPacketClubmember redPacketClubmember) {
        this.redPacketClubmember = redPacketClubmember;
    }

    public boolean isCheckVipPop() {
        return checkVipPop;
    }

    public void setCheckVipPop(boolean checkVipPop) {
        this.checkVipPop = checkVipPop;
    }

    public boolean isShowTopic() {
        return showTopic;
    }

    public void setShowTopic(boolean showTopic) {
        this.showTopic = showTopic;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isCheckFirst() {
        return checkFirst;
    }

    public void setCheckFirst(boolean checkFirst) {
        this.checkFirst = checkFirst;
    }

    public boolean isShowMsgRedBrage() {
        return showMsgRedBrage;
    }

    public void setShowMsgRedBrage(boolean showMsgRedBrage) {
        this.showMsgRedBrage = showMsgRedBrage;
    }

    public boolean isShowMineRedBrage() {
        return showMineRedBrage;
    }

    public void setShowMineRedBrage(boolean showMineRedBrage) {
        this.showMineRedBrage = showMineRedBrage;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getShowNearBy() {
        return showNearBy;
    }

    public void setShowNearBy(String showNearBy) {
        this.showNearBy = showNearBy;
    }

    public String getNearByFocus() {
        return nearByFocus;
    }

    public void setNearByFocus(String nearByFocus) {
        this.nearByFocus = nearByFocus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShowLayer() {
        return showLayer;
    }

    public void setShowLayer(String showLayer) {
        this.showLayer = showLayer;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAvatarGif() {
        return avatarGif;
    }

    public void setAvatarGif(String avatarGif) {
        this.avatarGif = avatarGif;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public LayerBean getLayer() {
        return layer;
    }

    public void setLayer(LayerBean layer) {
        this.layer = layer;
    }

    public String getCheckVip() {
        return checkVip;
    }

    public void setCheckVip(String checkVip) {
        this.checkVip = checkVip;
    }


    public String getCheckClubMember() {
        return checkClubMember;
    }

    public void setCheckClubMember(String checkClubMember) {
        this.checkClubMember = checkClubMember;
    }

    public String getCheckVisited() {
        return checkVisited;
    }

    public void setCheckVisited(String checkVisited) {
        this.checkVisited = checkVisited;
    }

    /**
     * A non-static inner class: constructing one needs an enclosing User (outerUser.new
     * RedPacketClubmember()), it keeps a hidden reference to that User, and serializing it also
     * serializes that User. Code that builds objects through a no-argument constructor cannot
     * create it without that outer instance.
     */
    public class RedPacketClubmember implements Serializable {
        /**
         * Three independent booleans, each false until set; nothing here keeps them consistent
         * with one another or with checkClubMember on the outer User.
         */
        private boolean redpacketClubmember;
        private boolean redpacketCheckClubmember;
        private boolean redpacketPopClubmember;

        public boolean isRedpacketClubmember() {
            return redpacketClubmember;
        }

        public boolean isRedpacketCheckClubmember() {
            return redpacketCheckClubmember;
        }

        public void setRedpacketCheckClubmember(boolean redpacketCheckClubmember) {
            this.redpacketCheckClubmember = redpacketCheckClubmember;
        }

        public void setRedpacketClubmember(boolean redpacketClubmember) {
            this.redpacketClubmember = redpacketClubmember;
        }

        public boolean isRedpacketPopClubmember() {
            return redpacketPopClubmember;
        }

        public void setRedpacketPopClubmember(boolean redpacketPopClubmember) {
            this.redpacketPopClubmember = redpacketPopClubmember;
        }
    }

}
