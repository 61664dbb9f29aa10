/*
 * Declares the view-bound fields of a screen built from the activity_myvip_new layout: a header
 * bar with left and right logo and text slots, a centre title with icon and a subtitle, then a top
 * frame and a sliding tab strip above a view pager. MyVipNewActivity_ViewBinding fills and clears
 * these fields. The three init hooks are empty, so nothing is shown in these views and nothing is
 * attached to the pager yet.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.library.widget.flycotab.SlidingTabLayout;

public class MyVipNewActivity extends BaseCustomActivity {

    @BindView(R.id.position_view)
    public View positionView;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderviewLeftLogo;
    @BindView(R.id.fl_headerview_left_logo_container)
    public FrameLayout flHeaderviewLeftLogoContainer;
    @BindView(R.id.tv_headerview_sub_title)
    public TextView tvHeaderviewSubTitle;
    @BindView(R.id.tv_headerview_left_txt)
    public TextView tvHeaderviewLeftTxt;
    @BindView(R.id.view_headerview_left_txt_under_line)
    public View viewHeaderviewLeftTxtUnderLine;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderviewCenterTxt;
    @BindView(R.id.iv_headerview_center_icon)
    public ImageView ivHeaderviewCenterIcon;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderviewRightLogo;
    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;
    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;
    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;
    @BindView(R.id.fl_act_myvip_new_top)
    public FrameLayout flActMyvipNewTop;
    /**
     * The tab strip and the pager are declared together but never linked here, and neither gets an
     * adapter or a page list.
     */
    @BindView(R.id.st_act_myvip_new)
    public SlidingTabLayout stActMyvipNew;
    @BindView(R.id.vp_act_myvip_new_content)
    public ViewPager vpActMyvipNewContent;

    @Override
    public int getLayoutId() {
        // Every id bound in this class must exist in this layout, because the binder looks each
        // one up as required.
        return R.layout.activity_myvip_new;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

}
