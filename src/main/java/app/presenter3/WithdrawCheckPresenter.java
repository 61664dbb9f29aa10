/*
 * Makes two account-scoped requests: showPaymentInfo calls ApiClient.getWithdrawCheck and
 * showPaymentOptions calls getCoinInfo. Both write the stored login fields into the caller's map
 * and send it as a form body on the io scheduler. Both pass code, msg and data to the view on the
 * main thread, and send stream errors to view.onError. The two subscriptions share one
 * CompositeDisposable that onDetach disposes.
 */
package app.presenter3;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CoinInfoBean;
import com.torletor.hiyo.model.WithdrawCheckBean;

import app.api.ApiClient;
import app.presenter2.WithdrawContracts;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;

public class WithdrawCheckPresenter implements WithdrawContracts.PaymentPresenter {

    private WithdrawContracts.WithdrawView view;
    /**
     * Shared by both requests. Once onDetach disposes it, each later subscription added here is
     * disposed immediately.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public WithdrawCheckPresenter(WithdrawContracts.WithdrawView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void showPaymentInfo(HashMap<String, String> params) {
        // Writes into the caller's map, so the map keeps the login fields after this call, and a
        // null map fails with NullPointerException.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // A login value is added only when StringUtils.isEmpty rejects it as empty. Otherwise the
        // field is left out instead of being sent blank.
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        // Runs the request on the io scheduler and delivers callbacks on the main thread, so the
        // view methods below may update UI.
        ApiClient.getInstance().getWithdrawCheck(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<WithdrawCheckBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<WithdrawCheckBean> result) {
                        LoadingHelper.dismiss();
                        // Every reply goes to the view with its code and msg, and nothing here
                        // calls serviceException, so the view alone must handle a non-100 code.
                        view.showWithdrawCheck(result.code, result.msg, result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Stream errors go to the view rather than to ExceptionUtils, in both
                        // methods.
                        view.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showPaymentOptions(HashMap<String, String> params) {
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().getCoinInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<CoinInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<CoinInfoBean> result) {
                        LoadingHelper.dismiss();
                        // Unlike showPaymentInfo, a non-100 code here is both shown by the view
                        // and passed to serviceException with false.
                        view.showCoinInfo(result.code, result.msg, result.data);
                        if (result.code != 100){
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        view.onError(e);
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
        // Cancels whichever of the two requests is still running, and results that arrive later
        // are dropped.
        disposables.dispose();
    }
}
