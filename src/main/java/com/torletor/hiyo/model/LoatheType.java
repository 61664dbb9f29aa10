/*
 * Empty Serializable base type that adds no fields or methods.
 */
package com.torletor.hiyo.model;

import java.io.Serializable;

public class LoatheType implements Serializable {
}
