/*
 * Maps a card's fields to and from the message data. fastjson's bean mapping turns the
 * contactInfos array into ContactInfosBean objects. Only showStates can be changed after parsing;
 * the other fields are read-only.
 */
package com.torletor.hiyo.nimkit.extension;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torletor.hiyo.model.ContactInfosBean;

import java.util.List;

/**
 * The sender's card: picture, photo count and contacts, hidden from the receiver until unlocked.
 */
public class MyCardAttachment extends CustomAttachment {
    private String fromAccountId;
    private String img;
    private int photoNum;
    private int showStates;
    /**
     * fastjson matches each element's JSON keys to ContactInfosBean's properties by name.
     */
    private List<ContactInfosBean> contactInfos;

    public MyCardAttachment() {
        super(TYPE_MY_CARD);
    }

    @Override
    protected void parseData(JSONObject data) {
        fromAccountId = data.getString("fromAccountId");
        img = data.getString("img");
        // Both numbers use getIntValue, so a missing key reads as 0.
        photoNum = data.getIntValue("photoNum");
        showStates = data.getIntValue("showStates");
        JSONArray contactInfosArray = data.getJSONArray("contactInfos");
        // A missing array leaves contactInfos null, not empty.
        contactInfos = contactInfosArray == null ? null : contactInfosArray.toJavaList(ContactInfosBean.class);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("fromAccountId", fromAccountId);
        data.put("img", img);
        data.put("photoNum", photoNum);
        data.put("showStates", showStates);
        // The beans go in as objects, and fastjson serializes them as nested objects when the data
        // is written out.
        data.put("contactInfos", contactInfos);
        return data;
    }

    public String getFromAccountId() {
        return fromAccountId;
    }

    public String getImg() {
        return img;
    }

    public int getPhotoNum() {
        return photoNum;
    }

    public int getShowStates() {
        return showStates;
    }

    public void setShowStates(int showStates) {
        this.showStates = showStates;
    }

    public List<ContactInfosBean> getContactInfos() {
        return contactInfos;
    }
}
