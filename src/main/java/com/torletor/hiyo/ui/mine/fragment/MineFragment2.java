/*
 * Drives the profile ("mine") tab: a fragment that asks a profile presenter for a brief summary of
 * the signed-in user and binds the result onto header, shortcut, VIP, visitor and status views.
 * Data enters through showBrief, which is called after loadBrief is triggered by onResume,
 * onHiddenChanged, pull-to-refresh or a successful login result, and it ends by running any action
 * recorded before login. Taps that need an account go through loginForResult, which stores an
 * action code in afterLoginAction and opens the login screen with request code 104;
 * onActivityResult reloads the brief, and handlePendingAction replays the code once the new brief
 * arrives. The latest brief is cached in a field, and most navigation helpers do nothing until it
 * is non-null. Four TextViews act as positional shortcut slots whose icon, label and click target
 * come from a server-sent list of keys.
 */
package com.torletor.hiyo.ui.mine.fragment;

import app.flipper.FlipperViews;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter2.ProfileContracts;
import app.presenter3.UserInfoPresenterImpl;

import cache.AvatarCacheHelper;

import com.blankj.utilcode.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvp.BaseLazyFragment;
import com.torletor.hiyo.model.MineBriefBean;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.ui.home.activity.UserHomeMePinActivity;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mine.activity.EditInfoActivity;
import com.torletor.hiyo.ui.mine.activity.LoatheActivity;
import com.torletor.hiyo.ui.mine.activity.MyMedalActivity;
import com.torletor.hiyo.ui.mine.activity.MyVipActivity;
import com.torletor.hiyo.ui.mine.activity.PropsActivity;
import com.torletor.hiyo.ui.mine.activity.SettingsActivity;
import com.torletor.hiyo.ui.mine.activity.UserGiftActivity;
import com.torletor.hiyo.ui.mine.activity.VideoVerifyActivity;
import com.torletor.hiyo.ui.mine.activity.WalletActivity;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.AddCodeDialog;
import com.torletor.hiyo.widget.popup.AddWechatPopup;
import com.torletor.hiyo.widget.popup.UpAndDownPop;

import de.hdodenhof.circleimageview.CircleImageView;

import text.TextBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import util.PreferenceHelper;

public class MineFragment2 extends BaseLazyFragment implements ProfileContracts.ProfileView {
    /**
     * Action codes stored in afterLoginAction while the login screen is open; handlePendingAction
     * maps each one to the navigation it should replay after the next brief arrives.
     */
    private static final int OPEN_MY_HOME = 1;
    private static final int OPEN_EDIT_INFO = 2;
    private static final int OPEN_VIP = 3;
    private static final int OPEN_SPLASH_LOGIN = 4;
    private static final int OPEN_MY_TOPIC = 5;
    /**
     * Equals the idle value of afterLoginAction, so a login started from the visitor areas replays
     * nothing beyond the reload itself.
     */
    private static final int OPEN_VISITORS = 0;


    // 动作常量
    private static final int ACTION_WALLET = 18;
    /**
     * No case in handlePendingAction matches this code, so after a login started from customer
     * service only the brief reload happens.
     */
    private static final int ACTION_REFRESH_LOGIN = 12;
    private static final int ACTION_LOATHE = 13;
    private static final int ACTION_USER_GIFT = 19;


    /**
     * Preference key under which showBrief stores the most recent non-empty avatar URL.
     */
    private static final String KEY_HEAD = "key_login_head";

    /**
     * Created in initListener; loadBriefData checks it for null, but onRefreshRequested and
     * onActivityResult call it directly and rely on initListener having run first.
     */
    private ProfileContracts.ProfilePresenter profilePresenter;
    private Uri photoUri;

    @BindView(R.id.srf_fg_mine_parent)
    public SmartRefreshLayout refreshLayout;

    @BindView(R.id.tv_fg_mine_name)
    public TextView tvName;

    @BindView(R.id.iv_fg_mine_vip_sign)
    public ImageView ivFgMineVipSign;

    @BindView(R.id.tv_fg_mine_verify_status)
    public TextView tvVerifyStatus;

    @BindView(R.id.tv_fg_mine_wechat_status)
    public TextView tvFgMineWechatStatus;

    @BindView(R.id.tv_fg_mine_visitor_new_count)
    public TextView tvFgMineVisitorNewCount;

    @BindView(R.id.tv_fg_mine_visitor_new_count_female)
    public TextView tvFgMineVisitorNewCountFemale;

    @BindView(R.id.iv_rab_red_envelope)
    public ImageView ivRabRedEnvelope;

    @BindView(R.id.ctl_fg_mine_visitor_container_female)
    public ConstraintLayout ctlFgMineVisitorContainerFemale;
    @BindView(R.id.ctl_fg_mine_visitor_container)
    public ConstraintLayout ctlFgMineVisitorContainer;

    @BindView(R.id.rl_women_content)
    public RelativeLayout rl_women_content;

    @BindView(R.id.tv_women_content)
    public TextView tv_women_content;

    @BindView(R.id.ll_fg_mine_add_code)
    public LinearLayout llAddShareCode;

    @BindView(R.id.tv_fg_mine_share_status)
    public TextView tvFgMineShareStatus;

    @BindView(R.id.ll_fg_mine_share)
    public LinearLayout ll_fg_mine_share;

    /**
     * Pending action code, 0 when idle. It is set only by loginForResult and cleared by
     * handlePendingAction, onError and the open* helpers, so any brief that arrives before it is
     * cleared replays it, whether or not that brief came from the login result.
     */
    private int afterLoginAction = 0;

    /**
     * Latest non-null brief from the presenter; stays null until the first successful load, and
     * most open* helpers and doMyweChat do nothing while it is null.
     */
    private MineBriefBean brief;

