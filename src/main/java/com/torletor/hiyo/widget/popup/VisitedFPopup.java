/*
 * Shows a popup that pairs the user's avatar with the other account's, together with the message
 * text and a button label; the other avatar is blurred unless the stored visit-right flag is set.
 * Taps on the button and on the content area both check the visit-right flag first and then route
 * by the message's action type. The target is the message tab, a VIP or visit purchase popup, a
 * trial unlock request answered by ReplyObserver or TrialObserver, or a chat. Those observers
 * reach the account id and shared view model through the two static accessors. Closing may send a
 * follow-up request whose reply rewrites key_visit_times.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SeeMePopwonBean;
import com.torletor.hiyo.model.VisitedMsgBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.vip.popup.SeeMeSurplusPop;

import app.api.ApiClient;
import app.chat.ChatIntentBuilder;

import observer.ResultObserver;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import image.ImageLoader;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;
import util.StringUtils;

public class VisitedFPopup extends BasePopupWindow {

    private CircleImageView meAvatar;
    private CircleImageView sheAvatar;
    private RelativeLayout matchButton;
    private TextView contentText, hintText, btnText;
    private ImageView closeButton;
    private RelativeLayout contentLayout;

    /**
     * App-wide view model taken from MyApplication; ReplyObserver sets its network state after a
     * code 100 reply.
     */
    private SharedViewModel sharedViewModel;

    private BuyVisitPGPopup visitPopup;
    private BuyVipPopupWindow vipPopup;

    private Context context;

    private String otherAccountId;
    private int actionType;
    /**
     * Only the value -1 makes the close button start the follow-up request in showSeeMePopup.
     */
    private int closeActionType;
    /**
     * Read at construction to decide the blur, then read again on every tap, so a right granted
     * later changes navigation while the avatar stays as first drawn.
     */
    private boolean hasVisitRight;
    private VisitedMsgBean msgBean;


    public VisitedFPopup(Context context, VisitedMsgBean msgBean) {
        super(context);
        this.context = context;
        this.msgBean = msgBean;
        actionType = msgBean.getActionType();
        otherAccountId = msgBean.getOtherAccountId();
        closeActionType = msgBean.getCloseActionType();
        hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        // hasVisitRight must be set before this call, because bindViews uses it to decide whether
        // to blur the other avatar.
        bindViews(msgBean);
        setBackgroundColor(Color.parseColor("#f2000000"));
        sharedViewModel = ((MyApplication)Utils.getApp()).getViewModel(SharedViewModel.class);
    }

    // 供外部回调读取私有字段
    public static String getOtherAccountId(VisitedFPopup popup) {
        return popup.otherAccountId;
    }

    public static SharedViewModel getSharedViewModel(VisitedFPopup popup) {
        return popup.sharedViewModel;
    }

    /**
     * Only the visit-right path and action types 3 and 2 reach the dismiss at the end. The trial
     * request leaves dismissal to ReplyObserver, and the remaining branches return while the popup
     * is still showing. The Activity casts require the context to be an Activity.
     */
    private void onMatchClick(VisitedMsgBean msg, View v) {
        hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        // Read fresh on each tap: a count of 1 sends the trial request, while 0 opens the visit
        // purchase popup instead.
        int  times = PreferenceHelper.getInstance().getInt("key_visit_times");
        if (hasVisitRight) { //跳转到已经访问
            // Outside MainActivity no tab is selected, but the popup is still dismissed below.
            if (context instanceof MainActivity) {
                ((MainActivity) context).selectMessageTab(1,true);
            }
        } else {
            String[] visitFormTable = context.getResources().getStringArray(R.array.VisitForm);
            if (actionType == 3) {
                String[] formTable = context.getResources().getStringArray(R.array.VipForm);
                vipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", formTable[8]);
            } else if (actionType == 2) {
                visitPopup = new BuyVisitPGPopup((Activity) context, visitFormTable[5], null);
            } else if (actionType == 1) {
                //试用看TA的功能
                if (times > 0) {
                    //调用接口
                    com.blankj.utilcode.util.ToastUtils.showShort(R.string.unlock_with_trial_permission);

                    // The toast appears before any reply arrives; the observer gets the same times
                    // value so it can store times minus one.
                    ApiClient.getInstance().getSeeMeSurplus(otherAccountId)
                            .subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new ReplyObserver(this, times, msg));
                    // The popup stays open until ReplyObserver dismisses it on code 100; on any
                    // other outcome it remains showing.
                    return;
                } else {
                    visitPopup = new BuyVisitPGPopup((Activity) context, visitFormTable[5], null);
                    return;
                }
            } else if (actionType == 4) {
                new ChatIntentBuilder(getContext(), otherAccountId).withFrom(msg.getFrom()).open();
                return;
            } else {
                visitPopup = new BuyVisitPGPopup((Activity) context, visitFormTable[5], null);
                return;
            }
        }

        VisitedFPopup.this.dismiss();
    }

    /**
     * Runs from the constructor and reads context and hasVisitRight directly, so both must be set
     * first; the listeners read actionType, otherAccountId and closeActionType only when tapped.
     */
    private void bindViews(VisitedMsgBean msgBean) {
        meAvatar = findViewById(R.id.iv_pop_match_me);
        sheAvatar = findViewById(R.id.iv_pop_match_she);
        matchButton = findViewById(R.id.rl_pop_match_button);
        contentText = findViewById(R.id.tv_pop_match_text);
        btnText = findViewById(R.id.tv_pop_match_btn);
        closeButton = findViewById(R.id.iv_pop_match_close);
        contentLayout = findViewById(R.id.rl_pop_match_conent);

        GlideRequest<Drawable> glideRequest;

        if(hasVisitRight) {
            glideRequest = ImageLoader.with(context).load(msgBean.getOtherAvatarGif());
        } else {
            // A blur of radius 25 hides the other avatar while the user has no visit right; both
            // branches cache every variant on disk.
            glideRequest = ImageLoader.with(context).load(msgBean.getOtherAvatarGif()).transform(new jp.wasabeef.glide.transformations.BlurTransformation(25));
        }

        glideRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(sheAvatar);

        ImageLoader.with(context).load(msgBean.getMyAvatarGif()).diskCacheStrategy(DiskCacheStrategy.ALL).into(meAvatar);
        contentText.setText(msgBean.getContent());

        // A null or empty button name falls back to the built-in label.
        if (TextUtils.isEmpty(msgBean.getBtnName())) {
            btnText.setText(R.string.see_what_she_said);
        } else {
            btnText.setText(msgBean.getBtnName());
        }

        matchButton.setOnClickListener((v) -> onMatchClick(msgBean, v));

        // Mirrors onMatchClick with three differences: no toast before the request, TrialObserver
        // instead of ReplyObserver, and no action type 4 branch, so type 4 opens the visit
        // purchase popup. A zero count and unknown types fall through to the dismiss below.
        contentLayout.setOnClickListener((v) -> {
            int times = PreferenceHelper.getInstance().getInt("key_visit_times");
            hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
            if (hasVisitRight) { //跳转到已经访问
                if (context instanceof MainActivity) {
                    ((MainActivity) context).selectMessageTab(1,true);
                }
            } else {
                String[] visitFormTable = context.getResources().getStringArray(R.array.VisitForm);
                if (actionType == 3) {
                    String[] formTable = context.getResources().getStringArray(R.array.VipForm);
                    vipPopup = new BuyVipPopupWindow((Activity) context, "VISITED", formTable[8]);
                } else if (actionType == 2) {
                    visitPopup = new BuyVisitPGPopup((Activity) context, visitFormTable[5], null);
                } else if (actionType == 1) {
                    //试用看TA的功能
                    if (times > 0) {
                        //调用接口
                        ApiClient.getInstance().getSeeMeSurplus(otherAccountId)
                                .subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new TrialObserver(this, times));
                        // Inside a lambda, this is the enclosing popup, so TrialObserver receives
                        // the popup itself; returning leaves dismissal to that observer.
                        return;
                    } else {
                        visitPopup = new BuyVisitPGPopup((Activity) context, visitFormTable[5], null);
                    }
                } else {
                    visitPopup = new BuyVisitPGPopup((Activity) context, visitFormTable[5], null);
                }
            }

            VisitedFPopup.this.dismiss();
        });

        // Dismisses first, then starts the follow-up request for -1; showSeeMePopup needs only the
        // context field, which this class never clears.
        closeButton.setOnClickListener((v) -> {
            VisitedFPopup.this.dismiss();
            if (closeActionType == -1) {
                showSeeMePopup();
            }
        });
    }


    /**
     * Does nothing unless the user is logged in. Sends the stored account id and session id as a
     * form body and leaves out any that is empty, e.g. an empty session id sends only accountId.
     */
    private void showSeeMePopup() {
        if (MyApplication.isLoggedIn()) {
            HashMap<String, String> params = new HashMap<>();
            String myId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(myId)) {
                params.put("accountId", myId);
            }

            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }

            RequestBody body = ApiClient.toFormBody(params);
            ApiClient.getInstance().getSeeMePopup(body)
                    .subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<SeeMePopwonBean>>() {
                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> response) {
                            // Code 100 with data replaces the stored trial count with the server's
                            // and shows the surplus popup, and code 100 without data changes
                            // nothing. Any other code sets the count to 0, so later taps skip the
                            // trial request; errors change nothing.
                            if (response.code == 100) {
                                if (response.data != null) {
                                    PreferenceHelper.getInstance().put("key_visit_times", response.data.getTimes());
                                    new SeeMeSurplusPop(context, response.data).showPopupWindow();
                                }
                            } else {
                                PreferenceHelper.getInstance().put("key_visit_times", 0);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without dismissing, reporting the back key as handled.
        return true;
    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout whose ids bindViews looks up.
        return createPopupById(R.layout.pop_image_match_success_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
