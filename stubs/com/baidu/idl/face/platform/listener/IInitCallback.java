/*
 * Stand-in for Baidu's face liveness SDK (listener.IInitCallback).
 */
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {

    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
