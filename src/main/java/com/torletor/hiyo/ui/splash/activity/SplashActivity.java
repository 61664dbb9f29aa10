/*
 * Decides where a launch goes next. It reads deep-link and push-notification data from the
 * starting intent and checks whether this is a first launch. If it is not, it runs a splash
 * request and then a user-info request through the presenter before picking a destination.
 * initView starts the chain through checkFirstLaunch. onSplashResult asks the presenter for user
 * info, and onUserInfoResult ends in jumpToMain or a profile-completion screen. accountId,
 * vipStatus and gotoUrl, captured in initBundle, are read later by jumpToMain and
 * goToMainActivity. hasJumped stops a second navigation once a screen has already been opened.
 * Either request failing shows the error card, whose button restarts from checkFirstLaunch.
 */
package com.torletor.hiyo.ui.splash.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import app.chat.ChatIntentBuilder;

import com.blankj.utilcode.util.ActivityUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SplashResult;
import com.torletor.hiyo.model.User;
import com.torletor.hiyo.ui.account.activity.CreatAccountIdActivity;
import com.torletor.hiyo.ui.account.activity.SexAgeAndNameActivity;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.main.activity.AuditActivity;

import app.config2.AppConstants;

import app.contract.UserContract;

import utils.NumberUtils;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

import presenter.SplashPresenterImpl;

import app.session.SessionState;

import util.PreferenceHelper;

import app.common.VideoDisplayConfigHolder;

public class SplashActivity extends BaseCustomActivity implements UserContract.SplashView, CancelAdapt {
    @BindView(R.id.iv_splash_ad)
    public ImageView ivSplashAd;
    @BindView(R.id.cv_empty)
    public CardView ctl_item_card_container;
    @BindView(R.id.iv_item_card_error_icon)
    public ImageView iv_item_card_error_icon;
    @BindView(R.id.tv_item_card_error_desc)
    public TextView tv_item_card_error_desc;
    @BindView(R.id.tv_item_card_error_sub_desc)
    public TextView tv_item_card_error_sub_desc;
    @BindView(R.id.tv_item_card_error_btn)
    public TextView tv_item_card_error_btn;

    /**
     * Set to true once a notification or goToMainActivity has opened the next screen, so a later
     * jumpToMain returns without starting anything; onCreate and onRestart reset it.
     */
    private boolean hasJumped = false;
    /**
     * Target URL from a plain launch intent, passed on as the "gotoUrl" extra of the main or audit
     * screen.
     */
    private String gotoUrl;

    /**
     * Recreated on every initPresenter call, so each retry from the error card works with a fresh
     * presenter.
     */
    public UserContract.LoginView splashPresenter;
    /**
     * Chat peer id from a deep link; only when it is non-empty and the user is a club member does
     * jumpToMain consider opening a chat instead of the main screen.
     */
    private String accountId;
    private String vipStatus;

    /**
     * Starts the splash request; onSplashResult or onSplashError then handles the outcome shown on
     * screen.
     */
    private void initPresenter() {
        splashPresenter = new SplashPresenterImpl(this, this);
        splashPresenter.initSplash();
    }

    /**
     * Sorts the launch intent into one of three kinds: a NIM notification, an FCM push, or a plain
     * launch. Every non-null intent returns true; null returns false and nothing is read.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private boolean handleIntent(Intent intent) {
        Log.d("TAGG", "intent=" + intent);
        if (intent == null) {
            return false;
        }
        // A NIM notification tap carries the message list under this extra, and handling it may
        // already navigate, so the other checks are skipped.
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            Log.d("TAGG", "intent=parseNotifyIntent");
            handleNimNotify(intent);
            return true;
        }
        // Checked before the plain case so an FCM push is not treated as a normal launch.
        if (NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
            Log.d("TAGG", "intent=parseFCMNotifyIntent");
            String fcmPayload = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
            handleFcmPayload(fcmPayload);
            return true;
        }
        // Anything else is a plain launch, and only its gotoUrl extra is kept.
        Log.d("TAGG", "intent=parseNormalIntent");
        parseNormalIntent(intent);

        return true;
    }

    private void handleFcmPayload(String payload) {

    }

    /**
     * Stores the extra in the field (the local copy only feeds the log), where jumpToMain and
     * goToMainActivity read it later.
     */
    private void parseNormalIntent(Intent intent) {
        String gotoUrl = intent.getStringExtra("gotoUrl");
        this.gotoUrl = gotoUrl;
        Log.d("TAGG", "gotoUrl = " + gotoUrl);
        return;
    }

