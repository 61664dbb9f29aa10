/*
 * Presenter for the login screens that turns view requests into form-encoded API calls and reports
 * results back to the view. Every call runs on the io scheduler, is observed on the main thread,
 * and registers its Disposable in one CompositeDisposable, so onDestroy cancels any request still
 * in flight. A response with code 100 passes its data to the view; any other code goes to
 * ExceptionUtils.serviceException, and stream errors go to ExceptionUtils.handleException. Every
 * method except the password login first adds the stored account and session ids to the form.
 */
package login.presenter;

import app.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.User;

import contract.LoginContract.LoginPresenter;
import contract.LoginContract.LoginView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.util.HashMap;

import loading.LoadingHelper;

import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;

import util.PreferenceHelper;
import util.StringUtils;

public class LoginPresenterImpl implements LoginPresenter {

    /**
     * The screen that receives results; it is held for the presenter's whole life and called only
     * from main-thread callbacks.
     */
    private LoginView view;

    /**
     * Collects every request's subscription; after dispose in onDestroy, RxJava disposes any newly
     * added subscription at once, so requests started after onDestroy are cancelled immediately.
     */
    private CompositeDisposable disposables;

	public LoginPresenterImpl(LoginView view) {
		this.view = view;
	    this.disposables = new CompositeDisposable();
	}

    @Override
    public void onStart() {

    }

    @Override
    public void verifySmsCode(String mobile, String smsCode) {
        HashMap<String, String> params = new HashMap<>();

        String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String loginSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // A stored id is added only when StringUtils.isEmpty returns false for it; otherwise the
        // field is left out of the form rather than sent blank.
        if (!StringUtils.isEmpty(loginAccountId)) {
            params.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(loginSessionId)) {
            params.put("sessionId", loginSessionId);
        }

    	params.put("mobile", mobile);
        params.put("smsCode", smsCode);
		// Turns the map into the request body for validateSmsCode; the same pattern of stored ids
		// plus per-call fields is repeated in the other SMS methods.
		RequestBody body = ApiClient.toFormBody(params);

        // Work runs on Schedulers.io(); callbacks come back on the main thread, where the view
        // may be touched.
        ApiClient.getInstance().validateSmsCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered before any result arrives, so onDestroy can cancel the call
                        // even while it is still waiting on the network.
                        getDisposables(LoginPresenterImpl.this).add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // 100 is the success code in every handler of this class; response.data is
                        // the verification outcome, handed to the view as is.
                        if (response.code == 100) {
                            getView(LoginPresenterImpl.this).onVerifySmsResult(response.data);
                        } else {
                            // Non-success codes are not passed to the view here; the view gets no
                            // callback, and the code and message go to ExceptionUtils.
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error likewise goes only to ExceptionUtils; the view gets no
                        // callback.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

	@Override
	public void loginByPassword(String account, String password) {
        // Unlike the other requests, this one sends the account and password as direct arguments
        // and adds no stored account or session id.
        ApiClient.getInstance().getUserByCredentials(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables(LoginPresenterImpl.this).add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<User> response) {
                        // On code 100 the returned User goes to onLoginSuccess; as with SMS
                        // verification, other codes and errors leave the view uncalled and no
                        // loading indicator is dismissed.
                        if (response.code == 100) {
                            getView(LoginPresenterImpl.this).onLoginSuccess(response.data);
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

    @Override
    public void onDestroy() {
        // Cancels every registered request so no callback reaches a view that is being destroyed;
        // the composite stays disposed afterwards.
        disposables.dispose();
    }

    @Override
    public void requestSmsCode(String mobile) {
        HashMap<String, String> params = new HashMap<>();
        String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String loginSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(loginAccountId)) {
            params.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(loginSessionId)) {
            params.put("sessionId", loginSessionId);
        }
        params.put("mobile", mobile);
        // The type field marks this as a LOGIN code request; requestLoginCode posts to the same
        // sendUcMsg endpoint without it.
        params.put("type","LOGIN");
        RequestBody body = ApiClient.toFormBody(params);

        ApiClient.getInstance().sendUcMsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables(LoginPresenterImpl.this).add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // Dismissed first so the loading indicator closes whatever the outcome.
                        LoadingHelper.dismiss();

                        if (response.code == 100) {
                            getView(LoginPresenterImpl.this).onSmsCodeSent(response.data);
                        } else {
                            // Failure still reaches onSmsCodeSent, with false, so every outcome,
                            // success or not, goes through that one callback.
                            getView(LoginPresenterImpl.this).onSmsCodeSent(false);
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // A stream error also ends in onSmsCodeSent(false), after the loading
                        // indicator is dismissed.
                        getView(LoginPresenterImpl.this).onSmsCodeSent(false);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestLoginCode(String mobile) {
        // Same form as requestSmsCode, minus the type field.
        HashMap<String, String> params = new HashMap<>();
        String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String loginSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(loginAccountId)) {
            params.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(loginSessionId)) {
            params.put("sessionId", loginSessionId);
        }
        params.put("mobile", mobile);
        RequestBody body = ApiClient.toFormBody(params);

        ApiClient.getInstance().sendUcMsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables(LoginPresenterImpl.this).add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // This variant dismisses no loading indicator; results go to
                        // onLoginCodeSent, with false for any non-100 code.
                        if (response.code == 100) {
                            getView(LoginPresenterImpl.this).onLoginCodeSent(response.data);
                        } else {
                            getView(LoginPresenterImpl.this).onLoginCodeSent(false);
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors use a separate onLoginCodeError callback rather than
                        // onLoginCodeSent(false).
                        getView(LoginPresenterImpl.this).onLoginCodeError();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

	@Override
	public void loginWithSms(String mobile, String smsCode) {
		HashMap<String, String> params = new HashMap<>();

		String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
	    String loginSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
	    if (!StringUtils.isEmpty(loginAccountId)) {
	    	params.put("accountId", loginAccountId);
	    }
	    if (!StringUtils.isEmpty(loginSessionId)) {
	    	params.put("sessionId", loginSessionId);
	    }

	    params.put("mobile", mobile);
        params.put("smsCode", smsCode);
		
		// Body for loginWithMobile: the stored ids when present plus mobile and smsCode, the same
		// fields verifySmsCode sends to a different endpoint.
		RequestBody body = ApiClient.toFormBody(params);

        ApiClient.getInstance().loginWithMobile(body)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResultResponse<User>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables(LoginPresenterImpl.this).add(d);
                    }
                    
                    @Override
                    public void onNext(ResultResponse<User> response) {
                        // Loading is dismissed before the code is checked, so it closes on both
                        // success and service failure.
                        LoadingHelper.dismiss();

                        if (response.code == 100) {
                            getView(LoginPresenterImpl.this).onSmsLoginSuccess(response.data);
                        } else {
                            // Only a non-100 code triggers onSmsLoginFailed; the error path below
                            // dismisses loading but gives the view no callback.
                            getView(LoginPresenterImpl.this).onSmsLoginFailed();
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    	LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
	}

    /**
     * Static accessors that the anonymous observers use to reach the presenter's fields through an
     * explicit instance.
     */
    public static CompositeDisposable getDisposables(LoginPresenterImpl impl) {
        return impl.disposables;
    }

    public static LoginView getView(LoginPresenterImpl impl) {
        return impl.view;
    }
}
