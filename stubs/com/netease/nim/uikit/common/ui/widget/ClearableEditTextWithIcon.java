// Stand-in for the NetEase IM UI kit: an input box that reports its text as it changes and
// empties itself when its right-hand drawable (the clear icon) is tapped.
package com.netease.nim.uikit.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ClearableEditTextWithIcon extends AppCompatEditText {
    public interface TextChangeListener {
        void textChange(String str);
    }

    private TextChangeListener textChangeListener;

    public ClearableEditTextWithIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (textChangeListener != null) {
                    textChangeListener.textChange(s.toString());
                }
            }
        });
    }

    public void setTextChangeListener(TextChangeListener listener) {
        textChangeListener = listener;
    }

    /** The text typed, without surrounding blanks. */
    public String getInputText() {
        return getText() == null ? "" : getText().toString().trim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In this stub the clear icon must come from the layout's right drawable and stays shown
        // on empty text, while the kit's widget adds its own icon only while there is text.
        Drawable clear = getCompoundDrawables()[2];
        if (clear != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
