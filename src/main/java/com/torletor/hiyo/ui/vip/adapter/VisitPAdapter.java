/*
 * Binds each purchasable plan row in a list: a label for the plan length with its number enlarged,
 * the price per week or per month, and the full sale price. The selected row, tracked in
 * selectedPosition and changed through setSelectedPosition, gets a highlighted background, a
 * darker label, an orange enlarged price and its discount text in tvSelect. Other rows get muted
 * colors, with the discount in tvActivityDesc. Both styles run the same day-to-unit conversion and
 * price split, and differ only in colors, background and text scale.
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
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.VisitPopBean;

import java.math.BigDecimal;
import java.util.List;

import util.DensityUtils2;
import util.SpanBuilder;

public class VisitPAdapter extends MyBaseQuickAdapter<VisitPopBean.ProductsBean, BaseViewHolder> {
    private int itemHeight;
    private int itemWidth;
    /**
     * Index of the highlighted row, compared with each holder's adapter position; it starts at 0,
     * so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;
    private final float emphasisScale = 1.2f;

    public VisitPAdapter(@Nullable List<VisitPopBean.ProductsBean> data)
    {
        super(R.layout.item_pop_buy_vip, data);
        this.itemWidth = DensityUtils2.dp2px(Utils.getApp(), 90.0d);
        this.itemHeight = DensityUtils2.dp2px(Utils.getApp(), 108.0d);
    }

    // Shows the plan length as a label and the price per week or per month.
    @Override
    public void convert(BaseViewHolder helper, VisitPopBean.ProductsBean item) {
        // This adapter position decides below whether the selected or the unselected styling is
        // applied.
        int position = helper.getAdapterPosition();
        ConstraintLayout ctlRoot = (ConstraintLayout) helper.getView(R.id.ctl_buy_pop_root);
        TextView tvActivityDesc = (TextView) helper.getView(R.id.tv_pop_vip_activitydesc);
        TextView tvHehe = (TextView) helper.getView(R.id.tv_pop_vip_name);
        TextView tvName = (TextView) helper.getView(R.id.tv_pop_vip_amount);
        TextView tvProductDesc = (TextView) helper.getView(R.id.tv_pop_vip_productdesc);
        TextView tvSelect = (TextView) helper.getView(R.id.tv_pop_vip_des_select);
        // A null item leaves the recycled row's views as they were.
        if (item != null) {
            String activityDesc = item.getDiscountDesc();
            String salePrice = item.getSalePrice();
            int useDays = item.getValidDays();
            item.getShowSinglePrice();
            // salePrice must be a numeric string, since Float.parseFloat throws on null or
            // non-numeric text; the float drives the per-unit split, while the original string is
            // shown unchanged in tvName.
            float totalPrice = Float.parseFloat(salePrice);
            if (this.selectedPosition == position) {
                ctlRoot.setBackground(this.mContext.getResources().getDrawable(R.drawable.shape_rect_line));
                if (!TextUtils.isEmpty(activityDesc)) {
                    // The discount moves into tvSelect, while tvActivityDesc keeps its space so
                    // selected and unselected rows line up.
                    tvActivityDesc.setVisibility(View.INVISIBLE);
                    tvActivityDesc.setText(activityDesc);
                    tvSelect.setVisibility(View.VISIBLE);
                    tvSelect.setText(activityDesc);
                } else {
                    // Both discount views are cleared so that a recycled row which had a discount
                    // shows none.
                    tvActivityDesc.setVisibility(View.INVISIBLE);
                    tvSelect.setVisibility(View.GONE);
                }
                // weekCount is the number of units the price is split by: weeks for plans under 30
                // days that are whole weeks, otherwise months. Examples: 14 days gives 2 and "2"
                // plus the week string; 90 gives 3 and "3months"; 30 gives 1 with the month
                // string; 365 fails the %30 test (remainder 5) and gets 12 and "12months"; 730
                // reaches the last branch, 730*12/365 = 24 months, with the label "2" plus the
                // years string.
                int weekCount = 1;
                String getName = "";
                if (useDays < 30 && useDays % 7 == 0) {
                    weekCount = useDays / 7;
                    getName = weekCount + this.mContext.getString(R.string.week);
                } else if (useDays % 30 == 0) {
                    weekCount = useDays / 30;
                    if (weekCount != 1) {
                        getName = weekCount + "months";
                    } else {
                        getName = weekCount + this.mContext.getString(R.string.month);
                    }
                } else if (useDays == 365) {
                    getName = "12months";
                    weekCount = 12;
                } else {
                    weekCount = (useDays * 12) / 365;
                    getName = (useDays / 365) + this.mContext.getString(R.string.years);
                }
                // Both color spans use the same dark gray and together cover the whole label,
                // split after its first character.
                SpannableString ss = new SpannableString(getName);
                 ForegroundColorSpan gfspan = new ForegroundColorSpan(Color.parseColor("#333333"));
                 ForegroundColorSpan gfspan1 = new ForegroundColorSpan(Color.parseColor("#333333"));
                ss.setSpan(gfspan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ss.setSpan(gfspan1, 1, getName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // Only the leading character is enlarged to 31sp, or the first two when the count
                // is 12, so the "12" of "12months" is sized as one number.
                if (weekCount == 12) {
                    ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this.mContext, 31.0f)), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                } else {
                    ss.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this.mContext, 31.0f)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
                tvHehe.setText(ss);
                tvProductDesc.setTextColor(Color.parseColor("#F76432"));
                // Price text is the currency string, then the per-unit amount enlarged by the
                // given proportion, then the unit suffix; plans under 30 days are priced per week,
                // others per month with the fixed "/mth" suffix.
                SpanBuilder mSpanBuilder = new SpanBuilder();
                double totalperprice;
                if (useDays < 30) {
                    // When the price divides evenly, the float quotient is printed as is, so 10
                    // over 2 weeks shows "5.0", trailing .0 included.
                    if (totalPrice % weekCount == 0) {
                        mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalPrice / weekCount + "", 1.25f).append("/" + this.mContext.getString(R.string.week));
                    } else if (weekCount == 1) {
                        // Rounded half up on the exact binary value of the float (9.99f -> 9.99).
                        mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "", 1.25f).append("/" + this.mContext.getString(R.string.week));
                    } else {
                        // ROUND_DOWN truncates the per-week price to 2 decimals (10 / 3 -> 3.33).
                        totalperprice = new BigDecimal(Double.toString((double) totalPrice)).divide(new BigDecimal(Double.toString((double) weekCount)), 2, BigDecimal.ROUND_DOWN).doubleValue();
                        mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalperprice + "", 1.25f).append("/" + this.mContext.getString(R.string.week));
                    }
                } else if (totalPrice % weekCount == 0) {
                    mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalPrice / weekCount + "", 1.25f).append("/mth");
                } else if (weekCount == 1) {
                    totalperprice = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalperprice + "", 1.25f).append("/mth");
                } else {
                    totalperprice = new BigDecimal(Double.toString((double) totalPrice)).divide(new BigDecimal(Double.toString((double) weekCount)), 2, BigDecimal.ROUND_DOWN).doubleValue();
                    mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalperprice + "", 1.25f).append("/mth");
                }
                tvProductDesc.setText(mSpanBuilder.build());
                // tvName shows the unsplit sale price string in light gray after the currency
                // text.
                tvName.setTextColor(Color.parseColor("#999999"));
                tvName.setText(this.mContext.getString(R.string.money) + salePrice);
                // Returning here keeps the unselected styling below from overwriting the selected
                // row.
                return;
            }
            // Unselected rows never show tvSelect; the discount, when present, goes in
            // tvActivityDesc instead.
            tvSelect.setVisibility(View.GONE);
            if (TextUtils.isEmpty(activityDesc)) {
                tvActivityDesc.setVisibility(View.INVISIBLE);
            } else {
                tvActivityDesc.setText(activityDesc);
                tvActivityDesc.setVisibility(View.VISIBLE);
            }
            ctlRoot.setBackground(this.mContext.getResources().getDrawable(R.drawable.shape_rect_line_dd));
            // This is the same unit conversion as in the selected branch; a change to one has to
            // be made in both to keep the labels matching.
            int weekCount = 1;
            String getName = "";
            if (useDays < 30 && useDays % 7 == 0) {
                weekCount = useDays / 7;
                getName = weekCount + this.mContext.getString(R.string.week);
            } else if (useDays % 30 == 0) {
                weekCount = useDays / 30;
                if (weekCount != 1) {
                    getName = weekCount + "months";
                } else {
                    getName = weekCount + this.mContext.getString(R.string.month);
                }
            } else if (useDays == 365) {
                getName = "12months";
                weekCount = 12;
            } else {
                weekCount = (useDays * 12) / 365;
                getName = (useDays / 365) + this.mContext.getString(R.string.years);
            }
            SpannableString sspan = new SpannableString(getName);
            // The whole label takes the muted black99 color instead of the selected row's dark
            // gray.
            sspan.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.black99)), 0, getName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            if (weekCount == 12) {
                sspan.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this.mContext, 31.0f)), 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                sspan.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this.mContext, 31.0f)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            tvHehe.setText(sspan);
            // Price text is muted and kept at normal size (proportion 1.0) instead of the selected
            // row's 1.25.
            tvProductDesc.setTextColor(Color.parseColor("#666666"));
            SpanBuilder mSpanBuilder = new SpanBuilder();
            double totalperprice;
            if (useDays < 30) {
                if (totalPrice % weekCount == 0) {
                    mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalPrice / weekCount + "", 1.0f).append("/" + this.mContext.getString(R.string.week));
                } else if (weekCount == 1) {
                    mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "", 1.0f).append("/" + this.mContext.getString(R.string.week));
                } else {
                    totalperprice = new BigDecimal(Double.toString((double) totalPrice)).divide(new BigDecimal(Double.toString((double) weekCount)), 2, BigDecimal.ROUND_DOWN).doubleValue();
                    mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalperprice + "", 1.0f).append("/" + this.mContext.getString(R.string.week));
                }
            } else if (totalPrice % weekCount == 0) {
                mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalPrice / weekCount + "", 1.0f).append("/mth");
            } else if (weekCount == 1) {
                totalperprice = new BigDecimal(totalPrice).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalperprice + "", 1.0f).append("/mth");
            } else {
                totalperprice = new BigDecimal(Double.toString((double) totalPrice)).divide(new BigDecimal(Double.toString((double) weekCount)), 2, BigDecimal.ROUND_DOWN).doubleValue();
                mSpanBuilder.append(this.mContext.getString(R.string.money)).appendProportion(totalperprice + "", 1.0f).append("/mth");
            }
            tvProductDesc.setText(mSpanBuilder.build());
            tvName.setTextColor(Color.parseColor("#999999"));
            tvName.setText(this.mContext.getString(R.string.money) + salePrice);
        }
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Stores the new index and rebinds every row with notifyDataSetChanged, so both the old and
     * the new selected rows are redrawn; an index that matches no row leaves every row unselected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
