/*
 * Binds each notification into one row layout that holds a large-image block and a small-image
 * block, and shows only the block chosen by the push content's image type. For every row it reads
 * the push content attached to the notification and toggles the unread marker. It then picks which
 * image URL to load, and sets the title, body and button views depending on whether the type
 * equals the first entry of a string-array resource. The two gray colors are resolved once in the
 * constructor and reused for all rows.
 */
package com.torletor.hiyo.ui.chats.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.generator.NotificationBean;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.PushContentBean;
import com.torletor.hiyo.widget.RoundAngleImageFourView;

import java.util.List;

import image.ImageLoader;

import util.SpanBuilder;

public class SystemNotifyAdapter extends MyBaseQuickAdapter<NotificationBean, BaseViewHolder> {

    /**
     * Resolved from R.color.black99 at construction and applied to the nickname span in convert.
     */
    private final @ColorInt
    int black99Color;
    /**
     * Resolved from R.color.black33 once, at construction.
     */
    private final @ColorInt
    int black33Color;

    /**
     * The passed context is used here only to resolve colors; convert loads images and resources
     * through the adapter's mContext. beanList may be null, as annotated, and goes to super
     * together with the row layout.
     */
    public SystemNotifyAdapter(Context context, @Nullable List<NotificationBean> beanList) {
        super(R.layout.item_newsystem_notify_layout, beanList);
        black99Color = ContextCompat.getColor(context, R.color.black99);
        black33Color = ContextCompat.getColor(context, R.color.black33);
    }

    /**
     * Runs for each displayed row, possibly on a recycled holder, so every data-dependent
     * visibility is set in both directions to clear state left from the previous item.
     */
    @Override
    public void convert(BaseViewHolder holder, NotificationBean notificationBean) {

        RoundAngleImageFourView mSivImage = holder.getView(R.id.iv_item_system_notify_image);
        ImageView iv_item_system_notify_smallimage = holder.getView(R.id.iv_item_system_notify_smallimage);
        TextView mTvTitleSmall = holder.getView(R.id.tv_item_system_notify_msg_smallbody);
        TextView mTvName = holder.getView(R.id.tv_item_system_notify_nickname);
        TextView mTvTitle = holder.getView(R.id.tv_item_system_notify_title);
        TextView mTvTitle_small = holder.getView(R.id.tv_item_system_notify_title_small);
        TextView mTvTime = holder.getView(R.id.tv_item_system_notify_time);
        TextView mTvMsg = holder.getView(R.id.tv_item_system_notify_msg_content);
        TextView tv_btn = holder.getView(R.id.tv_btnname);
        LinearLayout ll_big = holder.getView(R.id.ll_big);
        ConstraintLayout ll_small = holder.getView(R.id.ll_small);
        ImageView isNew = holder.getView(R.id.iv_item_system_notify_new);
        View vw_bottom = holder.getView(R.id.vw_bottom);

        // 时间显示
        String timeStr = TimeUtil.getChatTimeShowString(notificationBean.getTime(), true);

        String imageUrl;// 图片
        String title;// 标题
        String type;// 类型
        String nickName;// 昵称
        String messageBody;// 内容
        String buttonName;// 按钮
        PushContentBean pushContentBean = notificationBean.getPushContentBean();

        // The marker must be hidden explicitly for read items, or a recycled row would keep
        // showing it.
        if (pushContentBean.isRead()) {
            isNew.setVisibility(View.GONE);
        } else {
            isNew.setVisibility(View.VISIBLE);
        }

        // For image type 0 a "_small" marker is stripped so the full-size image loads, e.g.
        // "a_small.jpg" becomes "a.jpg"; replace removes every occurrence. Other image types keep
        // the URL unchanged.
        if (!TextUtils.isEmpty(pushContentBean.getImgUrl())) {
            if (pushContentBean.getImgUrl().contains("_small") && pushContentBean.getImageType() == 0) {
                imageUrl = pushContentBean.getImgUrl().replace("_small", "");
            } else {
                imageUrl = pushContentBean.getImgUrl();
            }
        } else {
            imageUrl = "";
        }

        String imageUrl_small;// 小图
        // Only image type 1 gets a small URL, so an item whose type is neither 0 nor 1 shows the
        // small block with its image hidden.
        if (!TextUtils.isEmpty(pushContentBean.getImgUrl()) && pushContentBean.getImageType() == 1) {
            imageUrl_small = pushContentBean.getImgUrl();
        } else {
            imageUrl_small = "";
        }

        type = pushContentBean.getType();
        title = pushContentBean.getTitle();
        messageBody = pushContentBean.getMessageBody();
        pushContentBean.getCheckVisited();
        nickName = pushContentBean.getNickName();
        buttonName = pushContentBean.getButtonName();

        mTvName.setText(nickName);

        // Type 0 shows only the big block and any other value shows only the small block; in
        // either case the image view is hidden when its URL is empty.
        if (pushContentBean.getImageType() == 0) {// 大图
            ll_big.setVisibility(View.VISIBLE);
            ll_small.setVisibility(View.GONE);
            if (TextUtils.isEmpty(imageUrl)) {
                mSivImage.setVisibility(View.GONE);
            } else {
                mSivImage.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(imageUrl).into(mSivImage);
            }
        } else {// 小图
            ll_big.setVisibility(View.GONE);
            ll_small.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(imageUrl_small)) {
                iv_item_system_notify_smallimage.setVisibility(View.GONE);
            } else {
                iv_item_system_notify_smallimage.setVisibility(View.VISIBLE);
                ImageLoader.with(mContext).load(imageUrl_small).into(iv_item_system_notify_smallimage);
            }
        }

