/*
 * Sends an SMS code to a mobile number and checks a code the user typed, reporting a Boolean
 * outcome to a PhoneVerifyView. Both requests build a form from the login fields plus their own
 * parameters. Each runs on the io scheduler, delivers on the main thread and registers with one
 * CompositeDisposable that detachView disposes. Neither request touches LoadingHelper.
 */
package app.presenter3;

import app.api.ApiClient;
import app.presenter1.PhoneVerifyContracts.PhoneVerifyPresenter;
import app.presenter1.PhoneVerifyContracts.PhoneVerifyView;
import util.PreferenceHelper;
import util.StringUtils;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import io.reactivex.Observer;
import java.util.HashMap;
import okhttp3.RequestBody;

public class PhoneVerifyPresenterImpl implements PhoneVerifyPresenter {

    private PhoneVerifyView view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public PhoneVerifyPresenterImpl(PhoneVerifyView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void detachView() {
        // dispose closes the container for good, so requests made on this instance afterwards are
        // cancelled as soon as they subscribe.
        disposables.dispose();
    }

    @Override
    public void sendSmsCode(String mobile, String type) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        params.put("mobile", mobile);
        params.put("type", type);

        RequestBody body = ApiClient.toFormBody(params);
        // Subscribing with a plain Observer means the Disposable arrives in onSubscribe, which is
        // where it is added to the shared container.
        ApiClient.getInstance().sendUcMsg(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {

                        // On code 100 the view gets the server's Boolean, which may itself be
                        // false. Any other code, or a transport error, gives
                        // showSendCodeResult(false), so each of the three outcomes reaches the
                        // view.
                        if (response.code == 100) {
                            
                            view.showSendCodeResult(response.data);

                        } else {
                            view.showSendCodeResult(false);

                            // The view is told false before serviceException runs, so it is
                            // updated even if the service error handling raises its own message.
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showSendCodeResult(false);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void verifySmsCode(String mobile, String smsCode) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        params.put("mobile", mobile);
        // smsCode is sent as given, with no length or format check on this side.
        params.put("smsCode", smsCode);

        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().validateSmsCode(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {

                        if (response.code == 100) {
                            view.showVerifyResult(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
