/*
 * Listens to the gender notice popup from onFemaleClick. Both the ensure and cancel buttons only
 * dismiss the popup, leaving the female choice in place.
 */
package com.torletor.hiyo.ui.account.activity;

import com.torletor.hiyo.widget.popup.LeftAndRightPop;

class PopupDismissListener implements LeftAndRightPop.LeftAndRightListener {
    private final CreatAccountIdActivity activity;
    private final LeftAndRightPop pop;

    PopupDismissListener(CreatAccountIdActivity activity, LeftAndRightPop pop) {
        this.activity = activity;
        this.pop = pop;
    }

    @Override
    public void onEnsure() {
        pop.dismiss();
    }

    @Override
    public void onCancel() {
        pop.dismiss();
    }

}
