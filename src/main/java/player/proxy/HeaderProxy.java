package player.proxy;

import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.util.HashMap;
import java.util.Map;

import y4.b_2;

public class HeaderProxy implements b_2 {
    public static final Map<String, String> headers = new HashMap<>();

    /**
     * Ignores the argument and returns the same shared mutable map, so edits to headers reach
     * later calls.
     */
    @Override
    public Map<String, String> a(String s) {
        Debuger.printfLog("****** proxy addHeaders ****** " + headers.size());
        return headers;
    }
}
