/*
 * Binds chat-pack products, each a number of chats at a sale price, into the rows of a buy popup.
 * The adapter keeps one selected position, and convert compares it with the row's adapter
 * position. The selected row gets a pink outline, larger price text, an orange price line and the
 * discount in the select view. Other rows get a grey outline, grey text and the discount in the
 * activity view. The price line shows the per-chat price worked out from salePrice and times, and
 * setSelectedPosition stores a new position and rebinds every row.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.AccostChatBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import util.SpanBuilder;

public class ChatTimesAdapter extends MyBaseQuickAdapter<AccostChatBean.ProductsBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first product is drawn as selected until the caller sets another
     * position.
     */
    private int selectedPosition;
    private final float selectedScale = 1.2f;

    public ChatTimesAdapter(@Nullable List<AccostChatBean.ProductsBean> list) {
        super(R.layout.item_pop_buy_chat, list);
    }

    @Override
    public void convert(BaseViewHolder helper, AccostChatBean.ProductsBean item) {
        // The row's current place in the data, compared with selectedPosition to choose between
        // the two drawing states.
        int pos = helper.getAdapterPosition();
        ConstraintLayout ctChatBuyRoot = helper.getView(R.id.ctl_buy_pop_root);
        ConstraintLayout ivPopChatProduct = helper.getView(R.id.iv_pop_chat_product);
        TextView tv_pop_chat_activitydesc = helper.getView(R.id.tv_pop_chat_activitydesc);
        TextView tv_pop_chat_name = helper.getView(R.id.tv_pop_chat_name);
        TextView tv_pop_chat_amount = helper.getView(R.id.tv_pop_chat_amount);
        TextView tv_pop_chat_productdesc = helper.getView(R.id.tv_pop_chat_productdesc);
        TextView tv_pop_chat_select = helper.getView(R.id.tv_pop_boost_des_select);
        if (item != null) {
            String discountDesc = item.getDiscountDesc();
            String salePrice = item.getSalePrice();
            int times = item.getTimes();
            // The chat count as text; this is the string that the color and size spans below cover
            // from start to end.
            String name = item.getTimes() + "";
            // salePrice must hold a plain integer string, or Integer.parseInt throws
            // NumberFormatException, and times must be non-zero because it is the divisor in both
            // price branches.
            int salePrice1 = Integer.parseInt(salePrice);
            if (selectedPosition == pos) {
                ctChatBuyRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_pink_line));
                // When selected, the discount text moves to the select view, while the activity
                // view stays INVISIBLE so its space is kept and the row does not jump between
                // states.
                if (!TextUtils.isEmpty(discountDesc)) {
                    tv_pop_chat_activitydesc.setVisibility(View.INVISIBLE);
                    tv_pop_chat_activitydesc.setText(discountDesc);
                    tv_pop_chat_select.setVisibility(View.VISIBLE);
                    tv_pop_chat_select.setText(discountDesc);
                } else {
                    tv_pop_chat_activitydesc.setVisibility(View.INVISIBLE);
                    tv_pop_chat_select.setVisibility(View.GONE);
                }
                SpannableString spannableString = new SpannableString(name);
                ForegroundColorSpan foregroundColorSpanItem1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                ForegroundColorSpan foregroundColorSpanItem2 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                spannableString.setSpan(foregroundColorSpanItem1, 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 8), true), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_pop_chat_name.setText(spannableString);
                tv_pop_chat_productdesc.setTextColor(Color.parseColor("#F76432"));
                SpanBuilder spanBuilder = new SpanBuilder();
                // Price per chat, with one decimal when it does not divide evenly
                if (salePrice1 % times == 0) {
                    // An even split prints a whole number: salePrice 60 for 30 chats gives "2",
                    // drawn 1.25 times larger, followed by "/" and the count string.
                    spanBuilder.appendScaled(salePrice1 / times + "", 1.25f).append("/" + mContext.getString(R.string.count));
                } else {
                    // Otherwise BigDecimal divides to one decimal place, rounding half up: 100
                    // over 30 gives 3.3. 199 over 100 gives 2.0, which doubleValue prints as
                    // "2.0". Building each BigDecimal from Double.toString uses the short decimal
                    // text of the number.
                    spanBuilder.appendScaled(new BigDecimal(Double.toString((double) salePrice1)).divide(new BigDecimal(Double.toString((double) times)), 1, RoundingMode.HALF_UP).doubleValue() + "", 1.25f).append("/" + mContext.getString(R.string.count));
                }
                tv_pop_chat_productdesc.setText(spanBuilder.build());
                tv_pop_chat_amount.setTextColor(Color.parseColor("#333333"));
            } else {
                // When not selected, the select view is removed and any discount shows in the
                // activity view instead, or that view is held INVISIBLE when there is none.
                tv_pop_chat_select.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(discountDesc)) {
                    tv_pop_chat_activitydesc.setText(discountDesc);
                    tv_pop_chat_activitydesc.setVisibility(View.VISIBLE);
                } else {
                    tv_pop_chat_activitydesc.setVisibility(View.INVISIBLE);
                }
                ctChatBuyRoot.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line_dd));
                SpannableString spannableString = new SpannableString(name);
                spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99)), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(mContext, 6), true), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                tv_pop_chat_name.setText(spannableString);
                SpanBuilder spanBuilder = new SpanBuilder();
                // Same per-chat price rule as the selected branch, but at normal size with scale
                // 1.
                if (salePrice1 % times == 0) {
                    spanBuilder.appendScaled(salePrice1 / times + "", 1f).append("/" + mContext.getString(R.string.count));
                } else {
                    spanBuilder.appendScaled(new BigDecimal(Double.toString((double) salePrice1)).divide(new BigDecimal(Double.toString((double) times)), 1, RoundingMode.HALF_UP).doubleValue() + "", 1f).append("/" + mContext.getString(R.string.count));
                }
                tv_pop_chat_productdesc.setText(spanBuilder.build());
                tv_pop_chat_productdesc.setTextColor(Color.parseColor("#999999"));
                tv_pop_chat_amount.setTextColor(Color.parseColor("#999999"));
            }
            // The amount label gets the same string in both states; only its color differs between
            // them.
            tv_pop_chat_amount.setText(mContext.getString(R.string.chats));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds the whole list so both the old and the new selected rows redraw; a position outside
     * the list leaves every row in the plain state.
     */
    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        notifyDataSetChanged();
    }
}
