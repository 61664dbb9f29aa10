/*
 * Drives a medal screen through four tasks: loading the medal list, uploading images, submitting a
 * form through the publishTopic endpoint, and reporting each outcome to the view on the main
 * thread. Each request runs on the io scheduler and registers its Disposable in one shared
 * CompositeDisposable, which clearSubscriptions empties. The form requests add the stored login
 * accountId and sessionId when present. The upload and submit callbacks dismiss the LoadingHelper
 * indicator on both a result and an error, so a caller that shows the indicator before calling
 * them gets it closed either way.
 */
package app.medal.presenter;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.MedalBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiClient;

import loading.LoadingHelper;

import contract.MedalContract;

import util.PreferenceHelper;
import util.StringUtils;

public class MedalPresenter implements MedalContract.Presenter {

    private MedalContract.View2 view;
    /**
     * Shared by every request in this presenter, so a single clear cancels all pending loads,
     * uploads and submits together.
     */
    private CompositeDisposable disposables;

    public MedalPresenter(MedalContract.View2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    @Override public void onAttach() {

    }

    /**
     * The form holds only the stored login credentials; when neither is stored it is sent empty.
     */
    @Override public void loadMedals() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .getMedals(requestBody)
                .subscribeOn(Schedulers
                        .io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<List<MedalBean>>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<List<MedalBean>> result) {
                        // Success needs code 100 and a non-null list; an empty list on success
                        // returns without any view call or error report.
                        if (result.code == 100) {
                            if (result.data != null) {
                                List<MedalBean> medals = result.data;
                                if (medals.size() > 0) {
                                    view.showMedals(medals);
                                }
                                // Returning here keeps the success path away from the error report
                                // below.
                                return;
                            }
                        }
                        // a missing list is reported like a failed request
                        ExceptionUtils.serviceException(result.code, result.msg);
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

    @Override public void clearSubscriptions() {
        disposables.clear();
    }

    /**
     * Adds the credentials into the caller's map in place, so that HashMap gains accountId and
     * sessionId, and any keys of the same name it already held are overwritten.
     */
    @Override public void submitMedalRequest(HashMap<String, String> params) {
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .publishTopic(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<Boolean>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> result) {
                        // Dismissing before the code check closes the indicator for success and
                        // server errors alike.
                        LoadingHelper.dismiss();
                        if (result.code == 100) {
                            // onSubmitSuccess fires only when code is 100 and data is true; a
                            // false result just closes the indicator.
                            if (result.data) {
                                 view.onSubmitSuccess();
                            }
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Passes the given parts straight to getStringUpload without adding login fields; on code 100
     * the returned string goes to onImagesUploaded.
     */
    @Override public void uploadImages(List<MultipartBody.Part> images) {
        ApiClient.getInstance()
                .getStringUpload(images).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ResultResponse<String>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(ResultResponse<String> data) {
                        // Dismissing before the code check closes the indicator whether or not the
                        // upload succeeded.
                        LoadingHelper.dismiss();
                        if (data.code == 100) {
                            view.onImagesUploaded(data.data);
                        } else {
                            LoadingHelper.dismiss();
                            ExceptionUtils.serviceException(data.code, data.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the indicator before the shared handler runs, so a network
                        // failure also closes it.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
