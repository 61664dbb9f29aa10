// Stand-in for the NetEase IM UI kit: the chat list's adapter. A message's item type is the
// view holder class MsgViewHolderFactory gives for it; its key is its uuid.
package com.netease.nim.uikit.session.module.list;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
    /** A time line shows above a message sent this long after the one before it. */
    private static final long SHOW_TIME_INTERVAL = 5 * 60 * 1000L;

    private final Container container;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    @Override
    protected int getViewType(IMMessage message) {
        Integer type = holder2ViewType.get(MsgViewHolderFactory.getViewHolderByType(message));
        return type == null ? 0 : type;
    }

    @Override
    protected String getItemKey(IMMessage message) {
        return message.getUuid();
    }

    /** The first message, and one that follows the message before it by five minutes or more. */
    public boolean needShowTime(IMMessage message) {
        int index = -1;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isTheSame(message)) {
                index = i;
                break;
            }
        }
        if (index <= 0) {
            return index == 0;
        }
        return message.getTime() - mData.get(index - 1).getTime() >= SHOW_TIME_INTERVAL;
    }
}
