/*
 * Adapts PhoneCode's single callback type to the two listener interfaces the screens use, wrapping
 * each listener in a PhoneCode.InputListener that forwards onSuccess and onInputIncomplete in that
 * listener's own terms. The OnInputListener flavour narrows the incomplete events down to those
 * that leave the field empty. The public editText field exposes PhoneCode's codeInput so callers
 * can reach the EditText directly, and clearCode passes on to clearInput.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The login and unregister code entry: PhoneCode's four boxes over one EditText, reporting the
 * code through the listener flavour each screen uses.
 */
public class VerificationCodeInputView extends PhoneCode {
    /**
     * The EditText that holds the typed code.
     */
    public EditText editText;

    public VerificationCodeInputView(Context context) {
        super(context);
        // codeInput comes from PhoneCode, so it is read only after super returns; the two-argument
        // constructor does the same.
        editText = codeInput;
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = codeInput;
    }

    /**
     * onInputComplete gets the code once all four characters are in; onInputIncomplete follows
     * every other change.
     */
    public void setOnInputListener(final InputListener listener) {
        super.setOnInputListener(listener == null ? null : new PhoneCode.InputListener() {
            @Override
            public void onSuccess(String code) {
                listener.onInputComplete(code);
            }

            @Override
            public void onInputIncomplete() {
                listener.onInputIncomplete();
            }
        });
    }

    /**
     * onInputCompleted gets the code once all four characters are in; onInputCleared follows a
     * change that leaves the field empty.
     */
    public void setOnInputListener(final OnInputListener listener) {
        super.setOnInputListener(listener == null ? null : new PhoneCode.InputListener() {
            @Override
            public void onSuccess(String code) {
                listener.onInputCompleted(code);
            }

            @Override
            public void onInputIncomplete() {
                // The callback carries no text, so the field itself is read: deleting one of three
                // characters stays silent, while deleting the last one calls onInputCleared.
                if (TextUtils.isEmpty(codeInput.getText())) {
                    listener.onInputCleared();
                }
            }
        });
    }

    public void clearCode() {
        clearInput();
    }

    public interface InputListener {
        void onInputComplete(String code);

        void onInputIncomplete();
    }

    public interface OnInputListener {
        void onInputCompleted(String code);

        void onInputCleared();
    }
}
