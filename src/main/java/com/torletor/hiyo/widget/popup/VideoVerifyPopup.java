/*
 * Shows a video verification prompt that outside taps can never close, and back press can close
 * only in debug mode. onCreateContentView inflates the layout and has ButterKnife fill the
 * annotated fields through VideoVerifyPopup_ViewBinding. The join button's click runs doNextStep,
 * which simply dismisses.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;

import razerdp.basepopup.BasePopupWindow;

public class VideoVerifyPopup extends BasePopupWindow {


    @BindView(R.id.tv_video_verify_type10_title)
    public TextView tvVideoVerifyType10Title;
    @BindView(R.id.tv_video_verify_des)
    public TextView tvVideoVerifyDes;
    @BindView(R.id.ll_video_verify_icon)
    public LinearLayout llVideoVerifyIcon;
    @BindView(R.id.btn_pop_video_verify_join)
    public TextView btnPopVideoVerifyJoin;
    @BindView(R.id.ctl_pop_video_verify_container)
    public ConstraintLayout ctlPopVideoVerifyContainer;



    public VideoVerifyPopup(Context context) {
        super(context);
        setOutSideDismiss(false);
        // Back press can close the prompt only while MyApplication reports debug mode; otherwise
        // the join button is the one way out.
        setBackPressEnable(MyApplication.isDebugMode());
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_video_verify_layout);
        // The public view fields stay null until this bind runs, so callers may use them only
        // after the content view exists.
        ButterKnife.bind(this, view);
        return view;
    }


    @OnClick(R.id.btn_pop_video_verify_join)
    public void doNextStep() {
        dismiss();
    }


}
