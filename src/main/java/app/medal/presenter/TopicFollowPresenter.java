/*
 * Sends a follow request for one topic through the likeTopic endpoint and tells the view when the
 * server confirms it. The form carries the stored login accountId and sessionId when present, plus
 * the topicId. The call runs on the io scheduler, reports on the main thread, and is tracked in a
 * CompositeDisposable that clearSubscriptions empties.
 */
package app.medal.presenter;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;

import contract.TopicFollowContract;

import util.PreferenceHelper;
import util.StringUtils;

public class TopicFollowPresenter implements TopicFollowContract.Presenter {

    private TopicFollowContract.View2 view;
    /**
     * Shared by every follow request so one clear cancels all that are still pending.
     */
    private CompositeDisposable disposables;

    public TopicFollowPresenter(TopicFollowContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override public void onAttach() {

    }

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

        // topicId is put unconditionally, even if null or empty, unlike the credential keys.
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
                        // onFollowSuccess fires only for code 100 with data true; code 100 with
                        // false gives no callback, and other codes go to serviceException with the
                        // server message.
                        if (resultResponse.code == 100) {
                            if(resultResponse.data) {
                                view.onFollowSuccess();
                            }
                        } else {
                            ExceptionUtils
                                    .serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors reach only the shared handler; the view hears
                        // nothing.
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

}
