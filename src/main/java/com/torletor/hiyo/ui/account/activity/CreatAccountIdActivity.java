/*
 * Collects a new account's nickname, gender, birthday and head photo, and submits them as one
 * request. Each input change calls updateSubmitButton, which enables the submit button only when
 * the name is non-empty, a gender is checked, a birthday is chosen and the head view holds an
 * image. A photo goes through a permission check, the picture selector, onActivityResult and a
 * multipart upload whose success stores photoUrl. Submitting sends the fields through
 * userInfoPresenter. Its onUserDataLoaded callback then calls checkClub and, once that answers,
 * checkSession, whose success writes user flags to PreferenceHelper and replaces this screen with
 * the main or audit screen.
 */
package com.torletor.hiyo.ui.account.activity;

import media.MediaTypeUtils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CustomAlertBean;
import com.torletor.hiyo.model.RegisterInfoHolder;
import com.torletor.hiyo.model.SystemNotifyAlertBean;
import com.torletor.hiyo.model.User;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.main.activity.AuditActivity;
import com.torletor.hiyo.widget.CheckableRelativeLayout;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.torletor.hiyo.widget.popup.SystemNotifyPop;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import app.common.PictureImageLoader;

import io.reactivex.Observer;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import contract.ProfileContract;

import login.presenter.UserDataPresenterImpl;

import app.config2.AppConstants;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import app.api.ApiClient;

import com.bigkoo.pickerview.view.TimePickerView;

import loading.LoadingHelper;
import utils.NumberUtils;
import util.PermissionUtils;

import upload.HeadUploadContract;
import upload.HeadUploadPresenterImpl;

import util.Logger;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * Serves as the view for two presenters: the head upload presenter reports through onUploadSuccess
 * and onUploadError, and the profile presenter reports through onUserDataLoaded.
 */
