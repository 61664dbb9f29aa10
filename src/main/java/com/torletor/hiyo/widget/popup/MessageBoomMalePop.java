/*
 * Shows a popup where the user sets filters for a broadcast message (age range, distance,
 * relationship type, message text and a private-photo flag), sends them to the server, and on
 * success plays a multi-stage animation before closing. The constructor sets up dismiss behaviour
 * from the MessageBombPopBean. bindView then seeds a single MessageFilterBean from the bean and
 * wires every control so that it edits that same object. The send button either hands the filter
 * to MessageBoomUseingPop or calls requestBoom, whose success code starts startBoomAnimation. That
 * animation chains its stages through nested end listeners and finishes in animateHeadToEnd, which
 * posts SharedViewModel events and dismisses the popup.
 */
package com.torletor.hiyo.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CustomAlertBean;
import com.torletor.hiyo.model.MessageBombPopBean;
import com.torletor.hiyo.model.MessageFilterBean;
import com.torletor.hiyo.model.SystemNotifyAlertBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ApiClient;
import app.api.RequestParamFactory;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import loading.LoadingHelper;
import utils.NumberUtils;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * The views below are injected by ButterKnife in onCreateContentView, and every method that
 * touches them relies on that bind having already run.
 */
public class MessageBoomMalePop extends BasePopupWindow {
    @BindView(R.id.ct_message_boom_container)
    public ConstraintLayout ctContainer;
    @BindView(R.id.ct_message_boom_head_container)
    public ConstraintLayout ctHeadContainer;
    @BindView(R.id.ct_message_boom_outside)
    public ConstraintLayout ctOutside;
    @BindView(R.id.iv_message_boom_small_cirle)
    public ImageView ivSmallCircle;
    @BindView(R.id.iv_message_boom_big_circle)
    public ImageView ivBigCircle;
    @BindView(R.id.iv_message_boom_head)
    public CircleImageView ivHead;
    @BindView(R.id.iv_message_boom_head_big)
    public ImageView ivHeadBig;
    @BindView(R.id.iv_message_boom_help)
    public ImageView ivHelp;
    @BindView(R.id.iv_message_boom_icon)
    public ImageView ivIcon;
    @BindView(R.id.iv_message_boom_end)
    public CircleImageView ivEnd;
    @BindView(R.id.rg_message_boom)
    public RadioGroup radioGroup;
    @BindView(R.id.rb_message_hook_up)
    public RadioButton rbHookUp;
    @BindView(R.id.rb_message_hang_out)
    public RadioButton rbHangOut;
    @BindView(R.id.rb_message_dating)
    public RadioButton rbDating;
    @BindView(R.id.rl_message_boom_age)
    public RelativeLayout rlAge;
    @BindView(R.id.tv_message_boom_age_num)
    public TextView tvAgeNum;
    @BindView(R.id.rl_pop_message_boom_cb)
    public RelativeLayout rlCheckBox;
    @BindView(R.id.cb_pop_message_boom_photo)
    public CheckBox checkBox;
    @BindView(R.id.ll_message_boom_interest)
    public LinearLayout llInterest;
    @BindView(R.id.rl_message_boom_distance)
    public RelativeLayout rlDistance;
    @BindView(R.id.tv_message_boom_distance_num)
    public TextView tvDistanceNum;
    @BindView(R.id.rl_message_boom_content)
    public RelativeLayout rlContent;
    @BindView(R.id.tv_messag_boom_content)
    public TextView tvContent;
    @BindView(R.id.tv_message_boom_change)
    public TextView tvChange;
    @BindView(R.id.tv_btn_message_boom)
    public TextView tvBtnSend;
    @BindView(R.id.iv_message_boom_big)
    public ImageView ivMessageBig;
    @BindView(R.id.iv_message_boom_head_1)
    public CircleImageView ivHead1;
    @BindView(R.id.iv_message_boom_head_2)
    public CircleImageView ivHead2;
    @BindView(R.id.iv_message_boom_head_3)
    public CircleImageView ivHead3;
    @BindView(R.id.iv_message_boom_head_4)
    public CircleImageView ivHead4;
    @BindView(R.id.iv_message_boom_head_5)
    public CircleImageView ivHead5;
    @BindView(R.id.iv_message_boom_head_6)
    public CircleImageView ivHead6;
    private Context context;
    /**
     * Set from the bean in bindView; minAge seeds the initial age label and the filter's lower
     * bound.
     */
    private int minAge;
    private int maxAge;
    private int maxDistance;
    ///动画相关参数
    private PathMeasure pathMeasure;
    /**
     * Two-element buffer reused on every frame of animateHeadToEnd; PathMeasure.getPosTan writes
     * the x and y of the current point into it.
     */
    private float posTan[] = new float[2];
    /**
     * Starts true. The showSendPrivatePhoto switch in bindView overwrites it for -1, 0 and 1, and
     * toggleSendPrivatePhoto flips it while keeping the checkbox and the filter in step.
     */
    public boolean sendPrivatePhoto = true;
    private MessageBombPopBean bombPopBean;
    /**
     * Application-wide view model; this popup posts expand, refresh and load-more events to it.
     */
    private SharedViewModel sharedViewModel;
    /**
     * Read once in the constructor from preferences; it only decides the horizontal bias of ivEnd.
     */
    private boolean showTopic;

