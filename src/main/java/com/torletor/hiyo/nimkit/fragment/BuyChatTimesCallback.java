/*
 * After chat times are bought, refreshes the owning fragment's header from its stored top info,
 * which is reached through the observer.
 */
package com.torletor.hiyo.nimkit.fragment;

import com.torletor.hiyo.ui.vip.popup.BuyChatTimesPopup;

public class BuyChatTimesCallback implements BuyChatTimesPopup.OnSuccessListener {
    public final SendCheckObserver parent;

    public BuyChatTimesCallback(SendCheckObserver parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        parent.owner.updateHeaderInfo(parent.owner.userTopInfo);
    }
}
