/*
 * Hosts a four-tab main screen whose tabs are MedalFragment2, AuditFragment, ChatFragmentMvvm and
 * MineFragment, shown through an EasyNavigationBar. onCreate builds the fragment list, reusing any
 * fragments the FragmentManager restored, then configures the bar and selects the first tab.
 * initView gets the shared view model, installs the status-bar and keyboard resize helpers, and
 * posts the device's raw UTC offset to the server. On creation a free-gift popup also appears when
 * the stored flag is set, online audit is off, isSexFirst holds and the stored gift has an image
 * URL.
 */
package com.torletor.hiyo.ui.main.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SplashResult.GiveGiftBean;
import com.torletor.hiyo.ui.medal.fragment.MedalFragment2;
import com.torletor.hiyo.ui.mine.fragment.MineFragment;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.AuditFragment;
import com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm;
import com.torletor.hiyo.widget.easynavigation.view.EasyNavigationBar;
import com.torletor.hiyo.widget.popup.FreeGiftPopup;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import app.system.KeyboardResizeHelper;
import app.system.StatusBarAwareResizer;

import okhttp3.RequestBody;

import app.api.ApiClient;

import util.GsonHelper;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * 主界面
 */
public class AuditActivity extends BaseCustomActivity {

    @BindView(R.id.navigation_bar)
    public EasyNavigationBar navigationBar;
    @BindView(R.id.tv_act_audit_msg_count_show)
    public TextView tvMsgCountShow;
    @BindView(R.id.tv_act_audit_msg_red)
    public TextView tvRed;
    @BindView(R.id.tv_act_audit_like_red)
    public TextView tvLikeNum;
    @BindView(R.id.tv_act_audit_mine_red)
    public TextView tvActMainMineRed;
    @BindView(R.id.ct_act_audit_cantianer)
    public ConstraintLayout ctContianer;
    /**
     * Ordered by tab position: index i matches the i-th entry of both icon arrays and the position
     * part of the tag searched by findOrCreateFragment.
     */
    private List<Fragment> fragments;
    private SharedViewModel sharedViewModel;
    private long lastTimestamp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        sharedViewModel = (SharedViewModel) getAppViewModel(SharedViewModel.class);
        StatusBarAwareResizer.assistActivity(this);
        KeyboardResizeHelper.assistActivity(this);
        // Runs on every initView call, so the offset is sent again each time the activity is
        // created.
        reportTimeZoneOffset();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initFragments(savedInstanceState);
        // initFragments adds four fragments in both branches, so the bar is built on every create.
        if (fragments != null && fragments.size() != 0) {
            initNavigationBar();
        }

