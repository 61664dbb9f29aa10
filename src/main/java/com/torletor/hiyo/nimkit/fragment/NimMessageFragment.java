/*
 * Runs a one-to-one chat screen on the NIM SDK: a message list with a profile header, an input
 * panel, and promotional strips. Every user send goes through a getCheckMsg request first, and
 * handleSendCheckResult either passes the message to sendMessageWithCheck or opens the popup that
 * matches the returned code. initView must run before onActivityCreated, because parseIntent hands
 * its rootView and llHeaderView to the list and input panels it builds. Incoming messages go
 * through incomingMessageObserver, and the lifecycle callbacks keep the SDK's chatting account and
 * observer registrations in step with the screen.
 */
package com.torletor.hiyo.nimkit.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;

import butterknife.BindView;

import callback.GiftSelectCallback;

import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.listener.CustomPushContentProvider;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.ModuleProxy;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.mvp.BaseFragment;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.AntiSpamBean;
import com.torletor.hiyo.model.CheckMsgResBean;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.GiftVoBean;
import com.torletor.hiyo.model.MsgLockPopBean;
import com.torletor.hiyo.model.MsgUserTopBean;
import com.torletor.hiyo.nimkit.actions.NimImageAction;
import com.torletor.hiyo.nimkit.actions.NimLocationAction;
import com.torletor.hiyo.nimkit.actions.NimPhotoAction;
import com.torletor.hiyo.nimkit.actions.ShockAction;
import com.torletor.hiyo.nimkit.actions.SnapChatAction;
import com.torletor.hiyo.nimkit.actions.VideoAuthAction;
import com.torletor.hiyo.nimkit.actions.SendGiftAction;
import com.torletor.hiyo.nimkit.actions.SendWeChatAction;
import com.torletor.hiyo.nimkit.actions.WxRequestAction;
import com.torletor.hiyo.nimkit.actions.CheckWxAction;
import com.torletor.hiyo.ui.vip.popup.GiftPopupNew;
import androidx.appcompat.app.AppCompatActivity;
import com.torletor.hiyo.nimkit.activity.NimP2PMessageActivity;
import com.torletor.hiyo.nimkit.adapter.ImageTopAdapter;
import com.torletor.hiyo.nimkit.adapter.QuickMessageAdapter;
import com.torletor.hiyo.nimkit.extension.InputPanel;
import com.torletor.hiyo.nimkit.extension.MessageMomentAttachment;
import com.torletor.hiyo.nimkit.extension.TipsAttachment;
import com.torletor.hiyo.nimkit.extension.WalletAttachment;
import com.torletor.hiyo.nimkit.extension.WxAlertAttachment;
import com.torletor.hiyo.nimkit.message.CustomMessageListPanelEx;
import com.torletor.hiyo.ui.mine.activity.CustomFaceLivenessActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.BuyChatTimesPopup;
import com.torletor.hiyo.ui.vip.popup.BuyCoinByBCPopup;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.ChatLeftTimesPopup;
import com.torletor.hiyo.ui.vip.popup.ConsumeCoinByPGPopup;
import com.torletor.hiyo.ui.vip.popup.RestrainChatPopup;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.RoundAngleImageFourView;
import com.torletor.hiyo.widget.SpacesItemDecoration;
import com.torletor.hiyo.widget.popup.ChatLockPopup;
import com.torletor.hiyo.widget.popup.ImageAuditFailPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import image.ImageLoader;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import observer.ResultObserver;

import okhttp3.RequestBody;

import pager.ActionPagerHelper;

import util.PreferenceHelper;

import app.common.VideoAuthTipHelper;

import toast.ToastUtils;

import util.GsonHelper;
import util.ImageSizeUtil;
import loading.LoadingHelper;
import util.PermissionUtils;
import util.SpanBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import util.Logger;
import util.PreferenceHelper;
import util.StringUtils;

import io.reactivex.schedulers.Schedulers;

/**
 * 聊天界面
 */
