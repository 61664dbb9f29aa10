/*
 * Sends topic delete and like requests and loads topic lists filtered by medal or by account, then
 * reports the results to a DynamicView. Every request follows the same path. A form map gets the
 * stored login accountId and sessionId when they are non-empty, and ApiClient.toFormBody turns it
 * into a RequestBody. The call runs on the io scheduler and its callbacks run on the Android main
 * thread. Each subscription joins one shared CompositeDisposable, so detachView cancels every
 * request still in flight, and anything added after that is disposed at once.
 */
package app.presenter3;

import android.text.TextUtils;
import app.api.ApiClient;
import app.presenter2.DynamicContracts.DynamicPresenter;
import app.presenter2.DynamicContracts.DynamicView;
import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.DynamicBean;
import io.reactivex.Observer;
import java.util.HashMap;
import java.util.List;
import okhttp3.RequestBody;

/**
 *
 * Dynamic of presenter.
 *
 */

public class DynamicPresenterImpl implements DynamicPresenter {

    /**
     * Target of every result and error callback, set once in the constructor.
     */
    private DynamicView view;
    /**
     * Collects the Disposable of every request started here so detachView can cancel them all
     * together.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public DynamicPresenterImpl(DynamicView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void deleteDynamic(final String topicId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // An empty login value leaves its key out of the form instead of sending an empty field;
        // e.g. with accountId empty and sessionId set, the form holds only sessionId and topicId.
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        // topicId is put unconditionally, unlike the login fields, even when it is empty or null.
        map.put("topicId", topicId);
        RequestBody body = ApiClient.toFormBody(map);
        // subscribeOn moves the network call onto the io pool, and observeOn delivers onNext and
        // onError on the main thread, where the view may be touched.
        ApiClient.getInstance().deleteTopic(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // Registering here is what lets detachView cancel this request; if the
                        // container is already disposed, RxJava disposes this Disposable
                        // immediately.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> response) {
                        // The loading indicator is dismissed on both the success and the error
                        // path before the result is handled.
                        LoadingHelper.dismiss();
                        // Only code 100 counts as success; any other code goes to
                        // ExceptionUtils.serviceException, and the view gets no callback.
                        if (response.code == 100) {
                            view.showDeleteResult(topicId, response.code);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Transport or parsing failures end here; only ExceptionUtils handles
                        // them, and the view is not told.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void detachView() {
        // dispose rather than clear, so the container stays closed and later requests on this
        // instance are cancelled as soon as they subscribe.
        disposables.dispose();
    }

    @Override
    public void likeDynamic(final String topicId) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        map.put("topicId", topicId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().likeTopic(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        LoadingHelper.dismiss();
                        if (response.code == 100) {
                            view.showLikeResult(topicId, response.code);
                        } else {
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
    public void loadMedalDynamics(String medalId, String lastId) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(medalId)) map.put("medalId", medalId);
        if (!TextUtils.isEmpty(lastId)) map.put("lastId", lastId);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getDynamicList(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(final ResultResponse<List<DynamicBean>> response) {
                        LoadingHelper.dismiss();
                        // The view receives code, message and data for every response, including
                        // non-100 ones, before serviceException runs, so it has to check the code
                        // itself.
                        view.showDynamics(response.code, response.msg,response.data);
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Unlike delete and like, failures also reach the view through onError
                        // before the generic handling.
                        view.onError(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same endpoint and callbacks as loadMedalDynamics but filters by viewAccountId instead
     * of medalId. An empty viewAccountId or lastId is left out.
     */
    public void loadAccountDynamics(String viewAccountId, String lastId) {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(viewAccountId)) map.put("viewAccountId", viewAccountId);
        if (!TextUtils.isEmpty(lastId)) map.put("lastId", lastId);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(map);
        // Same endpoint as loadMedalDynamics, so both list loads feed the single showDynamics
        // callback and the view cannot tell them apart by callback.
        ApiClient.getInstance().getDynamicList(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<DynamicBean>>>() {

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<DynamicBean>> response) {
                        LoadingHelper.dismiss();
                        // As in loadMedalDynamics, the view is called before the code check, so a
                        // failing code still reaches showDynamics.
                        view.showDynamics(response.code, response.msg,response.data);
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        view.onError(e);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
