/*
 * Sends four account-scoped requests through ApiClient: loading topics, loading loathe users,
 * unloathing a user and unloathing a topic. Each method builds a form body from the stored
 * accountId and sessionId plus its own id, runs on the io scheduler and reports on the main
 * thread. Every subscription is tracked in one CompositeDisposable that onDetach releases. The two
 * load calls pass results to the view without checking the code themselves. The two unloathe calls
 * notify the view only on code 100.
 */
package app.presenter3;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.LoatheUserBean;
import com.torletor.hiyo.model.TopicDtoBean;

import app.api.ApiClient;
import app.presenter2.TopicContracts;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;

public class TopicPresenter implements TopicContracts.TopicPresenter {

    private TopicContracts.TopicView view;
    /**
     * Shared by all four requests, so onDetach cancels whichever of them are still running in one
     * step.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public TopicPresenter(TopicContracts.TopicView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void loadTopics() {
        // A fresh map is built on each call, so parameters from earlier requests never carry over
        // into this one.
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
        // subscribeOn moves the network call to the io scheduler, and observeOn delivers every
        // callback below on the main thread, so the view methods may update UI directly.
        ApiClient.getInstance().getTopicDtoList(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<TopicDtoBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added as soon as the subscription starts, so a request still in flight
                        // is cancelled by onDetach.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<TopicDtoBean>> result) {
                        // showTopics is called for any code, with whatever data the reply carries.
                        // No serviceException is raised here, so a failed code shows only in what
                        // the view receives.
                        view.showTopics(result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to onTopicError rather than to ExceptionUtils, so the topic
                        // view decides how to show them.
                        view.onTopicError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unloatheUser(final String loatheAccountId) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        // Put without an emptiness check, unlike the login fields above.
        params.put("unloatheAccountId", loatheAccountId);
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().unloatheUser(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        // Only code 100 calls the view. Other codes go to the two-argument
                        // serviceException and errors go to handleException, so a failed unloathe
                        // leaves the view unchanged.
                        if (result.code == 100){
                            view.showUnloatheUserResult(loatheAccountId,result.data);
                        }else {
                            ExceptionUtils.serviceException(result.code, result.msg);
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

    @Override
    public void loadLoatheUsers() {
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
        ApiClient.getInstance().getLoatheUsers(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<LoatheUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<LoatheUserBean>> result) {
                        // The raw code is passed along with the data so the view decides success
                        // itself. Nothing here routes a failed code to ExceptionUtils.
                        view.showLoatheUsers(result.code, result.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to onLoatheError instead of to ExceptionUtils.
                        view.onLoatheError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unloatheTopic(final String topicId) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        // Put without an emptiness check, as unloatheAccountId is in unloatheUser.
        params.put("topicId", topicId);
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().unloatheTopic(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        // This is the only request in the class that calls LoadingHelper.dismiss,
                        // and it does so on both the reply and the error paths.
                        LoadingHelper.dismiss();
                        if (result.code == 100){
                            // Only code 100 calls showUnloatheTopicResult, paired with the topicId that
                            // was sent.
                            view.showUnloatheTopicResult(topicId,result.data);
                        }else {
                            ExceptionUtils.serviceException(result.code, result.msg);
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
    public void onAttach() {

    }

    @Override
    public void onDetach() {
        // Disposes every request started by the four methods. The composite stays disposed, so
        // calls made after this receive no callbacks.
        disposables.dispose();
    }
}