    /**
     * A null list or more than one message falls back to the normal first-launch flow. Otherwise
     * it opens the chat for the first message's session and starts the main or audit screen behind
     * it.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void handleNimNotify(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        if (messages == null || messages.size() > 1) {
            checkFirstLaunch();
            Log.d("TAGG", "messages=main");
        } else {
            Log.d("TAGG", "messages=nim");
            // The session id of the message is the chat peer used to open the conversation.
            IMMessage message = messages.get(0);
            final String accountId = message.getSessionId();
            new ChatIntentBuilder(SplashActivity.this, accountId).withFrom("ReceiveNotificationResponse").open();
            // The main or audit screen is started after the chat so it sits behind it, and
            // hasJumped then blocks jumpToMain from navigating again.
            startActivity(new Intent(SplashActivity.this, MyApplication.isOnlineAudit() ? AuditActivity.class : MainActivity.class));
            hasJumped = true;
        }
    }

    /**
     * Also the retry path for both error cards, so it hides the card first. On a first splash it
     * hands off to SplashLoginActivity and finishes; otherwise it starts the presenter chain.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    private void checkFirstLaunch() {
        // 隐藏内容
        ctl_item_card_container.setVisibility(View.GONE);

        // 首次启动
        PreferenceHelper helper = PreferenceHelper.getInstance("magnify_class");
        // Both flags default to true when absent, so a fresh install counts as a first splash.
        boolean isFirstSplash = helper.getBoolean("key_first_splash", true);
        String key = AppConstants.buildInstallApkKey();
        boolean isFirstInstall = helper.getBoolean(key, true);
        if (isFirstSplash) {
            // Only the per-install key is cleared here; key_first_splash is not written, so the
            // first-splash branch is taken again next time unless something else sets it.
            if (isFirstInstall) {
                helper.putBoolean(key, false);
            }
            startActivity(new Intent(SplashActivity.this, SplashLoginActivity.class));
            finish();
        } else {
            // Not a first launch: request splash config, which leads on to the user-info request.
            initPresenter();
        }
    }

    /**
     * Picks the destination after a successful user-info load, using the deep-link fields and the
     * stored club-member flag.
     */
    private void jumpToMain() {
        Log.d("TAGG", "isHadJumped = " + hasJumped);
        // Guards against navigating twice, for example after a notification tap already opened
        // chat and main.
        if (hasJumped) {
            return;
        }

        // The stored value is a string parsed to a boolean, with false as the default when it is
        // missing or cannot be parsed.
        boolean isMember = NumberUtils.parseBoolean(PreferenceHelper.getInstance().getString(AppConstants.buildClubMemberKey()), false);
        // No deep-link account, or not a member: open main or audit with gotoUrl. Clearing
        // accountId keeps a later call from reusing the old deep link.
        if (TextUtils.isEmpty(accountId) || !isMember) {
            Intent intent = new Intent(SplashActivity.this, MyApplication.isOnlineAudit() ? AuditActivity.class : MainActivity.class);
            intent.putExtra("gotoUrl", gotoUrl);
            startActivity(intent);
            accountId = null;
        } else {
            // Example: accountId "123", member true, and vipStatus parsing to true opens the chat
            // directly; any other vipStatus goes to goToMainActivity.
            if (NumberUtils.parseBoolean(vipStatus, false)) {
                new ChatIntentBuilder(SplashActivity.this, accountId).withFrom("ReceiveNotificationResponse").open();
            } else {
                // goToMainActivity itself finishes and sets hasJumped, so the finish below runs a
                // second time in this branch.
                goToMainActivity();
            }
        }
        finish();
    }

