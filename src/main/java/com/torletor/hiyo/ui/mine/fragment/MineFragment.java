/*
 * Shows the signed-in user's summary tab, with a MyViewModel set in initViewModel feeding the
 * data-bound layout and a ClickHandler receiving the layout's click bindings. Loading goes through
 * the view model's actionState on first visibility, on every later visibility and on a refresh
 * click. The loaded MineBriefBean comes back through the LiveData observed in onViewCreated.
 * setBrief then copies it into view-model fields, two preferences and the hosting MainActivity's
 * red dot. Several click handlers read back what setBrief stored, so before the first load they
 * find nothing or a fallback.
 */
package com.torletor.hiyo.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import text.TextBuilder;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvvm.base.BaseFragment;
import com.torletor.hiyo.model.MineBriefBean;
import com.torletor.hiyo.ui.home.activity.UserHomeMePinActivity;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mine.activity.MyMedalActivity;
import com.torletor.hiyo.ui.mine.activity.SettingsActivity;
import com.torletor.hiyo.ui.mine.activity.VideoVerifyActivity;
import com.torletor.hiyo.ui.mine.activity.WalletActivity;
import com.torletor.hiyo.ui.mvvm.page.EditInfoMvvmActivity;
import com.torletor.hiyo.ui.mvvm.state.MyViewModel;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.UpAndDownPop;

import com.kunminx.architecture.ui.page.DataBindingConfig;

import util.PreferenceHelper;

/**
 * 我的tab
 */
public class MineFragment extends BaseFragment {

    /**
     * Set once in initViewModel; every other member, including ClickHandler through viewModelOf,
     * reads it.
     */
    private MyViewModel viewModel;

    /**
     * Static accessor that lets the inner ClickHandler reach the enclosing fragment's view model;
     * it returns null if called before initViewModel.
     */
    public static MyViewModel viewModelOf(MineFragment mineFragment) {
        return mineFragment.viewModel;
    }

    /**
     * Observer for loaded summaries; a null value is ignored and every view-model field keeps its
     * previous value. Several fields carry content other than their names: refreshing reflects
     * whether a warning object exists, loading holds the verification-status match, levelText the
     * VIP link, avatarUrl the VIP button label and nameText the new-visitor count.
     */
    private void setBrief(MineBriefBean data) {
        if (data != null) {
            viewModel.showVip.setValue(true);
            viewModel.mineBrief.setValue(data);
            // Integrity is shown with a percent sign appended, so an integrity of 85 becomes
            // "85%".
            viewModel.coinText.setValue((data.getIntegrity()) + "%");

            if (data.getWarnDto() == null) {
                viewModel.refreshing.setValue(false);
            } else {
                viewModel.refreshing.setValue(true);
            }

            // In online audit mode the loaded privilege info is replaced by a new object whose
            // only set field is the left text. Because mineBrief was just set to data, this also
            // replaces data's privilege info, so the VIP link and button checks below read the
            // replacement.
            if (MyApplication.isOnlineAudit()) {
                viewModel.showBadge.setValue(false);
                MineBriefBean.PrivilegeVo privilegeVo = new MineBriefBean.PrivilegeVo();
                privilegeVo.setTextLeft("Get Hayo Gold");
                viewModel.mineBrief.getValue().setPrivilegeInfo(privilegeVo);
            } else {
                // The badge ends up off in every branch; only the red dot depends on the data, and
                // it is shown when the right-hand privilege text is non-empty.
                if (data.getPrivilegeInfo() == null) {
                    viewModel.showBadge.setValue(false);
                } else {
                    viewModel.showBadge.setValue(false);
                    if (!TextUtils.isEmpty(data.getPrivilegeInfo().getTextRight())) {
                        viewModel.showRedDot.setValue(true);
                    } else {
                        viewModel.showRedDot.setValue(false);
                    }
                }
            }

            String status = data.getRealPersonStatus();
            PreferenceHelper.getInstance().putString("key_login_user_video_status", status);
            // True only when the status equals the third entry of the VideoVerifyStatus array; a
            // null status never matches a non-null entry.
            boolean isRefuse = TextUtils.equals(status, getResources().getStringArray(R.array.VideoVerifyStatus)[2]);
            viewModel.loading.setValue(isRefuse);
            //缓存头像
            PreferenceHelper.getInstance().putString("key_login_head", data.getAvatarGif());
            //显示紅
            if (data.isShowMineRedBrage()) {
                // The instanceof check skips the red-dot update under any other host activity, and
                // also when the fragment is detached and getActivity returns null.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setMineRedVisible(true);
                }
            } else {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setMineRedVisible(false);
                }
            }
            // VIP 入口
            if (data.getPrivilegeInfo() == null || TextUtils.isEmpty(data.getPrivilegeInfo().getGotoUrl())) {
                // Fallback scheme link, used when there is no privilege info or no goto URL;
                // onVipClick later hands this value to WebSchemeHandler.
                viewModel.levelText.setValue("sjapp://vip.pop.html");
            } else {
                viewModel.levelText.setValue(data.getPrivilegeInfo().getGotoUrl());
            }


