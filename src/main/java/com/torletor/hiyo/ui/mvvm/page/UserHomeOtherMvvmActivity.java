/*
 * Opens and shows another account's profile page. The static openPage first asks the server
 * whether the profile may be viewed, with a loading indicator shown meanwhile. launchPage then
 * turns the response code into either starting this activity or a toast, a purchase popup or error
 * handling; online-audit mode starts the activity directly. Once the activity is started,
 * initViewModel reads the account id and entry type from the intent, getDataBindingConfig creates
 * the adapters and observes the user LiveData, and onResume requests the user, whose result fills
 * the view model's observable fields. UserHomeActions handles taps and does nothing until a user
 * has been loaded into otherUser.
 */
package com.torletor.hiyo.ui.mvvm.page;

import com.kunminx.architecture.ui.page.DataBindingConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Observer;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.model.OtherViewDtoBean;
import com.torletor.hiyo.ui.medal.OtherUserMedalActivity;
import com.torletor.hiyo.ui.mvvm.BaseVVCustomActivity;
import com.torletor.hiyo.ui.mvvm.binding_recyclerview.adapter.BaseDataBindingAdapter;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.adapter.OtherImageAdapter;
import com.torletor.hiyo.ui.mvvm.page.adapter.OtherPostAdapter;
import com.torletor.hiyo.ui.mvvm.state.UserHomeViewModel;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.RealVerifyPop;

import app.chat.ChatIntentBuilder;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import toast.ToastUtils;

import okhttp3.RequestBody;

import app.api.ApiClient;

import loading.LoadingHelper;
import util.NavigationBarUtils;

import util.PreferenceHelper;
import util.StringUtils;

public class UserHomeOtherMvvmActivity extends BaseVVCustomActivity {
    private UserHomeViewModel userHomeViewModel;
    private SharedViewModel sharedViewModel;
    private static final String TAG_BEAN_KEY = "tag_user_home_bean";
    /**
     * Keys written by launchPage and openPage and read back by readIntentExtras; both sides must
     * use these same constants.
     */
    private static final String TAG_ACCOUNT_ID_KEY = "tag_user_home_other_accountId";
    private static final String TAG_FROM_TYPE_KEY = "tag_user_home_from_type_key";
    /**
     * Account being viewed. It is read from the intent in initViewModel and used for the page-view
     * event and for every user load.
     */
    private String accountId;
    /**
     * Entry type read from the intent; it defaults to 0.
     */
    private int fromType;
    private OtherImageAdapter imageAdapter;
    private OtherPostAdapter postAdapter;
    /**
     * Entry point once the server has answered. code is unboxed for comparison, so it must not be
     * null.
     */
    public static void launch(Context context, String accountId, int fromType, Integer code, String msg, OtherViewDtoBean viewDtoBean){
        launchPage(context, accountId, fromType, code,msg,  viewDtoBean);
    }