    @BindView(R.id.tv_fg_mine_photo_layer)
    public TextView tvPhotoLayer;
    @BindView(R.id.civ_fg_mine_photo_layer)
    public CircleImageView civPhotoLayer;

    @BindView(R.id.civ_fg_mine_photo)
    public CircleImageView civPhoto;

    @BindView(R.id.card_fg_mine_quick_recm)
    public CardView cdvQuickRecm;

    // 快速推荐容器
    @BindView(R.id.tv_fg_mine_quick_desc)
    public TextView tvQuickRecmDesc;

    @BindView(R.id.tv_fg_mine_quick_percent)
    public TextView tvQuickRecmPercent;

    @BindView(R.id.tv_fg_mine_quick_doing)
    public TextView tvQuickRecmDoing;

    @BindView(R.id.tv_fg_mine_quick_btn)
    public TextView tvQuickRecmBtn;

    @BindView(R.id.iv_fg_mine_quick_bottom_bg)
    public ImageView ivFgMineQuickBottomBg;

    @BindView(R.id.iv_fg_mine_quick_anim_img)
    public ImageView ivQuickRecmAnim;

    @BindView(R.id.iv_fg_mine_quick_flash)
    public ImageView ivFgMineQuickFlash;

    //============== 男女主体布局显示隐藏===================
    @BindView(R.id.tv_fg_mine_visitor_count)
    public TextView tvFgMineVisitorCount;

    // 女性布局
    @BindView(R.id.tv_fg_mine_visitor_count_female)
    public TextView tvFgMineVisitorCountFemale;

    @BindView(R.id.iv_fg_mine_visitor_img)
    public ImageView ivFgMineVisitorImg;

    //启动我的主页
    @BindView(R.id.tv_fg_mine_myhomepage)
    public TextView tvFgMineMyhomepage;

    @BindView(R.id.ctl_fg_mine_medal_container)
    public TextView llMedalContainer;

    @BindView(R.id.tv_fg_mine_medal_state)
    public TextView tvMedalStatus;

    @BindView(R.id.ll_fg_mine_gift_container)
    public TextView viewGiftContainer;

    @BindView(R.id.ll_fg_mine_wallet_container)
    public TextView llWalletContainer;

    @BindView(R.id.ll_fg_mine_settings_container)
    public LinearLayout llSettingsContainer;

    @BindView(R.id.ll_fg_mine_verify_container)
    public LinearLayout llVerifyContainer;

    // vip需要的控件
    @BindView(R.id.rl_fg_mine_vip)
    public RelativeLayout rlFgMineVip;
    @BindView(R.id.tv_fg_mine_open_vip)
    public TextView tvFgMineOpenVip;
    @BindView(R.id.tv_fg_mine_vip_des)
    public TextView tvFgMineVipDes;
    @BindView(R.id.iv_fg_mine_vip)
    public ImageView ivFgMineVip;

    // 访客滚动区域（Flipper）
    @BindView(R.id.flipper_fg_mine_visitor_tip_off)
    public ViewFlipper flipperTipOff;

    @BindView(R.id.iv_fg_mine_real_verify)
    public ImageView ivFgMineRealVerify;

    @BindView(R.id.tv_fg_mine_coupon)
    public TextView tvCounpon;

    @BindView(R.id.ll_fg_mine_wechat)
    public LinearLayout llFgMineWechat;

    @BindView(R.id.ll_fg_mine_editing_materials)
    public LinearLayout llMineEditingMaterials;

    @BindView(R.id.tv_fg_mine_editing_materials_content)
    public TextView tvMineEditingMaterialsContent;

    private boolean initialized = false;

    /**
     * Static forwarder used by the anonymous click listeners in bindVipInfo to reach the private
     * openVip.
     */
    public static void openVipStatic(MineFragment2 fragment) {
        fragment.openVip();
    }

    public static void openVideoVerifyStatic(MineFragment2 fragment) {
        fragment.openVideoVerify();
    }

    /**
     * Needs a loaded brief. Before launching the wallet it refreshes the coupon label from the
     * brief, shown only when a coupon exists and the app is not in online-audit mode.
     */
    private void openWallet() {
        if (brief != null) {
            Intent intent = new Intent(getActivity(), WalletActivity.class);
            String tag = "";
            if (brief.isHasCoupon() && !MyApplication.isOnlineAudit()) {
                tvCounpon.setVisibility(View.VISIBLE);
            } else {
                tvCounpon.setVisibility(View.GONE);
            }
            intent.putExtra("tag", tag);
            startActivity(intent);
        }
    }

    private void openProps() {
        Intent intent = new Intent(getActivity(), PropsActivity.class);
        startActivity(intent);

    }

    private void openUserGift() {
        Intent intent = new Intent(getActivity(), UserGiftActivity.class);
        startActivity(intent);

    }

    /**
     * The pending action is cleared even when no brief is loaded and nothing opens, so a replay
     * cannot fire again on a later brief.
     */
    private void openMyHomepage() {
        if (brief != null) {
            UserHomeMePinActivity.start(getActivity());
        }
        afterLoginAction = 0;
    }

    /**
     * Same rule as openMyHomepage: opens only with a brief, and always clears the pending action.
     */
    private void openMedal() {
        if (brief != null)
            startActivity(MyMedalActivity.class);
        afterLoginAction = 0;
    }

    private void openVip() {
        if (brief != null)
            startActivity(new Intent(getActivity(), MyVipActivity.class));
        afterLoginAction = 0;
    }

    /**
     * Does not check the brief, so it works even before the first load; it also clears the pending
     * action.
     */
    private void openVideoVerify() {
        startActivity(new Intent(getActivity(), VideoVerifyActivity.class));
        afterLoginAction = 0;
    }

