/*
 * Loads and saves the logged-in user's profile through ApiClient. loadDetail and loadUserInfo
 * fetch data using the stored login fields, and submitDetail posts the caller's edited fields
 * together with them. Each request runs on the io scheduler and reports on the main thread. The
 * constructor accepts any HeadUploadView, so every callback checks at runtime whether the view is
 * a ProfileEditView and skips the view call otherwise. The tags list is held only for callers and
 * is not used by the requests here.
 */
package app.presenter3;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.EditDetailBean;
import com.torletor.hiyo.model.UserInfoBean;

import app.api.ApiClient;
import app.presenter2.ProfileEditPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import loading.LoadingHelper;
import upload.HeadUploadContract;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * view and disposables are not declared in this class. They come from
 * ProfileEditPresenter.ProfileEditTask.
 */
public class UserDetailPresenter extends ProfileEditPresenter.ProfileEditTask {

    /**
     * Any HeadUploadView is accepted here. The ProfileEditView checks in the callbacks decide
     * whether the view also receives profile results.
     */
    public UserDetailPresenter(HeadUploadContract.HeadUploadView view) {
        super(view);
    }

    /**
     * Set and read only through the accessors. It stays null until setTags is called, since the
     * constructor does not assign it.
     */
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    @Override
    public void loadDetail() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        // The request runs on the io scheduler and its callbacks are delivered on the main thread,
        // where the view may update UI.
        ApiClient.getInstance().getEditDetailBean(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<EditDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The inherited disposables collect each subscription. No method in this
                        // class disposes them, so releasing them depends on the superclass.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<EditDetailBean> result) {
                        LoadingHelper.dismiss();
                        // showDetail runs for every code, before serviceException handles a
                        // non-100 code. A view that is only a HeadUploadView gets nothing, though
                        // the loading is still dismissed and the code is still checked.
                        if (view instanceof ProfileEditPresenter.ProfileEditView){
                            ((ProfileEditPresenter.ProfileEditView)view).showDetail(result.data);
                        }
                        if (result.code != 100){
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors here only dismiss the loading. Unlike loadUserInfo, neither the
                        // view nor ExceptionUtils is told.
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        // Same request shape as loadDetail, sent to getUserInfo, with the user bean delivered to
        // showUserInfo.
        ApiClient.getInstance().getUserInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserInfoBean> result) {
                        LoadingHelper.dismiss();
                        if (view instanceof ProfileEditPresenter.ProfileEditView){
                            ((ProfileEditPresenter.ProfileEditView)view).showUserInfo(result.data);
                        }
                        if (result.code != 100){
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // handleException runs before the loading is dismissed, which is the
                        // reverse of the order used on the other error paths.
                        ExceptionUtils.handleException(e);
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void submitDetail(HashMap<String, String> params) {
        // Login fields are written into the caller's map, so the map keeps them after the call and
        // loses any values it had under those keys.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().updateUserBasic(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        LoadingHelper.dismiss();
                        if (view instanceof ProfileEditPresenter.ProfileEditView){
                            ((ProfileEditPresenter.ProfileEditView)view).onSaveResult(result.code,result.msg);
                        }
                        if (result.code != 100){
                            ExceptionUtils.serviceException(result.code, result.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // The error is reported through ExceptionUtils and also forwarded to
                        // onProfileSaveError, but only for a ProfileEditView.
                        ExceptionUtils.handleException(e);
                        if (view instanceof ProfileEditPresenter.ProfileEditView){
                            ((ProfileEditPresenter.ProfileEditView)view).onProfileSaveError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
