/*
 * A dark full-screen popup that shows one image loaded from a URL and closes when its content area
 * is tapped.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

public class ClubExplainPop extends BasePopupWindow {

    @BindView(R.id.iv_pop_club_explain)
    public ImageView ivExplain;

    private Context context;

    /**
     * ivExplain is already bound by onCreateContentView during super(context), so the image load
     * can start right away. The constructor does not show the popup.
     */
    public ClubExplainPop(Context context, String imgUrl){
        super(context);

        this.context = context;

        Glide.with(context).load(imgUrl).into(ivExplain);

        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_club_explain_layout);
        ButterKnife.bind(this , view);

        return view;
    }

    @Override
    public void dismiss(boolean tryBack) {
        super.dismiss(tryBack);
    }


    /**
     * Tapping the content area only dismisses the popup.
     */
    @OnClick(R.id.ctl_pop_club_explain_content)
    public void doGetFreeGift(View view){
        dismiss();
    }
}
