/*
 * Takes the right (or end) compound drawable from the layout and shows it through
 * updateEndDrawable only when isEndDrawableShown allows. The focus listener and the text watcher
 * repeat that check on each change. A touch released over the drawable's column calls
 * onEndDrawableClick instead of the normal handling. Subclasses change when the drawable shows,
 * and what a tap does, by overriding those two methods.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText whose right-hand drawable clears the text. The drawable is the one set as
 * drawableRight/drawableEnd in the layout; it shows only while the field has focus and text.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private boolean hasFocus;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right drawable; when none is set, the end drawable from
        // getCompoundDrawablesRelative is used instead.
        clearDrawable = drawables[2];
        if (clearDrawable == null) {
            clearDrawable = getCompoundDrawablesRelative()[2];
        }
        // setCompoundDrawables needs drawables that already have bounds, so a drawable without
        // bounds gets its intrinsic size here.
        if (clearDrawable != null && clearDrawable.getBounds().isEmpty()) {
            clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        }
        // A listener set later through setOnFocusChangeListener would replace this one, and the
        // drawable would then stop following focus.
        setOnFocusChangeListener((v, focus) -> {
            hasFocus = focus;
            updateEndDrawable();
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateEndDrawable();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // This runs during construction, so a subclass's override of isEndDrawableShown is called
        // before that subclass's own fields are initialised.
        updateEndDrawable();
    }

    /**
     * Whether the end drawable is shown now; ClearEditText shows it for clearing only.
     */
    protected boolean isEndDrawableShown() {
        return hasFocus && length() > 0;
    }

    /**
     * Called when the shown end drawable is tapped.
     */
    protected void onEndDrawableClick() {
        setText("");
    }

    protected void updateEndDrawable() {
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Only the end slot changes; the start, top and bottom drawables are passed back as they
        // are.
        setCompoundDrawables(drawables[0], drawables[1], isEndDrawableShown() ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The hit area runs from where the total right padding begins (drawable plus its
            // padding) to the plain right padding, which is the drawable's column. Only the
            // horizontal position is tested.
            int left = getWidth() - getTotalPaddingRight();
            int right = getWidth() - getPaddingRight();
            if (event.getX() >= left && event.getX() <= right) {
                onEndDrawableClick();
                // The release is consumed and not passed on to the EditText.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
