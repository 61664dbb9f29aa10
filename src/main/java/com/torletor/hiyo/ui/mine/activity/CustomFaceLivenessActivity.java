/*
 * Runs face liveness detection on top of the library screen, then turns a successful capture into
 * a verification request. On success, the captured base64 images are decoded to files on an io
 * thread and uploaded as one multipart request through the ImageUploader. The returned URLs are
 * then joined and submitted, and the presenter reports back through onUploadSuccess,
 * onUploadError, onVideoVerifyError and showVerifyStatus. Every failure path ends in the same
 * reverify popup: its onConfirm retries from the furthest step still valid (stored URLs, a bare
 * submit or a fresh preview), and its onCancel closes the screen. The statusSaveEnabled flag, read
 * in onCreate, decides whether a timeout submits without images or asks the user to retry.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import callback.AuditCallback;

import com.baidu.idl.face.platform.FaceStatusNewEnum;
import com.baidu.idl.face.platform.model.ImageInfo;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.baidu.idl.face.platform.utils.Base64Utils;
import com.blankj.utilcode.util.ToastUtils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.widget.popup.FaceDetectPop;

import loading.LoadingHelper;
import utils.NumberUtils;

import app.presenter2.VideoVerifyContracts;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import collection.MapBuilder;

import collection.MapBuilder;

import observer.ResultObserver;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.presenter3.ImageUploader;

import io.reactivex.schedulers.Schedulers;

import text.TextBuilder;


import io.reactivex.android.schedulers.AndroidSchedulers;

import util.Logger;
import util.PreferenceHelper;

public class CustomFaceLivenessActivity extends FaceLivenessActivity implements AuditCallback, VideoVerifyContracts.VideoVerifyView {
    private ImageUploader verifyPresenter;
    private FaceDetectPop faceDetectPop;
    /**
     * URLs from the last successful upload; null means nothing has been uploaded yet or the last
     * upload failed.
     */
    private List<String> imageUrls;
    /**
     * Chooses between two modes. When true, a timeout submits a request with no images and a
     * successful verify stores the status at once. When false, a timeout prompts for a retry and
     * success shows a toast, then finishes after a delay. Overwritten by loadVerifyFlag in
     * onCreate.
     */
    private boolean statusSaveEnabled = true;
    /**
     * When false, saveBase64Images drops one image whenever the map holds more than one entry.
     */
    private boolean decodeAll;
    private ViewModelProvider viewModelProvider;
    private SharedViewModel sharedViewModel;


    @Override
    public void onLivenessCompletion(FaceStatusNewEnum status, String message,
                                     HashMap<String, ImageInfo> base64ImageCropMap,
                                     HashMap<String, ImageInfo> base64ImageSrcMap,
                                     int currentActionIndex) {
        super.onLivenessCompletion(status, message, base64ImageCropMap, base64ImageSrcMap, currentActionIndex);
        // Only a finished liveness run starts the upload chain. The loading indicator shown here
        // is hidden by processImages on empty input or when decoding or saving fails.
        if (status == FaceStatusNewEnum.OK && mIsCompletion) {
            LoadingHelper.show(this);
            processImages(base64ImageCropMap);
        } else if (status == FaceStatusNewEnum.DetectRemindCodeTimeout || status == FaceStatusNewEnum.FaceLivenessActionCodeTimeout) {
            // A timeout stops the camera before either submitting or asking to retry. If no URLs
            // are held, onConfirm later restarts it with startPreview.
            stopPreview();
            if (statusSaveEnabled) {
                submitVerifyRequest();
            } else {
                // On this path the popup keeps whatever content text it already has; only
                // showReverifyPopup sets the retry wording.
                faceDetectPop.showAtLocation(mFaceDetectRoundView, Gravity.CENTER, 0, 0);
            }

        } else {
            // Any other status is only logged, with the status appended to a fixed header, and the
            // screen stays open.
            final StringBuilder error = TextBuilder.join("\u767e\u5ea6\u4eba\u8138\u8bc6\u522b\u5f02\u5e38\u72b6\u6001:\n",
                    "licenseID=", "YOUR_FACE_LICENSE_ID", "\n", "licenseName=");
            error.append("idl-license.face-android").append("\n");
            error.append("FaceStatusEnum=").append(status);
            new Exception(String.valueOf(error));
            Logger.log("status=" + status + "error==" + error);
        }

        // Runs for every status, so the top tips view ends up hidden after each completion
        // callback.
        updateTips(statusSaveEnabled, status, message);
    }

    @Override
    public void showVerifyStatus(int verifyStatus, String text) {
        // Code 100 is the only code that can keep the screen open: if text does not parse as true,
        // the method returns without finishing. Any other code finishes without setting a result.
        // The shared scroll event is posted for every 100, whatever the text.
        if (verifyStatus == 100) {
            sharedViewModel.setScrollToTopEvent(true);
            if (!NumberUtils.parseBoolean(text, false)) {
                return;
            }
            if (!statusSaveEnabled) {
                ToastUtils.showShort(R.string.submitted_successfully);
                // The 500 ms delay leaves the toast visible before saveVerifiedStatus stores the
                // status and finishes. Posting through the round view runs the callback on the
                // main thread.
                mFaceDetectRoundView.postDelayed(this::saveVerifiedStatus, 500L);
                return;
            }
            // Index 1 of the VideoVerifyStatus array is the value stored as the user's video
            // status after a successful verify; saveVerifiedStatus writes the same entry.
            String[] strings = getResources().getStringArray(R.array.VideoVerifyStatus);
            PreferenceHelper.getInstance().putString("key_login_user_video_status", strings[1]);
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void showVerifyInfo(UserVideoVerifyBean verifyBean) {

    }

    @Override
    public void showUploadProgress(String value) {

    }

    @Override
    public void onUploadError(Throwable error) {
        // Clearing the URLs makes onConfirm start over rather than resubmit stale ones.
        imageUrls = null;
        showReverifyPopup();
    }


    @Override
    public void onVideoVerifyError(Throwable error) {
        // Unlike onUploadError, this keeps imageUrls, so confirming the popup resubmits the same
        // URLs without uploading again.
        showReverifyPopup();
    }

    @Override
    public void onUploadSuccess(List<String> urls) {
        // Kept so that a failed submit can be retried from onConfirm without uploading again.
        imageUrls = urls;
        // An empty list is treated as a failure. Because an empty list is what gets stored above,
        // the non-empty check in onConfirm still falls through to a new attempt.
        if (urls == null || urls.isEmpty()) {
            showReverifyPopup();
        } else {
            submitImageUrls(urls);
        }
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each instance starts with no uploaded URLs, so onConfirm cannot resubmit anything before
        // an upload succeeds.
        imageUrls = null;
        faceDetectPop = new FaceDetectPop(this);
        // The popup reports its two buttons through onConfirm and onCancel on this activity.
        faceDetectPop.setListener(this);
        verifyPresenter = new ImageUploader(this);
        // Must run before setPreviewEnabled below, which receives the flag this call sets.
        loadVerifyFlag();
        mImageLayout.setVisibility(View.INVISIBLE);
        setPreviewEnabled(statusSaveEnabled);
        // showVerifyStatus posts to this shared model, so it has to be set before any verify
        // result can arrive.
        sharedViewModel = getViewModel(SharedViewModel.class);
    }

    private void saveVerifiedStatus() {
        String[] strings = getResources().getStringArray(R.array.VideoVerifyStatus);
        PreferenceHelper.getInstance().putString("key_login_user_video_status", strings[1]);
        setResult(RESULT_OK);
        finish();
    }

    private void setPreviewEnabled(boolean status) {

    }

    private void loadVerifyFlag() {
        statusSaveEnabled = NumberUtils.parseBoolean("false", false);
    }

    private void updateTips(boolean status, FaceStatusNewEnum state, String tips) {
        if (status) {
            if (state == FaceStatusNewEnum.DetectRemindCodeTimeout
                    || state == FaceStatusNewEnum.FaceLivenessActionCodeTimeout) {
                //nothing
            } else if (TextUtils.isEmpty(tips)) {
                //nothing
            } else if (tips.contains(getString(R.string.not_detected))) {
                //nothing
            }
        }
        mTipsTopView.setVisibility(View.INVISIBLE);
    }

    /**
     * Shared by upload failure, empty upload result and submit failure. The popup calls back into
     * onConfirm (retry) or onCancel (close).
     */
    private void showReverifyPopup() {
        faceDetectPop.setContentText(getString(R.string.are_you_want_to_reverfy));
        faceDetectPop.showAtLocation(mFaceDetectRoundView, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onConfirm() {
        // Retry order: first resubmit stored URLs. With no URLs, either submit without images or
        // restart the camera so the user can capture again.
        if (imageUrls != null && !imageUrls.isEmpty()) {
            submitImageUrls(imageUrls);
        } else {
            if (statusSaveEnabled) {
                submitVerifyRequest();
            } else {
                startPreview();
            }
        }
    }

    private void submitVerifyRequest() {
        // Submits type 1 with an empty imgUrls value, the same type submitImageUrls uses but with
        // no images attached.
        HashMap map = MapBuilder.mapOf(
                "type", "1"
                , "imgUrls", ""
        );
        verifyPresenter.submitVerify(map);
    }

    private void uploadImages(List<File> fileList) {
        // Builds one form holding a type field of 3 and one imageFile part per file, all under the
        // same field name. Only the parts list is passed on, so the presenter builds its own
        // request from it. An empty file list yields just the type part.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "3");
        for (int i = 0; i < fileList.size(); i++) {
            File file = fileList.get(i);
            RequestBody requestBody =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imageFile", file.getName(), requestBody);
        }
        List<MultipartBody.Part> list = builder.build().parts();
        verifyPresenter.uploadImages(list);
    }

    private void submitImageUrls(List<String> urls) {
        // The early return keeps deleteCharAt below from running on an empty builder.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        HashMap map = MapBuilder.of(
                "type", "1"
        );
        // Joins the URLs with commas: for [a, b] the builder holds "a,b,", and dropping the last
        // character leaves "a,b".
        StringBuilder urlsBuilder = new StringBuilder();
        int size = urls.size();
        for (int i = 0; i < size; i++) {
            urlsBuilder.append(urls.get(i)).append(",");
        }
        urlsBuilder.deleteCharAt(urlsBuilder.length() - 1);
        map.put("imgUrls", String.valueOf(urlsBuilder));
        verifyPresenter.submitVerify(map);
    }

    /**
     * Orders each map's entries by the number in the third underscore-separated field of the key,
     * highest first; for keys "x_y_0.8" and "x_y_0.95" the second sorts first. A key with fewer
     * than three fields, or a non-numeric third field, makes the comparator throw. Only the top
     * source entry is passed to processImages.
     */
    private void selectBestImages(HashMap<String, ImageInfo> base64ImageCropMap, HashMap<String, ImageInfo> base64ImageSrcMap) {
        if (base64ImageCropMap != null && base64ImageCropMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(base64ImageCropMap.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String p1 = o1.getKey().split("_")[2];
                    String p2 = o2.getKey().split("_")[2];
                    return Float.valueOf(p2).compareTo(Float.valueOf(p1));
                }
            });
        }
        if (base64ImageSrcMap != null && base64ImageSrcMap.size() > 0) {
            List<Map.Entry<String, ImageInfo>> list = new ArrayList<>(base64ImageSrcMap.entrySet());
            Collections.sort(list, new Comparator<Map.Entry<String, ImageInfo>>() {
                @Override
                public int compare(Map.Entry<String, ImageInfo> o1, Map.Entry<String, ImageInfo> o2) {
                    String p1 = o1.getKey().split("_")[2];
                    String p2 = o2.getKey().split("_")[2];
                    return Float.valueOf(p2).compareTo(Float.valueOf(p1));
                }
            });
            Map.Entry<String, ImageInfo> entry = list.get(0);
            String base64 = entry.getValue().getBase64();

            HashMap<String, ImageInfo> bestBase64ImageSrcMap = new HashMap<>();
            bestBase64ImageSrcMap.put(list.get(0).getKey(), list.get(0).getValue());
            processImages(bestBase64ImageSrcMap);
        }
    }

    private void processImages(HashMap<String, ImageInfo> base64ImageCropMap) {
        // Null or empty input ends the loading state here, because no observer will run to do it.
        if (base64ImageCropMap == null || base64ImageCropMap.isEmpty()) {
            LoadingHelper.hide();
            ToastUtils.showShort(R.string.unknown_error);
            return;
        }
        // Decoding and file writes run on an io thread, and the upload call in onNext runs on the
        // main thread. An exception thrown by saveBase64Images reaches onError, which clears the
        // loading state.
        Observable.just(base64ImageCropMap).map(this::saveBase64Images)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<List<File>>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable error) {
                        LoadingHelper.hide();
                        ToastUtils.showShort(R.string.unknown_error);
                    }

                    @Override
                    public void onNext(List<File> fileList) {
                        uploadImages(fileList);
                    }
                });
    }

    // The last of several images is skipped unless decodeAll is set
    private List<File> saveBase64Images(HashMap<String, ImageInfo> base64ImageCropMap) throws Exception {
        Set<Map.Entry<String, ImageInfo>> set = base64ImageCropMap.entrySet();
        List<File> fileList = new ArrayList<>();
        int num = 0;

        // With three entries, num runs 1, 2, 3 and only the first two are decoded; a single entry
        // is always decoded. HashMap iteration order decides which entry counts as last.
        int size = set.size();
        for (Map.Entry<String, ImageInfo> entry : set) {
            num++;
            byte[] bytes = null;
            if (size == 1 || num < size || decodeAll) {
                bytes = Base64Utils.decode(entry.getValue().getBase64(), Base64.NO_WRAP);
            }
            // Each decoded image is copied to its own new file in 1 KB chunks. Any exception on
            // the way propagates to the observer's onError in processImages.
            if (bytes != null) {
                ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                File file = createImageFile();
                OutputStream outputStream = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, len);
                }
                inputStream.close();
                outputStream.close();
                fileList.add(file);
            }
        }
        return fileList;
    }

    private File createImageFile() {
        // Prefers the app's external cache directory and falls back to the shared Pictures
        // directory when that is unavailable. The file name is a fixed prefix plus the current
        // time in milliseconds.
        File storageDir = getExternalCacheDir();
        if (storageDir == null) {
            storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        }
        String imageFileName = TextBuilder.of("RealHead_Auth_").append(System.currentTimeMillis()).append(".jpg").toString();
        return new File(storageDir, imageFileName);
    }

    /**
     * Creates the provider once and scopes it to the application object rather than this activity.
     * The models it returns are therefore held in the application's store and outlive this
     * activity.
     */
    public <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        if (viewModelProvider == null) {
            viewModelProvider =
                    new ViewModelProvider((MyApplication) getApplicationContext(), getViewModelFactory(this));
        }
        return viewModelProvider.get(modelClass);
    }

    private ViewModelProvider.Factory getViewModelFactory(Activity activity) {
        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplicationOf(activity));
    }

    private Application getApplicationOf(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            // Thrown when called before the activity is attached to its application; onCreate only
            // calls getViewModel after super.onCreate.
            throw new IllegalStateException("Your activity/fragment is not yet attached to " +
                    "Application. You can't request ViewModel before onCreate call.");
        }
        return application;
    }
}
