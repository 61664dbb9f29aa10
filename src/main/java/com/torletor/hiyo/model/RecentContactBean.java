/*
 * An empty Serializable model class that declares no fields or methods.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class RecentContactBean implements Serializable {

}
