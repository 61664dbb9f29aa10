/*
 * Stand-in for AndroidAutoSize (me.jessyan.autosize.internal.CancelAdapt): an activity or fragment
 * that implements it is left out of screen adaptation.
 */
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
