/*
 * Pairs the view callbacks and presenter calls for multipart picture uploads: a presenter takes
 * the prepared parts, uploads them, and reports back to the view through onUploadSuccess or
 * onUploadError.
 */
package upload;

import java.util.List;

import mvp.BasePresenter;
import mvp.BaseView;
import okhttp3.MultipartBody;

/**
 * Uploading pictures: the head picture of the profile, and lists of photos. The screens' own
 * contracts extend this one.
 */
public class HeadUploadContract {

    /**
     * Both callbacks have empty defaults, so a view overrides only the outcomes it reacts to.
     */
    public interface HeadUploadView extends BaseView {

        /**
         * The uploaded files' URLs. A head picture that the server finds blurry (code 106) comes
         * as "106", the server's message and the URL.
         */
        default void onUploadSuccess(List<String> urls) {
        }

        default void onUploadError(Throwable e) {
        }
    }

    public interface HeadUploadPresenter extends BasePresenter {

        /**
         * Uploads one file (the head picture); the parts hold the file and its form fields.
         */
        void uploadParts(List<MultipartBody.Part> parts);

        /**
         * Uploads several files at once.
         */
        void uploadImages(List<MultipartBody.Part> parts);

        void uploadPhotos(List<MultipartBody.Part> parts);
    }
}
