/*
 * Base class for objects that build a server URL from a context, a type string and a list of
 * HostEntry. Each object carries a version number fixed at construction. isAvailable returns true
 * unless a subclass overrides it.
 */
package app.push2;

import android.content.Context;

import java.net.MalformedURLException;
import java.util.List;

public abstract class ServerUrlProvider {
    private int version;

    public ServerUrlProvider(int version) {
        this.version = version;
    }

    public int getVersion() {
        return this.version;
    }
    public boolean isAvailable(Context context, String type, List<HostEntry> list) {
        return true;
    }
    /**
     * Subclasses may throw MalformedURLException when they cannot form the URL.
     */
    public abstract String buildUrl(Context context, String type, List<HostEntry> list) throws MalformedURLException;
}
