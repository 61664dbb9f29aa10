/*
 * Shows a chat-invite popup for one guide message. It shows the avatar, a verification badge, an
 * online icon, an age and distance line, the nickname and an action button, together with a
 * shaking card, the avatar's WaveView, a looping vibration and a looping ringtone. The constructor
 * creates the vibrator and ring player, sets the window behaviour, then fills the views through
 * bindGuide, so the views bound in onCreateContentView must already exist by then. Gaining and
 * losing window focus starts and pauses the ring and vibration, and onDismiss releases the player.
 * Tapping the button or card opens a chat, and bindLifecycleOwner closes the popup when the shared
 * selected state emits true.
 */
package com.torletor.hiyo.widget.popup;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.chat.ChatIntentBuilder;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.GuideMsgBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideLPopup extends BasePopupWindow {

    private Context context;
    /**
     * Must be non-null: the constructor passes it straight to bindGuide, which reads it without
     * checks.
     */
    private final GuideMsgBean guideMsg;

    @BindView(R.id.iv_pop_chat_l_close)
    public
    ImageView ivClose;
    @BindView(R.id.iv_pop_chat_l_head)
    public
    CircleImageView ivHead;
    @BindView(R.id.iv_pop_chat_l_verify_state)
    public
    ImageView ivVerifyState;
    @BindView(R.id.wave_pop_chat_l_head)
    public
    WaveView waveHead;
    @BindView(R.id.tv_pop_chat_l_content)
    public
    TextView tvContent;
    @BindView(R.id.tv_pop_chat_l_btn)
    public
    TextView tvBtn;
    @BindView(R.id.tv_pop_chat_l_age)
    public
    TextView tvAge;
    @BindView(R.id.tv_pop_chat_l_onlinestate)
    public
    ImageView tvOnlineState;

    @BindView(R.id.ctl_pop_chat_l_content)
    public
    ConstraintLayout ctlContent;


    private Animation shakeAnimation;

    private SharedViewModel sharedViewModel;

    /**
     * Started and cancelled by focus changes and cancelled again in onDismiss.
     */
    public Vibrator vibrator;

    /**
     * onDismiss releases the player and sets this field to null, so it cannot be used after the
     * popup closes.
     */
    public MediaPlayer mediaPlayer;

    public ChatGuideLPopup(Context context, GuideMsgBean guideMsg) {
        super(context);
        this.context = context;
        this.guideMsg = guideMsg;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        mediaPlayer = MediaPlayer.create(this.context, R.raw.ring);
        setAlignBackground(true);
        // Outside touches neither pass through nor close the popup, so only the close icon, the
        // button or card, back press or the shared state can end it.
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setClipChildren(false);
        // A fully transparent background, so only the card shows over the screen.
        setBackgroundColor(Color.parseColor("#00000000"));
        bindGuide(guideMsg);
    }

    /**
     * Returns true when this app's process importance is anything other than FOREGROUND or
     * VISIBLE, or when the keyguard restricts input. For example, a process at IMPORTANCE_SERVICE
     * gives true even when the device is unlocked. If no running process has the package name, the
     * result is false.
     */
    public static boolean isAppBackgroundOrLocked(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo info : infos) {
            if (TextUtils.equals(info.processName, context.getPackageName())) {
                int importance = info.importance;
                boolean isBackground = importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                boolean isLocked = keyguardManager.inKeyguardRestrictedInputMode();
                return isBackground || isLocked;
            }
        }
        return false;
    }

    /**
     * Only a true value dismisses; false leaves the popup open.
     */
    private void dismissIfTrue(Boolean it) {
        if (it) {
            dismiss();
        }
    }


    /**
     * Fetches the app-wide SharedViewModel and dismisses whenever its selected state emits true,
     * observed against the given owner, then lets the base class bind that owner.
     */
    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner) {
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        sharedViewModel.getSelectedState().observe(owner, (it) -> {
            dismissIfTrue(it);
        });
        return super.bindLifecycleOwner(owner);
    }

    /**
     * For action type 3, the close handler opens a chat tagged with the close source and then,
     * having no break, falls through to dismiss like types 1 and 2. Any other type leaves the
     * popup open, and a null message does nothing.
     */
    @OnClick(R.id.iv_pop_chat_l_close)
    public void doClose(View view) {
        if (guideMsg != null) {
            switch (guideMsg.getActionType()) {
                case 3:
                    new ChatIntentBuilder(context, guideMsg.getAccountId())
                            .withFrom(guideMsg.getCloseFrom())
                            .open();
                case 1:
                case 2:
                    dismiss();
            }
        }
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }

    /**
     * Runs the base back handling, then always reports the press as handled, whatever the base
     * class decided.
     */
    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        return true;
    }

    /**
     * Bound to both the button and the whole content card. It opens a chat with the message's
     * account, tagged with the button source, and then closes the popup.
     */
    @OnClick({R.id.tv_pop_chat_l_btn, R.id.ctl_pop_chat_l_content})
    public void doGetFreeGift(View view) {
        new ChatIntentBuilder(context,guideMsg.getAccountId())
                .withFrom(guideMsg.getBtnFrom())
                .open();
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the annotated fields and click handlers to it; every view
        // field stays null until this runs.
        View view = createPopupById(R.layout.pop_chat_guide_l_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Order matters: the player is stopped only if playing, then released and nulled, and the
     * vibration is cancelled last.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        waveHead.stop();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = null;
        vibrator.cancel();
    }

    @Override
    public void onWindowFocusChanged(View contentView, boolean hasWindowFocus) {
        if (hasWindowFocus) {
            // One cycle lasts 1000 + 500 + 1000 + 500 = 3000 ms, of which 1000 ms vibrates.
            long[] pattern = {1000, 500, 1000, 500};   // 停止 开启 停止 开启
            vibrator.vibrate(pattern, 0);           //从头循环上面的ms震动
            // A failure to start the player is printed and swallowed, and the vibration keeps
            // running.
            try {
                if (!MyApplication.isAppInBackground(context)) {
                    mediaPlayer.start();
                    mediaPlayer.setLooping(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
        super.onWindowFocusChanged(contentView, hasWindowFocus);
    }

    public void bindGuide(GuideMsgBean bean) {
        ImageLoader.with(context).load(bean.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
        // The badge shows only for a status of exactly "PASS"; null or any other value hides it.
        if (TextUtils.equals(bean.getRealPersonAuthStatus(), "PASS")) {
            ivVerifyState.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.mipmap.icon_real_verify_small).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivVerifyState);
        } else {
            ivVerifyState.setVisibility(View.GONE);
        }
        String activeTime = bean.getActiveTime();
        // The online icon shows only when the active time exactly equals the text of
        // R.string.online.
        if (TextUtils.equals(context.getString(R.string.online), activeTime)) {
            tvOnlineState.setVisibility(View.VISIBLE);
        } else {
            tvOnlineState.setVisibility(View.GONE);
        }
        // With age 25 and an empty or null distance, the line reads "25 y.o."; with a distance D
        // it reads "25 y.o. | D".
        if (TextUtils.isEmpty(bean.getDistanceMile())) {
            tvAge.setText(bean.getAge() + " y.o.");
        } else {
            tvAge.setText(bean.getAge() + " y.o. | " + bean.getDistanceMile());
        }
        waveHead.start();
        tvContent.setText(bean.getNickName());

        // Falls back to R.string.chat_immediate when the bean gives no button name.
        if (TextUtils.isEmpty(bean.getBtnName())) {
            tvBtn.setText(context.getString(R.string.chat_immediate));
        } else {
            tvBtn.setText(bean.getBtnName());
        }

        //抖动动画
        shakeAnimation = createShakeAnimation(5);
        shakeAnimation.setRepeatCount(5);
        // CycleInterpolator(5) makes each 800 ms run swing between −10 and +10 px five times, 160
        // ms per swing. A repeat count of 5 gives six runs, about 4800 ms in all, and setAnimation
        // lets the shake play once the card is drawn.
        ctlContent.setAnimation(shakeAnimation);

        // Type 1 shows the close icon and blocks back-press dismissal, leaving the icon or the
        // button as the way out. Other types hide the icon and allow back.
        if (bean.getActionType() == 1) {
            ivClose.setVisibility(View.VISIBLE);
            setBackPressEnable(false);
        } else {
            ivClose.setVisibility(View.GONE);
            setBackPressEnable(true);
        }
    }

    /**
     * 抖动效果
     */
    public Animation createShakeAnimation(int counts) {
        // Moves only horizontally, from 0 to 10 px; the cycle interpolator turns this into a swing
        // of counts back-and-forth passes per run.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(800);
        return translateAnimation;
    }

}
