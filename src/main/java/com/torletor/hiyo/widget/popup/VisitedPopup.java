/*
 * Shows a popup with the other account's avatar, blurred unless the stored visit-right flag is
 * set, along with a reason text styled in one color and a button label. The popup type b, c or d
 * picks button and description texts from two string arrays, and the purchase popups later receive
 * those texts. ButterKnife binds the three views in onCreateContentView and sends taps on the
 * close icon to closeThis, and taps on the content and button to doResponse. A trial unlock with
 * code 100 plays two animators on the avatar, then shows it unblurred and navigates away. The
 * navigation bar is black while the popup shows and white after dismissal.
 */
package com.torletor.hiyo.widget.popup;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SeeMeSurplusBean;
import com.torletor.hiyo.model.VisitedMsgBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;

import app.api.ApiClient;
import app.chat.ChatIntentBuilder;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import image.ImageLoader;

import toast.ToastUtils;

import razerdp.basepopup.BasePopupWindow;

import loading.LoadingHelper;

import util.PreferenceHelper;

public class VisitedPopup extends BasePopupWindow {

    private String typeTag;

    /**
     *  弹出层的类型，取值 b、c、d，决定按钮与描述文案
     */
    private String popupType;

    /**
     *  打开访问id
     */
    private String otherAccountId;
    /**
     * 1、 试用看TA的功能
     * 2、 付费看TA的功能
     * 3、 弹出vip界面
     * 4、 打开聊天页面
     */
    private int actionType;

    private Context context;
    public String[] visitFormArray;
    public String[] vipFormArray;
    @BindView(R.id.iv_pop_visited_title)
    public ImageView ivImg;
    @BindView(R.id.tv_pop_visited_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_visited_btn)
    public TextView tvBtn;
    /**
     * These stay empty when popupType is not b, c or d, and the purchase popups then receive the
     * empty text.
     */
    public String descText = "", btnText = "";

    //记录一个有没有被隐藏的变量
    private boolean hasVisitRight;
    private VisitedMsgBean msgBean;

    private BuyVisitPGPopup visitPopup;
    private BuyVipPopupWindow vipPopup;

    private SharedViewModel sharedViewModel;

    public VisitedPopup(Context context, VisitedMsgBean visitedMsgBean, String popupType) {
        super(context);
        this.context = context;
        actionType = visitedMsgBean.getActionType();
        otherAccountId = visitedMsgBean.getOtherAccountId();
        this.popupType = popupType;
        this.msgBean = visitedMsgBean;

        visitFormArray = this.context.getResources().getStringArray(R.array.VisitForm);
        vipFormArray = this.context.getResources().getStringArray(R.array.VipForm);
        String tempDesc;

        //根据传进来的控制类型，我们拼出不同的参数
        if ("b".equals(popupType)) {
            btnText = vipFormArray[4];
            tempDesc = visitFormArray[1];
            descText = tempDesc;
        } else if ("c".equals(popupType)) {
            btnText = vipFormArray[5];
            tempDesc = visitFormArray[2];
            descText = tempDesc;
        } else if ("d".equals(popupType)) {
            btnText = vipFormArray[6];
            tempDesc = visitFormArray[3];
            descText = tempDesc;
        }

        // Read before bindContent, which decides the blur from it.
        hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right",false);

        // bindContent writes to the ButterKnife-bound views, so onCreateContentView must already
        // have bound them when this line runs.
        bindContent(context, visitedMsgBean);

        setBackgroundColor(Color.parseColor("#00000000"));

        sharedViewModel = ((MyApplication)Utils.getApp()).getViewModel(SharedViewModel.class);

        // The cast requires a non-null context to be an Activity; onDismiss replaces this black
        // navigation bar with white.
        if(context != null){
            Window window = ((Activity) context).getWindow();
            window.getDecorView();
            window.setNavigationBarColor(Color.BLACK);

        }


    }


