/*
 * Moves six fields between the attachment and its message data. All are strings except
 * viewVxStatus, which is read with getIntValue, so a missing value is 0. The instance is read-only
 * after parsing.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * A WeChat id the sender shares.
 */
public class SendWeChatAttachment extends CustomAttachment {
    private String fromAccountId;
    /**
     * The JSON key is exactly "vMsgNum", and parseData and packData must keep that spelling.
     */
    private String vMsgNum;
    private String title;
    private String remark;
    private int viewVxStatus;
    /**
     * showType is kept as a string and is not checked against any set of values.
     */
    private String showType;

    public SendWeChatAttachment() {
        super(TYPE_SEND_WECHAT);
    }

    @Override
    protected void parseData(JSONObject data) {
        fromAccountId = data.getString("fromAccountId");
        vMsgNum = data.getString("vMsgNum");
        title = data.getString("title");
        remark = data.getString("remark");
        viewVxStatus = data.getIntValue("viewVxStatus");
        showType = data.getString("showType");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("fromAccountId", fromAccountId);
        data.put("vMsgNum", vMsgNum);
        data.put("title", title);
        data.put("remark", remark);
        data.put("viewVxStatus", viewVxStatus);
        data.put("showType", showType);
        return data;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getvMsgNum() {
        return vMsgNum;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public int getViewVxStatus() {
        return viewVxStatus;
    }

    public String getShowType() {
        return showType;
    }
}
