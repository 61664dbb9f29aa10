/*
 * An empty serializable type; instances hold no data and add no behavior.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class WxPageInfoBean implements Serializable {

}
