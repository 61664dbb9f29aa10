/*
 * Renders a chat message that carries a ContactAttachment, showing the contact type's icon, a
 * title and the contact value, or a masked cover text until the contact is unlocked.
 * inflateContentView caches the item's views, bindContentView chooses the open or masked state,
 * and the tap listener either asks the server to unlock the contact or opens it in a dialer, an
 * SMS app or a browser. A successful unlock writes showStates 1 and the returned number into the
 * message's attachment and saves it through the NIM MsgService, so a later bind of the same
 * message draws it open. The revealed field records which state updateContactView last drew.
 */
package app.wechatmsg;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.ApiClient;

import observer.ResultObserver;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.UnLockContactBean;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;
import com.torletor.hiyo.nimkit.adapter.NimMsgAdapter;
import com.torletor.hiyo.nimkit.extension.ContactAttachment;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.widget.popup.BottomSelectPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import toast.ToastUtils;

import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * 联系方式消息类
 */
public class ContactViewHolder extends MsgViewHolderBase {


    /**
     * Icon for the contact type, set on every bind and set again when the contact is tapped.
     */
    private ImageView icon;

    /**
     * Hint text shown in place of the title and number while the contact is masked.
     */
    private TextView coverText;

    private TextView titleText;

    private TextView numberText;

    /**
     * Tap target for the whole item; its click listener is replaced on every bind, so it always
     * acts on the attachment bound last.
     */
    private ConstraintLayout textBackground;

    /**
     * Whether updateContactView last drew the open state; it is also set to true when an unlock
     * succeeds for the message still shown.
     */
    private boolean revealed;

