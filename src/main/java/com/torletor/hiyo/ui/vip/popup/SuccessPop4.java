/*
 * Shows the last popup in the success chain: a title, an optional subtitle, a vertical list of
 * coupons and a button. bindData builds the list with a Success4Adapter filled from the bean's
 * coupons. The button only dismisses the popup, and dismissal starts no further popup.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.CouponsBean;
import com.torletor.hiyo.model.SuccessPop4Bean;
import com.torletor.hiyo.ui.vip.adapter.Success4Adapter;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop4 extends BasePopupWindow {

    @BindView(R.id.tv_pop_success_4_title)
    public TextView tvTitle;

    @BindView(R.id.tv_pop_success_4_sub_subtitle)
    public TextView tvSubTitle;

    @BindView(R.id.rv_pop_success_4)
    public RecyclerView rvContent;

    @BindView(R.id.tv_pop_success_4_btn)
    public TextView tvBtn;

    private Context context;

    private SuccessPop4Bean bean;

    public SuccessPop4(Context context, SuccessPop4Bean bean) {
        super(context);
        this.context = context;
        this.bean = bean;

        // Uses the bound views, so the content view must be created and bound during
        // super(context).
        bindData();
    }

    private void bindData() {
        tvTitle.setText(bean.getTitle());

        String subTitle = bean.getSubTitle();
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        }

        // The adapter is created with null and gets the coupons through setNewData after it is
        // attached to the list.
        Success4Adapter success4Adapter = new Success4Adapter(null);
        // A default LinearLayoutManager lays the coupons out in one vertical column.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvContent.setLayoutManager(layoutManager);
        rvContent.setAdapter(success4Adapter);

        List<CouponsBean> coupons = bean.getCoupons();
        success4Adapter.setNewData(coupons);

        // Falls back to the use_now string resource when no button name is given; setText resolves
        // the resource id itself.
        if (TextUtils.isEmpty(bean.getBtnName())) {
            tvBtn.setText(R.string.use_now);
        } else {
            tvBtn.setText(bean.getBtnName());
        }

    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_4_layout);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.tv_pop_success_4_btn)
    public void doGetFreeGift(View view) {
        dismiss();
    }

    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);
    }
}
