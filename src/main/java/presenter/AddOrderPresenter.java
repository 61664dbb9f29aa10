/*
 * Submits an order form for the logged-in account and routes the server's answer to the view.
 * addOrder adds the stored account and session ids to the caller's map and encodes it as a form
 * body. The request runs on the io scheduler, with callbacks on the main thread. The type argument
 * is not sent; it is only passed back unchanged to onAddOrderSuccess. Subscriptions go into a
 * CompositeDisposable that onDestroy disposes, which cancels a pending submission.
 */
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
    /**
     * Tracks in-flight requests. After onDestroy disposes it, later subscriptions are disposed as
     * soon as they are added.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    public AddOrderPresenter(AddOrderContract.View view) {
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
    public void addOrder(HashMap<String, String> params, String type) {
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // The whole map becomes the form body, so every entry the caller put in params is sent
        // along with the login ids.
        RequestBody requestBody = ApiClient.toFormBody(params);

        ApiClient.getInstance().getAddOrder(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<AddOrderBean>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<AddOrderBean> response) {
                        // Code 104 gives the server message to the view and skips the shared error
                        // handler. All other non-100 codes call onAddOrderFailed and then the
                        // handler.
                        if(response.code == 100){
                            view.onAddOrderSuccess(response.data, type);
                        }else if(response.code == 104){
                            view.onOrderPaid(response.msg);
                        }else{
                            view.onAddOrderFailed();
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors also call onAddOrderFailed, so the view leaves its
                        // submitting state on every failure path.
                        view.onAddOrderFailed();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
