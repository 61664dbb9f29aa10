package pagestate;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torletor.hiyo.model.HomeDataBean;
import com.torletor.hiyo.ui.mvvm.page.AuditFragment;
import com.torletor.hiyo.ui.mvvm.state.AuditViewModel;

import app.api.UserDataLoader;

/**
 * The audit home list's requests: the first page and the pages after a given item. A successful
 * page goes to its LiveData; a failed one raises the view model's empty flag.
 */
public class PageState {

    private final MutableLiveData<HomeDataBean> homeListData = new MutableLiveData<>();
    private final MutableLiveData<HomeDataBean> moreHomeListData = new MutableLiveData<>();

    public LiveData<HomeDataBean> getHomeListData() {
        return homeListData;
    }

    public LiveData<HomeDataBean> getMoreHomeListData() {
        return moreHomeListData;
    }

    public void requestHomeList(AuditViewModel viewModel, AuditFragment fragment) {
        UserDataLoader.getInstance().loadHomeData((data, code, msg) -> {
            if (code.isSuccess() && data != null) {
                homeListData.setValue(data);
            } else {
                viewModel.empty.setValue(true);
            }
        }, "", "", fragment);
    }

    public void requestMoreHomeList(String lastId, String score, AuditViewModel viewModel, AuditFragment fragment) {
        UserDataLoader.getInstance().loadHomeData((data, code, msg) -> {
            if (code.isSuccess() && data != null) {
                moreHomeListData.setValue(data);
            } else {
                viewModel.empty.setValue(true);
            }
        }, lastId, score, fragment);
    }
}
