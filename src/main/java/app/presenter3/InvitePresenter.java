/*
 * Loads invite-friends data for the logged-in account. fetchInviteFriends adds the stored login
 * fields, plus tab and lastTime when given, to a form body. It runs the request on the io
 * scheduler and hands results to the view on the main thread. Failures are reported only through
 * ExceptionUtils, never through the view.
 */
package app.presenter3;

import android.text.TextUtils;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.InviteFriendsBean;

import app.api.ApiClient;
import app.presenter2.InviteContracts;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import okhttp3.RequestBody;

import loading.LoadingHelper;
import util.PreferenceHelper;
import util.StringUtils;

public class InvitePresenter implements InviteContracts.InvitePresenter {

    private InviteContracts.InviteView view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public InvitePresenter(InviteContracts.InviteView view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void fetchInviteFriends(String tab, String lastTime) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)){
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId", sessionId);
        }
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the field out instead
        // of sending it blank.
        if (!TextUtils.isEmpty(tab)){
            params.put("tab", tab);
        }
        if (!TextUtils.isEmpty(lastTime)){
            params.put("lastTime", lastTime);
        }
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().getInviteFriends(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<InviteFriendsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<InviteFriendsBean> result) {
                        LoadingHelper.dismiss();
                        // Only code 100 reaches showInviteFriends, so the code passed there is
                        // always 100. Any other code goes to serviceException with true, and the
                        // view is not told.
                        if (result.code == 100){
                            view.showInviteFriends(result.code, result.data);
                        }else {
                            ExceptionUtils.serviceException(result.code, result.msg, true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        // Request errors are handled by ExceptionUtils alone and the view gets no
                        // callback, so its own state is not updated on failure.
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
        // The composite stays disposed after this, so a fetch made after onDetach is cancelled as
        // soon as it subscribes.
        disposables.dispose();
    }
}
