/*
 * Binds coin packages into rows of a coin purchase popup, showing the coin amount, the price after
 * a money string, and an optional guide text. The adapter keeps one selected position, starting at
 * 0, and convert compares it with the row's layout position to choose the selected or unselected
 * background. setSelectedPosition stores the new position and rebinds every row, so the highlight
 * moves from the old row to the new one.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.ProductCoinBean;

import java.util.List;

public class CoinBCAdapter extends MyBaseQuickAdapter<ProductCoinBean.ProductCoinsBean, BaseViewHolder> {
    private int selectedPosition;

    public CoinBCAdapter(@Nullable List<ProductCoinBean.ProductCoinsBean> list) {
        super(R.layout.item_pop_buy_coin, list);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductCoinBean.ProductCoinsBean item) {
        ConstraintLayout ctChatBuyRoot = helper.getView(R.id.ctl_item_pop_coin_root);
        TextView tv_pop_coin_amount = helper.getView(R.id.tv_item_pop_coin_amount);
        TextView tv_pop_coin_money = helper.getView(R.id.tv_item_pop_coin_money);
        TextView tv_pop_coin_discount_dir = helper.getView(R.id.tv_item_pop_coin_discount_dir);
        tv_pop_coin_amount.setText(item.getCoinAmount());
        tv_pop_coin_money.setText(mContext.getString(R.string.money) + item.getRealAmount());
        String guideDesc = item.getGuideDesc();
        // An empty or null guide clears the text and keeps the view INVISIBLE, so every row keeps
        // the same height whether or not it has a guide.
        if (TextUtils.isEmpty(guideDesc)) {
            tv_pop_coin_discount_dir.setText("");
            tv_pop_coin_discount_dir.setVisibility(View.INVISIBLE);
        } else {
            tv_pop_coin_discount_dir.setText(guideDesc);
            tv_pop_coin_discount_dir.setVisibility(View.VISIBLE);
        }
        // Compares the layout position, so after a list change the highlight follows whatever row
        // sits at the stored index.
        ctChatBuyRoot.setBackgroundResource(helper.getLayoutPosition() == selectedPosition ? R.drawable.coins_selected_bg : R.drawable.coins_unselected_bg);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }
}