public class CreatAccountIdActivity extends BaseCustomActivity<HeadUploadPresenterImpl>
        implements HeadUploadContract.HeadUploadView, ProfileContract.ProfileView {
    @BindView(R.id.et_account_name)
    public EditText etName;
    @BindView(R.id.cr_account_male)
    public CheckableRelativeLayout crMale;
    @BindView(R.id.iv_account_male)
    public ImageView ivMale;
    @BindView(R.id.tv_account_male)
    public TextView tvMale;
    @BindView(R.id.cr_account_female)
    public CheckableRelativeLayout crFemale;
    @BindView(R.id.iv_account_female)
    public ImageView ivFemale;
    @BindView(R.id.tv_account_female)
    public TextView tvFemale;
    @BindView(R.id.tv_account_birthday)
    public TextView tvBirthday;
    @BindView(R.id.btn_account)
    public Button tvBtn;
    @BindView(R.id.iv_account_cricle)
    public CircleImageView ivHead;
    /**
     * Built once in initView and reused by seleteBirthday, so each tap on the birthday row reopens
     * the same picker.
     */
    private TimePickerView birthdayPicker;
    /**
     * Created in initView. requestPhotoPermission relies on it, so it must not be used before
     * initView has run.
     */
    private RxPermissions permissionRequester;
    /**
     * Created in initView. onSubmitClick calls loadUserData on it, and its result comes back
     * through onUserDataLoaded on this activity.
     */
    private UserDataPresenterImpl userInfoPresenter;
    /**
     * Built with this activity as its view, so upload results arrive in onUploadSuccess and
     * onUploadError.
     */
    private HeadUploadContract.HeadUploadPresenter uploadPresenter = new HeadUploadPresenterImpl(this);
    /**
     * Set only by onUploadSuccess. It stays null if the upload has not answered, and submit then
     * leaves out "userPhoto".
     */
    private String photoUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_creat_accountid;
    }

    @Override
    public void initData() {
        // When the keyboard's Next action fires, the listener tidies the name, hides the keyboard
        // and re-checks the submit button.
        etName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                String name = etName.getText().toString().trim();
                // A name of only spaces trims to empty and is left untouched. isNameEmpty checks
                // the raw length, so such a name still counts as filled.
                if (!TextUtils.isEmpty(name)) {
                    etName.setText(name);
                }
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
                etName.clearFocus();
                updateSubmitButton();
            }
            // Returning false lets the default IME action handling run after this listener.
            return false;
        });
        crFemale.setOnClickListener(this::onFemaleClick);

        crMale.setOnClickListener(this::onMaleClick);

        tvBtn.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Builds the profile form from the current inputs. Any value that is empty is left out of the
     * map rather than sent as an empty string.
     */
    private void onSubmitClick(View view) {
        // Stays empty when neither gender is checked. selectMale and selectFemale keep the two
        // choices exclusive, so at most one of the branches below applies.
        String gender = "";
        if (crMale.isChecked()) {
            gender = "MALE";
        }
        if (crFemale.isChecked()) {
            gender = "FEMALE";
        }
        String birthday = tvBirthday.getText().toString();
        String photo = photoUrl;
        String nickName = etName.getText().toString();
        HashMap<String, String> params = new HashMap<>();
        // nickName is sent untrimmed here. Only the IME Next path trims it.
        if (!TextUtils.isEmpty(nickName)) params.put("nickName", nickName);
        if (!TextUtils.isEmpty(gender)) params.put("sex", gender);
        if (!TextUtils.isEmpty(birthday)) params.put("birthday", birthday);
        if (!TextUtils.isEmpty(photo)) params.put("userPhoto", photo);
        LoadingHelper.showLoading(this);
        // The loading indicator shown above is dismissed in onUserDataLoaded's callbacks.
        userInfoPresenter.loadUserData(params);
    }


    private void onMaleClick(View view) {
        selectMale();
        updateSubmitButton();
    }

    /**
     * Shows a notice that gender cannot be changed later, and marks female selected straight away.
     * Both popup buttons only dismiss it, so the choice stays whatever the button pressed.
     */
    private void onFemaleClick(View view) {
        LeftAndRightPop pop = new LeftAndRightPop(this);
        pop.setContentText(getString(R.string.cannot_modify_the_gender));
        pop.setEnsureText(getString(R.string.go_on));
        pop.setCancelText(getString(R.string.modify));
        pop.showPopupWindow();
        pop.setListener(new PopupDismissListener(this, pop));
        selectFemale();
        updateSubmitButton();
    }

    /**
     * 初始化返回键
     */
    private void initBackButton() {
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
    }

    /**
     * Disables submit first, so the button starts off until updateSubmitButton sees all four
     * inputs.
     */
    @Override
    public void initView() {
        initBackButton();
        tvBtn.setEnabled(false);
        permissionRequester = new RxPermissions(this);
        userInfoPresenter = new UserDataPresenterImpl(this);
        // Builds the picker without showing it; seleteBirthday shows it later.
        showBirthdayPicker();
        etName.setFocusable(true);
        etName.setFocusableInTouchMode(true);
        etName.requestFocus();
        // Forces the soft keyboard open with focus on the name field when the screen appears.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etName, InputMethodManager.SHOW_IMPLICIT);
        // The VPN notice appears only when the stored isCheckVpn flag is on and the application
        // reports an active VPN.
        boolean check = PreferenceHelper.getInstance().getBoolean("isCheckVpn", false);
        if (check && MyApplication.isVpnActive()) {
            SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
            CustomAlertBean customAlertBean = new CustomAlertBean();
            // The popup cannot be closed by the user and has no delete button. Its single OK
            // button carries a goto URL that SystemNotifyPop handles.
            customAlertBean.setCanClose(false);
            customAlertBean.setContent(getResources().getString(R.string.checkvpn));
            customAlertBean.setHasDelButton(false);
            List<CustomAlertBean.ButtonsBean> list = new ArrayList<>();
            CustomAlertBean.ButtonsBean buttonsBean = new CustomAlertBean.ButtonsBean();
            buttonsBean.setName("OK");
            buttonsBean.setGotoUrl("sjapp://close.app.html");
            list.add(buttonsBean);
            customAlertBean.setButtons(list);
            systemNotifyAlertBean.setCustomAlert(customAlertBean);
            SystemNotifyPop pop = new SystemNotifyPop(this, systemNotifyAlertBean);
            pop.showPopupWindow();
        }

    }

    @Override
    public void initListener() {
    }


    private void onBackClick(View view) {
        finish();
    }

    /**
     * Limits the selectable birthday to ages 18 to 50, measured from the day before today. The
     * wheel starts at 1995-01-01, and only year, month and day columns are shown.
     */
    private void showBirthdayPicker() {
        Calendar minSetyear = Calendar.getInstance();
        minSetyear.set(1995, 0, 1);
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int currentYear = startDate.get(Calendar.YEAR);
        int currentMonth = startDate.get(Calendar.MONTH) + 1;
        int currentDay = startDate.get(Calendar.DAY_OF_MONTH);
        // Calendar.set is lenient. For example, on the 1st of a month the day becomes 0, which
        // rolls back to the last day of the previous month. Today's month, minus one, is the
        // zero-based month that Calendar expects.
        min.set(currentYear - 50, currentMonth - 1, currentDay - 1);
        // Worked example: on day D of month M in year Y, the upper bound is Y-18, M, D-1, so
        // anyone younger than 18 cannot be picked.
        max.set(currentYear - 18, currentMonth - 1, currentDay - 1);
        birthdayPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBirthday.setText(formatBirthday(date));
                updateSubmitButton();
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false}).setDate(minSetyear).setTitleText(getString(R.string.your_birthday)).setTitleSize(18)
                .setSubCalSize(16).setType(new boolean[]{true, true, true, false, false, false})
                .setContentTextSize(23)
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(Color.BLACK)
                .setCancelColor(Color.GRAY)
                .setSubmitColor(Color.BLUE)
                .setRangDate(min, max)
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(Color.BLACK)
                .isAlphaGradient(true)
                .build();
        // Pins the picker's dialog to the bottom of the screen with a slide animation and a light
        // dim. Every step is skipped if the picker has no dialog or window.
        Dialog dialog = birthdayPicker.getDialog();
        if (dialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
            birthdayPicker.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.37f);
            }
        }
    }

    /**
     * Handles the answer to the storage request. A grant opens the selector even when camera
     * permission is missing, since the selector's camera option is turned off.
     */
    private void onPermissionResult(boolean camera, boolean album, Permission permission) throws Exception {
        if (permission.granted) {
            openPictureSelector();
            return;
        }
        // The camera tip is set when camera permission is missing. If storage is also missing, the
        // storage tip replaces it, so only one tip is ever shown.
        String moreTip;
        if (!camera) {
            moreTip = getString(R.string.permission_camara);
        } else {
            moreTip = "";
        }
        if (!album) {
            moreTip = getString(R.string.permission_sd);
        }
        showPermissionPopup(moreTip);
    }

    // 从相册选择头像
    private void openPictureSelector() {
        // Opens the gallery for a single image, cropped to a 3:5 ratio and compressed at quality
        // 90. The result returns to onActivityResult under CHOOSE_REQUEST.
        PictureSelector.create(this)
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
                .withAspectRatio(3, 5)
                .isWithVideoImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Checks male and unchecks female, and swaps both labels' colours and icons. Together with
     * selectFemale, this keeps at most one gender checked.
     */
    private void selectMale() {
        crFemale.setChecked(false);
        crMale.setChecked(true);
        tvMale.setTextColor(Color.WHITE);
        Glide.with(this).load(R.mipmap.icon_male_sel).into(ivMale);

        tvFemale.setTextColor(getResources().getColor(R.color.black99));
        Glide.with(this).load(R.mipmap.icon_female_unsel).into(ivFemale);
    }

    private void selectFemale() {
        crFemale.setChecked(true);
        crMale.setChecked(false);
        tvFemale.setTextColor(Color.WHITE);
        Glide.with(this).load(R.mipmap.icon_female_sel).into(ivFemale);

        tvMale.setTextColor(getResources().getColor(R.color.black99));
        Glide.with(this).load(R.mipmap.icon_male_unsel).into(ivMale);
    }

    /**
     * Produces yyyy-MM-dd text. The same string is shown in tvBirthday and sent as the birthday
     * field on submit.
     */
    private String formatBirthday(Date date) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }


    private void showPermissionPopup(CharSequence moreTip) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContentText(moreTip);
        popup.showPopupWindow();
    }


    /**
     * Opens the selector at once when camera and storage permission are both held. Otherwise it
     * asks only for storage, and onPermissionResult handles the answer.
     */
    @SuppressLint("CheckResult")
    private void requestPhotoPermission() {
        boolean hasCamera = PermissionUtils.hasPermission(this, Manifest.permission.CAMERA);
        boolean hasSDCard = PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasCamera && hasSDCard) {
            openPictureSelector();
        } else {
            permissionRequester.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission ->
                    onPermissionResult(hasCamera, hasSDCard, permission));
        }
    }

    /**
     * Returns true only for a field with zero length; whitespace counts as content.
     */
    public boolean isNameEmpty() {
        boolean isempty = true;
        CharSequence nameStr = etName.getText().toString();
        if (nameStr.length() != 0) {
            isempty = false;
        }
        return isempty;
    }


    public boolean isGenderChecked() {
        return crFemale.isChecked() || crMale.isChecked();
    }


    /**
     * A birthday counts as set once the row's text no longer equals the your_birthday string;
     * formatBirthday's output never does.
     */
    public boolean isBirthdaySet() {
        CharSequence birthdayStr = tvBirthday.getText().toString();
        CharSequence defaultStr = getString(R.string.your_birthday);
        return !defaultStr.equals(birthdayStr);
    }


    /**
     * True while the head view holds a drawable. The drawable is set by the Glide target in
     * onActivityResult and removed again by onUploadError.
     */
    public boolean hasHeadImage() {
        return ivHead.getDrawable() != null;
    }


    /**
     * Bound to both the camera icon and the head image, so tapping either starts the permission
     * check and photo selection.
     */
    @OnClick({R.id.iv_account_camare, R.id.iv_account_cricle})
    public void selecePhoto() {
        requestPhotoPermission();
    }

    @OnClick({R.id.tv_account_birthday, R.id.iv_account_right_arrow})
    public void seleteBirthday() {
        birthdayPicker.show();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CHOOSE_REQUEST is the request code passed at the end of the selector chain in
        // openPictureSelector.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used. The same path is shown and uploaded.
            // Submit is re-checked once the picture is on the head view; the upload may answer first.
            Glide.with(this).load(selectList.get(0).getCompressPath()).into(new DrawableImageViewTarget(ivHead) {
                @Override
                protected void setResource(@Nullable Drawable resource) {
                    super.setResource(resource);
                    updateSubmitButton();
                }
            });
            // The compressed path read here is the same path that Glide loaded above.
            String compressPath = selectList.get(0).getCompressPath();
            File file = new File(compressPath);
            long length = file.length();
            // A null checkFace means the checkFace form part is never added on this path.
            uploadHeadImage(file, null);
        }
    }

    /**
     * Sends the picture as the imageFile part of a multipart form, with type set to head and an
     * optional checkFace flag.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    private void uploadHeadImage(File file, String checkFace) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("type", "head");
        builder.addFormDataPart("imageFile", file.getName(), body);
        if (!TextUtils.isEmpty(checkFace)) {
            builder.addFormDataPart("checkFace", "true");
        }
        MultipartBody requestBody = builder.build();
        // The first part is always the type field, since it is added before the file.
        List<MultipartBody.Part> parts = requestBody.parts();
        Logger.log("upload===" + parts.get(0).toString() + "size===" + parts.size());
        LoadingHelper.showLoadingWithText(this, getString(R.string.uploading));
        uploadPresenter.uploadImages(parts);
    }

    @Override
    public void onUserStatusLoaded(Boolean isSuccess) {
    }


    /**
     * Clears the displayed picture so hasHeadImage turns false and submit is disabled until a new
     * photo is chosen. photoUrl keeps any earlier value.
     */
    @Override
    public void onUploadError(Throwable e) {
        Glide.with(this).clear(ivHead);
        ivHead.setImageDrawable(null);
        updateSubmitButton();
    }

    /**
     * Stores only a non-empty first URL. A null, empty or blank-first list leaves photoUrl as it
     * was.
     */
    @Override
    public void onUploadSuccess(List<String> list) {
        if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0))) {
            photoUrl = list.get(0);
        }
        updateSubmitButton();
    }

    /**
     * Called after every input change and after each upload result. It enables submit only when
     * all four checks hold.
     */
    public void updateSubmitButton() {
        boolean isEnable = !isNameEmpty() && isGenderChecked() && isBirthdaySet() && hasHeadImage();
        tvBtn.setEnabled(isEnable);
    }


    /**
     * Runs after the profile data is accepted. It logs in to the messaging service with the stored
     * app key, then asks checkClub with the stored account and session ids. Either id is left out
     * of the request when it is empty.
     */
    @Override
    public void onUserDataLoaded(String imgHost) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        String appkey = PreferenceHelper.getInstance().getString("init_app_key");
        MyApplication.loginNim(appkey);
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().checkClub(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DefaultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> response) {
                        LoadingHelper.dismissLoading();
                        // Code 100 marks the profile as finished, turns on the free gift flag and
                        // stores the club level when one is returned.
                        if (response.code == 100) {
                            PreferenceHelper.getInstance().putBoolean("key_login_user_data_finish", true);
                            PreferenceHelper.getInstance().putBoolean("key_system_show_free_gift", true);
                            handleCustomPushContent(RegisterInfoHolder.getInstance().getImgUrl());
                            String level = response.data;
                            if (!TextUtils.isEmpty(level))
                                PreferenceHelper.getInstance().putString(AppConstants.buildClubMemberKey(), level);
                        }
                        // Reached for any response code, so checkSession runs whether or not
                        // checkClub reported success.
                        callFetchUserAndEnterMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the loading indicator is dismissed and nothing else
                        // happens, so the user stays on this screen.
                        LoadingHelper.dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Fetches the current user with login set to false. On success it stores the user's flags and
     * opens the next screen.
     */
    private void callFetchUserAndEnterMain() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("login", "false");
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().checkSession(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<User>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<User> response) {

                        // Any other code, a null user or an error leaves the activity open, with
                        // no message shown.
                        if (response.code == 100 && response.data != null) {
                            PreferenceHelper.getInstance().putString("key_login_user_video_status", response.data.getVideoAuthStatus());
                            boolean isFinish = response.data.isFinished();
                            // Overwrites the finish flag set in onUserDataLoaded with the server's
                            // value.
                            PreferenceHelper.getInstance().putBoolean("key_login_user_data_finish", isFinish);
                            boolean isVisited = NumberUtils.parseBoolean(response.data.getCheckVisited(), false);
                            PreferenceHelper.getInstance().putBoolean("key_login_visit_other_right", isVisited);
                            boolean isShowMine = response.data.isShowMineRedBrage();
                            boolean isShowMessage = response.data.isShowMsgRedBrage();
                            PreferenceHelper.getInstance().putBoolean("key_is_show_mine_red", isShowMine);
                            PreferenceHelper.getInstance().putBoolean("key_is_show_message_red", isShowMessage);
                            boolean isShowPop = response.data.isCheckVipPop();
                            PreferenceHelper.getInstance().putBoolean("key_is_show_vip_pop", isShowPop);
                            boolean isShowTopic = response.data.isShowTopic();
                            PreferenceHelper.getInstance().putBoolean("key_is_show_topic", isShowTopic);


                            // Skips navigation when the answer arrives after this activity is
                            // destroyed. Otherwise it opens AuditActivity while an online audit is
                            // active, else MainActivity, and closes this screen.
                            if (!CreatAccountIdActivity.this.isDestroyed()) {
                                Intent intent = new Intent(CreatAccountIdActivity.this, MyApplication.isOnlineAudit() ? AuditActivity.class : MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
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
