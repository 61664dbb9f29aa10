/*
 * Loads and updates profile data for a UserProfileContract.UserProfileCallback view, on top of
 * GiftReceivedPresenterImpl, which receives the same view. Each request puts the stored login
 * accountId and sessionId into a form map when they are non-empty, adds any parameters of its own,
 * runs on the io scheduler and handles the answer on the main thread. The methods that check a
 * response treat code 100 as success. Otherwise they pass code and msg to
 * ExceptionUtils.serviceException, and they hide the loading indicator either way. Every
 * subscription goes into a CompositeDisposable kept here, which detachView clears.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.presenter3.GiftReceivedPresenterImpl;
import app.contract2.UserProfileContract;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.model.UserInfoBean;

import loading.LoadingHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import util.PreferenceHelper;
import util.StringUtils;

public class UserInfoPresenter extends GiftReceivedPresenterImpl implements UserProfileContract.UserProfileView {

    /**
     * The same callback that was passed to the base constructor, kept here with the profile
     * callback type for this class's results.
     */
    private UserProfileContract.UserProfileCallback profileView;
    /**
     * Tracks only the requests started in this class; the base class's requests are not in it.
     */
    private CompositeDisposable disposables;

    public UserInfoPresenter(UserProfileContract.UserProfileCallback view) {
        super(view);
        this.profileView = view;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Left empty; no request starts here.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
        // A bean supplied by the caller is shown at once, with no request and no loading hide.
        // Only a null bean triggers a fetch through getUserInfo that sends just the login ids.
        if (bean != null) {
            profileView.onUserInfoLoaded(bean);
        } else {
            HashMap<String, String> map = new HashMap<>();
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountId)) {
                map.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            RequestBody body = ApiClient.toFormBody(map);
            // With no stored login ids the map stays empty, and the request goes out with an empty
            // form body.
            ApiClient.getInstance().getUserInfo(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(ResultResponse<UserInfoBean> userInfoBean) {
                            // The indicator is hidden before the code check, so it goes away on
                            // success and on a server-side error alike.
                            LoadingHelper.hide();
                            // Both conditions are needed. For example, code 100 with null data
                            // goes to serviceException with code 100 rather than to the view.
                            if (userInfoBean.code == 100 && userInfoBean.data != null) {
                                profileView.onUserInfoLoaded(userInfoBean.data);
                            } else {
                                ExceptionUtils.serviceException(userInfoBean.code, userInfoBean.msg);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request also hides the indicator. The error goes to
                            // ExceptionUtils.handleException, and the view gets no callback.
                            LoadingHelper.hide();
                            ExceptionUtils.handleException(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void loadUserInfo(String viewAccountId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // Preferences are read first, but nothing is sent when viewAccountId is empty. The method
        // returns quietly and the view gets no callback.
        if (TextUtils.isEmpty(viewAccountId)) {
            return;
        }
        map.put("viewAccountId", viewAccountId);
        RequestBody body = ApiClient.toFormBody(map);
        // The answer arrives through the same onUserInfoLoaded used for the own profile in
        // showUserInfo.
        ApiClient.getInstance().getOtherUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserInfoBean> userInfoBean) {
                        LoadingHelper.hide();
                        if (userInfoBean.code == 100 && userInfoBean.data != null) {
                            profileView.onUserInfoLoaded(userInfoBean.data);
                        } else {
                            ExceptionUtils.serviceException(userInfoBean.code, userInfoBean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void updateTopicStatus(String topicId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // topicId is added without an empty check, unlike viewAccountId in the loaders.
        map.put("topicId", topicId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().updateTopicStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        LoadingHelper.hide();
                        // Only the code decides success here and the data string is ignored, so
                        // the code passed to onStatusChanged is always 100.
                        if (stringResultResponse.code == 100) {
                            profileView.onStatusChanged(topicId, stringResultResponse.code);
                        } else {
                            ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadDynamics(String viewAccountId, String lastId) {
        HashMap<String, String> map = new HashMap<>();
        // Both ids are optional, and an empty one leaves its key out. For example,
        // loadDynamics(null, null) sends only the login ids.
        if (!TextUtils.isEmpty(viewAccountId)) {
            map.put("viewAccountId", viewAccountId);
        }
        if (!TextUtils.isEmpty(lastId)) {
            map.put("lastId", lastId);
        }
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getDynamicList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> response) {
                        // There is no code check and no loading hide here; the view gets code, msg
                        // and data as received.
                        profileView.onDynamicsLoaded(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view through onError instead of ExceptionUtils.
                        profileView.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void detachView() {
        // The base class detaches first, then this class cancels its own pending requests. Without
        // the clear(), responses could still reach profileView afterwards.
        super.detachView();
        disposables.clear();
    }

    @Override
    public void loadAccountMessage() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getAccountMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> stringResultResponse) {
                        // Only data is forwarded, whatever the code is. Failures are just printed.
                        profileView.onMessage(stringResultResponse.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadOtherUser(String viewAccountId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // As in loadUserInfo, an empty viewAccountId ends the call before any request, with no
        // callback to the view.
        if (TextUtils.isEmpty(viewAccountId)) {
            return;
        }
        map.put("viewAccountId", viewAccountId);
        RequestBody body = ApiClient.toFormBody(map);
        // getOtherUser answers with an OtherUserBean, which is delivered to onOtherUserLoaded, not
        // the onUserInfoLoaded used by loadUserInfo.
        ApiClient.getInstance().getOtherUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherUserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<OtherUserBean> userInfoBean) {
                        LoadingHelper.hide();
                        if (userInfoBean.code == 100 && userInfoBean.data != null) {
                            profileView.onOtherUserLoaded(userInfoBean.data);
                        } else {
                            ExceptionUtils.serviceException(userInfoBean.code, userInfoBean.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void likeTopic(String topicId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // topicId is sent as given, like in updateTopicStatus, with no empty check.
        map.put("topicId", topicId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().likeTopic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        LoadingHelper.hide();
                        if (response.code == 100) {
                            // Inside this branch the code is always 100. It is passed along with
                            // topicId to identify which topic the result belongs to.
                            profileView.onActionResult(topicId, response.code);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.hide();
                        // As in updateTopicStatus, a failure hides the loading indicator and goes
                        // to ExceptionUtils.handleException, not to the view.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
