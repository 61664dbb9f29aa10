/*
 * Hosts the main tab's HomeFragment and NearByFragment through MainViewModel and reuses the
 * instances that the child FragmentManager restored. Sem results drive an action button: its click
 * opens the message tab or the wallet coupon page, depending on the type. Club-membership messages
 * are stored in preferences, and the club popup is raised for non-members. The shared page index
 * and the visibility hint are mirrored into the view model, and NearByPop is shown once, with a
 * preference recording that it was shown.
 */
package com.torletor.hiyo.ui.mvvm.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kunminx.architecture.ui.page.DataBindingConfig;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvvm.base.BaseFragment;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.ui.home.fragment.HomeFragment;
import com.torletor.hiyo.ui.home.fragment.NearByFragment;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mine.activity.WalletActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.state.MainViewModel;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.widget.popup.NearByPop;

import app.config2.AppConstants;

import utils.NumberUtils;

import util.PreferenceHelper;

public class MainFragmentMvvm extends BaseFragment {
    private MainViewModel viewModel;
    private SharedViewModel sharedViewModel;
    @Override
    public DataBindingConfig getDataBindingConfig() {
        DataBindingConfig modelConfig = new DataBindingConfig(R.layout.fragment_main_mvvm, BR.vm, viewModel);
        modelConfig.addBindingParam(BR.click, new ActionClickHandler());
        return modelConfig;
    }
    /**
     * Bound as BR.click. Type 1 switches to message tab 1 only when the host is MainActivity, and
     * type 2 opens WalletActivity with tag "coupon". A null semInfo or any other type does
     * nothing.
     */
    public class ActionClickHandler {
        public void onActionClick() {
            if(viewModel.semInfo.getValue() != null) {
                int type = viewModel.semInfo.getValue().getType();
                if (type == 1) {
                    if (MainFragmentMvvm.this.getActivity() instanceof MainActivity) {
                        ((MainActivity) MainFragmentMvvm.this.getActivity()).selectMessageTab(1, false);
                    }
                } else if (type == 2) {
                    Intent intent = new Intent(MainFragmentMvvm.this.getActivity(), WalletActivity.class);
                    intent.putExtra("tag", "coupon");
                    MainFragmentMvvm.this.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(MainViewModel.class);
        sharedViewModel = getAppViewModel(SharedViewModel.class); //共享的ViewModel
        // The fragment passes itself to the view model.
        viewModel.mainFragment.setValue(this);
        // 数据观察
        sharedViewModel.getShowDialogEvent().observe(this, option -> {
            if(option) {}
        });
        sharedViewModel.getUnreadCount().observe(this, count -> count.intValue());
    }

    @Override
    public void onVisible() {
        super.onVisible();
        onFirstVisible();
        // Shown only while the preference is still at its default of true and mineSelected is set;
        // clearing the preference stops later visits from showing it again.
        if (PreferenceHelper.getInstance().getBoolean("key_system_first_Show_nearby", true) && viewModel.mineSelected.get()) {
            NearByPop nearByPop = new NearByPop(getActivity());
            nearByPop.showPopupWindow();
            PreferenceHelper.getInstance().putBoolean("key_system_first_Show_nearby", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.swipeState.getClubMessage().observe(this, message->{
            if (!TextUtils.isEmpty(message)) {
                // A non-empty message is parsed as a boolean that defaults to false and is stored
                // as a string under the club-member key; a popup is created only for non-members
                // when none is already showing.
                boolean isClubMember = NumberUtils.toBoolean(message, false);
                PreferenceHelper.getInstance().putString(AppConstants.buildClubMemberKey(), String.valueOf(isClubMember));
                if (!isClubMember && !ClubPopupWindowNew.isClubPopupShowing()) {
                    new ClubPopupWindowNew(getActivity());
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a fresh start, or when nothing was restored, new children are created. Otherwise the
        // children are looked up by tags of the form "android:switcher:<containerId>:<index>", the
        // format FragmentPagerAdapter uses.
        if (savedInstanceState == null || getChildFragmentManager().getFragments().isEmpty()) {
            // 创建子 Fragment
            viewModel.homeFragment.setValue(new HomeFragment());
            viewModel.nearByFragment.setValue(new NearByFragment());
        } else {
            // 使用 getChildFragmentManager() 恢复子 Fragment
            Fragment[] fragments = getChildFragmentManager().getFragments().toArray(new Fragment[0]);
            // Both lookups use the container id of the first restored fragment.
            int containerViewId = fragments[0].getId();
            HomeFragment homeFragment = (HomeFragment) findExistingFragment(containerViewId, 0, new HomeFragment());
            viewModel.homeFragment.setValue(homeFragment);
            NearByFragment nearByFragment = (NearByFragment) findExistingFragment(containerViewId, 1, new NearByFragment());
            viewModel.nearByFragment.setValue(nearByFragment);
        }
        setupStatusBar();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private Fragment findExistingFragment(int containerViewId, int index, Fragment defaultFragment) {
        String tag = "android:switcher:" + containerViewId + ":" + index;
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        // A missing page falls back to the new instance passed in.
        return fragment != null ? fragment : defaultFragment;
    }

    // 透明状态栏，布局延伸到状态栏下方
    private void setupStatusBar() {
        View decorView = getActivity().getWindow().getDecorView();
        // The stable and fullscreen layout flags let content draw under the transparent status
        // bar. On API 23 and above, the flags are then replaced by LAYOUT_FULLSCREEN alone.
        int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(options);
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT); //设置状态栏颜色为透明色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume marks the user online in the shared view model.
        sharedViewModel.setOnlineState(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.swipeState.getSemResult().observe(getViewLifecycleOwner(), semBean -> {
            // In online audit mode the received bean is replaced by a new one with type 11, which
            // ActionClickHandler does not act on.
            if(MyApplication.isOnlineAudit()){
                semBean = new SemBean();
                semBean.setType(11);
            }
            viewModel.semInfo.setValue(semBean);
        });
        // The shared page index is copied into tabIndex whenever it changes.
        sharedViewModel.getPageIndex().observe(this, index->setTabIndex(index));
    }

    private void setTabIndex(Integer index) {
        viewModel.tabIndex.setValue(index);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before initViewModel assigns viewModel; until then it is ignored.
        if(viewModel != null){
            viewModel.nearbySelected.set(isVisibleToUser);
            Log.e("mainFragment","isVisibleToUser  "+isVisibleToUser);
        }
    }
}
