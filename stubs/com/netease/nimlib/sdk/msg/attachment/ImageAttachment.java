// Stand-in for the NetEase IM SDK (NIM): a picture sent as a file.
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageAttachment extends FileAttachment {
    private int width;
    private int height;

    public ImageAttachment() {
    }

    public ImageAttachment(String attach) {
        super(attach);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected JSONObject save(boolean send) {
        JSONObject json = super.save(send);
        try {
            json.put("w", width);
            json.put("h", height);
        } catch (JSONException e) {
            // plain values
        }
        return json;
    }

    @Override
    protected void load(JSONObject json) {
        super.load(json);
        width = json.optInt("w");
        height = json.optInt("h");
    }
}
