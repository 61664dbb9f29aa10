package com.torletor.hiyo.ui.mine.fragment;

import razerdp.basepopup.BasePopupWindow;

// Reloads the coin info once the purchase popup is dismissed
public class DismissListener extends BasePopupWindow.OnDismissListener {

    /**
     * Held strongly, so the fragment stays reachable while the popup keeps this listener.
     */
    private final GoldFragment goldFragment;

    public DismissListener(GoldFragment goldFragment) {
        this.goldFragment = goldFragment;
    }

    @Override
    public void onDismiss() {
        goldFragment.reload(null);

    }
}
