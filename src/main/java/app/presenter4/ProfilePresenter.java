/*
 * Loads another user's profile and files reports against a user or a topic, posting the saved
 * login ids along with the request fields. view and disposables are inherited from
 * UserInfoBasePresenter. Replies reach the view only when it is also a UserInfoView, so a view
 * that is only a HeadUploadView gets no results. The two report calls dismiss the loading
 * indicator on every reply or error, and fetchUser does not touch it. Requests run on an io thread
 * and are answered on the main thread.
 */
package app.presenter4;

import app.api.ApiClient;
import app.contract3.UserInfoContracts;

import upload.HeadUploadContract;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.UserInfoBean;

import io.reactivex.Observer;

import java.util.HashMap;

import loading.LoadingHelper;

import okhttp3.RequestBody;

import util.PreferenceHelper;
import util.StringUtils;

public class ProfilePresenter extends UserInfoContracts.UserInfoBasePresenter {

    private HashMap<String, String> params;

    /**
     * The view is handed to the base class, which holds the view and disposables used below.
     */
    public ProfilePresenter(HeadUploadContract.HeadUploadView view) {
        super(view);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public void setParams(HashMap<String, String> params) {
        this.params = params;
    }

    @Override
    public void fetchUser(String accountId) {
        // Builds a fresh map, so the caller's data is not touched, unlike impeachUser and
        // impeachTopic.
        HashMap<String, String> p = new HashMap<>();
        String accId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accId)) p.put("accountId", accId);
        if (!StringUtils.isEmpty(sessionId)) p.put("sessionId", sessionId);
        // The logged-in user goes under accountId and the profile to load under viewAccountId;
        // e.g. fetchUser("42") while logged in as "7" sends accountId=7, sessionId and
        // viewAccountId=42.
        p.put("viewAccountId", accountId);
        RequestBody body = ApiClient.toFormBody(p);
        ApiClient.getInstance().getOtherUserInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResultResponse<UserInfoBean> result) {
                        // Both checks must pass: a non-100 code, or a view that is not a
                        // UserInfoView, drops the reply without calling serviceException.
                        if (result.code == 100 && view instanceof UserInfoContracts.UserInfoView) {
                            ((UserInfoContracts.UserInfoView) view).showUserInfo(result.data);
                        }
                    }

                    // Errors lead to no view call and no handleException call here, unlike the two
                    // report methods.
                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        // Added to the inherited set, so the base class's disposal of it cancels
                        // this load along with the reports.
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void impeachUser(HashMap<String, String> p) {
        // The login ids are written into the caller's map itself, replacing any accountId or
        // sessionId keys it already held, so after the call that map holds the full request.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) p.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) p.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(p);
        ApiClient.getInstance().impeachUser(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResultResponse<String> result) {
                        // Dismissed before the code check, so the indicator closes on success and
                        // on failure alike; onError does the same.
                        LoadingHelper.dismiss();
                        // Success shows result.data through showReportResult.
                        if (result.code == 100) {
                            if (view instanceof UserInfoContracts.UserInfoView) {
                                ((UserInfoContracts.UserInfoView) view).showReportResult(result.data);
                            }
                        } else {
                            // Uses the two-argument forms of serviceException and handleException,
                            // while fetchUser's siblings in other presenters pass an extra false.
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        LoadingHelper.dismiss();
                        // Stream errors go to the shared handler; the view is not told of the
                        // failure.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * Same flow as impeachUser, but posts to impeachTopic; success also goes to showReportResult, and
     * the caller's map is changed the same way.
     */
    @Override
    public void impeachTopic(HashMap<String, String> p) {
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) p.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) p.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(p);
        ApiClient.getInstance().impeachTopic(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull ResultResponse<String> result) {
                        // As in impeachUser, the loading indicator is dismissed first on every
                        // reply.
                        LoadingHelper.dismiss();
                        if (result.code == 100) {
                            if (view instanceof UserInfoContracts.UserInfoView) {
                                ((UserInfoContracts.UserInfoView) view).showReportResult(result.data);
                            }
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

}
