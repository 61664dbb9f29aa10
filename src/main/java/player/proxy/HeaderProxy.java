/*
 * Supplies extra request headers to the video cache by returning one shared static map for every
 * URL and ignoring the url argument. The map itself is returned rather than a copy, so later
 * entries show up in later requests.
 */
package player.proxy;

import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.util.HashMap;
import java.util.Map;

import com.danikula.videocache.headers.HeaderInjector;

public class HeaderProxy implements HeaderInjector {
    public static final Map<String, String> headers = new HashMap<>();

    @Override
    public Map<String, String> addHeaders(String url) {
        Debuger.printfLog("****** proxy addHeaders ****** " + headers.size());
        return headers;
    }
}
