/*
 * Asks for location access by showing the user's head image and a button that opens this app's
 * system settings page. The popup closes itself once the location permissions are granted. That
 * check runs while the view is built, and again each time the popup window regains focus, such as
 * on return from settings.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import razerdp.basepopup.BasePopupWindow;

import app.config2.AppConstants;

import util.PermissionUtils;

import text.TextBuilder;

public class NoGpsPop extends BasePopupWindow {
    private Context context;

    private CircleImageView headView;
    private TextView button;

    public NoGpsPop(Context context) {
        super(context);
        this.context = context;
        bindView();
        // The back key does not close this popup.
        setBackPressEnable(false);
    }

    private void bindView(){
        headView = (CircleImageView) findViewById(R.id.iv_no_gps_head);
        button = (TextView) findViewById(R.id.tv_no_gps_btn);
        // If permission is already held when the popup is built, it dismisses at once.
        if (PermissionUtils.hasPermission(context, AppConstants.LOCATION_PERMISSIONS)){
            dismiss();
        }
        Glide.with(context).load(MyApplication.getLoginHead()).into(headView);
        button.setOnClickListener(this::openAppSettings);
    }

    private void openAppSettings(View view) {
        // The data URI is "package:" followed by this app's package name, which
        // ACTION_APPLICATION_DETAILS_SETTINGS uses to pick the app whose page opens.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse(
                        TextBuilder.of("package:").append(context.getPackageName()).toString()));
        context.startActivity(intent);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.no_gps_layout);
    }


    @Override
    public void onWindowFocusChanged(View focusedView, boolean hasFocus) {
        super.onWindowFocusChanged(focusedView, hasFocus);
        // Only a gain of focus triggers the re-check; losing focus as settings opens does nothing.
        if (hasFocus){
            if (PermissionUtils.hasPermission(context, AppConstants.LOCATION_PERMISSIONS)){
                dismiss();
            }
        }
    }
}
