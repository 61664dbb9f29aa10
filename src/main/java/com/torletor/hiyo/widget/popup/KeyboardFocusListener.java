/*
 * Handles focus changes on EditInputPop's text box. Gaining focus starts a KeyboardPopup on the
 * host Activity, whose height reports lift the container. Losing focus dismisses that
 * KeyboardPopup, resets the margin and hides the soft keyboard. It reaches the popup's private
 * state through EditInputPop's static accessors and shares layoutParams with
 * KeyboardMarginListener.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.system.KeyboardPopup;

public class KeyboardFocusListener implements View.OnFocusChangeListener {

    public final EditInputPop popup;
    public final ConstraintLayout.LayoutParams layoutParams;

    public KeyboardFocusListener(EditInputPop popup, ConstraintLayout.LayoutParams layoutParams) {
        this.popup = popup;
        this.layoutParams = layoutParams;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            popup.editText.setFocusable(true);
            popup.editText.setFocusableInTouchMode(true);
            popup.editText.requestFocus();

            // Each focus gain creates a new KeyboardPopup and stores it in the popup. The host
            // context must be an Activity for this cast.
            EditInputPop.setKeyboardPopup(popup, new KeyboardPopup((Activity) EditInputPop.getHostContext(popup)).showOnDecorView().setListener(new KeyboardMarginListener(this)));
        } else {
            if (EditInputPop.getKeyboardPopup(popup) != null && EditInputPop.getKeyboardPopup(popup).isShowing()) {
                EditInputPop.getKeyboardPopup(popup).dismiss();
            }
            // A zero margin puts the container back at the bottom once the keyboard is gone.
            layoutParams.bottomMargin = 0;
            popup.ctContainer.setLayoutParams(layoutParams);
            InputMethodManager inputMethodManager = (InputMethodManager)
                    EditInputPop.getHostContext(popup).getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(popup.editText.getWindowToken(), 0);
            popup.editText.clearFocus();
        }
    }
}
