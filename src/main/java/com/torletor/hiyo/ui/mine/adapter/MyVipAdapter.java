/*
 * Binds each VIP privilege entry to a row of item_vip_layout: name and explanation text, a logo
 * loaded through ImageLoader, an extra icon for one specific privilege, and two optional outlined
 * buttons tinted with the entry's own color. The list goes to the base adapter at construction,
 * and convert runs once per bound row. Tapping the right-hand button sends the entry's goto URL to
 * WebSchemeHandler.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.VipPageInfoBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import image.ImageLoader;

public class MyVipAdapter extends MyBaseQuickAdapter<VipPageInfoBean.AuthoritiesBean, BaseViewHolder> {


    public MyVipAdapter( @Nullable List data) {
        super(R.layout.item_vip_layout,data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, VipPageInfoBean.AuthoritiesBean item) {
        helper.setText(R.id.tv_item_vip_name, item.getName());
        helper.setText(R.id.tv_item_vip_content, item.getExplainText());

        CircleImageView imageView = helper.getView(R.id.civ_item_vip_image);
        QMUIRoundButton qmBtnLeft = helper.getView(R.id.rb_item_vip_left);
        QMUIRoundButton qmBtnRight = helper.getView(R.id.rb_item_vip_get_more);
        ImageView imageIcon = helper.getView(R.id.iv_item_vip);

        ImageLoader.with(mContext).load(item.getLogo()).into(imageView);
        // The icon appears only for an entry whose name is exactly "Exclusive Badge". The else
        // branch is needed because a recycled row may still show the icon from an earlier item.
        if("Exclusive Badge".equals(item.getName())){
            imageIcon.setVisibility(View.VISIBLE);
        }else {
            imageIcon.setVisibility(View.GONE);
        }
        // The left button appears only when there is a count string. In that case item.getColor()
        // must be a string Color.parseColor accepts, such as "#FFAA00", or the call throws. That
        // one color drives both the text and the outline.
        if (!TextUtils.isEmpty(item.getLeftNumStr())){
            ColorStateList colorStateList1 = ColorStateList.valueOf(Color.parseColor(item.getColor()));
            qmBtnLeft.setVisibility(View.VISIBLE);
            qmBtnLeft.setText(item.getLeftNumStr());
            qmBtnLeft.setTextColor(Color.parseColor(item.getColor()));
            qmBtnLeft.setStrokeColors(colorStateList1);
        }else {
            qmBtnLeft.setVisibility(View.GONE);
        }

        // Same rule as the left button, but keyed on the switch name; a non-empty name also needs
        // a parseable color.
        if (!TextUtils.isEmpty(item.getSwitchName())){
            ColorStateList ColorStateList2 = ColorStateList.valueOf(Color.parseColor(item.getColor()));
            qmBtnRight.setText(item.getSwitchName());
            qmBtnRight.setVisibility(View.VISIBLE);
            qmBtnRight.setTextColor(Color.parseColor(item.getColor()));
            qmBtnRight.setStrokeColors(ColorStateList2);
        }else {
            qmBtnRight.setVisibility(View.GONE);
        }

        // The listener is attached on every bind, whether or not the button is visible, and
        // captures this row's item.
        qmBtnRight.setOnClickListener(view -> {
            openGotoUrl(item,view);
        });
    }

    private void openGotoUrl(VipPageInfoBean.AuthoritiesBean item, View v) {
        WebSchemeHandler.handleSkipUrl(mContext,item.getGotoUrl(),false);
    }

}
