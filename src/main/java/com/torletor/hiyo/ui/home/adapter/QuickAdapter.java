/*
 * Renders quick-reply items as rows of the item_quick layout, passing each item's name through
 * MoonUtil.identifyFaceExpression into the row's name TextView.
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

public class QuickAdapter extends MyBaseQuickAdapter<QuickRepalyBean, BaseViewHolder> {
    /**
     * Every row uses R.layout.item_quick; the list is passed straight to the base adapter.
     */
    public QuickAdapter(@Nullable List<QuickRepalyBean> data) {
        super(R.layout.item_quick, data);
    }

    @Override
    public void convert(BaseViewHolder helper, QuickRepalyBean item) {
        TextView tv_name = helper.getView(R.id.tv_item_name);
        item.getType();
        MoonUtil.identifyFaceExpression(mContext, tv_name, item.getName(),
                0);
    }
}
