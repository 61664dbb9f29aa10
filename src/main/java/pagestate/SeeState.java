package pagestate;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.ui.mvvm.state.SeemeViewModel;

import app.api.UserDataLoader;

/**
 * The "seen me" list's requests: the first page goes to getRefreshData, a later one (from the
 * given start) to getLoadMoreData. Only successful answers are passed on.
 */
public class SeeState {

    private final MutableLiveData<SeeMeChatsBean> refreshData = new MutableLiveData<>();
    private final MutableLiveData<SeeMeChatsBean> loadMoreData = new MutableLiveData<>();

    public LiveData<SeeMeChatsBean> getRefreshData() {
        return refreshData;
    }

    public LiveData<SeeMeChatsBean> getLoadMoreData() {
        return loadMoreData;
    }

    public void loadFirstPage(String start, SeemeViewModel viewModel, Context context) {
        UserDataLoader.getInstance().loadSeeMeChats((data, code, msg) -> {
            if (code.isSuccess()) {
                refreshData.setValue(data);
            }
        }, start, context);
    }

    public void loadNextPage(String start, SeemeViewModel viewModel, Context context) {
        UserDataLoader.getInstance().loadSeeMeChats((data, code, msg) -> {
            if (code.isSuccess()) {
                loadMoreData.setValue(data);
            }
        }, start, context);
    }
}
