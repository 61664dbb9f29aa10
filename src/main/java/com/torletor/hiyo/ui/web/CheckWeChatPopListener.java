/*
 * Forwards the yes/no answer of a CheckWeChatPop to WebSchemeHandler.confirmUnlockWechat, reusing
 * the account, context and from tag held by its CheckWechatObserver.
 */
package com.torletor.hiyo.ui.web;

import com.torletor.hiyo.widget.popup.CheckWeChatPop;

public class CheckWeChatPopListener implements CheckWeChatPop.CheckResultListener {

    private final CheckWechatObserver observer;

    public CheckWeChatPopListener(CheckWechatObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(boolean isConfirm) {
        WebSchemeHandler.confirmUnlockWechat(isConfirm, observer.toAccountId, observer.context, observer.from);
    }
}
