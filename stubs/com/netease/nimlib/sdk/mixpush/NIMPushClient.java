// Stand-in for the NetEase IM SDK (NIM): keeps the app's third-party push handler.
package com.netease.nimlib.sdk.mixpush;

public class NIMPushClient {
    private static MixPushMessageHandler handler;

    public static void registerMixPushMessageHandler(MixPushMessageHandler messageHandler) {
        // The handler is only stored and nothing in this stub reads it again, whereas the NIM SDK
        // calls its onNotificationClicked when a third-party push notification is tapped.
        handler = messageHandler;
    }
}
