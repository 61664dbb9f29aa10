/*
 * Requests VIP pop-up data with the caller's parameters plus the stored login ids and delivers the
 * result to the view. The call runs on the io scheduler and its callbacks run on the main thread.
 * The subscription is tracked in a CompositeDisposable that onDestroy disposes. The response path
 * and the error path both hide the loading indicator and call showVipPop.
 */
package presenter;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.VipPopDtoBean;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;
import contract.VipPopContract;
import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;

public class VipPopPresenter implements VipPopContract.Presenter {

    private VipPopContract.View view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public VipPopPresenter(VipPopContract.View view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    public void requestVipPop(HashMap<String, String> params) {
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);

        ApiClient.getInstance().getVipPopDto(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VipPopDtoBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<VipPopDtoBean> resultResponse) {
                        LoadingHelper.hide();
                        // showVipPop runs before the code check. On a non-100 code the view still
                        // receives whatever data the response carries, and the error is reported
                        // afterwards.
                        view.showVipPop(resultResponse.data);
                        if(resultResponse.code != 100){
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        // Transport errors pass null to showVipPop, so the view has to accept a
                        // null bean.
                        view.showVipPop(null);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