            if (data.getPrivilegeInfo() == null || TextUtils.isEmpty(data.getPrivilegeInfo().getBtnName())) {
                // Default button label, used when the privilege info or its button name is
                // missing.
                viewModel.avatarUrl.setValue("Get Platinum");
            } else {
                viewModel.avatarUrl.setValue(data.getPrivilegeInfo().getBtnName());
            }

            // 被拜访人数
            viewModel.nameText.setValue(TextBuilder.newBuilder("+")
                    .append(data.getNewVisitedNum())
                    .toString());
        }
    }

    /**
     * Only triggers the load; the result reaches setBrief through the LiveData observed in
     * onViewCreated.
     */
    public void loadMineData() {
        viewModel.actionState.load();
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Binds the view model as vm and a new ClickHandler as proxy in fragment_mine; viewModel
        // must already be assigned or vm is bound as null.
        return new DataBindingConfig(R.layout.fragment_mine, BR.vm, viewModel)
                .addBindingParam(BR.proxy, new ClickHandler());
    }

    @Override
    public void onFirstVisible() {
        loadMineData();
    }

    @Override
    public void initViewModel() {
        // getDataBindingConfig, onViewCreated and the click handlers all dereference viewModel,
        // so it must be assigned before they run.
        viewModel = getViewModel(MyViewModel.class);

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads on every visibility, not only the first one.
        loadMineData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tied to the view lifecycle, so the observer goes away with the view and a re-created
        // view registers its own.
        viewModel.actionState.getData().observe(getViewLifecycleOwner(), this::setBrief);

    }

    /**
     * 控制层
     */
    public class ClickHandler {

        public void onEditInfoClick() {
            EditInfoMvvmActivity.start(getActivity());
        }

        public void onRefreshClick() {
            // Same load call as loadMineData, triggered from the layout.
            viewModelOf(MineFragment.this).actionState.load();
        }

        public void onMedalClick() {
            Intent intent = new Intent(getActivity(), MyMedalActivity.class);
            startActivity(intent);
        }

        public void onHomePinClick() {
            UserHomeMePinActivity.start(getActivity());
        }

        /**
         * 邮箱
         */
        public void onServiceEmailClick() {
            // Nothing is shown until a summary has loaded.
            MineBriefBean brief = viewModelOf(MineFragment.this).mineBrief.getValue();
            if (brief == null) {
                return;
            }
            UpAndDownPop tipPop = new UpAndDownPop(getActivity());
            tipPop.setTitle(getString(R.string.customer_service_email));
            tipPop.setContent(brief.getServiceEmail());
            tipPop.setConsentText(getString(R.string.ensure));
            tipPop.showPopupWindow();
            // The listener is attached after showing; cancel does nothing, while consent dismisses
            // the popup.
            tipPop.setListener(new UpAndDownPop.ButtonListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConsent() {
                    tipPop.dismiss();
                }
            });
        }

        public void onSettingsClick() {
            Intent intent = new Intent(getActivity(), SettingsActivity.class);
            startActivity(intent);

        }

        public void onVideoVerifyClick() {
            Intent intent = new Intent(getActivity(), VideoVerifyActivity.class);
            startActivity(intent);
        }

        public void onVipClick() {
            // In audit mode the purchase popup opens directly, using the sixteenth VipForm entry
            // and the VISITED string. Otherwise the link stored by setBrief is followed, and that
            // link is null before any load.
            if (MyApplication.isOnlineAudit()) {
                //直接购买vip
                String[] priceStrings = getResources().getStringArray(R.array.VipForm);
                new BuyVipPopupWindow(getActivity(), "VISITED", priceStrings[15]);
            } else {
                WebSchemeHandler.handleSkipUrl(getActivity(), viewModelOf(MineFragment.this).levelText.getValue(),
                        false);
            }

        }

        public void onMainTabClick() {
            // Acts only when hosted by MainActivity, calling selectMessageTab with 1 and true.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).selectMessageTab(1, true);
            }
        }

        public void onWalletClick() {
            Intent newIntent = new Intent(getActivity(), WalletActivity.class);
            startActivity(newIntent);
        }
    }
}
