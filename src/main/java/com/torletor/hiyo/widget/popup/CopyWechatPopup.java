/*
 * Shows a dialog with two avatar images, a read-only WeChat number and an optional reason, all
 * taken from the UseCheckWechatBean given to the constructor. Tapping the copy button or the
 * container copies that number to the clipboard, shows a toast and dismisses, while the close icon
 * only dismisses. The click methods are reached through the @OnClick bindings that are set up when
 * ButterKnife.bind runs in onCreateContentView.
 */
package com.torletor.hiyo.widget.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.UseCheckWechatBean;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class CopyWechatPopup extends BasePopupWindow {

    @BindView(R.id.tv_pop_copy_wechat_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_copy_wechat_des)
    public TextView tvDes;
    @BindView(R.id.iv_pop_copy_wechat_left)
    public CircleImageView ivLeft;
    @BindView(R.id.iv_pop_copy_wechat_right)
    public CircleImageView ivRight;
    @BindView(R.id.et_pop_copy_wechat)
    public EditText etCopyWechat;
    @BindView(R.id.btn_pop_copy_wechat)
    public Button btnCopy;
    @BindView(R.id.tv_pop_copy_wechat_reason)
    public TextView tvReason;

    private Context context;
    private UseCheckWechatBean data;

    public CopyWechatPopup(Context context, UseCheckWechatBean data) {
        super(context);
        this.context = context;
        this.data = data;
        // bindView reads the bound view fields, so it must run after super(context) has created
        // and bound the content view; data is not null-checked here.
        bindView();
    }

    private void bindView() {
        setOutSideDismiss(true);
        Glide.with(context).load(data.getToAvatarGif()).into(ivRight);
        Glide.with(context).load(data.getFromAvatarGif()).into(ivLeft);
        etCopyWechat.setText(data.getWxNumber());
        // Disabled so the number is shown but cannot be edited before it is copied.
        etCopyWechat.setEnabled(false);
        // A null or empty remark hides the reason line entirely instead of leaving a blank row.
        if (!TextUtils.isEmpty(data.getRemark())) {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(data.getRemark());
        } else {
            tvReason.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.ct_pop_copy_wechat, R.id.btn_pop_copy_wechat})
    public void addWechat(View view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", data.getWxNumber());
        // Replaces whatever was on the primary clip; "Label" is only the clip's description and is
        // not part of the copied text.
        clipboard.setPrimaryClip(clipData);
        ToastUtils.showShort(R.string.wechat_number_is_copied);
        dismiss();
    }

    @OnClick(R.id.iv_pop_copy_wechat_close)
    public void close(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_copy_wechat_layout);
        ButterKnife.bind(this, view);
        return view;
    }
}
