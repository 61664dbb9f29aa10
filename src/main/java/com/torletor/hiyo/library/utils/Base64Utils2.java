/*
 * Converts strings to and from Base64 using their UTF-8 bytes, with NO_WRAP so that encoded output
 * has no line breaks.
 */
package com.torletor.hiyo.library.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils2 {
    public Base64Utils2() {
    }

    public static String decode(String string) throws UnsupportedEncodingException {

        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(string, Base64.NO_WRAP), "utf-8");
    }

    public static String encode(String string) throws UnsupportedEncodingException {

        return Base64.encodeToString(string.getBytes("utf-8"), Base64.NO_WRAP);
    }


}
