/*
 * Binds gift entries into a compact gift row: picture, optional label, name, price and a red
 * outline for the checked entry. It handles the same entry type as GiftAdapter in the same way,
 * but has no countdown or original price and puts no space between the coin icon and the amount.
 * Selection is the checked string on each entry, and getSelectedPosition finds it by scanning the
 * data.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.GiftVoBean;

import java.util.List;

import image.ImageLoader;

import util.SpanBuilder;
import utils.NumberUtils;

public class GiftSomeAdapter extends MyBaseQuickAdapter<GiftVoBean, BaseViewHolder> {
    public GiftSomeAdapter(@Nullable List<GiftVoBean> list) {
        super(R.layout.item_gift_some_layout, list);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftVoBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_gift_image);
        TextView tvLabel = helper.getView(R.id.tv_item_gift_label);
        TextView tvName = helper.getView(R.id.tv_item_gift_name);
        TextView tvValue = helper.getView(R.id.tv_item_gift_value);
        ConstraintLayout ctBox = helper.getView(R.id.ct_item_gift);
        ImageLoader.with(mContext).load(item.getNormalUrl()).into(imageView);
        String label = item.getLabel();
        // An empty label is hidden with INVISIBLE so its space is kept, while an empty name is
        // removed with GONE.
        if (TextUtils.isEmpty(label)) {
            tvLabel.setVisibility(View.INVISIBLE);
        } else {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(label);
        }
        String name = item.getName();
        if (TextUtils.isEmpty(name)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(name);
        }
        // Bag gifts show the free-gift string; other gifts show a coin icon sized to dp_14
        // followed straight by the coin amount.
        if (item.isCheckBag()) {
            tvValue.setText(R.string.free_gift);
        } else {
            SpanBuilder spanBuilder = new SpanBuilder();
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_coin);
            int size = mContext.getResources().getDimensionPixelSize(R.dimen.dp_14);
            spanBuilder.appendImage(drawable, 2, size, size);
            spanBuilder.append(item.getCoinAmount());
            tvValue.setText(spanBuilder.build());
        }
        // Checked entries get the red outline; other rows get background resource 0, which removes
        // any outline a recycled row still had.
        if (NumberUtils.toBoolean(item.getChecked(), false)) {
            ctBox.setBackgroundResource(R.drawable.bg_rectangle_red);
        } else {
            ctBox.setBackgroundResource(0);
        }
    }

    /**
     * Walks the whole list and returns the index of the last entry whose checked string equals
     * "true" exactly, or -1 when none does or the list is empty.
     */
    public int getSelectedPosition() {
        int checkedIndex = -1;
        List<GiftVoBean> data = this.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getChecked() != null && data.get(i).getChecked().equals("true")) {
                checkedIndex = i;
            }
        }
        return checkedIndex;
    }
}
