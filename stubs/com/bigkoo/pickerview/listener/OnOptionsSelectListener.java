/*
 * Stand-in for Android-PickerView (listener.OnOptionsSelectListener): the chosen option of each
 * of the picker's (up to three) wheels.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
