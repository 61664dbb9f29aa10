/*
 * Receives the outcome of reporting one statistics event, with a message and the event.
 */
package app.push2;

import android.content.Context;

/**
 * Told how reporting an event went.
 */
public interface StatCallback {
    void onSuccess(Context context, String message, String event);

    void onFailure(Context context, String message, String event);
}
