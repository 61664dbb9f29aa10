// Stand-in for the NetEase IM SDK (NIM): the online status of the IM connection.
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID("invalid"),
    UNLOGIN("not logged in"),
    NET_BROKEN("network broken"),
    CONNECTING("connecting"),
    LOGINING("logging in"),
    LOGINED("logged in"),
    KICKOUT("kicked out"),
    FORBIDDEN("forbidden"),
    PWD_ERROR("wrong password");

    private final String desc;

    StatusCode(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    /** The states from which no new login starts by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == FORBIDDEN || this == PWD_ERROR;
    }
}
