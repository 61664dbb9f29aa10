/*
 * Hosts the app's bottom-tab home screen: it builds four or five tab fragments, depending on a
 * stored show-topic flag, and wires them into an EasyNavigationBar. It also keeps the like badge,
 * the message badge and a chat head image in step with the bar. Incoming intents and deep links
 * choose the starting tab, a message sub-tab, a delayed visitor popup or a delayed URL jump.
 * Custom IM notifications are parsed as JSON and dispatched by their type string: they open
 * popups, are saved to refresh chat badges, or are queued in pendingPushList for a timed
 * PopupTimerTask. Picked media flow from onActivityResult through handleSelectedMedia to a
 * multipart upload, and showUploadProgress submits the resulting URLs; a video first uploads an
 * extra image file. All tab-switching methods share currentTab, switchToTab and the showTopic
 * index offset.
 */
package com.torletor.hiyo.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.generator.NotificationBean;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.ActivityAlertBean;
import com.torletor.hiyo.model.ActivityAlertNewBean;
import com.torletor.hiyo.model.AppUpdateBean;
import com.torletor.hiyo.model.SplashResult.GiveGiftBean;
import com.torletor.hiyo.model.NotifyPopMsgBean;
import com.torletor.hiyo.model.PushContentBean;
import com.torletor.hiyo.model.SeeMePopwonBean;
import com.torletor.hiyo.model.SignPopBean;
import com.torletor.hiyo.model.SystemNotifyAlertBean;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.model.VipVisitorAvatarBean;
import com.torletor.hiyo.mixpush.CustomNotificationHelper;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;
import com.torletor.hiyo.ui.medal.fragment.MedalFragment2;
import com.torletor.hiyo.ui.mine.fragment.MineFragment;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm;
import com.torletor.hiyo.ui.chats.fragment.RecentChatsFragment;
import com.torletor.hiyo.ui.mvvm.page.MainFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.page.SeemeFragmentMvvm;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.ui.vip.popup.SeeMeSurplusPop;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.easynavigation.view.EasyNavigationBar;
import com.torletor.hiyo.widget.popup.ActivityAlertPop;
import com.torletor.hiyo.widget.popup.ActivityAlertPopNew;
import com.torletor.hiyo.widget.popup.AppUpdatePop;
import com.torletor.hiyo.widget.popup.FreeGiftPopup;
import com.torletor.hiyo.widget.popup.MessagePopup;
import com.torletor.hiyo.widget.popup.SignPop;
import com.torletor.hiyo.widget.popup.SystemImagePopup;
import com.torletor.hiyo.widget.popup.SystemNotifyPop;
import com.torletor.hiyo.widget.popup.VipVisitorAvatarPop;

import de.hdodenhof.circleimageview.CircleImageView;

import contract.PresenterView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import update.ApkInstaller;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.common.FaceSdkHelper;
import app.config2.AppConstants;
import app.presenter2.VideoVerifyContracts;
import app.presenter3.ImageUploader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.system.KeyboardResizeHelper;
import app.system.StatusBarAwareResizer;
import app.util.PictureUtils;

import observer.ResultObserver;

import media.MediaTypeUtils;

import io.reactivex.schedulers.Schedulers;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import image.ImageLoader;

import util.DensityUtils2;
import util.GsonHelper;
import loading.LoadingHelper;
import utils.NumberUtils;

import capture.CaptureHelper;
import capture.CaptureResult;
import capture.FilePathResolver;

import util.Logger;
import util.PreferenceHelper;
import util.StringUtils;

import manager.ActivityStack;

public class MainActivity extends BaseCustomActivity implements PresenterView.Callbacks, VideoVerifyContracts.VideoVerifyView {

    //默认tab标记
    public static final String TAG_DEFAULT_POSITION = "MainActivity.Tag.Default.Position";
    /**
     * Intent extra for the message sub-tab. handleIntent honours it only for a new intent, only
     * when the chosen tab is 2, and only for the values 0, 1 or 2.
     */
    public static final String TAG_MESSAGE_TAB_POSITION = "MainActivity.Message.Tab.Tag.Position";
    /**
     * Boolean intent extra. Together with tab 2 and message sub-tab 1, it schedules
     * showVisitorPopup 150 ms later.
     */
    public static final String TAG_VISITOR_RIGHT_SOON = "MainActivity.popUp.VisitorRight.Soon";

    //底部导航
    @BindView(R.id.navigation_bar)
    public EasyNavigationBar navigationBar;
    //喜欢总人数
    @BindView(R.id.tv_act_main_like_red)
    public TextView tvLikeNum;
    //消息总数
    @BindView(R.id.tv_act_main_msg_count_show)
    public TextView tvMsgCountShow;
    //消息小红点
    @BindView(R.id.tv_act_main_msg_red)
    public TextView tvRed;
    //个人小红点
    @BindView(R.id.tv_act_main_mine_red)
    public TextView tvActMainMineRed;
    //消息头像
    @BindView(R.id.iv_act_main_msg_head)
    public CircleImageView ivHead;


    /**
     * handleIntent posts its delayed visitor popup and gotoUrl jump through this view.
     */
    @BindView(R.id.view_act_main_line)
    public View viewLine;
    /**
     * Read only by setupImmersiveStatusBar. When false, the status bar keeps its default icon colour.
     */
    public boolean lightStatusBar = true; //是否使用浅色状态栏（深色图标）
    /**
     * Tab fragments in bar order, filled by initFragments: MainFragmentMvvm, then MedalFragment2
     * only when showTopic, then SeemeFragmentMvvm, ChatFragmentMvvm and MineFragment. Every index
     * after 0 shifts up by one when showTopic is true.
     */
    private List<Fragment> fragments;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown measures the next press
     * against it.
     */
    private long lastBackPressTime;

    /**
     * Last index set by onTabSelected or switchToTab. The chats tab is 3 with showTopic and 2
     * without, which is what selectDefaultTab and selectMessageTab compare against.
     */
    private int currentTab;

    @BindView(R.id.ct_act_main_cantianer)
    public ConstraintLayout ctContianer;
    /**
     * Loaded from preferences in initView. True inserts MedalFragment2 at index 1, which gives
     * five tabs instead of four and selects the other set of badge biases in onCreate.
     */
    public boolean showTopic;
    /**
     * Path of the latest picked media, with the video marker suffix still attached.
     * showUploadProgress reads it to decide whether an extra file must be uploaded.
     */
    private String pendingFilePath;
    /**
     * These three helpers are created in onCreate. uploadPresenter is built with this activity.
     */
    private CaptureHelper fileUriHelper;
    private FilePathResolver pathResolver;
    private ImageUploader uploadPresenter;
    /**
     * Last URL string passed to showUploadProgress.
     */
    private String lastImageUrl;
    /**
     * Application-scoped view model obtained in onCreate. Tab selection and CHAT_GUIDE
     * notifications write to it, and its force-update, badge-count and expand LiveData are
     * observed here.
     */
    private SharedViewModel sharedViewModel;
    /**
     * Result of fileUriHelper.capture for the current video. The upload callback later resolves
     * its URI to find and delete the uploaded file.
     */
    private CaptureResult uploadedMedia;
    /**
     * Messages batched for one delayed popup. PopupRunnable reads and clears this list through
     * getPendingPushList.
     */
    private List<PushContentBean> pendingPushList = new ArrayList<>();
    public Thread thread;
    /**
     * Timer for the batched message popup. It is cancelled and replaced on each new batched
     * message, so only the latest schedule fires.
     */
    public Timer popupTimer = null;

