/*
 * Presents a face-verification prompt and runs the permission-then-launch flow behind it. A click
 * on the verify button checks camera, read-storage and write-storage permissions, asks for any
 * that are missing through RxPermissions, and starts CustomFaceLivenessActivity for a result,
 * either from the host activity or on behalf of the fragment set with setFragment. A denied
 * request opens a PermissionSetPopup naming what was missing. A click on the ignore button writes
 * a false flag keyed by device and account, then closes the popup. refreshViewState must be called
 * by the owner to pick texts and visible views for the verify or failed state and for the
 * account's sex.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.ui.mine.activity.CustomFaceLivenessActivity;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import util.DensityUtils2;
import util.PermissionUtils;
import util.SpanBuilder;

import util.PreferenceHelper;

/**
 * 实人认证弹窗
 */
public class RealVerifyPopupWindow extends BasePopupWindow {
    private android.widget.TextView tvFemaleTitle;
    private android.widget.TextView tvDesc;
    private android.widget.ImageView ivFemale001;
    private android.widget.ImageView ivFemale002;
    private android.widget.ImageView ivFemale003;
    private android.widget.TextView tvFemale001Dir;
    private android.widget.TextView tvFemale002Dir;
    private android.widget.TextView tvFemale003Dir;
    private android.widget.TextView btnVerifyFemale;
    private android.widget.TextView btnVerifyIgnore;

    /**
     * Shown only in the failed state chosen by refreshViewState.
     */
    private android.widget.TextView tvVerifyFailedDir;

    /**
     * Bound to the host activity, so the Context given to the constructor must be a
     * FragmentActivity or the cast throws ClassCastException.
     */
    private RxPermissions rxPermissions;
    //动作列表
    private List<LivenessTypeEnum> livenessTypes;
    //是否能响应外部点击
    private boolean outSideDismissEnabled;

    /**
     * Used for resources, permission checks and launching, and cast to FragmentActivity wherever
     * an activity call is needed.
     */
    private Context context;

    //认证回调的Fragment
    private Fragment fragment;

    public RealVerifyPopupWindow(Context context) {
        super(context);
        this.context = context;
        // The views are looked up right after super(context), which relies on the base class
        // having built the content view from onCreateContentView by then.
        rxPermissions = new RxPermissions((FragmentActivity) context);
        // Sets the base class's outside-dismiss flag directly, without touching
        // outSideDismissEnabled.
        setOutSideDismiss(true);
        bindView();
        initLivenessTypes();
    }

    /**
     * 初始化默认的认证动作
     */
    private void initLivenessTypes() {
        // Holds only the Eye action by default.
        livenessTypes = new ArrayList<>();
        livenessTypes.add(LivenessTypeEnum.Eye);
    }

    /**
     * 小窗提示
     *
     * @param msg 提示消息
     */
    private void showPermissionTip(CharSequence msg) {
        // A new tip popup is built on every call, so repeated denials stack separate popups.
        PermissionSetPopup popup = new PermissionSetPopup(context);
        popup.setContentText(msg);
        popup.showPopupWindow();
    }

    private void bindView() {
        tvFemaleTitle = findViewById(R.id.tv_pop_real_verify_female_title);
        tvDesc = findViewById(R.id.tv_pop_real_verify_desc);
        ivFemale001 = findViewById(R.id.iv_pop_real_female_001);
        ivFemale002 = findViewById(R.id.iv_pop_real_female_002);
        ivFemale003 = findViewById(R.id.iv_pop_real_female_003);
        tvFemale001Dir = findViewById(R.id.tv_pop_real_female_001_dir);
        tvFemale002Dir = findViewById(R.id.tv_pop_real_female_002_dir);
        tvFemale003Dir = findViewById(R.id.tv_pop_real_female_003_dir);
        btnVerifyFemale = findViewById(R.id.btn_pop_real_verify_female);
        btnVerifyIgnore = findViewById(R.id.btn_pop_real_verify_ignore);
        tvVerifyFailedDir = findViewById(R.id.tv_pop_real_verify_failed_dir);


        btnVerifyFemale.setOnClickListener(this::onVerifyButtonClick);
        btnVerifyIgnore.setOnClickListener(this::onIgnoreButtonClick);
    }

