/*
 * Lets the profile presenter report the answer to each of its requests to the screen.
 */
package contract;

import java.util.HashMap;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Profile completion: the presenter sends the filled-in profile and asks for the user's status;
 * the screen gets each answer's data.
 */
public interface ProfileContract {

    interface ProfileView extends BaseView {

        void onUserDataLoaded(String data);

        void onUserStatusLoaded(Boolean status);
    }

    interface ProfilePresenter extends BasePresenter {

        void loadUserData(HashMap<String, String> params);

        void loadUserStatus(HashMap<String, String> params);

        void onDestroy();
    }
}
