/*
 * Loads the logged-in user's brief profile, the user info and a fixed set of share key-values,
 * passing each to a ProfileView. It extends ProfilePresenter and uses the inherited view and model
 * fields. Each request adds its Disposable to model in onSubscribe, and detachView disposes model,
 * which cancels what is in flight. Every request sends the stored accountId and sessionId when
 * non-empty, runs on the io scheduler and calls back on the main thread. Only loadExtras dismisses
 * the loading indicator.
 */
package app.presenter3;

import app.api.ApiClient;
import app.presenter2.ProfileContracts.ProfilePresenter;
import app.presenter2.ProfileContracts.ProfileView;
import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.MineBriefBean;
import com.torletor.hiyo.model.UserInfoBean;
import io.reactivex.Observer;
import java.util.HashMap;
import java.util.Map;
import okhttp3.RequestBody;

/**
 *
 *
 * Profile presenter
 *
 *
 */

public class UserInfoPresenterImpl extends ProfilePresenter {

    public UserInfoPresenterImpl(ProfileView view) {
        // The view goes to the superclass constructor; the view and model fields used below come
        // from there.
        super(view);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void detachView() {
        // Cancels every request registered through model.add in the three load methods.
        model.dispose();
    }

    @Override
    public void loadBrief() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getMineBrief(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MineBriefBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        model.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<MineBriefBean> response) {
                        // Only code 100 passes the MineBriefBean to the view.
                        if (response.code == 100) {
                            view.showBrief(response.data);
                        } else {
                            // On any other code the view first gets showBrief(null), so it must
                            // accept null, and then serviceException runs with false.
                            view.showBrief(null);
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures reach the view as the raw Throwable and then go to
                        // the one-argument handleException.
                        view.onError(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadExtras() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);

        // Asks for four keys in one comma-separated value; the view receives whatever map the
        // server returns for them.
        map.put("keys", "sharetitle,sharephrase,shareicon,shareurl");
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getKeyValueMap(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Map<String, String>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        model.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Map<String, String>> response) {
                        LoadingHelper.dismiss();
                        // The response code is not checked: the view gets response.data for any
                        // code, and serviceException is never called on this path.
                        view.showExtras(response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Passes false, and view.onError is not called here, unlike in loadBrief
                        // and loadUserInfo.
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches a UserInfoBean through getUserInfo. On a non-100 code the view gets
     * showUserInfo(null), so it must accept null.
     */
    @Override
    public void loadUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getUserInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registered in the same model as loadBrief and loadExtras, so one
                        // detachView cancels all three requests.
                        model.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserInfoBean> response) {
                        if (response.code == 100) {
                            view.showUserInfo(response.data);
                        } else {
                            view.showUserInfo(null);
                            // The false flag matches loadBrief, while DynamicPresenterImpl uses
                            // the two-argument form.
                            ExceptionUtils.serviceException(response.code, response.msg, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in loadBrief, the view hears about the failure before ExceptionUtils
                        // handles it.
                        view.onError(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
