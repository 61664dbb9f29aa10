/*
 * Binds each locked VIP privilege to a row of item_vip_footer_layout: name, explanation, an
 * optional action button and a blurred logo. Clicks on the button are forwarded to the adapter's
 * child-click listener, not handled here.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.VipPageInfoBean;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import java.util.List;

import image.ImageLoader;

public class MyVipFooterAdapter extends MyBaseQuickAdapter<VipPageInfoBean.TmpAuthoritiesBean, BaseViewHolder> {

    public MyVipFooterAdapter(@Nullable List data) {
        super(R.layout.item_vip_footer_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPageInfoBean.TmpAuthoritiesBean item) {
        helper.setText(R.id.tv_item_vip_footer_name, item.getName());
        helper.setText(R.id.tv_item_vip_footer_content, item.getExplainText());

        // This makes the button either visible or invisible. The if below then replaces the
        // invisible case with gone, so a row with an empty switch name reserves no space for it.
        helper.setVisible(R.id.tv_item_vip_footer_btn, !TextUtils.isEmpty(item.getSwitchName()));

        Button button = helper.getView(R.id.tv_item_vip_footer_btn);
        CircleImageView imageView = helper.getView(R.id.iv_item_vip_footer_head);

        // Clicks are delivered through the adapter's item-child click listener, keyed by this view
        // id, so whatever listener is set on the adapter decides the action.
        helper.addOnClickListener(R.id.tv_item_vip_footer_btn);

        if (TextUtils.isEmpty(item.getSwitchName())){
            button.setVisibility(View.GONE);
        }else {
            button.setVisibility(View.VISIBLE);
            button.setText(item.getSwitchName());
        }

        // The logo is loaded into the circular head view with a BlurTransformation(25) transformation applied
        // before display.
        ImageLoader.with(mContext)
                .load(item.getLogo()).transform(new BlurTransformation(25)).into(imageView);

    }
}
