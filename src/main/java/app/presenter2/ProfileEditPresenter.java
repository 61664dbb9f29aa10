/*
 * Despite its name, this holds a contract rather than a presenter: it extends HeadUploadContract
 * and nests a view and an abstract task. The view adds callbacks to the head-upload view for user
 * info, nickname, edit detail, save errors and a save result with an int type and message.
 * ProfileEditTask feeds these callbacks.
 */
package app.presenter2;

import com.torletor.hiyo.model.EditDetailBean;
import com.torletor.hiyo.model.UserInfoBean;

import java.util.HashMap;

import upload.HeadUploadContract;
import upload.HeadUploadPresenterImpl;

public class ProfileEditPresenter extends HeadUploadContract {

    public interface ProfileEditView extends HeadUploadView {

        void showUserInfo(UserInfoBean userInfo);

        void onProfileSaveError(Throwable e);

        void showNickname(String resultinfo);

        void showDetail(EditDetailBean editDetailBean);

        void onSaveResult(int type, String msg);

    }

    /**
     * Subclasses supply the two loads and the submit. The constructor only passes the view up.
     */
    public static abstract class ProfileEditTask extends HeadUploadPresenterImpl {

        public ProfileEditTask(HeadUploadView view) {
            super(view);
        }

        public abstract void loadDetail();

        public abstract void submitDetail(HashMap<String, String> map);

        public abstract void loadUserInfo();

    }

}
