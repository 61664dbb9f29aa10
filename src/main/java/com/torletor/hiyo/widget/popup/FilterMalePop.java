/*
 * Shows a popup where the user picks an age range, a maximum distance and four "first" switches
 * for filtering. It loads the saved values from the server and sends the edited values back when
 * the popup is dismissed. The constructor starts loadFilterData(), and its success callback opens
 * the popup, records the VIP flag, attaches the listeners and fills the controls. As the user
 * drags, the seek bar listeners copy age and distance into filterBean. For a non-VIP, touching a
 * switch or its row opens a BuyVipPopupWindow, and a switch that was turned on is forced back off.
 * onDismiss() turns filterBean and the switch states into a form body for updateFilter.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.api.ApiClient;
import app.api.RequestParamFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaygoo.widget.RangeSeekBar;
import com.kyleduo.switchbutton.SwitchButton;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.FilterBean;
import com.torletor.hiyo.model.MessageFilterBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;

import util.DensityUtils2;
import loading.LoadingHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import observer.ResultObserver;

import okhttp3.RequestBody;

import com.jaygoo.widget.OnRangeChangedListener;

import razerdp.basepopup.BasePopupWindow;

import app.system.StatusBarHelper;

import toast.ToastUtils;

import util.PreferenceHelper;
import util.StringUtils;

public class FilterMalePop extends BasePopupWindow {

    /**
     * Every path that opens a BuyVipPopupWindow casts this to Activity, so the popup must be built
     * with an Activity context.
     */
    private Context context;
    private SharedViewModel sharedViewModel;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout frameLayoutLeft;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivLeft;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvCenter;
    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.tv_filter_male_age_num)
    public TextView tvAge;
    @BindView(R.id.sb_range_age_male)
    public RangeSeekBar rsAge;
    @BindView(R.id.tv_filter_male_distance_num)
    public TextView tvDistance;
    @BindView(R.id.sb_range_distance_male)
    public RangeSeekBar rsDistance;
    @BindView(R.id.rl_filter_male_online)
    public RelativeLayout rlOnline;
    @BindView(R.id.sb_filter_male_online)
    public SwitchButton sbOnline;
    @BindView(R.id.rl_filter_male_photos)
    public RelativeLayout rlPhotos;
    @BindView(R.id.sb_filter_male_photos)
    public SwitchButton sbPhotos;
    @BindView(R.id.rl_filter_male_posts)
    public RelativeLayout rlPosts;
    @BindView(R.id.sb_filter_male_posts)
    public SwitchButton sbPosts;
    @BindView(R.id.rl_filter_male_verify)
    public RelativeLayout rlVerify;
    @BindView(R.id.sb_filter_male_verify)
    public SwitchButton sbVerify;
    private Observer<HashMap<String, String>> paymentObserver;
    /**
     * Taken from the server's checkVip on each successful load, and false until then.
     */
    private boolean isVip = false;
    /**
     * Starts true, but onNext sets it false before setupListeners attaches the switch listeners.
     * Nothing shown sets it back, so in the listeners the test isVip || toggleBlocked acts as
     * isVip alone.
     */
    private boolean toggleBlocked = true;
    /**
     * Holds the age range and distance that onDismiss sends. It is seeded from the server and then
     * updated by the seek bar listeners. The switch states are not kept here; onDismiss reads them
     * straight from the switches.
     */
    public MessageFilterBean filterBean;

    public FilterMalePop(Context context) {
        super(context);
        this.context = context;
        // Shared through the application object; onDismiss uses it to signal a successful save.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        filterBean = new MessageFilterBean();
        // The request runs asynchronously. The popup is shown only when a successful response with
        // data arrives, so a failed load leaves it hidden.
        loadFilterData();
    }


    /**
     * Runs from the load callback each time a load succeeds, after isVip is set, so the handlers
     * see the loaded VIP state.
     */
    private void setupListeners() {
        frameLayoutLeft.setOnClickListener(this::onBackClicked);

        sbOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // For a VIP the switch just recolours its track: green when on, gray when off. For
                // a non-VIP the purchase popup opens and the switch is turned back off.
                if (isVip || toggleBlocked) {
                    if (isCheck) {
                        sbOnline.setBackDrawable(context.getDrawable(R.drawable.green_bg_full_corner));
                    } else {
                        sbOnline.setBackDrawable(context.getDrawable(R.drawable.gray_bg_full_corner));
                    }
                    toggleBlocked = false;
                } else {
                    new BuyVipPopupWindow((Activity) context, "FILTER", "");
                    sbOnline.setChecked(false);
                }
            }

        });
        sbPhotos.setOnCheckedChangeListener(this::onPhotosChecked);
        sbPosts.setOnCheckedChangeListener(this::onPostsChecked);
        sbVerify.setOnCheckedChangeListener(this::onVerifyChecked);
        rsAge.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The floats are truncated, so a thumb at 25.9 reads as age 25.
                int leftAge = (int) leftValue;
                int rightAge = (int) rightValue;
                // 40 is the top of the range set in onNext and is shown as open-ended. Ages 25 and
                // 40 give "25-40+", while 25 and 35 give "25-35".
                if (rightAge == 40) {
                    tvAge.setText(leftAge + "-" + rightAge + "+");
                } else {
                    tvAge.setText(leftAge + "-" + rightAge);
                }
                filterBean.setAgeLeft(leftAge);
                filterBean.setAgeRight(rightAge);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        rsDistance.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only the left value is used, as the single distance; 57.6 becomes "57 miles".
                int distance = (int) leftValue;
                tvDistance.setText(distance + " miles");
                filterBean.setDistance(distance);

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
            }
        });
        rlOnline.setOnClickListener(this::onOnlineClick);
        rlPhotos.setOnClickListener(this::onPhotosClick);
        rlPosts.setOnClickListener(this::onPostsClick);
        rlVerify.setOnClickListener(this::onVerifyClick);
    }


    /**
     * Sets up the header (back icon, title, and a spacer sized to the status bar), then fetches
     * the saved filter using the stored login ids. The payment observer also calls it again after
     * a VIP purchase.
     */
    private void loadFilterData() {
        ((RequestBuilder) Glide.with(context).load(R.mipmap.bar_icon_back_black).diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivLeft);
        tvCenter.setText(context.getString(R.string.data_filters));
        int statusBarHeight = StatusBarHelper.getStatusBarHeight(context);
        // If the reported height is not positive, it falls back to 24 dp so the spacer still
        // pushes the header below the status bar.
        if (statusBarHeight <= 0) {
            statusBarHeight = DensityUtils2.dp2px(context, 24.0);
        }
        ViewGroup.LayoutParams layoutParams = positionView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        positionView.setLayoutParams(layoutParams);

        // accountId and sessionId are added only when non-empty. When neither is stored, only the
        // base parameters are sent.
        HashMap<String, String> paramsMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(paramsMap);
        // The request runs on an IO thread and the callback on the main thread, so the view
        // updates in onNext happen on the UI thread.
        ApiClient.getInstance().getFilter(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<FilterBean>>() {
                    @Override
                    public void onNext(ResultResponse<FilterBean> result) {
                        LoadingHelper.hide();
                        // Code 100 means success, and any other code goes to the shared
                        // service-error handler. A success with null data does nothing, so the
                        // popup stays unshown.
                        if (result.code == 100) {
                            FilterBean bean = result.data;
                            if (bean != null) {
                                // toggleBlocked is cleared and isVip is set before setupListeners
                                // runs and before the switches are set below. So those setChecked
                                // calls go through listeners that already use the loaded VIP
                                // state.
                                toggleBlocked = false;
                                showPopupWindow();
                                isVip = bean.isCheckVip();
                                setupListeners();
                                filterBean.setAgeLeft(bean.getMinAge());
                                filterBean.setAgeRight(bean.getMaxAge());
                                filterBean.setDistance(bean.getMaxDistance());
                                // The age bar spans 18 to 40, and 40 is the value the label treats
                                // as open-ended.
                                rsAge.setRange(18, 40);
                                rsAge.setProgress(bean.getMinAge(), bean.getMaxAge());
                                if (bean.getMaxAge() == 40) {
                                    tvAge.setText(bean.getMinAge() + "-" + bean.getMaxAge() + "+");
                                } else {
                                    tvAge.setText(bean.getMinAge() + "-" + bean.getMaxAge());
                                }
                                rsDistance.setRange(10, 200);
                                // Distance comes back as one value, which becomes the bar's
                                // progress on a 10 to 200 range.
                                rsDistance.setProgress(bean.getMaxDistance());
                                // The server encodes each switch as an int, and only 1 turns it
                                // on, for a VIP only: a non-VIP's switches start off, so loading
                                // opens no purchase popup.
                                sbOnline.setChecked(isVip && bean.getOnlineFirst() == 1);
                                sbPhotos.setChecked(isVip && bean.getPhotosFirst() == 1);
                                sbPosts.setChecked(isVip && bean.getPostsFirst() == 1);
                                sbVerify.setChecked(isVip && bean.getProfilesFirst() == 1);
                                // The verification row is hidden when the server sends -1 for
                                // photosFirst, and shown for any other value.
                                if (bean.getPhotosFirst() == -1) {
                                    rlVerify.setVisibility(View.GONE);
                                } else {
                                    rlVerify.setVisibility(View.VISIBLE);
                                }

                            }
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Network and parsing failures also hide the loading indicator before the
                        // shared handler reports them.
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * Uses the same gate as the online switch: a VIP gets the recoloured track, while a non-VIP
     * gets the purchase popup and the switch is set back off.
     */
    private void onPhotosChecked(CompoundButton compoundButton, boolean isCheck) {
        if (isVip || toggleBlocked) {
            if (isCheck) {
                sbPhotos.setBackDrawable(context.getDrawable(R.drawable.green_bg_full_corner));
            } else {
                sbPhotos.setBackDrawable(context.getDrawable(R.drawable.gray_bg_full_corner));
            }
            toggleBlocked = false;
        } else {
            new BuyVipPopupWindow((Activity) context, "FILTER", "");
            sbPhotos.setChecked(false);
        }
    }

    private void onPostsChecked(CompoundButton compoundButton, boolean isCheck) {
        if (isVip || toggleBlocked) {
            if (isCheck) {
                sbPosts.setBackDrawable(context.getDrawable(R.drawable.green_bg_full_corner));
            } else {
                sbPosts.setBackDrawable(context.getDrawable(R.drawable.gray_bg_full_corner));
            }
            toggleBlocked = false;
        } else {
            new BuyVipPopupWindow((Activity) context, "FILTER", "");
            sbPosts.setChecked(false);
        }
    }

    private void onVerifyChecked(CompoundButton compoundButton, boolean isCheck) {
        if (isVip || toggleBlocked) {
            if (isCheck) {
                sbVerify.setBackDrawable(context.getDrawable(R.drawable.green_bg_full_corner));
            } else {
                sbVerify.setBackDrawable(context.getDrawable(R.drawable.gray_bg_full_corner));
            }
            toggleBlocked = false;
        } else {
            new BuyVipPopupWindow((Activity) context, "FILTER", "");
            sbVerify.setChecked(false);
        }
    }

    private void onBackClicked(View v) {
        dismiss();
    }

    /**
     * Row taps act only for a non-VIP, who gets the purchase popup. A VIP's row tap has no effect
     * in this handler.
     */
    private void onOnlineClick(View v) {
        Log.e("filter", "rlOnline_click");
        if (!isVip) {
            new BuyVipPopupWindow((Activity) context, "FILTER", "");
        }
    }

    private void onPhotosClick(View v) {
        Log.e("filter", "rlPhotos_click");
        if (!isVip) {
            new BuyVipPopupWindow((Activity) context, "FILTER", "");
        }
    }

    private void onPostsClick(View v) {
        Log.e("filter", "rlPosts_click");
        if (!isVip) {
            new BuyVipPopupWindow((Activity) context, "FILTER", "");
        }
    }

    private void onVerifyClick(View v) {
        Log.e("filter", "rlVerify_click");
        if (!isVip) {
            new BuyVipPopupWindow((Activity) context, "FILTER", "");
        }
    }

    @Override
    public View onCreateContentView() {
        // Binds the @BindView fields to this layout. The fields stay null until this has run.
        View popup = createPopupById(R.layout.popup_filter_male_layout);
        ButterKnife.bind(this, popup);
        return popup;
    }

    @Override
    public Animation onCreateShowAnimation() {
        AnimationSet showSet = new AnimationSet(true);
        // Slides down from one full height above its own place (Y from -100% to 0) while fading
        // from 0.8 to full opacity over 300 ms. The set shares its linear interpolator with both
        // child animations.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
        AlphaAnimation alpha = new AlphaAnimation(0.8f, 1.0f);

        showSet.setDuration(300);
        showSet.setInterpolator(new LinearInterpolator());
        showSet.addAnimation(translate);
        showSet.addAnimation(alpha);

        return showSet;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        AnimationSet dissSet = new AnimationSet(true);
        // Reverses the show animation: slides up by its full height and fades to 0.8 over 300 ms.
        TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f);
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.8f);

        dissSet.setDuration(300);
        dissSet.setInterpolator(new LinearInterpolator());
        dissSet.addAnimation(translate);
        dissSet.addAnimation(alpha);

        return dissSet;
    }

    @Override
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner owner) {
        // On a payment result whose productType equals "VIP", the user is told the payment
        // succeeded and the filter is reloaded. The reload picks up the new VIP flag and attaches
        // the listeners again. Other product types are ignored.
        paymentObserver = hashMap -> {
            Log.e("pay_ob_receivemess", "  payPrams=" + hashMap + " position==" + FilterMalePop.this);
            if (TextUtils.equals(hashMap.get("productType"), "VIP")) {
                ToastUtils.show(context.getString(R.string.payment_successful));
                loadFilterData();
            }
        };
        return super.bindLifecycleOwner(owner);
    }

    @Override
    public void onDismiss() {
        // Saves the filter each time the popup closes, whether or not anything changed.
        HashMap<String, String> paramsMap = RequestParamFactory.createParams(context);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }
        // Zero means the value was never set, so the defaults are the bars' ends: 18, 40 and 200.
        // For example, ageLeft 0 sends "18" and ageLeft 25 sends "25".
        paramsMap.put("minAge", filterBean.getAgeLeft() == 0 ? "18" : filterBean.getAgeLeft() + "");
        paramsMap.put("maxAge", filterBean.getAgeRight() == 0 ? "40" : filterBean.getAgeRight() + "");
        paramsMap.put("maxDistance", filterBean.getDistance() == 0 ? "200" : filterBean.getDistance() + "");
        // Each switch is sent as "1" when on and "0" when off, the same encoding onNext reads. The
        // verify switch goes under profilesFirst, the key its loaded value came from.
        if (sbOnline.isChecked()) {
            paramsMap.put("onlineFirst", "1");
        } else {
            paramsMap.put("onlineFirst", "0");
        }
        if (sbVerify.isChecked()) {
            paramsMap.put("profilesFirst", "1");
        } else {
            paramsMap.put("profilesFirst", "0");
        }
        if (sbPosts.isChecked()) {
            paramsMap.put("postsFirst", "1");
        } else {
            paramsMap.put("postsFirst", "0");
        }
        if (sbPhotos.isChecked()) {
            paramsMap.put("photosFirst", "1");
        } else {
            paramsMap.put("photosFirst", "0");
        }
        RequestBody body = ApiClient.toFormBody(paramsMap);
        ApiClient.getInstance().updateFilter(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        LoadingHelper.hide();
                        // Code 100 is success and calls setUnreadCount(100) on the shared model.
                        // Code 103 shows the server message if there is one and opens the purchase
                        // popup. Other codes go to the shared error handler.
                        if (result.code.intValue() == 100) {
                            sharedViewModel.setUnreadCount(100);
                        } else if (result.code.intValue() == 103) {
                            if (!TextUtils.isEmpty(result.msg)) {
                                ToastUtils.show(result.msg);
                            }
                            if (result.data != null) {
                                new BuyVipPopupWindow(getContext(), "FILTER", "");
                            } else {
                                new BuyVipPopupWindow(getContext(), "FILTER", "");
                            }

                        } else {
                            ExceptionUtils.serviceException(result.code.intValue(), result.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // The update is only started above. Its callback is delivered on the main thread later,
        // after this dismissal has been handed to the base class.
        super.onDismiss();

    }
}
