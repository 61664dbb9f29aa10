package com.torletor.hiyo.ui.chats.fragment;

import com.bumptech.glide.request.transition.Transition;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import badge.BadgeCountListener;
import event.EventBusUtil;
import event.LoatheListener;

import observer.ResultObserver;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.generator.NotificationBean;
import com.torletor.hiyo.greendaogen.NotificationBeanDao;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.library.base.glide.GlideRequest;
import com.torletor.hiyo.library.base.mvp.BaseLazyFragment;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.mixpush.CustomNotificationHelper;
import com.torletor.hiyo.model.AntiSpamBean;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.model.MessageExtraBean;
import com.torletor.hiyo.model.MsgStatisticsBean;
import com.torletor.hiyo.model.PushContentBean;
import com.torletor.hiyo.model.ShockPopBean;
import com.torletor.hiyo.nimkit.extension.SendWeChatAttachment;
import com.torletor.hiyo.nimkit.extension.ShockAttachment;
import com.torletor.hiyo.nimkit.extension.TipsAttachment;
import com.torletor.hiyo.nimkit.extension.WxAlertAttachment;
import com.torletor.hiyo.ui.chats.activity.SystemNotifyActivity;
import com.torletor.hiyo.ui.mvvm.page.ChatFragmentMvvm;
import com.torletor.hiyo.ui.chats.adapter.ChatsListAdapter;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.vip.popup.ClubPopupWindowNew;
import com.torletor.hiyo.ui.vip.popup.NewMessagePop;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.ui.web.WebViewActivity;
import com.torletor.hiyo.widget.LoveView;
import com.torletor.hiyo.widget.RotateAvatarView;
import com.torletor.hiyo.widget.popup.ChatGuideBottomPop;
import com.torletor.hiyo.widget.popup.ChatGuideFPopup;
import com.torletor.hiyo.widget.popup.ChatHGuidePop;
import com.torletor.hiyo.widget.popup.MessageBoomReplayPopup;
import com.torletor.hiyo.widget.popup.MessagePopup;
import com.torletor.hiyo.widget.popup.ReplayPopup;
import com.torletor.hiyo.widget.popup.ShockPop;
import com.torletor.hiyo.widget.popup.WechatStrongPop;

import de.hdodenhof.circleimageview.CircleImageView;

import app.session.NotificationHolder;

import app.chat.ChatIntentBuilder;

import listutil.ListUtils;

import app.notification.db.DaoSession;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import image.ImageLoader;

import okhttp3.RequestBody;

import app.api.ApiClient;

import util.DensityUtils2;
import util.GsonHelper;

import util.PreferenceHelper;
import util.StringUtils;

import manager.ActivityStack;

/**
 * Shows the signed-in user's NIM recent sessions below a header with system notices, a visited
 * entrance and a see-me row, plus a banner above the list. The SDK observers are registered in
 * initView and removed in onDestroy, so they stay active between onDestroyView and onDestroy.
 */
public class RecentChatsFragment extends BaseLazyFragment implements LoatheListener {

    // list
    @BindView(R.id.rlv_chats_recent)
    public RecyclerView mRecyclerView;

    @BindView(R.id.iv_chats_recent_hi)
    public ImageView ivHi;

    @BindView(R.id.ll_fg_recent_sem_container)
    public View llSemContainer;

    @BindView(R.id.fl_fg_recent_sem_images)
    public RotateAvatarView ravSemImages;

    @BindView(R.id.tv_fg_recent_sem_text)
    public TextView tvSemTxt;


    @BindView(R.id.fly_fg_recent_heart)
    public LoveView flyHeart;

    private LinearLayoutManager layoutManager;
    private ChatsListAdapter chatsAdapter;

    // empty view
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyTitleView;

    // system notify header
    public LinearLayout systemLayout;
    public ConstraintLayout systemNotifyContainer;
    public ImageView systemTipsIcon;
    public ViewFlipper systemFlipper;
    public TextView systemFlipperDesc;
    public CircleImageView systemHeadView;
    public TextView systemUnreadCount;
    public TextView systemNameView;
    public TextView systemMsgView;
    public TextView systemDateView;

    // visited entrance header
    private ConstraintLayout recentContactGroup;
    private CircleImageView recentContactHead;
    private TextView recentContactTitle;
    private TextView recentContactDesc;
    private CircleImageView recentContactRedDot;
    private ImageView recentContactLabel;

    // who visits me header
    public ConstraintLayout seeMeContainer;
    public CircleImageView seeMeHeadView;
    public TextView seeMeUnreadCount;
    public TextView seeMeNameView;
    public TextView seeMeMsgView;
    public TextView seeMeDateView;

    // fragment dependencies
    private SeeMeChatsFragment seeMeFragment;
    private SharedViewModel sharedViewModel;
    private ChatGuideBottomPop chatGuidePop;

    // interfaces / callbacks
    private BadgeCountListener badgeCallback;

    // list data
    private List<RecentContact> recentContacts;
    private List<RecentContact> topContacts;
    /**
     * Rows actually handed to the adapter: the sessions from recentContacts that match a visible
     * extra, rebuilt on each extras response.
     */
    private List<RecentContact> visitedContacts;
    private List<RecentContact> extraContacts;

    // delayed query handler and heart drawables
    private Handler handler;
    /**
     * Ten heart frames for flyHeart; frame 0 also sets the flying size, so loadHeartDrawables must
     * run before any banner event.
     */
    private Drawable[] heartDrawables;

    // loading state flags
    private boolean contactsLoaded = false;
    private boolean pendingRefresh = true;
    private int retryCount = 0;
    private int pendingBadge = 0;
    // The extras request in flight: a newer one replaces it, so an older answer can't empty the rows.
    private Disposable extrasRequest;

    // messages
    private List<RecentContact> pendingContacts;
    private MsgStatisticsBean msgStatistics;
    private ChatsAdapterObserver adapterObserver;
    private boolean visibleToUser = false;
    private UserInfoObserver userInfoObserver;

    // clear times for recent contacts
    private long normalClearTime;
    /**
     * Both clear times stay 0 until the first successful extras response; RecentQueryCallback
     * prunes stale sessions only when normalClearTime is non-zero.
     */
    private long majiaClearTime;

    // utils
    private static Comparator<RecentContact> recentContactComparator = (a, b) -> compareRecentContacts(a, b);

    private List<String> antiSpamRemind;
    private boolean enabledFlag = true;


    private NewMessagePop newMessagePop;
    /**
     * Senders of the first and second incoming messages that earned a reply popup; the second
     * popup is skipped when both are the same account.
     */
    private String popAccountId;
    private String popAccountIdSecond;

    /**
     * Package-level accessors so RecentQueryCallback can hand over query results and finish
     * loading without touching private fields.
     */
    static void setPendingContacts(RecentChatsFragment fragment, List<RecentContact> list) {
        fragment.pendingContacts = list;
    }

    static long getNormalClearTime(RecentChatsFragment fragment) {
        return fragment.normalClearTime;
    }

    static void updateContactsAfterClear(RecentChatsFragment fragment, List<RecentContact> list) {
        fragment.deleteStaleAndReload(list);
    }

    static void setContactsLoaded(RecentChatsFragment fragment, boolean loaded) {
        fragment.contactsLoaded = loaded;
    }

    static void onRecentContactsLoadedFromFragment(RecentChatsFragment fragment) {
        fragment.onRecentContactsLoaded();
    }

    static List<RecentContact> getRecentContacts(RecentChatsFragment fragment) {
        return fragment.recentContacts;
    }


    /**
     * Builds the see-me row data for the current account. Walking from the last stored row to the
     * first, the first notification whose type is entry 1, 2 or 30 of SystemNotifyTypeEnum becomes
     * the shown one, and unread rows of those three types are counted. Rows of other accounts are
     * ignored; a null or empty table gives an empty holder.
     */
    private NotificationHolder queryPushNotifications(NotificationBeanDao dao) throws Exception {
        NotificationHolder holder = new NotificationHolder();
        List<NotificationBean> list = dao.loadAll();
        if (list == null || list.isEmpty()) {
            return holder;
        }
        int unreadCount = 0;
        int size = list.size();
        // Example: own rows at indices 0..2 with types entry 5 unread, entry 1 unread and entry 2
        // read give the index-2 row as the notification and a count of 1.
        for (int i = size - 1; i >= 0; i--) {
            NotificationBean nb = list.get(i);
            boolean belongsToCurrentUser = TextUtils.equals(nb.getUserAccount(),
                    MyApplication.getAccountId());
            boolean isRead = nb.isMarkRead();
            String content = nb.getContent();
            PushContentBean pc = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
            // The array must hold at least 31 entries, since index 30 is read.
            String[] types = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
            if (belongsToCurrentUser) {
                // Once a notification is chosen it is kept; setting null for other types leaves
                // the slot open for an earlier row.
                if (holder.getNotification() == null) {
                    if (TextUtils.equals(types[1], pc.getType())
                            || TextUtils.equals(types[2], pc.getType())
                            || TextUtils.equals(types[30], pc.getType())) {
                        holder.setNotification(nb);
                    } else {
                        holder.setNotification(null);
                    }
                }
                if ((TextUtils.equals(types[1], pc.getType()) ||
                        TextUtils.equals(types[2], pc.getType()) ||
                        TextUtils.equals(types[30], pc.getType()))
                        && !isRead) {
                    unreadCount++;
                }
            }
        }
        holder.setBadgeCount(unreadCount);
        return holder;
    }
    
