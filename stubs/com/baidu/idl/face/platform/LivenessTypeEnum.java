/*
 * Stand-in for Baidu's face liveness SDK (LivenessTypeEnum): the actions a liveness check asks for.
 */
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye
}
