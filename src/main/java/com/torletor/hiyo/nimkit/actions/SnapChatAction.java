/*
 * Input-panel action that sends a picked image as a private custom message, but only for a
 * logged-in user. A click from a logged-in user runs the inherited image-picking flow, which hands
 * the chosen file back through onPicked. There the file is wrapped in a SnapChatAttachment and
 * sent as a custom message to the current session. A logged-out click instead swaps the foreground
 * screen for the login screen.
 */
package com.torletor.hiyo.nimkit.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.nimkit.extension.SnapChatAttachment;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;

import java.io.File;

import manager.ActivityStack;

/**
 * 发送私密消息
 */

public class SnapChatAction extends PickImageAction {
    public SnapChatAction() {
        super(R.drawable.message_plus_snapchat_selector, R.string.input_panel_snapchat, false);
    }

    @Override
    public void onClick() {
        if (MyApplication.isLoggedIn()) {
            super.onClick();
        } else {
            Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
            // The redirect happens only when the top activity is a resumed BaseCustomActivity; in
            // any other case the click does nothing.
            if (currentActivity instanceof BaseCustomActivity && ((BaseCustomActivity) currentActivity).isResumed()) {
                currentActivity.startActivity(new Intent(currentActivity, SplashLoginActivity.class));
                // The current chat screen is closed, so the login screen replaces it rather than
                // sitting on top of it.
                currentActivity.finish();
            }
        }

    }

    @Override
    public void onPicked(File file, boolean isOriginalImage) {
        // The attachment records only the local path and the byte length of the picked file.
        FileAttachment attachment = new SnapChatAttachment();
        attachment.setPath(file.getPath());
        attachment.setSize(file.length());

        CustomMessageConfig config = new CustomMessageConfig();
        // All three flags are switched off for this message only; other messages keep their own
        // config.
        config.enableHistory = false;
        config.enableRoaming = false;
        config.enableSelfSync = false;
        // The input-panel label string becomes the message's text content, and the attachment
        // carries the image.
        IMMessage message = MessageBuilder.createCustomMessage(getAccount(), getSessionType(), getActivity().getString(R.string.input_panel_snapchat), attachment, config);
        sendMessage(message);
    }
}
