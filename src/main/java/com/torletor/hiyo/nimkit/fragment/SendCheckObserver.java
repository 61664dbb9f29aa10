/*
 * Handles the server's send-check result for starting a chat from a topic. It first builds three
 * messages from the owner fragment's state: a reference alert, a moment card from topicBean, and a
 * text message holding topicContent. It then switches on the response code. Code 100 shows and
 * sends all three in order. Code 227 opens a lock popup whose callbacks send the same three later.
 * Other codes show toasts or popups, or pass the code to ExceptionUtils. A failed request is
 * passed to ExceptionUtils, and the loading helper is dismissed.
 */
package com.torletor.hiyo.nimkit.fragment;

import observer.ResultObserver;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CheckMsgResBean;
import com.torletor.hiyo.model.MsgLockPopBean;
import com.torletor.hiyo.nimkit.extension.MessageMomentAttachment;
import com.torletor.hiyo.nimkit.extension.WxAlertAttachment;
import com.torletor.hiyo.ui.vip.popup.BuyChatTimesPopup;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.ChatLeftTimesPopup;
import com.torletor.hiyo.ui.vip.popup.ConsumeCoinByPGPopup;
import com.torletor.hiyo.ui.vip.popup.RestrainChatPopup;
import com.torletor.hiyo.widget.popup.ChatLockPopup;
import com.torletor.hiyo.widget.popup.ImageAuditFailPop;

import java.util.ArrayList;

import loading.LoadingHelper;

import toast.ToastUtils;

public class SendCheckObserver extends ResultObserver<ResultResponse<CheckMsgResBean>> {
    public final NimMessageFragment owner;