    /**
     * Builds the main or audit intent with a default tab position and gotoUrl, starts it and marks
     * the jump. The position is 0, or 2 when the club-member flag parses true; reached from
     * jumpToMain, the flag is always true, so the tab is 2.
     */
    private void goToMainActivity() {
        Intent intent = new Intent(this, MyApplication.isOnlineAudit() ? AuditActivity.class : MainActivity.class);
        int mainpostion = 0;
        if (NumberUtils.parseBoolean(PreferenceHelper.getInstance().getString(AppConstants.buildClubMemberKey()), false)) {
            // 俱乐部会员
            mainpostion = 2;
        }
        intent.putExtra("MainActivity.Tag.Default.Position", mainpostion);
        intent.putExtra("gotoUrl", gotoUrl);
        startActivity(intent);
        hasJumped = true;
        finish();
    }

    /**
     * Retry for a failed splash request; it restarts from the first-launch check rather than
     * calling the presenter directly.
     */
    private void onRetryClick(View view) {
        checkFirstLaunch();
    }

    /**
     * Used when user info is rejected: the stored session id is overwritten before going back to
     * the login screen, so the old session is not reused.
     */
    private void clearSessionAndLogin() {
        // 清除会话后重新登录
        PreferenceHelper.getInstance().putString("key_login_sessionId", "");
        startActivity(new Intent(SplashActivity.this, SplashLoginActivity.class));
        finish();
    }

    /**
     * Retry for a failed user-info request; like onRetryClick, it reruns the whole chain,
     * including a new splash request.
     */
    private void onRetryAfterError(View view) {
        checkFirstLaunch();
    }

