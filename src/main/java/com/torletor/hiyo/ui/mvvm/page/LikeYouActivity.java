/*
 * Shows the visitor list page and lets the user message the visitors shown in its header. On start
 * it requests the sem data and the first visitor page through the view model's state holders.
 * Refresh results go to showVisitorData, which replaces the header users and the details and sets
 * the header texts; load-more results go to handleVisitorData, which appends details. Header users
 * start checked, and checkListener toggles them while keeping selectedCount and selectedAvatars in
 * step with topUsers. ClickHandler either opens the header's goto URL or posts the checked account
 * ids, and paging uses the last loaded detail's msgId as its cursor.
 */
package com.torletor.hiyo.ui.mvvm.page;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import app.api.ApiClient;

import com.kunminx.architecture.ui.page.DataBindingConfig;

import callback.ClickCallback;

import app.config2.AppConstants;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.VisitorBean;
import com.torletor.hiyo.ui.mvvm.BaseVVCustomActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.popup.MessagePopup;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import observer.ResultObserver;

import okhttp3.RequestBody;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.system.StatusBarHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.PreferenceHelper;
import util.StringUtils;

public class LikeYouActivity extends BaseVVCustomActivity {
    // 定义声明
    private LikeYouViewModel viewModel;
    /**
     * Number of header users currently checked. It is reset to the header list size on each load
     * and moved by one per toggle in checkListener; any value above zero sets isLoadingField true.
     */
    private int selectedCount = 0;
    /**
     * Avatar GIF values of the checked header users, handed to MessagePopup after a successful
     * send. Unchecking uses remove(Object), which drops the first equal entry.
     */
    private List<String> selectedAvatars = new ArrayList<>();
    private SharedViewModel sharedViewModel;

