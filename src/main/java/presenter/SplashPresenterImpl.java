/*
 * Runs two independent Rx requests built by ApiClient, each subscribed on the io scheduler and
 * delivered on the main thread, and forwards each result or error to the SplashView. Every
 * subscription's Disposable goes into one shared CompositeDisposable, so detachView can cancel
 * whatever is still in flight. detachView also nulls the view, which is why each callback checks
 * it first. Nothing here orders the two calls; the view decides when to issue each.
 */
package presenter;

import android.content.Context;

import app.api.ApiClient;
import app.contract.UserContract;

import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SplashResult;
import com.torletor.hiyo.model.User;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * The splash screen's two requests: the splash config (device fields and the stored login), then
 * the stored session's user. Each result or error goes back to the view on the main thread.
 */
public class SplashPresenterImpl implements UserContract.LoginView {

    private final Context context;
    private UserContract.SplashView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public SplashPresenterImpl(Context context, UserContract.SplashView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void detachView() {
        // clear() disposes the tracked requests but leaves the container usable, so a request made
        // after this is still tracked and can be cancelled.
        disposables.clear();
        // Every callback tests view for null, so any result delivered after this point is dropped
        // instead of reaching a detached screen.
        view = null;
    }

    @Override
    public void initSplash() {
        // createDeviceBody builds the request body from the context's device data.
        ApiClient.getInstance().getSplash(ApiClient.createDeviceBody(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SplashResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable before any result arrives lets detachView
                        // cancel this request while it is still running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<SplashResult> response) {
                        if (view != null) {
                            view.onSplashResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onSplashError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestUserInfo(String type) {
        // The body holds only the type key plus whatever device fields appendDeviceParams adds to
        // this map.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        ApiClient.getInstance().checkSession(ApiClient.appendDeviceParams(context, params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<User> response) {
                        if (view != null) {
                            view.onUserInfoResult(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            view.onUserInfoError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
