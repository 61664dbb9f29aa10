// Stand-in for the NetEase IM SDK (NIM): the texts the SDK shows in notifications.
package com.netease.nimlib.sdk;

public class NimStrings {
    public String status_bar_multi_messages_incoming = "%d messages";
    public String status_bar_image_message = "[Image]";
    public String status_bar_location_message = "[Location]";
    public String status_bar_hidden_message_content = "You have a new message";
}
