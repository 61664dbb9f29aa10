/*
 * Fetches another user's data through UserDataLoader and publishes it as LiveData for the home
 * page.
 */
package pagestate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torletor.hiyo.model.OtherUserBean;

import app.api.UserDataLoader;

/**
 * Another user's home page: loadUser asks for the user, and a successful answer goes to
 * getUserData.
 */
public class HomeState {

    private final MutableLiveData<OtherUserBean> userData = new MutableLiveData<>();

    public LiveData<OtherUserBean> getUserData() {
        return userData;
    }

    public void loadUser(String accountId) {
        UserDataLoader.getInstance().loadOtherUser((data, code, msg) -> {
            // A failed answer leaves the previous value in place and posts no error.
            if (code.isSuccess()) {
                userData.setValue(data);
            }
        }, accountId);
    }
}
