/*
 * Supplies the common parameters attached to requests: the platform, the channel taken from the
 * application, a device id and the app version name.
 */
package app.listeners;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.LibraryListenerProvider;

import java.util.HashMap;
import java.util.Map;

import device.DeviceIdHelper;

/**
 * 公共请求参数
 */

public class CommentParamsListener implements LibraryListenerProvider.OnParamsListener {
    @Override
    public Map<String, String> getCommentParams() {
        // A new map is built on every call, so a caller can change the returned map without
        // touching later requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("platform", "android");
        // The cast throws ClassCastException unless Utils.getApp() returns a MyApplication.
        params.put("channel", ((MyApplication) Utils.getApp()).getChannel());
        params.put("deviceId", DeviceIdHelper.getDeviceId(Utils.getApp()));
        params.put("version", AppUtils.getAppVersionName());
        return params;
    }
}
