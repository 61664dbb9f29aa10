package app.activity;

import java.util.Map;

public class ResultExtras extends BaseResult{

    private final Map<String, Object> extras;

    public ResultExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    /**
     * Returns null when no map was given or the key is absent.
     */
    public Object getExtra(String key) {
        return extras == null ? null : extras.get(key);
    }

}
