/*
 * Draws the product options of a purchase popup as cards, highlighting only the card whose adapter
 * position equals selectedPosition. The selected card gets a pink border, dark count text at
 * 31dip, an orange per-unit price scaled by 1.25, and its discount text in a separate badge; every
 * other card gets a grey border, grey count at 25dip, a grey price at normal size, and its
 * discount in the activity line. setSelectedPosition stores the index and rebinds every row so the
 * old and new cards swap styles.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.BuySuperRecBean;
import com.torletor.hiyo.widget.RegularTextView;
import com.torletor.hiyo.widget.TextMediumTextView;

import java.util.List;

import util.DensityUtils2;
import util.SpanBuilder;

/**
 * 自定义数据适配器
 */
public class SuperRecKindAdapter extends BaseQuickAdapter<BuySuperRecBean.ProductsBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first card is highlighted until a selection is set; it is compared with
     * getAdapterPosition, so it is an adapter position.
     */
    private int selectedPosition;
    private final float scaleFactor = 1.23f;
    /**
     * 96dp and 124dp are converted to pixels with the application context when the adapter is
     * created.
     */
    private int itemWidth = DensityUtils2.dp2px(Utils.getApp(), 96.0);
    private int itemHeight = DensityUtils2.dp2px(Utils.getApp(), 124.0);

    public SuperRecKindAdapter(@Nullable List<BuySuperRecBean.ProductsBean> data) {
        super(R.layout.item_pop_buy_chat, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BuySuperRecBean.ProductsBean item) {
        int position = helper.getAdapterPosition();

        ConstraintLayout relativeLayout =helper.getView(R.id.ctl_buy_pop_root);
        ConstraintLayout ctl_pop_chat_product =helper.getView(R.id.iv_pop_chat_product);
        TextView tv_pop_chat_activitydesc =helper.getView(R.id.tv_pop_chat_activitydesc);
        RegularTextView textView =helper.getView(R.id.tv_pop_chat_name);
        TextMediumTextView tv_pop_chat_amount =helper.getView(R.id.tv_pop_chat_amount);
        TextView tv_pop_chat_productdesc =helper.getView(R.id.tv_pop_chat_productdesc);
        TextView tv_pop_boost_des_select =helper.getView(R.id.tv_pop_boost_des_select);
        if (item != null) {
            //设置活动描述文案
            String  spannableDis=item.getDiscountDesc();
            // Times is turned into text so the count can be styled with spans; an int of 5 becomes
            // "5".
            String spanstrTimes=item.getTimes()+"";

            if(selectedPosition == position){
                relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_pink_line));
                boolean spannable_isnull= TextUtils.isEmpty(spannableDis);

                    // In the selected state the activity line is always INVISIBLE rather than
                    // GONE, so it still takes its space and the card keeps the same height as
                    // unselected cards; the discount text moves to the badge instead.
                    tv_pop_chat_activitydesc.setVisibility(View.INVISIBLE);
                if(!spannable_isnull) {
                    //设置活动文案
                    tv_pop_chat_activitydesc.setText(spannableDis);
                    tv_pop_boost_des_select.setVisibility(View.VISIBLE);
                    tv_pop_boost_des_select.setText(spannableDis);
                }else {
                    tv_pop_boost_des_select.setVisibility(View.GONE);
                }
                //设置数量文案
                SpannableStringBuilder spn = new SpannableStringBuilder(spanstrTimes);
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#FE4567"));
                // Color and size spans cover the whole count string; AbsoluteSizeSpan with true
                // takes its size in dip.
                spn.setSpan(fcs1, 0, spanstrTimes.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spn.setSpan(new AbsoluteSizeSpan(31, true), 0, spanstrTimes.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spn);

                tv_pop_chat_amount.setTextColor(Color.parseColor("#333333"));
                tv_pop_chat_amount.setText(mContext.getString(R.string.boosts));

                //设置价格文案
                SpanBuilder mb = new SpanBuilder();
                // Per-unit price is integer division of the parsed sale price by times: a price of
                // "100" for 3 times shows "33". A price that is not a whole number such as "9.9"
                // makes parseInt throw, and times of 0 throws ArithmeticException.
                mb.appendSized(""+(Integer.parseInt(item.getSalePrice())/item.getTimes()), 1.25f)
                        .append(new StringBuilder("/").append(mContext.getString(R.string.count)).toString());
                tv_pop_chat_productdesc.setTextColor(Color.parseColor("#F76432"));
                tv_pop_chat_productdesc.setText(mb.build());
            }else {
                // Unselected cards never show the badge; the discount goes in the activity line,
                // which turns INVISIBLE when there is none so the layout does not shift.
                tv_pop_boost_des_select.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(spannableDis)){
                    tv_pop_chat_activitydesc.setText(spannableDis);
                    tv_pop_chat_activitydesc.setVisibility(View.VISIBLE);
                }else {
                    //没有活动文案
                    tv_pop_chat_activitydesc.setVisibility(View.INVISIBLE);
                }

                relativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line_dd));
                //设置数量文案
                SpannableStringBuilder spn = new SpannableStringBuilder(spanstrTimes);
                ForegroundColorSpan fcs1 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
                spn.setSpan(fcs1, 0, 1,  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spn.setSpan(fcs1, 1, spanstrTimes.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Unselected counts use 25dip against 31dip for the selected card, making the
                // highlighted option visibly larger.
                spn.setSpan(new AbsoluteSizeSpan(25, true), 0, spanstrTimes.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spn);


                //设置价格文案
                SpanBuilder mb = new SpanBuilder();
                // Same per-unit price as the selected branch, but at normal size and grey.
                mb.appendSized(""+(Integer.parseInt(item.getSalePrice())/item.getTimes()), 1.00f)
                        .append(new StringBuilder("/").append(mContext.getString(R.string.count)).toString());
                tv_pop_chat_productdesc.setTextColor(Color.parseColor("#999999"));
                tv_pop_chat_productdesc.setText(mb.build());

                tv_pop_chat_amount.setTextColor(Color.parseColor("#999999"));
                tv_pop_chat_amount.setText(mContext.getString(R.string.boosts));
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * No bounds check is made, and notifyDataSetChanged rebinds every row so the previously
     * selected card goes back to the muted style.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
