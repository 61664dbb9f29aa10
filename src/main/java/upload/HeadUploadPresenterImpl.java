/*
 * Sends multipart parts to the upload endpoints on the io scheduler and handles each reply on the
 * main thread, where it dismisses the loading indicator and passes the URLs, or the blurry-picture
 * triple, to the view. Every subscription is added to disposables as it starts, so detach (and
 * onDetach, which calls it) cancels uploads still running. A reply code other than 100, or 106 for
 * single uploads, goes to ExceptionUtils.serviceException rather than to the view, while transport
 * failures go to ExceptionUtils.handleException and then to onUploadError.
 */
package upload;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.api.ApiClient;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingHelper;
import okhttp3.MultipartBody;

/**
 * Uploads pictures through the file service and hands the URLs to the view. Subclasses add their
 * screens' requests and use view and disposables.
 */
public class HeadUploadPresenterImpl implements HeadUploadContract.HeadUploadPresenter {

    /**
     * The server's code for a head picture that it finds blurry.
     */
    private static final int CODE_BLURRY = 106;

    /**
     * Set once in the constructor and called by every reply handler without a null check, so it
     * must stay non-null for the presenter's life.
     */
    protected HeadUploadContract.HeadUploadView view;
    /**
     * detach uses clear(), not dispose(), so the container stays usable and later uploads can
     * still be added and cancelled.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public HeadUploadPresenterImpl(HeadUploadContract.HeadUploadView view) {
        this.view = view;
    }

    @Override
    public void uploadParts(List<MultipartBody.Part> parts) {
        ApiClient.getInstance().getStringUpload(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added here, before any reply, so a detach during the upload disposes it
                        // and its handlers never run.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        LoadingHelper.dismiss();
                        // Example: code 100 with data u reaches the view as the one-element list
                        // [u].
                        if (result.code == 100) {
                            view.onUploadSuccess(Collections.singletonList(result.data));
                        } else if (result.code == CODE_BLURRY) {
                            List<String> blurry = new ArrayList<>();
                            blurry.add(String.valueOf(CODE_BLURRY));
                            blurry.add(result.msg);
                            blurry.add(result.data);
                            view.onUploadSuccess(blurry);
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed before reporting, so the indicator does not stay up when the
                        // request fails.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                        view.onUploadError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void uploadImages(List<MultipartBody.Part> parts) {
        ApiClient.getInstance().getStringList(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ResultResponse<List<String>> result) {
                        LoadingHelper.dismiss();
                        // Unlike uploadParts there is no 106 branch here, so a blurry code goes to
                        // serviceException like any other code.
                        if (result.code == 100) {
                            view.onUploadSuccess(result.data);
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                        view.onUploadError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> parts) {
        uploadImages(parts);
    }

    @Override
    public void detach() {
        disposables.clear();
    }

    @Override
    public void onDetach() {
        detach();
    }
}
