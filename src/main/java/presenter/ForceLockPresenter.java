/*
 * Loads the force-lock list from the API and passes it to the view. requestForceLockList sends no
 * parameters. It subscribes on the io scheduler, observes on the main thread, and adds each
 * subscription to a CompositeDisposable that onDestroy disposes. Only a response with code 100
 * reaches showForceLockList. Other codes and transport errors go to the ExceptionUtils handlers,
 * and the view gets no callback for them.
 */
package presenter;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.ForceLockBean;

import io.reactivex.Observer;

import java.util.List;

import app.api.ApiClient;
import contract.ForceLockContract;

public class ForceLockPresenter implements ForceLockContract.Presenter {

    private ForceLockContract.View view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public ForceLockPresenter(ForceLockContract.View view) {
        this.view = view;
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    public void requestForceLockList() {
        ApiClient.getInstance().getForceLocks().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<ForceLockBean>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<ForceLockBean>> resultResponse) {
                        // resultResponse.data is passed as is, with no null or empty check here,
                        // so the view receives whatever list the server returned.
                        if(resultResponse.code == 100){
                            view.showForceLockList(resultResponse.data);
                        }else{
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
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
