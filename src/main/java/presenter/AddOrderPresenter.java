package presenter;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.AddOrderBean;

import io.reactivex.Observer;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;
import contract.AddOrderContract;
import util.PreferenceHelper;
import util.StringUtils;

public class AddOrderPresenter implements AddOrderContract.Presenter {

    private AddOrderContract.View view;
    private ik.a_2 disposables;

    public AddOrderPresenter(AddOrderContract.View view) {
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
    public void submitOrder(HashMap<String, String> params, String type) {
        // Login ids are written into the caller's params map, so reusing that map sends them
        // again.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);

        ApiClient.getInstance().getAddOrder(requestBody).subscribeOn(fl.b_2.c()).observeOn(gk.a_2.c())
                .subscribe(new Observer<ResultResponse<AddOrderBean>>() {
                    @Override
                    public void onSubscribe(ik.b_2 d) {
                        disposables.a(d);
                    }

                    @Override
                    public void onNext(ResultResponse<AddOrderBean> response) {
                        // Code 104 gives the server message to the view and skips the shared error
                        // handler. All other non-100 codes call onSubmitFailed and then the
                        // handler.
                        if(response.code == 100){
                            // type is passed back unchanged, so the view can tell which submission
                            // succeeded.
                            view.showOrderSuccess(response.data, type);
                        }else if(response.code == 104){
                            view.showSubmitError(response.msg);
                        }else{
                            view.onSubmitFailed();
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors also call onSubmitFailed, so the view leaves its
                        // submitting state on every failure path.
                        view.onSubmitFailed();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
