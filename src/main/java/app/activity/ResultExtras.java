/*
 * Effect that wraps a map of extras looked up by key.
 */
package app.activity;

import java.util.Map;

import com.qmuiteam.qmui.arch.effect.Effect;

public class ResultExtras extends Effect {

    private final Map<String, Object> extras;

    public ResultExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Returns null both for a missing key and when the map itself is null.
     */
    public Object getExtra(String key) {
        return extras == null ? null : extras.get(key);
    }

}
