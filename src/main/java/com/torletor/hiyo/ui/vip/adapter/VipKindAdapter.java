/*
 * Binds membership product cards, each showing a plan length, a per-unit price and optionally a
 * total price. convert derives a display name and a unit count (weekNum) from the product's valid
 * days. It then formats prices according to two display modes read from popDto, which must be set
 * through setPopDto before any row binds. The card at selectedPosition gets a highlighted
 * background, dark text, a 1.25f price scale and its discount in a separate label. Every other
 * card uses muted colors, a 1f scale and shows its discount in the activity label.
 * setSelectedPosition stores the index and refreshes all rows.
 */
package com.torletor.hiyo.ui.vip.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.VipPopDtoBean;
import com.torletor.hiyo.model.VipProductBean;

import java.math.BigDecimal;
import java.util.List;

import util.DensityUtils2;
import util.SpanBuilder;

public class VipKindAdapter extends BaseQuickAdapter<VipProductBean, BaseViewHolder> {

    /**
     * Display settings for the whole list. convert reads both price modes from this object for
     * every row, so it must be set before the first bind or convert fails with a
     * NullPointerException.
     */
    private VipPopDtoBean popDto;
    /**
     * Index of the highlighted card, compared with each holder's adapter position. It defaults to
     * 0, so the first card is drawn as selected until setSelectedPosition changes it.
     */
    private int selectedPosition;
    private boolean compact;
    private final float aspectRatio = 1.23f;
    private int itemWidth;
    private int itemHeight;

    public VipKindAdapter(@Nullable List<VipProductBean> data) {
        this(data, false);
    }

    public VipKindAdapter(@Nullable List<VipProductBean> data, boolean compact) {
        super(R.layout.item_pop_buy_vip, data);
        this.compact = compact;
        this.itemWidth = DensityUtils2.dp2px(Utils.getApp(), 96.0);
        this.itemHeight = DensityUtils2.dp2px(Utils.getApp(), 124.0);
    }

