/*
 * Holds two LiveData streams that the same visitors loader call fills, one for each page kind, so
 * an observer can tell a fresh list from an appended page by which stream fires. Callers observe
 * through the getters and start loads with the two request methods. A failed answer posts nothing,
 * so observers keep the last value they saw.
 */
package pagestate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torletor.hiyo.model.VisitorBean;
import com.torletor.hiyo.ui.mvvm.page.LikeYouActivity;
import com.torletor.hiyo.ui.mvvm.state.LikeYouViewModel;

import app.api.UserDataLoader;

/**
 * The visitors list's requests: the first page goes to getRefreshData, a later one (after the
 * given last id) to getLoadMoreData. Only successful answers are passed on.
 */
public class ListState {

    private final MutableLiveData<VisitorBean> refreshData = new MutableLiveData<>();
    private final MutableLiveData<VisitorBean> loadMoreData = new MutableLiveData<>();

    public LiveData<VisitorBean> getRefreshData() {
        return refreshData;
    }

    public LiveData<VisitorBean> getLoadMoreData() {
        return loadMoreData;
    }

    public void requestVisitors(String lastId, LikeYouViewModel viewModel, LikeYouActivity activity) {
        UserDataLoader.getInstance().loadVisitors((data, code, msg) -> {
            // LiveData.setValue must run on the main thread, so this relies on the loader calling
            // back there.
            if (code.isSuccess()) {
                refreshData.setValue(data);
            }
        }, lastId, activity);
    }

    public void requestMoreVisitors(String lastId, LikeYouViewModel viewModel, LikeYouActivity activity) {
        UserDataLoader.getInstance().loadVisitors((data, code, msg) -> {
            if (code.isSuccess()) {
                loadMoreData.setValue(data);
            }
        }, lastId, activity);
    }
}
