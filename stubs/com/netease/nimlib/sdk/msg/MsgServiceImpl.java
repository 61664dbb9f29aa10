// Stand-in for the NetEase IM SDK (NIM) and the IM cloud behind it, in process: each account's
// messages by session and recent contacts (last message, time, unread count). A message sent to
// another account is kept as received for that account; the observers hear of the changes of
// the logged-in account at once, and another account finds its messages when it logs in. The
// app's backend sends through the cloud's server-side send (serverSend*). A message received
// while notifications are on posts a status-bar notification (NIMClient).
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
import com.netease.nimlib.sdk.msg.constant.RevokeType;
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

    /** What the cloud keeps for one account. */
    private static class Store {
        final Map<String, List<IMMessage>> messages = new HashMap<>();
        final Map<String, RecentContactImpl> recents = new LinkedHashMap<>();
        /** Custom notifications kept while the account was offline. */
        final List<CustomNotification> pending = new ArrayList<>();
    }

    private final Map<String, Store> stores = new HashMap<>();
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
        if (register) {
            deliverPending();
        }
    }

    @Override
    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        observe(RevokeMsgNotification.class, observer, register);
    }

    // ----- sending

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored in this stub: a message joins its session only when no
        // message with its uuid is there, resent or not, while the NIM SDK takes resend as marking
        // a retry of a failed send.
        String me = NIMClient.getCurrentAccount();
        if (message instanceof MessageImpl && message.getFromAccount() == null) {
            message.setFromAccount(me);
        }
        message.setDirect(MsgDirectionEnum.Out);
        message.setStatus(MsgStatusEnum.sending);
        synchronized (this) {
            List<IMMessage> list = sessionList(mine(), message.getSessionId(), message.getSessionType());
            if (indexOf(list, message) < 0) {
                list.add(message);
            }
        }
        notify(IMMessage.class, message);
        boolean online = me != null;
        message.setStatus(online ? MsgStatusEnum.success : MsgStatusEnum.fail);
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            changed.add(updateRecent(mine(), message, false, false));
        }
        notify(IMMessage.class, message);
        notify(RecentContact[].class, changed);
        if (!online) {
            return ResultFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        if (message.getSessionType() == SessionTypeEnum.P2P && message instanceof MessageImpl) {
            receive(message.getSessionId(), ((MessageImpl) message).receivedCopy(message.getSessionId()));
        }
        return ResultFuture.success(null);
    }

    /**
     * Keeps a message that reached an account as received; while that account is logged in its
     * observers hear of it at once.
     */
    private void receive(String account, MessageImpl message) {
        if (message.msgType == MsgTypeEnum.custom && attachmentParser != null && message.attachment != null) {
            // the peer gets the attachment as the JSON it was sent as
            MsgAttachment parsed = attachmentParser.parse(message.attachment.toJson(true));
            if (parsed != null) {
                message.attachment = parsed;
            }
        }
        boolean online = TextUtils.equals(account, NIMClient.getCurrentAccount());
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            Store store = store(account);
            sessionList(store, message.sessionId, message.sessionType).add(message);
            changed.add(updateRecent(store, message, true, online));
        }
        if (!online) {
            return;
        }
        List<IMMessage> batch = new ArrayList<>();
        batch.add(message);
        notify(IMMessage[].class, batch);
        notify(RecentContact[].class, changed);
        if (!chatting(message)) {
            final IMMessage received = message;
            ResultFuture.runOnMain(new Runnable() {
                @Override
                public void run() {
                    NIMClient.notifyIncoming(received);
                }
            });
        }
    }

    @Override
    public InvocationFuture<Void> sendCustomNotification(CustomNotification notification) {
        String me = NIMClient.getCurrentAccount();
        if (me == null) {
            return ResultFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        notification.setFromAccount(me);
        notification.setTime(System.currentTimeMillis());
        // the addressee gets it in the session with the sender
        CustomNotification received = new CustomNotification();
        received.setSessionId(notification.getSessionType() == SessionTypeEnum.P2P ? me : notification.getSessionId());
        received.setSessionType(notification.getSessionType());
        received.setFromAccount(me);
        received.setTime(notification.getTime());
        received.setContent(notification.getContent());
        received.setSendToOnlineUserOnly(notification.isSendToOnlineUserOnly());
        received.setConfig(notification.getConfig());
        deliverNotification(notification.getSessionId(), received);
        return ResultFuture.success(null);
    }

    /**
     * Tells the account's observers of the notification while it is logged in; otherwise keeps it
     * for its login unless it was for online accounts only.
     */
    private void deliverNotification(String account, CustomNotification notification) {
        if (TextUtils.equals(account, NIMClient.getCurrentAccount())) {
            notify(CustomNotification.class, notification);
        } else if (!notification.isSendToOnlineUserOnly()) {
            synchronized (this) {
                store(account).pending.add(notification);
            }
        }
    }

    /** Hands the logged-in account the notifications kept for it, once something observes them. */
    public void deliverPending() {
        String me = NIMClient.getCurrentAccount();
        List<CustomNotification> kept;
        synchronized (observers) {
            List<Observer> list = observers.get(CustomNotification.class);
            if (me == null || list == null || list.isEmpty()) {
                return;
            }
        }
        synchronized (this) {
            Store store = stores.get(me);
            if (store == null || store.pending.isEmpty()) {
                return;
            }
            kept = new ArrayList<>(store.pending);
            store.pending.clear();
        }
        for (CustomNotification notification : kept) {
            notify(CustomNotification.class, notification);
        }
    }

    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        String me = NIMClient.getCurrentAccount();
        if (me == null) {
            return ResultFuture.failed(ResponseCode.RES_UNLOGIN);
        }
        // the receipt goes to the peer; the received messages keep their own status
        if (TextUtils.equals(me, sessionId)) {
            List<MessageReceipt> receipts = new ArrayList<>();
            receipts.add(new MessageReceipt(me, message.getTime()));
            notify(MessageReceipt.class, receipts);
        }
        return ResultFuture.success(null);
    }

    // ----- the IM cloud's server-side send (called by the app's backend)

    /** A text message from one account to another, sent by the app's backend. */
    public void serverSendText(String fromAccount, String toAccount, String text) {
        MessageImpl message = serverMessage(fromAccount, toAccount, MsgTypeEnum.text);
        message.content = text;
        serverSend(message);
    }

    /** A custom message whose attachment is the given JSON, read by the app's attachment parser. */
    public void serverSendCustom(String fromAccount, String toAccount, String attachJson) {
        MessageImpl message = serverMessage(fromAccount, toAccount, MsgTypeEnum.custom);
        message.attachment = attachmentParser == null ? null : attachmentParser.parse(attachJson);
        serverSend(message);
    }

    /**
     * A custom notification from one account to another, sent by the app's backend: its
     * observers hear of it while the addressee is logged in, else it is kept for its login.
     */
    public void serverSendNotification(String fromAccount, String toAccount, String content) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(fromAccount);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount(fromAccount);
        notification.setContent(content);
        notification.setTime(System.currentTimeMillis());
        notification.setSendToOnlineUserOnly(false);
        deliverNotification(toAccount, notification);
    }

    /**
     * A message taken back by an account: while the logged-in account keeps the message, its
     * observers hear of the revoke with its own copy.
     */
    public void serverRevoke(String revokeAccount, IMMessage message) {
        IMMessage kept;
        synchronized (this) {
            List<IMMessage> list = sessionList(mine(), message.getSessionId(), message.getSessionType());
            int index = indexOf(list, message);
            kept = index < 0 ? null : list.get(index);
        }
        if (kept != null) {
            RevokeType type = kept.getSessionType() == SessionTypeEnum.P2P ? RevokeType.P2P_DELETE_MSG : RevokeType.TEAM_DELETE_MSG;
            notify(RevokeMsgNotification.class, new RevokeMsgNotification(kept, revokeAccount, type));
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

    /** Keeps the message as sent for its sender and as received for its addressee. */
    private void serverSend(MessageImpl message) {
        String from = message.fromAccount;
        boolean online = TextUtils.equals(from, NIMClient.getCurrentAccount());
        List<RecentContact> changed = new ArrayList<>();
        synchronized (this) {
            Store store = store(from);
            sessionList(store, message.sessionId, message.sessionType).add(message);
            changed.add(updateRecent(store, message, false, online));
        }
        if (online) {
            // the sender's own client hears of a message sent in its name as of one received
            List<IMMessage> batch = new ArrayList<>();
            batch.add(message);
            notify(IMMessage[].class, batch);
            notify(RecentContact[].class, changed);
        }
        receive(message.sessionId, message.receivedCopy(message.sessionId));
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
            for (IMMessage m : sessionList(mine(), anchor.getSessionId(), anchor.getSessionType())) {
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
            for (IMMessage m : sessionList(mine(), anchor.getSessionId(), anchor.getSessionType())) {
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
            list = new ArrayList<RecentContact>(mine().recents.values());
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
            removed = mine().recents.remove(key(recent.getContactId(), recent.getSessionType()));
        }
        if (removed != null) {
            notify(RecentContact.class, removed);
        }
    }

    @Override
    public void clearChattingHistory(String account, SessionTypeEnum sessionType) {
        synchronized (this) {
            mine().messages.remove(key(account, sessionType));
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
            Store store = mine();
            List<IMMessage> list = sessionList(store, message.getSessionId(), message.getSessionType());
            int index = indexOf(list, message);
            if (index >= 0) {
                list.set(index, message);
            }
            recent = store.recents.get(key(message.getSessionId(), message.getSessionType()));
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
            recent = mine().recents.get(key(account, sessionType));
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

    private Store store(String account) {
        Store store = stores.get(account);
        if (store == null) {
            store = new Store();
            stores.put(account, store);
        }
        return store;
    }

    /** The logged-in account's store; with nobody logged in, an empty one that is not kept. */
    private Store mine() {
        String me = NIMClient.getCurrentAccount();
        return me == null ? new Store() : store(me);
    }

    private static List<IMMessage> sessionList(Store store, String sessionId, SessionTypeEnum type) {
        String k = key(sessionId, type);
        List<IMMessage> list = store.messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            store.messages.put(k, list);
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

    /** Whether the logged-in account has the message's session open. */
    private boolean chatting(IMMessage message) {
        return MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount)
                || (TextUtils.equals(chattingAccount, message.getSessionId()) && chattingType == message.getSessionType());
    }

    /** Takes the message as its session's latest; a received one counts as unread unless its
     * account is logged in with the session open. */
    private RecentContactImpl updateRecent(Store store, IMMessage message, boolean received, boolean online) {
        String k = key(message.getSessionId(), message.getSessionType());
        RecentContactImpl recent = store.recents.get(k);
        if (recent == null) {
            recent = new RecentContactImpl(message.getSessionId(), message.getSessionType());
            store.recents.put(k, recent);
        }
        recent.update(message);
        boolean counts = message.getConfig() == null || message.getConfig().enableUnreadCount;
        if (received && counts && !(online && chatting(message))) {
            recent.unreadCount++;
        }
        return recent;
    }
}