    private static void launchPage(Context context, String accountId, int fromType, Integer code, String msg, OtherViewDtoBean viewDtoBean){
        // A finishing or destroyed Activity context starts nothing.
        if (((context instanceof Activity)
                && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()))) {
            return;
        }
        if (((context instanceof Activity)
                && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()))) {
            return;
        }
        // Code 100, or online-audit mode with any code, starts the page with the account id and
        // entry type in the extras.
        if (code == 100 || MyApplication.isOnlineAudit()) {
            // Entry type 6 starts the page for a result with 6 as the request code. The context is
            // cast here, so it must be an Activity.
            if(fromType == 6){
                Intent intent = new Intent(context, UserHomeOtherMvvmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(TAG_ACCOUNT_ID_KEY, accountId);
                bundle.putInt(TAG_FROM_TYPE_KEY, fromType);
                intent.putExtras(bundle);
                ((Activity) context).startActivityForResult(intent, fromType);
                return ;
            }
            Intent intent = new Intent(context, UserHomeOtherMvvmActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(TAG_ACCOUNT_ID_KEY, accountId);
            bundle.putInt(TAG_FROM_TYPE_KEY, fromType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            if ((code == 113)) {
                if ((context instanceof Activity)) {
                    String[] coinTypeArray = context.getResources().getStringArray(R.array.CoinUseType);
                    return;
                }
            } else if (code == 213 || code == 216) {
                if ((!(context instanceof Activity)))
                    return;
                if (code == 216) {
                    ToastUtils.show(msg);
                    String[] coinTypeArray = context.getResources().getStringArray(R.array.CoinUseType);
                    String[] vipArray = context.getResources().getStringArray(R.array.VipForm);
                    BuyVipPopupWindow popupWindow = new BuyVipPopupWindow((Activity) context, coinTypeArray[3], vipArray[14]);
                    return;
                }
            } else if(code == 103) {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.show(msg);
                }
                if (viewDtoBean != null) {
                    String type = viewDtoBean.getType() ;
                    String from = viewDtoBean.getFrom() ;
                    new BuyVipPopupWindow((Activity) context,type, from);
                }else {
                    new BuyVipPopupWindow((Activity) context,"","");
                }
                return;
            } else {
                // Any other code goes to the shared service-error handling.
                ExceptionUtils.serviceException(code, msg);
                return;
            }

            ToastUtils.show(msg);
        }
    }

    /**
     * Prefers the extras bundle and falls back to the intent's own getters. With no extras,
     * accountId stays null and fromType becomes 0.
     */
    private void readIntentExtras() {
        int from=0;
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            accountId = arguments.getString(TAG_ACCOUNT_ID_KEY);
            from = arguments.getInt(TAG_FROM_TYPE_KEY,
                    0);
        } else {
            accountId = getIntent().getStringExtra(TAG_ACCOUNT_ID_KEY);
            from = getIntent().getIntExtra(TAG_FROM_TYPE_KEY,
                    0);
        }
        fromType = from;
    }

    public void setupWindowInsets(){
        Window window = getWindow();
        View decorView = window.getDecorView();
        // 白色导航栏
        window.setNavigationBarColor(Color.WHITE);
        // Lets the content extend behind the white navigation bar. The padding below then keeps
        // its bottom visible on devices that have the bar.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        // 如果该手机包含底部导航条
        if (NavigationBarUtils.hasNavigationBar(this)) {
            // 获取到主布局
            View content = getWindow().getDecorView().findViewById(android.R.id.content);
            // 设置界面内容显示高度，避免被底部导航栏遮挡
            content.setPadding(0, 0, 0, NavigationBarUtils.getNavigationBarHeight(this));
        }
    }
    /**
     * Reports a page view for accountId, which initViewModel must already have read from the
     * intent.
     */
    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Creates the adapters and registers the user observer before the binding is returned.
        // userHomeViewModel must already be set by initViewModel.
        WebSchemeHandler.reportEvent("personalPage", "pageView", accountId, "nearPage");
        // Starts empty; applyUserBean fills it with the avatars through setNewData.
        imageAdapter = new OtherImageAdapter(null);
        postAdapter = new OtherPostAdapter(this);
        // Tapping any post opens the medal screen for the loaded account, just as onMedalClick
        // does. The position and the item are not used, and nothing happens before the user has
        // loaded.
        postAdapter.setOnItemClickListener(new BaseDataBindingAdapter.OnItemClickListener<OtherUserBean.UserTopicDto>() {
            @Override
            public void onItemClick(int position, OtherUserBean.UserTopicDto data, int itemId) {
                if(getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue() != null) {
                    Intent intent = new Intent(UserHomeOtherMvvmActivity.this, OtherUserMedalActivity.class);
                    intent.putExtra("viewAccountId", getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getAccountId());
                    intent.putExtra("sex", getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getSex());
                    UserHomeOtherMvvmActivity.this.startActivity(intent);
                }
            }
        });
        // Each user result is first stored in otherUser, which the click handlers read, and is
        // then spread over the bound fields.
        userHomeViewModel.userState.getUserData().observe(this, new Observer<OtherUserBean>() {
            @Override
            public void onChanged(OtherUserBean bean) {
                getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.setValue(bean);
                applyUserBean(bean);
            }
        });
        return new DataBindingConfig(R.layout.activity_userhome_seeya, BR.vm, userHomeViewModel)
                .addBindingParam(BR.lisenter, new UserHomeActions())
                .addBindingParam(BR.adapter, imageAdapter)
                .addBindingParam(BR.postAapter, postAdapter);
    }

    /**
     * Static accessor through which the inner handlers reach the activity's view model.
     */
    public static UserHomeViewModel getUserHomeViewModel(UserHomeOtherMvvmActivity activity) {
        return activity.userHomeViewModel;
    }

    /**
     * Copies the loaded user into the bound observables; bean must be non-null because its getters
     * are called directly. Several fields take values unlike their names, e.g. ageText holds the
     * like count and showVip follows a real-person status of PASS.
     */
    private void applyUserBean(OtherUserBean bean) {
        userHomeViewModel.nameText.set(bean.getNickName() + "," + bean.getAge());
        userHomeViewModel.showVip.set("PASS".equals(bean.getRealPersonStatus()));
        userHomeViewModel.ageText.set(bean.getLikeNum()+"");
        imageAdapter.setNewData(bean.getAvatars());

        // Joins city, distance and active time with " · ". City "X", no distance and active "2h"
        // give "X · 2h"; no city, distance "3mi" and active "2h" give "3mi · 2h". The active time
        // always gets a separator before it, so when it is the only part the text starts with " ·
        // ".
        StringBuilder stringBuilder = new StringBuilder();
        String onlyCity = "";
        if(!TextUtils.isEmpty(bean.getCityName())){
            onlyCity = bean.getCityName();
            stringBuilder.append(onlyCity);
        }
        String distanceMile = "";
        if(!TextUtils.isEmpty(bean.getDistanceMile())){
            if(!TextUtils.isEmpty(bean.getCityName())) {
                stringBuilder.append(" · ");
            }
            distanceMile = bean.getDistanceMile();
            stringBuilder.append(distanceMile);
        }
        String activeTime = "";
        if(!TextUtils.isEmpty(bean.getActiveTime())){
            stringBuilder.append(" · ");
            activeTime = bean.getActiveTime();
            stringBuilder.append(activeTime);
        }
        String cityText = stringBuilder.toString();
        userHomeViewModel.cityText.set(cityText);
        // Each flag below turns a section on when its source is present: non-empty topics, height,
        // home city, profession, signature or tags, or a non-zero weight.
        boolean showFollow = false;
        if(bean.getUserTopics() != null && bean.getUserTopics().size() != 0){
            showFollow = true;
        }
        userHomeViewModel.showFollow.set(showFollow);

        boolean showLike = false;
        if(!TextUtils.isEmpty(bean.getHeight())) {
            showLike = true;
        }
        userHomeViewModel.showBlock.set(showLike);
        userHomeViewModel.showReport.set(bean.getWeight() != 0);
        userHomeViewModel.showPhoto.set(!TextUtils.isEmpty(bean.getHomeCityName()));
        userHomeViewModel.showGift.set(!TextUtils.isEmpty(bean.getProfession()));
        userHomeViewModel.showChat.set(!TextUtils.isEmpty(bean.getPersonalSignature()));
        boolean show = false;
        if (bean.getTags() != null && bean.getTags().size() != 0) {
            show = true;
        }
        userHomeViewModel.showLike.set(show);

        userHomeViewModel.introText.set(bean.getWeight()+"");
        // showOnline mirrors isCheckLike, and showVerified is true for any likeType other than 0;
        // a successful like in onLikeClick later sets them to true and false.
        userHomeViewModel.showOnline.set(bean.isCheckLike());
        userHomeViewModel.showVerified.set(bean.getLikeType() == 0?false:true);

    }

    @Override
    public void initViewModel() {
        // getDataBindingConfig and onResume need the view model, the account id and the entry
        // type, so these are set here first.
        userHomeViewModel = getViewModel(UserHomeViewModel.class);
        sharedViewModel = getAppViewModel(SharedViewModel.class);
        readIntentExtras();
        setupWindowInsets();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is requested on every resume, the first one included, so coming back to the
        // page reloads it. The result arrives through the observer registered in
        // getDataBindingConfig.
        userHomeViewModel.userState.loadUser(accountId);
    }

    /**
     * Opens with entry type 1.
     */
    public static void open(final Context context, String user) {
        openPage(context,  user, 1);
    }

    public static void openPage(final Context context, String user, int fromType) {
        // A null context or an empty account id starts nothing.
        if (null == context || TextUtils.isEmpty(user)) {
            return;
        }

        // In online-audit mode the view check is skipped and the page starts at once.
        if (MyApplication.isOnlineAudit()) {
            Intent intent = new Intent(context, UserHomeOtherMvvmActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(TAG_ACCOUNT_ID_KEY, user);
            bundle.putInt(TAG_FROM_TYPE_KEY, fromType);
            intent.putExtras(bundle);
            context.startActivity(intent);
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        if (TextUtils.isEmpty(user)) {
            return;
        }
        // The request names the viewed account and adds the stored login account and session ids
        // only when they are present.
        hashMap.put("viewAccountIds", user);
        LoadingHelper.show(context);
        String accountId = PreferenceHelper.getInstance()
                .getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance()
                .getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(hashMap);
        ApiClient.getInstance().getOtherViewDto(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DefaultObserver<ResultResponse<OtherViewDtoBean>>() {
                    @Override
                    public void onNext(ResultResponse<OtherViewDtoBean> response) {
                        // The loading indicator is hidden on both success and error. A successful
                        // response then goes to launch, which decides by its code whether to open
                        // the page.
                        LoadingHelper.hide();
                        launch(context, user,fromType,  response.code, response.msg, response.data);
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
    }

    /**
     * Bound to the layout as lisenter. Each handler does nothing until otherUser holds the loaded
     * user.
     */
    public class UserHomeActions {
        public void onBackClick() {
            if (getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue() != null) {
                UserHomeOtherMvvmActivity.this.finish();
            }
        }

        public void onRealVerifyClick() {
            if (getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue() != null) {
                // Shows the real-person popup with the user's nickname, sex and animated avatar.
                RealVerifyPop mRealVerifyPop = new RealVerifyPop(UserHomeOtherMvvmActivity.this, getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getNickName(), getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getSex(), getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getAvatarGif());
                mRealVerifyPop.showPopupWindow();
            }

        }

        public void onChatClick() {
            if (getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue() != null) {
                // Opens a chat with this account, marked as coming from the profile view.
                new ChatIntentBuilder(UserHomeOtherMvvmActivity.this,
                        getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getAccountId()).withFrom("otherview").open();
            }
        }

        public void onMedalClick(){
            if(getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue() != null) {
                Intent intent = new Intent(UserHomeOtherMvvmActivity.this, OtherUserMedalActivity.class);
                intent.putExtra("viewAccountId", getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getAccountId());
                intent.putExtra("sex", getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getSex());
                UserHomeOtherMvvmActivity.this.startActivity(intent);
            }
        }
        public void onReportClick() {
            if (getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue() != null) {
                // Opens the same chat as onChatClick but asks it to show the gift popup at once.
                new ChatIntentBuilder(UserHomeOtherMvvmActivity.this,
                        getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getAccountId()).withFrom("otherview").withGiftPopImmediately(true).open();
            }
        }

        public void onLikeClick() {
            if (getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue() != null) {
                // A like is only sent when the loaded user is not already liked.
                if (!getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().isCheckLike()) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("likedAccountId", getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getAccountId());
                    String accountId = PreferenceHelper.getInstance()
                            .getString("key_login_accountId");
                    String sessionId = PreferenceHelper.getInstance()
                            .getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(accountId)) {
                        hashMap.put("accountId", accountId);
                    }
                    if (!StringUtils.isEmpty(sessionId)) {
                        hashMap.put("sessionId", sessionId);
                    }
                    RequestBody requestBody = ApiClient.toFormBody(hashMap);
                    ApiClient.getInstance().likeUser(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.observers.DefaultObserver<ResultResponse>() {
                                @Override
                                public void onNext(ResultResponse response) {
                                    // The response may arrive after the page has closed, in which
                                    // case no view state is touched.
                                    if ((isDestroyed() || isFinishing())) {
                                        return;
                                    }
                                    // On success the bound fields are updated locally instead of
                                    // reloading the user. showOnline turns on, the count shows
                                    // likeNum+1 from the loaded user (e.g. 4 becomes 5) and
                                    // showVerified turns off; otherUser itself is left unchanged.
                                    if (response.code == 100) {
                                        int likeNum = getUserHomeViewModel(UserHomeOtherMvvmActivity.this).otherUser.getValue().getLikeNum();
                                        getUserHomeViewModel(UserHomeOtherMvvmActivity.this).showOnline.set(true);
                                        getUserHomeViewModel(UserHomeOtherMvvmActivity.this).ageText.set((likeNum + 1) + "");
                                        getUserHomeViewModel(UserHomeOtherMvvmActivity.this).showVerified.set(false);
                                    } else {
                                        ExceptionUtils.serviceException(response.code, response.msg);
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ExceptionUtils.handleException(e);
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }

            }
        }

    }

}
