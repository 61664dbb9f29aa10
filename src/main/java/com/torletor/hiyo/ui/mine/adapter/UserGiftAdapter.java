/*
 * Lists gifts with their name and image; the received count is parsed with 0 as the fallback. A
 * count of zero or less shows the black image with no count text, and a positive count shows the
 * normal image plus "x" and the count when showCount is set. setShowCount rebinds all rows only
 * when the flag actually changes.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.GiftReceivedBean;

import java.util.List;

import image.ImageLoader;

import utils.NumberUtils;

public class UserGiftAdapter extends MyBaseQuickAdapter<GiftReceivedBean, BaseViewHolder> {

    /**
     * Defaults to true, so counts show until a caller turns them off.
     */
    private boolean showCount=true;
    public boolean isShowCount() {
        return showCount;
    }

    public void setShowCount(boolean showCount) {
        // Skipping equal values avoids a full rebind when the flag is set again to the same state.
        if(this.showCount!=showCount) {
            this.showCount = showCount;
            notifyDataSetChanged();
        }
    }

    public UserGiftAdapter(@Nullable List<GiftReceivedBean> data) {
        super(R.layout.item_my_gift_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GiftReceivedBean item) {
        ImageView iv_item_my_gift_img=helper.getView(R.id.iv_item_my_gift_img);
        TextView tv_item_my_gift_count= helper.getView(R.id.tv_item_my_gift_count);


        TextView iv_item_my_gift_name = helper.getView(R.id.iv_item_my_gift_name);

        iv_item_my_gift_name.setText(item.getName());
        // For example "3" gives 3 and shows "x3" with the normal image, while "0" gives 0 and
        // shows the black image.
        int receivedCount = NumberUtils.toInt(item.getReceivedCount(),0);
        if (receivedCount <= 0) {
            // The count text is cleared explicitly because a recycled row may still show a count
            // from an earlier gift.
            tv_item_my_gift_count.setText("");
            ImageLoader.with(mContext).load(item.getBlackUrl()).centerCrop().into(iv_item_my_gift_img);
        } else {
            // Stays empty when showCount is false, so a recycled row does not keep its old count
            // text.
            String mCount="";
             if (showCount) {
                 mCount= "x" + receivedCount;
             }
            tv_item_my_gift_count.setText(mCount);
            ImageLoader.with(mContext).load(item.getNormalUrl()).centerCrop().into(iv_item_my_gift_img);
        }
    }

}
