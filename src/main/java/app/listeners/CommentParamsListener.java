package app.listeners;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.c_2;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.LibraryListenerProvider;

import java.util.HashMap;
import java.util.Map;

import device.DeviceIdProvider;

/**
 * 公共请求参数
 */

public class CommentParamsListener implements LibraryListenerProvider.OnParamsListener {
    @Override
    public Map<String, String> getCommentParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "android");
        // The cast throws ClassCastException unless Utils.g() returns a MyApplication.
        params.put("channel", ((MyApplication) Utils.g()).getChannel());
        params.put("deviceId", DeviceIdProvider.getDeviceId(Utils.g()));
        params.put("version", c_2.A());
        return params;
    }
}