    /**
     * Counterpart of queryPushNotifications for the system row: the first own row from the end
     * whose type is not entry 1, 2 or 30 is shown, and unread rows outside those three types are
     * counted. With the rows from that example, index 0 is chosen with a count of 1.
     */
    private NotificationHolder queryPushNotificationsAlt(NotificationBeanDao dao) throws Exception {
        NotificationHolder holder = new NotificationHolder();
        List<NotificationBean> list = dao.loadAll();
        if (list == null || list.isEmpty()) {
            return holder;
        }
        int unreadCount = 0;
        int size = list.size();
        for (int i = size - 1; i >= 0; i--) {
            NotificationBean nb = list.get(i);
            boolean belongsToCurrentUser = TextUtils.equals(nb.getUserAccount(),
                    MyApplication.getAccountId());
            boolean isRead = nb.isMarkRead();
            String content = nb.getContent();
            PushContentBean pc = GsonHelper.getInstance().fromJson(content, PushContentBean.class);
            if (belongsToCurrentUser) {
                String[] types = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
                if (holder.getNotification() == null) {
                    if (TextUtils.equals(types[1], pc.getType())
                            || TextUtils.equals(types[2], pc.getType())
                            || TextUtils.equals(types[30], pc.getType())) {
                        holder.setNotification(null);
                    } else {
                        holder.setNotification(nb);
                    }
                }
                if (!TextUtils.equals(types[1], pc.getType()) &&
                        !TextUtils.equals(types[2], pc.getType()) &&
                        !TextUtils.equals(types[30], pc.getType())
                        && !isRead) {
                    unreadCount++;
                }
            }
        }
        holder.setBadgeCount(unreadCount);
        return holder;
    }


    /**
     * Does nothing once contactsLoaded is set. isInit arrives in RecentQueryCallback as refresh;
     * false there hides the main activity's user head after loading.
     */
    private void queryRecentContacts2(boolean isInit) {
        if (!contactsLoaded) {
            NIMClient.getService(MsgService.class).queryRecentContacts()
                    .setCallback(new RecentQueryCallback(this, isInit));
        }
    }

    /**
     * Re-sorts, refetches extras (rows are replaced later when the response arrives) and checks
     * the guide. With shouldQuery the unread total over every session, including ones not shown as
     * rows, goes to the badge callback and the launcher badge.
     */
    private void refreshMessages(boolean shouldQuery) {
        sortRecentContacts(recentContacts);
        loadExtras(chatsAdapter);
        showGuideIfNeeded(recentContacts);

        if (shouldQuery) {
            int unread = 0;
            for (RecentContact contact : recentContacts) {
                unread += contact.getUnreadCount();
            }
            if (badgeCallback != null) {
                badgeCallback.setUnreadTotal(unread);
            }
            Badger.updateBadgerCount(unread);
        }

        updateEmptyView();
    }

