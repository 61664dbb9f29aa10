/*
 * The reply fields are public and mutable, so deserializers can fill them directly; isSuccess is
 * the only logic.
 */
package com.torletor.hiyo.library.http;

import java.io.Serializable;

/**
 * The backend's reply envelope: {"code":100,"msg":"...","data":...}. Code 100 means success;
 * any other code goes to ExceptionUtils.serviceException with msg.
 */
public class ResultResponse<T> implements Serializable {

    public Integer code;
    public String msg;
    public T data;

    public ResultResponse() {
    }

    public ResultResponse(Integer code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        // code is an Integer so it can be missing: null counts as failure instead of throwing on
        // unboxing, and == 100 unboxes only after the null check.
        return code != null && code == 100;
    }
}
