/*
 * Draws a wallet message bubble with two parts: an amount line built with SpanBuilder, and a
 * status line picked from the message's send status and direction. bindContentView writes both
 * TextViews on every call, falling back to empty text. This keeps a recycled row from showing the
 * previous message's amount or status.
 */
package app.wechatmsg;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.torletor.hiyo.R;
import com.torletor.hiyo.nimkit.extension.WalletAttachment;

import util.SpanBuilder;

public class WalletMsgViewHolder extends MsgViewHolderBase {

    private TextView amount;
    private TextView status;
    private ImageView icon;

    public WalletMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_wallet;
    }

    @Override
    public void inflateContentView() {

        icon = findViewById(R.id.iv_nim_wallet_img);
        amount = findViewById(R.id.tv_nim_wallet_amount);
        status = findViewById(R.id.tv_nim_wallet_bottom_status);
    }

    @Override
    public void bindContentView() {

        // A fresh builder is made on each bind so spans from an earlier message never carry over.
        SpanBuilder spanBuilder = new SpanBuilder();

        MsgAttachment attachment = message.getAttachment();

        if (attachment instanceof WalletAttachment) {

            // An amount of "5" becomes "5" drawn at 1.3 times normal size, followed by the
            // R.string.dollar text at normal size. A null or empty amount, or a non-wallet
            // attachment, gives an empty line.
            String money = ((WalletAttachment) attachment).getAmount();
            if (!TextUtils.isEmpty(money)) {
                spanBuilder.appendScaled(money, 1.3f).append(context.getString(R.string.dollar));
            } else {
                spanBuilder.append("");
            }
        } else {
            spanBuilder.append("");
        }

        amount.setText(spanBuilder.create());

        // This local shadows the field of the same name, so the TextView below must be reached as
        // this.status.
        MsgStatusEnum status = message.getStatus();

        // The sending, fail and draft statuses all show to_be_get. Success, read and unread depend
        // on direction. Any other status clears the label.
        if (status == MsgStatusEnum.sending) {
            this.status.setText(R.string.to_be_get);
        } else if (status == MsgStatusEnum.success || status == MsgStatusEnum.read || status == MsgStatusEnum.unread) {

            // The receiver sees wallet_had_got and the sender sees wallet_had_been_got for the
            // same delivered message.
            if (isReceivedMessage()) {
                this.status.setText(R.string.wallet_had_got);
            } else {
                this.status.setText(R.string.wallet_had_been_got);
            }
        } else if (status == MsgStatusEnum.fail || status == MsgStatusEnum.draft) {
            this.status.setText(R.string.to_be_get);
        } else {
            this.status.setText("");
        }
    }

    @Override
    public int leftBackground() {
        // Both sides use the same drawable, so sent and received wallet bubbles look alike.
        return R.drawable.nim_msg_wallet_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }
}