    /**
     * Called with true from initView and false from onDestroy, passing the same observer fields
     * each time so unregistration removes what was registered.
     */
    private void registerObservers(boolean enable) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactObserver, enable);
        service.observeMsgStatus(msgStatusObserver, enable);
        service.observeRecentContactDeleted(recentDeletedObserver, enable);
        service.observeReceiveMessage(messageObserver, enable);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, enable);
        if (enable) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
    }

    /**
     * Created once and reused so unregisterUserInfoObserver removes the same instance. A profile
     * change resorts and refetches without touching the badge.
     */
    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    refreshMessages(false);
                }
            };
        }
        UserInfoHelper.registerObserver(userInfoObserver);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            UserInfoHelper.unregisterObserver(userInfoObserver);
        }
    }
    
    
    
    /**
     * Action types 1 to 5 are handled; any other value does nothing. Types 4 and 5 open the same
     * chat. VisitForm needs at least 7 entries and VipForm at least 20.
     */
    private void onVisitedEntranceClick(MessageExtraBean.VisitedEntranceBean bean, View v) {
        String[] vipForms;

        if (bean.getActionType() == 1) {
            if (getActivity() instanceof MainActivity) {
                MainActivity ma = (MainActivity) getActivity();
                ma.selectMessageTab(1, true);
            }
        } else if (bean.getActionType() == 2) {
            vipForms = getResources().getStringArray((R.array.VisitForm));
            new BuyVisitPGPopup(getActivity(), vipForms[6],null);
        } else if (bean.getActionType() == 3) {
            vipForms = getResources().getStringArray(R.array.VipForm);
            new BuyVipPopupWindow(getActivity(), "VISITED",vipForms[19]);
        } else if (bean.getActionType() == 4) {
            ChatIntentBuilder builder = new ChatIntentBuilder(getActivity(), bean.getAccountId());
            builder.withFrom("MESSAGE_PAGE_VISITED").open();
        } else if (bean.getActionType() == 5) {
            ChatIntentBuilder builder = new ChatIntentBuilder(getActivity(), bean.getAccountId());
            builder.withFrom("MESSAGE_PAGE_VISITED").open();
        }

    }

    /**
     * Clears the adapter rows while the header stays, then refetches extras; a later extras
     * response can fill the rows again.
     */
    private void showRecentContactsEmpty() {
        mRecyclerView.setVisibility(View.VISIBLE);
        loadExtras(chatsAdapter);
        sortRecentContacts(recentContacts);
        chatsAdapter.setNewData(null);
        updateEmptyView();
    }

    /**
     * The extras list is indexed with the adapter position, so when non-empty it must line up with
     * the rows. A null contact at that position is ignored.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        RecentContact contact = chatsAdapter.getItem(position);
        List<MessageExtraBean.ExtrasBean> extras = chatsAdapter.getEmptyExtrasList();
        if (contact == null) {
            return;
        }
        if (extras != null && extras.size() != 0) {
            boolean bombMsgFlag = extras.get(position).isBombMsgFlag();
            ChatIntentBuilder builder = null;
            if (bombMsgFlag) {
                builder = new ChatIntentBuilder(getActivity(), contact.getContactId());
            } else {
                builder = new ChatIntentBuilder(getActivity(), contact.getContactId());
            }
            builder.withFrom("msgDetail").open();
        } else {
            ChatIntentBuilder builder = new ChatIntentBuilder(getActivity(), contact.getContactId());
            builder.withFrom("msgDetail").open();
        }

    }

    /**
     * Returns true only when a delete dialog was opened for a real row.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        RecentContact contact = chatsAdapter.getItem(position);
        if (contact != null) {
            showDeleteDialog(contact);
            return true;
        }
        return false;
    }

    /**
     * Loading state true closes the guide; onDismissGuideInverse closes it when the refresh state
     * is false.
     */
    private void onDismissGuide(Boolean dismiss) {
        if (dismiss && chatGuidePop != null) chatGuidePop.dismiss();
    }

    private void onLazyLoadEvent(Boolean visible) {
        if (visible) {
            lazyLoad();
        }
    }

    private void onResumeEvent(Boolean visible) {
        if (visible) {
            onVisible();
        }
    }

    /**
     * Hiding stops both banner animations; showing refreshes the rows and recomputes the unread
     * badge.
     */
    private void onVisibleEvent(Boolean visible) {
        visibleToUser = visible;
        Log.e("recent", "isVisiable==  " + visibleToUser);
        if (!visibleToUser) {
            ravSemImages.stop();
            flyHeart.stopFlying();
        }
        if (visibleToUser) {
            refreshMessages(true);
        }
    }

    private void onInstantChatClick(ChatPageBean.InstantChatBean bean, View v) {
        WebSchemeHandler.handleSkipUrl(getActivity(), bean.getGotoUrl(), false);
    }

    /**
     * While the app is in online audit the banner is always hidden. A null bean hides it and stops
     * the avatar rotation, while flyHeart keeps running.
     */
    private void showInstantChat(ChatPageBean.InstantChatBean bean) {
        if (MyApplication.isOnlineAudit()) {
            llSemContainer.setVisibility(View.GONE);
            return;
        }
        llSemContainer.setOnClickListener(v -> onInstantChatClick(bean, v));
        if (bean == null) {
            llSemContainer.setVisibility(View.GONE);
            ivHi.setVisibility(View.GONE);
            ravSemImages.stop();
            return;
        }
        llSemContainer.setOnClickListener(v -> this.onInstantChatClick(bean, v));
        llSemContainer.setBackground(getResources().getDrawable(R.drawable.sem_recent_chat_bg));
        ravSemImages.setCircleRadius(DensityUtils2.dp2px(getActivity(), 30.0));
        ravSemImages.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.dp_8));
        ravSemImages.setBorderColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
        ravSemImages.setBorderWidth(DensityUtils2.dp2px(getActivity(), 1.0));
        llSemContainer.setVisibility(View.VISIBLE);
        ivHi.setVisibility(View.VISIBLE);
        ForegroundColorSpan fcsYellow = new ForegroundColorSpan(Color.parseColor("#FFE966"));
        String changeText = bean.getText() + "\n" + bean.getSubText();
        tvSemTxt.setText(MyApplication.applyMarkupStyles(changeText, fcsYellow));
        boolean checkVisited = bean.isCheckVisited();
        ravSemImages.setBlur(!checkVisited);
        // Avatars restart only when the images differ or the rotation has stopped, so repeated
        // events do not reset a running animation.
        if (hasSemImagesChanged(bean.getImages()) || !ravSemImages.isAnimating()) {
            ravSemImages.setImagesList(bean.getImages());
            ravSemImages.start();
        }
        if (flyHeart == null) {
            return;
        }
        flyHeart.setIntervalDuration(500L);
        flyHeart.setFlyDrawables(heartDrawables);
        flyHeart.setInterpolates(null);
        // heartDrawables is filled in initView before the ViewModel observers are added, so index
        // 0 exists here.
        int intrinsicHeight = heartDrawables[0].getIntrinsicHeight();
        int intrinsicWidth = heartDrawables[0].getIntrinsicWidth();
        int dimension = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_18);
        // Drawables without an intrinsic size report -1; clamping to 1 keeps the division below
        // from dividing by zero.
        if (intrinsicHeight <= 0) {
            intrinsicHeight = 1;
        }
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        // Width is fixed at dp_18 and height keeps the first frame's aspect ratio; multiplying
        // first keeps precision. Example: a 40x36 frame with dp_18 at 54 px gives 36*54/40 = 48
        // px, truncated.
        int flyHeight = (intrinsicHeight * dimension) / intrinsicWidth;
        flyHeart.setFlyViewSize(dimension, flyHeight);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flyHeart.getLayoutParams();
        flyHeart.setBoundSize(layoutParams.width, layoutParams.height);
        flyHeart.startFlying(true);
    }

    private void onVisitedMarketingClick(ChatPageBean.VisitedMarketingBean bean, View v) {
        WebSchemeHandler.handleSkipUrl(getActivity(), bean.getGotoUrl(), false);
    }

    /**
     * Same banner as showInstantChat with another background and a single-line text; whichever
     * event arrives last owns the click listener and text.
     */
    private void showVisitedMarketing(ChatPageBean.VisitedMarketingBean bean) {
        if (bean == null) {
            llSemContainer.setVisibility(View.GONE);
            ivHi.setVisibility(View.GONE);
            ravSemImages.stop();
            return;
        }
        llSemContainer.setOnClickListener(v -> onVisitedMarketingClick(bean, v));
        llSemContainer.setBackground(getResources().getDrawable(R.drawable.sem_recent_bg));
        ravSemImages.setCircleRadius(DensityUtils2.dp2px(getActivity(), 30.0));
        ravSemImages.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.dp_8));
        ravSemImages.setBorderColor(ContextCompat.getColor(getActivity(), R.color.colorWhite));
        ravSemImages.setBorderWidth(DensityUtils2.dp2px(getActivity(), 1.0));
        llSemContainer.setVisibility(View.VISIBLE);
        ivHi.setVisibility(View.VISIBLE);
        ForegroundColorSpan fcsYellow = new ForegroundColorSpan(Color.parseColor("#FFE966"));
        String changeText = bean.getText();
        tvSemTxt.setText(MyApplication.applyMarkupStyles(changeText, fcsYellow));
        boolean checkVisited = bean.isCheckVisited();
        ravSemImages.setBlur(!checkVisited);
        if (hasSemImagesChanged(bean.getImages()) || !ravSemImages.isAnimating()) {
            ravSemImages.setImagesList(bean.getImages());
            ravSemImages.start();
        }
        if (flyHeart == null) {
            return;
        }
        flyHeart.setIntervalDuration(500L);
        flyHeart.setFlyDrawables(heartDrawables);
        flyHeart.setInterpolates(null);
        int intrinsicHeight = heartDrawables[0].getIntrinsicHeight();
        int intrinsicWidth = heartDrawables[0].getIntrinsicWidth();
        int dimension = getActivity().getResources().getDimensionPixelSize(R.dimen.dp_18);
        if (intrinsicHeight <= 0) {
            intrinsicHeight = 1;
        }
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        // Same sizing as showInstantChat: dp_18 wide, height scaled by frame 0's ratio.
        int flyHeight = (intrinsicHeight * dimension) / intrinsicWidth;
        flyHeart.setFlyViewSize(dimension, flyHeight);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) flyHeart.getLayoutParams();
        flyHeart.setBoundSize(layoutParams.width, layoutParams.height);
        flyHeart.startFlying(true);
    }


    private void onDismissGuideInverse(Boolean show) {
        if (!show.booleanValue() && this.chatGuidePop != null) {
            this.chatGuidePop.dismiss();
        }
    }




    /**
     * The list is cleared and refilled in place, keeping the instance passed to the
     * ChatsListAdapter constructor. The avatar check uses the first entry in query order, before
     * any sort. With no pending result the list ends up empty.
     */
    private void onRecentContactsLoaded() {
        recentContacts.clear();
        if (pendingContacts != null) {
            recentContacts.addAll(pendingContacts);
            if (this.recentContacts != null
                    && !this.recentContacts.isEmpty()
                    && this.recentContacts.get(0).getUnreadCount() != 0) {
                String contactId = this.recentContacts.get(0).getContactId();
                UserInfo ui = NimUIKit.getUserInfoProvider().getUserInfo(contactId);
                if (ui != null && !TextUtils.isEmpty(ui.getAvatar())) {
                    String avatar = ui.getAvatar();
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).showUserHead(true, avatar);
                    }
                }
            }
            // Dropped so a later call does not re-add a stale result.
            pendingContacts = null;
        }
        // Sorts, refetches extras and recomputes the badge.
        updateRecentList(true, true);
    }

    /**
     * Matches on the session's latest message id; -1 when no session has it.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < recentContacts.size(); i++) {
            if (TextUtils.equals(recentContacts.get(i).getRecentMessageId(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The badge callback gets -1 while an entrance exists and 0 otherwise, even before the header
     * is inflated.
     */
    public void updateVisitedEntrance(final MessageExtraBean.VisitedEntranceBean ve) {
        if (ve != null) {
            if (badgeCallback != null) {
                badgeCallback.setVisitedVisible(-1);
            }
        } else if (badgeCallback != null) {
            badgeCallback.setVisitedVisible(0);
        }
        if (recentContactGroup == null) {
            return;
        }
        // 入口数据为空时隐藏入口并退出
        if (ve == null) {
            recentContactGroup.setVisibility(View.GONE);
            return;
        }

        recentContactGroup.setVisibility(View.VISIBLE);

        GlideRequest<Drawable> drawableRequestBuilder = ImageLoader.with(getActivity())
                .load(ve.getImgUrl())
                .centerCrop();

        // Every action type except 4 gets the extra transform on the avatar.
        if (ve.getActionType() != 4) {
            drawableRequestBuilder = drawableRequestBuilder.transform(new jp.wasabeef.glide.transformations.BlurTransformation(25));
        }

        // 加载头像
        drawableRequestBuilder.into(recentContactHead);

        if (ve.isRedFlag()) {
            recentContactRedDot.setVisibility(View.VISIBLE);
        } else {
            recentContactRedDot.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(ve.getLabelUrl())) {
            recentContactLabel.setVisibility(View.VISIBLE);
            Glide.with(this).load(ve.getLabelUrl()).into(recentContactLabel);
        } else {
            recentContactLabel.setVisibility(View.GONE);
        }

        recentContactTitle.setText(ve.getTitle());
        recentContactDesc.setText(ve.getContent());

        // The listener captures this bean, so a later call replaces it.
        recentContactGroup.setOnClickListener(v -> onVisitedEntranceClick(ve,v));
    }


    /**
     * Sets the empty view only when there are no sessions and none of the three header rows is
     * visible; it never removes it, so updateSystemSection and updateSeeMeSection clear its
     * children instead. Reads the header views, so it must run after initSystemHeader.
     */
    private void updateEmptyView() {
        List<RecentContact> contacts = this.recentContacts;
        if ((contacts == null || contacts.isEmpty())
                && this.systemNotifyContainer.getVisibility() != View.VISIBLE
                && this.seeMeContainer.getVisibility() != View.VISIBLE
                && this.recentContactGroup.getVisibility() != View.VISIBLE) {

            MyBaseQuickAdapter adapter = this.chatsAdapter;
            if (adapter != null) {
                adapter.setEmptyView(this.emptyView);
            }
        }
    }

    /**
     * Negative counts reach the callback as 0. The total passed on is the number of adapter rows,
     * which excludes the header. Above 99 the text is "99+", e.g. 150 shows "99+" and 7 shows "7";
     * 0 hides the label without resetting its text.
     */
    private void setSeeMeBadge(int count) {
        if (badgeCallback != null) {
            badgeCallback.setSeeMeBadgeCount(Math.max(count, 0));
            int adapterCount = chatsAdapter.getData().size();
            seeMeContainer.getVisibility();
            badgeCallback.setTotalCount(adapterCount);
        }
        seeMeUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 99) {
            seeMeUnreadCount.setText("99+");
        } else if (count > 0) {
            seeMeUnreadCount.setText(String.valueOf(count));
        }
    }

    /**
     * Same rules as setSeeMeBadge, for the system row.
     */
    private void setSystemBadge(int count) {
        if (badgeCallback != null) {
            badgeCallback.setSystemBadgeCount(Math.max(count, 0));
            int adapterCount = chatsAdapter.getData().size();
            systemNotifyContainer.getVisibility();
            badgeCallback.setTotalCount(adapterCount);
        }
        systemUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        if (count > 99) {
            systemUnreadCount.setText("99+");
        } else if (count > 0) {
            systemUnreadCount.setText(String.valueOf(count));
        }
    }

    /**
     * Must run before initSystemHeader, which attaches the header to chatsAdapter. The banner
     * stays hidden until a ViewModel event shows it, and the adapter observer keeps the callback's
     * total in step with row changes.
     */
    private void initRecyclerView() {
        newMessagePop = new NewMessagePop(getActivity());
        newMessagePop.setBackPressEnable(false);
        llSemContainer.setVisibility(View.GONE);
        ivHi.setVisibility(View.GONE);
        recentContacts = new ArrayList<>();
        topContacts = new ArrayList<>();
        visitedContacts = new ArrayList<>();
        extraContacts = new ArrayList<>();

        chatsAdapter = new ChatsListAdapter(recentContacts);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(chatsAdapter);
        adapterObserver = new ChatsAdapterObserver();
        chatsAdapter.registerAdapterDataObserver(adapterObserver);
    }

    /**
     * Hides the see-me row and resets its texts to the default title.
     */
    private void showEmptySeeMeState() {
        seeMeContainer.setVisibility(View.GONE);
        seeMeNameView.setText(R.string.recent_visitor);
        seeMeMsgView.setText("");
        seeMeDateView.setText("");
        seeMeUnreadCount.setVisibility(View.GONE);
    }

    private void showEmptySystemNotify() {
        systemNotifyContainer.setVisibility(View.GONE);
        systemDateView.setText("");
        systemUnreadCount.setVisibility(View.GONE);
    }

    /*
     * 删除指定联系人
     */
    private void showDeleteDialog(RecentContact recentContact) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        String displayName = UserInfoHelper.getUserTitleName(recentContact.getContactId(), recentContact.getSessionType());
        alertDialog.setTitle(displayName);
        alertDialog.addItem(getString(R.string.main_msg_list_delete_chatting), () -> deleteContactAction(recentContact));
        alertDialog.show();
    }

    private void onUnreadVisitNotice() {
    }

    private void deleteContactAction(RecentContact recentContact) {
        deleteContact(recentContact);
    }

    /**
     * 清除早于限制时间的会话
     */
    private void deleteStaleAndReload(List<RecentContact> contacts) {
        for (RecentContact contact : contacts) {
            long contactTime = contact.getTime();
            // 马甲消息使用单独的限制时间
            if (UserInfoHelper.isMajia(contact.getContactId())) {
                // 如果消息的时间早于指定的时间
                if (contactTime < this.majiaClearTime) {
                    // 删除recentContact表和聊天数据表中的联系人
                    NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                    NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
                }
            } else if (contactTime < this.normalClearTime) {
                NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
            }
        }
        // The reload sets contactsLoaded and fills the rows only on code 200 with a list;
        // onRecentContactsLoaded runs only while the fragment is added.
        NIMClient.getService(MsgService.class)
                .queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        if (exception != null) {
                            exception.printStackTrace();
                        }
                        if (code == ResponseCode.RES_SUCCESS && result != null) {
                            pendingContacts = result;
                            // 联系人加载标识已加载
                            contactsLoaded = true;
                            if (isAdded()) {
                                onRecentContactsLoaded();
                            }
                            showGuideIfNeeded(recentContacts);
                        }
                    }
                });
    }

    private void setClearTimes(long normalTime, long majiaTime) {
        normalClearTime = normalTime;
        majiaClearTime = majiaTime;
    }

    /**
     * Removes the session from the SDK and from both local lists. A session with unread messages
     * triggers a full refresh so the badge drops; otherwise only a redraw and an empty-view check
     * follow.
     */
    private void deleteContact(RecentContact recentContact) {
        NIMClient.getService(MsgService.class).deleteRecentContact(recentContact);
        NIMClient.getService(MsgService.class).clearChattingHistory(recentContact.getContactId(), recentContact.getSessionType());
        recentContacts.remove(recentContact);
        if (visitedContacts.contains(recentContact)) {
            visitedContacts.remove(recentContact);
        }

        if (recentContact.getUnreadCount() > 0) {
            refreshMessages(true);
        } else {
            chatsAdapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }


    /**
     * The popup is built on the first call with that quick-match bean; later beans are ignored. It
     * shows when the list is null, or when it is empty, the page is visible and no ChatHGuidePop
     * is showing; after the first call an open ChatGuideFPopup also blocks it.
     */
    private void showChatGuide(List<RecentContact> list, ChatPageBean.QuickMatchBean quickMatch) {
        if (chatGuidePop == null) {
            chatGuidePop = new ChatGuideBottomPop(getActivity(), quickMatch);
            if (list != null && (list.size() != 0 || !visibleToUser || ChatHGuidePop.hasShowingInstance())) {
                return;
            }
        } else if (ChatGuideFPopup.hasVisiblePopup() || ChatHGuidePop.hasShowingInstance() || !(list == null || (list.size() == 0 && visibleToUser))) {
            return;
        }
        chatGuidePop.showPopupWindow();
    }

    /**
     * Only the first session with that contact id is deleted, whatever its session type.
     */
    @Override
    public void onLoathe(String accountId) {
        if (recentContacts != null) {
            for (int i = 0; i < recentContacts.size(); i++) {
                RecentContact contact = recentContacts.get(i);
                if (TextUtils.equals(contact.getContactId(), accountId)) {
                    deleteContact(contact);
                    return;
                }
            }
        }
    }

    public void dismissChatGuidePop() {
        if (chatGuidePop != null) {
            chatGuidePop.dismiss();
        }
    }


    /**
     * The parameter shadows the chatsAdapter field. accountId and sessionId are sent only when
     * non-empty. otherIds joins all contact ids with commas, e.g. a, b, c gives "a,b,c" once the
     * trailing comma is removed; with no sessions the key is left out.
     */
    private void loadExtras(ChatsListAdapter chatsAdapter) {
        Log.e("recent", "请求extra开始==" + System.currentTimeMillis());
        HashMap<String, String> paramsMap = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }
        StringBuilder builder = new StringBuilder();
        if (this.recentContacts != null && this.recentContacts.size() != 0) {
            for (int i = 0; i < this.recentContacts.size(); i++) {
                builder.append(this.recentContacts.get(i).getContactId());
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            paramsMap.put("otherIds", String.valueOf(builder));
        }
        RequestBody requestBody = ApiClient.toFormBody(paramsMap);
        ApiClient.getInstance().getMessageExtra(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<MessageExtraBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (extrasRequest != null) {
                            extrasRequest.dispose();
                        }
                        extrasRequest = d;
                    }

                    @Override
                    public void onNext(ResultResponse<MessageExtraBean> result) {
                        // 100 is the success code here; any other code still shows the list and
                        // reports the error.
                        if (result.code.intValue() == 100) {
                            MessageExtraBean data = result.data;
                            List<MessageExtraBean.ExtrasBean> extras = data.getExtras();
                            chatsAdapter.setExtras(extras);
                            Log.e("recent", "请求extra完成=" + System.currentTimeMillis());
                            MessageExtraBean.VisitedEntranceBean ve = data.getVisitedEntrance();
                            updateVisitedEntrance(ve);
                            List<MessageExtraBean.ExtrasBean> newExtras = chatsAdapter.getVisibleExtras();
                            // Each visible extra pulls in every session with that contact id;
                            // the rows are then sorted as updateRecentList sorts them.
                            if (newExtras != null && newExtras.size() != 0) {
                                visitedContacts.clear();
                                for (MessageExtraBean.ExtrasBean ex : newExtras) {
                                    for (RecentContact c : recentContacts) {
                                        if (ex.getAccountId().equals(c.getContactId())) {
                                            visitedContacts.add(c);
                                        }
                                    }
                                }
                                sortRecentContacts(visitedContacts);
                                chatsAdapter.setNewData(visitedContacts);
                                mRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerView.setVisibility(View.VISIBLE);
                                sortRecentContacts(recentContacts);
                                chatsAdapter.setNewData(null);
                                updateEmptyView();
                            }
                            // The clear times apply from the next query onward, through
                            // RecentQueryCallback.
                            if (isAdded()) {
                                long clearTime = data.getMsgLimitTime();
                                long majiaClearTime = data.getMsgLimitTimeForMajia();
                                setClearTimes(clearTime, majiaClearTime);
                            }
                        } else {
                            mRecyclerView.setVisibility(View.VISIBLE);
                            ExceptionUtils.serviceException(result.code.intValue(), result.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * With needRequestExtra the rows are rebuilt when the extras response arrives; otherwise they
     * are rebuilt now from the extras the adapter already holds. The empty branch still calls
     * loadExtras through showRecentContactsEmpty.
     */
    private void updateRecentList(boolean needUpdateBadge, boolean needRequestExtra) {
        sortRecentContacts(recentContacts);
        int unreadTotal = 0;
        if (needRequestExtra) {
            loadExtras(chatsAdapter);
        } else {
            List<MessageExtraBean.ExtrasBean> visibleExtras = chatsAdapter.getVisibleExtras();
            if (visibleExtras != null && visibleExtras.size() != 0) {
                visitedContacts.clear();
                for (MessageExtraBean.ExtrasBean ex : visibleExtras) {
                    for (RecentContact c : recentContacts) {
                        if (ex.getAccountId().equals(c.getContactId())) {
                            // When the session's latest message came from the signed-in account,
                            // its bomb and super-exposure flags are cleared on the cached extra.
                            if (MyApplication.getAccountId() != null) {
                                if (MyApplication.getAccountId().equals(c.getFromAccount())) {
                                    ex.setBombMsgFlag(false);
                                    ex.setSuperExposure(false);
                                }
                            }
                            visitedContacts.add(c);
                        }
                    }
                }
                sortRecentContacts(visitedContacts);
                chatsAdapter.setNewData(visitedContacts);
                mRecyclerView.setVisibility(View.VISIBLE);
            } else {
                showRecentContactsEmpty();
            }
        }
        // The badge total counts every session, not only the shown rows.
        if (needUpdateBadge) {
            for (RecentContact c : recentContacts) {
                int unreadCount = c.getUnreadCount();
                unreadTotal += unreadCount;
            }
            if (badgeCallback != null) {
                badgeCallback.setUnreadTotal(unreadTotal);
            }
            Badger.updateBadgerCount(unreadTotal);
        }
        updateEmptyView();
    }

    /**
     * Reports a change when the view holds no images yet. Otherwise only the first two URLs are
     * compared, and only when both lists have the same length; a null or empty new list reports no
     * change. Callers also restart when rotation has stopped.
     */
    private boolean hasSemImagesChanged(List<String> newImages) {
        if (ravSemImages.isImageListEmpty()) {
            return true;
        }
        if (newImages != null && !newImages.isEmpty()) {
            List<String> currentImages = ravSemImages.getImageList();
            if (newImages.size() == currentImages.size()) {
                boolean first = TextUtils.equals(newImages.get(0), currentImages.get(0));
                boolean second = TextUtils.equals(
                        ListUtils.getItem(newImages, 1),
                        ListUtils.getItem(currentImages, 1)
                );
                if (!first || !second) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Ten frames in fixed order; the banner methods size the flying hearts from frame 0.
     */
    private void loadHeartDrawables() {
        heartDrawables = new Drawable[10];
        heartDrawables[0] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_0);
        heartDrawables[1] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_1);
        heartDrawables[2] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_2);
        heartDrawables[3] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_3);
        heartDrawables[4] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_4);
        heartDrawables[5] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_5);
        heartDrawables[6] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_6);
        heartDrawables[7] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_7);
        heartDrawables[8] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_8);
        heartDrawables[9] = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.icon_message_heart_9);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recent_chats;
    }

    @Override
    public void initData() {

    }

    /**
     * Nothing is queued once loaded. The Handler is created on first call and bound to the calling
     * thread's looper; delayed waits 250 ms and is also passed on as isInit. Pending posts are
     * dropped in onDestroyView.
     */
    public void requestMessages(boolean delayed) {
        if(contactsLoaded){
            return;
        }
        if(handler==null){
            handler = new Handler();
        }
        handler.postDelayed(() -> queryRecentContacts2(delayed), delayed ? 250L : 0L);
    }


    private void onSystemTipsClick(View v) {
        // Only a String tag opens a page; anything else is ignored.
        Object tag = systemTipsIcon.getTag(R.id.chat_recent_head_tips_id);
        if (tag instanceof String) {
            String url = (String) tag;
            WebViewActivity.open(getActivity(), url);
        }
    }

    private void onSystemFlipperClick(View v) {
        if(getActivity() instanceof MainActivity){
            MainActivity mainActivity = (MainActivity)getActivity();
            mainActivity.selectMessageTab(1, true);
        }

    }

    /**
     * Logged-in users open the system list, the badge resets to 0 and markAsRead is called with 0
     * (the see-me row uses 1); others go to login.
     */
    private void onSystemNotifyClick(View v) {
        if (MyApplication.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "SYSTEM");
            com.blankj.utilcode.util.ActivityUtils.startActivity(bundle,SystemNotifyActivity.class);
            setSystemBadge(0);
            CustomNotificationHelper.markAsRead(0);
            return;
        }
        com.blankj.utilcode.util.ActivityUtils.startActivity(SplashLoginActivity.class);
    }

    /**
     * Inflated against the list's parent for layout params but not attached, since the adapter
     * takes it as header. Needs chatsAdapter from initRecyclerView.
     */
    private void initSystemHeader() {
        // 使用 LayoutInflater 加载头布局，并将加载后的布局赋值给成员变量 systemLayout
        systemLayout = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.recent_chat_system_layout, (ViewGroup) mRecyclerView.getParent(), false);

        // 从 systemLayout 中获取各个子视图
        systemNotifyContainer = systemLayout.findViewById(R.id.ctl_chats_system_notify_container);
        systemTipsIcon = systemLayout.findViewById(R.id.iv_chats_system_tips);
        systemFlipper = systemLayout.findViewById(R.id.flipper_chats_system_header);
        systemFlipperDesc = systemLayout.findViewById(R.id.tv_chats_system_flipper_desc);

        // 从 systemNotifyContainer 中获取头像、未读数、名字、消息、日期视图
        systemHeadView = systemNotifyContainer.findViewById(R.id.biv_chats_system_head);
        systemUnreadCount = systemNotifyContainer.findViewById(R.id.unread_chats_system_count);
        systemNameView = systemNotifyContainer.findViewById(R.id.tv_chats_system_name);
        systemMsgView = systemNotifyContainer.findViewById(R.id.tv_chats_system_msg);
        systemDateView = systemNotifyContainer.findViewById(R.id.tv_chats_system_date);

        // 初始化 recentContactGroup 布局
        recentContactGroup = systemLayout.findViewById(R.id.ct_chats_recent_contact);
        recentContactHead = recentContactGroup.findViewById(R.id.iv_chats_rencent_contact_head);
        recentContactTitle = recentContactGroup.findViewById(R.id.tv_chats_recent_contact_title);
        recentContactDesc = recentContactGroup.findViewById(R.id.tv_chats_recent_contact_des);
        recentContactRedDot = recentContactGroup.findViewById(R.id.iv_chats_recent_contanct_red);
        recentContactLabel = recentContactGroup.findViewById(R.id.iv_chats_recnet_contact_lable);

        // 初始化 ctlChatsSeeMeContainer 布局
        seeMeContainer = systemLayout.findViewById(R.id.ctl_chats_see_me_container);
        seeMeHeadView = seeMeContainer.findViewById(R.id.biv_chats_see_head);
        seeMeUnreadCount = seeMeContainer.findViewById(R.id.unread_chats_see_count);
        seeMeNameView = seeMeContainer.findViewById(R.id.tv_chats_see_name);
        seeMeMsgView = seeMeContainer.findViewById(R.id.tv_chats_see_msg);
        seeMeDateView = seeMeContainer.findViewById(R.id.tv_chats_see_date);

        // 将 systemLayout 设置为 chatsAdapter 的头布局
        chatsAdapter.addHeaderView(systemLayout);

        // 设置翻页动画
        systemFlipper.setInAnimation(getActivity(), R.anim.anim_marquee_in);
        systemFlipper.setOutAnimation(getActivity(), R.anim.anim_marquee_out);
        systemFlipper.setVisibility(View.GONE);
        systemFlipperDesc.setVisibility(View.GONE);

        // 初始设置各容器为不可见
        systemNotifyContainer.setVisibility(View.GONE);
        seeMeContainer.setVisibility(View.GONE);

        // 初始化空视图
        emptyView = super.getEmptyView((ViewGroup) mRecyclerView.getParent());
        emptyTitleView = emptyView.findViewById(R.id.tv_empty_dir);
        emptyImage = emptyView.findViewById(R.id.iv_empty_image);
        emptyTitleView.setText(R.string.no_one_contacted_you_yet);
        chatsAdapter.setEmptyView(emptyView);

        // 防骚扰引导语设置
        String antiSpamJson = PreferenceHelper.getInstance().getString("key_anti_spam_remind");
        // antiSpamRemind stays null when the preference is missing or has no remind list.
        AntiSpamBean bean = GsonHelper.getInstance().fromJson(antiSpamJson, AntiSpamBean.class);
        if (bean != null && bean.getRemind() != null) {
            antiSpamRemind = bean.getRemind();

        }
        systemTipsIcon.setOnClickListener(this::onSystemTipsClick);
        systemFlipperDesc.setOnClickListener(this::onSystemFlipperClick);
        systemNotifyContainer.setOnClickListener(this::onSystemNotifyClick);
        seeMeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "SEEME");
                    com.blankj.utilcode.util.ActivityUtils.startActivity(bundle,SystemNotifyActivity.class);
                    setSeeMeBadge(0);
                    CustomNotificationHelper.markAsRead(1);
                } else {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(SplashLoginActivity.class);
                }
            }
        });
    }


    /**
     * Order matters: the adapter must exist before the header is attached, and heartDrawables must
     * be filled before the ViewModel can deliver banner events. LiveData observers use the
     * fragment as owner.
     */
    @Override
    public void initView(View rootView) {
        this.initRecyclerView();
        this.initSystemHeader();
        this.loadHeartDrawables();
        this.registerObservers(true);

        this.sharedViewModel = (SharedViewModel) this.getViewModel(SharedViewModel.class);
        this.sharedViewModel.getLoadingState().observe(this, this::onDismissGuide);

        this.sharedViewModel.getEditMode().observe(this,this::onLazyLoadEvent);
        this.sharedViewModel.getEnableEvent().observe(this, this::onResumeEvent);
        this.sharedViewModel.getVisibleState().observe(this, this::onVisibleEvent);
        this.sharedViewModel.getInstantChatEvent().observe(this, this::showInstantChat);
        this.sharedViewModel.getVisitedMarketingEvent().observe(this, this::showVisitedMarketing);
        this.sharedViewModel.getRefreshState().observe(this, this::onDismissGuideInverse);
    }

    /**
     * EventBus registration is undone in onDestroyView. Both header badges are loaded from the
     * local notification table here.
     */
    @Override
    public void initListener() {
        EventBusUtil.register(this);
        chatsAdapter.setOnItemClickListener(this::onItemClick);
        chatsAdapter.setOnItemLongClickListener(this::onItemLongClick);

        loadSystemNotifyBadge();
        loadSeeMeBadge();
    }


    /**
     * The query runs inside map, so any exception, a failed JSON parse included, reaches onError
     * and hides the row. With no matching notification the row is hidden only if not already
     * visible, keeping an earlier result.
     */
    public void loadSystemNotifyBadge() {
        DaoSession daoSession = ((MyApplication) Utils.getApp()).getDaoSession();
        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao())
                    .map(dao -> queryPushNotificationsAlt(dao))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<NotificationHolder>() {
                        @Override
                        public void onError(Throwable e) {
                            showEmptySystemNotify();
                        }

                        @Override
                        public void onNext(NotificationHolder holder) {
                            NotificationBean nb = holder.getNotification();
                            int badge = holder.getBadgeCount();
                            if (nb != null) {
                                updateSystemSection(nb, badge);
                                setSystemBadge(badge);
                            } else if (systemNotifyContainer.getVisibility() != View.VISIBLE) {
                                showEmptySystemNotify();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            showEmptySystemNotify();
        }
    }

    /**
     * unreadCount comes from loadSystemNotifyBadge. The row is hidden only when the content does
     * not parse and the count is not positive. Type 0 and unknown types show
     * the message body; types 1, 2 and 30 show the title.
     */
    public void updateSystemSection(NotificationBean bean, int unreadCount) {
        String content = bean.getContent();
        PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);

        if (pushContent == null && unreadCount <= 0) {
            showEmptySystemNotify();
            return;
        }
        systemNotifyContainer.setVisibility(View.VISIBLE);

        String dateStr = TimeUtil.getChatTimeShowString(bean.getTime(), true);
        systemDateView.setText(dateStr);

        String text = pushContent == null ? null : pushContent.getMessageBody();
        String[] type = getResources().getStringArray(R.array.SystemNotifyTypeEnum);

        String nickname = pushContent == null ? null : pushContent.getNickName();
        String typeStr = pushContent == null ? null : pushContent.getType();
        String title = pushContent == null ? null : pushContent.getTitle();
        StringBuilder currentText = new StringBuilder();

        if (TextUtils.equals(type[0], typeStr)) {
            currentText.append(text);
        } else if (TextUtils.equals(type[1], typeStr) || TextUtils.equals(type[30], typeStr)) {
            currentText.append(title);
        } else if (TextUtils.equals(type[2], typeStr)) {
            currentText.append(title);
            if (!bean.isMarkRead()) {
                onUnreadVisitNotice();
            }
        } else {
            currentText.append(text);
        }

        systemMsgView.setText(currentText);
        // updateEmptyView never removes the empty view, so its children are cleared once an entry
        // is shown.
        if (chatsAdapter.getEmptyViewCount() > 0) {
            View emptyView = chatsAdapter.getEmptyView();
            if (emptyView instanceof ViewGroup) {
                ((ViewGroup) emptyView).removeAllViews();
                chatsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Uses queryPushNotifications, the side covering types 1, 2 and 30.
     */
    public void loadSeeMeBadge() {
        DaoSession daoSession = ((MyApplication) Utils.getApp()).getDaoSession();
        if (daoSession != null) {
            Observable.just(daoSession.getNotificationBeanDao())
                    .map(dao -> queryPushNotifications(dao))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<NotificationHolder>() {
                        @Override
                        public void onError(Throwable e) {
                            showEmptySeeMeState();
                        }

                        @Override
                        public void onNext(NotificationHolder holder) {
                            NotificationBean nb = holder.getNotification();
                            int badge = holder.getBadgeCount();
                            if (nb != null) {
                                updateSeeMeSection(nb, badge);
                                setSeeMeBadge(badge);
                            } else if (seeMeContainer.getVisibility() != View.VISIBLE) {
                                showEmptySeeMeState();
                            }
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            showEmptySeeMeState();
        }
    }



    /**
     * unreadCount comes from loadSeeMeBadge. With parsed content the row text is its title;
     * without it, the text comes from the type and nickname.
     */
    public void updateSeeMeSection(NotificationBean bean, int unreadCount) {
        String content = bean.getContent();
        PushContentBean pushContent = GsonHelper.getInstance().fromJson(content, PushContentBean.class);

        if (pushContent == null && unreadCount <= 0) {
            showEmptySeeMeState();
            return;
        }
        seeMeContainer.setVisibility(View.VISIBLE);

        String dateStr = TimeUtil.getChatTimeShowString(bean.getTime(), true);
        seeMeDateView.setText(dateStr);

        String text = pushContent == null ? null : pushContent.getMessageBody();
        String[] type = getResources().getStringArray(R.array.SystemNotifyTypeEnum);

        String nickname = pushContent == null ? null : pushContent.getNickName();
        String typeStr = pushContent == null ? null : pushContent.getType();
        String title = pushContent == null ? null : pushContent.getTitle();
        StringBuilder currentText = new StringBuilder();

        if (pushContent != null) {
            seeMeMsgView.setText(pushContent.getTitle());
        } else {
            // Without the visit right the nickname is cut to its first character plus "****", e.g.
            // "Alice" becomes "A****"; an empty one becomes "".
            boolean hasVisitedRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
            if (!hasVisitedRight) {
                if (!TextUtils.isEmpty(nickname)) {
                    nickname = nickname.substring(0, 1) + "****";
                } else {
                    nickname = "";
                }
            }
            if (TextUtils.equals(type[0], typeStr)) {
                currentText.append(text);
            } else if (TextUtils.equals(type[1], typeStr)) {
                currentText.append(nickname).append("  ").append(getString(R.string.like_your_homepage));
            } else if (TextUtils.equals(type[30], typeStr)) {
                currentText.append(nickname).append("  ").append(getString(R.string.like_your_dynamic));
            } else if (TextUtils.equals(type[2], typeStr)) {
                currentText.append(nickname).append("  ").append(getString(R.string.seen_you_homepage));
                if (!bean.isMarkRead()) {
                    onUnreadVisitNotice();
                }
            }
            seeMeMsgView.setText(currentText.toString());
        }

        if (chatsAdapter.getEmptyViewCount() > 0) {
            View emptyView = chatsAdapter.getEmptyView();
            if (emptyView instanceof ViewGroup) {
                ((ViewGroup) emptyView).removeAllViews();
                chatsAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Queries at once with isInit false, so RecentQueryCallback hides the main user head after
     * loading.
     */
    @Override
    public void lazyLoad() {
        Log.e("recent", "进入页面==" + System.currentTimeMillis());
        requestMessages(false);
        LogUtil.e("TAGG","onlazyload.= true");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("recent", "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("recent", "onResume==  " + visibleToUser);
    }

    /**
     * Entering the page hides the user head that new messages show on the main activity.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        Log.e("recent", "进入页面==" + System.currentTimeMillis());
        LogUtil.e("TAGG","Recentchatsfragment + onlazyresume");
        if(getActivity() instanceof MainActivity){
            MainActivity activity = (MainActivity)getActivity();
            activity.showUserHead(false,null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visible only when both the hint and isVisible agree; losing visibility closes the chat
        // guide.
        visibleToUser = isVisibleToUser && isVisible();
        Log.e("recent", "isVisiable==  " + visibleToUser);
        if (!visibleToUser && chatGuidePop != null) {
            chatGuidePop.dismiss();
        }
    }

    public void subscribeMixPushSystemBadge() {
        CustomNotificationHelper.countUnreadNotifications(new ResultObserver<Integer>() {
            @Override
            public void onNext(Integer count) {
                // A null count becomes 0; errors leave the badge as it is.
                setSystemBadge(count != null ? count : 0);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    public void subscribeMixPushBadge() {
        CustomNotificationHelper.countUnreadByTypeAsync(new ResultObserver<Integer>() {
            @Override
            public void onNext(Integer count) {
                // A null count becomes 0; errors leave the badge as it is.
                setSeeMeBadge(count != null ? count : 0);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Runs only after the first successful load and when isSexFirst holds; a null list, or an
     * empty one while visible, waits for the quick-match event before the guide can show.
     */
    public void showGuideIfNeeded(List<RecentContact> list) {
        if (contactsLoaded && MyApplication.isSexFirst()) {
            if (list == null || (list.size() == 0 && this.visibleToUser)) {
                this.sharedViewModel.getQuickMatchEvent().observe(this, bean -> showChatGuide(list,bean));
            }
        }
    }


    @Override public void onDestroy() {
        super.onDestroy();
        // Observers stay registered until here, after the view is gone.
        registerObservers(false);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Stops pending delayed queries and the banner animations, and detaches the adapter
        // observer along with the view.
        EventBusUtil.unregister(this);
        if (chatsAdapter != null && adapterObserver != null) {
            chatsAdapter.unregisterAdapterDataObserver(adapterObserver);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (systemFlipper != null) {
            systemFlipper.stopFlipping();
        }
        if (ravSemImages != null) {
            ravSemImages.stop();
        }
        if (flyHeart != null) {
            flyHeart.stopFlying();
        }
    }


    public void setSeeMeFragment(SeeMeChatsFragment fragment) {
        this.seeMeFragment = fragment;
    }

    public void setBadgeCallback(BadgeCountListener callback) {
        this.badgeCallback = callback;
        if (callback instanceof ChatFragmentMvvm) {
            ChatFragmentMvvm.viewModelOf((ChatFragmentMvvm) callback).recentChatsFragment.setValue(this);
        }
    }

    /**
     * Every adapter change passes the current number of rows, header excluded, as the total.
     */
    public class ChatsAdapterObserver extends RecyclerView.AdapterDataObserver {
        private void updateBadgeCount() {
            systemNotifyContainer.getVisibility();
            int total = chatsAdapter.getData().size();
            if (badgeCallback != null) {
                badgeCallback.setTotalCount(total);
            }
        }

        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public void onChanged() {
            updateBadgeCount();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateBadgeCount();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateBadgeCount();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            updateBadgeCount();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            updateBadgeCount();
        }

        @Override // androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
        public void onItemRangeChanged(int positionStart, int itemCount) {
            updateBadgeCount();
        }
    }

    // 置顶会话在前，其余按时间倒序
    private static int compareRecentContacts(RecentContact o1, RecentContact o2) {
        // Bit 1 of the tag marks a sticky session. Example: tag 1 at time 100 sorts before tag 0
        // at time 500; two tag-0 sessions at 500 and 100 keep 500 first.
        if ((o1.getTag() & 1) - (1 & o2.getTag()) != 0) {
            return ((o1.getTag() & 1) - (1 & o2.getTag())) > 0 ? -1 : 1;
        }
        // The long difference is reduced to its sign rather than cast to int, which could flip for
        // gaps beyond the int range.
        long time = o1.getTime() - o2.getTime();
        return time == 0 ? 0 : (time > 0 ? -1 : 1);
    }

    // 对消息列表重新排序
    private void sortRecentContacts(List<RecentContact> list) {
        // Sorts in place; an empty list is left alone.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, recentContactComparator);
    }


    /**
     * Only logs; no status change alters the list.
     */
    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
                Log.e("userstatus", "kick out desc: " + code.getDesc() + " code==" + code);
            } else {
                Log.e("userstatus", "kick out desc: " + code.getDesc() + " code==" + code);
                if (code == StatusCode.NET_BROKEN || code == StatusCode.UNLOGIN || code == StatusCode.CONNECTING || code == StatusCode.LOGINING) {
                }
            }
        }
    };

    /**
     * Cleared only after the history query returns at least one message, so an empty result
     * retries on the next incoming batch.
     */
    public boolean firstMessageRead = true;

    public Observer<List<IMMessage>> messageObserver = new Observer<List<IMMessage>>() {


        @Override
        public void onEvent(List<IMMessage> list) {
            // Only the first message of each batch is handled; an empty batch is ignored.
            if (list.isEmpty()) {
                return;
            }
             if(chatGuidePop!=null){
                 chatGuidePop.dismiss();
             }
            IMMessage imMessage = list.get(0);
            // An incoming message from a sender with an extra refetches extras once.
            if (imMessage.getDirect().equals(MsgDirectionEnum.In)) {
                List<MessageExtraBean.ExtrasBean> extras = chatsAdapter.getExtras();
                if (extras != null && !extras.isEmpty()) {
                    for (MessageExtraBean.ExtrasBean ex : extras) {
                        if (ex.getAccountId().equals(imMessage.getFromAccount())) {
                            loadExtras(chatsAdapter);
                            break;
                        }
                    }
                }
            }
            if(firstMessageRead){
                // Queries up to 10 messages in the older direction from this one and marks the
                // outgoing ones read locally.
                NIMClient.getService(MsgService.class).queryMessageListExTime(imMessage,0L,QueryDirectionEnum.QUERY_OLD,10).setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> imMessages) {
                        for(int i=0;i<imMessages.size();i++){
                            if(imMessages.get(i).getDirect()== MsgDirectionEnum.Out){
                                imMessages.get(i).setStatus(MsgStatusEnum.read);
                                NIMClient.getService(MsgService.class).updateIMMessageStatus(imMessages.get(i));
                            }
                            firstMessageRead = false;
                        }
                    }

                    @Override
                    public void onFailed(int code) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            }
            boolean clubShowing = ClubPopupWindowNew.isClubPopupShowing();
            Log.e("TAGG","msg=="+imMessage+"payload"+imMessage.getPushPayload());
            boolean shockShowing = ShockPop.hasShockPopShowing();
            boolean strongPopupShowing = WechatStrongPop.isAnyShowing();

            // 如果不在聊天窗口，弹出消息提醒
            if (!WebSchemeHandler.isTopActivity(getActivity(), "NimP2PMessageActivity")) {
                // Outside the chat screen the order is fixed: strong WeChat card, shock popup,
                // silent tip and alert types, then reply or message popups.
                if (imMessage.getDirect() == MsgDirectionEnum.In) {
                    MsgAttachment attachment = imMessage.getAttachment();
                    Map<String, Object> pushPayload = imMessage.getPushPayload();
                    if(pushPayload!=null){
                        String avatarGif = (String) pushPayload.get("avatarGif");
                        if(getActivity() instanceof MainActivity){
                            ((MainActivity)getActivity()).showUserHead(true,avatarGif);
                        }
                    }
                    Map<String, Object> remoteExtension = imMessage.getRemoteExtension();
                    if (remoteExtension != null) {
                        // A bomb message reloads rows and extras before any popup decision.
                        if (remoteExtension.get("bombType")!=null){
                            updateRecentList(true, true);
                        }
                    }
                    if (attachment instanceof SendWeChatAttachment) {
                        SendWeChatAttachment wechatAttachment = (SendWeChatAttachment) attachment;
                        if (!TextUtils.isEmpty(wechatAttachment.getShowType()) && wechatAttachment.getShowType().equals("2")) {
                            new WechatStrongPop(getActivity(), imMessage).showPopupWindow();

                            return;
                        }
                    }

                    // A shock message always returns here; a new ShockPop opens only when none is
                    // showing.
                    if (attachment instanceof ShockAttachment) {
                        ShockAttachment shockAttachment = (ShockAttachment) attachment;
                        String popBtnName = shockAttachment.getPopBtnName();
                        String avatarGif = shockAttachment.getAvatarGif();
                        String popText = shockAttachment.getPopText();
                        String realPersonAuthStatus = shockAttachment.getRealPersonAuthStatus();
                        String accountId = shockAttachment.getAccountId();
                        String msgTopUserFrom = shockAttachment.getMsgTopUserFrom();
                        ShockPopBean shockPopBean = new ShockPopBean();
                        shockPopBean.setAccountId(accountId);
                        shockPopBean.setAvatarGif(avatarGif);
                        shockPopBean.setPopText(popText);
                        shockPopBean.setMsgTopUserFrom(msgTopUserFrom);
                        shockPopBean.setGoddessFlag(shockAttachment.isGoddessFlag());
                        shockPopBean.setPopBtnName(popBtnName);
                        if (!TextUtils.isEmpty(shockAttachment.getVipLevel())) {
                            shockPopBean.setVipLevel(shockAttachment.getVipLevel());
                        }
                        shockPopBean.setRealPersonAuthStatus(realPersonAuthStatus);
                        if (!shockShowing) {
                            Activity topActivity = ActivityStack.getInstance().currentActivity();
                            new ShockPop(topActivity, shockPopBean).showPopupWindow();
                        }
                        return;
                    }

                    if(attachment instanceof TipsAttachment){

                        return;
                    }

                    if(attachment instanceof WxAlertAttachment){

                        return;
                    }

                    // No further popup while a shock or strong WeChat popup is open.
                    if (shockShowing) {
                        return;
                    }

                    if(strongPopupShowing){
                        return;
                    }

                    // 收到前 2 条消息时，弹出回复弹窗
                    int count = PreferenceHelper.getInstance().getInt("message_count", 0);
                    // The count persists in preferences across launches and keeps growing past 2,
                    // so only the first two qualifying messages ever get this path.
                    int nextCount = count + 1;
                    PreferenceHelper.getInstance().put("message_count", nextCount);
                    if (nextCount <= 2) {

                        // While the club popup is showing, the plain message popup is used instead
                        // of the reply popup.
                        if(!clubShowing){
                            if(nextCount==1){
                                popAccountId = imMessage.getFromAccount();
                            } else if(nextCount==2){
                                popAccountIdSecond = imMessage.getFromAccount();
                            }
                            Map<String, Object> pushPayload1 = imMessage.getPushPayload();
                            if(pushPayload1!=null){
                                String avatar = (String) pushPayload1.get("avatarGif");
                                String sex = (String) pushPayload.get("sex");
                                // The reply popup is shown from the image target's callback once
                                // the avatar has loaded.
                                ImageLoader.with(getActivity()).load(avatar).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // The second popup is skipped when the same account sent
                                        // both messages.
                                        if(nextCount==2&&popAccountIdSecond.equals(popAccountId)){
                                            return;
                                        }
                                        if ("MALE".equals(sex)) {
                                            new ReplayPopup(getActivity()).show("MALE",imMessage);
                                        } else {
                                            new ReplayPopup(getActivity()).show("FEMALE",imMessage);
                                        }
                                    }
                                });
                            }

                            return;
                        }
                        Activity topActivity = ActivityStack.getInstance().currentActivity();
                        MessagePopup popup = new MessagePopup(topActivity);
                        popup.showMessage(imMessage);
                        // Posting with 0 ms defers the popup until the current event has finished.
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popup.showPopupWindow();
                            }
                        }, 0L);
                        return;
                    } else {
                        if (remoteExtension != null) {
                            if (remoteExtension.get("bombType")!= null){
                                int bombType = 1;
                                int actionType = 1;
                                Object bombTypeValue = remoteExtension.get("bombType");
                                Object actionTypeValue;
                                if ((actionTypeValue = remoteExtension.get("actionTypeBomb")) != null&&actionTypeValue instanceof Integer) {
                                    actionType  = (Integer) actionTypeValue;
                                }
                                if(bombTypeValue instanceof Integer){
                                    bombType = (Integer) bombTypeValue;
                                }
                                MessageBoomReplayPopup replayPopup;
                                // Odd bomb types use the sent texts, even ones the replied texts;
                                // a missing or non-integer bombType counts as 1 and actionTypeBomb
                                // defaults to 1. Without a push payload no popup is shown.
                                if (bombType % 2 == 1) {
                                    replayPopup = new MessageBoomReplayPopup(getActivity());
                                    if (pushPayload == null) {
                                        return;
                                    }
                                    String sex = (String) pushPayload.get("sex");
                                    if ("FEMALE".equals(sex)) {
                                        replayPopup.setData(getString(R.string.she_sent_you_message_bomb), imMessage, bombType, actionType);

                                    } else {
                                        replayPopup.setData(getString(R.string.he_sent_you_message_bomb), imMessage, bombType, actionType);
                                    }
                                    replayPopup.showPopupWindow();
                                } else if (bombType % 2 == 0) {
                                    replayPopup = new MessageBoomReplayPopup(getActivity());
                                    if (pushPayload == null) {
                                        return;
                                    }
                                    String sex = (String) pushPayload.get("sex");
                                    if ("FEMALE".equals(sex)) {
                                        replayPopup.setData(getString(R.string.she_replay_your_message_bomb), imMessage, bombType, actionType);

                                    } else {
                                        replayPopup.setData(getString(R.string.he_replay_your_message_bomb), imMessage, bombType, actionType);
                                    }
                                    replayPopup.showPopupWindow();
                                }

                                return;
                            }
                        }

                    }
                    // Other incoming messages show the plain popup after 500 ms.
                    Activity topActivity = ActivityStack.getInstance().currentActivity();
                    MessagePopup popup = new MessagePopup(topActivity);
                    popup.showMessage(imMessage);
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            popup.showPopupWindow();
                        }
                    }, 500L);
                } else {
                    return;
                }
            } else {
                // Inside the chat screen only the club popup case shows a message popup; strong
                // WeChat, shock, tip and alert messages show nothing.
                if (imMessage.getDirect() == MsgDirectionEnum.In) {
                    MsgAttachment attachment = imMessage.getAttachment();
                    if (attachment instanceof SendWeChatAttachment) {
                        SendWeChatAttachment wechatAttachment = (SendWeChatAttachment) attachment;
                        if (!TextUtils.isEmpty(wechatAttachment.getShowType()) && wechatAttachment.getShowType().equals("2")) {
                            return;
                        }
                    }

                    if(attachment instanceof ShockAttachment || attachment instanceof TipsAttachment
                            || attachment instanceof WxAlertAttachment){
                        return;
                    }

                    if (clubShowing) {
                        Activity topActivity = ActivityStack.getInstance().currentActivity();
                        MessagePopup popup = new MessagePopup(topActivity);
                        popup.showMessage(imMessage);
                        mRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popup.showPopupWindow();
                            }
                        }, 500L);
                    }
                }

            }
        }
    };


    public Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> list) {
            // Each changed session replaces the one with the same contact id and session type, or
            // is appended; the sort in updateRecentList restores order. A known session with no
            // unread hides the main user head.
            for (RecentContact recent : list) {
                int index = -1;
                for (int i = 0; i < recentContacts.size(); i++) {
                    RecentContact c = recentContacts.get(i);
                    if (recent.getContactId().equals(c.getContactId()) && recent.getSessionType() == c.getSessionType()) {
                        index = i;
                        if((getActivity() instanceof MainActivity)){
                            if(recent.getUnreadCount()==0){
                                ((MainActivity)getActivity()).showUserHead(false,null);
                            }
                        }
                        break;
                    }
                }
                if (index >= 0) {
                    recentContacts.remove(index);
                }

                recentContacts.add(recent);
                // A known session reuses the cached extras and a new one refetches them. This runs
                // once per changed session, so a batch of n changes triggers n list updates.
                if (index >= 0) {
                    updateRecentList(true, false);
                } else {
                    updateRecentList(true, true);
                }
            }
        }
    };
    public Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Updates the status on the cached session only; no redraw is requested here.
            int index = getItemIndex(message.getUuid());
            if (index >= 0 && index < recentContacts.size()) {
                RecentContact contact = recentContacts.get(index);
                contact.setMsgStatus(message.getStatus());
            }
        }
    };
    public Observer<RecentContact> recentDeletedObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            // A null event is treated as every session deleted.
            if (recentContact != null) {
                for (RecentContact c : recentContacts) {
                    if(TextUtils.equals(c.getContactId(),recentContact.getContactId())&&c.getSessionType()==recentContact.getSessionType()){
                        // Returning right after remove ends the loop, so removing during the
                        // for-each does not throw.
                        recentContacts.remove(c);
                        visitedContacts.remove(c);
                        chatsAdapter.notifyDataSetChanged();
                        updateEmptyView();
                        return;
                    }
                }
            } else {
                recentContacts.clear();
                refreshMessages(true);
            }
        }
    };
}
