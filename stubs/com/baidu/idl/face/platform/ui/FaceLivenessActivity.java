/*
 * Stand-in for Baidu's face liveness SDK (ui.FaceLivenessActivity): a plain screen with the views
 * its subclasses use. There is no camera or face detection here, so each preview ends with a
 * failed check: no face is found and onLivenessCompletion gets DetectRemindCodeTimeout with no
 * images.
 */
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;

import java.util.HashMap;

public class FaceLivenessActivity extends Activity {

    protected View mFaceDetectRoundView;
    protected LinearLayout mImageLayout;
    protected TextView mTipsTopView;
    protected boolean mIsCompletion;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable noFaceFound = () -> onLivenessCompletion(FaceStatusNewEnum.DetectRemindCodeTimeout,
            "no face detected", new HashMap<>(), new HashMap<>(), 0);
    private boolean previewing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.WHITE);
        mFaceDetectRoundView = new View(this);
        root.addView(mFaceDetectRoundView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTipsTopView = new TextView(this);
        root.addView(mTipsTopView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        mImageLayout = new LinearLayout(this);
        root.addView(mImageLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        stopPreview();
        super.onPause();
    }

    protected void startPreview() {
        if (previewing) {
            return;
        }
        previewing = true;
        mIsCompletion = false;
        // The failed check comes on the next main-loop turn, not after a detection timeout, and
        // comes again on every resume.
        handler.post(noFaceFound);
    }

    protected void stopPreview() {
        previewing = false;
        handler.removeCallbacks(noFaceFound);
    }

    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap,
                                     int currentActionIndex) {
        mIsCompletion = status == FaceStatusNewEnum.OK;
        mTipsTopView.setText(message);
        previewing = false;
    }
}
