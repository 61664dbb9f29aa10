// Stand-in for the NetEase IM UI kit: the base of a chat row. It puts the subclass's content
// layout into the row's content frame, shows the avatar on the sender's side (none for a middle
// item), the time line, the sending/failed state and the bubble background, wires click and
// long click, and then lets the subclass bind its content.
//
// The row layout is the app's (the adapter's item layout); the views are found by these id
// names when the layout has them: message_item_content (the content frame), message_item_body,
// message_item_time, message_item_portrait_left, message_item_portrait_right,
// message_item_progress, message_item_alert.
package com.netease.nim.uikit.session.viewholder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.session.module.list.MsgAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {
    protected Context context;
    protected View view;
    protected BaseViewHolder holder;
    protected IMMessage message;
    protected int position;
    protected boolean isScrolling;
    protected ViewGroup contentContainer;
    protected TextView timeTextView;
    protected View avatarLeft;
    protected View avatarRight;
    protected View progressBar;
    protected View alertButton;

    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (adapter instanceof MsgAdapter && ((MsgAdapter) adapter).getContainer() != null
                    && !((MsgAdapter) adapter).getContainer().proxy.isLongClickEnabled()) {
                return false;
            }
            return onItemLongClick();
        }
    };

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /** The content layout; 0 when the holder makes its content in createContentView. */
    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    /** The content made in code, for holders without a content layout. */
    protected View createContentView(Context context) {
        return null;
    }

    public boolean isMiddleItem() {
        return false;
    }

    public int leftBackground() {
        // getIdentifier gives 0 when the app has no drawable by this name, and the bubble then
        // gets no background; the kit ships these selector drawables itself.
        return drawable("nim_message_item_left_selector");
    }

    public int rightBackground() {
        return drawable("nim_message_item_right_selector");
    }

    public void onItemClick() {
    }

    public boolean onItemLongClick() {
        return false;
    }

    public boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        this.holder = holder;
        this.view = holder.getConvertView();
        this.context = view.getContext();
        this.message = data;
        this.position = position;
        this.isScrolling = isScrolling;
        inflate();
        refresh();
        bindContentView();
    }

    private void inflate() {
        contentContainer = (ViewGroup) find("message_item_content");
        if (contentContainer == null && view instanceof ViewGroup) {
            contentContainer = (ViewGroup) view;
        }
        timeTextView = (TextView) find("message_item_time");
        avatarLeft = find("message_item_portrait_left");
        avatarRight = find("message_item_portrait_right");
        progressBar = find("message_item_progress");
        alertButton = find("message_item_alert");
        // a row is made for one view type, so its content is put in once
        if (contentContainer != null && contentContainer.getTag() != getClass()) {
            if (contentContainer != view) {
                contentContainer.removeAllViews();
            }
            if (getContentResId() != 0) {
                LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
            } else {
                View content = createContentView(context);
                if (content != null) {
                    contentContainer.addView(content);
                }
            }
            contentContainer.setTag(getClass());
        }
        inflateContentView();
    }

    private void refresh() {
        boolean received = isReceivedMessage();
        boolean middle = isMiddleItem();
        setVisible(avatarLeft, !middle && received);
        setVisible(avatarRight, !middle && !received);
        View avatar = received ? avatarLeft : avatarRight;
        if (!middle && avatar instanceof HeadImageView) {
            ((HeadImageView) avatar).loadBuddyAvatar(message.getFromAccount());
        }
        if (timeTextView != null) {
            boolean showTime = adapter instanceof MsgAdapter && ((MsgAdapter) adapter).needShowTime(message);
            timeTextView.setVisibility(showTime ? View.VISIBLE : View.GONE);
            if (showTime) {
                timeTextView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
            }
        }
        MsgStatusEnum status = message.getStatus();
        setVisible(progressBar, !received && status == MsgStatusEnum.sending);
        setVisible(alertButton, !received && status == MsgStatusEnum.fail);
        View body = find("message_item_body");
        if (body instanceof LinearLayout) {
            ((LinearLayout) body).setGravity(middle ? Gravity.CENTER_HORIZONTAL : received ? Gravity.START : Gravity.END);
        }
        if (contentContainer != null && contentContainer != view) {
            int background = middle ? 0 : received ? leftBackground() : rightBackground();
            contentContainer.setBackgroundResource(background);
            contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick();
                }
            });
            contentContainer.setOnLongClickListener(longClickListener);
        }
    }

    private View find(String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : view.findViewById(id);
    }

    private int drawable(String name) {
        return context == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    private static void setVisible(View v, boolean visible) {
        if (v != null) {
            v.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
