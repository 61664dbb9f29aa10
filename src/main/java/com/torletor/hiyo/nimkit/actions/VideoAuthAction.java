/*
 * Input-panel action for video authentication. For a logged-in user, it asks the owning fragment
 * to check camera permission. A logged-out user is redirected to the login screen in the same way
 * as the other panel actions.
 */
package com.torletor.hiyo.nimkit.actions;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;
import com.torletor.hiyo.ui.splash.activity.SplashLoginActivity;

import manager.ActivityStack;

public class VideoAuthAction extends BaseAction {

    /**
     * The fragment passed at construction; it is used only when it is a NimMessageFragment.
     */
    private Fragment fragment;

    public VideoAuthAction(Fragment fragment) {
        super(R.mipmap.message_plus_video_normal, R.string.video_authen);
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        if (MyApplication.isLoggedIn()) {

            // With any other fragment type, a logged-in click has no effect.
            if (fragment instanceof NimMessageFragment) {
                ((NimMessageFragment) fragment).checkCameraPermission();
            }

        } else {
            Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
            // The login redirect needs a resumed BaseCustomActivity on top; otherwise nothing
            // happens.
            if (currentActivity instanceof BaseCustomActivity && ((BaseCustomActivity) currentActivity).isResumed()) {
                currentActivity.startActivity(new Intent(currentActivity, SplashLoginActivity.class));
                currentActivity.finish();
            }
        }
    }
}
