/*
 * Binds gift entries into gift list rows: picture, optional label, name, price, a red outline for
 * the checked gift, an optional countdown and an optional struck-through original price. The
 * checked state is a string on each entry. It is read with NumberUtils.toBoolean when drawing and
 * compared with "true" in getSelectedPosition. A caller marks an entry and refreshes the list to
 * move the highlight. A gift from the bag shows the free-gift text in place of a coin price.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.GiftVoBean;

import java.util.List;

import image.ImageLoader;

import util.SpanBuilder;
import utils.NumberUtils;

public class GiftAdapter extends MyBaseQuickAdapter<GiftVoBean, BaseViewHolder> {

    public GiftAdapter(@Nullable List<GiftVoBean> list) {
        super(R.layout.item_gift_layout, list);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftVoBean item) {
        ImageView imageView = helper.getView(R.id.iv_item_gift_image);
        TextView tvLabel = helper.getView(R.id.tv_item_gift_label);
        TextView tvName = helper.getView(R.id.tv_item_gift_name);
        TextView tvValue = helper.getView(R.id.tv_item_gift_value);
        TextView tv_item_gift_original = helper.getView(R.id.tv_item_gift_original);
        ConstraintLayout ctBox = helper.getView(R.id.ct_item_gift);
        CountdownView ctgTime = helper.getView(R.id.ct_item_gift_time);
        ImageLoader.with(mContext).load(item.getNormalUrl()).into(imageView);
        String label = item.getLabel();
        // An empty label is hidden with INVISIBLE so its space is kept, whereas an empty name
        // below is removed with GONE.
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
        // Bag gifts show the free-gift string; any other gift shows a coin icon at dp_14, a space,
        // then the coin amount.
        if (item.isCheckBag()) {
            tvValue.setText(R.string.free_gift);
        } else {
            SpanBuilder spanBuilder = new SpanBuilder();
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_coin);
            int size = mContext.getResources().getDimensionPixelSize(R.dimen.dp_14);
            spanBuilder.appendImage(drawable, 2, size, size);
            spanBuilder.append(" ");
            spanBuilder.append(item.getCoinAmount());
            tvValue.setText(spanBuilder.build());
        }
        // The checked string goes through NumberUtils.toBoolean with false as the default, and
        // background resource 0 removes any outline left on a recycled row.
        if (NumberUtils.toBoolean(item.getChecked(), false)) {
            ctBox.setBackgroundResource(R.drawable.bg_rectangle_red);
        } else {
            ctBox.setBackgroundResource(0);
        }
        // Seconds are turned into milliseconds with a long factor, so 90 becomes 90000 and large
        // values do not overflow int; a fresh end listener is set on each bind and hides the timer
        // when it reaches zero.
        if (item.getLeftSeconds() != 0) {
            ctgTime.setVisibility(View.VISIBLE);
            ctgTime.start(item.getLeftSeconds() * 1000L);
            ctgTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    ctgTime.setVisibility(View.GONE);
                }
            });
        } else {
            ctgTime.setVisibility(View.GONE);
        }
        // A non-zero original amount shows the old price with its own coin icon and no space, then
        // switches the text paint to strike-through.
        if (item.getOriginalCoinAmount() != 0) {
            tv_item_gift_original.setVisibility(View.VISIBLE);

            SpanBuilder spanBuilder = new SpanBuilder();
            Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_coin_original);
            int size = mContext.getResources().getDimensionPixelSize(R.dimen.dp_14);
            spanBuilder.appendImage(drawable, 2, size, size);
            spanBuilder.append(item.getOriginalCoinAmount() + "");
            tv_item_gift_original.setText(spanBuilder.build());
            tv_item_gift_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_item_gift_original.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the index of the last entry whose checked string is exactly "true", or -1 when none
     * is or the list is empty; entries null, "true", "false" give 1.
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
