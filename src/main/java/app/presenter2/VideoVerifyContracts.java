/*
 * Video verification contract built on the head-upload contract. The presenter checks and submits
 * verification with string maps and uploads multipart parts. The view gets verify info, a code and
 * message, progress as text, and errors through its own onVideoVerifyError.
 */
package app.presenter2;

import com.torletor.hiyo.model.UserVideoVerifyBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import upload.HeadUploadContract;
import upload.HeadUploadPresenterImpl;

public class VideoVerifyContracts extends HeadUploadContract {

    public interface VideoVerifyView extends HeadUploadView {

        void showVerifyInfo(UserVideoVerifyBean userVideoVerifyBean);

        void showVerifyStatus(int code, String msg);

        void showUploadProgress(String msg);

        void onVideoVerifyError(Throwable e);
    }

    public static abstract class VideoVerifyPresenter extends HeadUploadPresenterImpl {

        public VideoVerifyPresenter(HeadUploadView view) {
            super(view);
        }

        public abstract void checkVerify(HashMap<String, String> params);

        public abstract void uploadParts(List<MultipartBody.Part> parts);

        public abstract void submitVerify(HashMap<String, String> params);
    }

}
