/*
 * Sends a flag request on an io thread and reports each reply or error to a FlagResultView on the
 * Android main thread, tagged with the flag the caller passed in. All subscriptions go into one
 * CompositeDisposable, which detach() disposes. After that, pending requests are cancelled, and
 * any later loadFlag is disposed as soon as it subscribes.
 */
package app.presenter4;

import app.api.ApiClient;
import app.contract3.ResultContracts;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

import java.util.Map;

import com.torletor.hiyo.library.http.ResultResponse;

public class ActionPresenter implements ResultContracts.MapResultView {

    private ResultContracts.FlagResultView view;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public ActionPresenter(ResultContracts.FlagResultView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void detach() {
        disposables.dispose();
    }

    /**
     * The params are sent as given, with no login fields added. Every outcome reaches onFlagResult
     * with the caller's flag, so replies to concurrent calls can be told apart.
     */
    @Override
    public void loadFlag(int flag, Map<String, String> params) {
        ApiClient.getInstance().getFlag(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<Boolean> result) {
                        // The code is passed on unchecked, so the view itself must tell success
                        // apart from a server error code.
                        view.onFlagResult(flag, result.code, result.data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any error in the request stream becomes code -1 with false data; e.g.
                        // loadFlag(3, p) failing yields onFlagResult(3, -1, false).
                        view.onFlagResult(flag, -1, false);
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
