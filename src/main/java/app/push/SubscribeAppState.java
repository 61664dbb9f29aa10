/*
 * Mutable bean extending BaseAppState with a code, title, url, enabled flag and level, each read
 * and written through a plain getter and setter. Until they are set, the numbers read 0, the
 * strings null and enabled false; no setter checks its input.
 */
package app.push;

public class SubscribeAppState extends BaseAppState {

    private int code;

    private String title;

    private String url;

    private boolean enabled;

    private int level;

    public int getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
