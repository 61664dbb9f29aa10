/*
 * Callback contract for the imported push SDK. Register, unregister, push switching, alias and
 * tags each report through a pair of methods, one with a plain id or flag and one with the SDK's
 * status object; the rest cover message arrival, clicks, deletion and notification building.
 */
package push.callback;

import android.content.Context;

import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public interface MzPushCallback {

    public void onRegisterId(Context context, String pushId);

    public void onRegisterResult(Context context, RegisterStatus registerStatus);

    public void onUnRegisterResult(Context context, UnRegisterStatus unRegisterStatus);

    public void onPushStateChanged(Context context, boolean pushState);

    public void onUnRegisterId(Context context, String pushId);

    public void onSwitchResult(Context context, PushSwitchStatus pushSwitchStatus);

    /**
     * The only id callback that carries two values, the alias and its id.
     */
    public void onSubAliasId(Context context, String alias,String aliasId);

    public void onAliasResult(Context context, SubAliasStatus aliasStatus);

    public void onSubTagsId(Context context, String tagsId);

    public void onTagsResult(Context context, SubTagsStatus tagsStatus);

    public void onNotificationClicked(Context context, MzPushMessage mzPushMessage);

    public void onMessageArrived(Context context, MzPushMessage mzPushMessage);

    /**
     * The only member without a Context; it receives the notification builder itself.
     */
    public void onBuildNotification(PushNotificationBuilder pushNotificationBuilder);

    public void onNotificationDeleted(Context context, MzPushMessage mzPushMessage);

}
