/*
 * Shows gifts as selectable tiles with an image, a name and a coin price, and highlights one tile
 * chosen by position. The selection is held in selectedPosition and starts at 0, so the first tile
 * stays highlighted until setSelectedPosition is called.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.GiftVoBean;

import java.util.List;

import image.ImageLoader;

public class RestrainGiftAdapter extends MyBaseQuickAdapter<GiftVoBean, BaseViewHolder> {
    private int selectedPosition = 0;
    public RestrainGiftAdapter(@Nullable List data) {
        super(R.layout.item_restrain_gift_layout, data);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, GiftVoBean restrainVoBean) {
        ViewGroup bg = viewHolder.getView(R.id.ctl_item_restrain_gift_root);

        int adapterPosition = viewHolder.getAdapterPosition();
        // The check uses the holder's adapter position, so the value passed to setSelectedPosition
        // must use the same indexing.
        if (selectedPosition == adapterPosition) {
            bg.setBackgroundResource(R.drawable.restain_gift_item_select_bg);
        } else {
            bg.setBackgroundResource(R.drawable.restain_gift_item_normal_bg);
        }

        ImageView img = viewHolder.getView(R.id.iv_item_restrain_gift_img);
        ImageLoader.with(mContext).load(restrainVoBean.getNormalUrl())
                .into(img);
        viewHolder.setText(R.id.tv_item_restrain_gift_name, restrainVoBean.getName());
        // The coin amount is passed to the coins_x string resource as its format argument.
        viewHolder.setText(R.id.tv_item_restrain_gift_amount,
                mContext.getString(R.string.coins_x,restrainVoBean.getCoinAmount())
        );
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding every row is what clears the old tile's highlighted background, because
        // convert sets the background only when a row is bound.
        notifyDataSetChanged();
    }
}
