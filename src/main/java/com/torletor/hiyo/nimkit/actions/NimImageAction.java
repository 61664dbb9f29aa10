/*
 * Photo action for the chat input panel. The user picks an image, which is sent as a normal image
 * message, or as a custom SnapChatAttachment message when the picker reports snap-chat mode. The
 * selector is opened with a flag taken from MyApplication.isOnlineAudit().
 */
package com.torletor.hiyo.nimkit.actions;

import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.nimkit.extension.SnapChatAttachment;

import java.io.File;

public class NimImageAction extends PickImageAction {
    private String sessionId;

    public NimImageAction() {
        super(R.drawable.nim_message_plus_photo_selector, R.string.input_panel_photo, true);
    }

    @Override
    public void onClick() {
        int requestCode = makeRequestCode(4);
        showSelector(getTitleId(), requestCode, true , MyApplication.isOnlineAudit());
    }


    @Override
    public void onPicked(File file, boolean isSnapChat) {
        IMMessage message;
        LogUtil.e("onPicked" , file.getName());
        // Snap-chat images are wrapped in a file attachment carrying the path and size. The config
        // keeps local history but turns off roaming and self-sync, and the panel's snapchat label
        // becomes the message text.
        if (isSnapChat){
            FileAttachment snapAttachment = new SnapChatAttachment();
            snapAttachment.setPath(file.getPath());
            snapAttachment.setSize(file.length());
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableHistory = true;
            config.enableRoaming =false;
            config.enableSelfSync = false;
            message = MessageBuilder.createCustomMessage(getAccount(),getSessionType(),getActivity().getString(R.string.input_panel_snapchat) ,snapAttachment,config);

        }else {
            message = MessageBuilder.createImageMessage(getAccount(),getSessionType(),file,file.getName());
            // Normal images get a fixed push text rather than the file name.
            message.setPushContent(getActivity().getString(R.string.picture));
        }
        sendMessage(message);

    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