        // The flag defaults to false, so with no stored value the popup is skipped.
        boolean isShowFreeGift = PreferenceHelper.getInstance().getBoolean("key_system_show_free_gift", false);
        if (isShowFreeGift && !MyApplication.isOnlineAudit() && MyApplication.isSexFirst()) {

            String freeJson = PreferenceHelper.getInstance().getString("key_system_free_gift");
            GiveGiftBean giveGiftBean = GsonHelper.getInstance().fromJson(freeJson, GiveGiftBean.class);
            // A null parse result or an empty image URL skips the popup, so only a gift with an
            // image is shown.
            if (giveGiftBean != null && !TextUtils.isEmpty(giveGiftBean.getGiftImgUrl())) {

                FreeGiftPopup popupFreeGift = new FreeGiftPopup(this, giveGiftBean);
                popupFreeGift.showPopupWindow();
            }
        }
    }


    /**
     * 初始化fragments
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {
        // The list is rebuilt on each create. After a restore the old fragment objects stay in the
        // FragmentManager, so the list must point at them rather than at fresh copies.
        fragments = new ArrayList<>();
        if (savedInstanceState != null) {
            // Precondition on restore: the FragmentManager must already hold at least one
            // fragment, because get(0) throws on an empty list. That fragment's container id is
            // used to build the lookup tags.
            String tag = getSupportFragmentManager().getFragments().get(0).getTag();
            int id = getSupportFragmentManager().getFragments().get(0).getId();
            // Each new instance is kept only if no fragment with the matching tag exists. A
            // restored fragment therefore replaces it and keeps its saved state.
            fragments.add(findOrCreateFragment(id, 0, new MedalFragment2()));
            fragments.add(findOrCreateFragment(id, 1, new AuditFragment()));
            fragments.add(findOrCreateFragment(id, 2, new ChatFragmentMvvm()));
            fragments.add(findOrCreateFragment(id, 3, new MineFragment()));
        } else {
            fragments.add(new MedalFragment2());
            fragments.add(new AuditFragment());
            fragments.add(new ChatFragmentMvvm());
            fragments.add(new MineFragment());
        }
    }

    /**
     * 初始化底部按钮
     */
    private void initNavigationBar() {

        // Four normal and four selected icons line up with the four fragments by index. An icon
        // size of 25 dp becomes pixels for this screen's density. Scrolling and tab animation are
        // turned off.
        navigationBar.tabOffset(-5)
                .normalIconItems(new int[]{R.mipmap.icon_audit_home_unselected, R.mipmap.icon_audit_dynamic_unselected, R.mipmap.icon_audit_chats_unselected, R.mipmap.icon_audit_mine_unselected})
                .selectIconItems(new int[]{R.mipmap.icon_audit_home_selected, R.mipmap.icon_audit_dynamic_selected, R.mipmap.icon_audit_chats_selected, R.mipmap.icon_audit_mine_selected})
                .iconSize(DensityUtils.dip2px(this, 25))
                .fragmentList(fragments)
                .scrollable(false)
                .navigationBackground(ContextCompat.getColor(this, R.color.colorWhite))
                .animation(false)
                .tabMode(0)
                .fragmentManager(getSupportFragmentManager())
                .setOnTabClickListener(tabListener)
                .build();

        navigationBar.selectTab(0, false);
    }

    /**
     * Builds a tag of the form "android:switcher:<containerId>:<position>", the format androidx
     * FragmentPagerAdapter gives its pages. For example, container id 100 and position 2 give
     * "android:switcher:100:2". The restored fragment with that tag is returned, or the supplied
     * new one if there is none.
     */
    private Fragment findOrCreateFragment(int containerId, int position, Fragment fragment) {
        String tag = "android:switcher:" + containerId + ":" + position;
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragmentByTag != null) {
            return fragmentByTag;
        }
        return fragment;
    }

    /**
     * Both callbacks return false for every position and add no click or reselect handling of
     * their own.
     */
    public EasyNavigationBar.OnTabClickListener tabListener = new EasyNavigationBar.OnTabClickListener() {
        @Override
        public boolean onTabClick(View view, int position) {
            return false;
        }

        @Override
        public boolean onTabReselect(View view, int position, EasyNavigationBar easyNavigationBar) {
            return false;
        }
    };

    /**
     * Sends the device's raw UTC offset in seconds to the server.
     */
    private void reportTimeZoneOffset() {

        // getRawOffset is in milliseconds and leaves out daylight saving. For example, UTC+8 gives
        // 28800000 ms, which becomes 28800 seconds, and UTC-5 gives -18000. Integer division drops
        // any fraction of a second.
        long timeZoneOffsetSeconds = TimeZone.getTimeZone(TimeZone.getDefault().getID()).getRawOffset() / 1000;
        Map<String, String> params = new HashMap();

        // The account and session ids are added only when stored and non-empty; diffSeconds is
        // always sent.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        params.put("diffSeconds", timeZoneOffsetSeconds + "");
        RequestBody body = ApiClient.toFormBody(params);

        // The request runs on the IO scheduler and its result is delivered on the main thread. A
        // successful response is ignored, and errors are passed to ExceptionUtils.
        ApiClient.getInstance().setTimeZone(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> responseProfileLogin) {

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
