/*
 * Shows the first of a chain of up to four success popups: a title, an image loaded by Glide, a
 * main button and an optional secondary link button. The beans for the later popups are not used
 * here; they are handed on when this popup closes. dismiss(boolean) opens the first later popup
 * whose bean is non-null and passes it the remaining beans so it can continue the chain. Both
 * buttons end in dismiss, so closing through either one advances the chain.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.SuccessPop1Bean;
import com.torletor.hiyo.model.SuccessPop2Bean;
import com.torletor.hiyo.model.SuccessPop3Bean;
import com.torletor.hiyo.model.SuccessPop4Bean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop1 extends BasePopupWindow {

    @BindView(R.id.tv_pop_success_1_title)
    public TextView tvTitle;

    @BindView(R.id.iv_pop_success_1)
    public ImageView imageView;

    @BindView(R.id.tv_pop_success_1_sub_btn)
    public TextView tvSubBtn;
    @BindView(R.id.tv_pop_success_1_btn)
    public TextView tvBtn;

    private Context context;

    /**
     * Must be non-null, because bindData dereferences it as soon as the constructor runs.
     */
    private SuccessPop1Bean bean;
    /**
     * Held only to pass along on dismissal. A null bean means that step of the chain is skipped.
     */
    private SuccessPop2Bean pop2Bean;
    private SuccessPop3Bean pop3Bean;
    private SuccessPop4Bean pop4Bean;

    public SuccessPop1(Context context, SuccessPop1Bean bean, SuccessPop2Bean pop2Bean, SuccessPop3Bean pop3Bean, SuccessPop4Bean pop4Bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.pop2Bean = pop2Bean;
        this.pop3Bean = pop3Bean;
        this.pop4Bean = pop4Bean;

        // Runs after super(context) and uses the bound views, so the layout must already be
        // created and bound by the time the base constructor returns.
        bindData();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_1_layout);
        // Fills the @BindView fields from the inflated layout; bindData depends on this having
        // happened first.
        ButterKnife.bind(this, view);

        return view;
    }

    private void bindData() {
        tvTitle.setText(bean.getTitle());

        // An empty or null button name falls back to the got_it string resource.
        if (TextUtils.isEmpty(bean.getBtnName())) {
            tvBtn.setText(context.getString(R.string.got_it));
        } else {
            tvBtn.setText(bean.getBtnName());
        }

        Glide.with(context).load(bean.getImageUrl()).into(imageView);

        // With no secondary label the sub button is hidden, so its click handler and link cannot
        // be reached.
        if (TextUtils.isEmpty(bean.getSubBtnName())) {
            tvSubBtn.setVisibility(View.GONE);
        } else {
            tvSubBtn.setText(bean.getSubBtnName());
        }

        tvBtn.setOnClickListener(this::dismissOnClick);
        tvSubBtn.setOnClickListener(this::onSubBtnClick);
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    private void onSubBtnClick(View view) {
        // The sub link is opened first. The dismiss that follows also starts the next popup in the
        // chain.
        WebSchemeHandler.handleSkipUrl(context, bean.getSubGotoUrl(), false);
        dismiss();
    }

    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);

        // Chain to the next popup that has data
        if (pop2Bean != null) {
            SuccessPop2 successPop2 = new SuccessPop2(context, pop2Bean, pop3Bean, pop4Bean);
            successPop2.showPopupWindow();
        } else if (pop3Bean != null) {
            SuccessPop3 successPop3 = new SuccessPop3(context, pop3Bean, pop4Bean);
            successPop3.showPopupWindow();
        } else if (pop4Bean != null) {
            SuccessPop4 successPop4 = new SuccessPop4(context, pop4Bean);
            successPop4.showPopupWindow();
        }
    }
}
