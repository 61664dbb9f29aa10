/*
 * Stand-in for Baidu's face liveness SDK (utils.Base64Utils): Base64 through the platform.
 */
package com.baidu.idl.face.platform.utils;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }
}
