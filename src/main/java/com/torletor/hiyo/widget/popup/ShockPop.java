/*
 * Shows a full-window alert for an incoming ShockPopBean. The avatar, text and button label are
 * filled in once at construction, and the content box shakes. While the window has focus, the
 * device vibrates in a loop and a ring plays. Losing focus, the close icon and the button all end
 * in dismiss. onDismiss then stops the wave, ring and vibration, releases the player and
 * unregisters from EventBusUtil. hasShockPopShowing relies on that pairing of registration in the
 * constructor and removal in onDismiss to tell whether an instance is live.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.ShockPopBean;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.widget.WaveView;

import app.chat.ChatIntentBuilder;

import app.common.ZodiacUtils;

import event.EventBusUtil;
import event.PopupEventListener;

import de.hdodenhof.circleimageview.CircleImageView;

import image.ImageLoader;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ShockPop extends BasePopupWindow implements PopupEventListener {

    @BindView(R.id.tv_pop_shock_content)
    public TextView tvContent;
    @BindView(R.id.iv_pop_shock_head)
    public CircleImageView ivHead;
    @BindView(R.id.wave_pop_shock_head)
    public WaveView waveHead;
    @BindView(R.id.ctl_pop_shock_content)
    public ConstraintLayout ctlContent;
    @BindView(R.id.tv_pop_shock_btn)
    public TextView tvBtn;
    @BindView(R.id.iv_pop_shock_close)
    public ImageView ivClose;


    private Vibrator vibrator;
    /**
     * Created in the constructor from R.raw.ring, then released and set to null in onDismiss, so
     * an instance plays its ring for one showing only.
     */
    public MediaPlayer ringPlayer;

    private ShockPopBean bean;
    private Context context;
    private Animation shakeAnimation;

    /**
     * Static accessor the shake listener in setupViews uses to reach the vibrator.
     */
    public static Vibrator getVibrator(ShockPop shockPop) {
        return shockPop.vibrator;
    }

    /**
     * Logs the owner's current lifecycle state, then binds exactly as the base class does.
     */
    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        Log.e("TAG", "lifecycle" + lifecycle.getCurrentState());
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    /**
     * Order matters here: context and bean are stored before setupViews reads them. setupViews
     * also dereferences the bound views, so they must already be set when it runs. The background
     * is fully transparent, and taps outside do not dismiss the alert.
     */
    public ShockPop(Context context, ShockPopBean bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        ringPlayer = MediaPlayer.create(this.context, R.raw.ring);
        setAlignBackground(true);
        setOutSideTouchable(false);
        setOutSideDismiss(false);
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        setupViews();
        EventBusUtil.register(this);
    }

    /**
     * Before closing, refreshes the club popup's carousel and recent messages when that popup is
     * showing.
     */
    @OnClick(R.id.iv_pop_shock_close)
    public void doClose(View v) {
        if(ClubPopupWindowNew.isClubPopupShowing()) {
            Log.e("shockpop","clubshowingshockdismiss");
            ClubPopupWindowNew.initCarousel();
            ClubPopupWindowNew.queryRecentMessages();
        }
        dismiss();
    }

    /**
     * When the club popup is showing, it refreshes that popup instead of opening a chat. Otherwise
     * it opens a chat with the bean's account, tagged with the bean's source. Either way the alert
     * closes.
     */
    @OnClick(R.id.tv_pop_shock_btn)
    public void doGetFreeGift(View v) {
        if (ClubPopupWindowNew.isClubPopupShowing()) {
            ClubPopupWindowNew.initCarousel();
            ClubPopupWindowNew.queryRecentMessages();
        } else {
            String accountId = bean.getAccountId();
            new ChatIntentBuilder(context, accountId).withFrom(bean.getMsgTopUserFrom()).open();
        }
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind finds ShockPop_ViewBinding by name and runs it, filling the @BindView
        // fields and wiring the two click handlers.
        View view = createPopupById(R.layout.pop_shock_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Tears down everything started for the showing. ringPlayer is null afterwards, so nothing may
     * use it once this has run.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        waveHead.stop();
        if (ringPlayer.isPlaying()) ringPlayer.stop();
        ringPlayer.release();
        ringPlayer = null;
        vibrator.cancel();
        EventBusUtil.unregister(this);
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }

    /**
     * Left empty. The class is registered as a listener so that hasShockPopShowing can find it
     * among the listeners.
     */
    @Override
    public void onPopupEvent(String event) {

    }

    /**
     * Returns true while any ShockPop is among the EventBusUtil listeners, that is, constructed
     * and not yet dismissed, whether or not it has actually been shown.
     */
    public static boolean hasShockPopShowing() {
        List<PopupEventListener> listeners = EventBusUtil.getListeners();
        if (listeners.isEmpty()) {
            return false;
        }
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) instanceof ShockPop) {
                return true;
            }
        }
        return false;
    }

    public void setupViews() {
        ZodiacUtils.expandTouchArea(ivClose, 5);

        ImageLoader.with(context).load(bean.getAvatarGif()).into(ivHead);
        waveHead.start();

        tvContent.setText(bean.getPopText());
        // TextUtils.isEmpty covers both null and empty, so either case falls back to the
        // see_what_he_said label.
        if (TextUtils.isEmpty(bean.getPopBtnName())) {
            tvBtn.setText(R.string.see_what_he_said);
        } else {
            tvBtn.setText(bean.getPopBtnName());
        }

        // CycleInterpolator(5) swings the 10 px offset through five sine cycles, between -10 and
        // +10 px, in each 800 ms run. repeatCount 5 gives six runs, about 4.8 s in all.
        // setAnimation only attaches the animation, so it runs when the view is drawn. Its end
        // cancels the vibration.
        shakeAnimation = createShakeAnimation(5);
        shakeAnimation.setRepeatCount(5);
        ctlContent.setAnimation(shakeAnimation);
        shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getVibrator(ShockPop.this).cancel();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onWindowFocusChanged(View contentView, boolean hasWindowFocus) {
        Log.e("Replay", "hasWindowFocus==" + hasWindowFocus);
        if (hasWindowFocus) {
            // Repeat index 0 loops the whole pattern until cancel: wait 1000 ms, vibrate 500 ms,
            // wait 1000 ms, vibrate 500 ms.
            long[] pattern = {1000, 500, 1000, 500}; // 停止 开启 停止 开启
            vibrator.vibrate(pattern, 0);
            try {
                // The ring starts only while the app is in the foreground. Exceptions from the
                // check or the player are printed, and the vibration keeps running.
                if (!MyApplication.isAppInBackground(context)) {
                    ringPlayer.start();
                    ringPlayer.setLooping(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Losing focus, for example to another window on top, silences the alert and closes
            // it.
            if (ringPlayer.isPlaying()) ringPlayer.stop();
            if (vibrator != null) {
                vibrator.cancel();
            }
            dismiss();
        }
        super.onWindowFocusChanged(contentView, hasWindowFocus);
    }

    public Animation createShakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(800);
        return translateAnimation;
    }
}