public class NimMessageFragment extends BaseFragment implements ModuleProxy, GiftSelectCallback<GiftVoBean> {
    // fragment tag
    public static final String MESSAGE_ACTIVITY_TAG = "MessageActivity";
    @BindView(R.id.quickAction)
    public ConstraintLayout actionContian; // 底部功能面板
    @BindView(R.id.action2)
    public ImageView ivAction2; // 图片
    @BindView(R.id.action3)
    public ImageView ivAction3;
    @BindView(R.id.action4)
    public ImageView ivAction4; // 位置
    @BindView(R.id.iv_nim_p2p_vip_retain_img)
    public ImageView ivRetainImg; // 运营位图片
    @BindView(R.id.stub_nim_fg_p2p_vip_hint)
    public ViewStub stubVipHint;
    @BindView(R.id.rlv_nim_fg_p2p_quick_message)
    public RecyclerView rlQuickMessage;
    @BindView(R.id.tv_nim_fg_p2p_quick_message_title)
    public TextView tvQuickMessageTitle;
    @BindView(R.id.messageListView)
    public RecyclerView rlvMsgList;
    @BindView(R.id.stub_nim_fg_p2p_gift_anim)
    public ViewStub viewStub;
    @BindView(R.id.editTextMessage)
    public EditText editText;
    @BindView(R.id.message_activity_list_view_container)
    public ConstraintLayout viewContainer;
    @BindView(R.id.messageActivityLayout)
    public View viewParent;
    /**
     * Inflated by initHeaderView and handed to CustomMessageListPanelEx in parseIntent. Every
     * header field below is looked up inside this view, so they stay null until initHeaderView has
     * run.
     */
    public LinearLayout llHeaderView; // header 容器
    public LinearLayout ll_act_nim_p2p_real_auth_container; // 真人认证容器
    private RoundAngleImageFourView iv_act_nim_p2p_positive; // 真人认证四角图
    public ImageView iv_act_nim_p2p_real_auth_sign; // 真人认证标识
    public TextView tv_act_nim_p2p_real_auth_desc; // 真人认证描述
    public ConstraintLayout ctl_act_nim_p2p_top_container;
    public RecyclerView rlvGallery; // 头像相册
    public TextView tvDataMore; // 更多资料
    public View viewFriendSayBg; // 个性签名背景
    public TextView tvFriendSay; // 个性签名标题
    public TextView tvFriendSayContent; // 个性签名内容
    private TextView tvAge;
    private ConstraintLayout ctlVipGuide; // vip引导
    private TextView tvVipGuide; // vip引导标题
    private CircleImageView ivVipGuide; // vip引导头像
    private TextView tvVipGuideContent; // vip引导内容
    private TextView tvVipButton; // vip引导按钮
    private ConstraintLayout ct_act_nim_p2p_notification; // 通知栏
    private TextView tv_act_nim_p2p_notification_title; // 通知栏标题
    private ConstraintLayout ct_act_nim_p2p_notification_big; // 通知栏
    private TextView tv_act_nim_p2p_notification_title_big; // 通知栏标题
    private ImageView iv_act_nim_p2p_notification_close; // 通知栏
    private ConstraintLayout ctl_act_nim_p2p_opening; // 心动开场白
    private View view_act_nim_p2p_opening_half; // 半圆背景
    private ImageView iv_act_nim_p2p_opening_lab; // 开场白标签
    private CircleImageView iv_act_nim_p2p_opening_mine; // 自己头像
    private CircleImageView iv_act_nim_p2p_opening_other; // 对方头像
    private ImageView iv_act_nim_p2p_opening_icon; // 心动开场白类型
    private LinearLayout ll_act_nim_p2p_opening_container;
    public InputPanel inputPanel; // 底部CHAT栏
    /**
     * Built once in parseIntent and only given a new Container on later calls. Most handlers in
     * this class dereference it without a null check, so they must not fire before
     * onActivityCreated.
     */
    public CustomMessageListPanelEx messageListPanel; // 消息列表控件
    public SpacesItemDecoration spacesItemDecoration;
    // 系统相关
    public Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(code.getDesc());
            if (code.wontAutoLogin()) {
                MyApplication.loginNim(PreferenceHelper.getInstance().getString("init_app_key"));
                ToastUtils.showToast("Please check your network connection and try again");
            }
        }
    };
    /**
     * Registered through registerObservers(true) in parseIntent and removed in onDestroy. Each
     * batch is appended to the list, may trigger a custom notification to the peer, may start a
     * read-marking query, and then refreshes the notification bars.
     */
    public Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages.isEmpty()) {
                return;
            }
            // Only the first message of the batch decides the tips check and the direction check
            // below, even though the whole batch is appended.
            IMMessage msg = messages.get(0);
            LogUtil.e("incomingMessageObserver", msg.getContent());
            messageListPanel.addMessages(filterMessages(messages));
            // A tips attachment neither scrolls the list nor notifies the peer. Any other first
            // message scrolls to the end and sends targetAccount a custom notification whose
            // content is {"type":"IN_MSG_DETAIL"}. Push and unread counting are off for it, and it
            // is not limited to online receivers.
            if (!(msg.getAttachment() instanceof TipsAttachment)) {
                messageListPanel.scrollToBottom();
                CustomNotification notification = new CustomNotification();
                notification.setSessionId(targetAccount);
                notification.setSessionType(sessionType);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "IN_MSG_DETAIL");
                notification.setContent(jsonObject.toString());
                notification.setSendToOnlineUserOnly(false);
                CustomNotificationConfig config = new CustomNotificationConfig();
                config.enablePush = false; // 不推送
                config.enableUnreadCount = false; // 没有未读数
                notification.setConfig(config);
                NIMClient.getService(MsgService.class).sendCustomNotification(notification);
            }
            // needHistoryQuery stays true until queryAndMarkRead finds an outgoing message. Until
            // then, each incoming batch whose first message is inbound starts another query.
            if (needHistoryQuery && msg.getDirect() == MsgDirectionEnum.In) {
                queryAndMarkRead(msg);
            }
            // 每次更新通知栏
            updateNotificationBars();
        }
    };
    /**
     * Registered only when the UIKit options set shouldHandleReceipt (see registerObservers). It
     * just asks the list to redraw its receipts and ignores the receipt contents.
     */
    private Observer<List<MessageReceipt>> receiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            messageListPanel.refreshReceipts();
        }
    };
    // 基础数据
    private Container chatContainer;
    /**
     * Created in initListener and detached from rlvMsgList in onDestroyView. Its field initializer
     * reads resources, so it must be built while the fragment is attached.
     */
    private ScrollSlideListener scrollListener;
    private SessionCustomization customization;

    /**
     * Set to true by initData and cleared by checkFirstChatGuide once the input field is found.
     */
    private boolean showChatGuide; // 第一次聊天引导
    /**
     * Holds the list from the latest getActionList call. onActivityResult removes the video auth
     * entry from this same list and then rebuilds the pager from it.
     */
    private List<BaseAction> actions; // 底部action栏

    public String targetAccount; // 发送目标account
    public SessionTypeEnum sessionType; // 聊天的sessionType
    private String fromSource; // 来源
    private String flashChat; // 打招呼内容
    private String quickMessage; // 快捷消息

    String topicContent; // 广场动态打招呼内容
    private GiftVoBean topicGift; // 广场动态 赠送礼物
    private boolean freeGift; // 广场动态礼物是否免费
    DynamicBean topicBean; // 广场动态bean

    /**
     * Filled only in onActivityResult for request 106. While it is empty, checkVideoVerify skips
     * its check.
     */
    private String videoStatus; // 视频认证状态
    /**
     * Reset to 0 in initAntiSpam and raised by every checkVideoVerify call. Only the call that
     * makes it exactly 1 runs the check.
     */
    private int verifyCheckCount; // 视频认证校验标识
    private RxPermissions rxPermissions; // 权限请求
    MsgUserTopBean userTopInfo; // 聊天头部信息
    private SharedViewModel sharedViewModel; // 共享的viewmodel

    private ImageTopAdapter topImageAdapter; // 相册图片适配器
    private TextView tvBottomHint;
    /**
     * Inflated from stubVipHint on the first showVipHint call that has boxes left, and null before
     * that. ScrollSlideListener leaves it alone while it is null or not visible.
     */
    private ConstraintLayout vipHintLayout; // 盲盒提示

    private boolean autoScroll = true;
    /**
     * True until the first outgoing message is marked read in queryAndMarkRead. The first
     * updateReadState call in that loop receives true, and later ones receive false.
     */
    private boolean needHistoryQuery = true;
    private NimImageAction imageAction; // nim图片
    private NimLocationAction locationAction; // 位置
    private SnapChatAction snapChatAction; // 阅后即焚
    private NimPhotoAction photoAction;
    private ShockAction shockAction; // 震动
    private View rootView; // 根视图

    // 反垃圾相关
    private List<String> antiSpamList;

    /**
     * 消息过滤
     */
    private List<IMMessage> filterMessages(List<IMMessage> msgs) {
        // needFilter is false when initAntiSpam stored no word list. Whatever the scan below
        // finds, the returned list holds every message of msgs in the original order.
        final boolean needFilter = antiSpamList != null && !antiSpamList.isEmpty();
        final List<IMMessage> temp = new ArrayList<>();
        for (IMMessage msg : msgs) {
            temp.add(msg);
            final String key = msg.getFromAccount();
            final boolean isReceived = messageListPanel.isFilterable(msg);
            final String accountId = MyApplication.getAccountId();
            final boolean isOwner = TextUtils.equals(key, accountId);

            final boolean isTextMsg = msg.getMsgType() == MsgTypeEnum.text;
            final boolean isCustomMsg = msg.getMsgType() == MsgTypeEnum.custom;
            final boolean isWallet = isCustomMsg && msg.getAttachment() instanceof WalletAttachment;
            if (isReceived && needFilter && isTextMsg) {
                final String content = msg.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // 先遍历是否存在违规词
                    for (String need : antiSpamList) {
                        if (content.contains(need)) {
                            // 聊天内容存在违规内容
                            break;
                        }
                    }
                }
            }
        }
        Log.d("TAGK", "Temp.size=" + temp.size());
        return temp;
    }

    // 获取消息
    private void queryAndMarkRead(IMMessage msg) {
        // Fetches up to 10 messages older than msg, with toTime 0. Each outgoing one gets
        // MsgStatusEnum.read, is saved through updateIMMessageStatus and triggers updateReadState.
        // Example: with outgoing messages at indexes 2, 5 and 7, the first call passes true and
        // the next two pass false, because needHistoryQuery is cleared after the first. Failures
        // and exceptions are ignored, and needHistoryQuery keeps its value.
        NIMClient.getService(MsgService.class).queryMessageListExTime(msg, 0, QueryDirectionEnum.QUERY_OLD, 10).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> param) {
                    // 只遍历前10条消息
                    for (int i = 0; i < param.size(); i++) {
                        if (param.get(i).getDirect() == MsgDirectionEnum.Out) {
                            // 设置消息为已读
                            IMMessage message = param.get(i);
                            message.setStatus(MsgStatusEnum.read);
                            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                            messageListPanel.updateReadState(needHistoryQuery);
                            needHistoryQuery = false;
                        }
                    }
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * Runs once for each message handed to the SDK from this class. Example: on the first send
     * after initAntiSpam the counter becomes 1 and the status is checked, while the second and
     * third sends make it 2 and 3 and skip the check. If videoStatus was still empty on that first
     * send, no later send checks it either.
     */
    void checkVideoVerify() {
        verifyCheckCount++;
        if (verifyCheckCount == 1 && !TextUtils.isEmpty(videoStatus)) { // 检查
            final String[] videoStatusArray = getResources().getStringArray(R.array.VideoVerifyStatus);
            // The contact tip is added only when the status equals entry 0 or entry 3 of
            // R.array.VideoVerifyStatus.
            if (TextUtils.equals(videoStatusArray[0], videoStatus) || TextUtils.equals(videoStatusArray[3], videoStatus)) {
                VideoAuthTipHelper.tryAddContactTip(targetAccount);
            }
        }
    }

    /**
     * Routes the getCheckMsg result. Code 100 sends the message, and every other code shows
     * buttonSendMessage again before its own branch runs. Codes below 0 show a toast, 105,
     * 114/115, 214/215, 211, 212, 227 and 219 open popups, and all other codes go to
     * ExceptionUtils.serviceException.
     */
    private void handleSendCheckResult(IMMessage message, int code, String msg, CheckMsgResBean checkMsgResBean) {
        if (code == 100) {
            // Before sending, the newest message in the list decides whether the outgoing message
            // carries a bomb extension. An empty or null list skips this step and sends the
            // message unchanged.
            final List<IMMessage> messageList = messageListPanel.getMessageList();
            if (messageList != null && messageList.size() != 0) {
                final IMMessage imMessage = messageList.get(messageList.size() - 1);
                final MsgDirectionEnum direct = imMessage.getDirect();
                final Map<String, Object> remoteExtension = imMessage.getRemoteExtension();
                // For an inbound last message the key is bombType, and for an outbound one it is
                // msgTypeForBomb. Both cast the stored values straight to int, so actionTypeBomb
                // must be present whenever the type key is.
                if (direct == MsgDirectionEnum.In) {
                    if (remoteExtension != null && remoteExtension.get("bombType") != null) {
                        final int bombType = (int) remoteExtension.get("bombType");
                        int count = (int) remoteExtension.get("actionTypeBomb");
                        // An odd value is answered with the next even one. Example: bombType 3
                        // with actionTypeBomb 2 gives {bombType: 4, actionTypeBomb: 2} on the new
                        // message. An even value such as 4 leaves the message without this
                        // extension.
                        if (bombType % 2 == 1) {
                            final HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("bombType", bombType + 1);
                            hashMap.put("actionTypeBomb", count);
                            message.setRemoteExtension(hashMap);
                        }
                    }
                } else {
                    if (remoteExtension != null && remoteExtension.get("msgTypeForBomb") != null) {
                        final int msgTypeForBomb = (int) remoteExtension.get("msgTypeForBomb");
                        int count = (int) remoteExtension.get("actionTypeBomb");
                        if (msgTypeForBomb % 2 == 1) {
                            final HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("bombType", msgTypeForBomb + 1);
                            hashMap.put("actionTypeBomb", count);
                            message.setRemoteExtension(hashMap);
                        }
                    }
                }
            }
            // sendMessageWithCheck adds the message to the list before the SDK call, so the
            // notification bars updated next already see a non-empty list.
            sendMessageWithCheck(message, checkMsgResBean);
            updateNotificationBars();
        } else {
            // Negative codes only show the server text. They end without the dismissLoading call
            // at the end of the branch.
            if (code < 0) {
                View rootView = getView();
                if (rootView != null) {
                    View childAt = rootView.findViewById(R.id.buttonSendMessage);
                    if (childAt != null) {
                        childAt.setVisibility(View.VISIBLE);
                    }
                }
                ToastUtils.showToast(msg);
            } else {
                // Shows ImageAuditFailPop with the server message, then falls through to the
                // dismissLoading call at the end of the branch.
                if (code == 105) {
                    View rootView = getView();
                    if (rootView != null) {
                        View childAt = rootView.findViewById(R.id.buttonSendMessage);
                        if (childAt != null) {
                            childAt.setVisibility(View.VISIBLE);
                        }
                    }
                    ImageAuditFailPop imageAuditFailPop = new ImageAuditFailPop(getActivity(), true);
                    imageAuditFailPop.bindAuditInfo(msg, true);
                    imageAuditFailPop.showPopupWindow();
                } else if (code == 114 || code == 115) {
                    View rootView = getView();
                    if (rootView != null) {
                        View childAt = rootView.findViewById(R.id.buttonSendMessage);
                        if (childAt != null) {
                            childAt.setVisibility(View.VISIBLE);
                        }
                    }
                    // The entry of R.array.CoinUseType follows the code: 114 picks entry 1 and 115
                    // picks entry 2.
                    String consumeType = getResources().getStringArray(R.array.CoinUseType)[code == 114 ? 1 : 2];
                    final ConsumeCoinByPGPopup consumeCoinByPGPopup = new ConsumeCoinByPGPopup(getActivity(), consumeType);
                    consumeCoinByPGPopup.showPopupWindow();
                } else if (code == 214 || code == 215) {
                    View rootView = getView();
                    if (rootView != null) {
                        View childAt = rootView.findViewById(R.id.buttonSendMessage);
                        if (childAt != null) {
                            childAt.setVisibility(View.VISIBLE);
                        }
                    }
                    // Same index choice as for 114/115: 214 picks entry 1 and 215 picks entry 2.
                    // Entry 18 of R.array.VipForm is passed as the purchase source.
                    String consumeType = getResources().getStringArray(R.array.CoinUseType)[code == 214 ? 1 : 2];
                    final String[] buyVipFrom = getResources().getStringArray(R.array.VipForm);
                    final BuyVipPopupWindow buyVipPopupWindow = new BuyVipPopupWindow(getActivity(), consumeType, buyVipFrom[18]);
                } else if (code == 211) {
                    View rootView = getView();
                    if (rootView != null) {
                        View childAt = rootView.findViewById(R.id.buttonSendMessage);
                        if (childAt != null) {
                            childAt.setVisibility(View.VISIBLE);
                        }
                    }
                    // The popup is only constructed here. The return skips the dismissLoading call
                    // at the end of the branch.
                    new BuyChatTimesPopup(getActivity());
                    return;
                } else if (code == 212) {
                    View rootView = getView();
                    if (rootView != null) {
                        View childAt = rootView.findViewById(R.id.buttonSendMessage);
                        if (childAt != null) {
                            childAt.setVisibility(View.VISIBLE);
                        }
                    }
                    // ChatLeftTimesPopup gets the list panel, the pending message, the input panel
                    // and the target account.
                    new ChatLeftTimesPopup(getActivity(), messageListPanel, message, inputPanel, targetAccount);
                    return;
                } else if (code == 227) {
                    View rootView = getView();
                    if (rootView != null) {
                        View childAt = rootView.findViewById(R.id.buttonSendMessage);
                        if (childAt != null) {
                            childAt.setVisibility(View.VISIBLE);
                        }
                    }
                    // The popup appears only when the result carries a MsgLockPopBean.
                    // ChatLockCallback gets this fragment, the pending message and the full check
                    // result.
                    final MsgLockPopBean msgLockPop = checkMsgResBean.getMsgLockPop();
                    if (msgLockPop != null) {
                        ChatLockPopup chatLockPopup = new ChatLockPopup(getActivity(), msgLockPop);
                        chatLockPopup.showPopupWindow();
                        chatLockPopup.setListener(new ChatLockCallback(this, message, checkMsgResBean));
                    }
                    return;
                } else if (code == 219) { // 限制聊天弹窗
                    View rootView = getView();
                    if (rootView != null) {
                        View childAt = rootView.findViewById(R.id.buttonSendMessage);
                        if (childAt != null) {
                            childAt.setVisibility(View.VISIBLE);
                        }
                    }
                    // This fragment is passed as the gift callback, so a gift picked in the popup
                    // reaches onGiftSelected and hides the quick message row.
                    final RestrainChatPopup restrainChatPopup = new RestrainChatPopup(getActivity(), targetAccount);
                    restrainChatPopup.setGiftSelectCallback(this);
                    restrainChatPopup.showPopupWindow();
                } else {
                    View rootView = getView();
                    if (rootView != null) {
                        View childAt = rootView.findViewById(R.id.buttonSendMessage);
                        if (childAt != null) {
                            childAt.setVisibility(View.VISIBLE);
                        }
                    }
                    // For codes 101, 401, 102 and 103 the loading dialog is closed, and 103 also
                    // shows its text as a toast. Every code in this branch, listed or not, then
                    // goes to serviceException.
                    if (code == 101 || code == 401 || code == 102 || code == 103) {
                        dismissLoading();
                        if (code == 103) {
                            ToastUtils.showToast(msg);
                        }
                    }
                    ExceptionUtils.serviceException(code, msg);
                    return;
                }
                dismissLoading();
            }
        }


    }

    /**
     * LoadingHelper.dismiss is skipped once the fragment is detached from its activity.
     */
    void dismissLoading() {
        if (getActivity() != null) {
            LoadingHelper.dismiss();
        }
    }

    /**
     * Does nothing when no CustomPushContentProvider is registered. A non-empty push content
     * replaces the message's push text, and a non-null payload gets the sender's nickname, head
     * image and sex before it is attached.
     */
    private void appendPushConfig(IMMessage message) {
        final CustomPushContentProvider pushProvider = NimUIKitImpl.getCustomPushContentProvider();
        if (pushProvider == null) {
            return;
        }
        final String pushContent = pushProvider.getPushContent(message);
        Map<String, Object> payload = pushProvider.getPushPayload(message);
        if (!TextUtils.isEmpty(pushContent)) {
            message.setPushContent(pushContent);
        }
        if (payload != null) {
            payload.put("nickName", UserInfoHelper.getUserName(MyApplication.getAccountId()));
            payload.put("avatarGif", MyApplication.getLoginHead());
            // isSexFirst() true gives "MALE" and false gives "FEMALE".
            payload.put("sex", MyApplication.isSexFirst() ? "MALE" : "FEMALE");
            message.setPushPayload(payload);
        }
    }

    // 文本消息发送后清空输入框并隐藏发送按钮
    void clearInputIfText(IMMessage message) {
        // Only text messages clear the input and hide the send button. Images and custom
        // attachments leave both as they are, and nothing happens once the fragment view is gone.
        if (message.getMsgType() == MsgTypeEnum.text) {
            View fragmentView = getView();
            if (fragmentView != null) {
                EditText input = fragmentView.findViewById(R.id.editTextMessage);
                if (input != null) {
                    input.setText("");
                }
                View sendButton = fragmentView.findViewById(R.id.buttonSendMessage);
                if (sendButton != null) {
                    sendButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called only after the check passed, or directly for the topic messages. The message is added
     * to the list before the SDK call with resend false, so it shows at once. The quick message
     * row is hidden afterwards.
     */
    void sendMessageWithCheck(IMMessage message, final CheckMsgResBean checkMsgResBean) {
        messageListPanel.addMessage(message);
        clearInputIfText(message);
        checkVideoVerify();
        NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == 200) {
                    if (checkMsgResBean != null) {
                        TextUtils.isEmpty(checkMsgResBean.getText());
                    }
                }
            }
        });
        tvQuickMessageTitle.setVisibility(View.GONE);
        rlQuickMessage.setVisibility(View.GONE);
    }

    private void initHeaderView() {
        // The message list's parent is passed only so layout params can be generated. The header
        // is not attached here, because parseIntent hands it to CustomMessageListPanelEx.
        llHeaderView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.nim_chat_p2p_header_view, (ViewGroup) rlvMsgList.getParent(), false);
        // 初始化头部视图
        ll_act_nim_p2p_real_auth_container = llHeaderView.findViewById(R.id.ll_act_nim_p2p_real_auth_container);
        iv_act_nim_p2p_positive = llHeaderView.findViewById(R.id.iv_act_nim_p2p_positive);
        iv_act_nim_p2p_real_auth_sign = llHeaderView.findViewById(R.id.iv_act_nim_p2p_real_auth_sign);
        tv_act_nim_p2p_real_auth_desc = llHeaderView.findViewById(R.id.tv_act_nim_p2p_real_auth_desc);
        ctl_act_nim_p2p_top_container = llHeaderView.findViewById(R.id.ctl_act_nim_p2p_top_container);
        rlvGallery = llHeaderView.findViewById(R.id.rlv_act_nim_p2p_gallery);
        tvDataMore = llHeaderView.findViewById(R.id.tv_act_nim_p2p_data_more);
        viewFriendSayBg = llHeaderView.findViewById(R.id.view_act_nim_p2p_friend_say_bg);
        tvFriendSay = llHeaderView.findViewById(R.id.tv_act_nim_p2p_friend_say);
        tvFriendSayContent = llHeaderView.findViewById(R.id.tv_act_nim_p2p_friend_say_content);
        tvAge = llHeaderView.findViewById(R.id.tv_act_nim_p2p_age);
        ctlVipGuide = llHeaderView.findViewById(R.id.ct_nim_vip_guide);
        tvVipGuide = llHeaderView.findViewById(R.id.tv_nim_vip_guide);
        ivVipGuide = llHeaderView.findViewById(R.id.iv_nim_vip_guide);
        tvVipGuideContent = llHeaderView.findViewById(R.id.tv_nim_vip_guide_content);
        tvVipButton = llHeaderView.findViewById(R.id.tv_nim_vip_btn);
        ct_act_nim_p2p_notification = llHeaderView.findViewById(R.id.ct_act_nim_p2p_notification);
        tv_act_nim_p2p_notification_title = llHeaderView.findViewById(R.id.tv_act_nim_p2p_notification_title);
        ct_act_nim_p2p_notification_big = llHeaderView.findViewById(R.id.ct_act_nim_p2p_notification_big);
        tv_act_nim_p2p_notification_title_big = llHeaderView.findViewById(R.id.tv_act_nim_p2p_notification_title_big);
        iv_act_nim_p2p_notification_close = llHeaderView.findViewById(R.id.iv_act_nim_p2p_notification_close);
        ctl_act_nim_p2p_opening = llHeaderView.findViewById(R.id.ctl_act_nim_p2p_opening);
        view_act_nim_p2p_opening_half = llHeaderView.findViewById(R.id.view_act_nim_p2p_opening_half);
        iv_act_nim_p2p_opening_lab = llHeaderView.findViewById(R.id.iv_act_nim_p2p_opening_lab);
        iv_act_nim_p2p_opening_mine = llHeaderView.findViewById(R.id.iv_act_nim_p2p_opening_mine);
        iv_act_nim_p2p_opening_other = llHeaderView.findViewById(R.id.iv_act_nim_p2p_opening_other);
        iv_act_nim_p2p_opening_icon = llHeaderView.findViewById(R.id.iv_act_nim_p2p_opening_icon);
        ll_act_nim_p2p_opening_container = llHeaderView.findViewById(R.id.ll_act_nim_p2p_opening_container);

    }

    /**
     * Also resets the counter used by checkVideoVerify and creates the RxPermissions that
     * checkCameraPermission needs, so it has to run before either of them.
     */
    private void initAntiSpam() {
        verifyCheckCount = 0;
        rxPermissions = new RxPermissions(this);
        // 反垃圾
        String antiSpamJson = PreferenceHelper.getInstance().getString("key_anti_spam_remind");
        // If the stored JSON is missing or has no remind list, antiSpamList stays null and
        // filterMessages sees needFilter as false.
        final AntiSpamBean antiSpamBean = GsonHelper.getInstance().fromJson(antiSpamJson, AntiSpamBean.class);
        if (antiSpamBean != null && antiSpamBean.getRemind() != null) {
            antiSpamList = antiSpamBean.getRemind();
            Log.d("TAGK", "mAntiSpamList=" + antiSpamList.toString());
        }
    }

    private void initGallery() {
        // The adapter starts with no data. updateOtherInfo fills it with setNewData once the
        // header info arrives.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rlvGallery.setLayoutManager(layoutManager);
        topImageAdapter = new ImageTopAdapter(null);
        rlvGallery.setAdapter(topImageAdapter);
    }

    /**
     * Returns false for every status, so updateMoreButton always picks
     * nim_message_button_bottom_add_selector.
     */
    private boolean shouldShowWxMoreIcon(int wxTipsStatus) {
        return false;
    }

    @Override
    public void initData() {
        showChatGuide = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.nim_chat_p2p_fragment;
    }

    @Override
    public void initListener() {
        // Kept in a field so onDestroyView can remove the same instance.
        scrollListener = new ScrollSlideListener();
        rlvMsgList.addOnScrollListener(scrollListener);
    }

    public void openNotificationSettings() {
        // On API 26 and above the package goes in EXTRA_APP_PACKAGE, and the uid is put under
        // EXTRA_CHANNEL_ID. Older versions use the app_package and app_uid extras with the same
        // action.
        String packageName = getActivity().getPackageName();
        try {
            Intent intent = new Intent();
            int uid = getActivity().getApplicationInfo().uid;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
            } else {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", packageName);
                intent.putExtra("app_uid", uid);
            }
            // Request code 110 has no branch of its own in onActivityResult. If starting the
            // intent throws, the catch opens the app details page for the same package with the
            // same code.
            startActivityForResult(intent, 110);
        } catch (Exception e) {
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", packageName, null));
            startActivityForResult(intent, 110);

        }
    }

    @Override
    public void initView(View currentView) {
        // 底层view
        rootView = currentView;
        // Order matters: the header views must exist before initGallery binds rlvGallery, and
        // bindActionClicks only stores listeners that read the action fields when clicked.
        initAntiSpam();
        initHeaderView();
        initGallery();
        bindActionClicks();
        // During online audit the middle quick action is hidden, and otherwise it is shown.
        if (MyApplication.isOnlineAudit()) {
            ivAction3.setVisibility(View.GONE);
        } else {
            ivAction3.setVisibility(View.VISIBLE);
        }
    }

    public void loadUserTop() { // 获取聊天顶部信息
        // Does nothing without a target account. The form always carries toAccountId and from, and
        // accountId and sessionId only when stored.
        if (TextUtils.isEmpty(targetAccount)) return;
        final HashMap<String, String> map = new HashMap<>();
        map.put("toAccountId", targetAccount);
        // 默认参数
        final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        map.put("from", "BuySuccessed"); // 请求聊天顶部信息from
        RequestBody formBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().getMsgUserTop(formBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ResultResponse<MsgUserTopBean>>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultResponse<MsgUserTopBean> response) {
                // isAdded() keeps a late response from touching views of a detached fragment. A
                // code other than 100, or a null data field, goes to serviceException with false
                // as the third argument.
                if (response.code.intValue() == 100 && response.data != null && isAdded()) {
                    applyUserTopInfo(response.data);
                } else {
                    ExceptionUtils.serviceException(response.code.intValue(), response.msg, false);
                }
            }

            @Override
            public void onComplete() {
            }
        });

    }

    @Override
    public void onGiftSelected(GiftVoBean... giftList) {
        // A null or empty selection leaves the quick message row as it is.
        if (giftList != null && giftList.length > 0) {
            tvQuickMessageTitle.setVisibility(View.GONE);
            rlQuickMessage.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    public void checkCameraPermission() {
        // Only camera and read storage are checked, but the request also asks for write storage.
        // The result handler starts face liveness only when all three are granted.
        boolean hasCameraPermission = PermissionUtils.hasPermission(getActivity(), Manifest.permission.CAMERA);
        boolean hasStoragePermission = PermissionUtils.hasPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!hasCameraPermission || !hasStoragePermission) {
            rxPermissions.request(
                    Manifest.permission.CAMERA
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            startFaceLiveness();
                        } else {
                            // The missing permission names are joined with "、". Example: with both
                            // missing the list becomes camera_permission、sd_permission once the
                            // trailing separator is removed, and it fills the second slot of
                            // permission_show_desc, with video_verify in the first.
                            String videoAuth = getString(R.string.video_verify);
                            StringBuilder sb = new StringBuilder();
                            if (!hasCameraPermission) {
                                sb.append(getString(R.string.camera_permission));
                                sb.append("、");
                            }
                            if (!hasStoragePermission) {
                                sb.append(getString(R.string.sd_permission));
                                sb.append("、");
                            }
                            if (sb.length() > 0) {
                                sb.deleteCharAt(sb.length() - 1);
                            }
                            showPermissionPopup(getString(R.string.permission_show_desc, videoAuth, String.valueOf(sb)));
                        }
                    });
        } else {
            startFaceLiveness();
        }
    }

    public List<BaseAction> getActionList() {
        // Each call builds a new list in a fixed order: image, location, snap chat, photo, shock,
        // the actions of the user's sex, then any customization actions.
        actions = new ArrayList<>();
        boolean sexFirst = MyApplication.isSexFirst();
        actions.add(imageAction);
        actions.add(locationAction);
        actions.add(snapChatAction);
        actions.add(photoAction);
        actions.add(shockAction);
        if (sexFirst) {
            actions.add(new SendGiftAction(targetAccount, this));
            actions.add(new WxRequestAction(targetAccount, this));
            actions.add(new CheckWxAction(targetAccount, this));
        } else {
            // SendWeChatAction captures messageListPanel and userTopInfo as they are now.
            // parseIntent sets both before its first call here.
            actions.add(new SendWeChatAction(targetAccount, this, messageListPanel, userTopInfo));
            actions.add(new VideoAuthAction(this));
        }
        // Customization actions always come after the built-in ones.
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    /**
     * 判断是否允许发送信息
     *
     * @param msg IMMessage
     */
    public boolean isAllowSendMessage(final IMMessage msg) {
        // Returns true for every message, so sendMessage never stops at this gate.
        return true;
    }

    @Override
    public boolean isLongClickEnabled() {
        // Long clicks on messages are allowed only while the input panel is collapsed.
        return !inputPanel.isExpanded();
    }

    public void showMarketingImage(String imageUrl, String gotoUrl) {
        // The click listener is set even when the image is hidden. The load is posted so it runs
        // after layout, when ivRetainImg has a width for loadRetainImage.
        ivRetainImg.setOnClickListener(view -> openRetainUrl(gotoUrl, view));
        if (TextUtils.isEmpty(imageUrl)) {
            ivRetainImg.setVisibility(View.GONE);
        } else {
            ivRetainImg.post(() -> loadRetainImage(imageUrl));
        }
    }

    public void updateHeaderInfo(MsgUserTopBean topBean) {
        // Returns when the header has not been inflated yet. getOtherInfo() must be non-null,
        // because its nickname fills both notification titles.
        if (topBean == null) return;
        if (ll_act_nim_p2p_real_auth_container == null) return;
        tv_act_nim_p2p_notification_title.setText("See when " + topBean.getOtherInfo().getNickName() + " message you");
        tv_act_nim_p2p_notification_title_big.setText("See when " + topBean.getOtherInfo().getNickName() + " answers");
        final MsgUserTopBean.PositiveBean positive = topBean.getPositive();
        // Without a positive image the four-corner view is hidden. With one, clicking it opens its
        // goto URL.
        if (positive != null) {
            Glide.with(getActivity()).load(positive.getImageUrl()).into(iv_act_nim_p2p_positive);
            iv_act_nim_p2p_positive.setOnClickListener((view -> onPositiveClick(positive, view)));
            iv_act_nim_p2p_positive.setVisibility(View.VISIBLE);
        } else {
            iv_act_nim_p2p_positive.setVisibility(View.GONE);
        }
        // The real-auth row appears only when there is warning text. Its icon is loaded and the
        // text is styled with the blue span through applyMarkupStyles.
        if (TextUtils.isEmpty(topBean.getMsgWarnText())) {
            ll_act_nim_p2p_real_auth_container.setVisibility(View.GONE);
        } else {
            ll_act_nim_p2p_real_auth_container.setVisibility(View.VISIBLE);
            ImageLoader.with(getActivity()).load(topBean.getMsgWarnIcon()).into(iv_act_nim_p2p_real_auth_sign);
            // 设置标识颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#197DFF"));
            tv_act_nim_p2p_real_auth_desc.setText(MyApplication.applyMarkupStyles(topBean.getMsgWarnText(), colorSpan));
        }
        // Only NimP2PMessageActivity hosts get the top header update, and other hosts skip it.
        if(getActivity() instanceof NimP2PMessageActivity){
            ((NimP2PMessageActivity)getActivity()).updateTopHeader(topBean);
        }
    }

    public void updateOtherInfo(List<String> images, String signature, MsgUserTopBean topBean) {
        // Returns when the header has not been inflated. Both the container and any gallery item
        // open the other user's home page.
        if (ctl_act_nim_p2p_top_container == null) return;
        ctl_act_nim_p2p_top_container.setOnClickListener(view -> onTopContainerClick(view));
        topImageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserHomeOtherMvvmActivity.open(getActivity(), targetAccount);
            }
        });
        // No images and no signature hide the whole block. Images take priority: with three images
        // and a signature, the gallery and age show and the signature views are hidden. With only
        // a signature, the signature views show.
        final boolean noImages = images == null || images.isEmpty();
        final boolean noSignature = TextUtils.isEmpty(signature);
        if (noImages && noSignature) {
            ctl_act_nim_p2p_top_container.setVisibility(View.GONE);
        } else {
            ctl_act_nim_p2p_top_container.setVisibility(View.VISIBLE);
            if (!noImages) { // 展示相册
                rlvGallery.setVisibility(View.VISIBLE);
                tvDataMore.setVisibility(View.VISIBLE);
                viewFriendSayBg.setVisibility(View.GONE);
                tvFriendSay.setVisibility(View.GONE);
                tvFriendSayContent.setVisibility(View.GONE);
                topImageAdapter.setNewData(images);
                tvAge.setVisibility(View.VISIBLE);
                SpanBuilder spanBuilder = new SpanBuilder();
                spanBuilder.append(topBean.getOtherInfo().getBaseInfoText());
                tvAge.setText(spanBuilder.build());
            } else { // 展示个性签名
                rlvGallery.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the space of the more-info and age views in the
                // signature layout.
                tvDataMore.setVisibility(View.INVISIBLE);
                viewFriendSayBg.setVisibility(View.VISIBLE);
                tvFriendSay.setVisibility(View.VISIBLE);
                tvFriendSayContent.setVisibility(View.VISIBLE);
                tvFriendSayContent.setText(signature);
                tvAge.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // parseIntent must run first: it sets targetAccount, sessionType and the panels that
        // applyUserTopInfo and loadUserTop use.
        super.onActivityCreated(savedInstanceState);
        // 设置基础数据
        parseIntent();
        // A MsgUserTopBean in the arguments is applied directly and no request is made. Without
        // it, or without arguments, loadUserTop fetches the info.
        if (getArguments() != null) {
            userTopInfo = (MsgUserTopBean) getArguments().getSerializable("msgUserTopInfo");
            if (userTopInfo != null) {
                applyUserTopInfo(userTopInfo);
            } else {
                loadUserTop();
            }
        } else {
            loadUserTop();
        }
        Logger.setUserId(MyApplication.getAccountId(), targetAccount);
        // Paired with the unregister in onDestroy.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The input panel sees every result first, whatever the request code.
        inputPanel.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 106) {
            String[] statusArray = getResources().getStringArray(R.array.VideoVerifyStatus);
            // For request 106, which startFaceLiveness uses, RESULT_OK sets entry 1 of
            // VideoVerifyStatus. Any other result code falls back to the stored login video
            // status.
            videoStatus = resultCode == Activity.RESULT_OK ? statusArray[1] : PreferenceHelper.getInstance().getString("key_login_user_video_status");
            if (TextUtils.equals(videoStatus, statusArray[1]) || TextUtils.equals(videoStatus, statusArray[2])) { // 认证成功 清除
                if (actions != null) {
                    int videoAIndex = -1;
                    // Scans from the end and removes only the last VideoAuthAction. Example: in
                    // the action list built for isSexFirst false it is the last built-in entry, so
                    // it is found before any customization actions are reached.
                    for (int i = actions.size() - 1; i >= 0; i--) {
                        if (actions.get(i) instanceof VideoAuthAction) {
                            videoAIndex = i;
                            break;
                        }
                    }
                    if (videoAIndex >= 0) {
                        actions.remove(videoAIndex);
                        refreshActionPager();
                    }
                }
            }
        }
    }

    private void refreshActionPager() {
        // The pager is rebuilt only when the action list is non-empty and both views exist with
        // the expected types, so a layout without them is left unchanged.
        View viewPager = rootView.findViewById(R.id.viewPager);
        View indicator = rootView.findViewById(R.id.actions_page_indicator);
        if (actions != null && !actions.isEmpty() && viewPager instanceof ViewPager && indicator instanceof LinearLayout) {
            ActionPagerHelper.setup(rootView, actions);
        }
    }

    /**
     * 截获返回Back事件的接口。
     * inputPanel处理Back事件，如表情、拍照等图层。
     * messageListPanel处理Back事件，如自定义PopupMenu。
     */
    public boolean onBackPressed() {
        // The input panel gets the first chance, so an open emoji or photo layer closes before the
        // list panel sees the back press.
        if (inputPanel.collapse(true)) {
            return true;
        }
        return messageListPanel.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Both panels are torn down before the SDK observers are removed. The scroll listener is
        // detached earlier, in onDestroyView.
        super.onDestroy();
        messageListPanel.onDestroy();
        inputPanel.onDestroy();
        registerObservers(false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same listener instance that initListener added.
        rlvMsgList.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.onInputPanelExpand();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // 设置当前会话
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        inputPanel.onPause();
        messageListPanel.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        messageListPanel.onResume();
        // 设置当前会话
        NIMClient.getService(MsgService.class).setChattingAccount(targetAccount, sessionType);
        // While this activity is in front, the volume keys act on the voice-call stream.
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // Re-evaluates the notification prompts on each resume, because the user may have changed
        // notification permission in settings meanwhile.
        checkFirstChatGuide();
        updateNotificationBars();
    }

    /**
     * 更新本地消息列表
     */
    public void refreshMessageList() {
        messageListPanel.refreshMessages();
    }

    /**
     * 发送消息前先校验
     */
    @Override
    public boolean sendMessage(final IMMessage message) {
        // Nothing is added to the list here. The message reaches the SDK only if the check answers
        // code 100, through handleSendCheckResult and sendMessageWithCheck.
        if (!isAllowSendMessage(message)) {
            return false;
        }
        tvQuickMessageTitle.setVisibility(View.GONE);
        rlQuickMessage.setVisibility(View.GONE);
        appendPushConfig(message);
        LoadingHelper.showWithMessage(getActivity(), "发送中");
        final HashMap<String, String> map = new HashMap<>();
        // String.valueOf turns a null account into the text "null" instead of leaving it out.
        map.put("toAccountId", String.valueOf(targetAccount));
        final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // 校验内容
        if (message.getMsgType() == MsgTypeEnum.text) {
            if (!TextUtils.isEmpty(message.getContent())) {
                map.put("content", message.getContent());
            }
        }
        final RequestBody formBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().getCheckMsg(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<ResultResponse<CheckMsgResBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<CheckMsgResBean> checkMsgResBeanResultResponse) {
                        // LoadingHelper closes the "发送中" dialog before the result is handled;
                        // dismissLoading closing it again later does nothing.
                        LoadingHelper.dismiss();
                        handleSendCheckResult(message, checkMsgResBeanResultResponse.code, checkMsgResBeanResultResponse.msg, checkMsgResBeanResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure closes the loading dialog, reports the error and shows
                        // the send button again, so the user can retry.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e, true);
                        // 按钮重新显示
                        View rootView = getView();
                        if (rootView != null) {
                            View childAt = rootView.findViewById(R.id.buttonSendMessage);
                            if (childAt != null) {
                                childAt.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Always returns false, since the actual send happens later and asynchronously.
        return false;
    }

    @Override
    public void shouldCollapseInputPanel() {
        // false makes the panel collapse without the immediate effect that onBackPressed asks for
        // with true.
        inputPanel.collapse(false);
    }

    /**
     * Slides vipHintLayout out of view while the message list scrolls and back when scrolling
     * stops. scrollState and isAnimating are shared between the scroll callbacks and the animator
     * listener.
     */
    public class ScrollSlideListener extends RecyclerView.OnScrollListener {
        public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
        /**
         * A dimension in pixels, read when the listener is built.
         */
        public float slideDistance = getResources().getDimension(R.dimen.dp_80);
        public boolean isAnimating = false;


        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            scrollState = newState;
            // When scrolling stops with the hint at or beyond slideDistance, it is animated back
            // to 0.
            if (vipHintLayout != null && vipHintLayout.getVisibility() == View.VISIBLE && scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                float currentTrans = vipHintLayout.getTranslationX();
                if (currentTrans >= slideDistance) {
                    animateSlideBack(slideDistance);
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // A slide-out starts only for vertical movement, with no animation running, while the
            // hint is still within 1 px of its resting place. This keeps repeated scroll events
            // from stacking animations.
            if (vipHintLayout != null && vipHintLayout.getVisibility() == View.VISIBLE && dy != 0 && !isAnimating && vipHintLayout.getTranslationX() < 1.0f) {
                isAnimating = true;
                animateSlideOut(slideDistance);
            }
        }

        private void animateSlideOut(float distance) {
            isAnimating = true;
            ObjectAnimator slideOut = ObjectAnimator.ofFloat(vipHintLayout, View.TRANSLATION_X, 0, distance);
            slideOut.setDuration(500);
            slideOut.start();

            slideOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimating = false;  // 动画结束后重置状态
                    // If scrolling has already stopped when the slide-out ends, no idle state
                    // change will follow, so the hint is brought back here.
                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        animateSlideBack(distance);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isAnimating = false;  // 动画取消时也重置状态
                }
            });
        }

        private void animateSlideBack(float distance) {
            // Always starts from distance, whatever the current translation.
            ObjectAnimator slideBack = ObjectAnimator.ofFloat(vipHintLayout, View.TRANSLATION_X, distance, 0);
            slideBack.setDuration(500);
            slideBack.start();
        }
    }

    private void parseIntent() {
        sharedViewModel = (SharedViewModel) getViewModel(SharedViewModel.class);
        // Reads the arguments without a null check, so the fragment must be created with
        // arguments.
        targetAccount = getArguments().getString("account");
        sessionType = (SessionTypeEnum) getArguments().getSerializable("type");
        fromSource = getArguments().getString("from");
        flashChat = getArguments().getString("flash_chat");
        quickMessage = getArguments().getString("quick_message");
        // 广场相关
        topicContent = getArguments().getString("topic_content");
        topicGift = (GiftVoBean) getArguments().getSerializable("topic_gift");
        freeGift = getArguments().getBoolean("topic_gift_FREE");
        userTopInfo = (MsgUserTopBean) getArguments().getSerializable("msgUserTopInfo");
        customization = (SessionCustomization) getArguments().getSerializable("customization");
        topicBean = (DynamicBean) getArguments().getSerializable("topic_bean");
        // A new Container is built on every call. Existing panels are re-pointed at it instead of
        // being rebuilt.
        chatContainer = new Container(getActivity(), targetAccount, sessionType, this, true);
        // 创建并设置容器已有的部件到对应的View中
        if (messageListPanel == null) {
            messageListPanel = new CustomMessageListPanelEx(chatContainer, rootView, false, false, llHeaderView, sharedViewModel, userTopInfo);
        } else {
            messageListPanel.setContainer(chatContainer, null);
        }
        // These actions must exist before getActionList runs for the new InputPanel.
        imageAction = new NimImageAction();
        imageAction.setSessionId(targetAccount);
        locationAction = new NimLocationAction();
        locationAction.setSessionId(targetAccount);
        snapChatAction = new SnapChatAction();
        photoAction = new NimPhotoAction();
        shockAction = new ShockAction(targetAccount);
        if (inputPanel == null) {
            inputPanel = new InputPanel(chatContainer, rootView, getActionList(), true, this);
            inputPanel.setCustomization(customization);
        } else {
            inputPanel.reset(chatContainer, customization);
        }
        if (!TextUtils.isEmpty(flashChat)) {
            // The text "null" is sent as an empty greeting, and the msg field is then left out of
            // the request.
            sendGreetingMessage("null".equals(flashChat) ? "" : flashChat);
        }
        if (!TextUtils.isEmpty(quickMessage)) {
            // Goes through the same server check as a typed message. The text is also put into the
            // input field.
            sendMessage(MessageBuilder.createTextMessage(targetAccount, sessionType, quickMessage));
            editText.setText(quickMessage);
        }
        registerObservers(true);
        if (customization != null) {
            messageListPanel.setBackground(customization.backgroundUri, customization.backgroundColor);
        }
        // Only a true dismiss event refreshes the notification bars.
        sharedViewModel.getDismissEvent().observe(this, dismissed -> onStateChanged(dismissed));
        // This fragment is the popup's send listener, so a gift sent there reaches onGiftSelected.
        if (getArguments().getBoolean("gift_pop_immediately")) {
            GiftPopupNew giftPop = new GiftPopupNew((AppCompatActivity) getActivity(), targetAccount);
            giftPop.setSendListener(this);
            giftPop.showPopupWindow();
        }
    }

    private void onStateChanged(Boolean dismissed) {
        if (!dismissed) return;
        updateNotificationBars();
    }

    private void applyUserTopInfo(MsgUserTopBean item) {
        // getOtherInfo() must be non-null here and in updateHeaderInfo.
        final String personalSignature = item.getOtherInfo().getPersonalSignature();
        final List<String> images = item.getOtherInfo().getImages();
        updateHeaderInfo(item);
        updateOtherInfo(images, personalSignature, item);
        showVipHint(item.isCheckVip(), item);
        showMarketingImage(item.getMarketingImageUrl(), item.getMarketingGotoUrl());
        // Both topic steps run on every call, so each call sends the topic check and the topic
        // messages again while those fields are set. Both also hide the quick message row.
        sendTopicContentRequest();
        sendTopicShareMessages();
        if (item.getVipGuide() == null) {
            ctlVipGuide.setVisibility(View.GONE);
        } else {
            ctlVipGuide.setVisibility(View.VISIBLE);
            final MsgUserTopBean.VipGuideBean vipGuide = item.getVipGuide();
            tvVipGuide.setText(vipGuide.getTitle());
            tvVipGuideContent.setText(vipGuide.getContent());
            Glide.with(getActivity()).load(vipGuide.getImgUrl()).into(ivVipGuide);
            tvVipButton.setText(vipGuide.getButtonName());
            tvVipButton.setOnClickListener((view -> onVipGuideClick(vipGuide, view)));
        }
        // A non-empty popGotoUrl is opened as soon as the info is applied.
        if (!TextUtils.isEmpty(item.getPopGotoUrl())) {
            WebSchemeHandler.handleSkipUrl(getActivity(), item.getPopGotoUrl(), false);
        }
        // Quick messages are handled last, so the row they may show is not hidden again by the
        // topic steps above.
        showDatingOpening(item);
        // 快捷消息
        showQuickMessages(item);
    }

    /**
     * Posts the greeting through sendRandomMsg. msg and from are included only when non-empty, and
     * the account pair only when stored.
     */
    private void sendGreetingMessage(final String content) {
        final HashMap<String, String> map = new HashMap<>();
        map.put("toAccountId", targetAccount);
        final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(content)) {
            map.put("msg", content);
        }
        if (!TextUtils.isEmpty(fromSource)) {
            map.put("from", fromSource);
        }
        final RequestBody formBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().sendRandomMsg(formBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        // On any code other than 100 the greeting goes back into the input field
                        // so the user can resend it.
                        if (resultResponse.code.intValue() != 100) {
                            editText.setText(content); // 写入到输入框
                            ExceptionUtils.serviceException(resultResponse.code.intValue(), resultResponse.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void sendTopicContentRequest() {
        // The form holds only toAccountId and the stored account pair. The response is handled by
        // SendCheckObserver.
        if (!TextUtils.isEmpty(topicContent)) {
            LoadingHelper.show(getActivity());
            final HashMap<String, String> map = new HashMap<>();
            map.put("toAccountId", targetAccount);
            final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            final RequestBody formBody = ApiClient.toFormBody(map);
            ApiClient.getInstance().getCheckMsg(formBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendCheckObserver(this));
        }
        // 隐藏快捷消息
        tvQuickMessageTitle.setVisibility(View.GONE);
        rlQuickMessage.setVisibility(View.GONE);
    }

    private void sendTopicShareMessages() { // 发送广场相关消息 送礼物、动态送消息
        // Runs only when a topic gift was passed. It sends a greeting alert, a moment card and
        // then the gift request, and the two messages go straight to the SDK without the server
        // check.
        if (topicGift != null) {
            final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            // 打招呼
            final WxAlertAttachment alertAttachment = new WxAlertAttachment();
            // The sender sees the her/his variant chosen by isSexFirst(), and the receiver sees
            // the he_passed text with your_dynamic inside the <# #> markers.
            alertAttachment.setFromText(MyApplication.isSexFirst() ? getString(R.string.start_chat_with_her_dynamic) : getString(R.string.start_chat_with_his_dynamic));
            alertAttachment.setFromTitle(MyApplication.isSexFirst() ? getString(R.string.start_chat_with_her_dynamic) : getString(R.string.start_chat_with_his_dynamic));
            alertAttachment.setToText(getString(R.string.he_passed) + "<#" + getString(R.string.your_dynamic) + "#>" + getString(R.string.start_chat));
            alertAttachment.setToTitle(getString(R.string.he_passed) + "<#" + getString(R.string.your_dynamic) + "#>" + getString(R.string.start_chat));
            alertAttachment.setToGotoUrl("sjapp://topic.list.mine.html");
            alertAttachment.setShowBackGround(true);
            // 创建一个自定义消息
            IMMessage alertMessage = MessageBuilder.createCustomMessage(targetAccount, sessionType, alertAttachment);
            // One config instance serves both messages, and each keeps it with unread counting
            // off.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            alertMessage.setConfig(config);
            // 动态消息
            final MessageMomentAttachment momentAttachment = new MessageMomentAttachment();
            if (topicBean != null) {
                final ArrayList<String> imageList = new ArrayList<>();
                // Only the first image, if any, is copied. A null topicBean still sends a moment
                // message with a default attachment.
                if (topicBean.getImgList() != null && !topicBean.getImgList().isEmpty()) {
                    imageList.add(topicBean.getImgList().get(0));
                }
                momentAttachment.setContent(topicBean.getContent());
                momentAttachment.setMedalName(topicBean.getTags());
                momentAttachment.setCreateTime(topicBean.getCreateTimeMillis());
                momentAttachment.setFromAccountId(MyApplication.getAccountId());
                momentAttachment.setToName(topicBean.getNickName());
                momentAttachment.setToAccountId(targetAccount);
                momentAttachment.setImgList(imageList);
                momentAttachment.setTopicId(topicBean.getTopicId() + "");
            }
            IMMessage momentMessage = MessageBuilder.createCustomMessage(targetAccount, sessionType, momentAttachment);
            config.enableUnreadCount = false;
            momentMessage.setConfig(config);
            // The alert is added and sent before the moment card, so it appears above it in the
            // list. Each send advances the checkVideoVerify counter.
            messageListPanel.addMessage(alertMessage);
            clearInputIfText(alertMessage);
            checkVideoVerify();
            NIMClient.getService(MsgService.class).sendMessage(alertMessage, false);

            messageListPanel.addMessage(momentMessage);
            clearInputIfText(momentMessage);
            checkVideoVerify();
            NIMClient.getService(MsgService.class).sendMessage(momentMessage, false);


            // 发送 礼物
            if (freeGift) {
                // A free gift goes through giveGiftBag with the gift id and target. Any code other
                // than 100 is reported.
                HashMap<String, String> map = new HashMap<>();
                map.put("giftId", topicGift.getId());
                map.put("toAccountId", targetAccount);
                if (!StringUtils.isEmpty(accountId)) {
                    map.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    map.put("sessionId", sessionId);
                }
                RequestBody formBody = ApiClient.toFormBody(map);
                LoadingHelper.show(getContext());
                ApiClient.getInstance().giveGiftBag(formBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<ResultResponse>() {
                            @Override
                            public void onError(Throwable e) {
                                LoadingHelper.dismiss();
                                ExceptionUtils.handleException(e);
                            }

                            @Override
                            public void onNext(ResultResponse resultResponse) {
                                LoadingHelper.dismiss();
                                if (resultResponse.code.intValue() != 100) {
                                    ExceptionUtils.serviceException(resultResponse.code.intValue(), resultResponse.msg, true);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                // 购买礼物消耗type
                final String consumeType = Utils.getApp().getResources().getStringArray(R.array.CoinUseType)[6];
                // A paid gift goes through checkFlag with entry 6 of R.array.CoinUseType, the gift
                // id as productId and its coin amount.
                final String productId = topicGift.getId();
                final String productCount = topicGift.getCoinAmount();
                HashMap<String, String> params = new HashMap<>();
                params.put("productId", productId);
                params.put("consumeType", consumeType);
                params.put("coinAmount", productCount);
                params.put("targetAccountId", targetAccount);
                if (!StringUtils.isEmpty(accountId)) {
                    params.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    params.put("sessionId", sessionId);
                }
                RequestBody body = ApiClient.toFormBody(params);
                LoadingHelper.show(getContext());
                ApiClient.getInstance().checkFlag(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                            @Override
                            public void onError(Throwable e) {
                                LoadingHelper.dismiss();
                                ExceptionUtils.handleException(e);
                            }

                            @Override
                            public void onNext(ResultResponse<Boolean> share) {
                                LoadingHelper.dismiss();
                                // Code 112 opens the coin purchase popup titled with the server
                                // message. Other codes except 100 are reported.
                                if (share.code.intValue() == 112) {
                                    BuyCoinByBCPopup buyCoinByBCPopup = new BuyCoinByBCPopup(getActivity());
                                    buyCoinByBCPopup.setTitle(share.msg);
                                    buyCoinByBCPopup.showPopupWindow();
                                } else if (share.code.intValue() != 100) {
                                    ExceptionUtils.serviceException(share.code.intValue(), share.msg, true);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
        // 隐藏快捷消息
        tvQuickMessageTitle.setVisibility(View.GONE);
        rlQuickMessage.setVisibility(View.GONE);
    }

    private void showDatingOpening(MsgUserTopBean item) {
        // Without opening data the block is hidden. With it, both avatars are loaded, each content
        // line becomes a TextView, and datingType picks the colours and icons.
        final MsgUserTopBean.DatingOpeningBean datingOpening = item.getDatingOpening();
        if (datingOpening != null) {
            ctl_act_nim_p2p_opening.setVisibility(View.VISIBLE);
            // 设置头像
            Glide.with(this).load(datingOpening.getAvatarGif()).into(iv_act_nim_p2p_opening_mine);
            Glide.with(this).load(datingOpening.getOtherAvatarGif()).into(iv_act_nim_p2p_opening_other);
            // 设置文本内容
            final List<String> contents = datingOpening.getContents();
            if (contents != null && contents.size() != 0) {
                // Rows are appended to whatever the container already holds. Each row is prefixed
                // with "· ", and every row after the first gets a 6 dp top margin: three lines
                // give margins 0, 6 and 6 dp.
                for (int i = 0; i < contents.size(); i++) {
                    TextView tv = new TextView(getActivity()); // 动态添加的TextView
                    tv.setTextColor(Color.parseColor("#333333"));
                    tv.setText("· " + contents.get(i));
                    tv.setTextSize(14);
                    ll_act_nim_p2p_opening_container.addView(tv);
                    if (i != 0) {
                        // The cast works because LinearLayout.addView has already assigned
                        // LinearLayout.LayoutParams.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
                        layoutParams.setMargins(0, DensityUtils.dip2px(getActivity(), 6), 0, 0);
                        tv.setLayoutParams(layoutParams);
                    }
                }
            }
            // 设置图片
            final String datingType = datingOpening.getDatingType();
            // Five type strings are matched exactly, including case and spacing. Hang Out uses the
            // red backgrounds of Dating with its own label.
            if ("Hook Up".equals(datingType)) {
                view_act_nim_p2p_opening_half.setBackground(getResources().getDrawable(R.drawable.bg_gradiant_blue_half_corner));
                ctl_act_nim_p2p_opening.setBackground(getResources().getDrawable(R.drawable.bg_blue_strock_corner10));
                iv_act_nim_p2p_opening_lab.setImageResource(R.mipmap.icon_hook_up);
                iv_act_nim_p2p_opening_icon.setImageResource(R.mipmap.icon_love_hook_up);
            } else if ("Dating".equals(datingType)) {
                view_act_nim_p2p_opening_half.setBackground(getResources().getDrawable(R.drawable.bg_gradiant_red_half_corner));
                ctl_act_nim_p2p_opening.setBackground(getResources().getDrawable(R.drawable.bg_red_strock_corner10));
                iv_act_nim_p2p_opening_lab.setImageResource(R.mipmap.icon_dataing);
                iv_act_nim_p2p_opening_icon.setImageResource(R.mipmap.icon_love_data);
            } else if ("Hang Out".equals(datingType)) {
                view_act_nim_p2p_opening_half.setBackground(getResources().getDrawable(R.drawable.bg_gradiant_red_half_corner));
                ctl_act_nim_p2p_opening.setBackground(getResources().getDrawable(R.drawable.bg_red_strock_corner10));
                iv_act_nim_p2p_opening_lab.setImageResource(R.mipmap.icon_hang_out);
                iv_act_nim_p2p_opening_icon.setImageResource(R.mipmap.icon_love_data);
            } else if ("Long-term".equals(datingType)) {
                view_act_nim_p2p_opening_half.setBackground(getResources().getDrawable(R.drawable.bg_gradiant_yellow_half_corner));
                ctl_act_nim_p2p_opening.setBackground(getResources().getDrawable(R.drawable.bg_yellow_strock_corner10));
                iv_act_nim_p2p_opening_lab.setImageResource(R.mipmap.icon_long_tem);
                iv_act_nim_p2p_opening_icon.setImageResource(R.mipmap.icon_love_long_term);
            } else if ("Like".equals(datingType)) {
                view_act_nim_p2p_opening_half.setBackground(getResources().getDrawable(R.drawable.bg_gradiant_pink_half_corner));
                ctl_act_nim_p2p_opening.setBackground(getResources().getDrawable(R.drawable.bg_pink_strock_corner10));
                iv_act_nim_p2p_opening_lab.setImageResource(R.mipmap.icon_like);
                iv_act_nim_p2p_opening_icon.setImageResource(R.mipmap.icon_love_like);
            } else {
                // Any other or null type gets the same backgrounds and icons as Dating.
                view_act_nim_p2p_opening_half.setBackground(getResources().getDrawable(R.drawable.bg_gradiant_red_half_corner));
                ctl_act_nim_p2p_opening.setBackground(getResources().getDrawable(R.drawable.bg_red_strock_corner10));
                iv_act_nim_p2p_opening_lab.setImageResource(R.mipmap.icon_dataing);
                iv_act_nim_p2p_opening_icon.setImageResource(R.mipmap.icon_love_data);
            }
        } else {
            ctl_act_nim_p2p_opening.setVisibility(View.GONE);
        }
    }

    private void checkFirstChatGuide() {
        // Only flips showChatGuide to false, and only when the stored flag is false, the user is
        // logged in and the input field exists in viewParent.
        PreferenceHelper instance = PreferenceHelper.getInstance();
        if (!instance.getBoolean("key_first_chat_guide_tag", false)) {
            if (MyApplication.isLoggedIn()) {
                if (showChatGuide) {
                    if (viewParent.findViewById(R.id.editTextMessage) != null) {
                        showChatGuide = false;
                    }
                }
            }
        }
    }

    private void updateMoreButton(int wxTipsStatus) {
        // Returns quietly when the view or the button is missing. The click handler gets the
        // button so it can reset the background before toggling the panel.
        View fragmentView = getView();
        ImageView btn = null;
        if (fragmentView != null) {
            btn = fragmentView.findViewById(R.id.buttonMoreFuntionInText);
        }
        if (btn == null) return;
        btn.setBackgroundResource(shouldShowWxMoreIcon(wxTipsStatus) ? R.mipmap.ic_more_wx_btn : R.drawable.nim_message_button_bottom_add_selector);
        final ImageView moreButton = btn;
        btn.setOnClickListener(v -> onMoreButtonClick(moreButton, v));
    }

    private void updateNotificationBars() { // 手机权限 匹配
        // Chooses a prompt from the message count and the system notification setting. Empty list
        // with notifications off shows the small bar; non-empty with notifications off shows the
        // big bar. Either bar hides itself after 8000 ms, and with notifications on both are
        // hidden.
        final List<IMMessage> messageList = messageListPanel.getMessageList();
        if (getActivity() != null) {
            final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getActivity());
            final boolean notificationsEnabled = notificationManager.areNotificationsEnabled();
            // In the empty-list case with notifications off, the big bar is not touched.
            if (messageList == null || messageList.size() == 0) {
                if (!notificationsEnabled) {
                    ct_act_nim_p2p_notification.setVisibility(View.VISIBLE);
                    ct_act_nim_p2p_notification.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ct_act_nim_p2p_notification.setVisibility(View.GONE);
                        }
                    }, 8000);
                } else {
                    ct_act_nim_p2p_notification_big.setVisibility(View.GONE);
                    ct_act_nim_p2p_notification.setVisibility(View.GONE);
                }
            } else { // 有消息记录
                ct_act_nim_p2p_notification.setVisibility(View.GONE);
                if (!notificationsEnabled) {
                    ct_act_nim_p2p_notification_big.setVisibility(View.VISIBLE);
                    ct_act_nim_p2p_notification_big.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ct_act_nim_p2p_notification_big.setVisibility(View.GONE);
                        }
                    }, 8000);
                } else {
                    ct_act_nim_p2p_notification_big.setVisibility(View.GONE);
                    ct_act_nim_p2p_notification.setVisibility(View.GONE);
                }
            }
            // Listeners are set again on every call, replacing the earlier ones. Both bars open
            // the notification settings, and the close icon hides only the big bar.
            ct_act_nim_p2p_notification.setOnClickListener((view -> onNotificationClick(view)));
            ct_act_nim_p2p_notification_big.setOnClickListener((view -> onNotificationBigClick(view)));
            iv_act_nim_p2p_notification_close.setOnClickListener((view -> onNotificationBigClose(view)));
        }
    }

    private void showQuickMessages(MsgUserTopBean item) {
        // A null or empty list hides the row. Otherwise each call builds a new horizontal adapter
        // and adds another observer on the hide state.
        final List<String> quickMessages = item.getQuickMessages();
        if (quickMessages != null && quickMessages.size() != 0) {
            tvQuickMessageTitle.setVisibility(View.VISIBLE);
            rlQuickMessage.setVisibility(View.VISIBLE);
            final QuickMessageAdapter quickAdapter = new QuickMessageAdapter(null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            rlQuickMessage.setLayoutManager(layoutManager); // 设置RecyclerView的布局管理器
            rlQuickMessage.setAdapter(quickAdapter); // 设置RecyclerView的适配器
            quickAdapter.setNewData(quickMessages); // 设置数据
            sharedViewModel.getHideState().observe(this, aBoolean -> onQuickMessageVisibility(aBoolean));
            quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    final List<String> data = quickAdapter.getData();
                    // Builds a text message from the tapped entry and applies the push config.
                    // sendMessage then runs appendPushConfig on it a second time before the server
                    // check.
                    final IMMessage message = MessageBuilder.createTextMessage(targetAccount, sessionType, data.get(position));
                    final CustomPushContentProvider pushProvider = NimUIKitImpl.getCustomPushContentProvider();
                    if (pushProvider != null) {
                        final String pushContent = pushProvider.getPushContent(message);
                        Map<String, Object> payload = pushProvider.getPushPayload(message);
                        if (!TextUtils.isEmpty(pushContent)) {
                            message.setPushContent(pushContent);
                        }
                        if (payload != null) {
                            payload.put("nickName", UserInfoHelper.getUserName(MyApplication.getAccountId()));
                            payload.put("avatarGif", MyApplication.getLoginHead());
                            payload.put("sex", MyApplication.isSexFirst() ? "MALE" : "FEMALE");
                            message.setPushPayload(payload);
                        }

                    }
                    sendMessage(message);
                    tvQuickMessageTitle.setVisibility(View.GONE);
                    rlQuickMessage.setVisibility(View.GONE);
                }
            });
        } else {
            tvQuickMessageTitle.setVisibility(View.GONE);
            rlQuickMessage.setVisibility(View.GONE);
        }
    }

    private void bindActionClicks() {
        // The listeners read imageAction and locationAction when clicked. Those are created in
        // parseIntent, so clicks before onActivityCreated would find them null.
        ivAction2.setOnClickListener(view -> onImageActionClick(view));
        ivAction3.setOnClickListener(NimMessageFragment::onNoOpClick);
        ivAction4.setOnClickListener(view -> onLocationClick(view));
    }

    private void registerObservers(boolean register) {
        // The same method registers and unregisters, so parseIntent and onDestroy handle the same
        // set of observers.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        // The receipt observer is added and removed only when the UIKit options enable receipts.
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(receiptObserver, register);
        }
    }

    private void showVipHint(boolean isVip, MsgUserTopBean item) {
        // The VIP flag is forwarded to the list first, whether or not any box hint follows.
        if (messageListPanel != null) {
            messageListPanel.setVipVisible(isVip, true);
        }
        // 显示盲盒信息
        if (item.getLeftBoxNum() > 0 && !MyApplication.isOnlineAudit()) { // 线上审核不显示盲盒
            // The stub is inflated once, and the box count text and click handler are set only
            // then. Example: with 3 boxes the text passes "3" inside the <# #> markers to
            // applyMarkupStyles with the orange span, and later calls keep that first count.
            if (vipHintLayout == null) {
                vipHintLayout = (ConstraintLayout) stubVipHint.inflate();
                tvBottomHint = (TextView) vipHintLayout.getViewById(R.id.tv_nim_p2p_bottom);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF7B00"));
                String value = "盲盒\n剩<#" + item.getLeftBoxNum() + "#>个";
                tvBottomHint.setText(MyApplication.applyMarkupStyles(value, colorSpan));
                vipHintLayout.setOnClickListener((view -> onBottomBoxClick(item, view)));
            }
            // 列表静止时滑入盲盒提示
            if (rlvMsgList.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // Nothing is shown while the list is scrolling. ScrollSlideListener takes over the
                // hint's position from there.
                vipHintLayout.setVisibility(View.VISIBLE);
                // Animates from the current translation, so a hint already at 0 does not jump.
                ObjectAnimator slideIn = ObjectAnimator.ofFloat(vipHintLayout, View.TRANSLATION_X, vipHintLayout.getTranslationX(), 0);
                slideIn.setDuration(500);
                slideIn.start();
            }
        }
    }

    private void showPermissionPopup(CharSequence permission) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(getActivity());
        permissionSetPopup.setContentText(permission);
        permissionSetPopup.showPopupWindow();
    }

    private void startFaceLiveness() {
        // Request code 106 is matched in onActivityResult to store the new video status.
        Intent intent = new Intent(getActivity(), CustomFaceLivenessActivity.class);
        startActivityForResult(intent, 106);
    }

    private void openRetainUrl(String gotoUrl, View view) {
        WebSchemeHandler.handleSkipUrl(getActivity(), gotoUrl, false);
    }

    private void loadRetainImage(String imageUrl) {
        // Runs after layout, posted by showMarketingImage, so ivRetainImg has its width.
        // ImageSizeUtil supplies the override size, and RetainImageListener receives the load
        // result.
        int[] size = ImageSizeUtil.getScaledSize(imageUrl, ivRetainImg.getWidth(), true);
        ImageLoader.with(this).load(imageUrl).override(size[0], size[1]).listener(new RetainImageListener(this)).into(ivRetainImg);
    }

    private void onMoreButtonClick(ImageView btn, View view) {
        // Tapping resets the button to the default selector before toggling the input panel's
        // action area.
        btn.setBackgroundResource(R.drawable.nim_message_button_bottom_add_selector);
        inputPanel.toggleActionPanel();
    }

    private void onNotificationClick(View view) {
        openNotificationSettings();
    }

    private void onNotificationBigClick(View view) {
        openNotificationSettings();
    }

    private void onNotificationBigClose(View view) {
        // Only the big bar closes here. The small bar still hides itself on its 8000 ms timer.
        ct_act_nim_p2p_notification_big.setVisibility(View.GONE);
    }

    private void onPositiveClick(MsgUserTopBean.PositiveBean positive, View view) {
        WebSchemeHandler.handleSkipUrl(getActivity(), positive.getGotoUrl(), false);
    }

    private void onQuickMessageVisibility(Boolean aBoolean) {
        // Only a false value hides the row. A true value leaves it as it is.
        if (!aBoolean) {
            tvQuickMessageTitle.setVisibility(View.GONE);
            rlQuickMessage.setVisibility(View.GONE);
        }
    }

    private void onImageActionClick(View view) {
        imageAction.onClick();
    }

    private static void onNoOpClick(View view) {
    }

    private void onLocationClick(View view) {
        locationAction.onClick();
    }

    private void onTopContainerClick(View view) {
        UserHomeOtherMvvmActivity.open(getActivity(), targetAccount);
    }

    private void onVipGuideClick(MsgUserTopBean.VipGuideBean vipGuide, View view) {
        WebSchemeHandler.handleSkipUrl(getActivity(), vipGuide.getButtonGotoUrl(), false);
    }

    private void onBottomBoxClick(MsgUserTopBean item, View view) {
        // Opens the box URL and then closes any loading dialog still on screen.
        WebSchemeHandler.handleSkipUrl(getActivity(), item.getBottomGotoUrl(), false);
        dismissLoading();
    }
}
