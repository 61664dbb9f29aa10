/*
 * Builds a filter panel that slides in from the top and loads the user's saved match filters from
 * the server: an age range, a distance, a profile option and four VIP-gated privacy switches. It
 * shows itself only once that load succeeds, and it sends the edited values back when it is
 * dismissed. The constructor starts the load. A successful response fills the shared
 * MessageFilterBean and the switch states, and it attaches the listeners. The gating state (isVip,
 * verified, freeTrialAvailable, verifyInfo) is set by the load and read by each toggle handler,
 * which either accepts a change or reverts it and opens a purchase or verification popup.
 * bindLifecycleOwner must run before the load completes, because bindListeners observes the shared
 * scroll-to-top event with that owner.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.jaygoo.widget.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.FilterBean;
import com.torletor.hiyo.model.MessageFilterBean;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.VideoVerifyPop;

import app.api.ApiClient;
import app.api.RequestParamFactory;

import io.reactivex.schedulers.Schedulers;

import util.DensityUtils2;
import loading.LoadingHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import okhttp3.RequestBody;

import com.jaygoo.widget.OnRangeChangedListener;

import razerdp.basepopup.BasePopupWindow;

import app.system.StatusBarHelper;

import observer.ResultObserver;

import toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.PreferenceHelper;
import util.StringUtils;

public class FilterFemalePop extends BasePopupWindow {
    /**
     * Used for resource lookups and for building popups. The row click and toggle handlers cast it
     * to Activity, so it must be one.
     */
    private Context context;

    /**
     * Spacer at the top of the layout. loadFilterData sets its height to the status bar height so
     * the header sits below the status bar.
     */
    @BindView(R.id.position_view)
    public View positionView;

    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivLeft;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvCenter;

    @BindView(R.id.rl_filter_female_profile)
    public RelativeLayout rlProfile;
    @BindView(R.id.sb_filter_female_profile)
    public SwitchButton sbProfile;
    @BindView(R.id.sb_range_age_female)
    public RangeSeekBar rsAge;
    @BindView(R.id.tv_filter_female_age_num)
    public TextView tvAge;
    @BindView(R.id.sb_range_distance_female)
    public RangeSeekBar rsDistance;
    @BindView(R.id.tv_filter_female_distance_num)
    public TextView tvDistance;
    @BindView(R.id.rl_filter_female_hide_age)
    public RelativeLayout rlHideAge;
    @BindView(R.id.sb_filter_female_hide_age)
    public SwitchButton sbHideAge;
    @BindView(R.id.rl_filter_female_hide_location)
    public RelativeLayout rlHideLocation;
    @BindView(R.id.sb_filter_female_hide_location)
    public SwitchButton sbHideLocation;
    @BindView(R.id.rl_filter_female_hide_seen)
    public RelativeLayout rlHideSeen;
    @BindView(R.id.sb_filter_female_hide_seen)
    public SwitchButton sbHideSeen;
    @BindView(R.id.rl_filter_female_visiable_vip)
    public RelativeLayout rlVisiableVip;
    @BindView(R.id.sb_filter_female_visiable_vip)
    public SwitchButton sbVisiableVip;
    /**
     * Set by bindLifecycleOwner and used when bindListeners observes the shared event. It is null
     * until then.
     */
    private LifecycleOwner lifecycleOwner;
    /**
     * Application-wide view model taken in the constructor. Its scroll-to-top event triggers a
     * reload, and a successful save sets its unread count.
     */
    private SharedViewModel sharedViewModel;
    //传递的参数集合
    public MessageFilterBean filterBean;
    /**
     * True only when the server reports the real-auth status PASS. It gates the profile switch.
     */
    private boolean verified=false;
    /**
     * Lets a toggle pass the VIP or verification gate. Every toggle handler clears it, and a
     * successful load clears it before listeners are attached.
     */
    private boolean freeTrialAvailable=true;
    /**
     * Comes from the load response. It gates the four privacy switches and their row clicks.
     */
    private boolean isVip=false;
    /**
     * Rebuilt on each successful load from the response's verification fields, then mutated by
     * showVerifyDialog before it is passed to VideoVerifyPop.
     */
    public UserVideoVerifyBean verifyInfo;
    /**
     * Reloads the filters after a VIP payment notification. It is built in bindLifecycleOwner.
     */
    private Observer<HashMap<String, String>> payObserver;
    /**
     * Held as a final field so the same observer instance is passed to observe on every
     * bindListeners call.
     */
    private final Observer<Boolean> scrollToTopObserver = this::onSharedDataChanged;

    public FilterFemalePop(Context context) {
        super(context);
        this.context = context;
        // The cast needs the app's Application to be a MyApplication, or it throws.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(com.torletor.hiyo.ui.mvvm.event.SharedViewModel.class);
        filterBean=new MessageFilterBean();
        // Starts the server request at once. The response handler is what shows the popup.
        loadFilterData();
    }

    /**
     * Attaches every view listener. It runs again on each successful reload, and each run replaces
     * the earlier view listeners.
     */
    private void bindListeners() {
        sharedViewModel.getScrollToTopEvent().observe(lifecycleOwner, scrollToTopObserver);
        ivLeft.setOnClickListener(this::onCloseClicked);
        sbProfile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Accepted only for a verified user or while the free-trial flag is set, and the
                // green or gray back drawable mirrors the new state. Otherwise the verification
                // dialog opens and the switch is forced back off.
                if (verified||freeTrialAvailable) {
                    sbProfile.setBackDrawable(isChecked?context.getDrawable(R.drawable.green_bg_full_corner):context.getDrawable(R.drawable.gray_bg_full_corner));
                }else{
                    showVerifyDialog();
                    sbProfile.setChecked(false);
                }
                // Cleared after every change, whether the change was accepted or reverted.
                freeTrialAvailable = false;

            }
        });
        sbHideAge.setOnCheckedChangeListener(this::onHideAgeToggled);
        sbHideLocation.setOnCheckedChangeListener(this::onHideLocationToggled);
        sbHideSeen.setOnCheckedChangeListener(this::onHideSeenToggled);
        sbVisiableVip.setOnCheckedChangeListener(this::onVisibleVipToggled);
        rsAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                // Casting truncates the values. For example, left 25.7 and right 40.0 give 25 and
                // 40, shown as 25-40+ because 40 is the top of the 18 to 40 range set on load.
                int minAge = (int) leftValue;
                int maxAge = (int) rightValue;
                if (maxAge == 40) {
                    tvAge.setText(minAge + "-" + maxAge + "+");
                } else {
                    tvAge.setText(minAge + "-" + maxAge);
                }
                // The truncated values go into filterBean, which onDismiss sends.
                filterBean.setAgeLeft(minAge);
                filterBean.setAgeRight(maxAge);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

            }
        });
        rsDistance.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

            }

            @Override
            public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left thumb is read, because the bar is given a single progress value on
                // load. For example, 75.9 becomes 75 and shows as 75 miles.
                int distance = (int) leftValue;
                tvDistance.setText(distance + " miles");
                filterBean.setDistance(distance);
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

            }
        });
        // Row clicks open the purchase popup for non-VIP users and leave the switch itself
        // unchanged.
        rlHideAge.setOnClickListener(this::onHideAgeClicked);
        rlHideLocation.setOnClickListener(this::onHideLocationClicked);
        rlHideSeen.setOnClickListener(this::onHideSeenClicked);
        rlVisiableVip.setOnClickListener(this::onVisibleVipClicked);
    }

    /**
     * Sets up the header and spacer, then requests the saved filters. It also reruns on a true
     * scroll-to-top event and after a VIP payment.
     */
    private void loadFilterData() {
        Glide.with(context).load(R.mipmap.bar_icon_back_black).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivLeft);
        tvCenter.setText(context.getString(R.string.data_filters));

        //获取状态栏高度
        int statusBarHeight = StatusBarHelper.getHeight(context);
        // Falls back to 24 dp when the helper reports no positive height.
        int height = statusBarHeight > 0 ? statusBarHeight : DensityUtils2.dpToPx(context, 24.0);
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = height;
        positionView.setLayoutParams(layoutParams);

        // The account and session ids from preferences are added only when they are non-empty.
        HashMap<String, String> params = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody body = ApiClient.toFormBody(params);
        // The request runs on the io scheduler, and the result is handled on the main thread,
        // where views may be changed.
        ApiClient.getInstance().getFilter(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<FilterBean>>() {
                    @Override
                    public void onNext(ResultResponse<FilterBean> response) {
                        LoadingHelper.hide();
                        // Code 100 is success. On success a null payload does nothing, so the
                        // popup stays hidden. Any other code goes to the shared service-error
                        // handler.
                        if (response.code == 100) {
                            FilterBean data = response.data;
                            if (data != null) {
                                // Cleared before the listeners are attached. Any handler fired by
                                // the setChecked calls below is therefore judged only by isVip or
                                // verified.
                                freeTrialAvailable=false;
                                showPopupWindow();
                                isVip = data.isCheckVip();
                                // Listeners are attached before the switches are set below, so
                                // those setChecked calls can run the toggle handlers when a state
                                // changes.
                                bindListeners();
                                String avatarStatus = data.getAvatarStatus();
                                String realAuthStatus = data.getRealAuthStatus();
                                verifyInfo = new UserVideoVerifyBean();
                                verifyInfo.setAvatarStatus(avatarStatus);
                                verifyInfo.setRealStatus(realAuthStatus);
                                verifyInfo.setAvatarUrl(data.getAvatarGif());
                                verifyInfo.setUserLevelUrl(data.getAvatarGif());
                                // Only the exact real-auth status PASS counts as verified.
                                verified = "PASS".equals(data.getRealAuthStatus());
                                filterBean.setAgeLeft(data.getMinAge());
                                filterBean.setAgeRight(data.getMaxAge());
                                filterBean.setDistance(data.getMaxDistance());
                                // The age bar spans 18 to 40, the same bounds onDismiss uses as
                                // defaults. A maximum of 40 is shown with a plus sign.
                                rsAge.setRange(18, 40);
                                rsAge.setProgress(data.getMinAge(), data.getMaxAge());
                                if (data.getMaxAge() == 40) {
                                    tvAge.setText(data.getMinAge() + "-" + data.getMaxAge() + "+");
                                } else {
                                    tvAge.setText(data.getMinAge() + "-" + data.getMaxAge());
                                }
                                // Distance spans 10 to 200, and 200 is also the save default.
                                rsDistance.setRange(10, 200);
                                rsDistance.setProgress(data.getMaxDistance());
                                // A non-VIP's VIP switches start off, so loading opens no
                                // purchase popup.
                                sbHideAge.setChecked(isVip && data.getHideAge() == 1);
                                sbHideLocation.setChecked(isVip && data.getHideLocation() == 1);
                                sbHideSeen.setChecked(isVip && data.getHideLastSeen() == 1);
                                sbVisiableVip.setChecked(isVip && data.getVipOnly() == 1);
                                // An unverified user's profile switch always loads off, whatever
                                // value the server stored.
                                if (verified) {
                                    sbProfile.setChecked(data.getProfilesFirst() == 1);
                                } else {
                                    sbProfile.setChecked(false);
                                }
                                // A photosFirst value of -1 hides the whole profile row, and any
                                // other value shows it.
                                if(data.getPhotosFirst()==-1){
                                    rlProfile.setVisibility(View.GONE);
                                }else{
                                    rlProfile.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Hides the loading indicator on failure too, then passes the error to the
                        // shared handler.
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(ex);
                    }

                });
    }

    /**
     * Reloads only when the shared event carries true.
     */
    private void onSharedDataChanged(Boolean needScrollToTop) {
        if (needScrollToTop) {
            loadFilterData();
        }
    }

    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        payObserver = new Observer<HashMap<String, String>>() {
            @Override
            public void onChanged(HashMap<String, String> payPrams) {
                Log.e("pay_ob_receivemess", "  payPrams=" + payPrams + " position==" + FilterFemalePop.this);
                // Only a payment whose productType is VIP triggers the toast and the reload. Other
                // product types are ignored.
                if (TextUtils.equals(payPrams.get("productType"), "VIP")) {
                    ToastUtils.show(context.getString(R.string.payment_successful));
                    //发起查询
                    loadFilterData();
                }
            }
        };
        return super.bindLifecycleOwner(lifecycleOwner);
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife binds the annotated fields to this inflated view. loadFilterData and
        // bindListeners both depend on those fields.
        View view = createPopupById(R.layout.popup_filter_female_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Animation onCreateShowAnimation() {
        // Slides down from one own-height above its place while fading from 0.8 to full opacity.
        // Both parts run for 300 ms and share one linear interpolator.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 1f);
        //创建位移动画对象
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,-1f,
                Animation.RELATIVE_TO_SELF,0);
        //创建动画集合
        AnimationSet animationSet = new AnimationSet(true);
        //设置动画执行时间
        animationSet.setDuration(300);
        //设置插值器
        animationSet.setInterpolator(new LinearInterpolator());
        //将所有的动画添加到集合中
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }
    @Override
    public Animation onCreateDismissAnimation() {

        // The reverse of the show animation: the panel slides up by its own height while fading to
        // 0.8.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.8f);
        //创建位移动画对象
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,-1f);
        //创建动画集合
        AnimationSet animationSet = new AnimationSet(true);
        //设置动画执行时间
        animationSet.setDuration(300);
        //设置插值器
        animationSet.setInterpolator(new LinearInterpolator());
        //将所有的动画添加到集合中
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }


    @Override
    public void onDismiss() {

        HashMap<String, String> params = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        //设置年龄
        params.put("minAge",filterBean.getAgeLeft()==0?"18":filterBean.getAgeLeft()+"");
        params.put("maxAge",filterBean.getAgeRight()==0?"40":filterBean.getAgeRight()+"");
        //设置距离
        params.put("maxDistance",filterBean.getDistance()==0?"200":filterBean.getDistance()+"");
        //照片验证
        if(sbProfile.isChecked()){
            params.put("profilesFirst","1");
        }else{
            params.put("profilesFirst","0");
        }
        //隐藏年龄
        if(sbHideAge.isChecked()){
            params.put("hideAge","1");
        }else{
            params.put("hideAge","0");
        }
        //隐藏距离
        if(sbHideLocation.isChecked()){
            params.put("hideLocation","1");
        }else{
            params.put("hideLocation","0");
        }
        //隐藏上次登录时间
        if(sbHideSeen.isChecked()){
            params.put("hideLastSeen","1");
        }else{
            params.put("hideLastSeen","0");
        }
        //vip人员查看选项
        if(sbVisiableVip.isChecked()){
            params.put("vipOnly","1");
        }else{
            params.put("vipOnly","0");
        }

        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().updateFilter(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        LoadingHelper.hide();
                        // Code 100 posts 100 to the shared unread count. Code 103 shows the server
                        // message, if there is one, and opens the purchase popup. Other codes go
                        // to the service-error handler.
                        if (response.code == 100) {
                            sharedViewModel.setUnreadCount(100);
                        }else if (response.code == 103) {
                            if(!TextUtils.isEmpty(response.msg)){
                                ToastUtils.show(response.msg);
                            }
                            if (response.data != null) {
                                new BuyVipPopupWindow(getContext(),"FILTER", "");
                            }else{
                                new BuyVipPopupWindow(getContext(),"FILTER", "");
                            }
                        }else {
                            ExceptionUtils.serviceException(response.code,response.msg,true);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable ex) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(ex);
                    }

                });
        // Runs once the save request has been subscribed, before it finishes.
        super.onDismiss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    //隐藏年龄
    private void onHideAgeClicked(View view) {
        // Only for non-VIP users, and it opens the purchase popup. VIP users change the switch
        // directly.
        if(!isVip){
            new BuyVipPopupWindow((Activity) context,"FILTER", "");
        }
    }
    //隐藏年龄
    private void onHideAgeToggled(CompoundButton buttonView, boolean isChecked) {
        // A VIP user, or the free-trial flag, accepts the change and recolors the back drawable.
        // Otherwise the purchase popup opens and the switch is forced off.
        if(isVip||freeTrialAvailable){
            sbHideAge.setBackDrawable(isChecked?context.getDrawable(R.drawable.green_bg_full_corner):context.getDrawable(R.drawable.gray_bg_full_corner));
        }else{
            new BuyVipPopupWindow((Activity) context,"FILTER", "");
            sbHideAge.setChecked(false);
        }
        freeTrialAvailable = false;
    }

    //隐藏距离查看
    private void onHideLocationClicked(View view) {
        if(!isVip){
            new BuyVipPopupWindow((Activity) context,"FILTER", "");
        }
    }
    //隐藏距离查看
    private void onHideLocationToggled(CompoundButton buttonView, boolean isChecked) {
        // Same gate as the hide-age switch.
        if(isVip||freeTrialAvailable) {
            sbHideLocation.setBackDrawable(isChecked?context.getDrawable(R.drawable.green_bg_full_corner):context.getDrawable(R.drawable.gray_bg_full_corner));
        }
        else {
            new BuyVipPopupWindow((Activity) context,"FILTER", "");
            sbHideLocation.setChecked(false);
        }
        freeTrialAvailable = false;
    }

    //隐藏上次登录时间
    private void onHideSeenClicked(View view) {
        if(!isVip){
            new BuyVipPopupWindow((Activity) context,"FILTER", "");
        }
    }
    //隐藏上次登录时间
    private void onHideSeenToggled(CompoundButton buttonView, boolean isChecked) {
        // Same gate as the hide-age switch.
        if(isVip||freeTrialAvailable){
            sbHideSeen.setBackDrawable(isChecked?context.getDrawable(R.drawable.green_bg_full_corner):context.getDrawable(R.drawable.gray_bg_full_corner));
        }else{
            new BuyVipPopupWindow((Activity) context,"FILTER", "");
            sbHideSeen.setChecked(false);
        }
        freeTrialAvailable = false;
    }

    //vip人员只可查看
    private void onVisibleVipClicked(View view) {
       if(!isVip){
            new BuyVipPopupWindow((Activity) context,"FILTER", "");
       }
    }
    //vip人员只可查看
    private void onVisibleVipToggled(CompoundButton buttonView, boolean isChecked) {
        // Same gate as the hide-age switch.
        if(isVip||freeTrialAvailable){
            sbVisiableVip.setBackDrawable(isChecked?context.getDrawable(R.drawable.green_bg_full_corner):context.getDrawable(R.drawable.gray_bg_full_corner));
        }else{
            new BuyVipPopupWindow((Activity) context,"FILTER", "");
            sbVisiableVip.setChecked(false);
        }
        freeTrialAvailable = false;
    }

    /**
     * Picks the dialog text and action from the real-auth status and writes them into the shared
     * verifyInfo before opening VideoVerifyPop. verifyInfo is always set here, because a
     * successful load builds it before the listeners exist. The real status must be non-null,
     * since a switch on a null String throws.
     */
    private void showVerifyDialog() {
        switch (verifyInfo.getRealStatus()) {
            // FAIL is the only case that also sets the cancel text and cancel type. Those values
            // stay on verifyInfo for later dialogs.
            case "FAIL":
                verifyInfo.setCertifyGoddessTitle("Verified Failed");
                verifyInfo.setCertifyGoddessContent("Your photos do not shown your clear face or do not match your selfies");
                verifyInfo.setBtnName("Add Photos");
                verifyInfo.setCancleName("Verify Again");
                verifyInfo.setActionType(1);
                verifyInfo.setCancleType(1);
                new VideoVerifyPop(context,verifyInfo,"other",100).showPopupWindow();
                break;
            case "NONE":
                // For NONE, the avatar status picks the dialog. SUCCESS_AUDIT and WAIT_AUDIT get
                // identical text and action 2, and any other avatar status opens nothing.
                if (verifyInfo.getAvatarStatus().equals("AVATARGIF_FAIL")) {
                    verifyInfo.setCertifyGoddessTitle("Oops!");
                    verifyInfo.setCertifyGoddessContent("Please choose a pic with your clear face first.");
                    verifyInfo.setBtnName("Add Photos");
                    verifyInfo.setActionType(1);
                    new VideoVerifyPop(context,verifyInfo,"other",100).showPopupWindow();
                } else if (verifyInfo.getAvatarStatus().equals("SUCCESS_AUDIT")) {
                    verifyInfo.setCertifyGoddessTitle("Please Verify First!");
                    verifyInfo.setCertifyGoddessContent("You can use the filter after verifying your photos");
                    verifyInfo.setBtnName("Verify Now");
                    verifyInfo.setActionType(2);
                    new VideoVerifyPop(context,verifyInfo,"other",100).showPopupWindow();
                } else if (verifyInfo.getAvatarStatus().equals("WAIT_AUDIT")) {
                    verifyInfo.setCertifyGoddessTitle("Please Verify First!");
                    verifyInfo.setCertifyGoddessContent("You can use the filter after verifying your photos");
                    verifyInfo.setBtnName("Verify Now");
                    verifyInfo.setActionType(2);
                    new VideoVerifyPop(context,verifyInfo,"other",100).showPopupWindow();
                }
                break;
            // MANUAL and INIT share the waiting dialog, with action 3.
            case "MANUAL":
            case "INIT":
                verifyInfo.setCertifyGoddessTitle("Please Waiting…");
                verifyInfo.setCertifyGoddessContent("Your pics are under review, you can use the filter after verification");
                verifyInfo.setBtnName("Okay");
                verifyInfo.setActionType(3);
                new VideoVerifyPop(context,verifyInfo,"other",100).showPopupWindow();
                break;
            // Any other status, PASS included, opens no dialog.
            default:
                break;
        }

    }
}
