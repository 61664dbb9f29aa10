/*
 * Fetches pop-up data for the stored login session and hands it to the view. requestActivatePop
 * first shows a loading indicator on the held Activity. It then builds a form body from the saved
 * account and session ids and runs the call on the io scheduler, with results delivered on the
 * main thread. Each subscription is added to a shared CompositeDisposable, so onDestroy cancels
 * any request still in flight. The response path and the error path both hide the loader before
 * reporting to the view.
 */
package presenter;

import android.app.Activity;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.ActivatePopBean;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;
import contract.ActivatePopContract;
import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;

public class ActivatePopPresenter implements ActivatePopContract.Presenter {

    private ActivatePopContract.View view;
    /**
     * Holds the request subscriptions. After onDestroy disposes it, any later addition is disposed
     * at once, so the presenter cannot be reused after destruction.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Used only to anchor the loading indicator shown before the request.
     */
    private final Activity activity;

    public ActivatePopPresenter(ActivatePopContract.View view, Activity activity) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.activity = activity;
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    public void requestActivatePop() {
        LoadingHelper.show(activity);
        HashMap<String, String> paramaters = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // Ids that are empty in preferences are left out of the form rather than sent as blank
        // fields.
        if (!StringUtils.isEmpty(accountId)) {
            paramaters.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramaters.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(paramaters);

        ApiClient.getInstance().getActivatePop(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ActivatePopBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<ActivatePopBean> resultResponse) {
                        LoadingHelper.hide();
                        // On any code other than 100, showPopData is still called, with null, so
                        // the view hears back on this path too.
                        if(resultResponse.code == 100){
                            view.showPopData(resultResponse.data);
                        }else{
                            view.showPopData(null);
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, false);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        view.onError(e);
                        ExceptionUtils.handleException(e, false);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
