/*
 * Runs the account verification screen. Its status arrives through showVerifyInfo and sets the
 * verify button's text, enabled state and shade. A tap on any of the three verify buttons branches
 * on the info's action type: type 1 goes through camera and storage permission checks into face
 * liveness, and types 2 and 3 open a VideoVerifyPop. The media route runs openPicker,
 * onActivityResult, setVideoPath and uploadFile, which hands the multipart parts to imageUploader.
 * showUploadProgress then receives a path and either submits it straight away through
 * uploadImageUrls or, for a path containing ".mp4", first uploads the file again through
 * ApiClient. Shared state is videoPath, cropHelper, pickerHelper and uploadPresenter.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.ui.vip.popup.VideoVerifyPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import collection.MapBuilder;

import app.common.PictureImageLoader;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.util.PictureUtils;

import app.presenter2.VideoVerifyContracts;

import app.presenter3.ImageUploader;

import app.api.ApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import loading.LoadingHelper;
import util.PermissionUtils;
import util.Logger;
import util.PreferenceHelper;
import util.StringUtils;
import text.TextBuilder;
import media.MediaTypeUtils;

import capture.CaptureHelper;
import capture.CaptureResult;
import capture.FilePathResolver;

/**
 * Verification screen. Status is reloaded by imageUploader on every onResume. Request code 188
 * returns from the media picker and 106 from face liveness.
 */
public class VideoVerifyActivity extends BaseCustomActivity implements VideoVerifyContracts.VideoVerifyView {

    public static final String TAG = "VideoVerifyActivity";

    @BindView(R.id.tv_women_noverify_shade)
    public TextView tvWoMenShadeBtn;

    @BindView(R.id.tv_noverify_shade)
    public TextView tvShadeBtn;

    /**
     * showVerifyInfo makes only the men's card visible and hides the other two; updateVerifyButton
     * changes only tvVerifyBtn and tvShadeBtn.
     */
    @BindView(R.id.cv_women_bg)
    public CardView cv_women_bg;
    @BindView(R.id.cv_men_bg)
    public CardView cv_men_bg;
    @BindView(R.id.cv_goddess_bg)
    public CardView cv_goddess_bg;

    @BindView(R.id.tv_act_video_verify_verify_btn)
    public TextView tvVerifyBtn;


    @BindView(R.id.tv_women_act_video_verify_verify_btn)
    public TextView tvWoMenVerifyBtn;

    @BindView(R.id.tv_goddess_act_video_verify_result)
    public TextView tvGoddessTitle;
    @BindView(R.id.tv_goddess_act_video_verify_verify_btn)
    public TextView tvGoddessVerifyBtn;
    @BindView(R.id.tv_goddess_noverify_shade)
    public TextView tvGoddessShadeBtn;

    /**
     * Stays null until the first showVerifyInfo; until then doVedioVerify ignores taps.
     */
    private UserVideoVerifyBean verifyInfo;
    private RxPermissions permissionHelper;
    private ImageUploader imageUploader;

    /**
     * videoPath is set by setVideoPath and may end in the video marker; showUploadProgress reads
     * it. imageUrl keeps the last path given to showUploadProgress.
     */
    private String videoPath,imageUrl;
    /**
     * Set only in the ".mp4" branch of showUploadProgress and read back by the upload observer
     * through getPickerHelper.
     */
    private CaptureResult cropHelper;
    private CaptureHelper pickerHelper;
    private FilePathResolver uploadPresenter;


    /**
     * This getter and getUploadPresenter hand the anonymous observer in showUploadProgress the
     * instance's helpers; uploadVideoFile forwards to the private uploadImageUrls.
     */
    public static CaptureResult getPickerHelper(VideoVerifyActivity videoVerifyActivity) {
      return  videoVerifyActivity.cropHelper;
    }

    public static FilePathResolver getUploadPresenter(VideoVerifyActivity videoVerifyActivity) {
        return  videoVerifyActivity.uploadPresenter;
    }

    public static void  uploadVideoFile(VideoVerifyActivity videoVerifyActivity,String path) {
        videoVerifyActivity.uploadImageUrls(path);
    }

