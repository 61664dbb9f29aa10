/*
 * Reports an awake event by putting the package, event type and description into a string map and
 * handing that map to the dispatcher held by AwakeConfig. The config's report mode decides whether
 * the map goes to the local channel, the remote channel, both or neither. When no exception is
 * thrown, the stats channel receives the map in every case. Callers either dispatch on the calling
 * thread with reportAwake, or wrap the arguments in an AwakeReportJob and pass it to JobScheduler
 * with reportAsync.
 */
package app.push2;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import logging.PushLogger;

public class AwakeReporter {
    /**
     * Does nothing when context is null or awakePkg is empty. Any exception raised while building
     * or dispatching the map is logged and not rethrown.
     */
    private static void dispatchAwakeEvent(Context context, String awakePkg, int eventType, String description) {
        if (context != null && !TextUtils.isEmpty(awakePkg)) {
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("awake_info", awakePkg);
                params.put("event_type", String.valueOf(eventType));
                params.put("description", description);
                int reportMode = AwakeConfig.getInstance(context).getReportMode();
                // Mode 1 sends the map locally, mode 2 sends it remotely and mode 3 does both. Any
                // other mode sends it to neither, but the code still goes on to sendToStats below.
                if (reportMode == 1) {
                    sendToLocal(context, params);
                } else if (reportMode == 2) {
                    sendToRemote(context, params);
                } else if (reportMode == 3) {
                    sendToLocal(context, params);
                    sendToRemote(context, params);
                }
                sendToStats(context, params);
            } catch (Exception e) {
                PushLogger.logException(e);
            }
        }
    }

    /**
     * Each send helper reads the dispatcher from the config again and does nothing when no
     * dispatcher is set.
     */
    private static void sendToStats(Context context, HashMap<String, String> params) {
        AwakeDispatcher platform = AwakeConfig.getInstance(context).getDispatcher();
        if (platform != null) {
            platform.dispatchStats(context, params);
        }
    }

    private static void sendToLocal(Context context, HashMap<String, String> params) {
        AwakeDispatcher platform = AwakeConfig.getInstance(context).getDispatcher();
        if (platform != null) {
            platform.dispatchLocal(context, params);
        }
    }

    private static void sendToRemote(Context context, HashMap<String, String> params) {
        AwakeDispatcher platform = AwakeConfig.getInstance(context).getDispatcher();
        if (platform != null) {
            platform.dispatchRemote(context, params);
        }
    }

    public static void reportAsync(Context context, String awakePkg, int eventType, String description) {
        JobScheduler.getInstance(context).execute(new AwakeReportJob(context, awakePkg, eventType, description));
    }

    public static void reportAwake(Context context, String awakePkg, int eventType, String description) {
        dispatchAwakeEvent(context, awakePkg, eventType, description);
    }
}
