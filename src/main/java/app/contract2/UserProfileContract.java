package app.contract2;

import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.model.UserInfoBean;

import java.util.List;

import mvp.BasePresenter;
import app.presenter2.GiftReceivedContracts;

public interface UserProfileContract {
    interface UserProfileView extends BasePresenter {
        void showMessage();
        void showAvatar(String avatar);
        void showNickname(String nickname);
        void showUserInfo(UserInfoBean user);
        void showToast(String msg);
        void showError(String msg);
        /**
         * State arrives here as a String, but the callbacks below report it as an int, so callers
         * convert it.
         */
        void showFollowState(String type, String state);
    }

    /**
     * Extends a view interface from the gift contracts, so implementers must also provide all of
     * its methods.
     */
    interface UserProfileCallback extends GiftReceivedContracts.GiftReceivedView {
        void onMessage(String message);
        void onActionResult(String type, int state);
        void onStatusChanged(String type, int state);
        void onUserInfoLoaded(UserInfoBean user);
        void onError(Throwable throwable);
        void onOtherUserLoaded(OtherUserBean otherUser);
        void onDynamicsLoaded(int state, String message, List<DynamicBean> dynamicBeans);
    }
}
