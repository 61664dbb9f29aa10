/*
 * Turns keyboard height reports into the bottom margin of EditInputPop's container, through the
 * LayoutParams held by KeyboardFocusListener.
 */
package com.torletor.hiyo.widget.popup;

import app.system.KeyboardPopup;

public class KeyboardMarginListener implements KeyboardPopup.KeyboardHeightListener {

    public final KeyboardFocusListener focusListener;

    public KeyboardMarginListener(KeyboardFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // Both branches end with the margin equal to the height. For example, 800 lifts the
        // container by 800, and 0 puts it back.
        if (height != 0) {
            focusListener.layoutParams.bottomMargin = height;
            focusListener.popup.ctContainer.setLayoutParams(focusListener.layoutParams);
        } else {
            focusListener.layoutParams.bottomMargin = 0;
            focusListener.popup.ctContainer.setLayoutParams(focusListener.layoutParams);
        }
    }
}
