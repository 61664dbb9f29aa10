/*
 * Shows an incoming-call-style popup for a nearby user: a round avatar, a blurred copy of it as
 * the background, a name and a distance. An accept icon, the content area or, for actionType 3, a
 * slide toggle opens a chat tagged with btnFrom, then dismisses. The constructor creates the
 * vibrator and a looping ring player. Gaining window focus starts them, losing focus pauses them,
 * and onDismiss stops and releases the player, then sets the field to null. A true selectedState
 * from the shared view model dismisses the popup once bindLifecycleOwner has been called.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.GuideMsgBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.slidetogglelib.SlideToggleView;

import app.chat.ChatIntentBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import jp.wasabeef.glide.transformations.BlurTransformation;
import image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideKPopup extends BasePopupWindow {
    private Context context;
    /**
     * Both are created in the constructor and stay in use until onDismiss, which releases the
     * player and sets it to null.
     */
    public Vibrator vibrator;
    public MediaPlayer ringPlayer;
    private ImageView titleImage;
    private CircleImageView avatarView;
    private ImageView backgroundView;
    private TextView nameText;
    private TextView distanceText;
    private ImageView acceptIcon;
    private TextView acceptText;
    private ImageView refuseIcon;
    private TextView refuseText;
    private ConstraintLayout contentLayout;
    private CustomTagFlowLayout tagLayout;
    private SlideToggleView slideToggle;


    private SharedViewModel sharedViewModel;

    public ChatGuideKPopup(Context context, final GuideMsgBean bean) {
        super(context);
        this.context = context;
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        this.ringPlayer = MediaPlayer.create(context, R.raw.chatk);

        bindData(bean);
        setBackgroundColor(Color.parseColor("#b3000000"));
    }

    private void onAcceptClick(GuideMsgBean bean, View v) {
        new ChatIntentBuilder(context, bean.getAccountId())
                .withFrom(bean.getBtnFrom()).open();
        dismiss();
    }

    /**
     * Values 1 and 2 only dismiss. Value 3 opens the chat tagged with closeFrom, then dismisses.
     * Any other value does nothing.
     */
    private void onRefuseAction(int actionType, final GuideMsgBean bean, View v) {
        switch (actionType) {
            case 1:
            case 2:
                dismiss();
                break;
            case 3:
                new ChatIntentBuilder(context, bean.getAccountId())
                        .withFrom(bean.getCloseFrom()).open();
                dismiss();
                break;
        }
    }

    private void bindData(final GuideMsgBean bean) {
        titleImage = findViewById(R.id.tv_pop_chat_k_title);
        avatarView = findViewById(R.id.iv_pop_chat_k_head);
        backgroundView = findViewById(R.id.iv_pop_chat_k_back);
        nameText = findViewById(R.id.tv_pop_chat_k_name);
        distanceText = findViewById(R.id.tv_pop_k_distance);
        acceptIcon = findViewById(R.id.iv_pop_k_accept);
        acceptText = findViewById(R.id.tv_pop_k_accept);
        refuseIcon = findViewById(R.id.iv_pop_k_refuse);
        refuseText = findViewById(R.id.tv_pop_k_refuse);
        contentLayout = findViewById(R.id.ct_pop_chat_k_content);
        slideToggle = findViewById(R.id.slideToggleView);

        Glide.with(context).load(bean.getAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatarView);
        // Removes every "_small" from the URL to get the larger image for the background; for
        // example, "a_small.gif" becomes "a.gif". BlurTransformation(25, 10) blurs with radius 25
        // after downsampling by 10.
        if (bean.getAvatarGif().contains("_small")) {
            String bigPricturl = bean.getAvatarGif().replace("_small", "");
            ImageLoader.with(context).load(bigPricturl).centerCrop().transform(new BlurTransformation(25, 10)).into(backgroundView);
        } else {
            ImageLoader.with(context).load(bean.getAvatarGif()).centerCrop().transform(new BlurTransformation(25, 10)).into(backgroundView);
        }
        nameText.setText(bean.getNickName());
        distanceText.setText(bean.getDistanceMile());

        // onContentClick and onAcceptClick do the same thing, so the accept icon and the content
        // area behave identically.
        acceptIcon.setOnClickListener(v1 -> {
            onContentClick(bean, v1);
        });

        contentLayout.setOnClickListener(v -> {
            onAcceptClick(bean, v);
        });

        // Only state 1 opens the chat and dismisses; other states and progress updates are
        // ignored.
        slideToggle.setSlideToggleListener(new SlideToggleView.SlideToggleListener() {
            @Override
            public void onSlideStateChanged(SlideToggleView view, int state) {
                if (state == 1)  {
                    new ChatIntentBuilder(context, bean.getAccountId()).withFrom(bean.getBtnFrom()).open();
                    dismiss();
                }
            }

            @Override
            public void onSlideProgress(SlideToggleView view, int leftProgress, int rightProgress, int offset) {

            }
        });

        // actionType 3 swaps the accept and refuse icons for the slider and allows back press. Any
        // other value shows the icons, hides the slider and blocks back press.
        int actionType = bean.getActionType();
        if (actionType == 3) {
            setBackPressEnable(true);
            refuseIcon.setVisibility(View.GONE);
            acceptIcon.setVisibility(View.GONE);
            refuseText.setVisibility(View.GONE);
            acceptText.setVisibility(View.GONE);
            slideToggle.setVisibility(View.VISIBLE);
        } else {
            setBackPressEnable(false);
            refuseIcon.setVisibility(View.VISIBLE);
            acceptIcon.setVisibility(View.VISIBLE);
            refuseText.setVisibility(View.VISIBLE);
            acceptText.setVisibility(View.VISIBLE);
            slideToggle.setVisibility(View.GONE);
        }
        // When actionType is 3 the refuse icon is hidden, so this handler cannot fire.
        refuseIcon.setOnClickListener(v -> {
            onRefuseAction(actionType, bean, v);
        });
    }

    private void onDismissSignal(Boolean aBoolean) {
        if (aBoolean) {
            dismiss();
        }
    }

    private void onContentClick(GuideMsgBean bean, View v) {
        new ChatIntentBuilder(context, bean.getAccountId())
                .withFrom(bean.getBtnFrom()).open();
        dismiss();
    }


    /**
     * Takes the app-wide SharedViewModel from MyApplication and dismisses whenever selectedState
     * emits true while lifecycleOwner is active.
     */
    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        sharedViewModel.getSelectedState().observe(lifecycleOwner, aBoolean -> {
            onDismissSignal(aBoolean);
        });
        return super.bindLifecycleOwner(lifecycleOwner);
    }


    /**
     * Calls the base implementation, which dismisses when back is enabled, and always returns
     * true so the back press is consumed.
     */
    @Override
    public boolean onBackPressed() {
        super.onBackPressed();
        return true;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_chat_guide_k_layout);
    }

    /**
     * Stops playback only if it is running, then releases the player and cancels any vibration.
     * After this, ringPlayer is null.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (ringPlayer.isPlaying()) {
            ringPlayer.stop();
        }
        ringPlayer.release();
        ringPlayer = null;
        vibrator.cancel();
    }

    /**
     * Focus events drive the ring and vibration, so they run only while the popup's window has
     * focus.
     */
    @Override
    public void onWindowFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            long[] pattern = {1000, 500, 1000, 500}; // 停止 开启 停止 开启  
            // Repeat index 0 loops the whole pattern. Each cycle waits 1000 ms, vibrates 500 ms,
            // waits 1000 ms and vibrates 500 ms, which is 3000 ms per cycle, until cancel is
            // called.
            vibrator.vibrate(pattern, 0);

            try {
                // The ring plays only while the app is in the foreground, but the vibration above
                // starts either way. An exception from the player is printed and does not stop the
                // vibration.
                if (!MyApplication.isAppInBackground(context)) {
                    ringPlayer.start();
                    ringPlayer.setLooping(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Losing focus pauses the ring and stops the vibration. Regaining focus starts them
            // again.
            if (ringPlayer.isPlaying()) {
                ringPlayer.pause();
            }
            if (vibrator != null) {
                vibrator.cancel();
            }
        }
        // The base handler runs after the ring and vibration state has been updated.
        super.onWindowFocusChanged(view, hasFocus);
    }
}
