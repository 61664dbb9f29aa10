// Stand-in for the NetEase IM SDK (NIM): the in-process message store. It keeps every message
// it is given by session, keeps a recent contact per session (last message, time, unread
// count), tells the observers of each change, and delivers a message addressed to the
// logged-in account back to it as received. There is no IM cloud behind it.
package com.netease.nimlib.sdk.msg;

import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.ResultFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgServiceImpl implements MsgService, MsgServiceObserve {
    private static final MsgServiceImpl INSTANCE = new MsgServiceImpl();

    private final Map<String, List<IMMessage>> messages = new HashMap<>();
    private final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
    private final Map<Class<?>, List<Observer>> observers = new HashMap<>();
    private MsgAttachmentParser attachmentParser;
    private String chattingAccount;
    private SessionTypeEnum chattingType = SessionTypeEnum.None;

    public static MsgServiceImpl getInstance() {
        return INSTANCE;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type + "/" + sessionId;
    }

    // ----- observers

    private void observe(Class<?> kind, Observer observer, boolean register) {
        synchronized (observers) {
            List<Observer> list = observers.get(kind);
            if (list == null) {
                list = new ArrayList<>();
                observers.put(kind, list);
            }
            if (register) {
                if (!list.contains(observer)) {
                    list.add(observer);
                }
            } else {
                list.remove(observer);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void notify(Class<?> kind, final Object event) {
        final List<Observer> copy;
        synchronized (observers) {
            List<Observer> list = observers.get(kind);
            copy = list == null ? new ArrayList<Observer>() : new ArrayList<>(list);
        }
        ResultFuture.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Observer observer : copy) {
                    observer.onEvent(event);
                }
            }
        });
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        observe(IMMessage[].class, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        observe(IMMessage.class, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        observe(RecentContact[].class, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        observe(RecentContact.class, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        observe(MessageReceipt.class, observer, register);
    }

    @Override
    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        observe(CustomNotification.class, observer, register);
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        observe(RevokeMsgNotification.class, observer, register);
    }

    // ----- sending

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        String me = NIMClient.getCurrentAccount();
        if (message instanceof MessageImpl && message.getFromAccount() == null) {
            message.setFromAccount(me);
        }
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        synchronized (this) {
            List<IMMessage> list = sessionList(message.getSessionId(), message.getSessionType());
            if (indexOf(list, message) < 0) {
                list.add(message);
            }
        }
        notify(IMMessage.class, message);
        boolean online = me != null;
        message.setStatus(online ? MsgStatusEnum.success : MsgStatusEnum.fail);
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            changed.add(updateRecent(message, false));
        }
        notify(IMMessage.class, message);
        notify(RecentContact[].class, changed);
        if (!online) {
            return ResultFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        if (message.getSessionType() == SessionTypeEnum.P2P && TextUtils.equals(me, message.getSessionId())
                && message instanceof MessageImpl) {
            receive(((MessageImpl) message).receivedCopy(me));
        }
        return ResultFuture.success(null);
    }

    /** Keeps a message that reached the logged-in account and tells the observers. */
    private void receive(MessageImpl message) {
        if (message.msgType == MsgTypeEnum.custom && attachmentParser != null && message.attachment != null) {
            // the peer gets the attachment as the JSON it was sent as
            MsgAttachment parsed = attachmentParser.parse(message.attachment.toJson(true));
            if (parsed != null) {
                message.attachment = parsed;
            }
        }
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            sessionList(message.sessionId, message.sessionType).add(message);
            changed.add(updateRecent(message, true));
        }
        List<IMMessage> batch = new ArrayList<>();
        batch.add(message);
        notify(IMMessage[].class, batch);
        notify(RecentContact[].class, changed);
    }

    // ----- the IM cloud's server-side send (called by the app's backend)

    /** A text message from one account to another, sent by the app's backend. */
    public void serverSendText(String fromAccount, String toAccount, String text) {
        MessageImpl message = serverMessage(fromAccount, toAccount, MsgTypeEnum.text);
        message.content = text;
        receive(message.receivedCopy(toAccount));
    }

    /** A custom message whose attachment is the given JSON, read by the app's attachment parser. */
    public void serverSendCustom(String fromAccount, String toAccount, String attachJson) {
        MessageImpl message = serverMessage(fromAccount, toAccount, MsgTypeEnum.custom);
        message.attachment = attachmentParser == null ? null : attachmentParser.parse(attachJson);
        receive(message.receivedCopy(toAccount));
    }

    /** A custom notification from one account to another, sent by the app's backend. */
    public void serverSendNotification(String fromAccount, String toAccount, String content) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(fromAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount(fromAccount);
        notification.setContent(content);
        notification.setTime(System.currentTimeMillis());
        if (TextUtils.equals(NIMClient.getCurrentAccount(), toAccount)) {
            notify(CustomNotification.class, notification);
        }
    }

    private static MessageImpl serverMessage(String fromAccount, String toAccount, MsgTypeEnum type) {
        MessageImpl message = new MessageImpl();
        message.sessionId = toAccount;
        message.sessionType = SessionTypeEnum.P2P;
        message.fromAccount = fromAccount;
        message.msgType = type;
        message.status = MsgStatusEnum.success;
        return message;
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String me = NIMClient.getCurrentAccount();
        if (me == null) {
            return ResultFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        notification.setFromAccount(me);
        notification.setTime(System.currentTimeMillis());
        if (TextUtils.equals(me, notification.getSessionId())) {
            notify(CustomNotification.class, notification);
        }
        return ResultFuture.success(null);
    }

    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        String me = NIMClient.getCurrentAccount();
        if (me == null) {
            return ResultFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        long time = message.getTime();
        synchronized (this) {
            for (IMMessage m : sessionList(sessionId, SessionTypeEnum.P2P)) {
                if (m.getDirect() == MsgDirectionEnum.In && m.getTime() <= time) {
                    m.setStatus(MsgStatusEnum.read);
                }
                // the peer of a chat with oneself is oneself: its sent messages are read too
                if (TextUtils.equals(me, sessionId) && m.getDirect() == MsgDirectionEnum.Out
                        && m.getTime() <= time && m instanceof MessageImpl) {
                    ((MessageImpl) m).remoteRead = true;
                }
            }
        }
        if (TextUtils.equals(me, sessionId)) {
            List<MessageReceipt> receipts = new ArrayList<>();
            receipts.add(new MessageReceipt(sessionId, time));
            notify(MessageReceipt.class, receipts);
        }
        return ResultFuture.success(null);
    }

    // ----- queries

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListExTime(IMMessage anchor, long toTime, QueryDirectionEnum direction, int limit) {
        long anchorTime = anchor.getTime();
        // the messages between the anchor and toTime; no toTime (0) leaves that side open
        long low;
        long high;
        if (toTime <= 0) {
            low = direction == QueryDirectionEnum.QUERY_OLD ? 0 : anchorTime;
            high = direction == QueryDirectionEnum.QUERY_OLD ? anchorTime : Long.MAX_VALUE;
        } else {
            low = Math.min(anchorTime, toTime);
            high = Math.max(anchorTime, toTime);
        }
        List<IMMessage> found = new ArrayList<>();
        synchronized (this) {
            for (IMMessage m : sessionList(anchor.getSessionId(), anchor.getSessionType())) {
                if (m.isTheSame(anchor)) {
                    continue;
                }
                long t = m.getTime();
                if (t >= low && t <= high) {
                    found.add(m);
                }
            }
        }
        sortByTime(found);
        // the limit counts from the anchor's side for older messages, from the far end for newer
        if (found.size() > limit) {
            found = direction == QueryDirectionEnum.QUERY_OLD
                    ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                    : new ArrayList<>(found.subList(0, limit));
        }
        return ResultFuture.success(found);
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        long anchorTime = anchor.getTime();
        List<IMMessage> found = new ArrayList<>();
        synchronized (this) {
            for (IMMessage m : sessionList(anchor.getSessionId(), anchor.getSessionType())) {
                if (m.isTheSame(anchor)) {
                    continue;
                }
                boolean older = m.getTime() <= anchorTime;
                if (direction == QueryDirectionEnum.QUERY_OLD ? older : !older) {
                    found.add(m);
                }
            }
        }
        sortByTime(found);
        if (found.size() > limit) {
            found = direction == QueryDirectionEnum.QUERY_OLD
                    ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                    : new ArrayList<>(found.subList(0, limit));
        }
        if (!asc) {
            Collections.reverse(found);
        }
        return ResultFuture.success(found);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        List<RecentContact> list;
        synchronized (this) {
            list = new ArrayList<RecentContact>(recents.values());
        }
        Collections.sort(list, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact a, RecentContact b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return ResultFuture.success(list);
    }

    // ----- changes

    @Override
    public void deleteRecentContact(RecentContact recent) {
        RecentContactImpl removed;
        synchronized (this) {
            removed = recents.remove(key(recent.getContactId(), recent.getSessionType()));
        }
        if (removed != null) {
            notify(RecentContact.class, removed);
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            messages.remove(key(account, sessionType));
        }
    }

    @Override
    public void updateIMMessageStatus(IMMessage message) {
        updateIMMessage(message);
    }

    @Override
    public void updateIMMessage(IMMessage message) {
        RecentContactImpl recent;
        synchronized (this) {
            List<IMMessage> list = sessionList(message.getSessionId(), message.getSessionType());
            int index = indexOf(list, message);
            if (index >= 0) {
                list.set(index, message);
            }
            recent = recents.get(key(message.getSessionId(), message.getSessionType()));
            if (recent != null && message.isTheSame(recent.last)) {
                recent.update(message);
            } else {
                recent = null;
            }
        }
        if (recent != null) {
            List<RecentContact> changed = new ArrayList<>();
            changed.add(recent);
            notify(RecentContact[].class, changed);
        }
    }

    @Override
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = account;
        chattingType = sessionType;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account)) {
            clearUnreadCount(account, sessionType);
        }
    }

    private void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        RecentContactImpl recent;
        synchronized (this) {
            recent = recents.get(key(account, sessionType));
            if (recent == null || recent.unreadCount == 0) {
                return;
            }
            recent.unreadCount = 0;
        }
        List<RecentContact> changed = new ArrayList<>();
        changed.add(recent);
        notify(RecentContact[].class, changed);
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    // ----- store helpers (called holding the lock)

    private List<IMMessage> sessionList(String sessionId, SessionTypeEnum type) {
        String k = key(sessionId, type);
        List<IMMessage> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        return list;
    }

    private static int indexOf(List<IMMessage> list, IMMessage message) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    private static void sortByTime(List<IMMessage> list) {
        Collections.sort(list, new Comparator<IMMessage>() {
            @Override
            public int compare(IMMessage a, IMMessage b) {
                return Long.compare(a.getTime(), b.getTime());
            }
        });
    }

    private RecentContactImpl updateRecent(IMMessage message, boolean received) {
        String k = key(message.getSessionId(), message.getSessionType());
        RecentContactImpl recent = recents.get(k);
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            recents.put(k, recent);
        }
        recent.update(message);
        boolean counts = message.getConfig() == null || message.getConfig().enableUnreadCount;
        boolean chatting = MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                || (TextUtils.equals(chattingAccount, message.getSessionId()) && chattingType == message.getSessionType());
        if (received && counts && !chatting) {
            recent.unreadCount++;
        }
        return recent;
    }

    private void refreshRecent(String sessionId, SessionTypeEnum type) {
        RecentContactImpl recent = recents.get(key(sessionId, type));
        List<IMMessage> list = sessionList(sessionId, type);
        if (recent != null && !list.isEmpty()) {
            List<IMMessage> sorted = new ArrayList<>(list);
            sortByTime(sorted);
            recent.update(sorted.get(sorted.size() - 1));
        }
    }
}
