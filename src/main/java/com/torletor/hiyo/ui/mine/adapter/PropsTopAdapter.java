/*
 * Binds each props entry to a row: its image is loaded with Glide, the name, content and button
 * label are filled in, a tips line appears only when the entry has tips text, and a click on the
 * button hands the entry's goto URL to WebSchemeHandler.handleSkipUrl.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.PropsBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import java.util.List;

public class PropsTopAdapter extends MyBaseQuickAdapter<PropsBean.PropsCategoryListBean.PropsListBean,BaseViewHolder> {
    public PropsTopAdapter(@Nullable List<PropsBean.PropsCategoryListBean.PropsListBean> data) {
        super(R.layout.item_props_top_layout, data);
    }

    @Override
    public void convert(BaseViewHolder holder, PropsBean.PropsCategoryListBean.PropsListBean propsListBean) {
        ImageView propsImage=holder.getView(R.id.iv_item_props_vip);
        TextView tvName=holder.getView(R.id.tv_item_props_vip_name);
        TextView tvContent=holder.getView(R.id.tv_item_props_vip_time);
        TextView tvTips=holder.getView(R.id.tv_item_props_vip_time_new);
        TextView button=holder.getView(R.id.tv_item_props_vip_btn);


        Glide.with(mContext).load(propsListBean.getImg()).into(propsImage);
        tvName.setText(propsListBean.getName());
        tvContent.setText(propsListBean.getContent());
        // Both branches set visibility because rows are recycled, so a tips line shown for one
        // entry must be hidden again when the row is rebound to an entry with empty or null tips.
        if (!TextUtils.isEmpty(propsListBean.getTips())){
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(propsListBean.getTips());
        }else {
            tvTips.setVisibility(View.GONE);
        }
        button.setText(propsListBean.getButtonName());
        // The listener is replaced on every bind and captures the entry being bound now, so a
        // recycled row opens the URL of its current entry, not the entry it showed before.
        button.setOnClickListener(view -> {
            openGotoUrl(propsListBean,view);
        });
    }

    private void openGotoUrl(PropsBean.PropsCategoryListBean.PropsListBean bean, View view){
        // The goto URL is passed as it stands, with false as the third argument.
        WebSchemeHandler.handleSkipUrl(mContext, bean.getGotoUrl(), false);
    }
}
