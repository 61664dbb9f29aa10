/*
 * Stand-in for Xiaomi's push SDK (its online-config keys, which the SDK ships under an obfuscated
 * name): each switch with the numeric key it is stored under.
 */
package com.xiaomi.push;

public enum ConfigKey {
    StatDataSwitch(1);

    private final int value;

    ConfigKey(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