    private void resizeItemViews(ConstraintLayout rootView, RelativeLayout contentView, float ratio) {
        int docHeight = Math.abs(contentView.getMinimumHeight());
        float docWidth = Math.abs(contentView.getMinimumWidth());
        float w = ratio * docWidth / docHeight;
        float a = aspectRatio * docWidth / docHeight;
        ViewGroup.LayoutParams rlp = rootView.getLayoutParams();
        ViewGroup.LayoutParams clp = contentView.getLayoutParams();

        // Keep the base size between itemWidth and itemHeight
        int size;
        if (docHeight > itemHeight) {
            size = itemHeight;
        } else if (docHeight > itemWidth) {
            size = docHeight;
        } else {
            size = itemWidth;
        }
        rlp.height = (int) (aspectRatio * size);
        rlp.width = (int) (a * size);
        clp.height = (int) (ratio * size);
        clp.width = (int) (w * size);
        rootView.setLayoutParams(rlp);
        contentView.setLayoutParams(clp);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, VipProductBean vipProductBean) {
        // Adapter position of this row, used only to decide whether it is the selected card.
        int position = viewHolder.getAdapterPosition();
        ConstraintLayout rootView = viewHolder.getView(R.id.ctl_buy_pop_root);

        TextView activityDesc = viewHolder.getView(R.id.tv_pop_vip_activitydesc);
        TextView tvName = viewHolder.getView(R.id.tv_pop_vip_name);
        TextView tvAmount = viewHolder.getView(R.id.tv_pop_vip_amount);
        TextView productDesc = viewHolder.getView(R.id.tv_pop_vip_productdesc);
        TextView tvDesSelect = viewHolder.getView(R.id.tv_pop_vip_des_select);
        // A null bean leaves the recycled views with whatever a previous bind put in them.
        if (vipProductBean != null) {
            String discountDesc = vipProductBean.getDiscountDesc();
            String salePrice = vipProductBean.getSalePrice();
            int validDays = vipProductBean.getValidDays();
            vipProductBean.getShowSinglePrice();
            // salePrice must parse as a number: a non-numeric string throws NumberFormatException
            // and null throws NullPointerException, either of which ends the bind. The parsed
            // float drives every remainder and division below, while total-price mode 1 shows the
            // raw string.
            float fSalePrice = Float.parseFloat(salePrice);
            // Both modes come from popDto, so they apply alike to every card in the list.
            int showSinglePriceType = popDto.getShowSinglePriceType();
            int showTotalPriceType = popDto.getShowTotalPriceType();
            // The selected and unselected branches repeat the same name and price logic. They
            // differ only in background, colors, the price scale factor and which label shows the
            // discount.
            if (selectedPosition == position) {
                rootView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line));
                // When a card is selected, its discount moves to tvDesSelect. activityDesc is made
                // INVISIBLE rather than GONE, so it keeps its space and the card layout does not
                // shift when the selection changes.
                if (!TextUtils.isEmpty(discountDesc)) {
                    activityDesc.setVisibility(View.INVISIBLE);
                    activityDesc.setText(discountDesc);
                    tvDesSelect.setVisibility(View.VISIBLE);
                    tvDesSelect.setText(discountDesc);
                } else {
                    // Without a discount both labels are hidden, but activityDesc still reserves
                    // its space.
                    activityDesc.setVisibility(View.INVISIBLE);
                    tvDesSelect.setVisibility(View.GONE);
                }
                String vipName = "";
                // weekNum is the unit count that later price divisions use: weeks for week plans,
                // months otherwise, and 12 for a 365-day plan.
                int weekNum = 0;
                // Week plans need fewer than 30 days and a multiple of 7. For example, 14 days
                // gives weekNum 2 and the name 2 followed by the week string.
                if(validDays < 30 && validDays % 7 == 0){
                    //周
                    weekNum = validDays/7;
                    vipName = weekNum + mContext.getString(R.string.week);
                }else {
                    // Multiples of 30 count as months: 30 days gives 1 with the month string, and
                    // 90 days gives 3months.
                    if(validDays % 30 == 0){
                        //月
                        weekNum = (validDays / 30);
                        if(weekNum == 1){
                            vipName = weekNum + mContext.getString(R.string.month);
                        }else {
                            vipName = weekNum + "months";
                        }
                    }else{
                        // A 365-day plan gets the name 12months and weekNum 12, the same result
                        // that 360 days yields through the month branch.
                        if(validDays == 365){
                            vipName = "12months";
                            weekNum = 12;
                        }else {
                            // Other lengths are converted to months by integer division. For
                            // example, 730 days gives 730*12/365 = 24 and the name 2 followed by
                            // the years string. Lengths under 30 days that are not multiples of 7
                            // yield 0 here, for example 10 days.
                            weekNum = validDays * 12 / 365;
                            vipName = (validDays / 365) + mContext.getString(R.string.years);
                        }
                    }
                }

                // The name is never empty because every branch starts it with a number, which the
                // spans below rely on when they use index 1.
                SpannableString spannableString = new SpannableString(vipName);//创建字符串
                // Both parts get the same dark gray, applied as one span on the first character
                // and one on the rest.
                ForegroundColorSpan styleSpan = new ForegroundColorSpan(Color.parseColor("#333333"));
                ForegroundColorSpan styleSpan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                spannableString.setSpan(styleSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(styleSpan1, 1, vipName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The 31 sp size covers the leading digits: two characters when weekNum is 12, as
                // in 12months, and one otherwise. With weekNum 12 from the integer formula, for
                // example 370 days named 1 plus the years string, the span still covers two
                // characters.
                if(weekNum == 12){
                    // 设置字体大小
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext,31f));
                    spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }else {
                    // 设置字体大小
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext,31f));
                    spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                tvName.setText(spannableString);
                // On the selected card, the per-unit price text is orange-red and its number is
                // scaled by 1.25f.
                productDesc.setTextColor(Color.parseColor("#F76432"));
                BigDecimal b1;
                BigDecimal b2;
                double mDouble;
                SpanBuilder spanBuilder;
                StringBuilder builder;
                // Mode 2 shows the price per day and mode 1 per week or month. Any other value
                // leaves productDesc with the text from an earlier bind.
                if(showSinglePriceType == 2){
                    //每天
                    if(fSalePrice % validDays == 0){
                        float money = fSalePrice / validDays;
                        spanBuilder = new SpanBuilder()
                                .append(mContext.getString(R.string.money)).appendScaled(money + "", 1.25f);
                        builder = new StringBuilder();
                        spanBuilder.append(builder.append("/").append(mContext.getString(R.string.day)).toString());
                        productDesc.setText(spanBuilder.build());
                    } else {
                        // The float is widened to double before it becomes a string, so a price of
                        // 9.9f enters as 9.899999618530273; the rounding below hides this.
                        b1 = new BigDecimal(Double.toString(fSalePrice));
                        b2 = new BigDecimal(Double.toString(validDays));
                        b1.divide(b2,1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // Rounded half up to two decimals: 25 over 30 days gives 0.83, and 10 over
                        // 7 days gives 1.43.
                        mDouble = b1.divide(b2,2,BigDecimal.ROUND_HALF_UP).doubleValue();
                        if(mDouble < 0.05){
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(mDouble + "", 1.25f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.day)).toString());
                            productDesc.setText(spanBuilder.build());
                        }else {
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(mDouble + "", 1.25f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.day)).toString());
                            productDesc.setText(spanBuilder.build());
                        }
                    }
                }else if(showSinglePriceType == 1){
                    // The unit is chosen by validDays < 30 alone, so a 10-day plan takes the week
                    // label with weekNum 0. weekNum must be non-zero here, because a zero divisor
                    // makes the float remainder NaN and sends control to the BigDecimal division,
                    // which throws ArithmeticException.
                    if(validDays < 30){
                        //周
                        if(fSalePrice % weekNum == 0){
                            float money = fSalePrice / weekNum;
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(money + "", 1.25f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.week)).toString());
                            productDesc.setText(spanBuilder.build());
                        }else {
                            b1 = new BigDecimal(Double.toString(fSalePrice));
                            b2 = new BigDecimal(Double.toString(weekNum));
                            // Rounded half up to one decimal, so 25 over 3 months shows 8.3.
                            double mm = b1.divide(b2,1,BigDecimal.ROUND_HALF_UP).doubleValue();
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(mm + "", 1.25f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.week)).toString());
                            productDesc.setText(spanBuilder.build());
                        }
                    }else {
                        //月
                        if(fSalePrice % weekNum == 0){
                            float money = fSalePrice / weekNum;
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(money + "", 1.25f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.month)).toString());

                            productDesc.setText(spanBuilder.build());
                        }else {
                            // Uneven splits round half up to one decimal: 128 over 12 months gives
                            // 10.7.
                            b1 = new BigDecimal(Double.toString(fSalePrice));
                            b2 = new BigDecimal(Double.toString(weekNum));
                            double mm = b1.divide(b2,1,BigDecimal.ROUND_HALF_UP).doubleValue();
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(mm + "", 1.25f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.month)).toString());
                            productDesc.setText(spanBuilder.build());
                        }
                    }
                }
                
                // Total-price line: mode 0 hides it, mode 1 shows the raw salePrice string, and
                // mode 2 shows the price divided by weekNum. Any other value leaves its visibility
                // and text as a previous bind set them.
                SpanBuilder spanBuilderPrice = new SpanBuilder();
                if(showTotalPriceType == 0){
                    tvAmount.setVisibility(View.GONE);
                }else if(showTotalPriceType == 1){
                    tvAmount.setVisibility(View.VISIBLE);
                    tvAmount.setTextColor(Color.parseColor("#999999"));
                    // Mode 1 uses the bean's string without parsing, so 25 shows as the money
                    // string followed by 25, not 25.0.
                    tvAmount.setText(new StringBuilder().append(mContext.getString(R.string.money)).append(salePrice).toString());
                }else if(showTotalPriceType == 2){
                    tvAmount.setVisibility(View.VISIBLE);
                    tvAmount.setTextColor(Color.parseColor("#999999"));
                    // Mode 2 divides by weekNum whatever unit it counted and always appends the
                    // month label. For example, a 90-day plan priced at 60 shows 20.0 per month.
                    if(fSalePrice % weekNum == 0){
                        float priceDay = fSalePrice / weekNum;
                        spanBuilderPrice = spanBuilderPrice
                                .append(mContext.getString(R.string.money)).appendScaled(priceDay + "", 1f);
                        spanBuilderPrice.append("/"+mContext.getString(R.string.month));
                        tvAmount.setText(spanBuilderPrice.build());
                    }else {
                        // Uneven totals round half up to one decimal: 100 over 3 gives 33.3.
                        b1 = new BigDecimal(Double.toString(fSalePrice));
                        b2 = new BigDecimal(Double.toString(weekNum));
                        double mmm = b1.divide(b2,1,BigDecimal.ROUND_HALF_UP).doubleValue();
                        spanBuilderPrice = spanBuilderPrice
                                .append(mContext.getString(R.string.money)).appendScaled(mmm + "", 1f);
                        spanBuilderPrice.append("/"+mContext.getString(R.string.month));
                        tvAmount.setText(spanBuilderPrice.build());
                    }
                }
            } else {
                // On unselected cards, tvDesSelect is hidden and activityDesc carries the
                // discount, so only one of the two labels shows it, depending on selection.
                tvDesSelect.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(discountDesc)) {
                    activityDesc.setText(discountDesc);
                    activityDesc.setVisibility(View.VISIBLE);
                } else {
                    activityDesc.setVisibility(View.INVISIBLE);
                }
                // The muted shape_rect_line_dd background marks the card as unselected. The full
                // rebind in setSelectedPosition swaps it when the selection moves.
                rootView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_rect_line_dd));
                String vipName = "";
                int weekNum = 0;
                // These are the same naming rules as in the selected branch. Changing one branch
                // without the other makes a card's name or unit count change when it becomes
                // selected.
                if(validDays < 30 && validDays % 7 == 0){
                    //周
                    weekNum = validDays/7;
                    vipName = weekNum + mContext.getString(R.string.week);
                }else {
                    if(validDays % 30 == 0){
                        //月
                        weekNum = (validDays / 30);
                        if(weekNum == 1){
                            vipName = weekNum + mContext.getString(R.string.month);
                        }else {
                            vipName = weekNum + "months";
                        }
                    }else{
                        if(validDays == 365){
                            vipName = "12months";
                            weekNum = 12;
                        }else {
                            weekNum = validDays * 12 / 365;
                            vipName = (validDays / 365) + mContext.getString(R.string.years);
                        }
                    }
                }
                SpannableString spannableString = new SpannableString(vipName);//创建字符串
                // Unselected names use the black99 color resource, applied to the whole string as
                // a single span.
                ForegroundColorSpan styleSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black99));
                spannableString.setSpan(styleSpan, 0, vipName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The leading-digit size rule is the same: two characters when weekNum is 12,
                // otherwise one.
                if(weekNum == 12){
                    // 设置字体大小
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext,31f));
                    spannableString.setSpan(sizeSpan, 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }else {
                    // 设置字体大小
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(DensityUtils.sp2px(mContext,31f));
                    spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
                tvName.setText(spannableString);
                // The per-unit text turns medium gray, and every price number below uses scale 1f
                // instead of 1.25f.
                productDesc.setTextColor(Color.parseColor("#666666"));
                BigDecimal b1;
                BigDecimal b2;
                SpanBuilder spanBuilder;
                StringBuilder builder;
                if(showSinglePriceType == 2){
                    //每天
                    if(fSalePrice % validDays == 0){
                        float money = fSalePrice / validDays;
                        spanBuilder = new SpanBuilder()
                                .append(mContext.getString(R.string.money)).appendScaled(money + "", 1f);
                        builder = new StringBuilder();
                        spanBuilder.append(builder.append("/").append(mContext.getString(R.string.day)).toString());
                        productDesc.setText(spanBuilder.build());
                    } else {
                        b1 = new BigDecimal(Double.toString(fSalePrice));
                        b2 = new BigDecimal(Double.toString(validDays));
                        b1.divide(b2,1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // Rounded half up to two decimals: 12 over 7 days gives 1.71.
                        double mm = b1.divide(b2,2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        spanBuilder = new SpanBuilder()
                                .append(mContext.getString(R.string.money)).appendScaled(mm + "", 1f);
                        builder = new StringBuilder();
                        spanBuilder.append(builder.append("/").append(mContext.getString(R.string.day)).toString());
                        productDesc.setText(spanBuilder.build());
                    }

                }else if(showSinglePriceType == 1){
                    // Same week-or-month choice by validDays < 30, with the same need for a
                    // non-zero weekNum.
                    if(validDays < 30){
                        //周
                        if(fSalePrice % weekNum == 0){
                            float money = fSalePrice / weekNum;
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(money + "", 1f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.week)).toString());
                            productDesc.setText(spanBuilder.build());

                        }else {

                            // The week price is rounded half up to one decimal: 25 over 2 weeks
                            // gives 12.5, and 10 over 3 weeks gives 3.3.
                            double mm = new BigDecimal(Double.toString(fSalePrice)).divide(new BigDecimal(Double.toString(weekNum)),1,BigDecimal.ROUND_HALF_UP).doubleValue();
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(mm + "", 1f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.week)).toString());
                            productDesc.setText(spanBuilder.build());
                        }
                    }else {
                        //月
                        if(fSalePrice % weekNum == 0){
                            float money = fSalePrice / weekNum;
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(money + "", 1f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.month)).toString());
                            productDesc.setText(spanBuilder.build());

                        }else {
                            //月
                            double n = new BigDecimal(Double.toString(fSalePrice)).divide(new BigDecimal(Double.toString(weekNum)),1,BigDecimal.ROUND_HALF_UP).doubleValue();
                            // The month price is rounded half up to one decimal: 100 over 6 months
                            // gives 16.7.
                            spanBuilder = new SpanBuilder()
                                    .append(mContext.getString(R.string.money)).appendScaled(n + "", 1f);
                            builder = new StringBuilder();
                            spanBuilder.append(builder.append("/").append(mContext.getString(R.string.month)).toString());
                            productDesc.setText(spanBuilder.build());
                        }
                    }
                }

                // Same total-price modes as on the selected card, with the same gray color and a
                // 1f scale.
                SpanBuilder activeSpanBuilder = new SpanBuilder();
                if(showTotalPriceType == 0){
                    tvAmount.setVisibility(View.GONE);
                }else if(showTotalPriceType == 1){
                    tvAmount.setVisibility(View.VISIBLE);
                    tvAmount.setTextColor(Color.parseColor("#999999"));
                    tvAmount.setText(new StringBuilder().append(mContext.getString(R.string.money)).append(salePrice).toString());
                }else if(showTotalPriceType == 2){
                    tvAmount.setVisibility(View.VISIBLE);
                    tvAmount.setTextColor(Color.parseColor("#999999"));

                    // The price is divided by weekNum and labeled per month. For example, a
                    // 180-day plan priced at 100 gives weekNum 6 and, through the rounded branch,
                    // 16.7 per month.
                    if(fSalePrice % weekNum == 0){
                        float priceDay = fSalePrice / weekNum;
                        activeSpanBuilder = activeSpanBuilder
                                .append(mContext.getString(R.string.money)).appendScaled(priceDay + "", 1f);
                        activeSpanBuilder.append("/"+mContext.getString(R.string.month));
                        tvAmount.setText(activeSpanBuilder.build());
                    }else {
                        double mm = new BigDecimal(Double.toString(fSalePrice)).divide(new BigDecimal(Double.toString(weekNum)),1,BigDecimal.ROUND_HALF_UP).doubleValue();
                        activeSpanBuilder = activeSpanBuilder
                                .append(mContext.getString(R.string.money)).appendScaled(mm + "", 1f);
                        activeSpanBuilder.append("/"+mContext.getString(R.string.month));
                        tvAmount.setText(activeSpanBuilder.build());
                    }
                }

            }

        }
    }

    /**
     * Returns the index set by setSelectedPosition, or 0 before any call.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean isCompact() {
        return compact;
    }

    /**
     * Stores the new index and rebinds every row, which redraws both the old and the new selected
     * card. No range check is made, so an index past the end highlights nothing.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list. Set it before the adapter first binds, or call
     * setSelectedPosition or notifyDataSetChanged afterwards so the new modes take effect.
     */
    public void setPopDto(VipPopDtoBean popDto) {
        this.popDto = popDto;
    }
}
