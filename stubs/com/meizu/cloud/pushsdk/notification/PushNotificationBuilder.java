/*
 * Stand-in for Meizu's push SDK (notification.PushNotificationBuilder): the notification the
 * build callback receives.
 */
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
