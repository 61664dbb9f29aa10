/*
 * Starts the face SDK and then applies a fixed detection and liveness configuration to the SDK's
 * shared manager instance. init does nothing for a null context or for an Activity that is
 * finishing or destroyed. Otherwise it calls initialize and then runs the configuration steps in
 * the same call.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.baidu.idl.face.platform.FaceConfig;
import com.baidu.idl.face.platform.FaceSDKManager;
import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.baidu.idl.face.platform.listener.IInitCallback;

import java.util.ArrayList;

public class FaceSdkHelper {
    public static void init(Context context) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                return;
            }
        }

        // The initialization result arrives through the callback: success does nothing, and
        // failure only logs the code and message under the Face tag.
        FaceSDKManager.getInstance().initialize(context, "YOUR_FACE_LICENSE_ID", "idl-license.face-android", new IInitCallback() {
            @Override
            public void initSuccess() {

            }

            @Override
            public void initFailure(int errCode, String errMsg) {
                Log.e("Face", "message=" + errMsg + "   i==" + errCode);
            }
        });

        // The config is fetched, edited and written back right after initialize returns, without
        // waiting for either callback result.
        FaceConfig faceConfig = FaceSDKManager.getInstance().getFaceConfig();
        // There is a single liveness action, Eye, with random ordering turned off, so the check
        // uses just that one action.
        ArrayList<LivenessTypeEnum> list = new ArrayList<>();
        list.add(LivenessTypeEnum.Eye);
        faceConfig.setLivenessTypeList(list);
        faceConfig.setLivenessRandom(false);
        faceConfig.setBlurnessValue(0.7f);
        faceConfig.setBrightnessValue(82.0f);
        faceConfig.setHeadPitchValue(8);
        faceConfig.setHeadRollValue(8);
        faceConfig.setHeadYawValue(8);
        faceConfig.setMinFaceSize(200);
        faceConfig.setNotFaceValue(0.6f);
        faceConfig.setOcclusionValue(0.5f);
        faceConfig.setSound(true);

        FaceSDKManager.getInstance().setFaceConfig(faceConfig);
    }
}