    /**
     * Shows the error card and rebinds its button, so the latest failure decides which retry
     * handler runs.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onUserInfoError(Throwable e) {
        ctl_item_card_container.setVisibility(View.VISIBLE);
        tv_item_card_error_btn.setOnClickListener(view -> onRetryAfterError(view));
    }

    /**
     * Hides any earlier error card, applies the splash data through the base class, logs in to NIM
     * when data is present, then asks for user info.
     */
    @Override
    public void onSplashResult(ResultResponse<SplashResult> response) {
        ctl_item_card_container.setVisibility(View.GONE);

        applySplashResult(response.code, response.data);

        // The NIM login needs the app key carried in the splash data, so it is skipped when data
        // is null, while the user-info request still goes out.
        if (response.data != null) {
            MyApplication.loginNim(response.data.getYunxinAppKey());
        }
        Log.e("TAGG", "SPLASHinit");
        // Chains the second request; its answer arrives in onUserInfoResult or onUserInfoError.
        this.splashPresenter.requestUserInfo("true");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void onSplashError(Throwable e) {
        ctl_item_card_container.setVisibility(View.VISIBLE);
        tv_item_card_error_btn.setOnClickListener(view -> onRetryClick(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Reads the launch intent before initView runs the first-launch check, so the deep-link fields
     * and gotoUrl are set before any jump.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public void initBundle(Bundle saveInstance) {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                Log.d("TAGG", "splash.uri=" + uri.toString());

                String scheme = uri.getScheme();

                // Only links with the app's own scheme whose scheme-specific part contains
                // "chat.p2p.html" set accountId and vipStatus; other URIs leave them null.
                if (TextUtils.equals(getString(R.string.scheme_fdj), scheme)) {
                    String schemeSpecificPart = uri.getSchemeSpecificPart();
                    if (!TextUtils.isEmpty(schemeSpecificPart) && schemeSpecificPart.contains("chat.p2p.html")) {
                        accountId = uri.getQueryParameter("accountId");
                        vipStatus = uri.getQueryParameter("vipStatus");
                    }
                }
            }
            // Runs even when there is no URI, so notification and gotoUrl extras are still read.
            handleIntent(intent);
        }
    }

    /**
     * Caches the user's flags in preferences, then routes either to the main flow or to profile
     * completion.
     */
    @Override
    public void onUserInfoResult(ResultResponse<User> response) {
        // Any code other than 100, or a missing body, is treated as an invalid session.
        if (response.code != 100 || response.data == null) {
            clearSessionAndLogin();
            return;
        }
        // 隐藏内容
        ctl_item_card_container.setVisibility(View.GONE);

        // 是否开通视频认证
        PreferenceHelper.getInstance().putString("key_login_user_video_status", response.data.getVideoAuthStatus());
        // 是否完成资料填写
        boolean isFinish = response.data.isFinished();
        PreferenceHelper.getInstance().putBoolean("key_login_user_data_finish", isFinish);
        // 被查看信息
        boolean isCheckVisited = NumberUtils.parseBoolean(response.data.getCheckVisited(), false);
        PreferenceHelper.getInstance().putBoolean("key_login_visit_other_right", isCheckVisited);
        PreferenceHelper.getInstance().putBoolean("key_is_show_mine_red", response.data.isShowMineRedBrage());
        PreferenceHelper.getInstance().putBoolean("key_is_show_message_red", response.data.isShowMsgRedBrage());
        // 是否显示开通VIP弹窗
        PreferenceHelper.getInstance().putBoolean("key_is_show_vip_pop", response.data.isCheckVipPop());
        // 设置是否显示修改gps
        PreferenceHelper.getInstance().putInt("key_show_nogps_type", response.data.getShowNoGpsType());
        PreferenceHelper.getInstance().putBoolean("key_is_show_topic", response.data.isShowTopic());
        // Only a finished profile stores sex, club-member flag, avatar and video config, and may
        // jump to main.
        if (isFinish) {
            String sex = response.data.getSex();
            String[] sexs = getResources().getStringArray(R.array.SexEnum);
            // Sex is stored only when it matches the first or second entry of the SexEnum array,
            // so other values leave the previous stored value.
            if (TextUtils.equals(sex, sexs[0]) || TextUtils.equals(sex, sexs[1])) {
                PreferenceHelper.getInstance().putString("key_login_account_sex", sex);
            }
            // jumpToMain and goToMainActivity read this value on the next lines, so it must be
            // written before the jump.
            PreferenceHelper.getInstance().putString(AppConstants.buildClubMemberKey(), response.data.getCheckClubMember());
            PreferenceHelper.getInstance().putString("key_login_head", response.data.getAvatarGif());

            // 视频聊参数缓存
            VideoDisplayConfigHolder.getInstance().setConfig(response.data.getVideoChat());
            jumpToMain();
        } else {
            // 填写资料
            if (PreferenceHelper.getInstance().getInt("regType", 1) == 1) {
                //跳转到完善资料信息的页面
                ActivityUtils.startActivity(SexAgeAndNameActivity.class);
            } else {
                //跳转到 创建用户名的页面注册账号的方式
                ActivityUtils.startActivity(CreatAccountIdActivity.class);
            }

            // Finishes after starting a profile screen, so the splash is not left on the back
            // stack.
            finish();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    /**
     * The fields are reset before super.onCreate, and the session is marked active.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        hasJumped = false;
        accountId = null;
        vipStatus = null;
        //是否全屏显示
        setImmersiveStatusBar(false);
        SessionState.setActive(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Sets up the error card text once and hides the ad image, then starts the launch flow.
     */
    @RequiresApi(api = Build.VERSION_CODES.P)
    @Override
    public void initView() {
        //隐藏加载图片
        ivSplashAd.setVisibility(View.INVISIBLE);
        //初始化加载失败的提示信息
        iv_item_card_error_icon.setImageResource(R.mipmap.icon_net_error);
        tv_item_card_error_desc.setText(R.string.net_error);
        tv_item_card_error_sub_desc.setVisibility(View.VISIBLE);
        tv_item_card_error_sub_desc.setText(R.string.net_error_des);
        tv_item_card_error_btn.setText(R.string.retry);
        checkFirstLaunch();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        //固定为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returning to this activity clears hasJumped, so the next result can navigate again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        hasJumped = false;
    }
}
