/*
 * Exposes the chat page data as read-only LiveData; requestChatPage posts the loader's data
 * without checking the response code, so a failed request still notifies observers.
 */
package pagestate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torletor.hiyo.model.ChatPageBean;

import app.api.UserDataLoader;

/**
 * The chat page's request; each answer goes to getChatPageData.
 */
public class RefreshState2 {

    private final MutableLiveData<ChatPageBean> chatPageData = new MutableLiveData<>();

    public LiveData<ChatPageBean> getChatPageData() {
        return chatPageData;
    }

    public void requestChatPage() {
        UserDataLoader.getInstance().loadChatPage((data, code, msg) -> chatPageData.setValue(data));
    }
}
