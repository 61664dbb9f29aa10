/*
 * Lifts the popup's edit field and send button above the soft keyboard by setting the reported
 * keyboard height as both views' bottom margin. A height of 0 drops them back with zero margins.
 */
package com.torletor.hiyo.widget.popup;

import app.system.KeyboardPopup;

public class EditKeyboardHeightListener implements KeyboardPopup.KeyboardHeightListener {

    private final FocusChangeListener focusListener;

    public EditKeyboardHeightListener(FocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        //根据键盘高度调整底部边距
        if (height != 0) {
            // These are the param objects shared through FocusChangeListener, and setLayoutParams
            // reapplies them. For example, a height of 720 gives both views a bottom margin of
            // 720.
            this.focusListener.editParams.bottomMargin = height;
            this.focusListener.sendParams.bottomMargin = height;
            this.focusListener.pop.editText.setLayoutParams(this.focusListener.editParams);
        } else {
            this.focusListener.editParams.bottomMargin = 0;
            this.focusListener.sendParams.bottomMargin = 0;
            this.focusListener.pop.editText.setLayoutParams(this.focusListener.editParams);
        }
        this.focusListener.pop.tvSend.setLayoutParams(this.focusListener.sendParams);
    }
}
