package app.push2;

import android.content.Context;

import com.xiaomi.push.StatEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a statistics event from its JSON text ({"type": n, "content": "..."}); text that is not
 * such an object is kept whole as the content of an event of type 0.
 */
public final class StatEventParser {

    private StatEventParser() {
    }

    /**
     * Missing keys give type 0 and empty content, as does a non-numeric type; "hello" is not JSON
     * and gives an event of type 0 with content "hello".
     */
    public static StatEvent parse(Context context, String text) {
        try {
            JSONObject json = new JSONObject(text);
            return new StatEvent(json.optInt("type", 0), json.optString("content", ""));
        } catch (JSONException e) {
            return new StatEvent(0, text);
        }
    }
}
