/*
 * Binds each box entry into the item_box_layout row of a quick-adapter list. For each row, convert
 * picks the box picture from the entry's name and adds an optional label picture and a count
 * badge. It then fills a value area that depends on the entry's type and outlines the row red when
 * the entry is selected. The adapter keeps no selection of its own; it reads isSelected from each
 * entry, so a caller moves the highlight by changing the entries and refreshing the list.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.ChatBoxBean;

import java.util.List;

import util.SpanBuilder;

public class BoxAdapter extends MyBaseQuickAdapter<ChatBoxBean.BoxesBean, BaseViewHolder> {

    public BoxAdapter(@Nullable List<ChatBoxBean.BoxesBean> list) {
        super(R.layout.item_box_layout, list);
    }

    @Override
    public void convert(BaseViewHolder helper, ChatBoxBean.BoxesBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_box_image);
        ImageView tvLabel = helper.getView(R.id.iv_item_box_label);
        TextView tvName = helper.getView(R.id.tv_item_box_name);
        TextView tvValue = helper.getView(R.id.tv_item_box_value);
        TextView tvNumber = helper.getView(R.id.tv_item_box_number);
        TextView tvReceive = helper.getView(R.id.tv_item_box_receive);
        ConstraintLayout ctBox = helper.getView(R.id.ct_item_box);
        // Badge side length in pixels, read from the dp_16 dimension so it follows screen density.
        int size = mContext.getResources().getDimensionPixelSize(R.dimen.dp_16);

        // The badge is forced into a fixed square with a circle background, and the size check
        // skips this step on a recycled row that already has that size, so the padding, background
        // and layout params are reset only once per view.
        ViewGroup.LayoutParams lp = tvNumber.getLayoutParams();
        if (lp.width != size || lp.height != size) {
            lp.width = size;
            lp.height = size;
            tvNumber.setPadding(0, 0, 0, 0);
            tvNumber.setBackgroundResource(R.drawable.circle_bg_unread_badge);
            tvNumber.setLayoutParams(lp);
        }

        // A null name becomes an empty string because switching on a null String throws
        // NullPointerException; the empty string matches none of the six fixed names, so no
        // picture is set here.
        switch (item.getName() == null ? "" : item.getName()) {
            case "白金":
                imageView.setImageResource(R.mipmap.icon_baijin);
                break;
            case "白银":
                imageView.setImageResource(R.mipmap.icon_baiyin);
                break;
            case "黄金":
                imageView.setImageResource(R.mipmap.icon_huangjin);
                break;
            case "至尊":
                imageView.setImageResource(R.mipmap.icon_zhizun);
                break;
            case "钻石":
                imageView.setImageResource(R.mipmap.icon_zuanshi);
                break;
            case "青铜":
                imageView.setImageResource(R.mipmap.icon_qingtong);
                break;
        }

        // An empty or null label hides the label picture with INVISIBLE, which keeps its space so
        // the row does not shift; only two fixed label strings have a picture.
        String label = item.getLabel();
        if (TextUtils.isEmpty(label)) {
            tvLabel.setVisibility(View.INVISIBLE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            if (label.equals("撩妹神器")) {
                tvLabel.setImageResource(R.mipmap.icon_liaomei);
            } else if (label.equals("土豪专属")) {
                tvLabel.setImageResource(R.mipmap.icon_tuhao_zhuanshu);
            }
        }
        // The badge needs a type above 1 and a positive count: type 3 with boxNum 4 shows "4",
        // while type 1, or any count of 0, removes the badge with GONE.
        if (item.getType() > 1 && item.getBoxNum() > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(String.valueOf(item.getBoxNum()));
        } else {
            tvNumber.setVisibility(View.GONE);
        }
        // Type 1 shows a coin icon, a space and the coin amount; type 2 shows fixed text; type 3
        // hides the value and shows the receive view instead.
        if (item.getType() == 1) {
            SpanBuilder spanBuilder = new SpanBuilder();
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_coin);
            int size1 = mContext.getResources().getDimensionPixelSize(R.dimen.dp_14);
            spanBuilder.appendImage(drawable, 2, size1, size1);
            spanBuilder.append(" ");
            spanBuilder.append(item.getCoinAmount() + "");
            tvValue.setText(spanBuilder.build());
            tvValue.setVisibility(View.VISIBLE);
            tvReceive.setVisibility(View.GONE);
        } else if (item.getType() == 2) {
            tvValue.setText("签到获得");
            tvValue.setVisibility(View.VISIBLE);
            tvReceive.setVisibility(View.GONE);
        } else if (item.getType() == 3) {
            tvValue.setVisibility(View.GONE);
            tvReceive.setVisibility(View.VISIBLE);
        }
        // Name visibility is handled apart from the picture switch, and an empty name removes the
        // name view with GONE.
        String name = item.getName();
        if (TextUtils.isEmpty(name)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(name);
        }
        // Selection is read from the entry on every bind, so a recycled row always gets the
        // outline of its current entry.
        ctBox.setBackgroundResource(item.isSelected() ? R.drawable.bg_rectangle_red : R.drawable.bg_rectangle_dd);
    }
}
