/*
 * Gift action that opens the gift popup for the chat peer and routes its send events to the
 * hosting NimMessageFragment, which must implement the popup's send listener.
 */
package com.torletor.hiyo.nimkit.actions;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.torletor.hiyo.R;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;
import com.torletor.hiyo.ui.vip.popup.GiftPopupNew;

public class SendGiftAction extends BaseAction {
    private String toAccountId;
    private NimMessageFragment nimMessageFragment;

    public SendGiftAction(String toAccountId , NimMessageFragment nimMessageFragment) {
        super(R.drawable.icon_gift, R.string.input_panel_send_gift);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
    }

    @Override
    public void onClick() {
        // getActivity() is cast to AppCompatActivity, so the panel has to be hosted in one.
        GiftPopupNew giftPop = new GiftPopupNew((AppCompatActivity) getActivity(), toAccountId);

        giftPop.setSendListener(nimMessageFragment);
        giftPop.showPopupWindow();
    }
}
