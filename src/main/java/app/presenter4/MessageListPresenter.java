/*
 * Fetches four kinds of data for a MessageDataView: message state, statistics, quick replies and
 * recent contacts. Each load builds a form body from the account and session ids saved in
 * preferences, runs the request on an io thread and handles the reply on the main thread. Code 100
 * hands result.data to the matching show method. Most other codes, and all stream errors, go to
 * ExceptionUtils, so the view only hears of successes. The loads share nothing but the view and
 * the disposable set, and may be called in any order or at the same time.
 */
package app.presenter4;

import android.text.TextUtils;

import app.api.ApiClient;
import app.contract3.MessageContracts;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.MessageStateBean;
import com.torletor.hiyo.model.MsgStatisticsBean;
import com.torletor.hiyo.model.QuickRecBean;
import com.torletor.hiyo.model.RecentContactBean;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

import java.util.HashMap;

import okhttp3.RequestBody;

import toast.ToastUtils;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * Each action posts the stored login fields to a different endpoint and routes the reply to one
 * view method. Every subscription handle is added to disposables, the same object detach() calls
 * dispose() on.
 */
public class MessageListPresenter implements MessageContracts.MessageActionView {

    /**
     * Shared by all four loads, so one dispose() call cancels every request still in flight at
     * once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Receives successful results only; it is set once in the constructor and is not cleared by
     * detach().
     */
    private MessageContracts.MessageDataView view;

    public MessageListPresenter(MessageContracts.MessageDataView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void detach() {
        // A disposed CompositeDisposable disposes anything added to it later, so after this no
        // pending reply is delivered and any load called afterwards is cancelled on subscribe.
        disposables.dispose();
    }

    /**
     * loadMessageState requests getMessageState. It is the only call in this class with a separate
     * case for code 103.
     */
    @Override
    public void loadMessageState() {
        // Keys whose stored value is empty are left out rather than sent blank, so with no saved
        // login the form body has no fields at all.
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody params = ApiClient.toFormBody(map);
        // The network work runs on the io scheduler and the observer runs on the Android main
        // thread, so the view and toast calls below happen on the UI thread.
        ApiClient.getInstance().getMessageState(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MessageStateBean>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<MessageStateBean> result) {
                        // Code 100 is the only success code; e.g. a reply with code 103 and msg
                        // "x" shows "x" as a toast and leaves the view unchanged.
                        if (result.code == 100) {
                            view.showMessageState(result.data);
                        } else if (result.code == 103) {
                            // On 103 with a null or empty msg nothing happens, because this branch
                            // never falls through to serviceException.
                            if (!TextUtils.isEmpty(result.msg))
                                ToastUtils.show(result.msg);
                        } else {
                            // Every other code, including an unknown one, goes to the shared
                            // service handler and the view gets no call.
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors from the request stream itself go to the shared handler; the view
                        // gets no call and no retry is made.
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * loadStatistics fetches getMsgStatistics. There is no 103 case here, so every non-100 code
     * goes to serviceException.
     */
    @Override
    public void loadStatistics() {
        HashMap<String, String> map = new HashMap<>();
        // The login ids are read from preferences on every call, so a session saved between two
        // calls is used by the next request.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody params = ApiClient.toFormBody(map);
        // Runs apart from the other loads, so its reply may arrive before or after theirs when
        // several are started together.
        ApiClient.getInstance().getMsgStatistics(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<MsgStatisticsBean>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<MsgStatisticsBean> result) {
                        // The data is handed on as received; the presenter keeps no copy, so each
                        // successful reload gives the view a new object.
                        if (result.code == 100) {
                            view.showStatistics(result.data);
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Same error route as the other loads: the shared handler with false, and
                        // nothing for the view.
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * loadQuickRec fetches getQuickRec and passes the data to showQuickReply on code 100; all other
     * codes go to serviceException.
     */
    @Override
    public void loadQuickRec() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody params = ApiClient.toFormBody(map);
        // The quick-reply request uses the same login-only body as the other loads and runs on its
        // own schedule.
        ApiClient.getInstance().getQuickRec(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<QuickRecBean>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<QuickRecBean> result) {
                        if (result.code == 100) {
                            // The QuickRecBean goes to showQuickReply; this is the only place the
                            // reply reaches the view.
                            view.showQuickReply(result.data);
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * loadRecentContact fetches getRecentContact and passes the data to showRecentContact on code
     * 100; all other codes go to serviceException.
     */
    @Override
    public void loadRecentContact() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId)) map.put("sessionId", sessionId);
        RequestBody params = ApiClient.toFormBody(map);
        // The body carries only the login fields, which is why this load takes no argument.
        ApiClient.getInstance().getRecentContact(params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<RecentContactBean>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<RecentContactBean> result) {
                        if (result.code == 100) {
                            // Recent contacts reach the view only on code 100; a failed reload
                            // leaves whatever the view last showed.
                            view.showRecentContact(result.data);
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg, false);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ExceptionUtils.handleException(e, false);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }
}
