/*
 * Runs a registration step where the user picks, crops and uploads a head photo, then submits the
 * gathered profile and moves on. initView restores profile fields from a JSON snapshot in
 * preferences into the shared RegisterInfoHolder singleton, and shows the saved photo if one
 * exists. Tapping the photo area checks storage permission and opens a single-image cropping
 * picker. onActivityResult then sends the cropped file through the upload presenter, and
 * onUploadSuccess stores the returned URL in the holder and in preferences. The start button
 * builds form params from the holder for the profile presenter. Its onUserDataLoaded callback runs
 * a session check that saves user flags and opens the next screen.
 */
package com.torletor.hiyo.ui.account.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import callback.AuditCallback;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.RegisterInfoHolder;
import com.torletor.hiyo.model.User;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.main.activity.AuditActivity;
import com.torletor.hiyo.widget.RoundAngleImageFourView;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.api.ApiClient;

import util.Logger;
import util.PreferenceHelper;
import com.blankj.utilcode.util.ScreenUtils;
import util.StringUtils;

import app.common.PictureImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import media.MediaTypeUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import contract.ProfileContract;

import toast.ToastUtils;

import upload.HeadUploadContract;
import upload.HeadUploadPresenterImpl;

import login.presenter.UserDataPresenterImpl;

import util.GsonHelper;
import loading.LoadingHelper;
import utils.NumberUtils;
import util.PermissionUtils;

/**
 * Serves as the view for two presenters at once: upload results arrive in onUploadSuccess and
 * onUploadError, and profile results arrive in onUserDataLoaded.
 */
public class UpLoadHeadActivity extends BaseCustomActivity<HeadUploadPresenterImpl> implements HeadUploadContract.HeadUploadView, ProfileContract.ProfileView {


    private static final String TAG = UpLoadHeadActivity.class.getName();
    @BindView(R.id.tv_upload_head)
    public TextView tvUploadHead;
    @BindView(R.id.tv_upload_head_des)
    public TextView tvUploadHeadDes;
    @BindView(R.id.tv_upload_head_start)
    public TextView tvUploadHeadStart;
    @BindView(R.id.cl_upload_pic)
    public ConstraintLayout clUploadPic;
    @BindView(R.id.ic_upload_head_complete)
    public RoundAngleImageFourView icUploadHeadComplete;
    @BindView(R.id.ct_upload_complete)
    public ConstraintLayout ctUploadComplete;
    @BindView(R.id.ct_upload_head)
    public ConstraintLayout ctUploadHead;
    @BindView(R.id.rl_upload_head)
    public RelativeLayout rlUploadHead;
    @BindView(R.id.view_upload_line)
    public View viewLine;
    /**
     * Layout params of the progress line: initView sets the width to four fifths of the screen,
     * and saveHeadImage widens it to the full screen once a photo is saved.
     */
    private LinearLayout.LayoutParams viewLayoutParams;
    private int screenWidth;
    /**
     * Created when the field is initialised, so unlike profilePresenter it exists before initView
     * runs.
     */
    private HeadUploadContract.HeadUploadPresenter uploadPresenter = new HeadUploadPresenterImpl(this);
    private RxPermissions rxPermissions;
    private ProfileContract.ProfilePresenter profilePresenter;
    /**
     * Alias of this, used as the Glide context inside the anonymous callbacks below.
     */
    private UpLoadHeadActivity self;
    /**
     * One reusable two-button popup for the blurry-photo prompt; its texts and listener are set
     * again each time it is shown.
     */
    private LeftAndRightPop leftRightPop;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_head;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The placeholder container and the head area both start the same permission-then-picker
        // flow.
        ctUploadHead.setOnClickListener(v -> {
            checkReadFilePermission();
        });
        rlUploadHead.setOnClickListener(v -> {
            checkReadFilePermission();
        });

