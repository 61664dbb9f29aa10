/*
 * An EditText that tells a KeyBoardHideListener when Back is released while it holds focus, before
 * the input method handles the key.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class ListenerEditText extends AppCompatEditText {

    /**
     * Public, so it can also be set directly; when it is null, no one is notified.
     */
    public KeyBoardHideListener keyBoardHideListener;

    public ListenerEditText(Context context) {
        super(context);
    }

    public ListenerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the up action matches, so one press notifies once; returning false leaves the event
        // to the input method and normal dispatch.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // 监听到返回键点击
            if (keyBoardHideListener!=null){
                keyBoardHideListener.onKeyBackPressed(keyCode, event);
            }
            return false;
        } else {
            return super.onKeyPreIme(keyCode, event);
        }
    }

    public void setOnKeyBoardHideListener(KeyBoardHideListener keyBoardHideListener) {
        this.keyBoardHideListener = keyBoardHideListener;
    }

    public interface KeyBoardHideListener {

        void onKeyBackPressed(int keyCode, KeyEvent event);
    }
}
