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
    private ik.a_2 disposables;

    public ForceLockPresenter(ForceLockContract.View view) {
        this.view = view;
        disposables = new ik.a_2();
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onDestroy() {
        disposables.e();
    }

    @Override
    public void requestForceLockList() {
        // This request sends no body and shows no loading indicator.
        ApiClient.getInstance().getForceLocks().subscribeOn(fl.b_2.c()).observeOn(gk.a_2.c())
                .subscribe(new Observer<ResultResponse<List<ForceLockBean>>>() {
                    @Override
                    public void onSubscribe(ik.b_2 d) {
                        disposables.a(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<ForceLockBean>> resultResponse) {
                        // The view is updated only for code 100. Other codes and transport errors
                        // go only to the shared handlers, so the view gets no callback.
                        if(resultResponse.code == 100){
                            view.showForceLockList(resultResponse.data);
                        }else{
                            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The view keeps its previous list on failure.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
