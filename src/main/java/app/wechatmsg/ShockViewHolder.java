/*
 * Renders a shock notice as a middle text item. The wording depends on message direction and, for
 * received messages, on the attachment's sex value, and it is shown as white text on a rounded tip
 * background. The bind step sets the text and then wires taps to onItemClick and long presses to
 * the base holder's longClickListener.
 */
package app.wechatmsg;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.torletor.hiyo.R;
import com.torletor.hiyo.nimkit.extension.ShockAttachment;

public class ShockViewHolder extends MsgViewHolderBase {

    public ShockViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    public TextView shockText;


    private void layoutDirection() {
        MsgAttachment attachment = message.getAttachment();
        // Attachments that are not ShockAttachment leave the text and styling as the recycled view
        // last had them.
        if (attachment instanceof ShockAttachment) {
            ShockAttachment shockAttachment = (ShockAttachment) attachment;
            int sex = shockAttachment.getSex();
            if (isReceivedMessage()) {
                // A sex value of 1 selects the he_send_a_shock string and any other value selects
                // she_send_a_shock; sent messages ignore sex.
                if (sex == 1) {
                    shockText.setText(context.getString(R.string.he_send_a_shock));
                } else {
                    shockText.setText(context.getString(R.string.she_send_a_shock));
                }
            } else {
                shockText.setText(R.string.you_send_vibration);
            }
            shockText.setBackground(context.getDrawable(R.drawable.bg_tips_shape_corner200));
            shockText.setTextColor(Color.WHITE);
        }
    }

    @Override
    public void bindContentView() {
        layoutDirection();
        // Taps on the text are forwarded to onItemClick, which this class does not override.
        shockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        // LinkMovementMethod lets clickable spans in the text respond to touch.
        shockText.setMovementMethod(LinkMovementMethod.getInstance());
        shockText.setOnLongClickListener(longClickListener);
    }

    /**
     * Both directions return 0 instead of a drawable id, so there is no bubble background on
     * either side.
     */
    @Override
    public int leftBackground() {
        return 0;
    }

    @Override
    public int rightBackground() {
        return 0;
    }

    @Override
    public boolean isMiddleItem() {
        return true;
    }


    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_shock;
    }

    /**
     * Returns the message's raw content, not the localized shock text that is shown.
     */
    public String getDisplayText() {
        return message.getContent();
    }

    @Override
    public void inflateContentView() {
        shockText = findViewById(R.id.nim_message_item_text_body_shock);
    }
}
