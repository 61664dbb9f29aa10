/*
 * Shows a guide popup for one person described by a GuideMsgBean, with a wave animation around the
 * avatar and a looping ring tone. The constructor creates the MediaPlayer and fills the views. The
 * ring starts when the popup window gains focus and pauses when it loses focus, and onDismiss
 * stops the wave and stops and releases the player. The main button, the content area and the
 * type-3 close handler each open a chat with that account through ChatIntentBuilder and then
 * dismiss; they differ only in the source tag they pass.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import app.chat.ChatIntentBuilder;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.GuideMsgBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideEPopup extends BasePopupWindow {
    private GuideMsgBean guideMsg;
    private Context context;
    private SharedViewModel viewModel;
    /**
     * Created once per popup and released in onDismiss, after which this field is null.
     */
    public MediaPlayer ringPlayer;
    private WaveView waveView;

    public ChatGuideEPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.context = context;
        this.guideMsg = guideMsg;
        // The player is created before bindView, so it already exists when a focus change tries to
        // start it.
        ringPlayer = MediaPlayer.create(context, R.raw.ring);

        bindView();
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void bindView() {
        ImageView close = (ImageView) findViewById(R.id.iv_popup_chat_guide_d_close);
        TextView tvOnlineState = (TextView) findViewById(R.id.tv_pop_chat_guide_e_onlinestate);
        CircleImageView ivHead = (CircleImageView) findViewById(R.id.iv_pop_chat_guide_e_head);
        waveView = (WaveView) findViewById(R.id.wave_pop_chat_guide_e_head);
        TextView tvName = (TextView) findViewById(R.id.tv_pop_chat_guide_e_name);
        TextView tvDistance = (TextView) findViewById(R.id.tv_pop_chat_guide_e_distance);
        TextView tvDesc = (TextView) findViewById(R.id.tv_pop_chat_guide_e_des);
        RelativeLayout layoutBtn = (RelativeLayout) findViewById(R.id.rl_pop_guide_e_btn);
        TextView tvBtn = (TextView) findViewById(R.id.tv_pop_chat_guide_e_btn);
        ConstraintLayout ctContent = (ConstraintLayout) findViewById(R.id.ct_pop_chat_guide_e_content);

        String onlineState = guideMsg.getActiveTime();
        // The online label appears only when getActiveTime() exactly equals the localized online
        // string.
        if(TextUtils.equals(context.getString(R.string.online), onlineState)){
            tvOnlineState.setVisibility(View.VISIBLE);
        }else{
            tvOnlineState.setVisibility(View.GONE);
        }

        ImageLoader.with(context).load(guideMsg.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
        tvName.setText(guideMsg.getNickName());

        String realPersonAuthStatus = guideMsg.getRealPersonAuthStatus();
        // Only the value "PASS" adds the badge. setCompoundDrawables needs explicit bounds, so the
        // drawable is first sized to its minimum dimensions.
        if (TextUtils.equals("PASS", realPersonAuthStatus)) {
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_real_verify_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvName.setCompoundDrawables(null,null,drawable,null);
            tvName.setCompoundDrawablePadding(5);
        }

        tvDistance.setText(guideMsg.getDistanceMile());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
        // The reason text goes through applyMarkupStyles together with a red foreground span.
        CharSequence descTxt = MyApplication.applyMarkupStyles(guideMsg.getReason(), redSpan);
        tvDesc.setText(descTxt);
        String sex = guideMsg.getSex();
        // "2" selects the her label and "1" the he label. Any other value keeps the button text
        // from the layout.
        if(TextUtils.equals(sex, "2")){
            tvBtn.setText(R.string.talk_with_her);
        }else if(TextUtils.equals(sex, "1")){
            tvBtn.setText(R.string.talk_with_he);
        }
        // The wave animation keeps running until onDismiss stops it.
        waveView.start();

        int actionType = guideMsg.getActionType();
        // Only action type 1 shows the close icon and turns off back-press handling. Other types
        // hide the icon and leave back press enabled.
        if (actionType == 1) {
            close.setVisibility(View.VISIBLE);
            setBackPressEnable(false);
        } else {
            close.setVisibility(View.GONE);
            setBackPressEnable(true);
        }

        close.setOnClickListener(view -> onActionClicked(actionType, view));
        layoutBtn.setOnClickListener(view -> onButtonClicked(view));
        ctContent.setOnClickListener(view -> onContentClicked(view));
    }

    /**
     * Types 1 and 2 only dismiss. Type 3 opens a chat tagged with getCloseFrom() before
     * dismissing. Other types do nothing.
     */
    private void onActionClicked(int actionType, View view) {
        //关闭
        switch (actionType) {
            case 1:
                dismiss();
                break;
            case 2:
                dismiss();
                break;
            case 3:
                String toAccountId = guideMsg.getAccountId();
                ChatIntentBuilder chatBuilder = new ChatIntentBuilder(context, toAccountId);
                chatBuilder.withFrom(guideMsg.getCloseFrom()).
                        open();
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * The button and the content area behave the same way: each opens the chat tagged with
     * getBtnFrom(), then dismisses.
     */
    private void onButtonClicked(View view) {
        ChatIntentBuilder chatBuilder = new ChatIntentBuilder(context, guideMsg.getAccountId());
        chatBuilder.withFrom(guideMsg.getBtnFrom())
                .open();
        dismiss();
    }

    private void onContentClicked(View view) {
        ChatIntentBuilder chatBuilder = new ChatIntentBuilder(context, guideMsg.getAccountId());
        chatBuilder.withFrom(guideMsg.getBtnFrom())
                .open();
        dismiss();
    }

    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        viewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        viewModel.getSelectedState().observe(lifecycleOwner, isDismiss -> handleDismiss(isDismiss));
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    private void handleDismiss(Boolean isDismiss) {
        if (isDismiss) dismiss();
    }

    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_chat_guide_e_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        waveView.stop();
        // Once released, the player cannot be restarted, so the popup never rings again after
        // dismissal.
        if (ringPlayer.isPlaying()) {
            ringPlayer.stop();
        }
        ringPlayer.release();
        ringPlayer = null;
    }

    // 获得焦点播放铃声
    @Override
    public void onWindowFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            try {
                // While the app is in the background, the ring is not started.
                if (MyApplication.isAppInBackground(context)) {
                } else {
                    ringPlayer.start();
                    // Looping keeps the ring repeating until focus loss pauses it or onDismiss
                    // stops it. Any exception from the player is caught and printed.
                    ringPlayer.setLooping(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Losing focus pauses the ring if it is playing.
            if (ringPlayer.isPlaying()) {
                ringPlayer.pause();
            }
        }
        super.onWindowFocusChanged(v, hasFocus);
    }

}
