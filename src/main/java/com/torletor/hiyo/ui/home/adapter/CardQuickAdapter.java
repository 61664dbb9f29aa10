/*
 * Shows quick-reply entries as rows of the item_card_quick layout, one row per QuickRepalyBean,
 * and each row displays only the entry's name.
 */
package com.torletor.hiyo.ui.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.session.emoji.MoonUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.widget.popup.QuickRepalyBean;

import java.util.List;

public class CardQuickAdapter extends MyBaseQuickAdapter<QuickRepalyBean, BaseViewHolder> {
    public CardQuickAdapter(@Nullable List<QuickRepalyBean> data) {
        super(R.layout.item_card_quick, data);
    }

    @Override
    public void convert(BaseViewHolder helper, QuickRepalyBean item) {
        TextView tvName = helper.getView(R.id.tv_item_name);
        item.getType();
        // The name is passed with the TextView to MoonUtil.identifyFaceExpression, with a last
        // argument of 0, rather than set with setText, so the row shows whatever that call
        // produces for the name.
        MoonUtil.identifyFaceExpression(mContext, tvName, item.getName(), 0);
    }
}
