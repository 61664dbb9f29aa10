/*
 * Location action that asks the registered location provider for a place and sends it as a NIM
 * location message with a fixed push text.
 */
package com.torletor.hiyo.nimkit.actions;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.torletor.hiyo.R;

public class NimLocationAction extends BaseAction {
    private String sessionId;

    public NimLocationAction() {
        super(R.drawable.nim_message_plus_location_selector, R.string.input_panel_location);
    }

    private void sendLocation(double longitude, double latitude, String address) {
        // The provider callback gives longitude first, but createLocationMessage takes latitude
        // before longitude, so the order here differs from the callback's.
        IMMessage message = MessageBuilder
                .createLocationMessage(this.getAccount(), this.getSessionType(), latitude, longitude, address);
        message.setPushContent(this.getActivity().getString(R.string.position));
        this.sendMessage(message);
    }

    @Override
    public void onClick() {
        // If no provider is registered, the click does nothing.
        if(NimUIKitImpl.getLocationProvider() != null) {
            NimUIKitImpl.getLocationProvider().requestLocation(this.getActivity(), (longitude, latitude, address) -> sendLocation(longitude, latitude, address));
        }

    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
