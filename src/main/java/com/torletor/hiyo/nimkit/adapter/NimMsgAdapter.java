/*
 * Extends the messaging kit's message list adapter. The constructor gives every registered message
 * view holder class its own view type, all using the nim_custom_msg_item layout. convert adds a
 * burn-after-reading marker on top of the parent's binding, driven by the remote extension key
 * "bombType": an odd value shows the marker on the side matching the message direction, while an
 * even or missing value hides both. The adapter also carries list-wide flags for selection,
 * multi-select and editing, whose setters rebind every row, plus a user top bean that is set
 * without a refresh.
 */
package com.torletor.hiyo.nimkit.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.MsgUserTopBean;

import java.util.List;
import java.util.Map;

public class NimMsgAdapter extends MsgAdapter {
    public NimMsgAdapter(RecyclerView recyclerView, List<IMMessage> items, Container container) {
        // 相关父类构造函数
        super(recyclerView, items, container);

        // 获取所有ViewHolder，构造viewType和holder对应的关系，保存成map对象，itemType从1开始
        int index = 0;
        // View types count up from 1 in the factory's order, e.g. the third holder class gets type
        // 3; holder2ViewType records the mapping from class to type.
        for (Class cls : MsgViewHolderFactory.getAllViewHolders()) {
            index++;
            addItemType(index, R.layout.nim_custom_msg_item, cls);
            holder2ViewType.put(cls, index);
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, IMMessage message, int position, boolean isScrolling) {
        // The parent binding runs first, so the marker settings below have the last word on those
        // two views.
        super.convert(baseViewHolder, message, position, isScrolling);
        String itemKey = getItemKey(message);
        int viewType = getViewType(message);
        getViewHolder(viewType, itemKey);

        HeadImageView headImageView = baseViewHolder.getView(R.id.message_item_portrait_left);
        ImageView ivCertification = baseViewHolder.getView(R.id.message_item_portrait_left_vip_bg);
        HeadImageView headImageViewRight = baseViewHolder.getView(R.id.message_item_portrait_right);
        ImageView ivCertificationRight = baseViewHolder.getView(R.id.message_item_portrait_right_vip_bg);
        String[] VideoVerifyStatus = mContext.getResources().getStringArray(R.array.VideoVerifyStatus);
        ImageView iv_nim_message_item_receive = baseViewHolder.getView(R.id.iv_nim_message_item_receive);
        ImageView iv_nim_message_item_send = baseViewHolder.getView(R.id.iv_nim_message_item_send);
        Map<String, Object> extensionMap = message.getRemoteExtension();
        if (extensionMap != null && extensionMap.get("bombType") != null) {
            Object object = extensionMap.get("bombType");
            // A value that is not an Integer, such as a Long or a String, keeps this default of 1
            // and so counts as burn-after-reading.
            int bombType = 1;
            if (object instanceof Integer) {
                bombType = (int) object;
            }
            // Only parity matters: 3 gives 1 (marker shown) and 4 gives 0 (hidden). A negative odd
            // value gives -1 in Java and matches neither branch, so both markers keep their
            // earlier visibility.
            int type = bombType % 2;
            if (type == 1) {
                //阅后即焚
                if (isIncomingMessage(message)) {
                    // Only the marker for the message's side is made visible; the other one is not
                    // touched here.
                    iv_nim_message_item_receive.setVisibility(View.VISIBLE);
                } else {
                    iv_nim_message_item_send.setVisibility(View.VISIBLE);
                }
            } else if (type == 0) {
                //非阅后即焚
                iv_nim_message_item_receive.setVisibility(View.GONE);
                iv_nim_message_item_send.setVisibility(View.GONE);
            }
        } else {
            iv_nim_message_item_receive.setVisibility(View.GONE);
            iv_nim_message_item_send.setVisibility(View.GONE);
        }
    }

    private MsgUserTopBean userTopBean;
    private boolean isEditable;

    public MsgUserTopBean getUserTopBean() {
        return userTopBean;
    }

    public boolean isEditable() {
        return isEditable;
    }

    /**
     * A message counts as incoming when its direction is In; any other direction counts as sent.
     */
    public boolean isIncomingMessage(IMMessage message) {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Unlike the flag setters, this does not refresh the list.
     */
    public void setUserTopBean(MsgUserTopBean userTopBean) {
        this.userTopBean = userTopBean;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        notifyDataSetChanged();
    }


    private boolean selectionMode = false;
    private boolean multiSelect = false;

    /**
     * Each flag setter calls notifyDataSetChanged, so every visible row rebinds with the new
     * state.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        notifyDataSetChanged();
    }

    public void setEditable(boolean isEdit) {
        this.isEditable = isEdit;
        notifyDataSetChanged();
    }

}
