/*
 * Stand-in for Meizu's push SDK (platform.message.PushSwitchStatus): the result of a push-platform call, as
 * the callbacks receive it.
 */
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
