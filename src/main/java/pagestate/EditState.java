/*
 * Holds two LiveData streams for the profile editor and fills them from UserDataLoader callbacks.
 * attach routes either the loaded profile or the failure message, while save routes only the
 * success message.
 */
package pagestate;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torletor.hiyo.model.EditInfoBean;
import com.torletor.hiyo.ui.mvvm.state.EditInfoViewModel;

import app.api.UserDataLoader;

/**
 * The profile editor's requests. attach loads the profile into getInfoResult; a profile that
 * cannot be loaded, and a save that the server accepted, send the server's message to
 * getErrorMessage, upon which the editor closes.
 */
public class EditState {

    private final MutableLiveData<EditInfoBean> infoResult = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();

    public LiveData<EditInfoBean> getInfoResult() {
        return infoResult;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public void attach(Context context) {
        // setValue is used, so the loader's callback has to arrive on the main thread.
        UserDataLoader.getInstance().loadEditInfo((data, code, msg) -> {
            if (code.isSuccess()) {
                infoResult.setValue(data);
            } else {
                errorMessage.setValue(msg);
            }
        }, context);
    }

    public void save(Context context, EditInfoViewModel viewModel) {
        UserDataLoader.getInstance().saveEditInfo((data, code, msg) -> {
            // A failed save sets nothing, so the editor hears nothing back from it.
            if (code.isSuccess()) {
                errorMessage.setValue(msg);
            }
        }, context, viewModel);
    }
}
