/*
 * Wraps a single VMsgResBean, held by reference through one get/set pair, which is null until set.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class ConsumeResBean implements Serializable {

    private VMsgResBean vmessageRes;

    public VMsgResBean getVmessageRes() {
        return vmessageRes;
    }

    public void setVmessageRes(VMsgResBean vmessageRes) {
        this.vmessageRes = vmessageRes;
    }
}