    /**
     * 获取摄像和存储权限结果处理
     * 处理重新获取权限和已获取的权限
     *
     * @param isCameraPermission  是否已获取摄像权限
     * @param isStoragePermission 是否已获取存储权限
     * @param permission          权限请求结果
     */
    private void handlePermissionResult(boolean isCameraPermission, boolean isStoragePermission, Permission permission) throws Exception {
        // requestEachCombined emits one Permission for the whole group, and granted is true only
        // if every requested permission was granted.
        if (permission.granted) {
            startLivenessActivity();
        } else {
            String videoVerifyStr = context.getString(R.string.video_verify);
            StringBuilder permissionName = new StringBuilder();
            // The flags come from before the request, so the list names what was missing then, not
            // what the user just denied; write storage is never named.
            if (!isCameraPermission) {
                permissionName.append(context.getString(R.string.camera_permission)).append("、");
            }
            if (!isStoragePermission) {
                permissionName.append(context.getString(R.string.sd_permission)).append("、");
            }
            if (permissionName.length() > 0) {
                // Drops the trailing separator, e.g. camera and storage both missing gives
                // "camera、storage、", which becomes "camera、storage"; if only write storage was
                // missing the builder is empty and nothing is deleted.
                permissionName.deleteCharAt(permissionName.length() - 1);
            }

            showPermissionTip(context.getString(R.string.permission_show_desc, videoVerifyStr,
                    String.valueOf(permissionName)));
        }
    }


    @SuppressLint("CheckResult")
    private void requestVerifyPermissions() {
        boolean isCameraPermission = PermissionUtils.hasPermission(context, Manifest.permission.CAMERA);
        boolean isStoragePermission = PermissionUtils.hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean isWritePermission = PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // All three must already be granted to skip the request; one missing permission requests
        // all three again.
        if (isCameraPermission && isStoragePermission && isWritePermission) {
            startLivenessActivity();
        } else {
            rxPermissions
                    .requestEachCombined(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> this.handlePermissionResult(isCameraPermission, isStoragePermission, permission));
        }
    }


    /**
     * 每间身份验证按钮点击,启动人脸验证流程
     *
     * @param view
     */
    private void onVerifyButtonClick(View view) {
        requestVerifyPermissions();
    }

    /**
     * 启动身份验证
     */
    private void startLivenessActivity() {
        if (context != null) {
            // 106 is the request code both launch paths pass, so the receiving onActivityResult
            // must check for that value.
            Intent intent = new Intent(context, CustomFaceLivenessActivity.class);
            if (null == fragment) {
                ((FragmentActivity) context).startActivityForResult(intent, 106);
            } else {
                ((FragmentActivity) context).startActivityFromFragment(fragment, intent, 106);
            }
            // Returning here keeps the popup open after launching; with a null context the launch
            // is skipped and the popup is dismissed straight away.
            if (!outSideDismissEnabled) {
                return;
            }
        }
        dismiss();
    }

    /**
     * 每次忽略认证按钮点击 标记
     */
    private void markVerifyIgnored() {
        // The key joins device id and account id with "_", so the flag is kept per device and
        // account pair.
        String deviceId = com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId();
        String accountId = MyApplication.getAccountId();
        String key = deviceId + "_" + accountId;
        PreferenceHelper.getInstance().putBoolean(key, false);
        dismiss();
    }

    private void onIgnoreButtonClick(View view) {
        markVerifyIgnored();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 是否允许点击sub popup外部空白区域 dismiss
     *
     * @param enabled
     */
    public void setDismissOutsideEnabled(boolean enabled) {
        // Keeps the field that startLivenessActivity reads in step with the base class's
        // outside-dismiss setting.
        this.outSideDismissEnabled = enabled;
        setOutSideDismiss(enabled);
    }

    @Override
    public void dismiss(boolean isActivity) {
        super.dismiss(isActivity);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_real_verify_layout);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return getShowAnimation();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return getDismissAnimation();
    }

