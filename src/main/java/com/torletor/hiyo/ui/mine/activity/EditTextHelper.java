/*
 * Limits numeric text boxes to at most two decimal places through a single enum instance.
 * limitTwoDecimalPlaces gives each box a text watcher that removes a third decimal digit and
 * prefixes a leading dot with 0. It also adds a focus listener that drops a trailing dot when the
 * box loses focus.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

public enum EditTextHelper {

    INSTANCE;
    private void attachListeners(@NonNull final EditText editText) {
        // 监听输入文本变化，确保最多输入两位小数
        editText.addTextChangedListener(new TextWatcher() {

            // Set in onTextChanged and read in afterTextChanged of the same edit; it is only
            // recomputed while the text contains a dot.
            public boolean tooManyDecimals;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 正在改变的时候，判断是否超过两位小数
                if (s.toString().contains(".")) {
                    // 判断小数位数是否大于等于3位
                    tooManyDecimals = s.length() - s.toString().lastIndexOf(".") >= 4;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 在这里进行最终的格式化
                if (s == null) return;
                // 如果超过2位小数的操作
                if (tooManyDecimals) {
                    // 截取最后一个字符，即应该截取的字符
                    editText.setText(s.toString().substring(0, s.toString().length() - 1));
                    // 重新设置一下索引到尾部
                    editText.setSelection(editText.getText().length());
                }
                // 如果以.开头（数字范围），应该拼接一个0
                if (s.toString().startsWith(".")) {
                    // Example: ".5" becomes "0.5". setText runs this watcher again on the new
                    // text.
                    editText.setText("0" + s);
                    editText.setSelection(editText.getText().length());
                }
            }
        });

        // 失去焦点时，去掉末尾的小数点
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                EditText focusedText = (EditText) v;
                // 失去焦点后，EditText有数据并且以.结尾说明没有小数位数，去掉这个小数点
                if (hasFocus == false && focusedText.getText() != null && focusedText.getText().toString().endsWith(".")) {
                    // Example: "12." becomes "12" when the box loses focus.
                    editText.setText(focusedText.getText().subSequence
                            (0, focusedText.getText().length() - 1));
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }
    /**
     * Takes varargs, so several boxes can be set up in one call; each box gets its own watcher and
     * its own flag.
     */
    public void limitTwoDecimalPlaces(@NonNull EditText... editText) {
        for (EditText et : editText) {
            attachListeners(et);
        }
    }
}
