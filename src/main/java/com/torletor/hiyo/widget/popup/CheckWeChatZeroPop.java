/*
 * Shows a modal offer dialog with a banner, a text body and a two-line action button filled from a
 * VxProductPopInfoBean. The constructor dims the background, turns off dismissal by outside touch
 * and rounds the container. The back key is consumed as well, so within this class only the close
 * icon and onPopupEvent call dismiss. Showing registers the popup with EventBusUtil and dismissing
 * unregisters it, so an event delivered to onPopupEvent while the popup is shown closes it.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.VxProductPopInfoBean;

import event.EventBusUtil;
import event.PopupEventListener;

import java.util.HashMap;

import razerdp.basepopup.BasePopupWindow;

import util.SpanBuilder;

public class CheckWeChatZeroPop extends BasePopupWindow implements PopupEventListener {

    @BindView(R.id.iv_pop_check_zero_wechat)
    public ImageView ivWechat;
    @BindView(R.id.tv_pop_check_zero_wechat_title)
    public TextView tvWechatTitle;
    @BindView(R.id.btn_pop_check_zero_wechat)
    public Button btnWechat;
    @BindView(R.id.iv_pop_check_zero_close)
    public ImageView ivWechatClose;
    @BindView(R.id.ct_pop_check_zero_wechat)
    public QMUIConstraintLayout ctContainer;

    private Context context;
    public ConfirmListener listener;
    private String targetAccountId;

    public CheckWeChatZeroPop(Context context) {
        super(context);
        this.context = context;
        this.setBackgroundColor(Color.parseColor("#b3000000"));
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        // ctContainer is set only by ButterKnife.bind in onCreateContentView, so this line needs
        // that to have run inside super(context); 8 dp becomes about 16 px on a 2.0-density
        // screen.
        ctContainer.setRadius(DensityUtils.dip2px(context, 8.0F));
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_check_wechat_zero_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    private void sendPayParams(VxProductPopInfoBean data, View view) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", data.getProductId());
        params.put("payAmount", data.getAmount());
        params.put("productType", "VMESSAGE");
        params.put("payProductType", "VMESSAGE");
        if (!TextUtils.isEmpty(targetAccountId)) {
            params.put("targetAccountId", targetAccountId);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void dismiss(boolean tryPopViewAnchor) {
        super.dismiss(tryPopViewAnchor);
        // Unregistering after super.dismiss pairs with the register in showPopupWindow, so a
        // dismissed popup stops receiving popup events.
        EventBusUtil.unregister(this);
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        EventBusUtil.register(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without calling dismiss, so the back key is handled here and the popup
        // stays open.
        return true;
    }

    public void bindData(VxProductPopInfoBean data, String targetAccountId) {
        this.targetAccountId = targetAccountId;
        if (data != null) {
            Glide.with(context).load(data.getBannerUrl()).into(ivWechat);
            String contentText = data.getContent();
            if (!TextUtils.isEmpty(contentText)) {
                // Turns each two-character backslash-n sequence into a real line break, so content
                // that arrives as Hi\nthere with a literal backslash shows as two lines; null or
                // empty content skips this and is set as it is.
                contentText = data.getContent().replace("\\n", "\n");
            }
            tvWechatTitle.setText(contentText);
            SpanBuilder builder = new SpanBuilder();
            builder.appendScaled(data.getUseButtonName(), 1.0f)
                    .append("\n")
                    .appendScaled(data.getUseButtonSub(), 0.7f);
            btnWechat.setText(builder.build());
        }
        btnWechat.setOnClickListener(v -> sendPayParams(data, v));
        ivWechatClose.setOnClickListener(this::onCloseClick);
    }

    public void setOnConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPopupEvent(String snapshot) {
        // Any event delivered here closes the popup, and the snapshot argument is not read.
        dismiss();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
