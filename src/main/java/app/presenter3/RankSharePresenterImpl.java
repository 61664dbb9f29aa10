/*
 * Loads ranking data and share configuration and reports share events, handing the results to a
 * ShareRankView. Each network method builds a form from the stored login accountId and sessionId
 * plus its own fields. It runs the call on the io scheduler, delivers on the main thread and adds
 * the subscription to one CompositeDisposable. detachView calls clear rather than dispose, so
 * requests in flight are cancelled but the container stays usable for requests started after a
 * detach.
 */
package app.presenter3;

import android.text.TextUtils;
import app.api.ApiClient;
import app.presenter2.ShareRankContracts.ShareRankPresenter;
import app.presenter2.ShareRankContracts.ShareRankView;
import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.RankDateBean;
import com.torletor.hiyo.model.ShareConfigBean;
import io.reactivex.Observer;
import java.util.HashMap;
import okhttp3.RequestBody;

public class RankSharePresenterImpl implements ShareRankPresenter {

    private ShareRankView view;
    /**
     * Shared by reportShare, loadRank and loadShareConfig, each of which adds its subscription in
     * onSubscribe.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public RankSharePresenterImpl(ShareRankView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void submitShare(HashMap<String, String> params) {

        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(params);

    }

    @Override
    public void reportShare(String type) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        map.put("type", type);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().reportShareOut(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        // The loading indicator is dismissed on both paths before the result is
                        // handled.
                        LoadingHelper.dismiss();
                        if (response.code == 100) {
                            // The view gets the server's Boolean only on code 100; other codes go
                            // to the three-argument serviceException with true, and the view hears
                            // nothing.
                            view.onShareResult(response.data);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Transport failures are not passed to the view here.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void detachView() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the container open,
        // so this presenter can start new requests after a detach.
        disposables.clear();
    }

    @Override
    public void loadRank(String period, String type) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        if (!TextUtils.isEmpty(period)) map.put("period", period);
        if (!TextUtils.isEmpty(type)) map.put("type", type);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getRankDate(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RankDateBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<RankDateBean> response) {
                        LoadingHelper.dismiss();
                        if (response.code == 100) {
                            // Only on code 100 does the view get the RankDateBean; service errors
                            // and failures never reach the view.
                            view.showRank(response.data);
                        } else {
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

                    }
                });
    }

    @Override
    public void loadShareConfig(String type) {

        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        if (!TextUtils.isEmpty(type)) map.put("type", type);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getShareConfig(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<ShareConfigBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<ShareConfigBean> response) {
                        LoadingHelper.dismiss();
                        if (response.code == 100) {
                            view.showShareConfig(response.data);
                        } else {
                            // A non-100 code here uses the two-argument serviceException, not the
                            // form with true used by reportShare and loadRank.
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // As in the other methods of this class, a failure is handled by
                        // ExceptionUtils alone.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
