/*
 * Keeps the end drawable always visible and turns a tap on it into clear-or-paste. Non-empty text
 * is cleared, and an empty field takes the first clipboard item as its text.
 */
package com.torletor.hiyo.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

/**
 * A ClearEditText whose end drawable also pastes: with text it clears the field, and when empty
 * it fills the field with the clipboard's text.
 */
public class ClearCopyEditText extends ClearEditText {

    public ClearCopyEditText(Context context) {
        super(context);
    }

    public ClearCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearCopyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isEndDrawableShown() {
        return true;
    }

    @Override
    protected void onEndDrawableClick() {
        if (length() > 0) {
            setText("");
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return;
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText turns a non-text item, such as a URI, into text. Leading and trailing
            // spaces are trimmed, and the cursor is placed at the end.
            CharSequence text = clip.getItemAt(0).coerceToText(getContext());
            if (text != null) {
                setText(text.toString().trim());
                setSelection(length());
            }
        }
    }
}
