/*
 * Loads the list of gifts received for the logged-in account from a caller-supplied parameter map,
 * then passes code, message and list to a GiftReceivedView. The request runs on the io scheduler
 * with callbacks on the main thread. Its DisposableObserver is kept in one field so that
 * detachView can cancel it.
 */
package app.presenter3;

import app.api.ApiClient;
import app.presenter2.GiftReceivedContracts.GiftReceivedPresenter;
import app.presenter2.GiftReceivedContracts.GiftReceivedView;
import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.GiftReceivedBean;
import java.util.HashMap;
import java.util.List;
import okhttp3.RequestBody;

public class GiftReceivedPresenterImpl implements GiftReceivedPresenter {
    private GiftReceivedView view;
    /**
     * Holds the observer from the latest loadGiftsReceived call; each call replaces the reference,
     * and it is null until the first load.
     */
    private io.reactivex.observers.DisposableObserver disposable;

    public GiftReceivedPresenterImpl(GiftReceivedView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void loadGiftsReceived(HashMap<String, String> params) {

        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody body = ApiClient.toFormBody(params);


        disposable=ApiClient.getInstance().getGiftReceivedList(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<ResultResponse<List<GiftReceivedBean>>>() {

                    @Override
                    public void onNext(ResultResponse<List<GiftReceivedBean>> response) {
                        LoadingHelper.dismiss();
                        // The view is called for every response, including non-100 codes, before
                        // serviceException runs.
                        view.showGiftsReceived(response.code,response.msg,response.data);
                        if (response.code!=100){
                            ExceptionUtils.serviceException(response.code,response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // The view receives whatever handleException returns, not the raw
                        // Throwable.
                        view.onError(ExceptionUtils.handleException(e));

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void detachView() {
        // The null check covers a detach that happens before any load was started.
        if (disposable!=null)
        disposable.dispose();
    }
}
