// Stand-in for the NetEase IM SDK (NIM): reads an FCM launch intent. No push service runs here;
// an intent is taken as FCM's when it carries FCM's message id extra, and its extras are the
// payload.
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class MixPushServiceImpl implements MixPushService {
    private static final String FCM_MESSAGE_ID = "google.message_id";
    private static final MixPushServiceImpl INSTANCE = new MixPushServiceImpl();

    public static MixPushServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isFCMIntent(Intent intent) {
        return intent != null && intent.hasExtra(FCM_MESSAGE_ID);
    }

    @Override
    public String parseFCMPayload(Intent intent) {
        if (!isFCMIntent(intent)) {
            return null;
        }
        Bundle extras = intent.getExtras();
        JSONObject json = new JSONObject();
        for (String key : extras.keySet()) {
            try {
                json.put(key, String.valueOf(extras.get(key)));
            } catch (JSONException e) {
                // keys are plain strings; nothing to skip
            }
        }
        return json.toString();
    }
}
