/*
 * An empty serializable type with no fields or methods of its own.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class WxInfoBean implements Serializable {

}