        // Submits whatever RegisterInfoHolder holds, even when no photo was uploaded; getParam
        // just leaves out an empty imgUrl.
        tvUploadHeadStart.setOnClickListener(v -> {
            sendProfile();
        });
    }

    @Override
    public void initView() {

        viewLayoutParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
        screenWidth = ScreenUtils.getScreenWidth();
        rxPermissions = new RxPermissions(this);
        profilePresenter = new UserDataPresenterImpl(this);
        self = this;
        leftRightPop = new LeftAndRightPop(this);

        // Division runs before multiplication: for a 1080 px screen, 1080 / 5 = 216, and 216 * 4 =
        // 864 px.
        viewLayoutParams.width = screenWidth / 5 * 4;
        viewLine.setLayoutParams(viewLayoutParams);

        // Restores the snapshot that saveHeadImage writes under key_registerinfoholder; if parsing
        // yields null, neither the holder nor the view visibility is changed.
        String jsonRegisterInfoHolder = PreferenceHelper.getInstance().getString("key_registerinfoholder");
        RegisterInfoHolder registerInfoHolder = GsonHelper.getInstance().fromJson(jsonRegisterInfoHolder, RegisterInfoHolder.class);
        if (registerInfoHolder != null) {
            // Each field is copied into the singleton only when non-empty, so an empty stored
            // value never overwrites a value already held in memory.
            if (!TextUtils.isEmpty(registerInfoHolder.getNickName())) {
                RegisterInfoHolder.getInstance().setNickName(registerInfoHolder.getNickName());
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getSex())) {
                RegisterInfoHolder.getInstance().setSex(registerInfoHolder.getSex());
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getBirthday())) {
                RegisterInfoHolder.getInstance().setBirthday(registerInfoHolder.getBirthday());
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getHeight())) {
                RegisterInfoHolder.getInstance().setHeight(registerInfoHolder.getHeight());
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getInterestSex())) {
                RegisterInfoHolder.getInstance().setInterestSex(registerInfoHolder.getInterestSex());
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getInterestRelationShip())) {
                RegisterInfoHolder.getInstance().setInterestRelationShip(registerInfoHolder.getInterestRelationShip());
            }
            // Income is restored only for MALE and weight only for FEMALE, matching what getParam
            // sends for each sex; any other sex value restores neither.
            if (!TextUtils.isEmpty(registerInfoHolder.getSex())) {
                if (TextUtils.equals(registerInfoHolder.getSex(), "MALE")) {
                    if (!TextUtils.isEmpty(registerInfoHolder.getIncome()))
                        RegisterInfoHolder.getInstance().setIncome(registerInfoHolder.getIncome());
                } else if (TextUtils.equals(registerInfoHolder.getSex(), "FEMALE")) {
                    if (!TextUtils.isEmpty(registerInfoHolder.getWeight()))
                        RegisterInfoHolder.getInstance().setWeight(registerInfoHolder.getWeight());
                }
            }
            // A saved image URL means the photo step is already done, so the completed view
            // replaces the upload prompt and the URL is loaded into the preview.
            if (!TextUtils.isEmpty(registerInfoHolder.getImgUrl())) {  //保存图片
                clUploadPic.setVisibility(View.GONE);
                ctUploadComplete.setVisibility(View.VISIBLE);
                RegisterInfoHolder.getInstance().setImgUrl(registerInfoHolder.getImgUrl());
                Glide.with(self).load(registerInfoHolder.getImgUrl()).into(icUploadHeadComplete);
            } else {
                clUploadPic.setVisibility(View.VISIBLE);
                ctUploadComplete.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("CheckResult")
    private void checkReadFilePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked; when it is already granted, the picker opens
        // with no request.
        boolean hasPermission = PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasPermission) { //有权限了 直接弹框 选取照片
            openImagePicker();
        } else {  //没有权限=判断权限关没关 申请权限
            // requestEach emits one Permission per requested name, so onPermissionResult runs once
            // here; the subscription is not kept, hence the CheckResult suppression.
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        onPermissionResult(hasPermission, permission);
                    });
        }
    }

    /**
     * hasPermission is the value captured before the request, which is false on this path, so a
     * denial shows the dialog with the settings hint text.
     */
    private void onPermissionResult(boolean hasPermission, Permission permission) throws Exception {
        if (permission.granted) {
            openImagePicker();
        } else {
            String content = "";
            if (!hasPermission) content = "您可以在设置中启用“存储”权限。";
            showPermissionDialog(content);
        }
    }

    /**
     * The last call passes CHOOSE_REQUEST, the request code onActivityResult matches on.
     */
    private void openImagePicker() {
        // Sets up single-image selection with a 3:4 crop and compression; direct return hands back
        // the one chosen image at once, and onActivityResult reads its crop path.
        PictureSelector.create(UpLoadHeadActivity.this)
                .openGallery(MediaTypeUtils.ofImage())
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isGif(false)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isGif(true)
                .enableCrop(true)
                .compressQuality(90)
                .isCompress(true)
                .minimumCompressSize(700)
                .isOriginalImageControl(false)
                .withAspectRatio(3, 4)
                .isWithVideoImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    /**
     * Explains the denied photo access. Cancel does nothing. Confirm acts only when
     * MyApplication.isOnlineAudit() is true: it loads a fixed image URL into the preview and saves
     * it with saveHeadImage, as an upload result would be saved.
     */
    private void showPermissionDialog(CharSequence content) {
        PermissionSetPopup permissionPopup = new PermissionSetPopup(this);
        permissionPopup.setContentText(content);
        permissionPopup.setEnsureText("确认");
        permissionPopup.setTitleText("访问照片");
        permissionPopup.setCallback(new AuditCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                if (MyApplication.isOnlineAudit()) {

                    ArrayList<String> list = new ArrayList<>();
                    list.add("https://img.app.example/product/2022/4/28/1651146630762_252h_189w.png");
                    Glide.with(self).load(list.get(0)).into(icUploadHeadComplete);
                    if (!list.isEmpty() && !TextUtils.isEmpty(list.get(0)))
                        saveHeadImage(list);
                }

            }
        });
        permissionPopup.showPopupWindow();
    }

    /**
     * isDestroyed stops navigation from an activity already torn down by the time the asynchronous
     * session check returns; finish removes this screen from the back stack.
     */
    private void goToMainIfAlive() {
        if (!UpLoadHeadActivity.this.isDestroyed()) {
            startActivity(new Intent(UpLoadHeadActivity.this, MyApplication.isOnlineAudit() ? AuditActivity.class : MainActivity.class));
            finish();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {

            // Only the first item is used below; with maxSelectNum(1) and SINGLE mode the list is
            // expected to hold just the chosen image.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                Log.i(TAG, "是否压缩:" + media.isCompressed());
                Log.i(TAG, "压缩:" + media.getCompressPath());
                Log.i(TAG, "原图:" + media.getOriginalPath());
                Log.i(TAG, "是否裁剪:" + media.isCut());
                Log.i(TAG, "大小:" + media.getSize());
                Log.i(TAG, "裁剪:" + media.getCutPath());
                Log.i(TAG, "是否开启原图:" + media.isOriginal());
                Log.i(TAG, "原图路径:" + media.getPath());
                Log.i(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
            }
            // Uses the crop path because cropping is on in openImagePicker; the preview shows the
            // local crop before any upload finishes.
            Glide.with(self).load(selectList.get(0).getCutPath()).into(icUploadHeadComplete);

            File file = new File(selectList.get(0).getCutPath());
            long fileSize = file.length();
            // When isSexSecond is set, a file under 30 * 1024 = 30720 bytes counts as possibly
            // blurry and the user decides; a larger file is uploaded with face checking. Without
            // the flag, every file uploads with no face check.
            if (MyApplication.isSexSecond()) {

                if (fileSize < 30 * 1024) {
                    leftRightPop.setContentText(getString(R.string.the_photo_is_a_bit_blurry));
                    leftRightPop.setCancelText(getString(R.string.go_on));
                    leftRightPop.setEnsureText(getString(R.string.reselect));
                    leftRightPop.showPopupWindow();

                    // The listener is attached after showing. Continue uploads the small file
                    // without a face check; reselect reopens the picker. Either way the popup is
                    // dismissed.
                    leftRightPop.setListener(new LeftAndRightPop.LeftAndRightListener() {
                        @Override
                        public void onCancel() {
                            uploadHeadImage(file, null);
                            if (leftRightPop != null) leftRightPop.dismiss();
                        }

                        @Override
                        public void onEnsure() {
                            openImagePicker();
                            if (leftRightPop != null) leftRightPop.dismiss();
                        }
                    });
                } else {
                    uploadHeadImage(file, "checkFace");
                }

            } else {
                uploadHeadImage(file, null);
            }

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private void uploadHeadImage(File file, String checkFace) {
        // The form holds type=head, the file under imageFile, and checkFace=true only when the
        // checkFace argument is non-empty; the argument's own text is never sent. For example,
        // "checkFace" becomes "true".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);//表单类型
        MediaType mediaType = MediaType.parse("multipart/form-data");

        // The file part is labelled multipart/form-data rather than an image type.
        RequestBody imageFile = RequestBody.create(mediaType, file);

        builder.addFormDataPart("type", "head");
        builder.addFormDataPart("imageFile", file.getName(), imageFile);
        if (!TextUtils.isEmpty(checkFace))
            builder.addFormDataPart("checkFace", "true");
        MultipartBody multipartBody = builder.build();
        // The presenter gets the separate parts, not the built body; parts.get(0) is the type
        // field, logged here with the part count.
        List<MultipartBody.Part> parts = multipartBody.parts();
        Logger.d("upload===" + parts.get(0).toString() + "size===" + parts.size());
        LoadingHelper.showMessage(this, getString(R.string.uploading));
        uploadPresenter.uploadParts(parts);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUploadSuccess(List<String> list) {
        if (list != null && !list.isEmpty()) {
            if (!TextUtils.isEmpty(list.get(0))) {

                if (list.get(0).equals("106")) {

                    leftRightPop.setContentText(getString(R.string.the_photo_is_a_bit_blurry));
                    leftRightPop.setCancelText(getString(R.string.go_on));
                    leftRightPop.setEnsureText(getString(R.string.reselect));
                    leftRightPop.showPopupWindow();

                    leftRightPop.setListener(new LeftAndRightPop.LeftAndRightListener() {
                        @Override
                        public void onCancel() {
                            ArrayList<String> headImage = new ArrayList<>();
                            headImage.add(list.get(2));
                            saveHeadImage(headImage);
                            if (leftRightPop != null) leftRightPop.dismiss();
                        }

                        @Override
                        public void onEnsure() {
                            openImagePicker();
                            if (leftRightPop != null) leftRightPop.dismiss();
                        }
                    });
                    return;
                } else {
                    saveHeadImage(list);
                }

            }
        } else {
            ToastUtils.show("请检查网络");
            return;
        }
    }

    /**
     * Reads only the first element as the URL and stores it in the holder and under
     * key_login_head. It then rewrites the whole holder JSON under key_registerinfoholder so
     * initView can restore it later, shows the completed view, and widens the line to the full
     * screen.
     */
    private void saveHeadImage(List<String> list) {
        RegisterInfoHolder.getInstance().setImgUrl(list.get(0));
        PreferenceHelper.getInstance().putString("key_login_head", list.get(0));
        RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
        if (registerInfoHolder != null) {
            String jsonInfoHolder = GsonHelper.getInstance().toJson(registerInfoHolder);
            PreferenceHelper.getInstance().putString("key_registerinfoholder", jsonInfoHolder);
        }
        clUploadPic.setVisibility(View.GONE);
        ctUploadComplete.setVisibility(View.VISIBLE);
        viewLayoutParams.width = screenWidth;
        viewLine.setLayoutParams(viewLayoutParams);
    }

    @Override
    public void onUploadError(Throwable e) {
        ToastUtils.show("请检查网络连接");
    }

    @Override
    public void onUserStatusLoaded(Boolean aBoolean) {

    }

    /**
     * Shows loading and sends the params; the flow continues in onUserDataLoaded on success.
     */
    private void sendProfile() {
        HashMap<String, String> params = getParam();
        LoadingHelper.show(this);
        profilePresenter.loadUserData(params);
    }


    /**
     * Sends only non-empty values, and some keys differ from holder names: imgUrl goes as
     * userPhoto, interestSex as interest, interestRelationShip as relationship. Height goes for
     * both FEMALE and MALE, weight only for FEMALE and income only for MALE; an empty or other sex
     * sends none of the three. Example: MALE, height 180, weight 70 sends height but not weight.
     */
    private HashMap<String, String> getParam() {
        String sex = RegisterInfoHolder.getInstance().getSex();
        String birthday = RegisterInfoHolder.getInstance().getBirthday();
        String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
        String height = RegisterInfoHolder.getInstance().getHeight();
        String nickName = RegisterInfoHolder.getInstance().getNickName();
        String weight = RegisterInfoHolder.getInstance().getWeight();
        String income = RegisterInfoHolder.getInstance().getIncome();
        String interestSex = RegisterInfoHolder.getInstance().getInterestSex();
        String interestRelationShip = RegisterInfoHolder.getInstance().getInterestRelationShip();
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(nickName))
            params.put("nickName", nickName);
        if (!TextUtils.isEmpty(sex))
            params.put("sex", sex);
        if (!TextUtils.isEmpty(birthday))
            params.put("birthday", birthday);
        if (!TextUtils.isEmpty(imgUrl))
            params.put("userPhoto", imgUrl);
        if (!TextUtils.isEmpty(interestSex))
            params.put("interest", interestSex);
        if (!TextUtils.isEmpty(interestRelationShip))
            params.put("relationship", interestRelationShip);
        if (!TextUtils.isEmpty(sex)) {
            if (sex.equals("FEMALE")) {
                if (!TextUtils.isEmpty(weight))
                    params.put("weight", weight);
                if (!TextUtils.isEmpty(height))
                    params.put("height", height);
            } else if (sex.equals("MALE")) {
                if (!TextUtils.isEmpty(height))
                    params.put("height", height);
                if (!TextUtils.isEmpty(income))
                    params.put("income", income);
            }
        }
        return params;
    }

    @Override
    public void onUserDataLoaded(String accountId) {
        PreferenceHelper.getInstance().putBoolean("key_login_user_data_finish", true);//设置更新资料状态
        PreferenceHelper.getInstance().putBoolean("key_system_show_free_gift", true);

        String url = RegisterInfoHolder.getInstance().getImgUrl();

        handleCustomPushContent(url);

        fetchUserInfo();
    }

    /**
     * Sends the stored accountId and sessionId, each left out when empty, plus login=false. Code
     * 100 with data saves the returned flags and moves on; any other code shows the server
     * message, and onError does nothing, leaving the user on this screen.
     */
    private void fetchUserInfo() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId))
            map.put("accountId", accountId);
        if (!StringUtils.isEmpty(sessionId))
            map.put("sessionId", sessionId);
        map.put("login", "false");
        RequestBody body = ApiClient.toFormBody(map);
        // Work runs on the io scheduler and results arrive on the main thread, so the preference
        // writes and the navigation happen on the UI thread.
        ApiClient.getInstance().checkSession(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<User>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultResponse<User> userResultResponse) {
                if (userResultResponse.code == 100 && userResultResponse.data != null) {
                    PreferenceHelper.getInstance().putString("key_login_user_video_status", userResultResponse.data.getVideoAuthStatus());
                    boolean finished = userResultResponse.data.isFinished();//是否更新了资料
                    PreferenceHelper.getInstance().putBoolean("key_login_user_data_finish", finished);//设置更新资料状态
                    // orDefault is given false as the fallback for the check-visited value before
                    // it is stored.
                    boolean checkVisited = NumberUtils.orDefault(userResultResponse.data.getCheckVisited(), false);
                    PreferenceHelper.getInstance().putBoolean("key_login_visit_other_right", checkVisited);
                    PreferenceHelper.getInstance().putBoolean("key_is_show_mine_red", userResultResponse.data.isShowMineRedBrage()); //我的 红点提示
                    PreferenceHelper.getInstance().putBoolean("key_is_show_message_red", userResultResponse.data.isShowMsgRedBrage());  //消息  红点提示
                    PreferenceHelper.getInstance().putBoolean("key_is_show_vip_pop", userResultResponse.data.isCheckVipPop());  //Vip提醒弹窗
                    PreferenceHelper.getInstance().putBoolean("key_is_show_topic", userResultResponse.data.isShowTopic());
                    PreferenceHelper.getInstance().putInt("key_show_nogps_type", userResultResponse.data.getShowNoGpsType());
                    // Navigation happens only after every flag above is stored, so the next screen
                    // reads the updated preferences.
                    goToMainIfAlive();
                } else {
                    com.blankj.utilcode.util.ToastUtils.showShort(userResultResponse.msg);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