    /**
     * Advances a first-payment flag from state 2 to state 3, with the club flag taking precedence.
     * With club at 2 and vip at 2, only club becomes 3, and vip waits for the next qualifying tab
     * selection. Missing keys read as 1 and are left untouched.
     */
    private void updateFirstPayState() {
        int clubState = PreferenceHelper.getInstance().getInt("key_first_pay_club_successful", 1);
        int vipState = PreferenceHelper.getInstance().getInt("key_first_pay_vip_successful", 1);

        if (clubState == 2) {
            PreferenceHelper.getInstance().putInt("key_first_pay_club_successful", 3);
        } else if (vipState == 2) {
            PreferenceHelper.getInstance().putInt("key_first_pay_vip_successful", 3);
        }
    }

    /**
     * 沉浸式状态栏设置
     */
    private void setupImmersiveStatusBar() {
        // Lays content out behind the status bar and makes the status bar transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        //api>=23,设置状态栏图标颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This call replaces the flags set above with FULLSCREEN plus LIGHT_STATUS_BAR, which
            // gives dark status-bar icons.
            if (lightStatusBar) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * Builds a one-file multipart form for path and hands its parts to uploadPresenter while the
     * loading dialog shows. A path ending in the video marker is a video: the marker is stripped
     * and type 8 is sent. Any other path is sent as type 3. A null or empty path uploads nothing.
     */
    private void uploadMedia(String path) {
        boolean hasFile = false;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (!TextUtils.isEmpty(path)) {

            if (path.endsWith("woshishipin")) {
                // split keeps the text before the first marker occurrence, so a video path with
                // the marker appended comes back as the plain file path.
                String mediaPath = path.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                File file = new File(mediaPath);
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), imageBody);
                Log.e("TAG", "videoUrl==" + path + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "3");
                File file = new File(path);
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), imageBody);
            }

            hasFile = true;
        }

        if (hasFile) {
            List<MultipartBody.Part> parts = builder.build().parts();
            // parts.get(0) is the type field, because that field is added before the file part.
            Logger.debug("upload===" + parts.get(0).toString() + "size===" + parts.size());
            uploadPresenter.uploadParts(parts);
            LoadingHelper.show(MainActivity.this);
        }
    }

    /**
     * Static accessor through which PopupRunnable reaches the private batch list. It returns the
     * live list itself, so clearing it empties the activity's queue.
     */
    public static List<PushContentBean> getPendingPushList(MainActivity activity) {
        return activity.pendingPushList;
    }

    /**
     * Submits imageUrl as the imgUrls form field with type 5, adding the stored account and
     * session ids only when they are non-empty. Result code 100 shows the success toast and any
     * other code shows the review toast. Network errors go to ExceptionUtils.
     */
    private void submitImageUrls(String imageUrl) {
        final HashMap<String, String> formMap = new HashMap<>();
        formMap.put("imgUrls", imageUrl);
        formMap.put("type", "5");
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            formMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            formMap.put("sessionId", sessionId);
        }

        final RequestBody requestBody = ApiClient.toFormBody(formMap);
        ApiClient.getInstance().submitUserAuth(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse response) {
                        if (response.code == 100) {
                            Toast.makeText(MainActivity.this, R.string.submitted_successfully, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MainActivity.this, R.string.review_submitted, Toast.LENGTH_SHORT).show();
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

    /**
     * Reads the app-level notification switch; onCreate reports the result as ON or OFF.
     */
    private boolean areNotificationsEnabled() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        return notificationManager.areNotificationsEnabled();
    }

    /**
     * Fetches update info. When ApkInstaller.needsUpdate accepts it, AppUpdatePop is shown over
     * whichever activity is on top of the stack, which may not be this one. Request errors are
     * ignored.
     */
    private void checkAppUpdate() {
        ApiClient.getInstance().getAppUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<AppUpdateBean>>() {
                    @Override
                    public void onNext(ResultResponse<AppUpdateBean> response) {
                        if (ApkInstaller.needsUpdate(response.data)) {

                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            AppUpdatePop pop = new AppUpdatePop(activity);
                            pop.bindData(response.data);
                            pop.showPopupWindow();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Picks a bottom tab from the intent and runs the follow-ups. A data URI with the app scheme
     * whose scheme-specific part contains main.home.html takes the tab from its tab query
     * parameter. Without a URI, the TAG_DEFAULT_POSITION extra is used. fromNewIntent is false
     * when called from initListener and true when called from onNewIntent.
     */
    private void handleIntent(Intent intent, boolean fromNewIntent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        int defaultPosition = 0;
        if (uri != null) {
            String scheme = uri.getScheme();
            if (TextUtils.equals(getString(R.string.scheme_fdj), scheme)) {

                String uriContent = uri.getSchemeSpecificPart();
                //开始解析
                if (!TextUtils.isEmpty(uriContent)) {
                    if (uriContent.contains("main.home.html")) {
                        // A missing or non-numeric tab parameter falls back to 0, the default
                        // value passed to parseInt.
                        defaultPosition = NumberUtils.parseInt(uri.getQueryParameter("tab"), 0);

                    }
                }
            }
        } else {
            defaultPosition = intent.getIntExtra(TAG_DEFAULT_POSITION, 0);
        }
        // Clamped to 0..3, matching what switchToTab accepts. Example: an extra of 5 becomes 0.
        // With showTopic, this means the fifth tab can never be chosen from an intent.
        if (defaultPosition < 0 || defaultPosition > 3) {
            defaultPosition = 0;
        }
        //tab已初始化时切换
        if (navigationBar.getFragmentList().size() != 0) {
            switchToTab(defaultPosition);
        }


        //如果消息tab存在，切换
        int defaultMsgTabIndex = intent.getIntExtra(TAG_MESSAGE_TAB_POSITION, -1);
        // The message sub-tab is applied only for a new intent; on the first launch it is ignored.
        if (defaultPosition == 2) {
            if (fromNewIntent) {
                if (defaultMsgTabIndex >= 0 && defaultMsgTabIndex < 3) {
                    selectMessageTab(defaultMsgTabIndex, false);
                }
            }

        }


        boolean showVisitorPopup = intent.getBooleanExtra(TAG_VISITOR_RIGHT_SOON, false);
        // All three conditions must hold. The popup is posted 150 ms later, and showVisitorPopup
        // then also requires the activity to be resumed.
        if (defaultPosition == 2 && defaultMsgTabIndex == 1 && showVisitorPopup) {

            //延迟执行
            viewLine.postDelayed(this::showVisitorPopup, 150);
        }

        // A gotoUrl extra is opened through WebSchemeHandler two seconds later, whatever tab was
        // chosen.
        String gotoUrl = intent.getStringExtra("gotoUrl");
        Log.d("TAGG", "外部点击跳转gotoUrl = " + gotoUrl);
        if (!TextUtils.isEmpty(gotoUrl)) {
            viewLine.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebSchemeHandler.handleSkipUrl(MainActivity.this, gotoUrl, false);
                }

            }, 2000);
        }
    }

    /**
     * Fills fragments in tab order. After a restore, the container id of the first fragment the
     * manager holds is used to look up each restored tab by tag, so existing instances are reused
     * instead of duplicated. get(0) throws IndexOutOfBoundsException if the manager holds no
     * fragment at that point. showTopic must already hold its stored value here, or the restored
     * positions shift.
     */
    private void initFragments(Bundle savedInstanceState) {

        fragments = new ArrayList<>();

        if (savedInstanceState != null) {
            String tag = getSupportFragmentManager().getFragments().get(0).getTag();
            int containerId = getSupportFragmentManager().getFragments().get(0).getId();

            fragments.add(findOrCreateFragment(containerId, 0, new MainFragmentMvvm()));
            if (showTopic) {
                fragments.add(findOrCreateFragment(containerId, 1, new MedalFragment2()));
            }
            // Positions after the medal tab shift by one when showTopic is true, matching the
            // order used when building the bar.
            fragments.add(findOrCreateFragment(containerId, showTopic ? 2 : 1, new SeemeFragmentMvvm()));
            fragments.add(findOrCreateFragment(containerId, showTopic ? 3 : 2, new ChatFragmentMvvm()));
            fragments.add(findOrCreateFragment(containerId, showTopic ? 4 : 3, new MineFragment()));
        } else {
            fragments.add(new MainFragmentMvvm());
            if (showTopic) {
                fragments.add(new MedalFragment2());
            }
            fragments.add(new SeemeFragmentMvvm());
            fragments.add(new ChatFragmentMvvm());
            fragments.add(new MineFragment());
        }
    }

    //切容器
    public EasyNavigationBar.TabSelectListener tabSelectListener = new EasyNavigationBar.TabSelectListener() {
        // Never intercepts, so every tab tap reaches onTabSelected.
        @Override
        public boolean onInterceptTab(View view, int position) {

            return false;
        }

        // Records the index, then runs per-tab side effects after checking that the fragment at
        // that index has the expected type. Every path returns false. Paths that return early skip
        // showSeeMePopup, and that includes the SeemeFragmentMvvm tab (index 1 without showTopic,
        // 2 with). Example without showTopic: index 2 is ChatFragmentMvvm, so the first-pay state
        // advances, the chat head hides and the see-me request follows.
        @Override
        public boolean onTabSelected(View view, int index, EasyNavigationBar navigationBar) {

            currentTab = index;
            switch (index) {
                case 0:
                    //首页
                    Fragment fragment = fragments.get(0);
                    if (fragment instanceof MainFragmentMvvm) {
                        sharedViewModel.setRefreshState(false);
                    } else {
                        return false;
                    }
                    break;
                case 1:
                    fragment = fragments.get(1);
                    // Index 1 is MedalFragment2 only with showTopic; otherwise it is the see-me
                    // tab.
                    if (showTopic) {
                        if (fragment instanceof MedalFragment2) {//勋章Fragment
                            sharedViewModel.setRefreshState(false);
                            ((MedalFragment2) fragment).showLocationHint();
                        } else {
                            return false;
                        }
                    } else {
                        sharedViewModel.setRefreshState(false);
                        return false;
                    }
                    break;
                case 2:
                    // With showTopic, index 2 is the see-me tab.
                    if (showTopic) {
                        sharedViewModel.setRefreshState(false);
                        return false;
                    } else {
                        fragment = fragments.get(2);
                        if (fragment instanceof ChatFragmentMvvm) {
                            updateFirstPayState();
                            showUserHead(false, null);

                            break;
                        } else {
                            return false;
                        }
                    }
                // Case 3 is chats with showTopic and mine without, so the flag is checked before
                // the fragment type.
                case 3:
                    if (showTopic) {
                        fragment = fragments.get(3);
                        if (fragment instanceof ChatFragmentMvvm) {
                            updateFirstPayState();
                            showUserHead(false, null);

                            break;
                        } else {
                            return false;
                        }

                    } else {
                        fragment = fragments.get(3);
                        sharedViewModel.setRefreshState(false);
                        if (fragment instanceof MineFragment) {

                            updateFirstPayState();
                        } else {
                            return false;
                        }
                        break;
                    }
                // Reachable only in the five-tab layout, where index 4 is MineFragment.
                case 4:
                    fragment = fragments.get(4);
                    sharedViewModel.setRefreshState(false);
                    if (fragment instanceof MineFragment) {

                        updateFirstPayState();
                    } else {
                        return false;
                    }
                    break;
                default:
                    return false;
            }
            // Runs after every case that ended in a break.
            showSeeMePopup();
            return false;
        }
    };

    /**
     * Configures the bar with icon arrays whose length matches the fragment count: five with
     * showTopic, four without. Icons are 25 dp, scrolling is off, unselected text is white, and
     * tab 0 is selected explicitly once the bar is built.
     */
    private void setupNavigationBar() {
        View msgView = LayoutInflater.from(this).inflate(R.layout.main_add_view, null);

        //未选中icon
        int[] normalIcons = null;
        //选中时icon
        int[] selectIcons = null;

        if (showTopic) {
            normalIcons = new int[]{
                    R.mipmap.icon_main_home_unselected, R.mipmap.icon_main_dynamic_unselected, R.mipmap.icon_main_like_unselected
                    , R.mipmap.icon_main_chats_unselected, R.mipmap.icon_main_mine_unselected
            };
            selectIcons = new int[]{
                    R.mipmap.icon_main_home_selected, R.mipmap.icon_main_dynamic_selected
                    , R.mipmap.icon_main_like_selected,
                    R.mipmap.icon_main_chats_selected, R.mipmap.icon_main_mine_selected
            };
        } else {
            normalIcons = new int[]{
                    R.mipmap.icon_main_home_unselected, R.mipmap.icon_main_like_unselected
                    , R.mipmap.icon_main_chats_unselected, R.mipmap.icon_main_mine_unselected
            };
            selectIcons = new int[]{
                    R.mipmap.icon_main_home_selected,
                    R.mipmap.icon_main_like_selected,
                    R.mipmap.icon_main_chats_selected, R.mipmap.icon_main_mine_selected
            };
        }

        // dip2px converts 25 dp to pixels for the current screen density.
        int iconSize = DensityUtils.dip2px(MainActivity.this, 25);
        navigationBar
                .setTextMarginTop(-5)
                .setNormalIconRes(normalIcons)
                .setSelectedIconRes(selectIcons)
                .setIconSize(iconSize)
                .setFragmentList(fragments)
                .setCanScroll(false)                                          //tab是否能滚动
                .setTextUnselectedColor(ContextCompat.getColor(this, R.color.colorWhite))
                .setMsgPointEnabled(false)
                .setDefaultPosition(0)
                .setFragmentManager(getSupportFragmentManager())
                .setTabSelectListener(tabSelectListener)
                .build();
        navigationBar.selectTab(0, false);
    }


    /**
     * Runs only for a logged-in user when AppConstants.seeMePopupEnabled is set, and posts the
     * stored account and session ids. Code 100 with data stores data.times under key_visit_times
     * and shows SeeMeSurplusPop. Any other code stores 0. Code 100 with null data, or a network
     * error, leaves the stored count unchanged.
     */
    private void showSeeMePopup() {

        //1.登录成功
        if (MyApplication.isLoggedIn()) {
            if (AppConstants.seeMePopupEnabled) {

                HashMap<String, String> formMap = new HashMap<>();
                String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
                String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    formMap.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    formMap.put("sessionId", sessionId);
                }


                RequestBody formBody = ApiClient.toFormBody(formMap);
                ApiClient.getInstance().getSeeMePopup(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<ResultResponse<SeeMePopwonBean>>() {
                            @Override
                            public void onNext(ResultResponse<SeeMePopwonBean> response) {
                                // 成功返回
                                if (response.code == 100) {
                                    if (response.data != null) {
                                        int times = response.data.getTimes();
                                        PreferenceHelper.getInstance().putInt("key_visit_times", times);

                                        SeeMeSurplusPop seeMeSurplusPop = new SeeMeSurplusPop(MainActivity.this, response.data);
                                        seeMeSurplusPop.showPopupWindow();
                                    }
                                } else {
                                    PreferenceHelper.getInstance().putInt("key_visit_times", 0);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * A data URI with the app scheme and a non-empty scheme-specific part is handed to
     * WebSchemeHandler.handleDeepLinkPath. handleIntent later reads the same URI again to choose
     * the tab.
     */
    @Override
    public void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {

                Log.d("TAGG", "splash.uri=" + uri.toString());
                String scheme = uri.getScheme();
                if (TextUtils.equals(getString(R.string.scheme_fdj), scheme)) {

                    String uriContent = uri.getSchemeSpecificPart();
                    //开始解析
                    if (!TextUtils.isEmpty(uriContent)) {

                        WebSchemeHandler.handleDeepLinkPath(MainActivity.this, uri, uriContent, false);
                    }
                }
            }

        }
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }


    /**
     * Stored flag; when it is true, showVisitorPopup does nothing.
     */
    private boolean hasVisitOtherRight() {
        return PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
    }

    /**
     * Only when the visit right is absent and the activity is resumed; builds BuyVisitPGPopup with
     * entry 10 of the VisitForm array.
     */
    private void showVisitorPopup() {
        if (!hasVisitOtherRight() && isResumed()) {
            String[] vipContent = getResources().getStringArray(R.array.VisitForm);
            BuyVisitPGPopup popup = new BuyVisitPGPopup(this, vipContent[10], null);
        }
    }

    /**
     * Reads showTopic and the red-dot flags from preferences, starts the update check, and may
     * build BuyVipPopupWindow. It then attaches the keyboard and status-bar resize helpers. The
     * message count badge starts hidden.
     */
    @Override
    public void initView() {
        tvMsgCountShow.setVisibility(View.GONE);
        setupImmersiveStatusBar();
        checkAppUpdate();
        showTopic = PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false);
        setMineRedVisible(PreferenceHelper.getInstance().getBoolean("key_is_show_mine_red", false));
        setMessageRedVisible(PreferenceHelper.getInstance().getBoolean("key_is_show_message_red", false));
        if (PreferenceHelper.getInstance().getBoolean("key_is_show_vip_pop", false)) {
            String coinUseType = getResources().getStringArray(R.array.CoinUseType)[3];
            String[] vipForm = getResources().getStringArray(R.array.VipForm);
            new BuyVipPopupWindow(this, coinUseType, vipForm[12]);
        }
        KeyboardResizeHelper.assistActivity(this);
        StatusBarAwareResizer.assistActivity(this);
    }

    /**
     * Clears key_first_splash in the magnify_class preference file, then handles the launch intent
     * with fromNewIntent false.
     */
    @Override
    public void initListener() {

        PreferenceHelper.getInstance("magnify_class").putBoolean("key_first_splash", false);

        handleIntent(getIntent(), false);
    }

    @Override
    public void initData() {

    }

    /**
     * Order matters here. sharedViewModel is assigned before the bar is built, because the tab
     * callbacks dereference it. Fragments must exist before setupNavigationBar, which is skipped
     * when the list is empty. The notification observer registered here is removed in onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeCustomNotifications(true);
        FaceSdkHelper.init(this);

        sharedViewModel = (SharedViewModel) getAppViewModel(SharedViewModel.class);

        fileUriHelper = new CaptureHelper();
        pathResolver = new FilePathResolver(this);
        uploadPresenter = new ImageUploader(this);

        initFragments(savedInstanceState);
        if (fragments != null && fragments.size() != 0) {
            setupNavigationBar();
        }
        // 免费礼物框
        boolean isOpen = PreferenceHelper.getInstance().getBoolean("key_system_show_free_gift", false);

        // The free gift popup needs four things: the stored switch on, online audit off,
        // isSexFirst true, and stored gift JSON with a non-empty image URL.
        if (isOpen && !MyApplication.isOnlineAudit() && MyApplication.isSexFirst()) {

            String giftJson = PreferenceHelper.getInstance().getString("key_system_free_gift");
            GiveGiftBean giftBean = GsonHelper.getInstance().fromJson(giftJson, GiveGiftBean.class);
            if (giftBean != null) {
                String giftImgUrl = giftBean.getGiftImgUrl();
                if (!TextUtils.isEmpty(giftImgUrl)) {
                    FreeGiftPopup freeGiftPopup = new FreeGiftPopup(this, giftBean);
                    freeGiftPopup.showPopupWindow();
                }
            }
        }
        //上报是否开启推送
        WebSchemeHandler.reportEvent("NOTIFY_SWITCH", areNotificationsEnabled() ? "ON" : "OFF", "", "");


        // LiveData observers bound to this activity's lifecycle. A true force-update value
        // restarts the app, badge-count values are passed as a tab index to switchToTab, and a
        // true expand event shows the head badge.
        sharedViewModel.getForceUpdate().observe(this, this::handleAppRefresh);
        sharedViewModel.getBadgeCount().observe(this, this::switchToTab);

        sharedViewModel.getExpandEvent().observe(this, this::showHeadBadge);

        // The four badge views get one set of horizontal biases for five tabs and another for
        // four. A bias is the fraction of free space placed before the view within its
        // constraints.
        if (showTopic) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(ctContianer);
//向左偏移
            constraintSet.setHorizontalBias(tvMsgCountShow.getId(), 0.74f);
            constraintSet.setHorizontalBias(tvRed.getId(), 0.765f);
            constraintSet.setHorizontalBias(tvLikeNum.getId(), 0.54f);
            constraintSet.setHorizontalBias(ivHead.getId(), 0.72f);

            constraintSet.applyTo(ctContianer);
        } else {

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(ctContianer);
//向左偏移
            constraintSet.setHorizontalBias(tvMsgCountShow.getId(), 0.665f);
            constraintSet.setHorizontalBias(tvRed.getId(), 0.665f);
            constraintSet.setHorizontalBias(tvLikeNum.getId(), 0.42f);
            constraintSet.setHorizontalBias(ivHead.getId(), 0.64f);

            constraintSet.applyTo(ctContianer);
        }


    }

    /**
     * Only true restarts the app; false does nothing.
     */
    private void handleAppRefresh(Boolean isRestartApp) {
        if (isRestartApp) {
            MyApplication.restartApp(this);
        }
    }

    /**
     * Switches to the chats tab (3 with showTopic, 2 without) unless it is already current. None
     * of the parameters affects the result.
     */
    public void selectDefaultTab(int defaultCurrentTab, boolean polling, String login_type) {
        //showTopic
        if (currentTab != (showTopic ? 3 : 2)) {
            if (showTopic) {
                switchToTab(3);
            } else {
                switchToTab(2);
            }
        }
    }

    @Override
    public void onVideoVerifyError(Throwable error) {
    }

    @Override
    public void showVerifyStatus(int step, String reason) {
    }

    @Override
    public void showVerifyInfo(UserVideoVerifyBean info) {
    }

    /**
     * Receives the uploaded URL string. Without .mp4, the string is submitted directly. With .mp4
     * and a pendingFilePath ending in the video marker, the local video becomes a FileProvider URI
     * and is passed to fileUriHelper.capture. The file resolved from that result is uploaded as
     * type 3. On success, that file is removed and imageUrls plus ?p= and the returned value are
     * submitted. Relies on pendingFilePath having been set by handleSelectedMedia.
     */
    @Override
    public void showUploadProgress(String imageUrls) {
        lastImageUrl = imageUrls;
        Log.e("insert", "imageUrls" + imageUrls);
        if (imageUrls.contains(".mp4")) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            boolean hasFile = false;
            if (!TextUtils.isEmpty(lastImageUrl)) {
                if (pendingFilePath.endsWith("woshishipin")) {
                    String path = pendingFilePath.split("woshishipin")[0];
                    File file = new File(path);
                    // The authority must match a FileProvider declared as the package name plus
                    // .fileprovider, or getUriForFile throws IllegalArgumentException.
                    String auth = AppUtils.getAppPackageName() + ".fileprovider";
                    Uri videoUri = FileProvider.getUriForFile(this, auth, file);
                    uploadedMedia = fileUriHelper.capture(this, videoUri);
                    Uri mediaUri = uploadedMedia.getUri();
                    Log.e("TAG", "videoUrl==" + lastImageUrl + "准备上传图片videoUri" + videoUri.toString());
                    String framePath = pathResolver.getPath(mediaUri);
                    builder.addFormDataPart("type", "3");
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(framePath));
                    builder.addFormDataPart("imageFile", framePath, imageBody);
                }
                // Only a pending video path leads to an upload; otherwise an .mp4 URL produces no
                // request at all.
                hasFile = pendingFilePath.endsWith("woshishipin");
            }
            if (hasFile) {
                List<MultipartBody.Part> parts = builder.build().parts();
                LoadingHelper.show(MainActivity.this);

                ApiClient.getInstance().getStringUpload(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.Observer<ResultResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ResultResponse<String> response) {
                                if (response.code == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    LoadingHelper.dismiss();
                                    // The resolved file is deleted both from MediaStore, matched
                                    // by its DATA column, and from disk.
                                    File file = new File(pathResolver.getPath(uploadedMedia.getUri()));
                                    getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Images.Media.DATA + "=?", new String[]{pathResolver.getPath(uploadedMedia.getUri())});
                                    file.delete();
                                    // Example: imageUrls a.mp4 and data b.jpg submit
                                    // a.mp4?p=b.jpg.
                                    submitImageUrls(imageUrls + "?p=" + response.data);

                                } else {
                                    // Any code other than 100 dismisses the loading dialog and
                                    // reports the code and message.
                                    LoadingHelper.dismiss();
                                    ExceptionUtils.serviceException(response.code, response.msg);
                                }
                            }
                            @Override
                            public void onError(Throwable e) {
                                LoadingHelper.dismiss();
                                ExceptionUtils.handleException(e);
                            }
                            @Override
                            public void onComplete() {
                            }

                        });
            }
        } else {
            submitImageUrls(imageUrls);
        }
    }

    @Override
    public void onUploadSuccess(List<String> imageUrls) {
    }

    /**
     * Kept in a field so the same instance is passed to both the register and unregister calls in
     * observeCustomNotifications.
     */
    public Observer<CustomNotification> customNotificationObserver = notification -> {
        handleCustomNotification(notification);
    };

    //收到自定义通知时回调
    private void handleCustomNotification(CustomNotification message) {
        // The config is logged only when present, because its fields are read directly.
        if (message.getConfig() != null) {
            LogUtil.d("TAGG", "receive custom notification: " + message.getContent() + ""
                    + " from :" + message.getSessionId() + "=" + message.getSessionType() + message.getPushPayload() + "=" + message.getPushPayload()
                    + "/" + "unread=" +
                    message.getConfig().enableUnreadCount
                    + " push=" + message.getConfig().enablePush + " nick=" + message.getConfig().enablePushNick);
        }
        // The content is parsed as JSON, and a null object ends handling. Each type check below is
        // a separate if, so one type can trigger several blocks. Example: CHAT_GUIDE sets the
        // clear event and is also dispatched by the _GUIDE rule further down. Only JSONException
        // is caught.
        try {
            JSONObject customObject = JSON.parseObject(message.getContent());
            if (customObject == null) {
                return;
            }
            // Example: id 3 returns here; id 2, or no id at all, continues.
            Integer id = customObject.getInteger("id");
            if (id != null && id != 2) {
                //不显示
                return;
            }


            String type = customObject.getString("type");
            if (TextUtils.equals(type, "CUSTOM_ALERT")) {

                NotificationBean notificationBean = CustomNotificationHelper.toNotificationBean(message);
                String pushContent = notificationBean.getContent();
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                SystemNotifyAlertBean alertBean = GsonHelper.getInstance().fromJson(pushContent,
                        SystemNotifyAlertBean.class);


                // Custom alert type 1 is the image popup; any other value shows the text popup.
                if (alertBean.getCustomAlert().getType() == 1) {
                    //1: 图片弹窗
                    SystemImagePopup imagePopup = new SystemImagePopup(topActivity, alertBean);
                    imagePopup.showPopupWindow();
                } else {
                    // 显示文本
                    SystemNotifyPop systemNotifyPop = new SystemNotifyPop(topActivity, alertBean);
                    systemNotifyPop.showPopupWindow();
                }
            }
            if (TextUtils.equals(type, "SIGNIN_POP")) {
                NotificationBean notificationBean = CustomNotificationHelper.toNotificationBean(message);

                // The sign-in data is read from the top-level data field of the raw JSON, not from
                // the converted NotificationBean.
                String data = customObject.getString("data");
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                SignPopBean signPopBean = GsonHelper.getInstance().fromJson(data, SignPopBean.class);
               if(signPopBean!=null){
                SignPop signPop = new SignPop(topActivity, signPopBean.getDaysNum());
                signPop.showPopupWindow();
                }
            }

            if (TextUtils.equals(type, "ACTIVITY_ALERT")) {
                NotificationBean notificationBean = CustomNotificationHelper.toNotificationBean(message);
                String pushContent = notificationBean.getContent();

                ActivityAlertBean alertBean = GsonHelper.getInstance().fromJson(pushContent,
                        ActivityAlertBean.class);
                ActivityAlertPop activityAlertPop = new ActivityAlertPop(ActivityStack.getInstance().getTopActivity(), alertBean);
                activityAlertPop.showPopupWindow();
            }

            // gotoUrl is opened on this activity immediately, unlike the intent extra, which waits
            // two seconds.
            if (TextUtils.equals(type, "GOTO_URL")) {
                String gotoUrl = customObject.getString("gotoUrl");
                WebSchemeHandler.handleSkipUrl(this, gotoUrl, false);
            }
            if (TextUtils.equals(type, "CHAT_GUIDE")) {
                sharedViewModel.setClearEvent(true);
            }
            if (TextUtils.equals(type, "INVITE_ALERT")) {
                NotificationBean notificationBean = CustomNotificationHelper.toNotificationBean(message);
                String pushContent = notificationBean.getContent();

                ActivityAlertNewBean alertNewBean = GsonHelper.getInstance().fromJson(pushContent,
                        ActivityAlertNewBean.class);
                ActivityAlertPopNew activityAlertPop = new ActivityAlertPopNew(ActivityStack.getInstance().getTopActivity(), alertNewBean);
                activityAlertPop.showPopupWindow();
            }

            if (TextUtils.equals(type, "POP_VIP")) {
                NotificationBean notificationBean = CustomNotificationHelper.toNotificationBean(message);
                String pushContent = notificationBean.getContent();

                SystemNotifyAlertBean alertBean = GsonHelper.getInstance().fromJson(pushContent,
                        SystemNotifyAlertBean.class);

                // An empty authority type passes null; otherwise the type itself is passed. Both
                // calls use the source tag POP_VIP.
                if (alertBean != null) {
                    if (TextUtils.isEmpty(alertBean.getAuthorityType())) {
                        //展示默认价格的VIP页面
                        BuyVipPopupWindow popupWindow = new BuyVipPopupWindow(ActivityStack.getInstance().getTopActivity(), null, "POP_VIP");
                    } else {
                        //根据AuthorityType显示指定价格的VIP页面
                        BuyVipPopupWindow popupWindow = new BuyVipPopupWindow(ActivityStack.getInstance().getTopActivity(), alertBean.getAuthorityType(), "POP_VIP");
                    }
                }
            }

            if (TextUtils.equals(type, "POP_VIP_VISITED_AVATARS")) {
                NotificationBean notificationBean = CustomNotificationHelper.toNotificationBean(message);
                String pushContent = notificationBean.getContent();

                VipVisitorAvatarBean bean = GsonHelper.getInstance().fromJson(pushContent, VipVisitorAvatarBean.class);
                if (bean != null) {
                    VipVisitorAvatarPop popup = new VipVisitorAvatarPop(this, bean);
                    popup.showPopupWindow();
                }
            }
            if (TextUtils.equals(type, "POP_DISTINCT_VIP")) {
                WebSchemeHandler.handleSkipUrl(this, "sjapp:/vip.discount.pop.html", false);
            }

            // Also stores the moment of showing under club_time.
            if (TextUtils.equals(type, "POP_CLUB")) {
                CustomNotificationHelper.showClubPopup();
                // 记录时间
                long time = System.currentTimeMillis();
                PreferenceHelper.getInstance().putLong("club_time", time);
            }
            if (TextUtils.equals(type, "CLOSE_CLUB")) {
                ClubPopupWindowNew.isClubPopupShowing();
            }
            String[] typeArray = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            // Example: POP_VIP_VISITED_AVATARS contains VISITED_, so besides its avatar popup it
            // is also dispatched here, unless the loading dialog is showing.
            if (type != null && (type.contains("_GUIDE") || type.contains("VISITED_"))) {
                if (!LoadingHelper.isShowing()) {
                    WebSchemeHandler.dispatchSystemNotification(MainActivity.this, type, message);
                }
            }
            // typeArray comes from the SystemNotifyTypeEnum resource. Entries 0, 1, 2 and 30 mark
            // the message types that are stored and counted.
            boolean messageNotify = TextUtils.equals(typeArray[0],
                    type)
                    || TextUtils.equals(typeArray[1], type)
                    || TextUtils.equals(typeArray[2], type)
                    || TextUtils.equals(typeArray[30], type);
            boolean hasNewVisitOtherNotify = TextUtils.equals(type, typeArray[18]);
            if (messageNotify) {
                //保存
                NotificationBean notificationBean = CustomNotificationHelper.toNotificationBean(message);
                PushContentBean contentBean = GsonHelper.getInstance().fromJson(notificationBean.getContent(), PushContentBean.class);
                // Marked unread and serialised back into the bean, so the stored copy starts
                // unread.
                contentBean.setRead(false);
                notificationBean.setContent(GsonHelper.getInstance().toJson(contentBean));

                // When saving fails, nothing below runs, so that message gets no badge refresh and
                // no popup.
                boolean saved = CustomNotificationHelper.saveNotification(notificationBean);
                if (saved) {

                    String content = notificationBean.getContent();
                    setMineRedVisible(contentBean.isMyRedFlag());
                    // Badges refresh for entries 1 and 2 matched on the content's type, and for
                    // entries 0 and 30 matched on the notification's type.
                    if (TextUtils.equals(typeArray[1], contentBean.getType())
                            || TextUtils.equals(typeArray[2], contentBean.getType())
                            || TextUtils.equals(typeArray[30], type)
                            || TextUtils.equals(typeArray[0], type)
                    ) {

                        // The chats tab is index 3 with showTopic and 2 without.
                        if (fragments != null && fragments.size() > 3 && fragments.get(showTopic ? 3 : 2) != null) {
                            // The size check above keeps index 3 in range in both layouts. The
                            // chats fragment's view model supplies the RecentChatsFragment, which
                            // may still be null.
                            Fragment messageFragment = fragments.get(showTopic ? 3 : 2);
                            if (messageFragment instanceof ChatFragmentMvvm) {
                                RecentChatsFragment recentChatsFragment = ChatFragmentMvvm.viewModelOf((ChatFragmentMvvm) messageFragment).recentChatsFragment.getValue();
                                if (recentChatsFragment != null) {
                                    recentChatsFragment.subscribeMixPushBadge();
                                    recentChatsFragment.loadSystemNotifyBadge();
                                }
                            }
                        }

                    }

                    // Entries 1, 2 and 30 are batched: each arrival is added to pendingPushList
                    // and restarts a 2000 ms timer, so a burst is shown 2 s after its last
                    // message. Example: messages at 0 s, 1 s and 1.5 s fire once at 3.5 s with
                    // three items.
                    if (TextUtils.equals(typeArray[1], contentBean.getType())
                            || TextUtils.equals(typeArray[2], contentBean.getType())
                            || TextUtils.equals(typeArray[30], contentBean.getType())
                    ) {
                        //合并后延迟弹出
                        pendingPushList.add(contentBean);
                        PopupTimerTask timerTask = new PopupTimerTask(this);
                        if (popupTimer != null) {
                            popupTimer.cancel();
                            popupTimer = null;
                        }
                        popupTimer = new Timer();
                        popupTimer.schedule(timerTask, 2000);
                    } else {
                        // Other saved messages show a single popup only when flagged top-notify,
                        // and only when the top activity is neither a P2P chat nor another user's
                        // home page.
                        if (contentBean.isTopNotify()) { //相关推送
                            Activity activity = ActivityStack.getInstance().getTopActivity();
                            if (!(activity instanceof NimP2PMessageActivity) && !(activity instanceof UserHomeOtherMvvmActivity)) {
                                MessagePopup messagePopup = new MessagePopup(activity);
                                messagePopup.showPushNotice(notificationBean.getFromAccount(), contentBean, null);
                                messagePopup.showPopupWindow();
                            }
                        }
                    }
                }
            } else if (!TextUtils.equals(type, typeArray[4])) {
                // Reached for non-message types other than entry 4. Entry 5 shows the club popup
                // and stores club_time. Entry 18 parses the whole content as NotifyPopMsgBean and
                // shows a free coin popup with its message.
                if (TextUtils.equals(type, typeArray[5])) {
                    CustomNotificationHelper.showClubPopup();
                    long time = System.currentTimeMillis();
                    PreferenceHelper.getInstance().putLong("club_time", time);
                } else if (hasNewVisitOtherNotify) {
                    NotifyPopMsgBean popMsgBean = GsonHelper.getInstance().fromJson(message.getContent(), NotifyPopMsgBean.class);
                    if (popMsgBean != null) {

                        CustomNotificationHelper.showFreeCoinPopup(popMsgBean.getPopMsg());
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed JSON is logged and dropped; other exceptions propagate to the caller.
            LogUtil.e("TAGG", e.getMessage());

        }
    }


    /**
     * Routes results by request code and returns after each handled code. Codes 104 and 6 forward
     * OK results to the home fragment when it is added, with 104 passing null data. 9991 goes to
     * MedalFragment2 only with showTopic, whatever the result code. Picker results start one
     * upload per selected item.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 104) {
            if (resultCode == Activity.RESULT_OK) {
                Fragment homeFragment = fragments.get(0);
                if (homeFragment instanceof MainFragmentMvvm) {
                    if (homeFragment.isAdded()) {
                        homeFragment.onActivityResult(requestCode, resultCode, null);
                    }
                }
            }
            return;
        }
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia chosen : selectList) {
                    // Videos get the marker suffix appended so uploadMedia and showUploadProgress
                    // can recognise them. On Android Q, the picker's Android Q path is used
                    // instead of getPath.
                    int selectType = MediaTypeUtils.getMediaType(chosen.getMimeType());
                    String basePath;
                    //2: 视频
                    if (selectType == MediaTypeUtils.TYPE_VIDEO) {
                        if (PictureUtils.isAndroidQ()) {
                            basePath = chosen.getAndroidQToPath() + "woshishipin";
                        } else {
                            Log.e("insert", "media==" + chosen + "  path==" + chosen.getPath());
                            basePath = chosen.getPath() + "woshishipin";
                        }

                    } else {
                        if (PictureUtils.isAndroidQ()) {
                            basePath = chosen.getAndroidQToPath();
                        } else {
                            basePath = chosen.getPath();
                        }
                    }
                    // Each item overwrites pendingFilePath, so with several items
                    // showUploadProgress sees only the last one.
                    handleSelectedMedia(basePath);
                }
            }
            return;
        }

        if (requestCode == 6) {
            if (resultCode == Activity.RESULT_OK) {
                Fragment imageFragment = fragments.get(0);
                if (imageFragment instanceof MainFragmentMvvm) {
                    if (imageFragment.isAdded()) {
                        imageFragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            }
            return;
        }
        if (requestCode == 9991 && showTopic) {
            Fragment medalFragment = fragments.get(1);
            if (medalFragment instanceof MedalFragment2) {
                if (medalFragment.isAdded()) {
                    medalFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
            return;
        }

    }

    /**
     * Releases players and Glide memory, and unregisters the observer instance registered in
     * onCreate. It also clears registered club popups and interrupts thread if one was set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        Glide.get(this).clearMemory();
        observeCustomNotifications(false);
        ClubPopupWindowNew.clearRegisteredPopups();

        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //暂停播放
        GSYVideoManager.onPause();

    }

    /**
     * When a club popup is still showing, refreshes its recent messages on return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        //继续播放
        GSYVideoManager.onResume(false);
        if (ClubPopupWindowNew.isClubPopupShowing()) {
            ClubPopupWindowNew.queryRecentMessages();
        }
    }

    /**
     * Back is always consumed. A press more than 1000 ms after the last toasted press shows the
     * toast again; a press within 1000 ms exits the app. Example: presses at 0 ms and 800 ms exit,
     * while presses at 0 ms and 1500 ms toast twice.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger.logTab(currentTab);
            if ((System.currentTimeMillis() - lastBackPressTime) > 1000) {
                //toast提示退出App
                Toast.makeText(MainActivity.this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                //关闭
                ActivityStack.getInstance().exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent, true);

    }

    public void hideLikeBadge() {
        tvLikeNum.setVisibility(View.GONE);
    }

    /**
     * Above 99, shows 99+ in a wrap-content pill with 4 dp by 2 dp padding. From 1 to 99, shows
     * the number in a fixed 16 dp circle with no padding. At 0 or less, hides the badge. Layout
     * params are rewritten only when the size actually differs, which avoids a relayout on every
     * update. Example: 150 gives 99+ and 7 gives 7.
     */
    public void updateLikeBadge(int badgeCount) {
        if (badgeCount > 99) {
            ViewGroup.LayoutParams layoutParams = tvLikeNum.getLayoutParams();
            if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int paddingH = DensityUtils2.dp2px(this, 4.0);
                int paddingV = DensityUtils2.dp2px(this, 2.0);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvLikeNum.setPadding(paddingH, paddingV, paddingH, paddingV);
                tvLikeNum.setBackgroundResource(R.drawable.round_bg_unread_badge);
                tvLikeNum.setLayoutParams(layoutParams);
            }
            tvLikeNum.setText("99+");
            tvLikeNum.setVisibility(View.VISIBLE);
        } else if (badgeCount > 0) {
            int minSize16 = getResources().getDimensionPixelSize(R.dimen.dp_16);
            ViewGroup.LayoutParams layoutParams = tvLikeNum.getLayoutParams();
            if (layoutParams.width != minSize16 || layoutParams.height != minSize16) {
                layoutParams.width = minSize16;
                layoutParams.height = minSize16;
                //左右必须设置成0
                tvLikeNum.setPadding(0, 0, 0, 0);
                tvLikeNum.setBackgroundResource(R.drawable.circle_bg_unread_badge);
                tvLikeNum.setLayoutParams(layoutParams);
            }
            tvLikeNum.setText(String.valueOf(badgeCount));
            tvLikeNum.setVisibility(View.VISIBLE);
        } else {
            tvLikeNum.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same sizing rules as updateLikeBadge and also drives the tvRed dot. Counts above 0
     * show the number and hide the dot, and 0 hides both. Any negative count shows an empty 7 dp
     * dot instead of a number. Example: -1 gives the dot.
     */
    public void updateMessageBadge(int badgeCount) {
        if (badgeCount > 99) {

            ViewGroup.LayoutParams layoutParams = tvMsgCountShow.getLayoutParams();
            if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                int paddingH = DensityUtils2.dp2px(this, 4.0);
                int paddingV = DensityUtils2.dp2px(this, 2.0);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvMsgCountShow.setPadding(paddingH, paddingV, paddingH, paddingV);
                tvMsgCountShow.setBackgroundResource(R.drawable.round_bg_unread_badge);
                tvMsgCountShow.setLayoutParams(layoutParams);
            }
            tvMsgCountShow.setText("99+");
            tvRed.setVisibility(View.GONE);
            tvMsgCountShow.setVisibility(View.VISIBLE);
        } else if (badgeCount > 0) {//数字显示
            int minSize16 = getResources().getDimensionPixelSize(R.dimen.dp_16);
            ViewGroup.LayoutParams layoutParams = tvMsgCountShow.getLayoutParams();

            if (layoutParams.width != minSize16 || layoutParams.height != minSize16) {

                layoutParams.width = minSize16;
                layoutParams.height = minSize16;
                //左右必须设置成0
                tvMsgCountShow.setPadding(0, 0, 0, 0);
                tvMsgCountShow.setBackgroundResource(R.drawable.circle_bg_unread_badge);
                tvMsgCountShow.setLayoutParams(layoutParams);
            }

            tvMsgCountShow.setText(String.valueOf(badgeCount));
            tvMsgCountShow.setVisibility(View.VISIBLE);
            tvRed.setVisibility(View.GONE);
        } else if (badgeCount >= 0) {//0不显示
            tvMsgCountShow.setVisibility(View.GONE);
            tvRed.setVisibility(View.GONE);

        } else {//红点显示
            int minSize7 = getResources().getDimensionPixelSize(R.dimen.dp_size_7);
            ViewGroup.LayoutParams layoutParams = tvRed.getLayoutParams();
            if (layoutParams.width != minSize7 || layoutParams.height != minSize7) {
                layoutParams.width = minSize7;
                layoutParams.height = minSize7;

                tvRed.setBackgroundResource(R.drawable.circle_bg_unread_badge);
                tvRed.setLayoutParams(layoutParams);
            }
            tvMsgCountShow.setVisibility(View.GONE);
            tvRed.setText("");
            tvRed.setVisibility(View.VISIBLE);

        }

    }

    //消息 需要红点
    public void setMessageRedVisible(boolean isVisible) {
        // Only toggles the dot. Unlike the negative case in updateMessageBadge, it neither resizes
        // the dot nor hides the count.
        if (isVisible) {
            tvRed.setText("");
            tvRed.setVisibility(View.VISIBLE);
        } else {
            tvRed.setVisibility(View.GONE);
        }
    }

    //我的 红点始终隐藏
    public void setMineRedVisible(boolean isVisible) {
        tvActMainMineRed.setVisibility(View.GONE);
    }

    /**
     * Switches to tab 0 unless it is already current; the parameters do not change which tab is
     * chosen.
     */
    public void selectHomeTab(int defaultCurrentTab, boolean polling) {


        if (currentTab != 0) {
            switchToTab(0);
        }
        Fragment homeFragment = fragments.get(0);
        if (homeFragment instanceof MainFragmentMvvm) {
            if (homeFragment.isAdded()) {
            }
        }

    }

    @Override
    public void onUploadError(Throwable error) {

    }

    /**
     * Switches to the chats tab when it is not current, and returns false on every path.
     * childTabPosition does not change the selection.
     */
    public boolean selectMessageTab(int childTabPosition, boolean polling) {
        if (currentTab != (showTopic ? 3 : 2)) {
            if (showTopic) {
                switchToTab(3);
            } else {
                switchToTab(2);
            }
        }


        return false;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Maps 4 to 3 and ignores anything outside 0 to 3. With showTopic, a request for the
     * MineFragment tab therefore lands on chats. Sets currentTab directly as well, not only
     * through the listener.
     */
    public void switchToTab(int index) {
        if (index == 4) {
            index = 3;
        }
        if (index >= 0 && index <= 3) {
            currentTab = index;
            navigationBar.selectTab(index, false);
        }
    }

    /**
     * The path is stored before the upload starts, because showUploadProgress reads it afterwards.
     */
    private void handleSelectedMedia(String filePath) {
        pendingFilePath = filePath;
        uploadMedia(filePath);
    }

    /**
     * Looks up a fragment by the tag android:switcher:<frameId>:<position>. Example: frame 7 and
     * position 3 give android:switcher:7:3. A fragment found under that tag is returned and
     * candidate is discarded.
     */
    private Fragment findOrCreateFragment(int frameId, int position, Fragment candidate) {

        String tag = "android:switcher:" + frameId + ":" + position;

        Fragment existing = getSupportFragmentManager().findFragmentByTag(tag);

        if (existing != null) {
            return existing;
        }

        return candidate;
    }

    /**
     * Passing true adds customNotificationObserver and passing false removes that same instance.
     */
    private void observeCustomNotifications(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * Only a true event changes anything: the head view becomes visible with a fixed icon. False
     * leaves the view as it was; showUserHead with false is what hides it.
     */
    private void showHeadBadge(Boolean event) {
        if (event) {

            ivHead.setVisibility(View.VISIBLE);
            ivHead.setImageResource(R.mipmap.icon_message_boom_rec);
        }
    }

    /**
     * Shows ivHead with headIcon loaded into it when visible is true, and hides it otherwise.
     */
    public void showUserHead(boolean visible, String headIcon) {

        if (visible) {
            ivHead.setVisibility(View.VISIBLE);
            boolean result = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
            // The icon is loaded with full disk caching and no animation.
            ImageLoader.with(this)
                    .load(headIcon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(ivHead);
        } else {

            ivHead.setVisibility(View.GONE);
        }
    }

}
