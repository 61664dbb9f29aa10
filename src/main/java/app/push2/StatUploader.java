/*
 * Contract for sending the recorded statistics, given only a context.
 */
package app.push2;

import android.content.Context;

/**
 * Sends the recorded statistics.
 */
public interface StatUploader {
    void upload(Context context);
}
