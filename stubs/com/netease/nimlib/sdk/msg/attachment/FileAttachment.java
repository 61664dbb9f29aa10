// Stand-in for the NetEase IM SDK (NIM): an attachment that is a file (local path and/or url).
package com.netease.nimlib.sdk.msg.attachment;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public FileAttachment(String attach) {
        try {
            load(new JSONObject(attach));
        } catch (JSONException e) {
            // not JSON: nothing to read
        }
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
        if (TextUtils.isEmpty(extension) && path != null && path.lastIndexOf('.') > 0) {
            extension = path.substring(path.lastIndexOf('.') + 1);
        }
    }

    /** A thumbnail is kept where the file itself is, when there is a local file. */
    public String getThumbPath() {
        return path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /** Writes the file fields; the local path only when the JSON stays on this device. */
    protected JSONObject save(boolean send) {
        JSONObject json = new JSONObject();
        try {
            if (!send && !TextUtils.isEmpty(path)) {
                json.put("path", path);
            }
            if (!TextUtils.isEmpty(md5)) {
                json.put("md5", md5);
            }
            if (!TextUtils.isEmpty(url)) {
                json.put("url", url);
            }
            if (!TextUtils.isEmpty(displayName)) {
                json.put("name", displayName);
            }
            if (!TextUtils.isEmpty(extension)) {
                json.put("ext", extension);
            }
            json.put("size", size);
        } catch (JSONException e) {
            // keys and values are plain
        }
        return json;
    }

    protected void load(JSONObject json) {
        path = json.optString("path", null);
        md5 = json.optString("md5", null);
        url = json.optString("url", null);
        displayName = json.optString("name", null);
        extension = json.optString("ext", null);
        size = json.optLong("size");
    }

    @Override
    public String toJson(boolean send) {
        return save(send).toString();
    }
}
