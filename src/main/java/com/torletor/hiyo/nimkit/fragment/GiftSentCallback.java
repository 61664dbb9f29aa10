/*
 * When the gift popup closes, calls the fragment's sendMessageWithCheck again with the message and
 * check result held by the lock callback.
 */
package com.torletor.hiyo.nimkit.fragment;

import com.torletor.hiyo.widget.popup.SendGiftPopup;

public class GiftSentCallback implements SendGiftPopup.OnCloseListener {
    public final ChatLockCallback parent;

    public GiftSentCallback(ChatLockCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClose() {
        parent.fragment.sendMessageWithCheck(parent.message, parent.bean);
    }
}