    public ContactViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Received messages stay masked only when showStates is 0 and the adapter is not editable. For
     * example, showStates 0 with the adapter in editable mode draws the contact open. Sent
     * messages always draw the open state inline, without looking at showStates.
     */
    @Override
    public void bindContentView() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ContactAttachment) {
            ContactAttachment contactAttachment = (ContactAttachment) attachment;
            if (isReceivedMessage()) {
                // If the adapter is not a NimMsgAdapter, a received message's views keep whatever
                // state the recycled holder last drew.
                if (adapter instanceof NimMsgAdapter) {
                    NimMsgAdapter userAdapter = (NimMsgAdapter) adapter;
                    if ((contactAttachment.getShowStates() == 0 && !userAdapter.isEditable())) {
                        updateContactView(contactAttachment, false, null);
                    } else {
                        updateContactView(contactAttachment, true, null);
                    }

                }

            } else {
                // The sent branch repeats the open-state labels from updateContactView. A new
                // contact type must be added here, in updateContactView and in handleContactClick.
                coverText.setVisibility(View.GONE);
                if ("PHONE".equals(contactAttachment.getContactType())) {
                    icon.setImageResource(R.mipmap.icon_contact_phone);
                    titleText.setText("Phone");
                } else if ("INSTAGRAM".equals(contactAttachment.getContactType())) {
                    icon.setImageResource(R.mipmap.icon_contact_instagram);
                    titleText.setText("Instagram");
                } else if ("SNAPCHAT".equals(contactAttachment.getContactType())) {
                    icon.setImageResource(R.mipmap.icon_contact_snapchat);
                    titleText.setText("Snapchat");
                } else if ("FACEBOOK".equals(contactAttachment.getContactType())) {
                    icon.setImageResource(R.mipmap.icon_contact_snapchat);
                    titleText.setText("Facebook");
                } else if ("WHATSAPP".equals(contactAttachment.getContactType())) {
                    icon.setImageResource(R.mipmap.icon_contact_snapchat);
                    titleText.setText("Whatsapp");
                } else {
                    icon.setImageResource(R.mipmap.icon_contact_snapchat);
                    // Unknown types use the raw contactType string as the title.
                    titleText.setText(contactAttachment.getContactType());
                }
                if ("PHONE".equals(contactAttachment.getContactType())) {
                    // The "+1 " prefix is for display only; the tel: and smsto: URIs in
                    // handleContactClick use the bare number.
                    numberText.setText("+1 " + contactAttachment.getNumber());
                } else {
                    numberText.setText(contactAttachment.getNumber());
                }
                titleText.setVisibility(View.VISIBLE);
                numberText.setVisibility(View.VISIBLE);
            }
            // The same condition as in bindContentView is checked again at tap time against the
            // attachment captured during bind. A sent message that meets it reaches requestUnlock,
            // which returns without doing anything because the message is not received.
            textBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NimMsgAdapter userAdapter = (NimMsgAdapter) adapter;
                    if ((contactAttachment.getShowStates() == 0 && !userAdapter.isEditable())) {
                        requestUnlock(contactAttachment);
                    } else {
                        handleContactClick(contactAttachment);
                    }
                }
            });

        }
    }

    /**
     * Taps are handled by textBackground's listener set in bindContentView, so the base item click
     * does nothing here.
     */
    @Override
    public void onItemClick() {

    }

    /**
     * Bubble drawable the base holder uses for one side of the chat; rightBackground supplies the
     * other.
     */
    @Override
    public int leftBackground() {
        return R.drawable.bg_wechat_left;
    }

    @Override
    public int rightBackground() {
        return R.drawable.bg_wechat_right;
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_msg_item_contact;
    }

    /**
     * These lookups must run before bindContentView, which uses all five views directly.
     */
    @Override
    public void inflateContentView() {
        icon = findViewById(R.id.iv_nim_contact);
        coverText = findViewById(R.id.tv_nim_contact_cover);
        titleText = findViewById(R.id.tv_nim_contact_title);
        numberText = findViewById(R.id.tv_nim_contact_num);
        textBackground = findViewById(R.id.ctl_nim_contact_text_bg);
    }

    /**
     * Draws either the open or the masked state and stores isOpen in revealed. When open, the
     * number comes from data, the unlock response, if it is non-null, and otherwise from the
     * attachment. For example, PHONE with a response number of 5551234 shows "+1 5551234". The
     * getTitle text set first is replaced in every branch below by a label for the type.
     */
    public void updateContactView(ContactAttachment contactAttachment, boolean isOpen, UnLockContactBean data) {
        revealed = isOpen;
        if (isOpen) {
            coverText.setVisibility(View.GONE);
            titleText.setText(contactAttachment.getTitle());
            titleText.setVisibility(View.VISIBLE);
            numberText.setVisibility(View.VISIBLE);
            if ("PHONE".equals(contactAttachment.getContactType())) {
                icon.setImageResource(R.mipmap.icon_contact_phone);
                titleText.setText("Phone");
                if (data == null) {
                    numberText.setText("+1 " + contactAttachment.getNumber());
                } else {
                    numberText.setText("+1 " + data.getNumber());
                }
            } else if ("INSTAGRAM".equals(contactAttachment.getContactType())) {
                icon.setImageResource(R.mipmap.icon_contact_instagram);
                if (data != null) {
                    numberText.setText(data.getNumber());
                } else {
                    numberText.setText(contactAttachment.getNumber());
                }

                titleText.setText("Instagram");
            } else if ("SNAPCHAT".equals(contactAttachment.getContactType())) {
                icon.setImageResource(R.mipmap.icon_contact_snapchat);
                if (data != null) {
                    numberText.setText(data.getNumber());
                } else {
                    numberText.setText(contactAttachment.getNumber());
                }
                titleText.setText("Snapchat");
            } else if ("FACEBOOK".equals(contactAttachment.getContactType())) {
                icon.setImageResource(R.mipmap.icon_contact_snapchat);
                if (data != null) {
                    numberText.setText(data.getNumber());
                } else {
                    numberText.setText(contactAttachment.getNumber());
                }
                titleText.setText("Facebook");
            } else if ("WHATSAPP".equals(contactAttachment.getContactType())) {
                icon.setImageResource(R.mipmap.icon_contact_snapchat);
                if (data != null) {
                    numberText.setText(data.getNumber());
                } else {
                    numberText.setText(contactAttachment.getNumber());
                }
                titleText.setText("Whatsapp");
            } else {
                icon.setImageResource(R.mipmap.icon_contact_snapchat);
                titleText.setText(contactAttachment.getContactType());
                if (data == null) {
                    numberText.setText(contactAttachment.getNumber());
                } else {
                    numberText.setText(data.getNumber());
                }
            }
        } else {
            // In the masked state, hideContext is used when present; TextUtils.isEmpty treats null
            // and "" alike, so both fall back to the default prompt. Only PHONE and INSTAGRAM get
            // their own icons here; every other type shares one icon.
            coverText.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(contactAttachment.getHideContext())) {
                coverText.setText("Tap to see her contact info");
            } else {
                coverText.setText(contactAttachment.getHideContext());
            }
            titleText.setVisibility(View.GONE);
            numberText.setVisibility(View.GONE);
            if ("PHONE".equals(contactAttachment.getContactType())) {
                icon.setImageResource(R.mipmap.icon_contact_phone);
            } else if ("INSTAGRAM".equals(contactAttachment.getContactType())) {
                icon.setImageResource(R.mipmap.icon_contact_instagram);
            } else {
                icon.setImageResource(R.mipmap.icon_contact_snapchat);
            }
        }
    }

    // Asks the server to unlock the contact; code 103 means a VIP purchase is required.
    private void requestUnlock(ContactAttachment attachment) {
        // The popup at the end casts context to Activity, which this check makes valid. Outside
        // NimP2PMessageActivity, or for sent messages, a tap on a locked contact does nothing.
        if (context instanceof NimP2PMessageActivity) {
            if (isReceivedMessage()) {
                // The form carries the stored login account and session only when they are
                // non-empty, plus the attachment's sender account as toAccountId and the contact
                // type.
                HashMap<String, String> hashMap = new HashMap<>();
                String sAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
                String sSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(sAccountId)) {
                    hashMap.put("accountId", sAccountId);
                }
                if (!StringUtils.isEmpty(sSessionId)) {
                    hashMap.put("sessionId", sSessionId);
                }
                hashMap.put("toAccountId", attachment.getFromAccountId());
                hashMap.put("contactType", attachment.getContactType());
                RequestBody body = ApiClient.toFormBody(hashMap);
                // The message field can be rebound to another message while the request is in
                // flight. This captured reference makes sure the result is applied to the message
                // that was tapped.
                final IMMessage requestMessage = message;
                // The request runs on the io scheduler and delivers its result on the main thread,
                // so onNext can touch views directly.
                ApiClient.getInstance().getUnlockContact(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<ResultResponse<UnLockContactBean>>() {
                            @Override
                            public void onNext(ResultResponse<UnLockContactBean> response) {
                                // On code 100, the tapped message's attachment is marked shown and
                                // given the server's number, then saved with updateIMMessage. That
                                // saved state is what keeps the contact open on later binds and
                                // after the list is reloaded.
                                if (response.code == 100) {
                                    MsgAttachment msgAttachment = requestMessage.getAttachment();
                                    if (msgAttachment instanceof ContactAttachment) {
                                        ContactAttachment imageAttachment = (ContactAttachment) msgAttachment;
                                        imageAttachment.setShowStates(1);
                                        imageAttachment.setNumber(response.data.getNumber());
                                        requestMessage.setAttachment(imageAttachment);
                                        NIMClient.getService(MsgService.class).updateIMMessage(requestMessage);
                                    }
                                    // Views are redrawn only if this holder still shows the same
                                    // message, matched by uuid. Otherwise the saved attachment
                                    // draws the contact open the next time that message is bound.
                                    if (message != null && TextUtils.equals(message.getUuid(), requestMessage.getUuid())) {
                                        revealed = true;
                                        updateContactView(attachment, revealed, response.data);
                                    }
                                } else {
                                    // The server message is shown as a toast when present. The
                                    // purchase popup receives the response's type and from values,
                                    // or empty strings when the response has no data.
                                    if (response.code == 103) {
                                        if (!TextUtils.isEmpty(response.msg)) {
                                            ToastUtils.show(response.msg);
                                        }
                                        if (response.data != null) {
                                            new BuyVipPopupWindow((Activity) context, response.data.getType(), response.data.getFrom());
                                        } else {
                                            new BuyVipPopupWindow((Activity) context, "", "");
                                        }
                                    } else {
                                        // Any other code goes to the shared service-error handler
                                        // together with the server's code and message.
                                        com.torletor.hiyo.library.http.ExceptionUtils.serviceException(response.code, response.msg, true);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Transport or parsing failures go to the shared exception
                                // handler; the views are left masked.
                                com.torletor.hiyo.library.http.ExceptionUtils.handleException(t);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }

        }
    }

    /**
     * Builds and shows a PermissionSetPopup with the given text, using the context passed in
     * rather than the holder's own.
     */
    private void showPermissionPopup(CharSequence contentText, Context context) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(context);
        permissionSetPopup.setContentText(contentText);
        permissionSetPopup.showPopupWindow();
    }


    /**
     * Opens an unlocked contact according to its type, and also resets the icon and title for that
     * type. PHONE offers a two-option popup, INSTAGRAM and SNAPCHAT launch URLs, and FACEBOOK,
     * WHATSAPP and unknown types only relabel the views without launching anything.
     */
    private void handleContactClick(ContactAttachment attachment) {
        if ("PHONE".equals(attachment.getContactType())) {
            icon.setImageResource(R.mipmap.icon_contact_phone);
            titleText.setText("Phone");
            BottomSelectPop bottomSelectPop = new BottomSelectPop(context);
            bottomSelectPop.setTexts("Call Phone", "Send Message");
            bottomSelectPop.showPopupWindow();
            bottomSelectPop.setListener(new BottomSelectPop.TwoOptionListener() {
                @Override
                public void onTopClick() {
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Uri telUri = Uri.parse("tel:" + attachment.getNumber());
                    Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
                    context.startActivity(intent);
                }

                @Override
                public void onBottomClick() {
                    // The smsto: scheme with ACTION_SENDTO targets messaging apps and starts a
                    // message to the bare number.
                    Uri smsUri = Uri.parse("smsto:" + attachment.getNumber());
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsUri);
                    context.startActivity(sendIntent);
                }
            });
        } else if ("INSTAGRAM".equals(attachment.getContactType())) {
            icon.setImageResource(R.mipmap.icon_contact_instagram);
            titleText.setText("Instagram");
            // The intent is first limited to the Instagram app's package, so it fails with
            // ActivityNotFoundException when that app is not installed.
            Uri uri = Uri.parse("http://instagram.com/u/" + attachment.getNumber());
            Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
            likeIng.setPackage("com.instagram.android");
            try {
                context.startActivity(likeIng);
            } catch (ActivityNotFoundException anfe) {
                // The fallback drops the package restriction and uses the plain profile URL, so
                // any browser can open it.
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://instagram.com/" + attachment.getNumber())));
            }
        } else if ("SNAPCHAT".equals(attachment.getContactType())) {
            icon.setImageResource(R.mipmap.icon_contact_snapchat);
            titleText.setText("Snapchat");
            // No package is set, so the system picks whichever app handles the Snapchat add URL,
            // which may be the app or a browser.
            Intent launchIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://snapchat.com/add/" + attachment.getNumber()));
            context.startActivity(launchIntent);
        } else if ("FACEBOOK".equals(attachment.getContactType())) {
            icon.setImageResource(R.mipmap.icon_contact_snapchat);
            titleText.setText("Facebook");
        } else if ("WHATSAPP".equals(attachment.getContactType())) {
            icon.setImageResource(R.mipmap.icon_contact_snapchat);
            titleText.setText("Whatsapp");
        } else {
            icon.setImageResource(R.mipmap.icon_contact_snapchat);
            titleText.setText(attachment.getContactType());
        }
    }

}
