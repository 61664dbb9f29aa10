/*
 * Edits a free-text signature of up to 300 characters and returns it to the caller under
 * "signatureEdit". The starting text comes from the "personalSignature" extra, and a counter shows
 * the typed length against the limit. The close button asks whether to save when the text differs
 * from the starting text; otherwise it closes at once.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import text.TextBuilder;

import butterknife.BindView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;

import app.common.ZodiacUtils;

public class EditSignatureActivity extends BaseCustomActivity{
    @BindView(R.id.tv_signature_save)
    public TextView tvSave;
    @BindView(R.id.iv_signature_close)
    public ImageView ivClose;
    @BindView(R.id.et_signature)
    public EditText etDetail;
    @BindView(R.id.tv_signature_number)
    public TextView tvInputNumber;
    /**
     * Starting text, replaced by the intent extra, which can be null; hence the null branch in
     * onCloseClick.
     */
    public String originalSignature = "";

    /**
     * Used by both the input's LengthFilter and the counter text, so the two show the same limit.
     */
    private int maxLength = 300;

    private void onCloseClick(View view){
        // With a starting signature, closing is silent only when the text matches it exactly; with
        // none, only when the box is empty.
        if (originalSignature != null ? originalSignature.equals(etDetail.getText().toString()) : TextUtils.isEmpty(etDetail.getText().toString())) {
            finish();
        }else{
            showSaveDialog();
        }
    }

    private void onSaveClick(View view){
        // Saves whatever is in the box, even when it is unchanged or empty.
        Intent intent = new Intent();
        intent.putExtra("signatureEdit",etDetail.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateNumberText(Editable s) {

        if (TextUtils.isEmpty(s)) {
            tvInputNumber.setText(TextBuilder.of("0/").append(maxLength).toString());
        } else {
            // The count is of the trimmed text, so "  ab " shows 2/300 though the filter counts
            // all 5 characters.
            int length = s.toString().trim().length();
            tvInputNumber.setText(length + "/" + maxLength);
        }
    }
    /**
     * Cancel closes without a result; save returns the current text the same way onSaveClick does.
     */
    private void showSaveDialog() {
        LeftAndRightPop pop = new LeftAndRightPop(this);
        pop.setContentText("是否保存更改？");
        pop.setCancelText("取消");
        pop.setEnsureText("保存");
        pop.showPopupWindow();
        pop.setListener(new LeftAndRightPop.LeftAndRightListener() {
            @Override
            public void onCancel() {
                pop.dismiss();
                finish();
            }

            @Override
            public void onEnsure() {
                pop.dismiss();
                Intent intent = new Intent();
                intent.putExtra("signatureEdit",etDetail.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_signature;
    }

    @Override
    public void initView() {
        // The filter caps edits at maxLength characters, pasted text included.
        etDetail.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        updateNumberText(etDetail.getText());
    }

    @Override
    public void initListener() {
        originalSignature = getIntent().getStringExtra("personalSignature");
        // Puts the cursor at the end so typing continues the existing text.
        if (!TextUtils.isEmpty(originalSignature)) {
            etDetail.setText(originalSignature);
            etDetail.setSelection(etDetail.getText().length());
        }
    }

    @Override
    public void initData() {
        etDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the counter in step with every edit, including setText calls made after
                // this watcher is added.
                updateNumberText(editable);
            }
        });

        // Focuses the box and asks for the keyboard; the resize mode shrinks the window so content
        // is laid out above the keyboard.
        etDetail.setFocusable(true);
        etDetail.setFocusableInTouchMode(true);
        etDetail.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.showSoftInput(etDetail, 1);

        ZodiacUtils.expandTouchArea(ivClose, 20);
        ivClose.setOnClickListener(this::onCloseClick);
        tvSave.setOnClickListener(this::onSaveClick);
    }
}
