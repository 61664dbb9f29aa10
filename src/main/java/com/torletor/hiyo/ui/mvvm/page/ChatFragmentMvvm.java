/*
 * Shows the chat page: it requests a ChatPageBean whenever the fragment becomes visible or the
 * shared refresh event fires. bindChatPage then copies the like and interest entries into the view
 * model's lists, and passes the instant-chat, visited-marketing and quick-match parts to the
 * app-wide SharedViewModel. It also queues nine interest avatar GIFs into
 * AppConstants.pendingList. As a BadgeCountListener it caches the counts it receives and pushes a
 * combined number to MainActivity's message badge. The loading flag reflects whether notifications
 * are disabled, so the layout can show a prompt.
 */
package com.torletor.hiyo.ui.mvvm.page;

import callback.ClickCallback;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Observer;

import app.config2.AppConstants;

import badge.BadgeCountListener;

import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.mvvm.base.BaseFragment;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.adapter.InterestAdapter;
import com.torletor.hiyo.ui.mvvm.state.ChatViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import com.kunminx.architecture.ui.page.DataBindingConfig;

import java.util.ArrayList;
import java.util.List;

public class ChatFragmentMvvm extends BaseFragment implements BadgeCountListener {

    private ChatViewModel viewModel;

    private SharedViewModel sharedViewModel;
    /**
     * Cached badge counts, one per listener callback. updateMainBadge reads all of them except
     * quickMatchCount.
     */
    private int likeCount = 0, visitedCount = 0,instantChatCount = 0,quickMatchCount = 0,interestCount = 0;
    private InterestAdapter interestAdapter;

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_chats_mvvm, BR.vm, viewModel).addBindingParam(BR.click, new ChatItemActions());
    }

    @Override
    public void onFirstVisible() {
        viewModel.pageState.requestChatPage();
        // The first visit also switches the shared edit mode on. onVisible then repeats the page
        // request on every later visit.
        sharedViewModel.setEditMode(true);
    }

    @Override
    public void onVisible() {
        viewModel.pageState.requestChatPage();
        sharedViewModel.setEnableEvent(true);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(ChatViewModel.class);
        sharedViewModel = getAppViewModel(SharedViewModel.class);
        // The fragment instance is exposed through the view model's LiveData, in addition to the
        // static accessors below.
        viewModel.chatFragment.setValue(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-checked on every resume, so returning from the settings screen opened by
        // openNotificationSettings updates the prompt. loading is true only while notifications
        // are off.
        if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
            //已授权通知
            viewModel.loading.setValue(false);
        } else {
            //显示提示信息
            viewModel.loading.setValue(true);
        }
        sharedViewModel.setEnableEvent(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Page data is observed with the view lifecycle owner, so this observer is dropped when
        // the view is destroyed. The refresh-event observer below follows the fragment's own
        // lifecycle instead.
        viewModel.pageState.getChatPageData().observe(getViewLifecycleOwner(), new Observer<ChatPageBean>() {
            @Override
            public void onChanged(ChatPageBean chatPageBean) {
                viewModel.chatPage.setValue(chatPageBean);
                applyChatPageFor(ChatFragmentMvvm.this, chatPageBean);
            }
        });

        sharedViewModel.getRefreshEvent().observe(this, visible -> refreshOnVisible(visible));

        // The interest click listener is attached to the item binding as an extra variable, so
        // each interest item can pass itself to it.
        viewModel.itemBinding.bindExtra(15,interestClickListener);
    }

    private void refreshOnVisible(Boolean visible) {
            if (visible) {
                viewModel.pageState.requestChatPage();
            }
    }

    //兴趣item的点击回调
    public ClickCallback interestClickListener = new ClickCallback() {
        @Override
        public void onClick(Object o) {
            ChatPageBean.InterestsBean interestsBean = ((ChatPageBean.InterestsBean)o);
            String url = interestsBean.getGotoUrl();
            WebSchemeHandler.handleSkipUrl(getActivity(), url, false);
            interestsBean.setRedFlag(false);
            if(viewModel.interests != null){ //将所有当前选中 accountId 的兴趣item状态改变
                List<ChatPageBean.InterestsBean> list = viewModel.interests;
                // The match is by accountId, not by object. For example, with interests [A, B, A],
                // clicking an A clears the red flag at indices 0 and 2.
                for (int i = 0 ; i < list.size(); i ++) {
                    String selectAccountId = interestsBean.getAccountId();
                    if(selectAccountId.equals(list.get(i).getAccountId())){
                        ChatPageBean.InterestsBean bean = list.get(i);
                        bean.setRedFlag(false);
                        // The same bean is written back at its index so the list sees a
                        // replacement at i, not only an in-place field change.
                        viewModel.interests.set(i, bean);
                    }
                }
            }
        }
    };

    public class ChatItemActions {
        /**
         * Unlike interestClickListener, this handler clears the flag only on the tapped bean, not
         * on other entries with the same accountId.
         */
        public void onInterestClick(ChatPageBean.InterestsBean bean) {
            String url = bean.getGotoUrl();
            WebSchemeHandler.handleSkipUrl(getActivity(), url, false);
            viewModel.chatPage.getValue().getInterests();
            bean.setRedFlag(false);
        }

        public void openNotificationSettings() {
            String packageName = getActivity().getPackageName();
            try {
                Intent intent = new Intent();
                int uid = getActivity().getApplicationInfo().uid;
                //8.0手机以上
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                } else {//8.0以下的手机
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", packageName);
                    intent.putExtra("app_uid", uid);
                }
                startActivityForResult(intent, 110);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", packageName, null));
                startActivityForResult(intent, 110);
            }
        }

        public void hideNotificationBadge() {
            // This hides the prompt only until the next onResume re-checks notification
            // permission.
            viewModel.loading.setValue(false);
        }
    }

    /**
     * These static helpers let code outside the fragment read its view model and push a
     * ChatPageBean through the private bindChatPage.
     */
    public static ChatViewModel viewModelOf(ChatFragmentMvvm fragment) {
        return fragment.viewModel;
    }

    public static void applyChatPageFor(ChatFragmentMvvm fragment, ChatPageBean chatPageBean) {
        fragment.bindChatPage(chatPageBean);
    }

    private void bindChatPage(ChatPageBean chatPageBean) {
        // A null page leaves all lists, flags and shared events unchanged.
        if (chatPageBean == null) {
            return;
        }
        List<ChatPageBean.InterestsBean> interestsBeanList = chatPageBean.getInterests();
        ChatPageBean.LikeBean likeBean = chatPageBean.getLike();
        ChatPageBean.InstantChatBean instantChatBean = chatPageBean.getInstantChat();
        ChatPageBean.VisitedMarketingBean visitedMarketingBean = chatPageBean.getVisitedMarketing();
        ChatPageBean.QuickMatchBean quickMatchBean = chatPageBean.getQuickMatch();

        // refreshing acts as a has-content flag. It is false only when there is no like entry and
        // no interests.
        if ((likeBean == null) && (interestsBeanList == null || interestsBeanList.size() == 0)) {
            //都为空
            viewModel.refreshing.setValue(false);
        } else {
            viewModel.refreshing.setValue(true);
        }

        // Both lists are replaced only when new data is present. A missing like or empty interest
        // list keeps what was shown before.
        if (likeBean != null) {
            viewModel.likes.clear();
            viewModel.likes.add(likeBean);
        }

        if (interestsBeanList != null && interestsBeanList.size() != 0) {
            viewModel.interests.clear();
            viewModel.interests.addAll(interestsBeanList);
        }

        if (instantChatBean != null) {
            sharedViewModel.setInstantChatEvent(instantChatBean);
        }

        if (visitedMarketingBean != null) {
            sharedViewModel.setVisitedMarketingEvent(visitedMarketingBean);
        }

        if (quickMatchBean != null) {
            sharedViewModel.setQuickMatchEvent(quickMatchBean);
        }

        // Exactly nine avatar GIFs are produced whenever there is at least one interest. With 12
        // interests, the first 9 are taken. With 4 interests, all 4 are added, then 5 copies of
        // the first one's GIF.
        List<String> stringList = new ArrayList<>();
        if(interestsBeanList != null && interestsBeanList.size() != 0) {
            if(interestsBeanList.size() >= 9) {
                for(int i = 0; i < 9; i ++) {
                    stringList.add(interestsBeanList.get(i).getAvatarGif());
                }
            }else {
                for(ChatPageBean.InterestsBean bean : interestsBeanList) {
                    stringList.add(bean.getAvatarGif());
                }
                for(int i = 0; i < 9- interestsBeanList.size(); i ++) {
                    stringList.add(interestsBeanList.get(0).getAvatarGif());
                }
            }
            // The GIFs are added to the shared pendingList, not replacing it, so each bind with
            // interests adds nine more entries.
            AppConstants.pendingList.addAll(stringList);
        }
    }

    @Override
    public void setSeeMeBadgeCount(int count) {
        likeCount = count;
        updateMainBadge();
    }

    @Override
    public void setVisitedVisible(int count) {
        visitedCount = count;
        updateMainBadge();
    }

    @Override
    public void setUnreadTotal(int count) {
        instantChatCount = count;
        updateMainBadge();
    }

    @Override
    public void setTotalCount(int count) {
        // Only this setter stores its count without recomputing the badge.
        quickMatchCount = count;
    }

    @Override
    public void setSystemBadgeCount(int count) {
        interestCount = count;
        updateMainBadge();
    }

    private void updateMainBadge() {
        // The three main counts take priority. For example, 2 likes, 0 visits and 3 unread show 5.
        // When all three are 0, the interest count is shown, such as 4.
        if((likeCount + visitedCount + instantChatCount) == 0 ) {
            // If the fragment is not attached to a MainActivity, including when getActivity() is
            // null, no badge is updated.
            if (!(getActivity() instanceof MainActivity)) return;
            MainActivity activity = (MainActivity) getActivity();
            activity.updateMessageBadge(interestCount);
        }else {
            if (!(getActivity() instanceof MainActivity)) return;
            MainActivity activity = (MainActivity) getActivity();
            activity.updateMessageBadge(likeCount + visitedCount + instantChatCount);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check covers calls made before initViewModel has assigned sharedViewModel.
        if (sharedViewModel != null) sharedViewModel.setVisibleState(isVisibleToUser);
    }
}
