/*
 * Presenter for video verification with three independent calls. checkVerify fetches the account's
 * verification record, uploadParts sends multipart file parts, and submitVerify posts the
 * verification form. Each request runs on the IO scheduler, is delivered on the main thread, and
 * adds its subscription to the inherited disposables. Every answer or error first dismisses the
 * global loading dialog. Code 100 counts as success; any other code goes to
 * ExceptionUtils.serviceException. withLogin copies the caller's map and adds the stored login
 * before form-encoding it.
 */
package app.presenter3;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.UserVideoVerifyBean;

import java.util.HashMap;
import java.util.List;

import app.api.ApiClient;
import app.presenter2.VideoVerifyContracts;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingHelper;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * The verify screens' presenter: reads the user's video verification, uploads the picked file
 * and submits the verification.
 */
public class ImageUploader extends VideoVerifyContracts.VideoVerifyPresenter {

    /**
     * The same view passed to super, kept here with its specific type so the callbacks can reach
     * VideoVerifyView's methods.
     */
    private final VideoVerifyContracts.VideoVerifyView verifyView;

    public ImageUploader(VideoVerifyContracts.VideoVerifyView view) {
        super(view);
        this.verifyView = view;
    }

    /**
     * Same as checkVerify.
     */
    public void loadData(HashMap<String, String> params) {
        checkVerify(params);
    }

    @Override
    public void checkVerify(HashMap<String, String> params) {
        // withLogin works on a copy, so the caller's params map is left unchanged.
        ApiClient.getInstance().getUserVideoVerify(withLogin(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<UserVideoVerifyBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the inherited set so the request can be cancelled together with
                        // the presenter's other subscriptions.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<UserVideoVerifyBean> result) {
                        // Dismissed before the branch, so the dialog closes whether the server
                        // reports success or an error.
                        LoadingHelper.dismiss();
                        // Only code 100 reaches the view. For example, code 200 goes to
                        // serviceException alone, and the view gets no callback.
                        if (result.code == 100) {
                            verifyView.showVerifyInfo(result.data);
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                        // Network or parsing failures also notify the view, unlike the non-100
                        // branch above.
                        verifyView.onVideoVerifyError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same as uploadParts.
     */
    public void upload(List<MultipartBody.Part> parts) {
        uploadParts(parts);
    }

    /**
     * Uploads one file; the view gets the file's URL.
     */
    @Override
    public void uploadParts(List<MultipartBody.Part> parts) {
        // The parts are sent exactly as the caller built them; no login fields are added here,
        // unlike the other two calls.
        ApiClient.getInstance().getStringUpload(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        LoadingHelper.dismiss();
                        if (result.code == 100) {
                            // Passes the server's string data straight to the view.
                            verifyView.showUploadProgress(result.data);
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                        verifyView.onUploadError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The view gets the server's code and its answer as text.
     */
    @Override
    public void submitVerify(HashMap<String, String> params) {
        ApiClient.getInstance().submitUserAuth(withLogin(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse result) {
                        LoadingHelper.dismiss();
                        // Called for every code, success or not, before any error handling.
                        // String.valueOf turns null data into the text "null".
                        verifyView.showVerifyStatus(result.code, String.valueOf(result.data));
                        if (result.code != 100) {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                        // Errors reuse the verify-error callback, so that callback name alone does
                        // not tell the view which request failed.
                        verifyView.onVideoVerifyError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static RequestBody withLogin(HashMap<String, String> params) {
        // Works on a copy, so the caller's map keeps its own keys. Non-empty stored values replace
        // caller entries with the same names; empty ones leave them in place. For example,
        // {type=1} with stored account 7 and session s becomes {type=1, accountId=7, sessionId=s}.
        HashMap<String, String> map = new HashMap<>(params);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        return ApiClient.toFormBody(map);
    }
}
