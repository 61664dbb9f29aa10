/*
 * A four-character code entry built from one EditText and four boxes that mirror its text. Every
 * text change goes through the TextWatcher into updateCodeTexts, which copies each character into
 * its box, moves the highlight to the next empty box with updateDividers, and reports to the
 * InputListener through checkComplete. The EditText is limited to four characters. The listener
 * hears onSuccess at exactly four trimmed characters and onInputIncomplete otherwise. Callers read
 * the code with getPhoneCode and can raise the keyboard with showKeyboardDelayed.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.torletor.hiyo.R;

import util.Logger;

public class PhoneCode extends RelativeLayout {
    private Context context;
    private InputListener inputListener;
    private InputMethodManager inputMethodManager;

    private TextView codeText1, codeText2, codeText3, codeText4;
    private LinearLayout codeBox1, codeBox2, codeBox3, codeBox4;
    private View divider1, divider2, divider3, divider4;

    /**
     * The only real input; the four TextViews are display copies and are rewritten from it on each
     * change.
     */
    public EditText codeInput;

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }




    /**
     * Requests focus before asking the input method to show, so the keyboard targets codeInput.
     */
    private void showKeyboard() {
        codeInput.requestFocus();
        inputMethodManager.showSoftInput(codeInput, 0);
    }

    public void showKeyboardDelayed() {
        if (inputMethodManager == null || codeInput == null) {
            return;
        }
        // Does nothing if the input method service or the EditText is missing; otherwise it posts
        // the show 200 ms later on codeInput's queue.
        codeInput.postDelayed(() -> showKeyboard(), 200);
    }

    public void setOnInputListener(InputListener listener) {
        this.inputListener = listener;
    }

    /**
     * onSuccess fires at four characters and onInputIncomplete on every other change, so both can
     * fire many times during one entry.
     */
    public interface InputListener {
        void onSuccess(String code);
        void onInputIncomplete();
    }

    private void initView() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this view as root attaches the layout's views as children of this
        // RelativeLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.phone_code, this);

        // bindViews must run before addTextWatcher, which registers on codeInput.
        bindViews(rootView);
        addTextWatcher();
    }

    private void bindViews(View rootView) {
        codeBox1 = rootView.findViewById(R.id.ll_code1);
        codeBox2 = rootView.findViewById(R.id.ll_code2);
        codeBox3 = rootView.findViewById(R.id.ll_code3);
        codeBox4 = rootView.findViewById(R.id.ll_code4);

        codeText1 = rootView.findViewById(R.id.tv_code1);
        codeText2 = rootView.findViewById(R.id.tv_code2);
        codeText3 = rootView.findViewById(R.id.tv_code3);
        codeText4 = rootView.findViewById(R.id.tv_code4);

        codeInput = rootView.findViewById(R.id.et_code);

        divider1 = rootView.findViewById(R.id.v1);
        divider2 = rootView.findViewById(R.id.v2);
        divider3 = rootView.findViewById(R.id.v3);
        divider4 = rootView.findViewById(R.id.v4);

        // The filter caps typed or pasted text at four characters, one for each box.
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
    }

    private void addTextWatcher() {
        codeInput.addTextChangedListener(new TextWatcher() {
            @RequiresApi(api = 21)
            @Override
            public void afterTextChanged(Editable editable) {
                updateCodeTexts(editable);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    public boolean getEditHasFocus() {
        if (codeInput != null) {
            return codeInput.hasFocus();
        }
        return false;
    }

    public String getPhoneCode() {
        // Trimmed, so surrounding spaces do not count toward the four characters.
        return codeInput.getText().toString().trim();
    }

    public boolean focusInput() {
        return codeInput.requestFocus();
    }

    @RequiresApi(api = 21)
    public void clearInput() {
        // setText fires the watcher, which already blanks the boxes and calls checkComplete; the
        // calls below repeat that, so the listener gets onInputIncomplete twice for each clear.
        codeInput.setText("");
        codeText1.setText("");
        codeText2.setText("");
        codeText3.setText("");
        codeText4.setText("");
        updateDividers();
        checkComplete();
    }

    @RequiresApi(api = 21)
    private void updateCodeTexts(Editable editable) {
        String code1 = "", code2 = "", code3 = "", code4 = "";
        if (editable != null) {
            // Each box takes the character at its index in the trimmed text; for example, "38"
            // fills boxes 1 and 2 and blanks 3 and 4.
            String text = editable.toString().trim();
            if (text.length() >= 1) code1 = String.valueOf(text.charAt(0));
            if (text.length() >= 2) code2 = String.valueOf(text.charAt(1));
            if (text.length() >= 3) code3 = String.valueOf(text.charAt(2));
            if (text.length() >= 4) code4 = String.valueOf(text.charAt(3));
        }

        codeText1.setText(code1);
        codeText2.setText(code2);
        codeText3.setText(code3);
        codeText4.setText(code4);

        updateDividers();
        checkComplete();
    }

    private void updateDividers() {
        int defaultColor = Color.parseColor("#979797");
        int activeColor = ContextCompat.getColor(getContext(), R.color.black20); // 当前输入位的颜色

        // 重置所有下划线
        divider1.setBackgroundColor(defaultColor);
        divider2.setBackgroundColor(defaultColor);
        divider3.setBackgroundColor(defaultColor);
        divider4.setBackgroundColor(defaultColor);
        // Boxes are reset as well, so after the block below at most one box and one divider carry
        // the active style.
        codeBox1.setBackgroundResource(R.drawable.phone_bg_coner_default);
        codeBox2.setBackgroundResource(R.drawable.phone_bg_coner_default);
        codeBox3.setBackgroundResource(R.drawable.phone_bg_coner_default);
        codeBox4.setBackgroundResource(R.drawable.phone_bg_coner_default);

        // 获取当前输入内容
        Editable editable = codeInput.getText();
        if (editable == null) {
            divider1.setBackgroundColor(activeColor);
            // With no Editable, divider 1 is lit but box 1 keeps the default background.
            codeBox1.setBackgroundResource(R.drawable.phone_bg_coner_default);
        } else {
            String code = editable.toString().trim();
            // 逐层判断，实现逐个点亮
            if (code.length() == 0) {
                // The lit slot follows the text length: 0 lights box 1, 1 lights box 2, 2 lights
                // box 3, and lengths 3 and 4 both light box 4.
                divider1.setBackgroundColor(activeColor);
                codeBox1.setBackgroundResource(R.drawable.phone_cond_background);
            }
            if (code.length() == 1) {
                divider2.setBackgroundColor(activeColor);
                codeBox2.setBackgroundResource(R.drawable.phone_cond_background);
            }
            if (code.length() == 2) {
                divider3.setBackgroundColor(activeColor);
                codeBox3.setBackgroundResource(R.drawable.phone_cond_background);
            }
            if (code.length() >= 3) {
                divider4.setBackgroundColor(activeColor);
                codeBox4.setBackgroundResource(R.drawable.phone_cond_background);
            }
        }
    }

    private void checkComplete() {
        if (inputListener == null) return;

        Editable editable = codeInput.getText();
        if (!TextUtils.isEmpty(editable)) {
            String code = editable.toString().trim();
            // Length is checked after trimming, the same way getPhoneCode trims the value that
            // onSuccess receives.
            if (code.length() == 4) {
                Logger.log(code);
                inputListener.onSuccess(getPhoneCode());
                return;
            }
        }
        // Reached for empty text and for one to three characters.
        inputListener.onInputIncomplete();
    }
}
