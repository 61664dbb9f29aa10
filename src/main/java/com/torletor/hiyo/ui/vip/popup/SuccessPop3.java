/*
 * Shows the third popup in the success chain: a single Glide-loaded image inside a tappable
 * container. Tapping the container dismisses the popup. Dismissal opens SuccessPop4 when a fourth
 * bean was passed in.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.model.SuccessPop3Bean;
import com.torletor.hiyo.model.SuccessPop4Bean;

import razerdp.basepopup.BasePopupWindow;

public class SuccessPop3 extends BasePopupWindow {

    @BindView(R.id.tv_pop_success_3)
    public ImageView tvPopSuccess3;

    @BindView(R.id.ctl_pop_success_3_content)
    public ConstraintLayout ctlPopSuccess3Content;

    private Context context;

    /**
     * The only bean this class keeps. The third bean is used once in the constructor, for its
     * image URL.
     */
    private SuccessPop4Bean pop4Bean;

    public SuccessPop3(Context context, SuccessPop3Bean bean, SuccessPop4Bean pop4Bean) {
        super(context);
        this.context = context;
        this.pop4Bean = pop4Bean;

        // Loads into the bound image view, so binding must already have happened during
        // super(context).
        Glide.with(context).load(bean.getImageUrl()).into(tvPopSuccess3);
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_success_3_layout);
        ButterKnife.bind(this, view);

        return view;
    }

    @OnClick(R.id.ctl_pop_success_3_content)
    public void doGetFreeGift(View view) {
        dismiss();
    }

    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);

        // With no fourth bean the chain ends here.
        if (pop4Bean != null) {
            SuccessPop4 successPop4 = new SuccessPop4(context, pop4Bean);
            successPop4.showPopupWindow();
        }
    }
}
