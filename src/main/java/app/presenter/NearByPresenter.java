/*
 * Loads the nearby list for a NearByContract.NearByCallback view. loadNearBy sends the stored
 * login ids as a form body on the io scheduler and delivers the result or the error on the main
 * thread. unsubscribe cancels any request still pending through the shared CompositeDisposable.
 */
package app.presenter;

import app.api.ApiClient;
import app.contract2.NearByContract;

import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.NearByDateBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import util.PreferenceHelper;
import util.StringUtils;

public class NearByPresenter implements NearByContract.NearByView {

    private NearByContract.NearByCallback view;
    private CompositeDisposable disposables;

    public NearByPresenter(NearByContract.NearByCallback view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Empty. It does not cancel requests; only unsubscribe does that.
     */
    @Override
    public void clear() {

    }

    @Override
    public void unsubscribe() {
        disposables.clear();
    }

    @Override
    public void loadNearBy() {
        // A fresh map is built on each call, and an empty stored id is not sent. With no login
        // stored, the body is empty.
        HashMap<String, String> map = new HashMap<>();
        ApiClient api = ApiClient.getInstance();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        api.getNearByDates(ApiClient.toFormBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<NearByDateBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<NearByDateBean>> response) {
                        // code, msg and data pass through unchecked, with no null check on data.
                        view.onNearByLoaded(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go to the view instead of only being printed.
                        view.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
