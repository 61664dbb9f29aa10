/*
 * Fetches home-screen data for a HomeContract.HomeCallback view. Most load methods build a form
 * map from the stored login accountId and sessionId and turn it into a request body with
 * ApiClient.toFormBody. Each call runs on the io scheduler, and its result reaches one view
 * callback on the Android main thread. Every subscription is added to one shared
 * CompositeDisposable, so unsubscribe cancels all pending requests at once. Only loadHomeData
 * sends failures to the view; the other methods just print them, and loadSavedFiles writes to
 * preferences instead of calling the view.
 */
package app.presenter;

import android.text.TextUtils;

import app.api.ApiClient;
import app.contract2.HomeContract;

import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.HomeBean;
import com.torletor.hiyo.model.HomeDataBean;
import com.torletor.hiyo.model.NoticeBean;
import com.torletor.hiyo.model.SaveBean;
import com.torletor.hiyo.model.SemBean;
import com.torletor.hiyo.model.UserLockBean;
import com.torletor.hiyo.model.VideoMatchInfoVo;

import util.GsonHelper;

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

public class MainPresenter implements HomeContract.HomeView {

    /**
     * Receives every result. It is set once in the constructor and never cleared, so callbacks
     * keep reaching it until unsubscribe disposes the pending requests.
     */
    private HomeContract.HomeCallback view;
    /**
     * Collects the Disposable of every request started here. Clearing it cancels them all and
     * leaves it usable for later loads.
     */
    private CompositeDisposable disposables;

    public MainPresenter(HomeContract.HomeCallback view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
    }


    @Override
    public void loadNotices() {
        // No form body is sent. The list in data is handed to the view without a null check, and a
        // failure is only printed, so the view hears nothing.
        ApiClient.getInstance().getNotices()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<NoticeBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracking the Disposable here lets unsubscribe cancel the request before
                        // it answers.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<NoticeBean>> listResultResponse) {
                        view.onNoticesLoaded(listResultResponse.data);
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
    public void loadHomeData(HashMap<String, String> map) {
        ApiClient api = ApiClient.getInstance();
        // The login ids are written into the caller's map, so the map must be non-null, and a
        // non-empty stored value replaces any accountId or sessionId already in it. Example: if
        // only a sessionId is stored, the caller's entries plus sessionId are sent.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        api.getHomeData(ApiClient.toFormBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<HomeDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<HomeDataBean> response) {
                        // code, msg and data are passed on unchecked, so the view handles success
                        // and failure.
                        view.onHomeDataLoaded(response.code, response.msg, response.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other loads here, a failed request reaches the view.
                        view.onLoadError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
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
                        // The response code and data string go to view.onFailed whatever the code
                        // is.
                        view.onFailed(stringResultResponse.code, stringResultResponse.data);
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

    /**
     * Does nothing. Pending requests keep running until unsubscribe is called.
     */
    @Override
    public void clear() {

    }

    @Override
    public void loadUserLock(String cardAccountId, HomeBean homeBean) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        // cardAccountId is optional. When it is empty the key is left out and only the login ids
        // are sent.
        if (!TextUtils.isEmpty(cardAccountId)) {
            map.put("cardAccountId", cardAccountId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getUserLock(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserLockBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserLockBean> response) {
                        // cardAccountId and homeBean are captured from the call and handed back
                        // unchanged with the lock data, which ties the answer to the request that
                        // caused it.
                        view.onUserLocked(response.data, cardAccountId, homeBean);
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
    public void loadSem(HashMap<String, String> map) {
        // As in loadHomeData, the login ids go into the caller's map and overwrite its own entries
        // for those keys.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getSem(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SemBean> response) {
                        view.onSemLoaded(response.data);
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
    public void unsubscribe() {
        // clear disposes every tracked request, so none of their callbacks reach the view
        // afterwards. Unlike dispose, it keeps the container open for new loads.
        disposables.clear();
    }

    @Override
    public void loadVideoMatchInfo() {
        // Sends no body. data goes to onVideoMatched without a null check, and errors are only
        // printed.
        ApiClient.getInstance().getVideoMatchInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VideoMatchInfoVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<VideoMatchInfoVo> response) {
                        view.onVideoMatched(response.data);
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
    @Deprecated
    public void onRefreshDone() {
    }


    @Override
    public void loadSavedFiles() {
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
        // The result is stored rather than shown; nothing in this request calls the view.
        ApiClient.getInstance().getSave(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SaveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SaveBean> response) {
                        // Cache the received bean as JSON in the preferences
                        SaveBean data = response.data;
                        // A response without data returns early and keeps whatever JSON was cached
                        // before.
                        if (data == null) {
                            return;
                        }
                        String json = GsonHelper.getInstance().toJson(data);
                        // Each response with data overwrites whatever was cached under this key before.
                        PreferenceHelper.getInstance().put("load_file_bean", json);
                        if (response.data.getImages() != null && response.data.getImages().size() != 0) {
                            response.data.getImages().size();
                        }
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
}
