/*
 * Fetches the dynamic entries for a medal and gives them to a view, either as a first page or as a
 * later page that continues after lastId. Both requests build a form from the medal id, an
 * optional viewed account id and the stored login accountId and sessionId. They run on the io
 * scheduler and deliver their results on the Android main thread. Each subscription goes into one
 * shared CompositeDisposable, so clearSubscriptions cancels every request still in flight.
 */
package app.medal.presenter;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.DynamicBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import app.api.ApiClient;

import contract.MedalDynamicContract;

import util.PreferenceHelper;
import util.StringUtils;

import collection.MapBuilder;

public class MedalDynamicPresenter implements MedalDynamicContract.Presenter {

    private MedalDynamicContract.View2 view;
    /**
     * Collects each request's Disposable as it subscribes; clear() disposes them but keeps the
     * container usable, so new loads can start after clearSubscriptions.
     */
    private CompositeDisposable disposables;

    public MedalDynamicPresenter(MedalDynamicContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override public void onAttach() {

    }

    @Override public void clearSubscriptions() {
        disposables.clear();
    }

    @Override public void loadMedalDynamics(String medalId, String viewAccountId) {
        // MapBuilder.of seeds a raw HashMap with medalId; viewAccountId, accountId and sessionId
        // are only added when StringUtils.isEmpty says they are non-empty, so blank values never
        // appear as keys.
        HashMap params= MapBuilder.of("medalId",medalId);

        if (!StringUtils.isEmpty(viewAccountId)) {
            params.put("viewAccountId", viewAccountId);
        }

        // Credentials are read from preferences on every call, so a login or logout between loads
        // is reflected in the next request.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // toFormBody turns the map into the request body; nothing is sent until subscribe,
        // subscribeOn(io) keeps the network work off the main thread, and observeOn moves the
        // callbacks back to it so the view can be touched.
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .getDynamicList(requestBody)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        // Registering as soon as the request subscribes lets clearSubscriptions
                        // cancel it even before any result arrives.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(
                            ResultResponse<List<DynamicBean>> dynamicListResult) {
                        // Code 100 is the only one handled as success; any other code goes to
                        // serviceException with the server message and the view gets no call.
                        if (dynamicListResult.code == 100) {
                            List<DynamicBean> dynamicList = dynamicListResult.data;
                            // A null or empty list on success returns without calling the view, so
                            // the view keeps whatever it showed before.
                            if (dynamicList == null || dynamicList.size() <= 0) {
                                return;
                            }
                            view.showDynamics(dynamicList);
                        } else {
                            ExceptionUtils.serviceException(dynamicListResult.code,
                                    dynamicListResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures go only to the shared handler; the view is
                        // not told.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the same request as loadMedalDynamics plus lastId; results are appended to the view
     * instead of replacing it.
     */
    @Override public void loadMedalDynamicsPaged(String topMedalId, String viewAccountId, String lastId) {
        HashMap params= MapBuilder.of("medalId",topMedalId);

        if (!StringUtils.isEmpty(viewAccountId)) {
            params.put("viewAccountId", viewAccountId);
        }
        // lastId is put unconditionally, even when null or empty, unlike the optional keys around
        // it.
        params.put("lastId", lastId);

        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .getDynamicList(requestBody)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<List<DynamicBean>>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(
                            ResultResponse<List<DynamicBean>> dynamicListResult) {
                        // Only code 100 reaches the view here; any other code produces no callback
                        // at all.
                        if (dynamicListResult.code == 100) {
                            List<DynamicBean> dynamicList = dynamicListResult.data;
                            // Non-empty pages are appended; a null or empty page calls showEmpty,
                            // whereas the first-page load stays silent in that case.
                            if (dynamicList != null && dynamicList.size() > 0) {
                                view.appendDynamics(dynamicList);
                            } else {
                                view.showEmpty();
                            }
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