    private void bindContent(Context context, VisitedMsgBean visitedMsgBean) {
        // 図片
        String avatarGif = visitedMsgBean.getAvatarGif();
        boolean visible = hasVisitRight;
        GlideRequest<Drawable> glideRequest = ImageLoader.with(context).load(avatarGif).diskCacheStrategy(DiskCacheStrategy.ALL);
        // Applies a blur of radius 25 with sampling 3 only when the user lacks the visit right;
        // the disk cache strategy set above covers both cases.
        if (!visible) {
            glideRequest = glideRequest.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25,3));
        }
        glideRequest.into(ivImg);

        // 描述
        String reason = visitedMsgBean.getReason();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
        tvDesc.setText(MyApplication.applyMarkupStyles(reason,foregroundColorSpan));

        //btn text
        if (TextUtils.isEmpty(visitedMsgBean.getBtnName())) {
                // Fallback label when the message's button name is null or empty.
                tvBtn.setText(R.string.see_what_he_said);
            } else {
                tvBtn.setText(visitedMsgBean.getBtnName());
            }

    }

    @OnClick({R.id.iv_pop_visited_close})
    public void closeThis(View view) {
        // Only closes; unlike VisitedFPopup's close button, it never starts a follow-up request.
        dismiss();

    }


    /**
     * Reads the trial count and visit right again on every tap. The visit-right path, action types
     * 3 and 2, type 1 with a zero count and unknown types all reach the dismiss at the end. A
     * trial request dismisses after its animation, and type 4 opens a chat and leaves the popup
     * showing. The purchase popups receive btnText or descText as chosen by popupType.
     */
    @OnClick({R.id.ct_pop_visited_content, R.id.tv_pop_visited_btn})
    public void doResponse(View view) {
        int  times = PreferenceHelper.getInstance().getInt("key_visit_times");
        hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        if (hasVisitRight) { //跳转到已经访问
            // Outside MainActivity no tab is selected, but the popup still closes below.
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectMessageTab(1,true);
            }
        } else {
            if (actionType == 3) {
                vipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", btnText);
            } else if (actionType == 2) {
                visitPopup = new BuyVisitPGPopup((Activity) context, descText, null);
            } else if (actionType == 1) {
                //试用看TA的功能
                if (times > 0) {
                    //调用接口
                    ApiClient.getInstance().getSeeMeSurplus(otherAccountId)
                            .subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ResultResponse<SeeMeSurplusBean>>() {
                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(ResultResponse<SeeMeSurplusBean> response) {
                                    // Runs before the code check, so the loading indicator clears
                                    // for every reply.
                                    LoadingHelper.hide();
                                    if (response.code == 100) {
                                        ToastUtils.show(response.data.getMsg());
                                        //播放动画
                                        AnimatorSet animatorEnter = (AnimatorSet) AnimatorInflater.loadAnimator(
                                                VisitedPopup.this.getContext(), R.animator.rotate_in_anim);
                                        AnimatorSet animatorOut = (AnimatorSet) AnimatorInflater.loadAnimator(
                                                VisitedPopup.this.getContext(), R.animator.rotate_out_anim);
                                        // Camera distance grows with screen density, e.g. density
                                        // 3 gives 48000; it affects how rotation of the view about
                                        // its X or Y axis is projected.
                                        float scale = getContext().getResources().getDisplayMetrics().density * 16000;
                                        ivImg.setCameraDistance(scale);
                                        animatorEnter.setTarget(ivImg);
                                        animatorOut.setTarget(ivImg);
                                        // Both animators run at the same time on the same view.
                                        // The listener added just after start still fires, since
                                        // the end is delivered after start returns.
                                        animatorOut.start();
                                        animatorEnter.start();

                                        animatorOut.addListener(new AnimatorListenerAdapter() {
                                            @Override
                                            public void onAnimationEnd(Animator animation) {
                                                super.onAnimationEnd(animation);
                                                // Once the out animation ends, the avatar is
                                                // reloaded without the blur transformation before
                                                // navigating.
                                                Glide.with(getContext()).load(msgBean.getAvatarGif()).into(ivImg);
                                                if (response.data.getActionType() == 1) {
                                                    UserHomeOtherMvvmActivity.openPage(getContext(), otherAccountId, 4);
                                                } else {
                                                    new ChatIntentBuilder(getContext(), otherAccountId).withFrom(msgBean.getFrom()).open();
                                                }
                                                // The network state is set and the popup dismissed
                                                // only after the animation, so the popup stays
                                                // visible while it plays.
                                                sharedViewModel.setNetworkState(true);
                                                dismiss();
                                            }
                                        });
                                    } else {
                                        // Codes other than 100 leave the popup open with the
                                        // avatar still blurred.
                                        ExceptionUtils.serviceException(response.code, response.msg);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LoadingHelper.hide();
                                    ExceptionUtils.handleException(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                    // Returning skips the dismiss below; the animation listener dismisses instead.
                    return;
                } else {
                    visitPopup = new BuyVisitPGPopup((Activity) context, descText, null);
                }
            } else if (actionType == 4) {
                new ChatIntentBuilder(getContext(), otherAccountId).withFrom(msgBean.getFrom()).open();
                return;
            } else {
                visitPopup = new BuyVisitPGPopup((Activity) context, descText, null);
            }
        }

        this.dismiss();
    }

    @Override
    public View onCreateContentView() {
        // Binding here sets the annotated view fields and click handlers that bindContent and
        // doResponse depend on.
        View view = createPopupById(R.layout.pop_visited_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back key without dismissing.
        return true;
    }
    @Override
    public void onDismiss() {
        super.onDismiss();
        // Makes the same Activity cast as the constructor and sets the navigation bar back to
        // white.
        if(context != null){
            Window window = ((Activity) context).getWindow();
            window.getDecorView();
            window.setNavigationBarColor(Color.WHITE);
        }
    }
}
