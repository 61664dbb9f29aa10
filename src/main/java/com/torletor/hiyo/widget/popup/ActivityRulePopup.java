/*
 * Shows a popup that lists the detail lines of an activity rule in a RecyclerView under a
 * subtitle. onCreateContentView inflates and binds the layout with ButterKnife. showDetail must be
 * called afterwards to fill the list and subtitle and to attach the tap handlers. Tapping the
 * detail container, the list or the close icon dismisses the popup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.ShareConfigBean;
import com.torletor.hiyo.model.UseCheckWechatBean;
import com.torletor.hiyo.ui.mine.adapter.DetailAdapter;

import razerdp.basepopup.BasePopupWindow;

public class ActivityRulePopup extends BasePopupWindow {

    @BindView(R.id.rv_pop_activity_detail)
    public RecyclerView rvDeatail;
    @BindView(R.id.tv_pop_activity_detail_subtitle)
    public TextView tvSubtitle;
    @BindView(R.id.ct_pop_activity_detail)
    public ConstraintLayout ctDetail;
    @BindView(R.id.iv_pop_activity_rule_close)
    public ImageView ivClose;

    private Context context;
    private UseCheckWechatBean checkBean;

    public ActivityRulePopup(Context context) {
        super(context);

        this.context = context;
        this.checkBean = checkBean;


    }

    /**
     * Only inflates and binds the views; the content stays empty until showDetail runs.
     */
    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_activity_detail_layout);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * Expects a non-null bean. Each call builds a new adapter and layout manager, replacing any
     * earlier list, and re-attaches the click handlers.
     */
    public void showDetail(ShareConfigBean.DetailBean detailBeans) {
        // The adapter starts with no data, and its rows come from setNewData below.
        DetailAdapter detailAdapter = new DetailAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvDeatail.setLayoutManager(linearLayoutManager);
        rvDeatail.setAdapter(detailAdapter);
        detailAdapter.setNewData(detailBeans.getContents());

        // The subtitle shows the bean's ps text.
        tvSubtitle.setText(detailBeans.getPsText());
        ctDetail.setOnClickListener(v -> {
                    onDetailClick(v);
                }
        );
        rvDeatail.setOnClickListener(v -> {
                    onListClick(v);
                }
        );
        // The close icon, like the container and the list, only dismisses the popup.
        ivClose.setOnClickListener(v -> {
                    onCloseClick(v);
                }
        );
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onListClick(View view) {
        dismiss();
    }

    private void onDetailClick(View view) {
        dismiss();
    }
}
