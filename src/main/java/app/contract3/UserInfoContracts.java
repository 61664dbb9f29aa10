/*
 * UserInfoBasePresenter extends HeadUploadPresenterImpl and must be built with a HeadUploadView,
 * and subclasses add a user fetch and two impeach calls that take form params. UserInfoView
 * extends HeadUploadView, so one view object can serve both contracts.
 */
package app.contract3;

import com.torletor.hiyo.model.UserInfoBean;

import java.util.HashMap;

import upload.HeadUploadContract;
import upload.HeadUploadPresenterImpl;

public class UserInfoContracts {

    public static abstract class UserInfoBasePresenter extends HeadUploadPresenterImpl {
        public UserInfoBasePresenter(HeadUploadContract.HeadUploadView view) {
            super(view);
        }

        public abstract void fetchUser(String userId);

        public abstract void impeachUser(HashMap<String, String> params);

        public abstract void impeachTopic(HashMap<String, String> params);
    }

    public interface UserInfoView extends HeadUploadContract.HeadUploadView {
        void showUserInfo(UserInfoBean user);

        void showReportResult(String result);
    }
}
