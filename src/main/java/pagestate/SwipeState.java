package pagestate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torletor.hiyo.model.SemBean;

import app.api.UserDataLoader;

/**
 * The swipe pages' marketing (sem) request, whose answer both getSemData and getSemResult give,
 * and the club membership text.
 */
public class SwipeState {

    private final MutableLiveData<SemBean> semData = new MutableLiveData<>();
    private final MutableLiveData<String> clubMessage = new MutableLiveData<>();

    public LiveData<SemBean> getSemData() {
        return semData;
    }

    public LiveData<SemBean> getSemResult() {
        return semData;
    }

    public LiveData<String> getClubMessage() {
        return clubMessage;
    }

    public void requestSem(String type) {
        UserDataLoader.getInstance().loadSem((data, code, msg) -> semData.setValue(data), type);
    }
}