    public SendCheckObserver(NimMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(ResultResponse<CheckMsgResBean> response) {
        // The loading helper is dismissed on every response before the code is examined.
        LoadingHelper.dismiss();

        int code = response.code;
        String msg = response.msg;

        // 构建参考话题提示
        WxAlertAttachment referenceAttach = new WxAlertAttachment();
        // isSexFirst picks between the her and his versions of the same prompt; the from-text and
        // from-title get the same string.
        referenceAttach.setFromText(MyApplication.isSexFirst() ? owner.getString(R.string.start_chat_with_her_dynamic) : owner.getString(R.string.start_chat_with_his_dynamic));
        referenceAttach.setFromTitle(MyApplication.isSexFirst() ? owner.getString(R.string.start_chat_with_her_dynamic) : owner.getString(R.string.start_chat_with_his_dynamic));
        // The to-side text and title are identical: three strings joined, with the middle one
        // wrapped in <# and #>.
        referenceAttach.setToText(owner.getString(R.string.he_passed) + "<#" + owner.getString(R.string.your_dynamic) + "#>" + owner.getString(R.string.start_chat));
        referenceAttach.setToTitle(owner.getString(R.string.he_passed) + "<#" + owner.getString(R.string.your_dynamic) + "#>" + owner.getString(R.string.start_chat));
        referenceAttach.setToGotoUrl("sjapp://topic.list.mine.html");
        referenceAttach.setShowBackGround(true);

        // The message goes to the fragment's current target account and session type.
        IMMessage referenceMessage = MessageBuilder.createCustomMessage(owner.targetAccount, owner.sessionType, referenceAttach);
        CustomMessageConfig config = new CustomMessageConfig();
        // Disables the unread count. This config object is reused for the moment message below, so
        // both share it.
        config.enableUnreadCount = false;
        referenceMessage.setConfig(config);

        // 构建动态图片
        MessageMomentAttachment messageMoment = new MessageMomentAttachment();
        // Without a topic bean the moment attachment stays empty but is still built and sent. With
        // one, its first image, if any, is carried.
        if (owner.topicBean != null) {
            // Only the first image is carried. A topic with three images yields a one-element
            // list, and a null or empty image list yields an empty one.
            ArrayList<String> imageList = new ArrayList<>();
            if (owner.topicBean.getImgList() != null && !owner.topicBean.getImgList().isEmpty()) {
                imageList.add(owner.topicBean.getImgList().get(0));
            }

            messageMoment.setContent(owner.topicBean.getContent());
            messageMoment.setMedalName(owner.topicBean.getTags());
            messageMoment.setCreateTime(owner.topicBean.getCreateTimeMillis());
            messageMoment.setFromAccountId(MyApplication.getAccountId());
            messageMoment.setToName(owner.topicBean.getNickName());
            messageMoment.setToAccountId(owner.targetAccount);
            messageMoment.setImgList(imageList);
            // Concatenating with an empty string turns the topic id into a String.
            messageMoment.setTopicId(owner.topicBean.getTopicId() + "");
        }

        IMMessage momentMessage = MessageBuilder.createCustomMessage(owner.targetAccount, owner.sessionType, messageMoment);
        // This sets the same field on the shared config again, so both messages keep the unread
        // count disabled.
        config.enableUnreadCount = false;
        momentMessage.setConfig(config);

        // 构建聊天内容
        IMMessage textMessage = MessageBuilder.createTextMessage(owner.targetAccount, owner.sessionType, owner.topicContent);

        // The three messages are built before this switch, so every branch, including those that
        // never send, creates them.
        switch (code) {
            case 100: // 可发消息
                // Each message is added to the list, then goes through clearInputIfText and
                // checkVideoVerify, then is sent. The order is reference, moment, then text.
                owner.messageListPanel.addMessage(referenceMessage);
                owner.clearInputIfText(referenceMessage);
                owner.checkVideoVerify();
                NIMClient.getService(MsgService.class).sendMessage(referenceMessage, false);

                owner.messageListPanel.addMessage(momentMessage);
                owner.clearInputIfText(momentMessage);
                owner.checkVideoVerify();
                NIMClient.getService(MsgService.class).sendMessage(momentMessage, false);

                owner.messageListPanel.addMessage(textMessage);
                owner.clearInputIfText(textMessage);
                owner.checkVideoVerify();
                NIMClient.getService(MsgService.class).sendMessage(textMessage, false);
                break;
            case 101:
            case 102:
            case 103:
            case 401:
                // For codes 101, 102, 103 and 401, the loading is dismissed, the server message is
                // toasted, and the code is passed to ExceptionUtils.
                owner.dismissLoading();
                ToastUtils.showToast(msg);

                if (code == 103) {
                    ToastUtils.showToast(msg);
                }
                ExceptionUtils.serviceException(code, msg);
                break;
            case 105: // 图片审核失败
                // Shows the image audit failure popup with the server's message as its audit info.
                ImageAuditFailPop imageAudit = new ImageAuditFailPop(owner.getActivity(), true);
                imageAudit.bindAuditInfo(msg, true);
                imageAudit.showPopupWindow();

                owner.dismissLoading();
                break;
            case 114: // 金币消费
            case 115:
                String[] useTypeArr = owner.getResources().getStringArray(R.array.CoinUseType);
                // Code 114 picks element 1 of CoinUseType and 115 picks element 2, so the array
                // must have at least three entries.
                String useType = (code == 114) ? useTypeArr[1] : useTypeArr[2];

                new ConsumeCoinByPGPopup(owner.getActivity(), useType).showPopupWindow();
                owner.dismissLoading();
                break;
            case 214: // 会员消费
            case 215: // 会员消费
                String[] vipType = owner.getResources().getStringArray(R.array.CoinUseType);
                // Same index rule as above on CoinUseType; VipForm is read at index 18, so it must
                // have at least nineteen entries.
                String chatType = (code == 214) ? vipType[1] : vipType[2];
                String[] vipForm = owner.getResources().getStringArray(R.array.VipForm);

                BuyVipPopupWindow vip = new BuyVipPopupWindow(owner.getActivity(), chatType, vipForm[18]);

                owner.dismissLoading();
                break;
            case 227: // 解锁聊天
                // The lock details come from response.data; if they are absent, no popup is shown.
                MsgLockPopBean lock = response.data.getMsgLockPop();
                if (lock != null) {
                    ChatLockPopup popup = new ChatLockPopup(owner.getActivity(), lock);
                    popup.showPopupWindow();
                    // The popup's callback carries all three messages, so an unlock or a closed
                    // gift popup can still send them.
                    popup.setListener(new ChatLockSendCallback(this, referenceMessage, momentMessage, textMessage));
                }
                break;
            case 211: // 会员聊天次数购买提示
                BuyChatTimesPopup times = new BuyChatTimesPopup(owner.getActivity());
                // A successful purchase refreshes the owner's header through BuyChatTimesCallback.
                times.setSuccessListener(new BuyChatTimesCallback(this));
                break;
            case 212: // 免费聊天次数提示
                ChatLeftTimesPopup leftTimes = new ChatLeftTimesPopup(owner.getActivity(), owner.messageListPanel, referenceMessage, owner.inputPanel,
                        owner.topicBean, owner.topicContent, owner.targetAccount);
                break;
            case 219: // 受限聊天提示
                // The owner fragment receives the popup's gift selection.
                RestrainChatPopup restrainChat = new RestrainChatPopup(owner.getActivity(), owner.targetAccount);
                restrainChat.setGiftSelectCallback(owner);
                restrainChat.showPopupWindow();

                owner.dismissLoading();
                break;
            default:
                // A negative code is only toasted, and the method returns. Any other unlisted
                // code, for example 300, goes to ExceptionUtils.
                if (code < 0) {
                    ToastUtils.showToast(msg);
                    return;
                }

                ExceptionUtils.serviceException(code, msg);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Request failures go to ExceptionUtils with true as the flag, and then the loading helper
        // is dismissed.
        ExceptionUtils.handleException(throwable, true);
        LoadingHelper.dismiss();
    }

    /**
     * Has no body; all handling happens in onNext and onError.
     */
    @Override
    public void onComplete() {
    }
}
