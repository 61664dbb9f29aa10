/*
 * The three ways of delivering one awake report. Each method takes a context and the report's
 * fields as string pairs.
 */
package app.push2;

import android.content.Context;

import java.util.HashMap;

/**
 * Delivers an awake report to the statistics, to the local log, or to the push server.
 */
public interface AwakeDispatcher {
    void dispatchStats(Context context, HashMap<String, String> params);

    void dispatchLocal(Context context, HashMap<String, String> params);

    void dispatchRemote(Context context, HashMap<String, String> params);
}
