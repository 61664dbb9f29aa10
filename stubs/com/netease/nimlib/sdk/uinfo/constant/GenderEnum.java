// Stand-in for the NetEase IM SDK (NIM): a user's gender.
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    /**
     * The SDK returns this number through getValue(); this stub has no getter for it.
     */
    private final int value;

    GenderEnum(int value) {
        this.value = value;
    }
}
