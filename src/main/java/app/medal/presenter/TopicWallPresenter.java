/*
 * Loads a topic wall, a second wall request that carries a VPN flag, and a moving banner, and
 * sends follow requests for topics, passing each result to the view on the main thread. Each
 * request adds the stored login accountId and sessionId when present and runs on the io scheduler.
 * Each one registers its Disposable in one CompositeDisposable that clearSubscriptions empties.
 * The VPN state is read once in the constructor, so a presenter keeps the value it saw when it was
 * built. Both wall loads hand the code, message and data to the view unfiltered.
 */
package app.medal.presenter;

import android.text.TextUtils;

import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.MovingBannerBean;
import com.torletor.hiyo.model.TopicWallBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;

import contract.TopicWallContract;

import util.PreferenceHelper;
import util.StringUtils;

public class TopicWallPresenter implements TopicWallContract.Presenter {
    private TopicWallContract.View2 view;
    private CompositeDisposable disposables;
    /**
     * Snapshot of MyApplication.isVpnActive() taken at construction; only loadVpnTopicWall sends
     * it.
     */
    private boolean vpnEnabled;

    public TopicWallPresenter(TopicWallContract.View2 v) {
        view = v;
        disposables = new CompositeDisposable();
        vpnEnabled = MyApplication.isVpnActive();
    }

    @Override public void onAttach() {

    }

    /**
     * Follows a topic through likeTopic; the success callback receives the topicId, so the view
     * can tell which follow finished.
     */
    @Override public void followTopic(String topicId) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        params.put("topicId", topicId);
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .likeTopic(requestBody)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<Boolean>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        if (resultResponse.code == 100) {
                            if(resultResponse.data) {
                                // topicId is captured by the anonymous observer, which Java allows
                                // because the parameter is effectively final.
                                view.onTopicFollowed(topicId);
                            }
                        } else {
                            ExceptionUtils
                                    .serviceException(resultResponse.code, resultResponse.msg);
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

    @Override public void clearSubscriptions() {
        disposables.clear();
    }

    /**
     * The caller's type value is sent under the key pageNum, turned into text by string
     * concatenation, so type 2 becomes "2".
     */
    @Override public void loadTopicWall(String tag, String lastId, int type) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // An empty tag leaves the tag key out of the form entirely.
        if(!TextUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        // lastId is put unconditionally, unlike tag and the credentials.
        params.put("lastId", lastId);
        params.put("pageNum", type+"");

        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .getTopicWall(requestBody)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<TopicWallBean>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<TopicWallBean> resultResponse) {
                        // There is no code check here: the view gets the code, message and data
                        // for every response, including failures, so it has to deal with non-100
                        // codes and null data itself.
                        view.onTopicWallLoaded(resultResponse.code, resultResponse.msg,
                                resultResponse.data);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reach only the shared handler; loadVpnTopicWall additionally
                        // notifies the view.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Always starts from the beginning: lastId is an empty string, no pageNum is set, and
     * vpnSwitch carries the cached flag as "true" or "false".
     */
    @Override public void loadVpnTopicWall(String tag) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if(!StringUtils.isEmpty(tag)) {
            params.put("tag", tag);
        }
        params.put("vpnSwitch", vpnEnabled ? "true" : "false");
        params.put("lastId", "");

        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .getTopicWall(requestBody)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<TopicWallBean>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<TopicWallBean> result) {
                        // As with loadTopicWall, every response goes to the view unchecked, with
                        // its code, message and data.
                        view.onVpnTopicWallLoaded(result.code, result.msg,
                                result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view is told of the failure first, then the shared handler runs.
                        view.onTopicWallError();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The banner request carries only the login credentials.
     */
    @Override public void loadMovingBanner() {
        HashMap<String, String> params = new HashMap<>();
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
                .getMovingBanner(requestBody)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<MovingBannerBean>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(
                            ResultResponse<MovingBannerBean> resultResponse) {
                        // The banner data reaches the view only on code 100.
                        if (resultResponse.code == 100) {
                            view.showMovingBanner(resultResponse.data);
                        } else {
                            // Non-100 codes go to the three-argument serviceException with true as
                            // the extra argument; this is the only call in this presenter that
                            // passes it.
                            ExceptionUtils.serviceException(resultResponse.code,
                                    resultResponse.msg, true);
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
