/*
 * Shows a dimmed popup built from pop_nearby_layout that closes when its image is tapped. bindView
 * runs right after super(context) and expects the content view to already be available to
 * findViewById.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

public class NearByPop extends BasePopupWindow {
    private Context context;
    private ImageView nearbyImage;

    public NearByPop(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.parseColor("#CC000000"));
        bindView();
    }
    private void bindView(){
        nearbyImage = (ImageView) findViewById(R.id.iv_pop_nearby);
        nearbyImage.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_nearby_layout);
    }




}
