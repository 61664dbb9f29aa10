/*
 * Shows a popup whose title, body and button text come from a SendCardBean.PopTipsBean. Tapping
 * the button closes it; outside taps do not.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.SendCardBean;

import razerdp.basepopup.BasePopupWindow;

public class NoContactPop extends BasePopupWindow {

    private Context context;
    private SendCardBean.PopTipsBean tipsBean;

    private TextView titleView;
    private TextView contentView;
    private TextView buttonView;


    public NoContactPop(Context context, SendCardBean.PopTipsBean tipsBean) {
        super(context);
        this.context = context;
        // tipsBean must be assigned before bindView, which reads it straight away to fill the
        // three text views.
        this.tipsBean = tipsBean;
        setOutSideDismiss(false);
        bindView();
    }

    /**
     * A null tipsBean throws here on the first getter call.
     */
    private void bindView() {
        titleView = (TextView) findViewById(R.id.tv_popup_no_contact_title);
        contentView = (TextView) findViewById(R.id.tv_popup_no_contact_content);
        buttonView = (TextView) findViewById(R.id.tv_popup_no_contact_btn);

        titleView.setText(tipsBean.getTitle());
        contentView.setText(tipsBean.getContent());
        buttonView.setText(tipsBean.getBtnName());
        buttonView.setOnClickListener(this::onButtonClick);


    }

    private void onButtonClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_no_contact_layout);
    }

}
