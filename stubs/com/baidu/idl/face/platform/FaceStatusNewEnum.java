/*
 * Stand-in for Baidu's face liveness SDK (FaceStatusNewEnum): how a liveness check ended.
 */
package com.baidu.idl.face.platform;

public enum FaceStatusNewEnum {
    OK,
    DetectRemindCodeTimeout,
    FaceLivenessActionCodeTimeout
}
