/*
 * The IM SDK asks this provider for each outgoing message's push text and payload; setPushContent
 * or updateContent store the avatar URL, which every later payload carries until it is replaced.
 */
package app.session;

import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives outgoing messages their push text and payload. The screens hand it the logged-in user's
 * avatar, which the payload carries so a receiver can show who wrote.
 */
public class CustomPushHandler implements CustomPushContentProvider {

    private String avatarUrl;

    public void setPushContent(String content) {
        avatarUrl = content;
    }

    public void updateContent(String content) {
        setPushContent(content);
    }

    @Override
    public String getPushContent(IMMessage message) {
        // The push text is the message's own text content.
        return message.getContent();
    }

    @Override
    public Map<String, Object> getPushPayload(IMMessage message) {
        Map<String, Object> payload = new HashMap<>();
        // Without an avatar the payload is an empty map rather than null.
        if (avatarUrl != null) {
            payload.put("avatarGif", avatarUrl);
        }
        return payload;
    }
}
