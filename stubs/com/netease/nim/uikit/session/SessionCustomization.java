// Stand-in for the NetEase IM UI kit: what a chat screen adds (actions, title-bar buttons,
// background).
package com.netease.nim.uikit.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.nim.uikit.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {
    public String backgroundUri;
    public int backgroundColor;
    public ArrayList<BaseAction> actions;
    public ArrayList<OptionsButton> buttons;

    public abstract static class OptionsButton implements Serializable {
        public int iconId;

        public abstract void onClick(Context context, View view, String sessionId);
    }

    /** Hands a result to the customization's own actions. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // In this stub every action gets every result, while the kit's own method does nothing.
        if (actions == null) {
            return;
        }
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }
}