        SpanBuilder addMsg = new SpanBuilder();
        String[] typeEnum = mContext.getResources().getStringArray(R.array.SystemNotifyTypeEnum);

        // 昵称
        addMsg.appendColored(String.valueOf(nickName),
                black99Color
        );

        // Only the first entry of the array selects this branch. TextUtils.equals also accepts a
        // null type, which then falls to the else branch unless the entry is null too.
        if (TextUtils.equals(typeEnum[0], type)) {
            addMsg.append("");


            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
            mTvTitleSmall.setText(messageBody);

            // Without a button label the button is removed from the layout, while the bottom view
            // becomes INVISIBLE and so still takes its space.
            if (TextUtils.isEmpty(buttonName)) {
                tv_btn.setVisibility(View.GONE);
                vw_bottom.setVisibility(View.INVISIBLE);
            } else {
                tv_btn.setVisibility(View.VISIBLE);
                vw_bottom.setVisibility(View.VISIBLE);
                tv_btn.setText(TextUtils.isEmpty(buttonName) ? "" : buttonName);
            }
        } else {
            // 其他自定义消息类型
            addMsg.append("");
            // The message view's visibility is changed only in this branch; the first branch
            // leaves whatever the recycled row had.
            if (TextUtils.isEmpty(messageBody)) {
                mTvMsg.setVisibility(View.GONE);
            } else {
                mTvMsg.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(buttonName)) {
                vw_bottom.setVisibility(View.INVISIBLE);
                tv_btn.setVisibility(View.GONE);
            } else {
                vw_bottom.setVisibility(View.VISIBLE);
                tv_btn.setVisibility(View.VISIBLE);
                tv_btn.setText(TextUtils.isEmpty(buttonName) ? "" : buttonName);
            }
        }

        // These texts are set for both branches after the branch code, so title and body always
        // come from the current item; e.g. mTvTitleSmall gets messageBody here even when the first
        // branch already set it.
        mTvTitle.setText(title);
        mTvMsg.setText(messageBody);
        mTvTitleSmall.setText(messageBody);
        mTvTime.setText(timeStr);
        mTvTitle_small.setText(title);

    }
}