    /**
     * Pull-to-refresh handler; showBrief or onError later ends the refresh animation.
     */
    private void onRefreshRequested(RefreshLayout refreshLayout) {
        profilePresenter.loadBrief();
    }


    // 调用 openMedal
    private void onMedalTapFourth(View view) {
        openMedal();
    }

    // 调用 openVideoVerify
    private void onAuthTapFirst(View view) {
        openVideoVerify();
    }

    private void onAuthTapSecond(View view) {
        openVideoVerify();
    }

    private void onAuthTapThird(View view) {
        openVideoVerify();
    }

    private void onAuthTapFourth(View view) {
        openVideoVerify();
    }

    // 调用 openProps
    private void onPropsTapFirst(View view) {
        openProps();
    }

    private void onPropsTapSecond(View view) {
        openProps();
    }

    private void onPropsTapThird(View view) {
        openProps();
    }

    private void onPropsTapFourth(View view) {
        openProps();
    }

    // 调用 openWallet
    private void onWalletTapFirst(View view) {
        openWallet();
    }

    private void onWalletTapSecond(View view) {
        openWallet();
    }

    private void onWalletTapThird(View view) {
        openWallet();
    }

    private void onWalletTapFourth(View view) {
        openWallet();
    }

    // 调用 openMyHomepage
    private void onHomepageTapFirst(View view) {
        openMyHomepage();
    }

    private void onHomepageTapSecond(View view) {
        openMyHomepage();
    }

    private void onHomepageTapThird(View view) {
        openMyHomepage();
    }

    private void onHomepageTapFourth(View view) {
        openMyHomepage();
    }

    // 调用 openMedal
    private void onMedalTapFirst(View view) {
        openMedal();
    }

    private void onMedalTapSecond(View view) {
        openMedal();
    }

    private void onMedalTapThird(View view) {
        openMedal();

    }

    /**
     * When signed in, a non-empty URL is handed to the scheme handler and a null or empty URL does
     * nothing. When signed out it records OPEN_VIP, so after login the replay opens the VIP
     * activity rather than this URL.
     */
    private void openUrlOrLogin(String url, View v) {
        if (MyApplication.isLoggedIn()) {
            if (url != null && !"".equals(url)) {
                // 跳转到VIP
                WebSchemeHandler.handleSkipUrl(getActivity(), url, true);
            }
        } else {
            loginForResult(OPEN_VIP);
        }
    }


    /**
     * Shows the share-code dialog through the host activity's fragment manager; it is wired in
     * showBrief only when the brief enables share codes.
     */
    private void showAddCodeDialog(View v) {
        AddCodeDialog myDialog = new AddCodeDialog();
        myDialog.show(getActivity().getSupportFragmentManager(), "myDialog");
    }

    /**
     * 请求登录界面（显示登录页面）
     */
    private void loginForResult(int actionCode) {
        // The code must be stored before the login screen starts, because showBrief reads it once
        // the post-login reload finishes.
        afterLoginAction = actionCode;
        final Intent intent = new Intent(getActivity(), SplashLoginActivity.class);
        // 104 is the request code that onActivityResult checks before reloading the brief.
        startActivityForResult(intent, 104);
    }

    @Override
    public void initData() {
        MyApplication.isOnlineAudit();
    }

