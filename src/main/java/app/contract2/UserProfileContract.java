/*
 * Defines the requests made about a viewed account through UserProfileView, a BasePresenter:
 * loading the user and its dynamics, liking topics and changing topic status. Their replies come
 * back through UserProfileCallback.
 */
package app.contract2;

import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.model.UserInfoBean;

import java.util.List;

import mvp.BasePresenter;
import app.presenter2.GiftReceivedContracts;

public interface UserProfileContract {
    interface UserProfileView extends BasePresenter {
        void loadAccountMessage();
        void loadOtherUser(String viewAccountId);
        void likeTopic(String topicId);
        void showUserInfo(UserInfoBean user);
        void loadUserInfo(String viewAccountId);
        void updateTopicStatus(String topicId);
        void loadDynamics(String viewAccountId, String lastId);
    }

    /**
     * Extends GiftReceivedContracts.GiftReceivedView, so implementers must also supply every
     * method declared by that interface.
     */
    interface UserProfileCallback extends GiftReceivedContracts.GiftReceivedView {
        void onMessage(String message);
        void onActionResult(String topicId, int code);
        void onStatusChanged(String topicId, int code);
        void onUserInfoLoaded(UserInfoBean user);
        void onError(Throwable throwable);
        void onOtherUserLoaded(OtherUserBean otherUser);
        void onDynamicsLoaded(int code, String message, List<DynamicBean> dynamicBeans);
    }
}
