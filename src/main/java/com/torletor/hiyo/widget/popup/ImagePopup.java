/*
 * Shows an image over a dimmed background and closes when the image is tapped; builderView
 * attaches that listener right after construction, once the layout from onCreateContentView
 * exists.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

public class ImagePopup extends BasePopupWindow {

    private Context context;

    public ImagePopup(Context context) {
        super(context);
        this.context = context;
        setBackgroundColor(Color.parseColor("#f2000000"));
        builderView();
    }

    private void builderView() {
        ImageView ivUrl = findViewById(R.id.iv_match_tip_content);
        ivUrl.setOnClickListener(v -> dismiss());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_layout);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
