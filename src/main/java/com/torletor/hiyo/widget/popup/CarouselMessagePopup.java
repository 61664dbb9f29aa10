/*
 * A transparent popup around a ViewFlipper that cycles message views every 4.5 s, sliding and
 * fading each change, and starts on its own once attached. showWithMessage stops the cycle and
 * dismisses the popup. After 4 s it fills the flipper with one message through FlipperViews and
 * shows the popup again. showMessages only refills the flipper with a list after the same delay.
 * onDismiss stops flipping, and touches outside pass through without closing the popup.
 */
package com.torletor.hiyo.widget.popup;

import app.flipper.FlipperViews;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CarouselMessagePopup extends BasePopupWindow {

    @BindView(R.id.vf_pop_carousel_message_content)
    public ViewFlipper vfPopMessageContent;

    private Context context;
    private IMMessage message;
    private List<IMMessage> messages;

    /**
     * initFlipper dereferences vfPopMessageContent, so the flipper must be bound before it runs.
     */
    public CarouselMessagePopup(Context context) {
        super(context);
        this.context = context;
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        //不限制超出父布局
        setClipChildren(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        initFlipper();
    }

    /**
     * Builds the flipper's entry animation (in true) or its exit animation, each over 2000 ms. The
     * incoming view starts -1080/100 = -10.8 of its own heights above its slot and slides down
     * into place, alpha 0.8 to 1. The outgoing view moves from its slot up by the same 10.8
     * heights, alpha 1 to 0.8.
     */
    private Animation createFlipAnimation(boolean in) {
        AnimationSet set = new AnimationSet(true);
        set.setDuration(2000);
        TranslateAnimation ta;
        AlphaAnimation aa;
        if (in) {
            ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, -1080f / 100
                    , Animation.RELATIVE_TO_SELF, 0f);
            ta.setFillEnabled(false);
            // Keeps the view at its end offset once the animation completes.
            ta.setFillAfter(true);
            ta.setFillBefore(false);
            aa = new AlphaAnimation(0.8f, 1f);
        } else {
            ta = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_SELF, 0f
                    , Animation.RELATIVE_TO_SELF, -1080f / 100);
            ta.setFillEnabled(false);
            ta.setFillAfter(true);
            ta.setFillBefore(false);
            aa = new AlphaAnimation(1f, 0.8f);
        }
        set.addAnimation(ta);
        set.addAnimation(aa);
        return set;
    }

    private void initFlipper() {
        Log.e("CarouselMessagePopup","初始化轮询");
        // There are 4500 ms between flips. autoStart makes the flipper begin flipping once
        // attached to a window, without a startFlipping call.
        this.vfPopMessageContent.setFlipInterval(4500);
        this.vfPopMessageContent.setAutoStart(true);
        this.vfPopMessageContent.setInAnimation(createFlipAnimation(true));
        this.vfPopMessageContent.setOutAnimation(createFlipAnimation(false));
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_carousel_message_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Leaves by sliding up 0.4 of its own height and fading to 0.8, linearly over 300 ms; the
        // show animation is the exact reverse.
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                , Animation.RELATIVE_TO_SELF, -0.4f);
        AlphaAnimation aa = new AlphaAnimation(1f, 0.8f);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(ta);
        set.addAnimation(aa);
        return set;
    }

    @Override
    public Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation ta = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.4f
                , Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation aa = new AlphaAnimation(0.8f, 1f);
        set.setDuration(300);
        set.setInterpolator(new LinearInterpolator());
        set.addAnimation(ta);
        set.addAnimation(aa);
        return set;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        vfPopMessageContent.stopFlipping();
        Log.e("CarouselMessagePopup","CarouselMessagePopup===dismiss");
    }

    /**
     * The 4000 ms delay is posted on the flipper view and captures the message argument. Each call
     * posts its own runnable, so two calls within 4 s both later refill and show.
     */
    public void showWithMessage(IMMessage message) {
        this.vfPopMessageContent.stopFlipping();
        dismiss();
        vfPopMessageContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                FlipperViews.showMessageSwitch(context, vfPopMessageContent, message);
                showPopupWindow();
            }
        }, 4000);
    }

    @Override
    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        return super.setBackPressEnable(backPressEnable);
    }

    /**
     * Unlike showWithMessage, this neither stops flipping, dismisses nor shows the popup. The list
     * is stored and passed to FlipperViews after 4 s.
     */
    public void showMessages(List<IMMessage> messages) {
        this.messages = messages;
        vfPopMessageContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                FlipperViews.showMessageSwitchList(context, vfPopMessageContent, messages);
            }
        }, 4000);
    }
}
