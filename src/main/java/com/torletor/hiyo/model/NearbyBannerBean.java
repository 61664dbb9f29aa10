/*
 * Serializable type with no fields or methods, so instances carry no state.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class NearbyBannerBean implements Serializable {

}
