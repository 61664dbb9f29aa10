// Stand-in for the NetEase IM SDK (NIM): a command sent to a session that is not kept as a
// message.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public class CustomNotification implements Serializable {
    private String sessionId;
    private SessionTypeEnum sessionType;
    private String fromAccount;
    private long time;
    private String content;
    /**
     * The SDK has setApnsText, setPushPayload and an anti-spam setter, but this stub has none, so
     * these three getters always give null.
     */
    private String apnsText;
    private Map<String, Object> pushPayload;
    private boolean sendToOnlineUserOnly = true;
    private CustomNotificationConfig config;
    private NIMAntiSpamOption antiSpamOption;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionType) {
        this.sessionType = sessionType;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getApnsText() {
        return apnsText;
    }

    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    public boolean isSendToOnlineUserOnly() {
        return sendToOnlineUserOnly;
    }

    public void setSendToOnlineUserOnly(boolean sendToOnlineUserOnly) {
        this.sendToOnlineUserOnly = sendToOnlineUserOnly;
    }

    public CustomNotificationConfig getConfig() {
        return config;
    }

    public void setConfig(CustomNotificationConfig config) {
        this.config = config;
    }

    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }
}
