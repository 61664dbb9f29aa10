/*
 * Collects a feedback type, text and contact number, submits them through a presenter and reports
 * the outcome. The type comes from a single-choice tag flow, and the contact is prefilled from the
 * stored login number. The submit button is enabled only while both text fields hold non-blank
 * text. doFeedback builds the request map and shows a loading indicator; showFeedbackResult shows
 * a success or failure toast and, on success, closes the screen after 1.5 seconds.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.widget.CustomTagFlowLayout;

import java.util.Arrays;
import java.util.HashMap;

import app.adapter.EditableTagAdapter;

import app.presenter2.PasswordContracts;

import app.presenter3.SettingValuePresenter;

import loading.LoadingHelper;
import utils.NumberUtils;

import util.PreferenceHelper;

/**
 * Reuses the password view contract; showFeedbackResult receives the feedback submit result.
 */
public class FeedBackActivity extends BaseCustomActivity implements PasswordContracts.PasswordView {

    /**
     * Created on each submit in doFeedback; onDestroy detaches the latest one.
     */
    private PasswordContracts.PasswordPresenter presenter;
    @BindView(R.id.et_act_feedback_phone)
    public EditText etContact;
    @BindView(R.id.et_act_feedback_input)
    public EditText etFeedBack;
    @BindView(R.id.flow_act_feedback)
    public CustomTagFlowLayout flowLayout;
    @BindView(R.id.tv_act_feedback_btn)
    public TextView tvBtn;

    /**
     * Character cap on the feedback text, applied as an InputFilter in initListener.
     */
    private int maxLength = 300;
    /**
     * Label of the chosen tag, null until one is picked; doFeedback falls back to the "others"
     * string.
     */
    private String feedbackType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        initTitleBar();
        updateSubmitButton();
        initTypeFlow();
    }

    private void initTitleBar(){
        setCenterTextRes(R.string.feedback);
        setLeftIconRes(R.mipmap.ic_back_left_black,this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }
    /**
     * Both values are trimmed, so input of spaces only keeps the button disabled.
     */
    private void updateSubmitButton() {
        String feedback = etFeedBack.getText().toString().trim();
        String contact = etContact.getText().toString().trim();

        if (TextUtils.isEmpty(feedback) || TextUtils.isEmpty(contact)) {
            tvBtn.setEnabled(false);
        } else {
            tvBtn.setEnabled(true);
        }
    }

    private void initTypeFlow(){
        feedbackType = null;

        // 初始化标签到FlowLayout
        String[] stringArray = getResources().getStringArray(R.array.FeedBackType);
        EditableTagAdapter adapter = new EditableTagAdapter(this, Arrays.asList(stringArray),1) {
            @Override
            public void onItemSelected(int position, View view) {
                super.onItemSelected(position, view);
                String selectedItem = getItem(position);

                feedbackType = selectedItem;
            }
        };
        // At most one tag can be checked, matching the single feedbackType field.
        flowLayout.setMaxSelectCount(1);
        flowLayout.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        etFeedBack.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});


        // Fills the contact only when a stored number exists; otherwise the field stays empty.
        String contact = PreferenceHelper.getInstance().getString("key_login_telephone");
        if(!TextUtils.isEmpty(contact)){
            etContact.setText(contact);
        }

    }

    @Override
    public void initData() {

    }

    @OnTextChanged(value = R.id.et_act_feedback_input, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFeedbackChanged(Editable editable) {
        updateSubmitButton();
    }

    @OnTextChanged(value = R.id.et_act_feedback_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onContactChanged(Editable editable) {
        updateSubmitButton();
    }

    @OnClick(R.id.tv_act_feedback_btn)
    public void doFeedback(View view) {

        // Defaulting here means the request always carries a type.
        if (TextUtils.isEmpty(feedbackType)) {
            feedbackType = getString(R.string.others);
        }

        String contact = etContact.getText().toString().trim();
        String feedback = etFeedBack.getText().toString().trim();

        // These checks repeat the button-enabling rule as a guard at submit time.
        if (TextUtils.isEmpty(contact)) {
            ToastUtils.showShort(getString(R.string.please_set_your_contact));
            return;
        }

        if (TextUtils.isEmpty(feedback)) {
            ToastUtils.showShort(getString(R.string.feed_back_hint));
            return;
        }

        // Request keys are type, content and mobile; content and mobile are the trimmed field
        // values.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", feedbackType);
        params.put("content", feedback);
        params.put("mobile", contact);

        presenter = new SettingValuePresenter(this);
        presenter.submitFeedback(params);
        // The loading indicator is shown after the submit call is made.
        LoadingHelper.showLoading(this);
    }

    @Override
    public void showFeedbackResult(String result) {
        // NumberUtils.isSuccess judges the raw result string; on failure the screen stays open, so
        // the user can submit again.
        if (NumberUtils.isSuccess(result,false)) {
            ToastUtils.showShort(R.string.commit_successfully);
            // The 1500 ms delay leaves the success toast visible before the screen closes; posting
            // through tvBtn runs finish on the UI thread.
            tvBtn.postDelayed(this::finish,1500);
        } else {
            ToastUtils.showShort(R.string.commit_failed);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches only the latest presenter; there is none if the user never submitted.
        if(presenter != null) presenter.onDetach();
    }
}
