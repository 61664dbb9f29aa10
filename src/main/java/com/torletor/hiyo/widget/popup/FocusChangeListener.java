/*
 * A focus listener on the popup's edit field that keeps a keyboard-height observer alive while the
 * field is focused. Gaining focus builds a KeyboardPopup on the activity decor view, feeds its
 * heights to an EditKeyboardHeightListener and stores it in the popup. Losing focus closes the
 * observer, resets both bottom margins, hides the soft keyboard and clears focus.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.system.KeyboardPopup;

public class FocusChangeListener implements View.OnFocusChangeListener {

    /**
     * The popup and both param objects are public so EditKeyboardHeightListener can change the
     * same margins.
     */
    public final CardEditInputPop pop;
    public final ConstraintLayout.LayoutParams editParams;
    public final ConstraintLayout.LayoutParams sendParams;

    public FocusChangeListener(CardEditInputPop pop, ConstraintLayout.LayoutParams editParams, ConstraintLayout.LayoutParams sendParams) {
        this.pop = pop;
        this.editParams = editParams;
        this.sendParams = sendParams;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            pop.editText.setFocusable(true);
            pop.editText.setFocusableInTouchMode(true);
            pop.editText.requestFocus();
            // The popup's context is cast to Activity, so the popup must be built from one. A new
            // observer replaces the stored reference on each focus gain.
            CardEditInputPop.setKeyboardHeightObserver(pop,
                    new KeyboardPopup((Activity) CardEditInputPop.getContext(pop))
                            .showOnDecorView().setListener(new EditKeyboardHeightListener(this)));
        } else {
            if (CardEditInputPop.getKeyboardHeightObserver(pop) != null
                    && CardEditInputPop.getKeyboardHeightObserver(pop).isShowing()) {
                CardEditInputPop.getKeyboardHeightObserver(pop).dismiss();
            }
            // Both margins are reset directly so the views drop back even though the observer has
            // just been closed.
            editParams.bottomMargin = 0;
            sendParams.bottomMargin = 0;
            pop.editText.setLayoutParams(editParams);
            pop.tvSend.setLayoutParams(sendParams);
            InputMethodManager imm = (InputMethodManager) CardEditInputPop.getContext(pop).getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(pop.editText.getWindowToken(), 0);
            pop.editText.clearFocus();
        }
    }
}