    // 定义方法
    public void setupSystemBars() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        window.setNavigationBarColor(Color.WHITE);
        window.setStatusBarColor(Color.WHITE);
        // Lays content out as if the navigation bar were hidden; light mode below gives dark icons
        // on the white bars.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        StatusBarHelper.setLightMode(this, true);
    }

    // 处理访客新数据
    private void handleVisitorData(VisitorBean data) {
        // Load-more path: the raw bean and the loadingMore flag are published before the new
        // details are appended.
        viewModel.visitorInfo.setValue(data);
        viewModel.loadingMore.setValue(true);
        appendVisitorData(data);
    }

    /**
     * Unlike showVisitorData, this appends details instead of replacing them, sets showEmpty when
     * the page has no details, and leaves the header texts and tags untouched.
     */
    private void appendVisitorData(VisitorBean data) {
        if (data == null) return;

        // 头布局数据
        if (data.getVisitorMsg() != null) {
            List<VisitorBean.VisitorMsgBean.MsgUsersBean> rawUsers = data.getVisitorMsg().getMsgUsers();
            if (rawUsers != null && rawUsers.size() != 0) {
                viewModel.isEmptyField.set(true);
                // Every header user starts checked, so the count equals the list size; for
                // example, 4 users give selectedCount 4 and isLoadingField true.
                selectedCount = rawUsers.size();
                if (selectedCount > 0) {
                    viewModel.isLoadingField.set(true);
                }else {
                    viewModel.isLoadingField.set(false);
                }
                // Both lists are cleared before refilling, so the avatars always match the fresh,
                // all-checked header users.
                viewModel.topUsers.clear();
                selectedAvatars.clear();
                for (VisitorBean.VisitorMsgBean.MsgUsersBean user : rawUsers) {
                    // Each user copies the header-level checkVisited flag and gotoUrl, so
                    // checkListener can decide per item whether to toggle or navigate.
                    user.setChecked(true);
                    user.setCheckVisited(data.getVisitorMsg().isCheckVisited());
                    user.setGotoUrl(data.getVisitorMsg().getGotoUrl());
                    selectedAvatars.add(user.getAvatarGif());
                }
                viewModel.topUsers.addAll(rawUsers);
            }else {
                viewModel.isEmptyField.set(false);
            }
        }

        // 详情列表数据
        List<VisitorBean.DetailsBean> details = data.getDetails();
        if (details != null  && details.size() !=0 ) {
            viewModel.visitorDetails.addAll(details);
        } else {
            viewModel.showEmpty.setValue(true);
        }
    }

    /**
     * Refresh path: the header handling is the same as in appendVisitorData, and the header texts
     * are also set. Details are replaced only when the new page has items.
     */
    private void showVisitorData(VisitorBean data) {
        if (data==null) return;
        // 头布局数据
        if(data.getVisitorMsg() != null){
            List<VisitorBean.VisitorMsgBean.MsgUsersBean> rawUsers = data.getVisitorMsg().getMsgUsers();
            if(rawUsers != null && rawUsers.size() != 0){
                viewModel.isEmptyField.set(true);
                selectedCount = rawUsers.size();
                if(selectedCount > 0){
                    viewModel.isLoadingField.set(true);
                }else {
                    viewModel.isLoadingField.set(false);
                }

                viewModel.topUsers.clear();
                selectedAvatars.clear();
                for(VisitorBean.VisitorMsgBean.MsgUsersBean user : rawUsers){
                    user.setChecked(true);
                    user.setCheckVisited(data.getVisitorMsg().isCheckVisited());
                    user.setGotoUrl(data.getVisitorMsg().getGotoUrl());
                    selectedAvatars.add(user.getAvatarGif());
                }
                viewModel.topUsers.addAll(rawUsers);

                viewModel.titleText.setValue(data.getVisitorMsg().getBtnName());
                viewModel.subtitleText.setValue(data.getVisitorMsg().getTitle());
                // footerText holds the goto URL; when it is non-empty, onSendClicked opens it
                // instead of sending messages.
                viewModel.footerText.setValue(data.getVisitorMsg().getGotoUrl());
            }else {
                viewModel.isEmptyField.set(false);
            }
        }

        // 详情列表数据
        List<VisitorBean.DetailsBean> details = data.getDetails();
        if (details != null  && details.size() !=0 ) {
            // Clearing only when new details arrive means a refresh with no details keeps the
            // previous list on screen.
            viewModel.visitorDetails.clear();
            viewModel.visitorDetails.addAll(details);
        }

        // tags is rebuilt on every refresh as a single "Header" entry.
        viewModel.tags.clear();
        viewModel.tags.add("Header");
    }

    private void handleRefreshFlag(Boolean needRefresh) {
        // A true value from the shared event repeats the sem request with the same "3" argument
        // used at start.
        if (needRefresh) {
            viewModel.swipeState.requestSem("3");
        }
    }

    /**
     * An instance is passed to the layout as BR.lisenter in getDataBindingConfig, and the layout's
     * bindings call these methods.
     */
    public class ClickHandler {
        public void onBackClicked() {
            // The force-update flag is raised on the app-scoped SharedViewModel before this page
            // finishes.
            if (AppConstants.needForceUpdate) {
                sharedViewModel.setForceUpdate(true);
            }
            finish();
        }

        public void onSendClicked() {
            if (viewModel.topUsers != null) {
                // A non-empty footer URL takes priority: the page navigates there and sends
                // nothing.
                if (!TextUtils.isEmpty(viewModel.footerText.getValue())) {
                    WebSchemeHandler.handleSkipUrl(LikeYouActivity.this, viewModel.footerText.getValue(), false);
                } else {
                    // Joins the checked account ids with commas; for example, checked ids 11 and
                    // 42 give "11,42,", and the trailing comma is removed below to give "11,42".
                    StringBuilder selectedIds = new StringBuilder();
                    for (VisitorBean.VisitorMsgBean.MsgUsersBean viewAllLikeBean : viewModel.topUsers) {
                        if (viewAllLikeBean.isChecked()) {
                            selectedIds.append(viewAllLikeBean.getAccountId()).append(",");
                        }
                    }
                    HashMap<String, String> map = new HashMap<>();
                    selectedIds.deleteCharAt(selectedIds.length() - 1);
                    map.put("toAccountId", String.valueOf(selectedIds));
                    // Account and session ids from preferences are added only when non-empty.
                    String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
                    String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
                    if (!StringUtils.isEmpty(accountId)) {
                        map.put("accountId", accountId);
                    }
                    if (!StringUtils.isEmpty(sessionId)) {
                        map.put("sessionId", sessionId);
                    }
                    map.put("from", "VISITORS");

                    RequestBody body = ApiClient.toFormBody(map);

                    // The request runs on the io scheduler, and its result is delivered on the
                    // main thread, where the popup and the view model fields are touched.
                    ApiClient.getInstance().sendRandomMsg(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ResultResponse>() {
                        @Override
                        public void onNext(ResultResponse result) {
                            // Code 100 is the branch that clears isEmptyField and shows the popup
                            // with the collected avatars; any other code is passed with its
                            // message to ExceptionUtils.
                            if (result.code == 100) {
                                viewModel.isEmptyField.set(false);
                                MessagePopup messagePopup = new MessagePopup(LikeYouActivity.this);
                                messagePopup.showHeadMessage(selectedAvatars, "Message sent successfully", "", "");
                                messagePopup.showPopupWindow();
                            } else {
                                ExceptionUtils.serviceException(result.code, result.msg);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            ExceptionUtils.handleException(e);
                        }
                    });
                }
            }
        }

        public OnRefreshListener createRefreshListener() {
            return new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Asks for the first page with an empty cursor; the result arrives through
                    // getRefreshData and showVisitorData.
                    viewModel.listState.requestVisitors("",viewModel, LikeYouActivity.this);
                }
            };
        }

        public OnRefreshLoadMoreListener createSmartListener() {
            return new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    viewModel.listState.requestVisitors("",viewModel, LikeYouActivity.this);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // With no details loaded there is no cursor, so the footer is closed at once
                    // and no request is made.
                    if (viewModel.visitorDetails.isEmpty()) {
                        refreshLayout.finishLoadMore();
                        return;
                    }
                    // The cursor is the msgId of the last detail, sent as a string; for example,
                    // 9051 requests "9051", and the reply is appended through getLoadMoreData and
                    // handleVisitorData.
                    long msgId = viewModel.visitorDetails.get(viewModel.visitorDetails.size() - 1).getMsgId();
                    viewModel.listState.requestMoreVisitors(msgId + "", viewModel, LikeYouActivity.this);
                }
            };
        }
    }

    // 点击事件
    public  ClickCallback checkListener = new ClickCallback() {
        @Override
        public void onClick(Object data) {
            // When checkVisited is false the item opens its goto URL; otherwise the topUsers entry
            // with the same accountId is flipped.
            VisitorBean.VisitorMsgBean.MsgUsersBean bean = (VisitorBean.VisitorMsgBean.MsgUsersBean) data;
            String gotoUrl = bean.getGotoUrl();
            if (!bean.isCheckVisited()) {
                WebSchemeHandler.handleSkipUrl(LikeYouActivity.this, gotoUrl, false);
            } else {
                if (viewModel.topUsers != null) {
                    List<VisitorBean.VisitorMsgBean.MsgUsersBean> topUsers = viewModel.topUsers;
                    for (int i = 0; i < topUsers.size(); i++) {
                        if (bean.getAccountId().equals(topUsers.get(i).getAccountId())) {
                            VisitorBean.VisitorMsgBean.MsgUsersBean msgUsersBean = topUsers.get(i);
                            // The new state is the opposite of the clicked bean's state.
                            // Unchecking one of 3 checked users gives 2, and reaching 0 sets
                            // isLoadingField false.
                            msgUsersBean.setChecked(!bean.isChecked());
                            if (msgUsersBean.isChecked()) {
                                selectedCount++;
                                selectedAvatars.add(msgUsersBean.getAvatarGif());
                            } else {
                                selectedCount--;
                                selectedAvatars.remove(msgUsersBean.getAvatarGif());
                            }
                            // The toggled item is written back at index i in topUsers.
                            viewModel.topUsers.set(i, msgUsersBean);
                        }
                    }
                    if(selectedCount > 0){
                        viewModel.isLoadingField.set(true);
                    }else {
                        viewModel.isLoadingField.set(false);
                    }
                }
            }
        }
    };

    public  ClickCallback detailClickListener = new ClickCallback() {
        @Override
        public void onClick(Object data) {
            // Detail rows always open their own goto URL.
            VisitorBean.DetailsBean bean = (VisitorBean.DetailsBean) data;
            String gotoUrl = bean.getGotoUrl();
            WebSchemeHandler.handleSkipUrl(LikeYouActivity.this, gotoUrl, false);
        }
    };

    // 创建Binding
    @Override
    public DataBindingConfig getDataBindingConfig() {
        // Binds activity_like_you with the view model as BR.vm and a new ClickHandler as
        // BR.lisenter.
        DataBindingConfig modelConfig =
                new DataBindingConfig( R.layout.activity_like_you,  BR.vm ,viewModel);
        modelConfig.addBindingParam(BR.lisenter, new ClickHandler());
        Color.parseColor("#EBE7FB");
        return modelConfig;
    }

    // 初始化 （系统设置+ 观察者+点击事件）
    @Override
    public void initViewModel() {
        viewModel = getViewModel(LikeYouViewModel.class);
        sharedViewModel = getAppViewModel(SharedViewModel.class); //共享的ViewModel
        viewModel.swipeState.requestSem("3");
        viewModel.listState.requestVisitors("",viewModel,LikeYouActivity.this);
        // Each sem result is copied into semInfo for the layout.
        viewModel.swipeState.getSemData().observe(this, semBean -> viewModel.semInfo.setValue(semBean));
        viewModel.listState.getRefreshData().observe(this,data ->{
            viewModel.visitorInfo.setValue(data);
            // The refreshing flag is set, and then the header and details are rebuilt from the new
            // page.
            viewModel.refreshing.setValue(true);
            showVisitorData(data);
        });
        viewModel.listState.getLoadMoreData().observe(this, data -> {
            handleVisitorData(data);
        });
       // The shared show-dialog event re-requests sem data through handleRefreshFlag.
       sharedViewModel.getShowDialogEvent().observe(this, needRefresh -> handleRefreshFlag(needRefresh));
       // Attaches checkListener to the header item binding and detailClickListener to the detail
       // item binding as extra variables, so item layouts can call them.
       viewModel.topItemBinding.bindExtra(15, checkListener);
       viewModel.detailItemBinding.bindExtra(9, detailClickListener);
        setupSystemBars();
    }
}
