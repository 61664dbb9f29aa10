/*
 * Commits an editor with apply, which updates memory at once and writes to disk asynchronously.
 */
package app.push2;

import android.content.SharedPreferences;

/**
 * Writes preference edits in the background.
 */
public final class SharedPrefsCompat {

    private SharedPrefsCompat() {
    }

    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
