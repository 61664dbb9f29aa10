/*
 * Carries eight fields between the attachment and its message data. The two string lists travel as
 * JSON arrays, and createTime travels as a long. parseData turns the arrays back into List<String>
 * with toJavaList, and packData puts the lists in as they are, so fastjson writes them as arrays
 * again. Every field has a setter, so an instance can be built and filled before sending.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * A card of the moment (topic post) a chat was started from.
 */
public class MessageMomentAttachment extends CustomAttachment {
    private String content;
    /**
     * A missing medalName or imgList stays null rather than becoming an empty list, so readers
     * must check for null.
     */
    private List<String> medalName;
    /**
     * Read with getLongValue, so a missing key gives 0. The value is stored as sent, without
     * conversion.
     */
    private long createTime;
    private String fromAccountId;
    private String toName;
    private String toAccountId;
    private List<String> imgList;
    private String topicId;

    public MessageMomentAttachment() {
        super(TYPE_MOMENT);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
        // getJSONArray gives null for a missing key, and the null check keeps toJavaList from
        // being called on it.
        JSONArray medalNameArray = data.getJSONArray("medalName");
        // toJavaList converts each element to a String. For example, ["a","b"] gives a two-item
        // list.
        medalName = medalNameArray == null ? null : medalNameArray.toJavaList(String.class);
        createTime = data.getLongValue("createTime");
        fromAccountId = data.getString("fromAccountId");
        toName = data.getString("toName");
        toAccountId = data.getString("toAccountId");
        JSONArray imgListArray = data.getJSONArray("imgList");
        imgList = imgListArray == null ? null : imgListArray.toJavaList(String.class);
        topicId = data.getString("topicId");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        // A null list is left out when written and reads back as null. An empty list writes [] and
        // reads back as an empty list.
        data.put("medalName", medalName);
        // createTime always writes a number, which is 0 when it was never set.
        data.put("createTime", createTime);
        data.put("fromAccountId", fromAccountId);
        data.put("toName", toName);
        data.put("toAccountId", toAccountId);
        data.put("imgList", imgList);
        data.put("topicId", topicId);
        return data;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getMedalName() {
        return medalName;
    }

    /**
     * The setters keep the list that is passed in, so later changes to that list show up in the
     * next toJson.
     */
    public void setMedalName(List<String> medalName) {
        this.medalName = medalName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId) {
        this.fromAccountId = fromAccountId;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getToAccountId() {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId) {
        this.toAccountId = toAccountId;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
