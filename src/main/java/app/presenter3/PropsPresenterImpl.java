/*
 * Fetches the props data for the logged-in account and hands it to a PropsView. The form carries
 * only the stored accountId and sessionId, each left out when empty. The call runs on the io
 * scheduler, results arrive on the main thread, and the subscription joins a CompositeDisposable
 * that detachView disposes.
 */
package app.presenter3;

import app.api.ApiClient;
import app.presenter2.PropsContracts.PropsPresenter;
import app.presenter2.PropsContracts.PropsView;
import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.PropsBean;
import io.reactivex.Observer;
import java.util.HashMap;
import okhttp3.RequestBody;

/**
 *
 * Props presenter.
 *
 */

public class PropsPresenterImpl implements PropsPresenter {

    private PropsView view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public PropsPresenterImpl(PropsView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void detachView() {
        // After dispose, a later loadProps on this instance is cancelled as soon as it subscribes.
        disposables.dispose();
    }

    @Override
    public void loadProps() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getProps(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<PropsBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<PropsBean> response) {
                        // The loading indicator is dismissed before either outcome is handled.
                        LoadingHelper.dismiss();
                        // Only code 100 passes the PropsBean to the view.
                        if (response.code == 100) {
                            view.showProps(response.data);
                        } else {
                            // Other codes use the three-argument serviceException with true,
                            // unlike DynamicPresenterImpl, which calls the two-argument form.
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Failures never reach the view; only ExceptionUtils handles them.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
