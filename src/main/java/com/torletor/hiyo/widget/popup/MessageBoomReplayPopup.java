/*
 * Shows a popup for an incoming IM message with an avatar image, a title, the message text and a
 * button whose label depends on MyApplication.isSexFirst. onCreateContentView inflates and binds
 * the views, then setData fills them and stores the message and bomb id, which both click paths
 * read, so setData must run before any click. Tapping the button or content area opens a chat with
 * the message's session tagged "BOMB_" plus the id and dismisses; losing window focus also
 * dismisses.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.ChatIntentBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Map;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class MessageBoomReplayPopup extends BasePopupWindow {
    private int bombId;
    private Context context;
    @BindView(R.id.cl_pop_msg_boom_replay)
    public QMUIConstraintLayout clBoom;
    @BindView(R.id.iv_pop_msg_boom_close)
    public ImageView ivClose;
    @BindView(R.id.iv_pop_msg_boom_replay_title)
    public ImageView ivImg;
    /**
     * Null until setData runs; doResponse and replyOrDismiss call getSessionId on it without a
     * check.
     */
    private IMMessage message;
    @BindView(R.id.tv_pop_msg_boom_replay_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_msg_boom_replay_content)
    public QMUIRoundButton tvContent;
    @BindView(R.id.tv_pop_msg_boom_replay_title)
    public TextView tvTitle;

    public MessageBoomReplayPopup(Context context) {
        super(context);
        this.context = context;
        // Color.parseColor reads #f2000000 as ARGB: alpha 0xf2 (242 of 255) over black, so the
        // backdrop is nearly opaque.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * When from is 1, this only dismisses. When from is 3, it opens the chat tagged "BOMB_" + id
     * (e.g. BOMB_42) and then dismisses. Any other value leaves the popup open.
     */
    private void replyOrDismiss(int from, int id, View view) {
        if (from != 1) {
            if (from != 3) {
                return;
            }
            new ChatIntentBuilder(this.context, this.message.getSessionId())
                    .withFrom("BOMB_" + id)
                    .open();
        }
        dismiss();
    }

    @OnClick({R.id.tv_pop_msg_boom_replay_btn, R.id.ct_pop_msg_boom_replay_content})
    public void doResponse(View view) {
        // Uses the stored bombId field, while the close path uses the id captured by its listener;
        // both come from the same setData call.
        new ChatIntentBuilder(this.context, this.message.getSessionId())
                .withFrom("BOMB_" + this.bombId)
                .open();
        dismiss();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_message_boom_replay_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onWindowFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            dismiss();
        }
        super.onWindowFocusChanged(view, hasFocus);

    }

    public void setData(String title, IMMessage msg, int bombId, final int from) {
        this.message = msg;
        this.bombId = bombId;
        // Looked up by session id up front but used only as a fallback avatar source when the
        // payload has no avatarGif.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(msg.getSessionId());
        Map<String, Object> pushPayload = msg.getPushPayload();
        // With no push payload at all, neither source is tried and ivImg keeps whatever it showed
        // before, even if userInfo has an avatar.
        if (pushPayload != null) {
            String avatarGif = (String) pushPayload.get("avatarGif");
            if (!TextUtils.isEmpty(avatarGif)) {
                // Both branches load the same URL form: "_small" is removed everywhere it occurs,
                // e.g. a/b_small.gif becomes a/b.gif, while a URL without it loads unchanged.
                if (!avatarGif.contains("_small")) {
                    ImageLoader.with(this.context)
                            .load(avatarGif)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(this.ivImg);
                } else {
                    avatarGif = avatarGif.replace("_small", "");
                    ImageLoader.with(this.context)
                            .load(avatarGif)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerCrop()
                            .into(this.ivImg);
                }
            } else if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                avatarGif = userInfo.getAvatar();
                if (avatarGif.contains("_small")) {
                    avatarGif = avatarGif.replace("_small", "");
                }
                ImageLoader.with(this.context)
                        .load(avatarGif)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .into(this.ivImg);
            }
        }
        this.tvTitle.setText(title);
        this.tvContent.setText(msg.getContent());
        // dip2px converts 10 dp to pixels for the screen density, e.g. about 30 px at density 3.
        this.clBoom.setRadius(DensityUtils.dip2px(this.context, 10.0f));
        if (MyApplication.isSexFirst()) {
            this.tvBtn.setText(R.string.chat_with_her);
        } else {
            this.tvBtn.setText(R.string.chat_with_he);
        }
        // Only 3 and 1 change the close icon; any other value of from leaves its visibility as the
        // layout or an earlier call set it.
        if (from == 3) {
            this.ivClose.setVisibility(View.GONE);
        } else if (from == 1) {
            this.ivClose.setVisibility(View.VISIBLE);
        }
        // The lambda captures from and the bombId parameter, so each setData call replaces the
        // listener with one bound to that call's values.
        this.ivClose.setOnClickListener(v -> MessageBoomReplayPopup.this.replyOrDismiss(from, bombId, v));
    }
}
