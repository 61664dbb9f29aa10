/*
 * Shows a small dropdown with report and block actions for the user in targetId. Report opens the
 * report screen from the host activity, and closes that activity when it is the other-user home
 * page. Block hands the id to an optional listener. Both actions dismiss the dropdown afterwards,
 * and initWindow sets the window's size and behaviour, with a dim of 0.5.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.chats.activity.ReportActivity;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import popupbase.BasePopup;

/**
 * 举报/拉黑 下拉
 */
public class ReportDropPop extends BasePopup {


    @BindView(R.id.tv_pop_report_drop_report)
    public TextView tvReportBtn;
    @BindView(R.id.tv_pop_report_drop_block)
    public TextView tvBlockBtn;

    private ReportListener2 listener;
    /**
     * Set before the dropdown is shown; clicks pass it on as it is, including null.
     */
    private String targetId;

    @Override
    public void initData() {

    }

    @Override
    public void initWindow() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A default ColorDrawable has colour 0, so the window gets a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_report_drop_layout;
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    public ReportDropPop(Activity context) {
        super(context);
    }

    public void setListener(ReportListener2 listener) {
        this.listener = listener;
    }

    public String getTargetId() {
        return targetId;
    }

    public ReportListener2 getListener() {
        return listener;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    @OnClick(R.id.tv_pop_report_drop_report)
    public void doReport(View view) {
        ReportActivity.start(activity, targetId);
        // Only a UserHomeOtherMvvmActivity host is finished; other hosts stay open behind the
        // report screen.
        if (activity instanceof UserHomeOtherMvvmActivity) {
            activity.finish();
        }
        dismiss();
    }

    @OnClick(R.id.tv_pop_report_drop_block)
    public void doBlock(View view) {
        // With no listener, block just closes the dropdown.
        if (listener != null) {
            listener.onBlockUser(targetId);
        }
        dismiss();
    }

    public interface ReportListener2 {
        public void onBlockUser(String userId);
    }
}
