/*
 * Shows a centered alert row with styled text, an optional icon and an optional tap action, all
 * read from a WxAlertAttachment. Received messages use the attachment's "to" fields and sent ones
 * its "from" fields. For each side, a non-empty custom-alert JSON string takes precedence over a
 * goto URL. The JSON opens a SystemNotifyPop over the current activity, and the URL is passed to
 * WebSchemeHandler. The two sides attach their click handling to different views: the button for
 * received messages and the container for sent ones.
 */
package app.wechatmsg;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.CustomAlertBean;
import com.torletor.hiyo.model.SystemNotifyAlertBean;
import com.torletor.hiyo.nimkit.extension.WxAlertAttachment;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.SystemNotifyPop;

import manager.ActivityStack;
import util.GsonHelper;

public class WxAlertMsgViewHolder extends MsgViewHolderBase {

    private TextView button;
    private ImageView icon;
    private ConstraintLayout container;

    public WxAlertMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Hands the receiver-side URL to WebSchemeHandler with the holder's context and false as the
     * last argument.
     */
    private void openToGotoUrl(WxAlertAttachment attachment, View view) {
        WebSchemeHandler.handleSkipUrl(this.context, attachment.getToGotoUrl(), false);
    }

    /**
     * The JSON is parsed with the shared Gson helper into a CustomAlertBean and wrapped in a
     * SystemNotifyAlertBean. The popup is anchored to the activity ActivityStack reports as
     * current, not to the holder's context. Being static, it reaches the holder only through its
     * arguments.
     */
    private static void showToCustomAlert(WxAlertAttachment attachment, View view) {
        final CustomAlertBean customAlertBean = GsonHelper.getInstance().fromJson(attachment.getToCustomAlert(), CustomAlertBean.class);
        SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
        systemNotifyAlertBean.setCustomAlert(customAlertBean);
        new SystemNotifyPop(ActivityStack.getInstance().getCurrentActivity(), systemNotifyAlertBean).showPopupWindow();
    }

    /**
     * Sender-side counterpart of openToGotoUrl, using the "from" URL.
     */
    private void openFromGotoUrl(WxAlertAttachment attachment, View view) {
        WebSchemeHandler.handleSkipUrl(this.context, attachment.getFromGotoUrl(), false);
    }

    /**
     * Same steps as showToCustomAlert, but parses the sender-side custom-alert JSON.
     */
    private static void showFromCustomAlert(WxAlertAttachment attachment, View view) {
        final CustomAlertBean customAlertBean = GsonHelper.getInstance().fromJson(attachment.getFromCustomAlert(), CustomAlertBean.class);
        SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
        systemNotifyAlertBean.setCustomAlert(customAlertBean);
        new SystemNotifyPop(ActivityStack.getInstance().getCurrentActivity(), systemNotifyAlertBean).showPopupWindow();
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_wx_alert_layout;
    }

    @Override
    public void inflateContentView() {
        button = (TextView) this.findViewById(R.id.tv_nim_wx_alert_btn);
        icon = findViewById(R.id.iv_nim_tips);
        container = (ConstraintLayout) this.findViewById(R.id.ct_nim_container);
    }

    @Override
    public void bindContentView() {
        final MsgAttachment attachment = this.message.getAttachment();
        if (attachment instanceof WxAlertAttachment) {

            final WxAlertAttachment wxAlertAttachment = (WxAlertAttachment) attachment;
            final String fromText = wxAlertAttachment.getFromText();
            final String toText = wxAlertAttachment.getToText();
            // One span is built per bind and passed to applyMarkupStyles for whichever side's text
            // is shown.
            final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#197DFF"));
            // The background flag is applied first. With it set, the container gets
            // bg_tips_shape_corner200 and the text turns white. Otherwise the background is
            // cleared and color_aaaa is used.
            if (wxAlertAttachment.isShowBackGround()) {
                this.container.setBackground(this.context.getDrawable(R.drawable.bg_tips_shape_corner200));
                button.setTextColor(this.context.getResources().getColor(R.color.white));
            } else {
                this.container.setBackground(null);
                button.setTextColor(this.context.getResources().getColor(R.color.color_aaaa));
            }
            // The empty-text branches below run after the flag. Empty text therefore removes the
            // background even when isShowBackGround is true.
            if (this.isReceivedMessage()) {
                if (TextUtils.isEmpty(toText)) {
                    this.container.setBackground(null);
                    button.setText("");
                } else {
                    button.setText(MyApplication.applyMarkupStyles(toText, foregroundColorSpan));
                }
                // The icon is shown only for a non-empty URL and hidden with GONE otherwise, so a
                // recycled row does not keep an old image.
                if (!TextUtils.isEmpty(wxAlertAttachment.getToIcon())) {
                    icon.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(wxAlertAttachment.getToIcon()).into(icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
                // Custom alert beats URL. If both are set, only the popup is wired.
                // View.setOnClickListener makes a view clickable even when given null, so the
                // fallback branch has to call setClickable(false) after clearing the listener.
                if (!TextUtils.isEmpty(wxAlertAttachment.getToCustomAlert())) {
                    button.setOnClickListener(view -> showToCustomAlert(wxAlertAttachment, view));
                } else if (!TextUtils.isEmpty(wxAlertAttachment.getToGotoUrl())) {
                    button.setOnClickListener(view -> openToGotoUrl(wxAlertAttachment, view));
                } else {
                    button.setOnClickListener(null);
                    button.setClickable(false);
                }
            } else {
                // Sent messages mirror the received branch, but their tap handling below is bound
                // to the container, not the button.
                if (TextUtils.isEmpty(fromText)) {
                    this.container.setBackground(null);
                    button.setText("");
                } else {
                    button.setText(MyApplication.applyMarkupStyles(fromText, foregroundColorSpan));
                }
                if (!TextUtils.isEmpty(wxAlertAttachment.getFromIcon())) {
                    icon.setVisibility(View.VISIBLE);
                    Glide.with(this.context).load(wxAlertAttachment.getFromIcon()).into(icon);
                } else {
                    icon.setVisibility(View.GONE);
                }
                // Clearing the listener in the last branch keeps a recycled container from firing
                // the previous message's action.
                if (!TextUtils.isEmpty(wxAlertAttachment.getFromCustomAlert())) {
                    this.container.setOnClickListener(view -> showFromCustomAlert(wxAlertAttachment, view));
                } else if (!TextUtils.isEmpty(wxAlertAttachment.getFromGotoUrl())) {
                    this.container.setOnClickListener(view -> openFromGotoUrl(wxAlertAttachment, view));
                } else {
                    this.container.setOnClickListener(null);
                    this.container.setClickable(false);
                }
            }
        } else {
            // With a foreign attachment, only the button is hidden. The icon and container keep
            // their last state.
            this.button.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }
}
