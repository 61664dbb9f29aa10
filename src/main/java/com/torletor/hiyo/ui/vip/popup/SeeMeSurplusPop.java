/*
 * Shows a full-screen message about who viewed the user, built from a SeeMePopwonBean. It shows a
 * title, a subtitle with highlighted markup, the logged-in user's avatar and a button. Pressing
 * the button switches MainActivity to tab 2 or tab 1, depending on a stored topic flag, or posts
 * the same number to the shared view model when the host is not MainActivity, then closes the
 * popup.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.SeeMePopwonBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;

import explosion.ExplosionListener;

import razerdp.basepopup.BasePopupWindow;

import sakura.particle.Main.ExplosionSite;

import util.PreferenceHelper;

public class SeeMeSurplusPop extends BasePopupWindow {
    @BindView(R.id.civ_fg_mine_photo)
    public ImageView civ_fg_mine_photo;
    @BindView(R.id.iv_pop_success_2)
    public ImageView ivContent;
    @BindView(R.id.ctl_pop_club_old_container)
    public ConstraintLayout constraintLayout;
    @BindView(R.id.tv_pop_success_2_title)
    public TextView tvTitle;
    private Context context;
    private SeeMePopwonBean seeMeData;
    /**
     * Obtained from the application object, so the popup can send navigation requests even when it
     * is not shown over MainActivity.
     */
    private final SharedViewModel sharedViewModel;
    public SeeMeSurplusPop(Context context, SeeMePopwonBean seeMeData) {
        super(context);
        this.context = context;
        this.seeMeData = seeMeData;

        // The views are already bound at this point because onCreateContentView runs inside
        // super(context); the view model is assigned afterwards, so refreshContent must not use
        // it.
        refreshContent();
        setBackgroundColor(Color.parseColor("#f2000000"));
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
    }

    @BindView(R.id.tv_pop_success_2_sub_subtitle)
    public TextView tvSubTitle;
    @BindView(R.id.tv_pop_success_2_btn)
    public TextView tvBtn;
    private ExplosionSite explosionSite;

    private void refreshContent() {
        explosionSite = new ExplosionSite(context, new ExplosionListener());
        tvTitle.setText(seeMeData.getTitle());
        int customColor = Color.parseColor("#FE377B");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(customColor);
        // Subtitle markup is rendered with the pink ForegroundColorSpan built above.
        tvSubTitle.setText(MyApplication.applyMarkupStyles(seeMeData.getSubTitle(),colorSpan));
        // Loads the logged-in user's avatar, not one from seeMeData, cropped to a circle.
        Glide.with(context).load(MyApplication.getLoginHead()).circleCrop().into(civ_fg_mine_photo);
        // An empty button name from the data falls back to the got_it string.
        if (!TextUtils.isEmpty(seeMeData.getButtonName())){
            tvBtn.setText(seeMeData.getButtonName());
        }else {
            tvBtn.setText(R.string.got_it);
        }
    }

    @Override
    public void dismiss(boolean isActivity) {
        super.dismiss(isActivity);
    }


    @OnClick({R.id.tv_pop_success_2_btn})
    public void doGetFreeGift(View view) {

        if(context instanceof MainActivity){
            MainActivity activity = (MainActivity)context;
            // The topic flag defaults to false, so with no stored value the target is 1.
            boolean topicShow = PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false);
            if (topicShow){
                activity.switchToTab(2);
            }else {
                activity.switchToTab(1);
            }
        }else {
            boolean topicShow = PreferenceHelper.getInstance().getBoolean("key_is_show_topic", false);
            if (topicShow){
                // When the host is not MainActivity, the same tab number is passed as a badge
                // count for the shared view model to act on.
                sharedViewModel.setBadgeCount(2);
            }else {
                sharedViewModel.setBadgeCount(1);
            }
        }
        // The popup closes on both paths, whether or not a tab switch happened.
        dismiss();
    }




    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_see_me_layout);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void showPopupWindow() {
        super.showPopupWindow();

    }
}
