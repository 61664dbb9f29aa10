/*
 * Stand-in for Baidu's face liveness SDK (FaceSDKManager): keeps the config, and on initialize
 * looks for the licence file that it is named in the app's assets; without it, initialization
 * fails as the SDK's does. No face service is reached.
 */
package com.baidu.idl.face.platform;

import android.content.Context;

import com.baidu.idl.face.platform.listener.IInitCallback;

import java.io.InputStream;

public class FaceSDKManager {

    private static final FaceSDKManager INSTANCE = new FaceSDKManager();

    private FaceConfig faceConfig = new FaceConfig();
    private String licenseId;
    private boolean initialized;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        this.licenseId = licenseId;
        try (InputStream license = context.getAssets().open(licenseFileName)) {
            initialized = license != null;
        } catch (Exception e) {
            initialized = false;
        }
        if (callback == null) {
            return;
        }
        if (initialized) {
            callback.initSuccess();
        } else {
            callback.initFailure(-1, "license file " + licenseFileName + " not found");
        }
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig faceConfig) {
        this.faceConfig = faceConfig;
    }
}