    /**
     * Presenter creation happens here rather than in initView; every loadBrief call in this class
     * depends on it.
     */
    @Override
    public void initListener() {
        profilePresenter = new UserInfoPresenterImpl(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine2;
    }

    /**
     * Resets the pending action and sets needRefresh so that the first onResume loads the brief,
     * provided the user is signed in.
     */
    @Override
    public void initView(View view) {
        afterLoginAction = 0;
        needRefresh = true;
        initialized = true;
        setupRefreshLayout();
        initViews();
    }

    /**
     * Pull-to-refresh is the only gesture enabled, since load-more is turned off; each pull calls
     * loadBrief through onRefreshRequested.
     */
    private void setupRefreshLayout() {
        ClassicsHeader header = new ClassicsHeader(getActivity());
        header.setPrimaryColor(ContextCompat.getColor(getActivity(), R.color.black33));
        header.setAccentColor(ContextCompat.getColor(getActivity(), R.color.white));
        refreshLayout.setRefreshHeader(header);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    /**
     * Starting state before any brief arrives. The gift slot is hidden during online audit, but
     * showBrief later sets this slot's visibility from the shortcut count, which replaces the
     * value set here.
     */
    private void initViews() {
        tvPhotoLayer.setText("");
        civPhotoLayer.setVisibility(View.INVISIBLE);
        cdvQuickRecm.setVisibility(View.GONE);
        viewGiftContainer.setVisibility(MyApplication.isOnlineAudit() ? View.GONE : View.VISIBLE);
        flipperTipOff.setInAnimation(getContext(), R.anim.anim_marquee_in);
        flipperTipOff.setOutAnimation(getContext(), R.anim.anim_marquee_out);
    }

    /**
     * Passing false to finishRefresh ends the spinner as failed. Clearing the pending action means
     * a post-login reload that fails drops the action instead of replaying it on a later load.
     */
    @Override
    public void onError(Throwable t) {
        if (refreshLayout.getState() ==
                com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing) {
            refreshLayout.finishRefresh(false);
        }
        afterLoginAction = 0;
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
    }

    /**
     * Binds shortcut slot i (0 to 3, mapped to tvFgMineMyhomepage, llMedalContainer,
     * viewGiftContainer, llWalletContainer) from the key at that list position. The key sets the
     * icon and label through setShortcutItem and the slot picks the matching handler. For example,
     * a list of MINE_POCKET then AUTH_CENTER gives slot 0 the wallet label calling openWallet and
     * slot 1 the verify-center label calling openVideoVerify. An unrecognised key, or i outside 0
     * to 3, leaves that slot as it was.
     */
    private void bindShortcutItem(List<String> menyShortCutList, int i) {
        TextView primaryButton;
        if ("PERSONAL_HOMEPAGE".equals(menyShortCutList.get(i))) {
            setShortcutItem(R.mipmap.icon_myhome, getString(R.string.my_home_page), i);
            if (i == 0) {
                primaryButton = tvFgMineMyhomepage;
                primaryButton.setOnClickListener(this::onHomepageTapFirst);
            } else if (i == 1) {
                primaryButton = llMedalContainer;
                primaryButton.setOnClickListener(this::onHomepageTapSecond);
            } else if (i == 2) {
                primaryButton = viewGiftContainer;
                primaryButton.setOnClickListener(this::onHomepageTapThird);
            } else if (i == 3) {
                primaryButton = llWalletContainer;
                primaryButton.setOnClickListener(this::onHomepageTapFourth);
            }
        } else if ("MINE_TOPIC".equals(menyShortCutList.get(i))) {
            setShortcutItem(R.mipmap.icon_my_moment, getString(R.string.my_medal), i);
            if (i == 0) {
                primaryButton = tvFgMineMyhomepage;
                primaryButton.setOnClickListener(this::onMedalTapFirst);
            } else if (i == 1) {
                primaryButton = llMedalContainer;
                primaryButton.setOnClickListener(this::onMedalTapSecond);
            } else if (i == 2) {
                primaryButton = viewGiftContainer;
                primaryButton.setOnClickListener(this::onMedalTapThird);
            } else if (i == 3) {
                primaryButton = llWalletContainer;
                primaryButton.setOnClickListener(this::onMedalTapFourth);
            }
        } else if ("AUTH_CENTER".equals(menyShortCutList.get(i))) {
            setShortcutItem(R.mipmap.icon_video, getString(R.string.verify_center), i);
            if (i == 0) {
                primaryButton = tvFgMineMyhomepage;
                primaryButton.setOnClickListener(this::onAuthTapFirst);
            } else if (i == 1) {
                primaryButton = llMedalContainer;
                primaryButton.setOnClickListener(this::onAuthTapSecond);
            } else if (i == 2) {
                primaryButton = viewGiftContainer;
                primaryButton.setOnClickListener(this::onAuthTapThird);
            } else if (i == 3) {
                primaryButton = llWalletContainer;
                primaryButton.setOnClickListener(this::onAuthTapFourth);
            }
        } else if ("PROPS_STORE".equals(menyShortCutList.get(i))) {
            setShortcutItem(R.mipmap.icon_mine_props, getString(R.string.props_mall), i);
            if (i == 0) {
                primaryButton = tvFgMineMyhomepage;
                primaryButton.setOnClickListener(this::onPropsTapFirst);
            } else if (i == 1) {
                primaryButton = llMedalContainer;
                primaryButton.setOnClickListener(this::onPropsTapSecond);
            } else if (i == 2) {
                primaryButton = viewGiftContainer;
                primaryButton.setOnClickListener(this::onPropsTapThird);
            } else if (i == 3) {
                primaryButton = llWalletContainer;
                primaryButton.setOnClickListener(this::onPropsTapFourth);
            }
        } else if ("MINE_POCKET".equals(menyShortCutList.get(i))) {
            setShortcutItem(R.mipmap.icon_wallet, getString(R.string.my_wallet), i);
            if (i == 0) {
                primaryButton = tvFgMineMyhomepage;
                primaryButton.setOnClickListener(this::onWalletTapFirst);
            } else if (i == 1) {
                primaryButton = llMedalContainer;
                primaryButton.setOnClickListener(this::onWalletTapSecond);
            } else if (i == 2) {
                primaryButton = viewGiftContainer;
                primaryButton.setOnClickListener(this::onWalletTapThird);
            } else if (i == 3) {
                primaryButton = llWalletContainer;
                primaryButton.setOnClickListener(this::onWalletTapFourth);
            }
        }
    }

    /**
     * setCompoundDrawables draws a drawable at its current bounds, so the bounds are set to the
     * drawable's minimum size first; without this the top icon would be zero-sized. Only the
     * props-mall label sets a text color (red), and the other labels leave the color unchanged.
     */
    private void setShortcutItem(int icon, String name, int i) {
        Drawable drawable = getActivity().getResources().getDrawable(icon);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (i == 0) {
            tvFgMineMyhomepage.setCompoundDrawables(null, drawable, null, null);
            tvFgMineMyhomepage.setText(name);
            if (getString(R.string.props_mall).equals(name)){
                tvFgMineMyhomepage.setTextColor(getResources().getColor(R.color.text_red));
            }
        } else if (i == 1) {
            llMedalContainer.setCompoundDrawables(null, drawable, null, null);
            llMedalContainer.setText(name);
            if (getString(R.string.props_mall).equals(name)){
                llMedalContainer.setTextColor(getResources().getColor(R.color.text_red));
            }
        } else if (i == 2) {
            viewGiftContainer.setCompoundDrawables(null, drawable, null, null);
            viewGiftContainer.setText(name);
            if (getString(R.string.props_mall).equals(name)){
                viewGiftContainer.setTextColor(getResources().getColor(R.color.text_red));
            }
        } else if (i == 3) {
            llWalletContainer.setCompoundDrawables(null, drawable, null, null);
            llWalletContainer.setText(name);
            if (getString(R.string.props_mall).equals(name)){
                llWalletContainer.setTextColor(getResources().getColor(R.color.text_red));
            }
        }
    }

    @OnClick(R.id.iv_fg_mine_photo)
    public void doViewBigImage(View view) {

    }

    /**
     * Name, VIP sign and every avatar view share this handler; a signed-out tap stores
     * OPEN_EDIT_INFO so that the edit screen opens after login.
     */
    @OnClick({R.id.tv_fg_mine_name, R.id.iv_fg_mine_vip_sign, R.id.civ_fg_mine_photo, R.id.civ_fg_mine_photo_layer, R.id.iv_fg_mine_photo})
    public void editMyInfo(View view) {
        if (MyApplication.isLoggedIn()) {
            openEditInfo();
        } else {
            loginForResult(OPEN_EDIT_INFO);
        }
    }

    /**
     * Opens the editor only with a loaded brief, and clears the pending action either way.
     */
    private void openEditInfo() {
        if (brief != null) {
            EditInfoActivity.start(getActivity());
        }
        afterLoginAction = 0;
    }

    /**
     * A signed-out tap stores OPEN_SPLASH_LOGIN, which handlePendingAction maps to
     * openVideoVerify, so verification opens after login.
     */
    @OnClick({R.id.iv_fg_mine_real_verify, R.id.ll_fg_mine_verify_container})
    public void doVerifyId(View view) {
        if (MyApplication.isLoggedIn()) {
            openVideoVerify();
        } else {
            loginForResult(OPEN_SPLASH_LOGIN);
        }
    }

    /**
     * The popup needs a loaded brief. A signed-out tap stores OPEN_SPLASH_LOGIN, so after login
     * the replay opens video verification rather than this popup.
     */
    @OnClick(R.id.ll_fg_mine_wechat)
    public void doMyweChat(View view) {
        if (MyApplication.isLoggedIn()) {
            if (brief != null) {
                brief.getSex();
                showWechatPopup();
            }
        } else {
            loginForResult(OPEN_SPLASH_LOGIN);
        }
    }

    /**
     * 分享个人主页
     */
    @OnClick({R.id.ll_fg_mine_share})
    public void doMyShare() {
        // When signed in it reads the share URL from the cached brief and opens it with the flag
        // false; a signed-out tap stores OPEN_SPLASH_LOGIN, so the replay after login opens video
        // verification.
        if (MyApplication.isLoggedIn()) {
            WebSchemeHandler.handleSkipUrl(getActivity(), brief.getShareGotoUrl(), false);
        } else {
            loginForResult(OPEN_SPLASH_LOGIN);
        }
    }

    @OnClick(R.id.ll_fg_mine_settings_container)
    public void doViewSettings(View view) {
        startActivity(SettingsActivity.class);
    }

    @OnClick(R.id.ll_fg_mine_contact_customservice_container)
    public void doContactCustomService(View view) {
        // A signed-out tap stores ACTION_REFRESH_LOGIN, which has no replay, so the email popup is
        // not reopened after login.
        if (MyApplication.isLoggedIn()) {
            showServiceEmailPopup();
        } else {
            loginForResult(ACTION_REFRESH_LOGIN);
        }
    }

    @OnClick(R.id.ll_fg_mine_visitor_container_female)
    public void doViewVisitorsFemale(View view) {
        // A signed-in tap asks MainActivity to select message tab 1; if the host is another
        // activity nothing happens. A signed-out tap stores OPEN_VISITORS, which has no replay.
        if (MyApplication.isLoggedIn()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectMessageTab(1, true);
            }
        } else {
            loginForResult(OPEN_VISITORS);
        }
    }

    /**
     * 点击到访客区域
     *
     * @param view
     */
    @OnClick(R.id.ll_fg_mine_visitor_container)
    public void doViewVisitors(View view) {
        // Same behaviour as the female visitor area: select message tab 1 on MainActivity, or log
        // in with no replay.
        if (MyApplication.isLoggedIn()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectMessageTab(1, true);
            }
        } else {
            loginForResult(OPEN_VISITORS);
        }
    }

