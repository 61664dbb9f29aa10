/*
 * Renders a gift message by loading the gift image from its URL, showing a name line that depends
 * on the message direction, and showing the coin amount text. Attachments that are not gifts get a
 * failure image and blank text. Tapping the item opens the gift-sending popup for the same chat
 * session, with the message fragment as its send listener, unless the app reports online-audit
 * mode. The layout is also chosen by message direction.
 */
package app.wechatmsg;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;
import com.torletor.hiyo.nimkit.extension.GiftAttachment;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;
import com.torletor.hiyo.ui.vip.popup.GiftPopupNew;

import image.ImageLoader;

public class GiftViewHolder extends MsgViewHolderBase {

    private ConstraintLayout rootLayout;

    private ConstraintLayout textBackground;

    private ImageView giftImage;

    private TextView nameText;

    private TextView amountText;

    private View extraView;

    public GiftViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof GiftAttachment) {
            GiftAttachment giftAttachment = (GiftAttachment) attachment;
            String giftImgUrl = giftAttachment.getGiftImgUrl();
            ImageLoader.with(context)
                    .load(giftImgUrl)
                    .into(giftImage);
            // Received messages show the attachment's to-text and sent ones its from-text; the
            // amount line is the same for both directions.
            if (isReceivedMessage()) {
                nameText.setText(giftAttachment.getToText());
            } else {
                nameText.setText(giftAttachment.getFromText());
            }
            amountText.setText(giftAttachment.getFromCoinText());
        } else {
            // Holders are recycled, so without this reset a message that is not a gift would keep
            // the previous gift's image and text.
            giftImage.setImageResource(R.mipmap.ic_medal_default_failed);
            nameText.setText("");
            amountText.setText("");
        }

    }


    /**
     * The popup opens only when the host is a NimP2PMessageActivity that holds a
     * NimMessageFragment under the tag "NimMessageFragment". The popup targets this message's
     * session and reports sends to that fragment. In online-audit mode a tap does nothing.
     */
    @Override
    public void onItemClick() {
        if (context instanceof NimP2PMessageActivity) {
            NimP2PMessageActivity activity = (NimP2PMessageActivity) context;
            Fragment fragmentByTag = activity.getSupportFragmentManager().findFragmentByTag("NimMessageFragment");
            if (fragmentByTag instanceof NimMessageFragment) {
                if (!MyApplication.isOnlineAudit()) {
                    GiftPopupNew giftPopupNew = new GiftPopupNew(activity, message.getSessionId());
                    NimMessageFragment fragment = (NimMessageFragment) fragmentByTag;
                    giftPopupNew.setSendListener(fragment);
                    giftPopupNew.showPopupWindow();
                }
            }
        }

    }


    /**
     * Both directions use the same wallet-style background.
     */
    @Override
    public int leftBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_msg_wallet_bg;
    }

    @Override
    public int getContentResId() {
        // Received messages inflate the layout named gift_right and sent messages the one named
        // gift_left.
        if (isReceivedMessage()) {
            return R.layout.nim_msg_item_gift_right;
        }
        return R.layout.nim_msg_item_gift_left;
    }

    @Override
    public void inflateContentView() {
        rootLayout = findViewById(R.id.ctl_nim_gift_root);
        textBackground = findViewById(R.id.ctl_nim_gift_text_bg);
        giftImage = findViewById(R.id.iv_nim_gift_img);
        nameText = findViewById(R.id.tv_nim_gift_name);
        amountText = findViewById(R.id.tv_nim_gift_amount);
    }

}
