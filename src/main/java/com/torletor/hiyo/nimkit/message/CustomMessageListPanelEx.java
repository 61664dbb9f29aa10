/*
 * Shows one chat session's messages in a RecyclerView, backed by the single items list that the
 * NimMsgAdapter also holds. The constructor wires the list and adapter, asks the message store for
 * recent history, and then registers the status and revoke observers. After that, the observers,
 * addMessages and the load callback each change items first and then send the matching adapter
 * notification, with rows matched through indexOf. The owner drives onResume, which sends a read
 * receipt, and onDestroy, which removes the observers the constructor registered.
 */
package com.torletor.hiyo.nimkit.message;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.MsgUserTopBean;
import com.torletor.hiyo.nimkit.adapter.NimMsgAdapter;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen's message list: the session's history from the message store, then each
 * message added or received, with the header view above them. Status changes and revokes of the
 * session's messages are followed; on resume the peer is told the history was read.
 */
public class CustomMessageListPanelEx {
    /**
     * Page size for the history query: loadMessages asks for at most this many messages older than
     * the moment it runs, so a fresh list starts with at most 20 rows.
     */
    private static final int LOAD_MESSAGE_COUNT = 20;

    /**
     * Not final because setContainer swaps it; its account and sessionType decide which history is
     * loaded and which incoming messages isMyMessage accepts.
     */
    private Container container;
    /**
     * When true, no observers are registered or removed and no receipts are sent, so the list
     * changes only through loading and addMessages.
     */
    private final boolean recordOnly;
    /**
     * May be null: then the message adapter is set on its own, otherwise a one-row HeaderAdapter
     * goes in front of it.
     */
    private final LinearLayout headerView;
    private final SharedViewModel sharedViewModel;
    private final MsgUserTopBean userTopBean;
    private final RecyclerView messageListView;
    /**
     * The same list object is given to NimMsgAdapter and returned by getMessageList, so each
     * change to it must be followed by the matching adapter notify call.
     */
    private final List<IMMessage> items = new ArrayList<>();
    private NimMsgAdapter adapter;

