/*
 * Lets the post screen get the medal list, each uploaded image's URL and the submit result from
 * its presenter.
 */
package contract;

import com.torletor.hiyo.model.MedalBean;

import java.util.HashMap;
import java.util.List;

import mvp.BasePresenter;
import okhttp3.MultipartBody;

/**
 * Posting a dynamic: the medal (topic) list, the image uploads and the post itself.
 */
public interface MedalContract {

    interface View2 {

        void showMedals(List<MedalBean> medals);

        void onSubmitSuccess();

        void onImagesUploaded(String url);
    }

    interface Presenter extends BasePresenter {

        void loadMedals();

        /**
         * Called when the screen goes away, so pending requests no longer report to it.
         */
        void clearSubscriptions();

        void submitMedalRequest(HashMap<String, String> params);

        void uploadImages(List<MultipartBody.Part> images);
    }
}
