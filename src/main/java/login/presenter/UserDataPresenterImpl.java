/*
 * Presenter that submits profile forms to two endpoints, updateUserBasic and checkInviteCode, and
 * reports each result to the view. Both methods add the stored account and session ids into the
 * caller's map, send it as a form body on the io scheduler, observe on the main thread, and
 * register the subscription in a CompositeDisposable that onDestroy disposes. Code 100 routes data
 * to the view; other codes and stream errors go to ExceptionUtils.
 */
package login.presenter;

import app.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;

import contract.ProfileContract.ProfilePresenter;
import contract.ProfileContract.ProfileView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.util.HashMap;

import loading.LoadingHelper;

import okhttp3.RequestBody;

import io.reactivex.schedulers.Schedulers;

import util.PreferenceHelper;
import util.StringUtils;

public class UserDataPresenterImpl implements ProfilePresenter {

    private ProfileView view;
    /**
     * Holds both requests' subscriptions; once it is disposed, RxJava disposes anything added
     * later, so calls made after onDestroy are cancelled on subscribe.
     */
    private CompositeDisposable disposables;

    public UserDataPresenterImpl(ProfileView userDataView) {
        this.view = userDataView;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void loadUserData(HashMap<String, String> params) {

        String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String loginSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // The ids are written into the map the caller passed in, so the caller's map holds
        // accountId and sessionId after this call.
        if (!StringUtils.isEmpty(loginAccountId)) {
            params.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(loginSessionId)) {
            params.put("sessionId", loginSessionId);
        }

        RequestBody body = ApiClient.toFormBody(params);

        ApiClient.getInstance().updateUserBasic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposables(UserDataPresenterImpl.this).add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        // Closing the loading indicator before the branch makes it close for both
                        // success and a service error code.
                        LoadingHelper.dismiss();
                        if (response.code == 100) {
                            // The view is notified before the completion flag is stored, so code
                            // run inside onUserDataLoaded still reads the old flag value.
                            getView(UserDataPresenterImpl.this).onUserDataLoaded(response.data);
                            // 设置用户资料完善成功标识
                            PreferenceHelper.getInstance().putBoolean("key_login_user_data_finish", true);
                        } else {
                            // On a non-success code the flag is not set and the view gets no
                            // callback.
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

    @Override
    public void onDestroy() {
        // Cancels whichever of the two requests are still pending, so no callback reaches the
        // destroyed view.
        disposables.dispose();
    }

    @Override
    public void loadUserStatus(HashMap<String, String> params) {
        String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String loginSessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(loginAccountId)) {
            params.put("accountId", loginAccountId);
        }
        if (!StringUtils.isEmpty(loginSessionId)) {
            params.put("sessionId", loginSessionId);
        }

        // Body for checkInviteCode: the caller's fields plus any stored ids.
        RequestBody body = ApiClient.toFormBody(params);

        ApiClient.getInstance().checkInviteCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // This subscription is added to disposables so onDestroy disposes it; loading
                        // is also dismissed here.
                        getDisposables(UserDataPresenterImpl.this).add(d);
                        // Because loading is dismissed at subscribe time, the indicator closes
                        // before the response arrives, and onNext, onError and onComplete dismiss
                        // it again.
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        LoadingHelper.dismiss();

                        if (response.code == 100) {
                            // response.data is the server's boolean answer, passed straight to
                            // onUserStatusLoaded.
                            getView(UserDataPresenterImpl.this).onUserStatusLoaded(response.data);
                        } else {
                            // This is the only call in these presenters that passes the extra true
                            // argument to serviceException.
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                        LoadingHelper.dismiss();
                    }
                });
    }

    public static CompositeDisposable getDisposables(UserDataPresenterImpl impl) {
        return impl.disposables;
    }

    public static ProfileView getView(UserDataPresenterImpl impl) {
        return impl.view;
    }
}
