/*
 * Persistent record of one notification: session, sender and recipient accounts, a timestamp,
 * content, push and anti-spam settings, and a raw data string. It works as a greenDAO active
 * entity: __setDaoSession attaches it to a DaoSession and caches that session's
 * NotificationBeanDao, after which delete, refresh and update act on this object through that DAO.
 * It is Serializable with its DAO references transient, and Comparable so that sorting puts later
 * times first.
 */
package com.torletor.hiyo.generator;

import com.torletor.hiyo.greendaogen.NotificationBeanDao;
import com.torletor.hiyo.model.PushContentBean;

import app.notification.db.DaoSession;

import org.greenrobot.greendao.DaoException;

public class NotificationBean implements java.io.Serializable, Comparable<NotificationBean> {

    /**
     * A fixed value keeps the serial form stable. Changing it makes objects serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 536871008;

    /**
     * Boxed so it can hold null, unlike the primitive fields.
     */
    private Long _id;
    private boolean isMarkRead;
    private String sessionId;
    private int sessionTypeValue;
    private String fromAccount;
    private String userAccount;
    private long time;
    private String content;


    /**
     * The true and false defaults below hold only for the no-argument constructor; the full
     * constructor overwrites every one of them.
     */
    private boolean sendToOnlineUserOnly = true;
    private String apnsText;
    private boolean enablePush = true;
    private boolean enablePushNick = false;    //开启推送昵称

    private boolean enableUnreadCount = true;
    private boolean antiSpamEnable = true;
    private String antiSpamContent;
    private String antiSpamConfigId;
    private String data;

    /**
     * Neither constructor sets it, so it is null after construction until setPushContentBean is
     * called.
     */
    private PushContentBean mPushContentBean;

    /** Used for active entity operations. */
    private transient NotificationBeanDao myDao;

    /**
     * Both DAO references are transient and come back null after Java deserialization, so delete,
     * refresh and update throw DaoException until __setDaoSession runs again.
     */
    private transient DaoSession daoSession;

    public NotificationBean(Long _id, boolean isMarkRead, String sessionId, int sessionTypeValue,
            String fromAccount, String userAccount, long time, String content, boolean sendToOnlineUserOnly,
            String apnsText, boolean enablePush, boolean enablePushNick, boolean enableUnreadCount,
            boolean antiSpamEnable, String antiSpamContent, String antiSpamConfigId, String data) {
        this._id = _id;
        this.isMarkRead = isMarkRead;
        this.sessionId = sessionId;
        this.sessionTypeValue = sessionTypeValue;
        this.fromAccount = fromAccount;
        this.userAccount = userAccount;
        this.time = time;
        this.content = content;
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
        this.apnsText = apnsText;
        this.enablePush = enablePush;
        this.enablePushNick = enablePushNick;
        this.enableUnreadCount = enableUnreadCount;
        this.antiSpamEnable = antiSpamEnable;
        this.antiSpamContent = antiSpamContent;
        this.antiSpamConfigId = antiSpamConfigId;
        this.data = data;
    }

    /**
     * Leaves every field at its declared default, with _id and all strings null and time 0.
     */
    public NotificationBean() {
    }


    @Override
    public int compareTo(NotificationBean notificationBean) {

        // The operands are swapped so sorting runs by time descending. With this.time 200 and
        // other.time 100, Long.compare(100, 200) is -1, so this entry sorts first. Equal times
        // give 0, and Long.compare avoids the overflow that subtracting two longs could hit.
        return Long.compare(notificationBean.getTime(), getTime());
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * getIsMarkRead and isMarkRead read the same field. The is* accessors further down likewise
     * mirror their get* counterparts.
     */
    public boolean getIsMarkRead() {
        return this.isMarkRead;
    }

    public void setIsMarkRead(boolean isMarkRead) {
        this.isMarkRead = isMarkRead;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSessionTypeValue() {
        return this.sessionTypeValue;
    }

    public void setSessionTypeValue(int sessionTypeValue) {
        this.sessionTypeValue = sessionTypeValue;
    }

    public String getFromAccount() {
        return this.fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getUserAccount() {
        return this.userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getSendToOnlineUserOnly() {
        return this.sendToOnlineUserOnly;
    }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
    }

    public String getApnsText() {
        return this.apnsText;
    }

    public void setApnsText(String apnsText) {
        this.apnsText = apnsText;
    }

    public boolean getEnablePush() {
        return this.enablePush;
    }

    public void setEnablePush(boolean enablePush) {
        this.enablePush = enablePush;
    }

    public boolean getEnablePushNick() {
        return this.enablePushNick;
    }

    public void setEnablePushNick(boolean enablePushNick) {
        this.enablePushNick = enablePushNick;
    }

    public boolean getEnableUnreadCount() {
        return this.enableUnreadCount;
    }

    public void setEnableUnreadCount(boolean enableUnreadCount) {
        this.enableUnreadCount = enableUnreadCount;
    }

    public boolean getAntiSpamEnable() {
        return this.antiSpamEnable;
    }

    public void setAntiSpamEnable(boolean antiSpamEnable) {
        this.antiSpamEnable = antiSpamEnable;
    }

    public String getAntiSpamContent() {
        return this.antiSpamContent;
    }

    public void setAntiSpamContent(String antiSpamContent) {
        this.antiSpamContent = antiSpamContent;
    }

    public String getAntiSpamConfigId() {
        return this.antiSpamConfigId;
    }

    public void setAntiSpamConfigId(String antiSpamConfigId) {
        this.antiSpamConfigId = antiSpamConfigId;
    }

    public String getData() {
        return this.data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isMarkRead() {
        return this.isMarkRead;
    }

    public boolean isSendToOnlineUserOnly() {
        return this.sendToOnlineUserOnly;
    }

    public boolean isEnablePush() {
        return this.enablePush;
    }

    public boolean isEnablePushNick() {
        return this.enablePushNick;
    }

    public boolean isEnableUnreadCount() {
        return this.enableUnreadCount;
    }

    public boolean isAntiSpamEnable() {
        return this.antiSpamEnable;
    }

    public PushContentBean getPushContentBean() {
        return mPushContentBean;
    }

    public void setPushContentBean(PushContentBean mPushContentBean) {
        this.mPushContentBean = mPushContentBean;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the three DAO calls below start
        // throwing.
        myDao = daoSession != null ? daoSession.getNotificationBeanDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checked before the DAO is touched, so a detached entity fails with DaoException rather
        // than a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Runs through the same cached DAO, so it needs the same attached session as delete.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Acts on this object in place through the cached DAO; an entity with no session attached
        // never reaches this call.
        myDao.update(this);
    }


}
