/*
 * Stand-in for Meizu's push SDK (handler.MzPushMessage): a push message, as the callbacks receive it.
 */
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
}
