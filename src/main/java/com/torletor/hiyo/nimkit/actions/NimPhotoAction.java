/*
 * Camera action. A logged-in user gets the image picker in camera mode, and each picked file is
 * sent as an image message with a fixed push text. A logged-out user is sent to the login screen
 * instead.
 */
package com.torletor.hiyo.nimkit.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.picker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;

import java.io.File;

import manager.ActivityStack;

public class NimPhotoAction extends PickImageAction {


    public NimPhotoAction() {
        super(R.drawable.nim_message_plus_video_selector, R.string.input_panel_take, false);
    }

    @Override
    public void onClick() {
        if (MyApplication.isLoggedIn()){
            int requestCode = makeRequestCode(4);
            // Configures the default option instance to show the camera, pick only images, allow
            // multi-select and cap the selection at nine.
            ImagePickerOption option = DefaultImagePickerOption.getInstance().setShowCamera(true)
                    .setPickType(ImagePickerOption.PickType.Image)
                    .setMultiMode(true)
                    .setSelectMax(9);
            ImagePickerLauncher.takePhoto(getActivity(), requestCode, option,getTitleId());

        }
        else {
            final Activity activity = ActivityStack.getInstance().currentActivity();
            // The login screen opens only when the top activity is a resumed BaseCustomActivity,
            // and that activity is then finished; otherwise the click has no effect.
            if (activity instanceof BaseCustomActivity &&((BaseCustomActivity) activity).isResumed()) {
                activity.startActivity(new Intent(activity, SplashLoginActivity.class));
                activity.finish();
            }
        }

    }



    @Override
    public void onPicked(File file, boolean isSnapChat) {
        // There is no snap-chat branch here, unlike NimImageAction, so isSnapChat has no effect.
        IMMessage message = MessageBuilder.createImageMessage(getAccount(),getSessionType(),file,file.getName());
        message.setPushContent(getActivity().getString(R.string.picture));
        sendMessage(message);

    }


}
