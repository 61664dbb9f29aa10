// Stand-in for the NetEase IM SDK (NIM): the texts the SDK shows in notifications.
package com.netease.nimlib.sdk;

/**
 * Empty here, unlike the SDK's class, which holds the notification texts as fields.
 */
public class NimStrings {
}
