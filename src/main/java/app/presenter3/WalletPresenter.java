/*
 * Loads the wallet pocket data for the logged-in account. loadPocket adds the stored login to the
 * caller's map, form-encodes it and fetches on the IO scheduler. The whole envelope or the error
 * is then handed to the view on the main thread. Subscriptions are collected so detach can cancel
 * them.
 */
package app.presenter3;

import app.api.ApiClient;
import app.presenter2.PocketContracts.PocketPresenter;
import app.presenter2.PocketContracts.PocketView;

import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.UserPocketBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * The wallet's pocket log: the stored login is added to the caller's map, and the answer (code,
 * message and data) or the error goes to the view.
 */
public class WalletPresenter implements PocketPresenter {

    private final PocketView view;
    /**
     * Owned by this presenter. After detach disposes it, any subscription added later is disposed
     * immediately, so the presenter cannot be reused.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public WalletPresenter(PocketView view) {
        this.view = view;
    }

    @Override
    public void detach() {
        disposables.dispose();
    }

    @Override
    public void loadPocket(HashMap<String, String> map) {
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // Writes the login straight into the caller's map, so the map passed in is changed. Empty
        // stored values are skipped.
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        ApiClient.getInstance().getUserPocket(ApiClient.toFormBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserPocketBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserPocketBean> result) {
                        // The envelope is passed on without checking the code, so the view has to
                        // treat non-success codes itself.
                        view.showPocket(result.code, result.msg, result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Nothing is dismissed or handled here; the view deals with the error on
                        // its own.
                        view.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
