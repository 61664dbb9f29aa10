/*
 * Fetches coupons for the logged-in account. fetchCoupons builds a form body from the stored
 * accountId and sessionId and sends it through ApiClient on the io scheduler. The reply is
 * delivered to the view on the Android main thread. Each subscription goes into one
 * CompositeDisposable that onDetach disposes.
 */
package app.presenter3;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CouponBean;

import app.api.ApiClient;
import app.presenter2.CouponContracts;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;

public class CouponPresenter implements CouponContracts.CouponPresenter {

    private CouponContracts.CouponView view;
    /**
     * Holds every in-flight request. After onDetach disposes it, any subscription added later is
     * disposed at once, so a fetchCoupons call made after detaching produces no callbacks.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public CouponPresenter(CouponContracts.CouponView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void fetchCoupons() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // Each login field is put only when it is non-empty, so with neither value stored the body
        // carries no fields at all.
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().getCoupon(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<CouponBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<CouponBean> result) {
                        LoadingHelper.dismiss();
                        // The view receives every reply, failures included, with code and msg so
                        // it can branch itself. Code 100 is the only success, and any other code
                        // also goes to serviceException with false.
                        view.showCoupons(result.code, result.msg, result.data);
                        if (result.code != 100){
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Errors from the request stream are passed to the view unchanged, after
                        // the loading is dismissed.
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
        disposables.dispose();
    }
}
