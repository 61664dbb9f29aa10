// Stand-in for the NetEase IM SDK (NIM): the result codes the stand-in answers with.
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_EXCEPTION = 1000;
    public static final int RES_UNLOGIN = 401;
    public static final int RES_ENONEXIST = 404;

    private ResponseCode() {
    }
}
