/*
 * Shows the second popup in the success chain: a title, an optional subtitle, a Glide-loaded
 * image, optional body text and a button. On dismissal it opens SuccessPop3 if a third bean
 * exists, and otherwise SuccessPop4 if a fourth bean exists. The chain therefore continues from
 * whichever later step has data.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.SuccessPop2Bean;
import com.torletor.hiyo.model.SuccessPop3Bean;
import com.torletor.hiyo.model.SuccessPop4Bean;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop2 extends BasePopupWindow {

    @BindView(R.id.tv_pop_success_2_title)
    public TextView tvTitle;

    @BindView(R.id.tv_pop_success_2_sub_subtitle)
    public TextView tvSubTitle;

    @BindView(R.id.iv_pop_success_2)
    public ImageView ivContent;

    @BindView(R.id.tv_pop_success_2_btn)
    public TextView tvBtn;

    @BindView(R.id.tv_pop_success_2_text)
    public TextView tvText;

    private Context context;

    private SuccessPop2Bean bean;
    /**
     * Forwarded beans for the later steps. Either may be null, and that step is then skipped.
     */
    private SuccessPop3Bean pop3Bean;
    private SuccessPop4Bean pop4Bean;

    public SuccessPop2(Context context, SuccessPop2Bean bean, SuccessPop3Bean pop3Bean, SuccessPop4Bean pop4Bean) {
        super(context);
        this.context = context;
        this.bean = bean;
        this.pop3Bean = pop3Bean;
        this.pop4Bean = pop4Bean;

        // Uses the bound views, so the content view must be created and bound during
        // super(context).
        bindData();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_2_layout);
        ButterKnife.bind(this, view);

        return view;
    }

    private void bindData() {
        tvTitle.setText(bean.getTitle());
        String subTitle = bean.getSubTitle();
        // Visibility is set in both branches, so the view state depends only on the bean and not
        // on the layout's default.
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            tvSubTitle.setVisibility(View.VISIBLE);
            tvSubTitle.setText(subTitle);
        }

        Glide.with(context).load(bean.getImageUrl()).into(ivContent);

        // Same show-or-hide rule as the subtitle: empty or null text hides tvText.
        if (TextUtils.isEmpty(bean.getText())) {
            tvText.setVisibility(View.GONE);
        } else {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(bean.getText());
        }

        // Falls back to the got_it string resource when no button name is given.
        if (TextUtils.isEmpty(bean.getBtnName())) {
            tvBtn.setText(context.getString(R.string.got_it));
        } else {
            tvBtn.setText(bean.getBtnName());
        }
    }

    /**
     * Called by the generated SuccessPop2_ViewBinding through a debouncing listener. Dismissing
     * starts the next popup in the chain.
     */
    @OnClick(R.id.tv_pop_success_2_btn)
    public void doGetFreeGift(View view) {
        dismiss();
    }

    @Override
    public void dismiss(boolean tryBack) {
        // Picks the first non-null remaining bean. If both are null, nothing follows and the chain
        // ends here.
        super.dismiss(tryBack);
        if (pop3Bean != null) {
            SuccessPop3 successPop3 = new SuccessPop3(context, pop3Bean, pop4Bean);
            successPop3.showPopupWindow();
        } else if (pop4Bean != null) {
            SuccessPop4 successPop4 = new SuccessPop4(context, pop4Bean);
            successPop4.showPopupWindow();
        }
    }
}
