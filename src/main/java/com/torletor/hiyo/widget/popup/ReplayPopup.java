/*
 * Shows a full-screen reply alert for an incoming chat message, with the sender's avatar image, a
 * gender-specific caption and button, and a ring sound that plays while the popup holds window
 * focus. show stores the message, fills the views and opens the popup. The reply button and the
 * content area both open the chat with the message's sender, while the close button's behaviour
 * comes from a saved preference. The MediaPlayer is created in the constructor, started and paused
 * on focus changes, and released on dismiss.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import java.util.Map;

import app.chat.ChatIntentBuilder;

import util.PreferenceHelper;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class ReplayPopup extends BasePopupWindow {

    @BindView(R.id.iv_pop_replay_title)
    public ImageView ivImg;

    @BindView(R.id.iv_pop_replay_close)
    public ImageView ivClose;

    @BindView(R.id.tv_pop_replay_desc)
    public ImageView tvDesc;

    @BindView(R.id.tv_pop_replay_btn)
    public TextView tvBtn;

    private Context context;
    private IMMessage message;

    /**
     * Created from the raw ring resource; set to null in onDismiss after it is released.
     */
    public MediaPlayer player;

    public ReplayPopup(Context context) {
        super(context);
        this.context = context;
        // The f2 alpha makes the backdrop almost fully opaque black.
        setBackgroundColor(Color.parseColor("#f2000000"));
        player = MediaPlayer.create(context, R.raw.answerring);
    }


    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back key, so back does not close this popup.
        return true;
    }

    // Close action type: 1 opens the user's home page, 2 opens the chat, 3 hides the close button
    @OnClick(R.id.iv_pop_replay_close)
    public void closeThis(View v) {
        // Defaults to 0 when unset, which opens no page, so the popup just closes; types 1 and 2
        // read the message stored by show.
        int type = PreferenceHelper.getInstance().getInt("fullScreenReplyCloseActionType", 0);
        if (type == 2) {
            String userId = message.getSessionId();
            new ChatIntentBuilder(context, userId).withFrom("QuitChat").open();
        } else if (type == 1) {
            UserHomeOtherMvvmActivity.openPage(context, message.getSessionId(), 1);
        }
        dismiss();

    }

    @OnClick({R.id.tv_pop_replay_btn, R.id.ct_pop_replay_content})
    public void doResponse(View v) {
        // message is null until show is called.
        String userId = message.getSessionId();
        new ChatIntentBuilder(context, userId).withFrom("QuitChat").open();
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_replay_layout);
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * The click handlers read the message stored here, so this is the entry point for opening the
     * popup.
     */
    public void show(String gender, IMMessage message) {
        this.message = message;
        // Only the exact string "MALE" picks the he image and text; null or any other value picks
        // the she variants.
        if (TextUtils.equals(gender, "MALE")) {
            tvDesc.setImageResource(R.mipmap.icon_he_replay);
            tvBtn.setText(R.string.see_what_he_said);
        } else {
            tvDesc.setImageResource(R.mipmap.icon_she_reply);
            tvBtn.setText(R.string.see_what_she_said);
        }
        NimUIKit.getUserInfoProvider().getUserInfo(message.getSessionId());
        Map<String, Object> payload = message.getPushPayload();
        if (payload != null) {
            String image = (String) payload.get("avatarGif");
            if (!TextUtils.isEmpty(image)) {
                // Removes every "_small" occurrence to load the full-size image; for example
                // "a_small.gif" becomes "a.gif".
                if (image.contains("_small")) {
                    image = image.replace("_small", "");
                }
                ImageLoader.with(context).load(image).centerCrop().into(ivImg);
            }
        }
        int type = PreferenceHelper.getInstance().getInt("fullScreenReplyCloseActionType", 0);
        // Type 3 hides the close button, and back is consumed too, so only the reply targets leave
        // the popup.
        if (type == 3) {
            ivClose.setVisibility(View.GONE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
        }
        showPopupWindow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Stops the player only if it is playing, then releases it and drops the reference, so
        // this popup cannot play the ring again afterwards.
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
        player = null;
    }

    @Override
    public void onWindowFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            try {
                // Starts or resumes the ring only while the app is in the foreground; any
                // exception from the check or the start is printed and ignored.
                if (!MyApplication.isAppInBackground(context)) {
                    player.start();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Losing focus pauses the ring.
            if (player.isPlaying()) {
                player.pause();
            }
        }
        super.onWindowFocusChanged(v, hasFocus);
    }
}
