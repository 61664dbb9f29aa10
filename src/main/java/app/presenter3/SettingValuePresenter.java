/*
 * Implements the PasswordPresenter contract with one request. The stored login fields are written
 * into the map that the caller supplies. The call runs on the io scheduler, reports on the main
 * thread and registers its subscription in a CompositeDisposable that onDetach disposes.
 */
package app.presenter3;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;

import app.api.ApiClient;
import app.presenter2.PasswordContracts;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * Submits feedback built from the caller's params plus the login fields.
 */
public class SettingValuePresenter implements PasswordContracts.PasswordPresenter {

    private PasswordContracts.PasswordView view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public SettingValuePresenter(PasswordContracts.PasswordView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void submitFeedback(HashMap<String, String> params) {
        // The login fields are put into the caller's own map. After this call that map holds
        // accountId and sessionId too, a stored value replaces anything the caller set under those
        // keys, and a null map throws NullPointerException.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        // subscribeOn moves the network call onto the io scheduler, and observeOn brings onNext
        // and onError back to the main thread, where the view may touch UI.
        ApiClient.getInstance().submitFeedback(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        LoadingHelper.dismiss();
                        // The view hears only about code 100. Every other code goes to the
                        // two-argument serviceException, so showFeedbackResult never sees a
                        // failure.
                        if (result.code == 100){
                            view.showFeedbackResult(result.data);
                        }else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Stream errors go only to ExceptionUtils.handleException, so, like
                        // non-100 codes, they never reach the view.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {
        // Disposing cancels an unfinished submit. The composite cannot be reused, so any submit
        // made after onDetach is disposed the moment it subscribes.
        disposables.dispose();
    }
}
