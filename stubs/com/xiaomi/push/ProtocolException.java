/*
 * Stand-in for Xiaomi's push SDK (its protocol exception, which the SDK ships under an obfuscated
 * name): thrown when encoded data can't be read.
 */
package com.xiaomi.push;

public class ProtocolException extends Exception {

    public ProtocolException(String message) {
        super(message);
    }
}