    /**
     * The bound fields are read straight after super(context), so this relies on the content view
     * having been created and bound by then. bindView must finish before the form is usable,
     * because it attaches every listener.
     */
    public MessageBoomMalePop(Context context, MessageBombPopBean bombPopBean) {
        super(context);
        this.context = context;
        this.bombPopBean = bombPopBean;
        // isCanClose drives three things together: dismissing on an outside touch, the back key,
        // and the click listener on ctOutside. When it is false, none of these three closes the
        // popup.
        setOutSideDismiss(bombPopBean.isCanClose());
        if (bombPopBean.isCanClose()) {
            ctOutside.setOnClickListener(this::onOutsideClick);
        }
        setBackPressEnable(bombPopBean.isCanClose());
        // Dim backdrop for the form stage; the last animation stage replaces it with
        // Color.TRANSPARENT before the head flies to ivEnd.
        setBackgroundColor(Color.parseColor("#CC000000"));
        bindView();
        // The cast requires the application registered with Utils to be a MyApplication.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        //处理头像动画到达点偏移量
        showTopic = PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false);
        // ivEnd is the landing point of animateHeadToEnd. Its bias inside ctOutside is 0.7 when
        // the topic preference is on and 0.61 otherwise. The clone, edit and applyTo sequence is
        // needed because ConstraintSet changes only take effect once they are applied back to the
        // layout.
        if (showTopic) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(ctOutside);
            constraintSet.setHorizontalBias(ivEnd.getId(), 0.7f);
            constraintSet.applyTo(ctOutside);
        } else {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(ctOutside);
            constraintSet.setHorizontalBias(ivEnd.getId(), 0.61f);
            constraintSet.applyTo(ctOutside);
        }
        // The six small heads that orbit during the animation get female icons when isSexFirst is
        // true and male icons otherwise; the user's own avatar is loaded into ivHead later, in
        // bindView.
        if (MyApplication.isSexFirst()) {
            ivHead1.setImageResource(R.mipmap.icon_female_1);
            ivHead2.setImageResource(R.mipmap.icon_female_2);
            ivHead3.setImageResource(R.mipmap.icon_female_3);
            ivHead4.setImageResource(R.mipmap.icon_female_4);
            ivHead5.setImageResource(R.mipmap.icon_female_5);
            ivHead6.setImageResource(R.mipmap.icon_female_6);
        } else {
            ivHead1.setImageResource(R.mipmap.icon_male_1);
            ivHead2.setImageResource(R.mipmap.icon_male_2);
            ivHead3.setImageResource(R.mipmap.icon_male_3);
            ivHead4.setImageResource(R.mipmap.icon_male_4);
            ivHead5.setImageResource(R.mipmap.icon_male_5);
            ivHead6.setImageResource(R.mipmap.icon_male_6);
        }
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout and binds the @BindView fields to it; the returned view becomes the
        // popup's content.
        View popMessageBoomMaleLayout = createPopupById(R.layout.pop_message_boom_male_layout);
        ButterKnife.bind(this, popMessageBoomMaleLayout);
        return popMessageBoomMaleLayout;
    }

    /**
     * Empty handler. Giving ctContainer a click listener makes it clickable, so taps on the form
     * are handled there and do nothing.
     */
    private static void onContainerClick(View v) {
    }

    /*
    小心球动画
     */
    private void startBoomAnimation() {
        // Stage one, 800 ms: the form shrinks and fades while the head container slides down and
        // ivMessageBig fades in. Each later stage is created in the previous stage's
        // onAnimationEnd, so the stages run strictly one after another. Adding a listener after
        // start() still works because the end callback arrives on a later frame.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(ctContainer, "scaleX", 1f, 0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(ctContainer, "scaleY", 1f, 0f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(ctContainer, "alpha", 1f, 0f);


        // With the pivot at half width and full height, the form collapses toward its
        // bottom-centre point instead of its middle.
        ctContainer.setPivotX(ctContainer.getWidth() / 2);
        ctContainer.setPivotY(ctContainer.getHeight());
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = dm.heightPixels;
        // Target translationY for the head container is half the screen height minus half the
        // container height; for example, a 2000 px screen and a 400 px container give h = 1000 -
        // 200 = 800.
        int h = height / 2 - ctHeadContainer.getHeight() / 2;
        ObjectAnimator animatorBigY = ObjectAnimator.ofFloat(ctHeadContainer, "translationY", h);
        ivMessageBig.setVisibility(View.VISIBLE);
        // ivMessageBig is made visible before its alpha animates from 0, so it fades in rather
        // than appearing at once.
        ObjectAnimator animatorBigAlpha = ObjectAnimator.ofFloat(ivMessageBig, "alpha", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800);
        animatorSet.playTogether(animatorAlpha, animatorX, animatorY, animatorBigY, animatorBigAlpha);
        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ctContainer.setVisibility(View.INVISIBLE);
                // Stage two, 500 ms: ivMessageBig rises to translationY -y, where y is half the
                // screen height plus ivHead's height; for example, 2000 px and a 120 px head give
                // y = 1000 + 120 = 1120.
                int height = dm.heightPixels;
                int y = height / 2 + ivHead.getHeight();
                ObjectAnimator animatorHBeg = ObjectAnimator.ofFloat(ivMessageBig, "translationY", -y);
                animatorHBeg.setDuration(500);
                animatorHBeg.start();
                animatorHBeg.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Stage three, 2000 ms: CycleInterpolator(3) feeds sin(2π·3·t) into the -y
                        // to -y-50 range. The image therefore bobs three times around -y, reaching
                        // 50 px to either side, and ends back at -y.
                        ObjectAnimator translationY = ObjectAnimator.ofFloat(ivMessageBig, "translationY", -y, -y - 50);
                        translationY.setInterpolator(new CycleInterpolator(3));
                        //1
                        ObjectAnimator animatorStart = ObjectAnimator.ofFloat(ivHead1, "rotation", 0f, -360f);
                        // Each small head rotates about ivHead's centre rather than its own. The
                        // pivot is in the head's own coordinates, so ivHead's offset from it plus
                        // half of ivHead's size is used. For example, ivHead at x 300 with width
                        // 120 and ivHead1 at x 100 give pivotX = 300 - 100 + 60 = 260. This holds
                        // when both views share a parent, since getX is relative to the parent.
                        ivHead1.setPivotX(ivHead.getX() - ivHead1.getX() + ivHead.getWidth() / 2);
                        ivHead1.setPivotY(ivHead.getY() - ivHead1.getY() + ivHead.getHeight() / 2);
                        //2
                        ObjectAnimator animatorStart2 = ObjectAnimator.ofFloat(ivHead2, "rotation", 0f, 360f);
                        ivHead2.setPivotX(ivHead.getX() - ivHead2.getX() + ivHead.getWidth() / 2);
                        ivHead2.setPivotY(ivHead.getY() - ivHead2.getY() + ivHead.getHeight() / 2);
                        //3
                        ObjectAnimator animatorStart3 = ObjectAnimator.ofFloat(ivHead3, "rotation", 0f, -360f);
                        ivHead3.setPivotX(ivHead.getX() - ivHead3.getX() + ivHead.getWidth() / 2);
                        ivHead3.setPivotY(ivHead.getY() - ivHead3.getY() + ivHead.getHeight() / 2);
                        //4
                        ObjectAnimator animatorStart4 = ObjectAnimator.ofFloat(ivHead4, "rotation", 0f, 360f);
                        ivHead4.setPivotX(ivHead.getX() - ivHead4.getX() + ivHead.getWidth() / 2);
                        ivHead4.setPivotY(ivHead.getY() - ivHead4.getY() + ivHead.getHeight() / 2);
                        //5
                        ObjectAnimator animatorStart5 = ObjectAnimator.ofFloat(ivHead5, "rotation", 0f, -360f);
                        ivHead5.setPivotX(ivHead.getX() - ivHead5.getX() + ivHead.getWidth() / 2);
                        ivHead5.setPivotY(ivHead.getY() - ivHead5.getY() + ivHead.getHeight() / 2);
                        //6
                        ObjectAnimator animatorStart6 = ObjectAnimator.ofFloat(ivHead6, "rotation", 0f, 360f);
                        ivHead6.setPivotX(ivHead.getX() - ivHead6.getX() + ivHead.getWidth() / 2);
                        ivHead6.setPivotY(ivHead.getY() - ivHead6.getY() + ivHead.getHeight() / 2);
                        AnimatorSet animatorSet = new AnimatorSet();
                        // setDuration on the set overrides each child's duration, so the bob and
                        // all six rotations share the same 2000 ms.
                        animatorSet.setDuration(2000);

                        animatorSet.playTogether(translationY, animatorStart, animatorStart2, animatorStart3,
                                animatorStart4, animatorStart5, animatorStart6);
                        animatorSet.start();
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // Stage four, 500 ms, after the orbit: the image is swapped,
                                // shrunk to 66/160 of its size and moved to -y + 2·ivHead height -
                                // 25. With y = 1120 and a 120 px head that is -1120 + 240 - 25 =
                                // -905.
                                ivMessageBig.setImageResource(R.mipmap.icon_message_boom_rec);
                                ivMessageBig.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                ObjectAnimator animatorFeiBegin = ObjectAnimator.ofFloat(ivMessageBig, "translationY", -y + 2 * ivHead.getHeight() - 25);
                                ObjectAnimator animatorFeiScaleX = ObjectAnimator.ofFloat(ivMessageBig, "scaleX", 1f, 66f / 160f);
                                ObjectAnimator animatorFeiScaleY = ObjectAnimator.ofFloat(ivMessageBig, "scaleY", 1f, 66f / 160f);
                                AnimatorSet animatorFeiSet = new AnimatorSet();
                                animatorFeiSet.setDuration(500);
                                animatorFeiSet.playTogether(animatorFeiBegin, animatorFeiScaleX, animatorFeiScaleY);
                                animatorFeiSet.start();
                                animatorFeiSet.addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // Hands over to ivHeadBig: the stage views are hidden, the
                                        // backdrop is cleared and update() is called on the popup,
                                        // then the head starts its flight to ivEnd.
                                        ivHead.setVisibility(View.INVISIBLE);
                                        ivIcon.setVisibility(View.INVISIBLE);
                                        ivMessageBig.setVisibility(View.INVISIBLE);
                                        ivHeadBig.setVisibility(View.VISIBLE);
                                        setBackgroundColor(Color.TRANSPARENT);
                                        update();
                                        animateHeadToEnd(ivHeadBig);
                                    }
                                });
                            }
                        });
                        // Only the first head's rotation has this listener. Its value runs from 0
                        // to -360, and the int cast truncates toward zero. The fade is therefore
                        // started on frames whose rotation lies in (-351, -350], roughly the last
                        // 10 degrees of the orbit.
                        animatorStart.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float rotation = (float) animation.getAnimatedValue();
                                int degrees = (int) rotation;
                                if (degrees == -350) {
                                    ObjectAnimator animatorStart = ObjectAnimator.ofFloat(ivHead1, "alpha", 1, 0);
                                    ObjectAnimator animatorStart2 = ObjectAnimator.ofFloat(ivHead2, "alpha", 1, 0);
                                    ObjectAnimator animatorStart3 = ObjectAnimator.ofFloat(ivHead3, "alpha", 1, 0);
                                    ObjectAnimator animatorStart4 = ObjectAnimator.ofFloat(ivHead4, "alpha", 1, 0);
                                    ObjectAnimator animatorStart5 = ObjectAnimator.ofFloat(ivHead5, "alpha", 1, 0);
                                    ObjectAnimator animatorStart6 = ObjectAnimator.ofFloat(ivHead6, "alpha", 1, 0);
                                    ObjectAnimator animatorRecBigXS = ObjectAnimator.ofFloat(ivSmallCircle, "scaleX", 1, 0);
                                    ObjectAnimator animatorRecBigYS = ObjectAnimator.ofFloat(ivSmallCircle, "scaleY", 1, 0);
                                    ObjectAnimator animatorRecBigXB = ObjectAnimator.ofFloat(ivBigCircle, "scaleX", 1, 0);
                                    ObjectAnimator animatorRecBigYB = ObjectAnimator.ofFloat(ivBigCircle, "scaleY", 1, 0);
                                    // Fades all six heads and shrinks both rings to nothing over
                                    // 500 ms, overlapping the end of the 2000 ms orbit rather than
                                    // following it.
                                    AnimatorSet animatorHeadSet = new AnimatorSet();
                                    animatorHeadSet.setDuration(500);
                                    animatorHeadSet.playTogether(animatorStart, animatorStart2, animatorStart3, animatorStart4,
                                            animatorStart5, animatorStart6, animatorRecBigXS, animatorRecBigYS,
                                            animatorRecBigXB, animatorRecBigYB);
                                    animatorHeadSet.start();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Flies the given view along a quadratic curve to ivEnd while scaling it to 53%, then posts
     * events and closes the popup. Both start arrays are read from the head itself, so firstX and
     * firstY reduce to half its width and half its height.
     */
    private void animateHeadToEnd(ImageView head) {
        int[] startingLocation = new int[2];
        head.getLocationInWindow(startingLocation);
        int[] endingLocation = new int[2];
        head.getLocationInWindow(endingLocation);
        int[] ivEndLocation = new int[2];
        ivEnd.getLocationInWindow(ivEndLocation);
        // Worked case: head at window (100, 800) sized 200, ivEnd at (600, 100) with width 80. The
        // first point is (100, 100) and the end point is (600 - 100 - 10, 100 - 800 - 10) = (490,
        // -710). endY also subtracts an eighth of ivEnd's width, not its height.
        float firstX = endingLocation[0] - startingLocation[0] + head.getWidth() / 2;
        float firstY = endingLocation[1] - startingLocation[1] + head.getHeight() / 2;
        float endX = ivEndLocation[0] - startingLocation[0] - ivEnd.getWidth() / 8;
        float endY = ivEndLocation[1] - startingLocation[1] - ivEnd.getWidth() / 8;

        Path path = new Path();
        path.moveTo(firstX, firstY);
        // The control point sits halfway across at the starting height, so the curve leaves
        // horizontally and then bends toward ivEnd; with the numbers above it is (295, 100).
        path.quadTo((firstX + endX) / 2, firstY, endX, endY);
        pathMeasure = new PathMeasure(path, false);
        // Animates the distance travelled along the path from 0 to its full length. With the
        // linear interpolator the head moves at constant speed along the curve, and each frame's
        // point is written directly into translationX and translationY.
        ValueAnimator animator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        animator.setDuration(2000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                pathMeasure.getPosTan(value, posTan, null);
                head.setTranslationX(posTan[0]);
                head.setTranslationY(posTan[1]);
            }
        });
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(head, "scaleX", 1f, 53f / 100f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(head, "scaleY", 1f, 53f / 100f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY, animator);
        // The set's duration keeps the scale-down and the path motion in lockstep over the same
        // 2000 ms.
        animatorSet.setDuration(2000);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a MainActivity host receives the expand event; the refresh event and
                // dismiss happen for any host.
                if (context instanceof MainActivity) {
                    sharedViewModel.setExpandEvent(true);
                }
                sharedViewModel.setRefreshEvent(true);
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Builds the form from the bean. One MessageFilterBean is created here and captured by every
     * listener below. Each control therefore edits the same object that the send button finally
     * submits or passes on.
     */
    private void bindView() {
        ctContainer.setOnClickListener(MessageBoomMalePop::onContainerClick);
        MessageFilterBean filterBean = new MessageFilterBean();
        minAge = bombPopBean.getMinAge();
        maxAge = bombPopBean.getMaxAge();
        maxDistance = bombPopBean.getMaxDistance();
        // The initial upper age and the distance are fixed at 30 and 100 in both the labels and
        // the filter, regardless of the bean's maxAge and maxDistance, until a picker changes
        // them.
        tvAgeNum.setText(minAge + "~" + 30);
        tvDistanceNum.setText("100 miles");
        // needText is stored in its string form by concatenating it with an empty string.
        filterBean.setType(bombPopBean.getNeedText() + "");
        filterBean.setAgeLeft(minAge);
        filterBean.setAgeRight(30);

        filterBean.setDistance(100);
        filterBean.setVerified(bombPopBean.getVerified());
        tvBtnSend.setText(bombPopBean.getFirstBtnName());
        //发图模式
        int showSendPrivatePhoto = bombPopBean.getShowSendPrivatePhoto();
        // -1 hides the checkbox row and sends 0; 0 shows it unchecked; 1 shows it checked. Any
        // other value leaves the row as laid out, the field at its default of true and the
        // filter's flag not set here.
        switch (showSendPrivatePhoto) {
            case -1:
                sendPrivatePhoto = false;
                rlCheckBox.setVisibility(View.GONE);
                filterBean.setSendPrivatePhoto(0);
                break;
            case 0:
                sendPrivatePhoto = false;
                rlCheckBox.setVisibility(View.VISIBLE);
                filterBean.setSendPrivatePhoto(0);
                break;
            case 1:
                sendPrivatePhoto = true;
                rlCheckBox.setVisibility(View.VISIBLE);
                filterBean.setSendPrivatePhoto(1);
                break;
        }
        checkBox.setChecked(sendPrivatePhoto);
        // Clicks are taken on the whole row rather than the checkbox; the toggle mirrors the new
        // state to both the checkbox and the filter.
        rlCheckBox.setOnClickListener((v) -> toggleSendPrivatePhoto(filterBean, v));
        List<MessageBombPopBean.RelationshipsBean> relationships = bombPopBean.getRelationships();
        List<String> messageContents = bombPopBean.getMessageContents();
        // Null and empty relationship lists are treated the same.
        boolean hasRelationships = (relationships != null && relationships.size() != 0);
        if (hasRelationships) {
            llInterest.setVisibility(View.VISIBLE);
            // Only with exactly three entries are the button labels replaced by the rsType values.
            // With two or one entries only visibility changes and the labels stay as laid out; any
            // other size leaves all three buttons untouched.
            if (relationships.size() == 3) {
                rbHookUp.setVisibility(View.VISIBLE);
                rbHangOut.setVisibility(View.VISIBLE);
                rbDating.setVisibility(View.VISIBLE);
                rbHookUp.setText(relationships.get(0).getRsType());
                rbHangOut.setText(relationships.get(1).getRsType());
                rbDating.setText(relationships.get(2).getRsType());
            } else if (relationships.size() == 2) {
                rbHookUp.setVisibility(View.VISIBLE);
                rbHangOut.setVisibility(View.VISIBLE);
                rbDating.setVisibility(View.GONE);
            } else if (relationships.size() == 1) {
                rbHookUp.setVisibility(View.VISIBLE);
                rbHangOut.setVisibility(View.GONE);
                rbDating.setVisibility(View.GONE);
            }
        } else {
            llInterest.setVisibility(View.GONE);
        }
        // The message is filled from messageContents only when there are no relationships.
        // Otherwise the radio listener fills it once a button is checked.
        if (messageContents != null || relationships != null) {
            // The content row shows whenever either list is non-null, even if it is empty; in that
            // case tvContent keeps its layout text.
            rlContent.setVisibility(View.VISIBLE);
            // The change link appears only when there is more than one message to pick from, which
            // also keeps the bound passed to nextInt above zero.
            if (!hasRelationships && messageContents != null && messageContents.size() != 0) {
                tvContent.setText(messageContents.get(0));
                filterBean.setMsg(messageContents.get(0));
                if (messageContents.size() > 1) {
                    tvChange.setVisibility(View.VISIBLE);
                    tvChange.setOnClickListener((v) -> changeRandomMessage(messageContents, filterBean, v));
                }
            }
        } else {
            rlContent.setVisibility(View.GONE);
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // findViewById resolves the checked button within the popup's content. rsType is
                // set to the button's label even when there are no relationships.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                filterBean.setRsType(radioButton.getText().toString());
                if (relationships != null && relationships.size() != 0) {
                    // The label is compared with each rsType. The last matching index wins, and
                    // index 0 is the fallback when nothing matches.
                    int index = 0;
                    for (int i = 0; i < relationships.size(); i++) {
                        if (radioButton.getText().equals(relationships.get(i).getRsType())) {
                            index = i;
                        }
                    }
                    List<String> rsMessages = relationships.get(index).getRsMessages();
                    // A relationship with no messages leaves tvContent, the stored msg and
                    // tvChange as they were.
                    if (rsMessages != null && rsMessages.size() != 0) {
                        tvContent.setText(rsMessages.get(0));
                        filterBean.setMsg(rsMessages.get(0));
                        if (rsMessages.size() > 1) {
                            tvChange.setVisibility(View.VISIBLE);
                            tvChange.setOnClickListener((v) -> changeRandomMessage(rsMessages, filterBean, v));
                        } else {
                            tvChange.setVisibility(View.GONE);
                        }
                    }
                }
            }

            // Picks a uniformly random index, which can repeat the message already shown. This
            // copy belongs to the listener, so it is the one the lambda above calls; the list is
            // non-empty because the link is only attached for more than one message.
            private void changeRandomMessage(List<String> messageContents, MessageFilterBean filterBean, View view) {
                Random random = new Random();
                int i = random.nextInt(messageContents.size());
                tvContent.setText(messageContents.get(i));
                filterBean.setMsg(messageContents.get(i));
            }
        });
        // Checking after the listener is attached fires onCheckedChanged, unless the button was
        // already checked. That fills rsType and the first relationship's first message at start;
        // checking it earlier would leave them unset.
        rbHookUp.setChecked(true);
        rlAge.setOnClickListener((v) -> onAgeClick(filterBean, v));
        rlDistance.setOnClickListener((v) -> onDistanceClick(filterBean, v));
        //获取头像 显示
        Glide.with(context).load(MyApplication.getLoginHead())
                .into(ivHead);
        //提问
        ivHelp.setOnClickListener((v) -> showHelpPop(v));
        // Debounced, so quick repeated taps trigger doClick once. With isPopConfirm, a
        // confirmation popup receives the filter and this popup closes. Otherwise the request goes
        // out directly and this popup stays open for the animation.
        tvBtnSend.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (bombPopBean.isPopConfirm()) {
                    MessageBoomUseingPop messageBoomUseingPop = new MessageBoomUseingPop(context);
                    messageBoomUseingPop.bindFilter(filterBean);
                    messageBoomUseingPop.showPopupWindow();
                    dismiss();
                } else {
                    requestBoom(filterBean);
                }
            }
        });
    }

    /**
     * Each row tap flips the flag; the filter stores it as 1 or 0.
     */
    private void toggleSendPrivatePhoto(MessageFilterBean filterBean, View view) {
        sendPrivatePhoto = !sendPrivatePhoto;
        checkBox.setChecked(sendPrivatePhoto);
        filterBean.setSendPrivatePhoto(sendPrivatePhoto ? 1 : 0);
    }

    /**
     * Same random pick as the listener's own copy, used for the message list shown when there are
     * no relationships.
     */
    private void changeRandomMessage(List<String> messageContents, MessageFilterBean filterBean, View view) {
        Random random = new Random();
        int i = random.nextInt(messageContents.size());
        tvContent.setText(messageContents.get(i));
        filterBean.setMsg(messageContents.get(i));
    }

    private void onAgeClick(MessageFilterBean filterBean, View view) {
        showAgePicker(filterBean);
    }

    private void onDistanceClick(MessageFilterBean filterBean, View view) {
        showDistancePicker(filterBean);
    }

    /*
    滚轮选择
     */
    private void showAgePicker(MessageFilterBean filterBean) {
        // The two wheels are identified by type codes 11 and 12, and the listener checks the same
        // codes before applying a result. The wheel range comes straight from the bean's min and
        // max age.
        WheelPickerPopup popup = new WheelPickerPopup(context);
        popup.setValueRange(bombPopBean.getMinAge(), bombPopBean.getMaxAge());
        int[] types = new int[2];
        types[0] = 11;
        types[1] = 12;
        popup.setTypes(types);
        popup.setTitle("Age Range");
        popup.showPopupWindow();

        popup.setListener(new WheelPickerPopup.OnPickListener() {
            @Override
            public void onPicked(@Nullable int[] types, List<String> values) {
                // Example: ["25", "40+"] gives ageLeft 25 and, because of the "+", ageRight equal
                // to the bean's maxAge, with the label "25~40+". Lists of any other size change
                // neither the filter nor the label.
                if (types.length == 2) {
                    if (types[0] == 11 && types[1] == 12) {
                        int size = values.size();
                        if (size == 2) {
                            filterBean.setAgeLeft(NumberUtils.parseInt(values.get(0)));
                            filterBean.setAgeRight((values.get(1).contains("+") ? bombPopBean.getMaxAge() : NumberUtils.parseInt(values.get(1))));
                            tvAgeNum.setText(values.get(0) + "~" + values.get(1));
                        } else {
                            for (int i = 0; i < size; i++) {
                                String value = values.get(i);
                            }
                        }
                    }
                }
            }
        });
    }

    private void showDistancePicker(MessageFilterBean filterBean) {
        // A single wheel with type code 13, whose range is set from the bean's maxDistance.
        WheelPickerPopup popup = new WheelPickerPopup(context);
        int[] type = new int[1];
        type[0] = 13;
        popup.setDistanceRange(bombPopBean.getMaxDistance());
        popup.setTypes(type);
        popup.setTitle("Maximum Distance");
        popup.showPopupWindow();
        popup.setListener(new WheelPickerPopup.OnPickListener() {
            @Override
            public void onPicked(@Nullable int[] types, List<String> values) {
                if (types.length == 1) {
                    String value = values.get(0);
                    if (types[0] == 13) {
                        tvDistanceNum.setText(values.get(0));
                        // The first run of digits in the chosen label becomes the distance; for
                        // example, "50 miles" gives 50, while the label itself is shown unchanged.
                        // group() is read without checking find(), and it throws
                        // IllegalStateException when nothing matched, so labels must contain a
                        // number.
                        Pattern pattern = Pattern.compile("\\d+");//正则表达式
                        Matcher m = pattern.matcher(values.get(0));
                        m.find();
                        filterBean.setDistance(NumberUtils.parseInt(m.group()));
                    }
                }
            }
        });
    }

    /**
     * Builds a one-button, closable notice without a delete button and shows it in
     * SystemNotifyPop; this popup stays open underneath it.
     */
    private void showHelpPop(View view) {
        SystemNotifyAlertBean alertBean = new SystemNotifyAlertBean();
        CustomAlertBean customAlertBean = new CustomAlertBean();
        customAlertBean.setCanClose(true);
        customAlertBean.setContent("The search will be widen when there are not enough people nearby");
        customAlertBean.setHasDelButton(false);
        ArrayList<CustomAlertBean.ButtonsBean> buttonsBeans = new ArrayList<>();
        CustomAlertBean.ButtonsBean buttonsBean = new CustomAlertBean.ButtonsBean();
        buttonsBean.setName("Got It");
        buttonsBeans.add(buttonsBean);
        customAlertBean.setButtons(buttonsBeans);
        alertBean.setCustomAlert(customAlertBean);
        SystemNotifyPop systemNotifyPop = new SystemNotifyPop(context, alertBean);
        systemNotifyPop.showPopupWindow();
    }

    /**
     * Attached to ctOutside only when the bean allows closing; a successful request swaps it for
     * onIgnoreClick.
     */
    private void onOutsideClick(View view) {
        dismiss();
    }

    /**
     * Sends the filter as a form body. Account and session ids are added only when non-empty, and
     * the ages, verified and sendPrivatePhoto always. Distance is added only when non-zero, and
     * msg and rsType only when non-empty. For example, ages 18 and 30 with distance 100 give
     * minAge "18", maxAge "30" and maxDistance "100".
     */
    private void requestBoom(MessageFilterBean messageFilterBean) {
        HashMap<String, String> paramMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramMap.put("sessionId", sessionId);
        }
        int minAge = messageFilterBean.getAgeLeft();
        int maxAge = messageFilterBean.getAgeRight();
        paramMap.put("minAge", minAge + "");
        paramMap.put("maxAge", maxAge + "");
        if (messageFilterBean.getDistance() != 0) {
            paramMap.put("maxDistance", messageFilterBean.getDistance() + "");
        }
        if (!TextUtils.isEmpty(messageFilterBean.getMsg())) {
            paramMap.put("msg", messageFilterBean.getMsg());
        }
        if (!TextUtils.isEmpty(messageFilterBean.getRsType())) {
            paramMap.put("rsType", messageFilterBean.getRsType());
        }
        paramMap.put("verified", messageFilterBean.getVerified() + "");
        paramMap.put("sendPrivatePhoto", messageFilterBean.getSendPrivatePhoto() + "");
        RequestBody requestBody = ApiClient.toFormBody(paramMap);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the handlers touch views and start animations.
        ApiClient.getInstance().saveBomb(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<Boolean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultResponse<Boolean> booleanResultResponse) {
                LoadingHelper.hide();
                // Code 100 means success. Outside taps become no-ops and back is disabled so the
                // animation cannot be cut short, then the animation starts and a load-more event
                // is posted. Code 242 opens an in-app scheme link; any other code goes to
                // ExceptionUtils with its message, and the popup stays open.
                if (booleanResultResponse.code == 100) {
                  ctOutside.setOnClickListener(MessageBoomMalePop::onIgnoreClick);
                  setBackPressEnable(false);
                  startBoomAnimation();
                  sharedViewModel.setLoadMoreEvent(true);
                } else if (booleanResultResponse.code == 242) {
                    WebSchemeHandler.handleSkipUrl(context, "sjapp://bombmsg.buy.pop.html", false);
                } else {
                    ExceptionUtils.serviceException(booleanResultResponse.code, booleanResultResponse.msg, true);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the popup is closed if it is still showing, then the error is passed
                // to ExceptionUtils.
                LoadingHelper.hide();
                if (isShowing()) {
                    dismiss();
                }
                ExceptionUtils.handleException(e, false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Empty listener that replaces onOutsideClick during the animation, so taps on the outside
     * area are consumed without closing anything.
     */
    private static void onIgnoreClick(View v) {
    }
}