    /**
     * The popup gets this fragment as its second argument.
     */
    private void showWechatPopup() {
        AddWechatPopup wxPopup = new AddWechatPopup(getActivity(), this);
        wxPopup.showPopupWindow();
    }

    /**
     * The listener is attached after showPopupWindow; only the consent button dismisses the popup,
     * and cancel does nothing here.
     */
    private void showServiceEmailPopup() {
        //弹窗
        UpAndDownPop emailPopup = new UpAndDownPop(getActivity());
        emailPopup.setTitle(getString(R.string.customer_service_email));
        emailPopup.setContent(getResources().getString(R.string.service_email_id));
        emailPopup.setConsentText(getString(R.string.ensure));
        emailPopup.showPopupWindow();
        emailPopup.setListener(new UpAndDownPop.ButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConsent() {
                emailPopup.dismiss();
            }
        });
    }


    @Override
    public void lazyLoad() {

    }

    private void handleEventMap(Map<String, String> eventMap) {

    }

    @Override
    public void showExtras(Map<String, String> extrasMap) {
        // Null maps are ignored; non-null ones go to handleEventMap.
        if (extrasMap != null) {
            handleEventMap(extrasMap);
        }
    }

    /**
     * True from initView until the first onResume, which consumes it; later resumes fall through
     * to the tab check instead.
     */
    private boolean needRefresh;

    /**
     * Null-safe entry used by the lifecycle callbacks, which can run before initListener has
     * created the presenter.
     */
    public void loadBriefData() {
        if (profilePresenter != null) {
            profilePresenter.loadBrief();
        }
    }

    /**
     * 绑定简要信息
     */
    @Override
    public void showBrief(MineBriefBean brief) {
        // The refresh is ended as successful even when the brief is null, so a pull-to-refresh
        // never stays spinning after a reply.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        // A null brief skips all binding and keeps the previous views and cached brief, but the
        // pending action below still runs against the old cache.
        if (brief != null) {
            this.brief = brief;
            // The red badge on the host's mine tab follows the brief flag; this applies only when
            // the host is MainActivity.
            if (brief.isShowMineRedBrage()) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setMineRedVisible(true);
                }
            } else {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setMineRedVisible(false);
                }
            }

            // The list is sized without a null check, so the brief must supply a non-null list.
            // With 0 entries the slots keep their current state. With 1 to 3 entries the first n
            // slots are shown and bound and the rest hidden. Four or more entries show all four
            // slots, and only the first four keys are bound.
            List<String> menyShortCutList = brief.getMineShortCutList();
            int cutSize = menyShortCutList.size();
            if (menyShortCutList.size() == 0) {
                // 没有快捷入口时不处理
            } else if (cutSize == 1) {
                tvFgMineMyhomepage.setVisibility(View.VISIBLE);
                llMedalContainer.setVisibility(View.GONE);
                viewGiftContainer.setVisibility(View.GONE);
                llWalletContainer.setVisibility(View.GONE);
                bindShortcutItem(menyShortCutList, 0);
            } else if (cutSize == 2) {
                tvFgMineMyhomepage.setVisibility(View.VISIBLE);
                llMedalContainer.setVisibility(View.VISIBLE);
                viewGiftContainer.setVisibility(View.GONE);
                llWalletContainer.setVisibility(View.GONE);
                bindShortcutItem(menyShortCutList, 0);
                bindShortcutItem(menyShortCutList, 1);
            } else if (cutSize == 3) {
                tvFgMineMyhomepage.setVisibility(View.VISIBLE);
                llMedalContainer.setVisibility(View.VISIBLE);
                viewGiftContainer.setVisibility(View.VISIBLE);
                llWalletContainer.setVisibility(View.GONE);
                bindShortcutItem(menyShortCutList, 0);
                bindShortcutItem(menyShortCutList, 1);
                bindShortcutItem(menyShortCutList, 2);
            } else {
                tvFgMineMyhomepage.setVisibility(View.VISIBLE);
                llMedalContainer.setVisibility(View.VISIBLE);
                viewGiftContainer.setVisibility(View.VISIBLE);
                llWalletContainer.setVisibility(View.VISIBLE);
                bindShortcutItem(menyShortCutList, 0);
                bindShortcutItem(menyShortCutList, 1);
                bindShortcutItem(menyShortCutList, 2);
                bindShortcutItem(menyShortCutList, 3);
            }

            // This runs after the shortcut layout and overrides slot 3 (llWalletContainer): it is
            // hidden in online-audit mode and made visible otherwise, even when fewer than four
            // shortcuts were bound.
            if (MyApplication.isOnlineAudit()) {
                rlFgMineVip.setVisibility(View.GONE);
                llWalletContainer.setVisibility(View.GONE);
            } else {
                rlFgMineVip.setVisibility(View.VISIBLE);
                llWalletContainer.setVisibility(View.VISIBLE);
            }

            // The warning banner shows the message, and a tap opens its goto URL; with no warning
            // object the banner is hidden.
            final MineBriefBean.WarnDto warn = brief.getWarnDto();
            if (warn != null) {
                rl_women_content.setVisibility(View.VISIBLE);
                tv_women_content.setText(warn.getMsg());
                tv_women_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebSchemeHandler.handleSkipUrl(getActivity(), warn.getGotoUrl(), true);
                    }
                });
            } else {
                rl_women_content.setVisibility(View.GONE);
            }
            // 是否显示分享
            this.brief.isShowShare();
            // The share row is always hidden here, whatever the brief's share flag says; only the
            // share status text below depends on the brief.
            ll_fg_mine_share.setVisibility(View.GONE);
            if (TextUtils.isEmpty(this.brief.getShowShareText())) {
                tvFgMineShareStatus.setVisibility(View.GONE);
            } else {
                tvFgMineShareStatus.setVisibility(View.VISIBLE);
                tvFgMineShareStatus.setText(this.brief.getShowShareText());
            }

            // A non-empty avatar URL is drawn as a circle, cached through AvatarCacheHelper, and
            // saved under KEY_HEAD; an empty one leaves the previous avatar and stored value in
            // place.
            String headPic = brief.getAvatarGif();
            if (!TextUtils.isEmpty(headPic)) {//缓存头像
                List<String> list = new ArrayList<>();
                list.add(headPic);
                ImageLoader.with(this).load(headPic).circleCrop().into(civPhoto);
                AvatarCacheHelper.cacheImages(Utils.getApp(), list);

                PreferenceHelper.getInstance().put(KEY_HEAD, headPic);
            }
            String nickName = brief.getNickName();
            tvName.setText(nickName);
            // Integrity is an int formatted into the data_x string, so a value of 80 fills that
            // template with "80".
            int integrity = brief.getIntegrity();
            String strIntegrity = String.valueOf(integrity);
            tvMineEditingMaterialsContent.setText(getString(R.string.data_x, TextBuilder.orDefault(strIntegrity, "")));
            if (brief.isHasCoupon() && !MyApplication.isOnlineAudit()) {
                tvCounpon.setVisibility(View.VISIBLE);
            } else {
                tvCounpon.setVisibility(View.GONE);
            }

            //新vip
            bindVipInfo(brief);
            // bindVisitorInfo runs after bindVipInfo, so its changes to the visitor flipper come
            // last and take precedence.
            bindVisitorInfo(this.brief);//访客

            String personStatus = brief.getRealPersonStatus();
            // The raw status is saved to preferences before it is compared, so other screens can
            // read it.
            PreferenceHelper.getInstance().put("key_login_user_video_status", personStatus);
            String[] VideoVerifyStatus = getResources().getStringArray(R.array.VideoVerifyStatus);

            // The status is compared with the first three entries of the VideoVerifyStatus array
            // resource: entries 0 and 1 hide the badge, entry 2 shows the small verify icon, and
            // any other value, including null, hides it.
            if (TextUtils.equals(personStatus, VideoVerifyStatus[0]) || TextUtils.equals(personStatus, VideoVerifyStatus[1])) {
                ivFgMineRealVerify.setVisibility(View.GONE);
            } else if (TextUtils.equals(personStatus, VideoVerifyStatus[2])) {
                ivFgMineRealVerify.setImageResource(R.mipmap.icon_real_verify_small);
                ivFgMineRealVerify.setVisibility(View.VISIBLE);
            } else {
                ivFgMineRealVerify.setVisibility(View.GONE);
            }

            if (brief.isShowShareCode()) {
                llAddShareCode.setVisibility(View.VISIBLE);
                llAddShareCode.setOnClickListener(this::showAddCodeDialog);
            } else {
                llAddShareCode.setVisibility(View.GONE);
            }

            // With a non-empty vmessage the text is grey with no background. Otherwise the label
            // uses white text on the user_wx_bg drawable and shows emptyDesc, or, if that is empty
            // too, a prompt chosen by sex, with "MALE" giving one string and every other value the
            // other. A null vmsgInfo leaves the label untouched.
            final MineBriefBean.VMessageInfoVo vmsgInfo = brief.getVmsgInfo();
            if (vmsgInfo != null) {
                String vmessage = vmsgInfo.getVmessage();
                if (vmessage != null && !"".equals(vmessage)) {
                    tvFgMineWechatStatus.setText(vmessage);
                    tvFgMineWechatStatus.setTextColor(getResources().getColor(R.color.color_aaaa));
                    tvFgMineWechatStatus.setBackground(null);
                } else {
                    tvFgMineWechatStatus.setTextColor(getResources().getColor(R.color.white));
                    tvFgMineWechatStatus.setBackgroundResource(R.drawable.user_wx_bg);

                    String emptyDesc = vmsgInfo.getEmptyDesc();
                    if (emptyDesc != null && !"".equals(emptyDesc)) {
                        tvFgMineWechatStatus.setText(emptyDesc);
                    } else {
                        String sex = brief.getSex();
                        if ("MALE".equals(sex)) {
                            tvFgMineWechatStatus.setText(R.string.let_more_beautis_find_you);
                        } else {
                            tvFgMineWechatStatus.setText(R.string.let_more_handsome_guys_find_you);
                        }
                    }
                }
            }

            // The red-envelope icon follows the brief flag on every bind.
            if (brief.isRedPacketCapsule()) {
                ivRabRedEnvelope.setVisibility(View.VISIBLE);
            } else {
                ivRabRedEnvelope.setVisibility(View.GONE);
            }
        }
        // 执行登录前记录的待处理动作
        handlePendingAction();
    }

    /**
     * Replays the action recorded by loginForResult after a brief has been bound, then resets to
     * 0. Codes with no case (0 and ACTION_REFRESH_LOGIN) only reset. Most targets check the brief
     * themselves, so a replay after a null first brief opens nothing for them.
     */
    private void handlePendingAction() {
        switch (afterLoginAction) {
            case OPEN_MY_HOME:
                openMyHomepage();
                break;
            case OPEN_EDIT_INFO:
                openEditInfo();
                break;
            case OPEN_VIP:
                openVip();
                break;
            case OPEN_SPLASH_LOGIN:
                openVideoVerify();
                break;
            case OPEN_MY_TOPIC:
                openMedal();
                break;
            case ACTION_LOATHE:
                openLoathe();
                break;
            case ACTION_WALLET:
                openWallet();
                break;
            case ACTION_USER_GIFT:
                openUserGift();
                break;
        }
        afterLoginAction = 0;
    }

    // =================== 新版vip==============================================================//

    private void bindVipInfo(MineBriefBean brief) {

        // newvvv is the numeric VIP status from the brief; the male branch treats 0, 1, 2 and any
        // other value separately, and the other branch checks only for 1.
        final String sex = brief.getSex();
        final int newvvv = brief.getVipStatusNew();
        final String vipLevel = brief.getVipLevel();
        // The male branch shows the visitor flipper and shows ivFgMineVip only for status 1;
        // ivFgMineVipSign is hidden in every status, and tapping it opens the VIP screen through
        // openVipStatic.
        if ("MALE".equals(sex)) {
            flipperTipOff.setVisibility(View.VISIBLE);
            if (newvvv == 0) {
                ivFgMineVip.setVisibility(View.GONE);
                ivFgMineVipSign.setVisibility(View.GONE);
            } else if (newvvv == 1) {
                ivFgMineVip.setVisibility(View.VISIBLE);
                ivFgMineVipSign.setVisibility(View.GONE);
                if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v1);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v2);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v3);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v4);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v5);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v6);
                }
            } else if (newvvv == 2) {
                ivFgMineVip.setVisibility(View.GONE);
                ivFgMineVipSign.setVisibility(View.GONE);
                if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v1_expired);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v2_expired);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v3_expired);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v4_expired);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v5_expired);
                } else if ("".equals(vipLevel)) {
                    ivFgMineVipSign.setImageResource(R.mipmap.v6_expired);
                }
            } else {
                ivFgMineVip.setVisibility(View.GONE);
                ivFgMineVipSign.setVisibility(View.GONE);
            }
            ivFgMineVipSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVipStatic(MineFragment2.this);
                }
            });
            //其他
        } else {

            // The non-male branch hides the flipper, shows ivFgMineVip only for status 1, and
            // reuses ivFgMineVipSign as a goddess badge whose tap opens video verification.
            flipperTipOff.setVisibility(View.GONE);
            if (newvvv == 1) {
                ivFgMineVip.setVisibility(View.VISIBLE);
            } else {
                ivFgMineVip.setVisibility(View.GONE);
            }
            ivFgMineVipSign.setVisibility(View.VISIBLE);
            final String[] VideoVerifyStatus = getResources().getStringArray(R.array.VideoVerifyStatus);

            final String personStatus = brief.getGoddessStatus();
            // Same index rule as the real-person badge in showBrief, applied to the goddess
            // status: entries 0 and 1 hide the badge, entry 2 shows the goddess icon, and anything
            // else hides it.
            if (TextUtils.equals(personStatus, VideoVerifyStatus[0]) || TextUtils.equals(personStatus, VideoVerifyStatus[1])) {
                ivFgMineVipSign.setVisibility(View.GONE);
            } else if (TextUtils.equals(personStatus, VideoVerifyStatus[2])) {
                ivFgMineVipSign.setImageResource(R.mipmap.icon_godness_small);
            } else {
                ivFgMineVipSign.setVisibility(View.GONE);
            }

            ivFgMineVipSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openVideoVerifyStatic(MineFragment2.this);
                }
            });
        }

        // The privilege bar shows only when the brief has privilege info and the app is not in
        // online-audit mode. A non-empty button name gives a yellow pill button; otherwise
        // textRight is shown as plain colored text. A tap goes through openUrlOrLogin with the
        // privilege's goto URL.
        MineBriefBean.PrivilegeVo privilegeInfo = brief.getPrivilegeInfo();
        if (privilegeInfo != null && !MyApplication.isOnlineAudit()) {
            rlFgMineVip.setVisibility(View.VISIBLE);
            final String btnName = privilegeInfo.getBtnName();
            final String textLeft = privilegeInfo.getTextLeft();
            final String textRight = privilegeInfo.getTextRight();
            if (btnName != null && !"".equals(btnName)) {
                tvFgMineOpenVip.setText(btnName);
                tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.black20));
                tvFgMineOpenVip.setBackground(getResources().getDrawable(R.drawable.bg_yellow_shape));
            } else {
                tvFgMineOpenVip.setText(textRight);
                tvFgMineOpenVip.setTextColor(getResources().getColor(R.color.vip_button_color));
                tvFgMineOpenVip.setBackground(null);
            }


            tvFgMineVipDes.setText(textLeft);
            final String gotoUrl = privilegeInfo.getGotoUrl();
            rlFgMineVip.setOnClickListener(view -> openUrlOrLogin(gotoUrl, view));
        } else {
            rlFgMineVip.setVisibility(View.GONE);
        }
    }
    // =================================================================================//


    private void openLoathe() {
        // Target of the ACTION_LOATHE replay; it opens without checking the brief or the pending
        // action.
        startActivity(new Intent(getActivity(), LoatheActivity.class));
    }

    /**
     * allVisited is compared with "0" without a null check, so the brief must supply a non-null
     * count. For example, "0", -1 and no messages together leave the visitor views untouched. Any
     * other mix shows one container, chosen by MyApplication.isSexFirst, and writes the total into
     * both containers.
     */
    private void bindVisitorInfo(MineBriefBean brief) {
        String allVisited = brief.getAllVisitedNum();
        final int currentVisited = brief.getNewVisitedNum();
        final List<MineBriefBean.VisitedMsgDto> visitedMsgDto = brief.getVisitedMsgs();

        boolean allZero = allVisited.equals("0");
        boolean newVisitedNegative = currentVisited < 0;
        boolean visitedMsgsEmpty = visitedMsgDto == null || visitedMsgDto.isEmpty();
        if (allZero && newVisitedNegative && visitedMsgsEmpty) {
            // 什么都不显示
        } else {
            if (MyApplication.isSexFirst()) {
                ctlFgMineVisitorContainer.setVisibility(View.VISIBLE);
                ctlFgMineVisitorContainerFemale.setVisibility(View.GONE);
            } else {
                ctlFgMineVisitorContainer.setVisibility(View.GONE);
                ctlFgMineVisitorContainerFemale.setVisibility(View.VISIBLE);
            }
            tvFgMineVisitorCount.setText(getString(R.string.visitor_count_x, TextBuilder.orDefault(allVisited, "")));
            tvFgMineVisitorCountFemale.setText(getString(R.string.visitor_count_x, TextBuilder.orDefault(allVisited, "")));
            // 新增访客数为负时隐藏，否则显示为+值
            if (newVisitedNegative) {
                tvFgMineVisitorNewCount.setVisibility(View.INVISIBLE);
                tvFgMineVisitorNewCountFemale.setVisibility(View.INVISIBLE);
            } else {
                tvFgMineVisitorNewCount.setText("+" + currentVisited);
                tvFgMineVisitorNewCountFemale.setText("+" + currentVisited);
            }
            // The flipper is hidden when there are no messages; otherwise FlipperViews fills it
            // from the message list.
            if (visitedMsgsEmpty) {
                flipperTipOff.setVisibility(View.GONE);
            } else {
                FlipperViews.showVisitorTips(getActivity(), flipperTipOff, visitedMsgDto, true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flipper may already be unbound by the time the fragment is destroyed, hence the null
        // check before stopping its flipping.
        if (flipperTipOff != null) {
            flipperTipOff.stopFlipping();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment becomes visible again, for example when switching back to
        // it with show/hide transactions.
        if (!hidden) {
            loadBriefData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新该页面数据
        if (needRefresh) {
            if (MyApplication.isLoggedIn()) {
                loadBriefData();
            }
            needRefresh = false;
        } else {
            if (getActivity() instanceof MainActivity) {
                int currentTab = ((MainActivity) getActivity()).getCurrentTab();
                if (currentTab == 3) {
                    loadBriefData();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with the login request code reloads the brief; showBrief then
        // replays the stored action. A cancelled login leaves afterLoginAction set until the next
        // brief or error.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 104) {
                profilePresenter.loadBrief();
            }
        }
    }
}