    /**
     * 根据性别刷新用户界面
     *
     * @param accountSex
     */
    public void refreshViewState(String accountSex, boolean isVerify) {
        //性别默认值用登录账号信息
        if (TextUtils.isEmpty(accountSex)) {
            // An empty argument falls back to the sex saved at login.
            accountSex = PreferenceHelper.getInstance().getString("key_login_account_sex");
        }
        String[] sexArray = context.getResources().getStringArray(R.array.SexEnum);
        context.getResources().getStringArray(R.array.VideoSwitchEnum);
        context.getResources().getStringArray(R.array.VideoSwitchEnum);
        // The account counts as female only when the value equals the second entry of the SexEnum
        // array, so that array needs at least two entries.
        boolean isFemale = TextUtils.equals(sexArray[1], accountSex);

        // In the verify state the failed text is hidden; otherwise every view, including the
        // failed text, is shown and the button asks to verify again.
        if (isVerify) {
            tvFemaleTitle.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);

            tvVerifyFailedDir.setVisibility(View.GONE);
            btnVerifyFemale.setText(R.string.verify_immediately);
            if (isFemale) {
                tvDesc.setText(R.string.real_verify_female_desc);
                ivFemale001.setVisibility(View.VISIBLE);
                ivFemale002.setVisibility(View.VISIBLE);
                ivFemale003.setVisibility(View.VISIBLE);
                tvFemale001Dir.setVisibility(View.VISIBLE);
                tvFemale002Dir.setVisibility(View.VISIBLE);
                tvFemale003Dir.setVisibility(View.VISIBLE);
            } else {
                tvDesc.setText(R.string.real_verify_male_desc);


                // INVISIBLE instead of GONE keeps the sample images' space, so the layout keeps
                // its height for male accounts.
                ivFemale001.setVisibility(View.INVISIBLE);
                ivFemale002.setVisibility(View.INVISIBLE);
                ivFemale003.setVisibility(View.INVISIBLE);
                tvFemale001Dir.setVisibility(View.INVISIBLE);
                tvFemale002Dir.setVisibility(View.INVISIBLE);
                tvFemale003Dir.setVisibility(View.INVISIBLE);
            }
        } else {
            tvFemaleTitle.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
            tvVerifyFailedDir.setVisibility(View.VISIBLE);

            ivFemale001.setVisibility(View.VISIBLE);
            ivFemale002.setVisibility(View.VISIBLE);
            ivFemale003.setVisibility(View.VISIBLE);
            tvFemale001Dir.setVisibility(View.VISIBLE);
            tvFemale002Dir.setVisibility(View.VISIBLE);
            tvFemale003Dir.setVisibility(View.VISIBLE);
            btnVerifyFemale.setText(R.string.repeat_verify);
        }
        // Female accounts get no ignore button; male accounts get one whose text is verify_then,
        // an opening bracket, a 16dp square image, male_privilege and a closing bracket, drawn in
        // the black33 color.
        if (isFemale) {
            btnVerifyIgnore.setVisibility(View.GONE);
            btnVerifyIgnore.setText(R.string.verify_then);
        } else {
            btnVerifyIgnore.setVisibility(View.VISIBLE);
            SpanBuilder spanBuilder = new SpanBuilder();
            Drawable vipMaleDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_real_verify_male_ignore);
            int textColor = ContextCompat.getColor(context, R.color.black33);
            int imgWidth = DensityUtils2.dp2px(context, 16.0);
            spanBuilder.append(context.getString(R.string.verify_then) + "(", textColor)
                    .appendImage(vipMaleDrawable, imgWidth, imgWidth).append(context.getString(R.string.male_privilege) + ")", textColor);
            btnVerifyIgnore.setText(spanBuilder.build());
        }
    }

    public Fragment getFragment() {
        return fragment;
    }
}