    /**
     * Status events for messages not in the list, such as other sessions or rows not loaded yet,
     * give -1 and are ignored; a match is replaced in place so its row redraws with the new
     * status.
     */
    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOf(message);
            if (index >= 0) {
                items.set(index, message);
                adapter.notifyItemChanged(index);
            }
        }
    };

    private final Observer<RevokeMsgNotification> revokeObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification notification) {
            // A notification without a message counts as not found; otherwise the revoked message
            // takes its row's place, so the row redraws as revoked.
            int index = notification.getMessage() == null ? -1 : indexOf(notification.getMessage());
            if (index >= 0) {
                items.set(index, notification.getMessage());
                adapter.notifyItemChanged(index);
            }
        }
    };

    /**
     * The order matters: the layout manager and adapter must exist before the history query's
     * callback calls notifyDataSetChanged, and observers are registered last.
     */
    public CustomMessageListPanelEx(Container container, View rootView, boolean recordOnly, boolean remote,
                                    LinearLayout headerView, SharedViewModel sharedViewModel, MsgUserTopBean userTopBean) {
        this.container = container;
        this.recordOnly = recordOnly;
        this.headerView = headerView;
        this.sharedViewModel = sharedViewModel;
        this.userTopBean = userTopBean;
        // rootView must contain a RecyclerView with this id; a RecyclerView that itself has the id
        // also works, because findViewById matches the view it is called on.
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(container.activity));
        initAdapter();
        loadMessages();
        registerObservers(true);
    }

    /**
     * Each call builds a fresh adapter over the same items list and the current container;
     * setContainer relies on this to rebind to a new session.
     */
    private void initAdapter() {
        adapter = new NimMsgAdapter(messageListView, items, container);
        adapter.setUserTopBean(userTopBean);
        if (headerView == null) {
            messageListView.setAdapter(adapter);
        } else {
            // With the header first, message i sits at RecyclerView position i + 1; ConcatAdapter
            // maps the message adapter's own indexes, so notify calls on adapter still use plain
            // item indexes.
            messageListView.setAdapter(new ConcatAdapter(new HeaderAdapter(headerView), adapter));
        }
    }

    /** Reads the session's latest messages from the store. */
    private void loadMessages() {
        // An empty message stamped with the current time is the anchor: QUERY_OLD with a limit of
        // 20 fetches up to 20 earlier messages, and the final true asks for them in ascending time
        // order, which is why the view then scrolls to the end.
        IMMessage anchor = MessageBuilder.createEmptyMessage(container.account, container.sessionType, System.currentTimeMillis());
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, LOAD_MESSAGE_COUNT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        // A null result leaves the list as it was. Any other result, even an empty
                        // one, replaces the whole list, including rows that addMessages put in
                        // before the callback ran.
                        if (result == null) {
                            return;
                        }
                        items.clear();
                        items.addAll(result);
                        adapter.notifyDataSetChanged();
                        scrollToBottom();
                    }
                });
    }

    /**
     * The same observer instances are passed with true to add them and with false to remove them,
     * so the removal in onDestroy matches the constructor's registration.
     */
    private void registerObservers(boolean register) {
        if (recordOnly) {
            return;
        }
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeMsgStatus(messageStatusObserver, register);
        service.observeRevokeMessage(revokeObserver, register);
    }

    private boolean isMyMessage(IMMessage message) {
        // A message belongs here only if both its session type and session id match the container;
        // TextUtils.equals treats two nulls as equal and null against text as unequal.
        return message.getSessionType() == container.sessionType && TextUtils.equals(message.getSessionId(), container.account);
    }

    /**
     * A linear scan that returns the first row for which isTheSame holds, or -1; each lookup costs
     * O(n) in the list size.
     */
    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isTheSame(message)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The observers stay as the constructor registered them; from now on isMyMessage and loading
     * use the new container, and the list is rebuilt from its history.
     */
    public void setContainer(Container container, IMMessage anchor) {
        this.container = container;
        initAdapter();
        loadMessages();
    }

    /**
     * Returns the live list, not a copy; changes made through it skip the adapter notifications.
     */
    public List<IMMessage> getMessageList() {
        return items;
    }

    /** A received message is one the list may filter. */
    public boolean isFilterable(IMMessage message) {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /**
     * Wraps the single message so the session and duplicate checks in addMessages apply to it too.
     */
    public void addMessage(IMMessage message) {
        List<IMMessage> list = new ArrayList<>();
        list.add(message);
        addMessages(list);
    }

    /** Adds the messages of this session that the list does not show yet. */
    public void addMessages(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage message : messages) {
            // The duplicate check sees rows added earlier in this same loop. For example, with
            // items [A, B] and input [B, C, C], only the first C is added, at index 2, and
            // notifyItemInserted(2) is sent once.
            if (isMyMessage(message) && indexOf(message) < 0) {
                items.add(message);
                adapter.notifyItemInserted(items.size() - 1);
                added = true;
            }
        }
        // The view model and scroll change only when at least one row was really added; a batch
        // made only of other sessions' messages or duplicates changes nothing.
        if (added) {
            // a conversation is on: the opening suggestions go away
            sharedViewModel.setHideState(false);
            scrollToBottom();
        }
    }

    public void scrollToBottom() {
        // Posting defers the scroll until pending inserts are laid out. The count comes from the
        // RecyclerView's adapter and includes the header, so with a header and 5 messages it is 6
        // and the scroll goes to position 5.
        messageListView.post(() -> {
            int count = messageListView.getAdapter() == null ? 0 : messageListView.getAdapter().getItemCount();
            if (count > 0) {
                messageListView.scrollToPosition(count - 1);
            }
        });
    }

    public void refreshMessages() {
        loadMessages();
    }

    /**
     * Rebinds every row without querying the store again, unlike refreshMessages.
     */
    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void refreshReceipts() {
        adapter.notifyDataSetChanged();
    }

    /** Rows show the read state again when read marks were just set. */
    public void updateReadState(boolean changed) {
        if (changed) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * VIP readers see the hidden parts of cards (the adapter's editable mode). A change of mode
     * always rebinds the rows; rebind redraws them even when the mode is unchanged.
     */
    public void setVipVisible(boolean isVip, boolean rebind) {
        // Example: if the adapter is not editable and isVip is true, setEditable(true) runs. If it
        // is already editable, isVip is true and rebind is false, nothing is called.
        if (rebind || adapter.isEditable() != isVip) {
            adapter.setEditable(isVip);
        }
    }

    public void setBackground(String uri, int color) {
        // A path that decodes to a drawable wins. An empty path, or one that fails to decode,
        // falls back to the color, and a color of 0 keeps the current background.
        if (!TextUtils.isEmpty(uri)) {
            Drawable drawable = Drawable.createFromPath(uri);
            if (drawable != null) {
                messageListView.setBackground(drawable);
                return;
            }
        }
        if (color != 0) {
            messageListView.setBackgroundColor(color);
        }
    }

    public void onInputPanelExpand() {
        scrollToBottom();
    }

    public boolean onBackPressed() {
        return false;
    }

    public void onResume() {
        sendReceipt();
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Also a no-op when recordOnly is true, since nothing was registered then.
        registerObservers(false);
    }

    /** Tells the peer the newest received message (and all before it) was read. */
    private void sendReceipt() {
        // Runs on every resume, so returning to the screen sends the receipt again for the current
        // newest incoming message.
        if (recordOnly || !NimUIKitImpl.getOptions().shouldHandleReceipt) {
            return;
        }
        // Walks from the end, so the first incoming message found is the newest one. For example,
        // with [in, out, in, out] the receipt goes for index 2; with no incoming rows nothing is
        // sent.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getDirect() == MsgDirectionEnum.In) {
                NIMClient.getService(MsgService.class).sendMessageReceipt(container.account, items.get(i));
                return;
            }
        }
    }

    /** The one header row above the messages. */
    private static class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One view instance serves as the header row for every holder this adapter creates.
         */
        private final View header;

        HeaderAdapter(View header) {
            this.header = header;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A View can have only one parent, so it is detached first; this matters when
            // setContainer wraps the same headerView in a new HeaderAdapter.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            // RecyclerView children need RecyclerView.LayoutParams; the header takes the full
            // width and its own height.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(header) {
            };
        }

        /**
         * Nothing to bind; the header view already holds its content.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return R.id.messageListView;
        }
    }
}
