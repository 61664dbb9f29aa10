/*
 * Shows a timed VIP offer from a VipDiscountBean: a discount headline, the sale price and the
 * struck-through normal price, a list of perks with check icons, and a countdown. The constructor
 * stores the bean, blocks outside and back dismissal, sets the dim background and calls bindView.
 * bindView reads the ButterKnife fields filled in onCreateContentView. The close icon dismisses,
 * and tapping the card runs onBuyClicked, which gathers purchase details from the bean.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.VipDiscountBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import collection.MapBuilder;
import util.DensityUtils2;
import text.TextBuilder;

import razerdp.basepopup.BasePopupWindow;

/*
 * VipDiscountPop
 * <p>
 * 限时会员优惠弹窗
 *
 */

public class VipDiscountPop extends BasePopupWindow {

    @BindView(R.id.cl_vip_discount)
    public QMUIConstraintLayout ClVipDiscount;
    @BindView(R.id.iv_vip_discount_close)
    public ImageView ivClose;
    @BindView(R.id.tv_vip_discount_title)
    public TextView tvTitle;
    @BindView(R.id.tv_vip_discount_current)
    public TextView tvCurrent;
    @BindView(R.id.tv_vip_discount_origin)
    public TextView tvOrigin;
    @BindView(R.id.ll_vip_discount_content)
    public LinearLayout llContent;
    @BindView(R.id.rl_vip_discount_count)
    public RelativeLayout rlCount;
    @BindView(R.id.cv_vip_discount_count)
    public CountdownView countdownView;
    @BindView(R.id.tv_vip_discount_count)
    public TextView tvCount;
    @BindView(R.id.tv_vip_discount_btn)
    public TextView tvBtn;

    private Context context;
    private VipDiscountBean discountBean;


    public VipDiscountPop(Context context, VipDiscountBean discountBean) {
        super(context);
        this.context = context;
        this.discountBean = discountBean;

        setOutSideDismiss(false);
        setBackPressEnable(false);

        setBackgroundColor(Color.parseColor("#CC000000"));

        // Reads the bound view fields and the stored bean, so it must come after both are set.
        bindView();
    }

    private void bindView() {

        // 3: keep the bottom side without rounded corners
        ClVipDiscount.setRadius(DensityUtils2.dpToPx(context, 15), 3);

        String originPrice = discountBean.getOriginalPrice();
        String curPrice = discountBean.getSalePrice();
        // Prices arrive as strings and are parsed as floats; a non-numeric price makes parseFloat
        // throw. The int cast truncates the saving: original "9.99" and sale "4.99" give 5.0 /
        // 9.99 * 100 ≈ 50.05, shown as 50.
        int perSent = (int) ((Float.parseFloat(originPrice) - Float.parseFloat(curPrice)) / Float.parseFloat(originPrice) * 100);

        String title = TextBuilder.format("Get ", perSent, "% Off!");
        tvTitle.setText(title);
        String price = "first month $" + curPrice;
        tvCurrent.setText(price);
        String orginPriceStr = "normally $" + originPrice + "/mo";
        tvOrigin.setText(orginPriceStr);
        //设置划线
        tvOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //抗锯齿
        tvOrigin.getPaint().setAntiAlias(true);

        List<String> list = discountBean.getAuthorities();

        // One drawable with fixed 20dp bounds is shared by every perk row. setCompoundDrawables
        // uses the drawable's existing bounds, so without setBounds the icon would have no size.
        Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_gou_yellow);
        drawable.setBounds(0, 0, DensityUtils.dip2px(context, 20), DensityUtils.dip2px(context, 20));
        if (list != null && list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                TextView textView = new TextView(context);
                textView.setCompoundDrawables(drawable, null, null, null);
                textView.setCompoundDrawablePadding(DensityUtils.dip2px(context, 6));
                textView.setTextColor(Color.parseColor("#333333"));
                textView.setText(list.get(i));
                textView.setTextSize(18);

                // The row is added first so that LinearLayout gives it LinearLayout.LayoutParams;
                // the cast and the 10dp top margin below depend on that.
                llContent.addView(textView);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.setMargins(0, DensityUtils.dip2px(context, 10), 0, 0);
                textView.setLayoutParams(layoutParams);
            }
        }

        // Zero seconds shows the ended message with no timer. A positive value starts the timer in
        // milliseconds, so 90 becomes 90000. A negative value matches neither branch and leaves
        // the row as the layout has it.
        if (discountBean.getLeftSeconds() == 0) {
            rlCount.setVisibility(View.VISIBLE);
            tvCount.setText(context.getString(R.string.offer_is_end));
            countdownView.setVisibility(View.GONE);
        } else if (discountBean.getLeftSeconds() > 0) {
            rlCount.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            countdownView.start(discountBean.getLeftSeconds() * 1000);
            // When the timer reaches zero, the row switches to the same ended text used for the
            // zero case.
            countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    countdownView.setVisibility(View.GONE);
                    tvCount.setText(context.getString(R.string.offer_is_end));
                }
            });
        }

        ClVipDiscount.setOnClickListener(this::onBuyClicked);
        ivClose.setOnClickListener(this::onCloseClicked);
    }

    private void onBuyClicked(View v) {
        String productId = discountBean.getProductId();
        // Holds the product id and sale price under the keys used for payment, with the product
        // type added below.
        HashMap<String, Object> map = MapBuilder.createMap("productId", productId, "payAmount", discountBean.getSalePrice());
        map.put("productType", "VIP");
        map.put("payProductType", "VIP");
        List<String> productList = new ArrayList<>();
        productList.add(productId);
    }

    private void onCloseClicked(View v) {
        //关闭
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_vip_discount_layout);
        ButterKnife.bind(this, view);
        return view;
    }

}
