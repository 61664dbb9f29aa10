/*
 * Renders a centered tip row for a message carrying a TipsAttachment, showing an icon and rich
 * text chosen by message direction. Sent messages use the attachment's "from" text and icon, and
 * received ones use the "to" pair. A sent message with empty "from" text returns before any view
 * is touched.
 */
package app.wechatmsg;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.torletor.hiyo.R;
import com.torletor.hiyo.nimkit.extension.TipsAttachment;

import image.ImageLoader;

public class TipsMsgViewHolder extends MsgViewHolderBase {

    private TextView contentText;

    private ImageView icon;

    private ConstraintLayout root;

    public TipsMsgViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_tips;
    }

    @Override
    public void inflateContentView() {
        contentText = findViewById(R.id.tv_nim_tips_content);
        icon = findViewById(R.id.iv_nim_tips);
        root = findViewById(R.id.ctl_nim_tips_root);
    }

    @Override
    public void bindContentView() {
        // Any attachment other than TipsAttachment binds nothing, so the row keeps whatever its
        // views already hold.
        MsgAttachment attachment = message.getAttachment();

        if (attachment instanceof TipsAttachment) {
            String tipText;
            String iconUrl;
            // The early return covers only sent messages. Received messages go on even when the
            // "to" text or icon URL is empty.
            if (message.getDirect() == MsgDirectionEnum.Out) {
                //自己发的
                if (TextUtils.isEmpty(((TipsAttachment) attachment).getFromText())) {
                    return;
                }
                tipText = ((TipsAttachment) attachment).getFromText();
                iconUrl = ((TipsAttachment) attachment).getFromIcon();
            } else {
                //对方发的
                tipText = ((TipsAttachment) attachment).getToText();
                iconUrl = ((TipsAttachment) attachment).getToIcon();
            }
            // The icon is loaded before the text is set, with no check on the URL.
            ImageLoader.with(context).load(iconUrl).into(this.icon);
            // The text goes through MoonUtil with the holder's context rather than a plain
            // setText, so the parsed result, not the raw string, reaches the TextView.
            MoonUtil.identifyFaceExpressionAndATags(context, contentText, tipText, 0);
            // Without LinkMovementMethod, clickable spans in a TextView do not receive taps. It is
            // set after the text so links produced by the previous call respond.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }

    @Override
    public void onItemClick() {
    }
}