    private void uploadImageUrls(String urlPath) {
        // The submit request starts with imgUrls set to the given path and type "5".
        HashMap<String, String> params = MapBuilder.buildMap("imgUrls", urlPath, "type", "5");

        String key_login_accountId = "key_login_accountId";
        String loginAccountId = PreferenceHelper.getInstance().getString(key_login_accountId);
        String key_login_sessionId = "key_login_sessionId";
        String sessionId = PreferenceHelper.getInstance().getString(key_login_sessionId);
        // The stored account and session ids are added only when non-empty; missing ones are left
        // out of the form body.
        if (!StringUtils.isEmpty(loginAccountId)){
            params.put("accountId",loginAccountId);
        }
        if (!StringUtils.isEmpty(sessionId)){
            params.put("sessionId",sessionId);
        }

        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().submitUserAuth(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a failed request the error goes to ExceptionUtils and the screen
                        // stays open; only onNext finishes it.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(ResultResponse s) {

                        int code = s.code;
                        // Code 100 shows the success toast, and any other code shows the review
                        // toast; the activity finishes in both cases.
                        if (code == 100) {
                            Toast.makeText(VideoVerifyActivity.this, getString(R.string.submitted_successfully), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(VideoVerifyActivity.this, getString(R.string.review_submitted), Toast.LENGTH_SHORT).show();
                        }
                        finish();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newvideo_verify;
    }

    @Override
    public void initBundle(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Both helpers are created here so they exist before the ".mp4" path in showUploadProgress
        // uses them.
        pickerHelper = new CaptureHelper();
        uploadPresenter = new FilePathResolver(this);

        setupTitleBar();
        initPermissionHelper();
    }


    private void setupTitleBar() {
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
        setCenterTextRes(R.string.verify_center);
    }

    private void initPermissionHelper() {
        permissionHelper = new RxPermissions(this);
    }

    private void startFaceLiveness() {
        // CustomFaceLivenessActivity returns with request code 106, which onActivityResult
        // handles.
        launchActivityForResult(CustomFaceLivenessActivity.class, 106);
    }

    @OnClick({R.id.tv_act_video_verify_verify_btn,R.id.tv_women_act_video_verify_verify_btn, R.id.tv_goddess_act_video_verify_verify_btn })
    public void  doVedioVerify(View view){
        VideoVerifyPop verifyPop;
        // No status loaded yet, so there is no action type to branch on.
        if (verifyInfo == null) {
            return;
        }
        // Action type 1 starts the permission checks for liveness, 2 opens the popup with
        // "avatarStatus", and 3 opens it with "realFail"; any other value does nothing.
        int videoActionType = verifyInfo.getActionType();

        switch(view.getId()){
            case R.id.tv_goddess_act_video_verify_verify_btn:
            case R.id.tv_women_act_video_verify_verify_btn:
            case R.id.tv_act_video_verify_verify_btn:
                if (videoActionType == 1) {
                    checkCameraPermissions();
                } else if (videoActionType == 2) {
                        verifyPop = new VideoVerifyPop(this, verifyInfo, "avatarStatus",102);
                        verifyPop.showPopupWindow();
                } else if (videoActionType == 3) {
                    verifyPop = new VideoVerifyPop(this,verifyInfo,"realFail",102);
                    verifyPop.showPopupWindow();
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void pickVideo() {
        // If storage read is already granted the picker opens at once; otherwise the RxPermissions
        // request result goes to onStoragePermissionResult.
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openPicker();
        } else {
            permissionHelper.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(this::onStoragePermissionResult);
        }
    }

    private void onStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openPicker();
        } else {
            // A refusal shows a popup naming the gallery feature and the storage permission.
            showPermissionPopup(getString(R.string.permission_show_desc, getString(R.string.gallery), getString(R.string.sd_permission)));
        }
    }


    @SuppressLint("CheckResult")
    public void checkCameraPermissions() {
        String cameraPer = Manifest.permission.CAMERA;
        boolean hasCameraPermission = PermissionUtils.hasPermission(this, cameraPer);

        String readPer = Manifest.permission.READ_EXTERNAL_STORAGE;
        boolean hasReadPermission = PermissionUtils.hasPermission(this, readPer);

        String writePer = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        boolean hasWritePermission = PermissionUtils.hasPermission(this, writePer);

        // The liveness screen opens directly only when camera, read and write are all already
        // granted.
        if (hasCameraPermission && hasReadPermission && hasWritePermission) {
            startFaceLiveness();
        } else {
            // requestEachCombined emits a single Permission whose granted flag is true only when
            // all three are granted. The pre-request camera and read flags are passed along to
            // build the refusal message.
            permissionHelper.requestEachCombined(cameraPer, readPer, writePer)
                    .subscribe(a -> onCameraPermissionResult( hasCameraPermission,  hasReadPermission, a));
        }
    }

    /**
     * camera and read hold the states from before the request, not after it. Example: camera
     * missing and read granted lists only the camera permission; both missing give
     * "camera、storage".
     */
    private void onCameraPermissionResult(boolean camera,boolean read,Permission plist) throws Exception {
        if (!plist.granted) {
            String faceLivenessNameTip = getString(R.string.video_verify);

            StringBuilder permissionsStringBuilder = new StringBuilder();
            if (!camera) {
                String nameTip = getString(R.string.camera_permission);
                permissionsStringBuilder.append(nameTip).append("、");
            }

            if (!read) {
                String nameTip = getString(R.string.sd_permission);
                permissionsStringBuilder.append(nameTip).append("、");
            }

            if (permissionsStringBuilder.length() > 0) {
                // Removes the trailing "、". If neither flag was false, the builder stays empty and
                // the message lists no permission names.
                permissionsStringBuilder.deleteCharAt(permissionsStringBuilder.length() - 1);
            }

            String content = getString(R.string.permission_show_desc, faceLivenessNameTip, permissionsStringBuilder.toString());
            showPermissionPopup(content);
        } else {
            startFaceLiveness();
        }
    }

    @Override
    public void showUploadProgress(String path) {
        imageUrl = path;
        Log.e("insert", "imageUrls" + path);

        // A returned path containing ".mp4" goes through a second upload before it is submitted;
        // any other path is submitted straight away at the end.
        if (path.contains(".mp4")) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            boolean hasFile = false;
            if (!TextUtils.isEmpty(imageUrl)) {
                // hasFile is true only when videoPath ends with the marker that onActivityResult
                // appends to video picks, so videoPath must already have been set by setVideoPath.
                hasFile = videoPath.endsWith("woshishipin");
                 if (videoPath.endsWith("woshishipin")) {
                        // Splitting on the marker leaves the real file path in element 0. Example:
                        // "/sdcard/a.mp4" plus the marker gives "/sdcard/a.mp4".
                        String[] substring = videoPath.split("woshishipin");
                        File videoFile = new File(substring[0]);
                        // The file is wrapped in a FileProvider uri whose authority is the package
                        // name plus ".fileprovider". The result is kept in cropHelper so the
                        // observer can find the same uri later.
                        cropHelper = pickerHelper.capture(this, FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", videoFile));

                     Uri uri = cropHelper.getUri();
                     // The uri is turned back into a file path, and that file is sent as
                     // "imageFile" with type "3".
                     String uploadPath = uploadPresenter.getPath(uri);
                     builder.addFormDataPart("type", "3");
                     RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), new File(uploadPath));
                     builder.addFormDataPart("imageFile", uploadPath, body);
                }
            }

            if (hasFile) {
                List<MultipartBody.Part> parts = builder.build().parts();
                // The loading dialog shown here is dismissed in both onNext and onError.
                LoadingHelper.show(this);
                ApiClient.getInstance().getStringUpload(parts).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultResponse<String>>() {


                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(ResultResponse<String> response) {
                                int code = response.code;
                                LoadingHelper.dismiss();
                                if (code != 100) {
                                    // A non-100 code is reported through serviceException, and
                                    // nothing is submitted.
                                    ExceptionUtils.serviceException(response.code, response.msg);
                                } else {
                                    // On success the resolved file is removed from the MediaStore
                                    // images table and from disk. The returned path is then
                                    // submitted with the server data appended; for example "x.mp4"
                                    // and data "abc" give "x.mp4?p=abc".
                                    File file = new File(VideoVerifyActivity.getUploadPresenter(VideoVerifyActivity.this).getPath(VideoVerifyActivity.getPickerHelper(VideoVerifyActivity.this).getUri()));
                                    VideoVerifyActivity.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Images.Media.DATA + "=?", new String[]{VideoVerifyActivity.getUploadPresenter(VideoVerifyActivity.this).getPath(VideoVerifyActivity.getPickerHelper(VideoVerifyActivity.this).getUri())});
                                    file.delete();

                                    uploadVideoFile(VideoVerifyActivity.this, path + "?p=" + response.data);

                                }


                            }

                            @Override
                            public void onError(Throwable e) {
                                LoadingHelper.dismiss();
                                ExceptionUtils.handleException(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        } else {
            uploadImageUrls(path);
        }

    }

    @Override
    public void showVerifyStatus(int usAuth, String uAuthMsg) {

    }

    @Override
    public void onUploadError(Throwable throwable) {

    }

    @Override
    public void showVerifyInfo(UserVideoVerifyBean result) {
        // Assigned even when null, and a null result turns verify taps off again.
        verifyInfo = result;
        if (verifyInfo != null) {
            cv_men_bg.setVisibility(View.VISIBLE);
            cv_women_bg.setVisibility(View.GONE);
            cv_goddess_bg.setVisibility(View.GONE);
            // The message argument is not read by updateVerifyButton, so the empty string has no
            // effect.
            updateVerifyButton(verifyInfo.getSex(),verifyInfo.getRealStatus(), "");
        }

    }

    @Override
    public void onVideoVerifyError(Throwable e) {

    }

    private void updateVerifyButton(String sex, String status, String message) {
        // Status strings are matched against the VideoVerifyStatus array by position. Index 0 is
        // unchecked, 1 member, 2 IDCard, 3 couple and 4 goddess, so the array needs at least five
        // entries.
        String[] texts = getResources().getStringArray(R.array.VideoVerifyStatus);
        String uncheck = texts[0];
        String member = texts[1];
        String goddess = texts[4];
        String IDCard = texts[2];
        String couple = texts[3];
        // Unchecked enables "verify immediately" and hides the shade. Member or goddess disables
        // the button with "verify_init" and shows the shade. IDCard disables it with
        // "verify_complete". Couple enables "re_examination". Any other status, null included,
        // disables the button while showing "verify immediately".
        if (TextUtils.equals(status, uncheck)) {
            tvVerifyBtn.setEnabled(true);
            tvVerifyBtn.setText(R.string.verify_immediately);
            tvShadeBtn.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, member) || TextUtils.equals(status, goddess)) {
            tvVerifyBtn.setEnabled(false);
            tvVerifyBtn.setText(R.string.verify_init);
            tvShadeBtn.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(status, IDCard)) {
            tvVerifyBtn.setEnabled(false);
            tvVerifyBtn.setText(R.string.verify_complete);
            tvShadeBtn.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(status, couple)) {
            tvVerifyBtn.setEnabled(true);
            tvVerifyBtn.setText(R.string.re_examination);
            tvShadeBtn.setVisibility(View.GONE);
        } else {
            tvVerifyBtn.setEnabled(false);
            tvVerifyBtn.setText(R.string.verify_immediately);
            tvShadeBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUploadSuccess(List<String> permissions) {

    }


    private void onBackClick(View view) {
        finish();
    }

    private void showPermissionPopup(CharSequence text) {
        // A new popup is built on each call with the given text.
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContentText(text);
        popup.showPopupWindow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                if (resultCode == RESULT_OK) {
                    // Video items (media type 2) get the marker appended, so uploadFile sends them
                    // as type "8". Whether getAndroidQToPath() or getPath() supplies the path
                    // depends only on PictureUtils.isAndroidQ().
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);

                    // Each returned item runs its own setVideoPath upload; openPicker limits
                    // selection to one item.
                    for (LocalMedia localMedia : list) {
                        int mediaType = MediaTypeUtils.getMediaType(localMedia.getMimeType());
                        boolean isAndroidQ = PictureUtils.isAndroidQ();

                        String path;
                        if (mediaType == MediaTypeUtils.TYPE_VIDEO) {
                            if (isAndroidQ) {
                                path = localMedia.getAndroidQToPath()+"woshishipin";
                            } else {
                                Log.e("insert", "media==" + localMedia + "  path==" + localMedia.getPath());
                                path = localMedia.getPath()+"woshishipin";
                            }
                        } else
                        if (isAndroidQ) {
                            path = localMedia.getAndroidQToPath();
                        } else {
                            path = localMedia.getPath();
                        }
                        // Stores the path and starts the multipart upload at once.
                        setVideoPath(path);
                    }
                }
                break;
            case 106:
                // A successful liveness result is passed on to this activity's caller as RESULT_OK
                // and the screen closes; any other result leaves it open.
                if (resultCode == RESULT_OK) {
                    VideoVerifyActivity.this.setResult(RESULT_OK);
                    finish();
                }
                break;
            default:break;

        }

    }

    private void setVideoPath(String path) {
        // Must be stored before uploading, because showUploadProgress later checks this value for
        // the video marker.
        videoPath = path;
        uploadFile(path);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new presenter and a fresh load run on every resume, so the status is current after
        // returning from the picker or liveness. This also makes imageUploader exist before
        // uploadFile can run.
        imageUploader = new ImageUploader(this);
        LoadingHelper.show(this);
        imageUploader.loadData(new HashMap<>());
    }

    /**
     * Opens the gallery filtered by MediaTypeUtils.ofImage() with one selection that returns
     * directly, no camera, no crop, and compression at quality 90 above the minimum compress size.
     * The result arrives in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openPicker() {

        // 打开相册选择器, 结果在 onActivityResult 中以 188 返回
        PictureSelector.create(this)
                .openGallery(MediaTypeUtils.ofImage())
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isGif(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .queryMaxFileSize(10.0F)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isGif(true)
                .enableCrop(false)
                .compressQuality(90)
                .isCompress(true)
                .minimumCompressSize(700)
                .isOriginalImageControl(false)
                .withAspectRatio(3, 5)
                .isWithVideoImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void uploadFile(String path) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean hasFile = false;

        // An empty or null path sends nothing and shows no loading dialog.
        if (!TextUtils.isEmpty(path)) {

            hasFile = true;
            File file ;
            // 视频路径末尾带有 woshishipin 标记
            if (path.endsWith("woshishipin")) {
                // A marked path is sent as type "8" with the marker removed, for example
                // "/sdcard/v.mp4" plus the marker. Any other path is sent unchanged as type "3".
                String[] substring = path.split("woshishipin");
                builder.addFormDataPart("type", "8");
                file = new File(substring[0]);
            }else {
                builder.addFormDataPart("type", "3");
                file = new File(path);
            }

            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The multipart filename is the last path segment; for example "/sdcard/v.mp4" gives
            // "v.mp4".
            builder.addFormDataPart("imageFile", file.getName(), requestFile);
        }


        if (hasFile) {
            List<MultipartBody.Part> parts = builder.build().parts();
            Logger.log(TextBuilder.create("upload===").append(parts.get(0).toString()).append("size===").append(parts.size()).toString());
            // Relies on imageUploader, which onResume creates; the loading dialog is shown after
            // the upload call has been made.
            imageUploader.uploadParts(parts);
            LoadingHelper.show(this);
        }
    }

    /**
     * Reads the "_data" column of the first row. When the query returns no cursor or the column is
     * absent, it falls back to uri.getPath().
     */
    public String getPathFromUri(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        int columnIndex = cursor.getColumnIndex("_data");
        if (columnIndex == -1) {
            cursor.close();
            return uri.getPath();
        }
        String path = cursor.getString(columnIndex);
        cursor.close();

        return path;
    }


}
