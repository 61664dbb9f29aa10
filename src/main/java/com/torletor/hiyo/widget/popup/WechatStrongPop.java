/*
 * An incoming-message alert popup. It is built from an IM message, loads the sender's avatar from
 * the push payload, starts a wave and a shake animation, and rings and vibrates while it has
 * window focus. The constructor gets a vibrator and a media player and registers with the event
 * bus. onDismiss stops and releases them and unregisters, so the bus registry also records open
 * instances, which isAnyShowing scans. Close and the button both dismiss. The button opens the
 * message's chat unless the club popup is showing; in that case, as with close, it refreshes that
 * popup's carousel and recent messages.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.chat.ChatIntentBuilder;

import event.EventBusUtil;
import event.PopupEventListener;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.widget.WaveView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import image.ImageLoader;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;

public class WechatStrongPop extends BasePopupWindow implements PopupEventListener {
    private Context context;
    @BindView(R.id.ctl_pop_shtrong_content)
    public ConstraintLayout ctlContent;
    public MediaPlayer player;
    @BindView(R.id.iv_pop_shtrong_close)
    public ImageView ivClose;
    @BindView(R.id.iv_pop_shtrong_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_pop_shtrong_verify_state)
    public ImageView ivVerifyState;
    /**
     * Source of the avatar payload and of the session id the button opens.
     */
    private final IMMessage message;
    private Animation shakeAnim;
    @BindView(R.id.tv_pop_shtrong_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_shtrong_content)
    public TextView tvContent;
    @BindView(R.id.wave_pop_shtrong_head)
    public WaveView waveHead;
    public Vibrator vibrator;

    public WechatStrongPop(Context context,IMMessage message) {
        super(context);
        this.context = context;
        this.message = message;
        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        // The ring player is created here and released in onDismiss.
        player = MediaPlayer.create(this.context, R.raw.ring);
        this.setAlignBackground(true);
        // Outside touches neither pass through nor dismiss, so only the close image or the button
        // ends the popup.
        this.setOutSideTouchable(false);
        this.setOutSideDismiss(false);
        this.setClipChildren(false);
        this.setBackgroundColor(Color.parseColor("#00000000"));
        this.bindMessage(message);
        // Undone in onDismiss; while registered, this instance counts for isAnyShowing.
        EventBusUtil.register(this);
    }

    /**
     * Returns true as soon as any registered listener is a WechatStrongPop, meaning one was
     * created and not yet dismissed; an empty registry gives false.
     */
    public static boolean isAnyShowing() {
        List<PopupEventListener> list = EventBusUtil.getRegistered();
        if (list.isEmpty()) {
            return false;
        }
        int n = 0;
        while (n < list.size()) {
            if (list.get(n) instanceof WechatStrongPop) {
                return true;
            }
            ++n;
        }
        return false;
    }

    @OnClick(value={2131363161})
    public void doClose(View view) {
        // When the club popup is up, closing refreshes its carousel and recent messages before
        // dismissing.
        if (ClubPopupWindowNew.isClubPopupShowing()) {
            Log.e("shockpop", "clubshowingshockdismiss");
            ClubPopupWindowNew.initCarousel();
            ClubPopupWindowNew.queryRecentMessages();
        }
        this.dismiss();
    }

    @OnClick(value={2131364924})
    public void doGetFreeGift(View view) {
        // The chat is opened only when the club popup is not showing; otherwise the club popup is
        // refreshed.
        if (!ClubPopupWindowNew.isClubPopupShowing()) {
            String sessionId = this.message.getSessionId();
            new ChatIntentBuilder(this.context, sessionId).open();
        } else {
            ClubPopupWindowNew.initCarousel();
            ClubPopupWindowNew.queryRecentMessages();
        }
        this.dismiss();
    }

    @Override
    public void onPopupEvent(String string2) {
    }

    @Override
    public View onCreateContentView() {
        View view = this.createPopupById(R.layout.pop_strong_wechat_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss() {
        // Teardown order: stop the wave, stop the player if it is playing, release it and drop the
        // reference, unregister, then cancel the vibration.
        super.onDismiss();
        this.waveHead.stop();
        if (this.player.isPlaying()) {
            this.player.stop();
        }
        this.player.release();
        this.player = null;
        EventBusUtil.unregister(this);
        this.vibrator.cancel();
    }

    @Override
    public void onWindowFocusChanged(View view, boolean hasWindowFocus) {
        Log.e("Replay", "hasWindowFocus==" + hasWindowFocus);
        // Ring and vibrate only while the popup has window focus
        if (hasWindowFocus) {
            // Vibrator patterns start with an off time, so this waits 1000 ms, vibrates 500, waits
            // 1000 and vibrates 500. Repeat index 0 loops from the start until cancel is called.
            long[] pattern = new long[]{1000, 500, 1000, 500};
            this.vibrator.vibrate(pattern, 0);
            // Player exceptions are printed and not rethrown, so the vibration started above keeps
            // going.
            try {
                // Sound plays only while the app is in the foreground; vibration runs either way.
                if (!MyApplication.isAppInBackground(this.context)) {
                    this.player.start();
                    this.player.setLooping(true);
                }
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        } else {
            // Losing focus pauses rather than stops, so the next focus gain can resume playback
            // with start().
            if (this.player.isPlaying()) {
                this.player.pause();
            }
            if (this.vibrator != null) {
                this.vibrator.cancel();
            }
        }
        super.onWindowFocusChanged(view, hasWindowFocus);
    }

    public void bindMessage(IMMessage iMMessage) {
        Map<String, Object> map = iMMessage.getPushPayload();
        if (map != null) {
            String string2 = (String)map.get("avatarGif");
            // The stored visit right defaults to false when it is absent, which applies the extra
            // transformation.
            boolean bl = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
            GlideRequest<Drawable> request = ImageLoader.with(this.context).load(string2).centerCrop();
            GlideRequest<Drawable> glideRequest = request;
            // Without the visit right the avatar gets an extra transformation
            if (!bl) {
                glideRequest = request.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25));
            }
            glideRequest.into(this.ivHead);
        }
        // The wave is started here and stopped in onDismiss.
        this.waveHead.start();
        this.shakeAnim = this.createShakeAnimation(5);
        // A repeat count of 5 plays the 800 ms shake six times in all, about 4.8 s.
        this.shakeAnim.setRepeatCount(5);
        // The animation is only attached to the view here, not started with an explicit call.
        this.ctlContent.setAnimation(this.shakeAnim);
    }

    /**
     * counts is the number of back-and-forth cycles in one 800 ms run.
     */
    public Animation createShakeAnimation(int counts) {
        // Moves by up to 10 px on x. CycleInterpolator swings between -1 and 1, so the view moves
        // between -10 and +10 px; with counts 5 over 800 ms, each cycle lasts 160 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 10.0f, 0.0f, 0.0f);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(800);
        return translateAnimation;
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        // Only passes the call on to the base class.
        return super.setBackPressEnable(backPressEnable);
    }
}
