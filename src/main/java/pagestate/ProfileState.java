/*
 * Exposes the mine page's brief as read-only LiveData; load posts the loader's data without
 * checking the response code, so observers are notified whether or not the request succeeded.
 */
package pagestate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torletor.hiyo.model.MineBriefBean;

import app.api.UserDataLoader;

/**
 * The mine page's brief; each load's answer goes to getData.
 */
public class ProfileState {

    private final MutableLiveData<MineBriefBean> data = new MutableLiveData<>();

    public LiveData<MineBriefBean> getData() {
        return data;
    }

    public void load() {
        UserDataLoader.getInstance().loadMineBrief((brief, code, msg) -> data.setValue(brief));
    }
}
