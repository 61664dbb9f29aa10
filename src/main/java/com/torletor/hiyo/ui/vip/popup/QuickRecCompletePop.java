/*
 * Shows a one-button popup with the quick-rec result text, its marked parts colored, and a button
 * labelled from the bean or a default string. onCreateContentView inflates the layout and binds
 * the annotated fields, bindContent fills them from the bean, and tapping the button dismisses the
 * popup.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.QuickRecBean;

import razerdp.basepopup.BasePopupWindow;

public class QuickRecCompletePop extends BasePopupWindow {

    @BindView(R.id.iv_pop_quick_com)
    public ImageView ivPopQuickCom;
    @BindView(R.id.tv_pop_quick_com)
    public TextView tvPopQuickCom;
    @BindView(R.id.tv_pop_quick_content)
    public TextView tvPopQuickContent;
    @BindView(R.id.tv_pop_quick_rec_btn)
    public TextView tvPopQuickRecBtn;
    @BindView(R.id.ctl_pop_quick_com_content)
    public ConstraintLayout ctlPopQuickComContent;
    private Context context;
    private QuickRecBean recBean;

    public QuickRecCompletePop(Context context, QuickRecBean quickRecBean) {
        super(context);
        this.context = context;
        this.recBean = quickRecBean;
        bindContent();
    }

    private void bindContent() {
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_fe5435));
        // The color span is handed to applyMarkupStyles together with the result text.
        tvPopQuickContent.setText(MyApplication.applyMarkupStyles(recBean.getRecResult(), colorSpan));
        // An empty or null button name falls back to the got_it string.
        if (TextUtils.isEmpty(recBean.getButtonName())) {
            tvPopQuickRecBtn.setText(context.getString(R.string.got_it));
        } else {
            tvPopQuickRecBtn.setText(recBean.getButtonName());
        }
    }

    @OnClick(R.id.tv_pop_quick_rec_btn)
    public void doGetFreeGift(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View inflate = createPopupById(R.layout.pop_quick_rec_com_layout);
        // Binding fills the @BindView fields and wires tv_pop_quick_rec_btn to doGetFreeGift
        // through QuickRecCompletePop_ViewBinding.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void dismiss(boolean tryDismiss) {
        super.dismiss(tryDismiss);
    }
}
