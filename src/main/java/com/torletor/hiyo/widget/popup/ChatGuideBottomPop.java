/*
 * A transparent popup showing a quick-match prompt text and a button whose label and link come
 * from the given bean. Pressing the button routes the link through WebSchemeHandler and closes the
 * popup. It also closes whenever its window loses focus, while outside touches pass through and
 * never close it.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.ChatPageBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import razerdp.basepopup.BasePopupWindow;

public class ChatGuideBottomPop extends BasePopupWindow {

    @BindView(R.id.iv_pop_chat_guide_botton)
    public ImageView ivIma;
    @BindView(R.id.tv_pop_chat_guide_bottom_content)
    public TextView tvContent;
    @BindView(R.id.tv_pop_chat_guide_bottom_btn)
    public Button tvBtn;

    private Context context;
    private ChatPageBean.QuickMatchBean quickMatchBean;

    /**
     * quickMatchBean must be non-null, and the views bound, before bindData reads them here.
     */
    public ChatGuideBottomPop(Context context, ChatPageBean.QuickMatchBean quickMatchBean) {
        super(context);
        this.context = context;
        this.quickMatchBean = quickMatchBean;
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(false);
        setBackgroundColor(Color.parseColor("#00000000"));
        bindData();
    }


    private void bindData() {
        this.tvContent.setText(this.quickMatchBean.getText());
        this.tvBtn.setText(quickMatchBean.getBtnName());
        this.tvBtn.setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        WebSchemeHandler.handleSkipUrl(this.context, quickMatchBean.getBtnGotoUrl(), false);
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_chat_guide_bottom_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onWindowFocusChanged(View windowDecorView, boolean hasWindowFocus) {
        // Dismissal happens before the superclass sees the focus change, so losing window focus to
        // another screen or dialog closes the prompt.
        if (!hasWindowFocus) {
            this.dismiss();
        }
        super.onWindowFocusChanged(windowDecorView, hasWindowFocus);
    }
}
