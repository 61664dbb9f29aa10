/*
 * Runs a one-to-one chat screen. It builds the chat fragment from the launch extras and fills the
 * header with the buddy's name, a badge and a status line. A report popup in the header sends a
 * block request to the server. Gift notices that arrive as NIM custom notifications are queued and
 * slid across the screen one at a time, and the end of each animation pulls the next from the
 * queue. Picked gallery media is uploaded; when showUploadProgress then gets an .mp4 URL, a
 * capture made from the local video is uploaded too, before the combined URL is submitted.
 * Observers registered in initView and the event bus registration made in initData are released in
 * onDestroy, which also stops the gift animation.
 */
package com.torletor.hiyo.nimkit.activity;

import app.util.PictureUtils;
import media.MediaTypeUtils;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import event.LoatheListener;
import event.EventBusUtil;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.netease.nim.uikit.uinfo.UserInfoObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.GiftNotifyBodyBean;
import com.torletor.hiyo.model.MsgUserTopBean;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.model.VipRetainBean;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.widget.popup.ReportDropPop;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import app.system.StatusBarAwareResizer;
import app.system.StatusBarHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.presenter2.VideoVerifyContracts;

import app.presenter3.ImageUploader;

import app.api.ApiClient;

import util.DensityUtils2;
import loading.LoadingHelper;
import util.SpanBuilder;

import capture.CaptureHelper;
import capture.CaptureResult;
import capture.FilePathResolver;

import util.Logger;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * Implements LoatheListener so that blocking this chat's account closes the screen, and
 * VideoVerifyView so that upload callbacks such as showUploadProgress reach it.
 */
public class NimP2PMessageActivity extends BaseNimMessageActivity implements LoatheListener, VideoVerifyContracts.VideoVerifyView {

    /**
     * Used both to ask for REQUIRED_PERMISSIONS and to match the answer; the callback parameters
     * of the same name shadow it, which is why the code writes this.requestCode there.
     */
    private final int requestCode = 888;
    private String buddyName;
    private NimMessageFragment chatFragment;
    /**
     * Asked for again from the permission dialog; denying any one of them brings the dialog back.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderTitle;
    @BindView(R.id.tv_headerview_center_sub_text)
    public TextView tvSubText;
    private ReportDropPop reportPop;
    @BindView(R.id.fl_headerview_right_logo_container)
    public View flHeaderRightContainer;
    @BindView(R.id.message_fragment_container)
    public LinearLayout llFgProxy;
    @BindView(R.id.position_view)
    public View positionView;

    @BindView(R.id.tv_act_nim_p2p_gift_notice_body)
    public TextView tvGNBody;
    @BindView(R.id.fl_act_nim_p2p_gift_notice_container)
    public LinearLayout llGiftNoticeContainer;

    @BindView(R.id.civ_act_nim_p2p_gift_notice_avatar)
    public CircleImageView civGNImg;
    private SharedViewModel sharedViewModel;
    private String videoPath;
    private Drawable iconDrawable;
    private String currentImageUrl;//发布信息的图片/视频
    private ImageUploader imageUploader;
    private FilePathResolver pathResolver;
    /**
     * Kept as a field because the success callback of the capture upload reads its URI again to
     * delete the captured file.
     */
    private CaptureResult captureResult;
    private CaptureHelper captureHelper;
    /**
     * Real display width in pixels, from initListener. It is both the parked position of the gift
     * notice and the start and end distance of its slide.
     */
    private int screenWidth;
    /**
     * Created on the first gift notice and used as a FIFO queue; showCommandMessage caps it at 50
     * entries, and onDestroy clears it and sets it to null.
     */
    private LinkedList<GiftNotifyBodyBean> giftNotices;
    /**
     * The gift animation now running: set in onAnimationStart, cleared on cancel or end. While it
     * runs, showNextGiftNotice starts nothing new.
     */
    private Animator noticeAnimator;
    private Animator pendingAnimator;

    /**
     * Puts the chat account, the customization, the weChatStatus and the gift_pop_immediately flag
     * into extras; createMessageFragment later forwards these extras to the fragment.
     */
    public static void start(Context context, String accountId, String weChatStatus, SessionCustomization customization, boolean popImmediately) {
        Intent intent = new Intent();
        intent.putExtra("account", accountId);
        intent.putExtra("customization", customization);
        intent.putExtra("weChatStatus", weChatStatus);
        intent.putExtra("gift_pop_immediately", popImmediately);
        intent.setClass(context, NimP2PMessageActivity.class);
        // With SINGLE_TOP, starting the chat while it is already on top reuses that instance and
        // does not stack a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    public void showVerifyInfo(UserVideoVerifyBean userVideoVerifyBean) {

    }

    @Override
    public void showVerifyStatus(int status, String prePhoto) {

    }

    @Override
    public void onUploadError(Throwable e) {

    }

    @Override
    public void onVideoVerifyError(Throwable e) {

    }

    /**
     * Adds a "type" part and then an "imageFile" part. A path with the "woshishipin" suffix is
     * sent as type 8 after the suffix is removed; any other path is sent as type 3. An empty or
     * null path uploads nothing.
     */
    private void uploadMedia(String videoUrl) {
        boolean hasFile = true;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(videoUrl)) {
            File file;
            // a path ending with "woshishipin" marks a video
            if (videoUrl.endsWith("woshishipin")) {
                // Cuts at the first marker, so "/sdcard/a.mp4woshishipin" becomes "/sdcard/a.mp4".
                String filePath = videoUrl.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                file = new File(filePath);
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), imageBody);
                Log.e("TAG", "videoUrl==" + videoUrl + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "3");
                file = new File(videoUrl);
                RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), imageBody);
            }

        } else {
            hasFile = false;
        }

        // When there is no file, neither the upload nor the loading indicator happens.
        if (hasFile) {
            List<MultipartBody.Part> list = builder.build().parts();
            // Index 0 is the "type" part, which is always added first. When hasFile is true there
            // are at least two parts.
            Logger.d("upload===" + list.get(0).toString() + "size===" + list.size());
            imageUploader.upload(list);
            // The indicator is shown here but not dismissed here.
            LoadingHelper.show(this);
        }
    }

    public static void refreshOnlineState(NimP2PMessageActivity client) {
        client.displayOnlineState();
    }

    /**
     * Reacts only when the changed set holds this chat's account.
     */
    private OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新界面
            if (accounts.contains(account)) {
                refreshOnlineState(NimP2PMessageActivity.this);
            }
        }
    };

    /**
     * Returns at once when the UI kit has online state turned off.
     */
    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);
    }

    /**
     * True only when every listed permission is granted; an empty array gives true.
     */
    private boolean hasPermissionsGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nim_p2p_message;
    }

    private ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
        }

        @Override
        public void onAddUserToBlackList(List<String> accounts) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> accounts) {
        }
    };

    private UserInfoObserver userInfoObserver = new UserInfoObserver() {
        @Override
        public void onUserInfoChanged(List<String> accounts) {
            if (accounts.contains(account)) {
            }
        }
    };

    private void onCustomNotification(CustomNotification notification) {
        if (notification.getSessionType() != SessionTypeEnum.P2P) {
            return;
        }

        showCommandMessage(notification);
    }

    /**
     * Creates the capture, path and upload helpers that the upload methods use later.
     */
    @Override
    public void initListener() {
        captureHelper = new CaptureHelper();
        pathResolver = new FilePathResolver(this);
        imageUploader = new ImageUploader(this);

        Point realSize = new Point();
        // getRealSize includes the system bar areas, so the slide spans the full physical width.
        getWindowManager().getDefaultDisplay().getRealSize(realSize);
        screenWidth = realSize.x;
        // Parks the notice off-screen on the right; showNextGiftNotice starts a notice only from
        // exactly this position.
        llGiftNoticeContainer.setTranslationX(screenWidth);
        // When the "screenShotSwitch" preference is true, which is also its default, FLAG_SECURE
        // keeps screenshots and screen recordings from showing the window content.
        if (PreferenceHelper.getInstance().getBoolean("screenShotSwitch", true)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Needs sharedViewModel, which initView assigns; calling this before initView would
        // dereference null.
        sharedViewModel.setSelectedState(true);
    }

    @Override
    public void initData() {
        // Paired with EventBusUtil.unregister in onDestroy.
        EventBusUtil.register(this);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void initView() {
        // Reads the inherited account field, so that field must be set before initView.
        requestBuddyInfo();
        setupHeader();
        // Subscribes with the observer fields; onDestroy passes false with the same instances to
        // unsubscribe.
        registerObservers(true);
        setupChatStatusBar();
        sharedViewModel = (SharedViewModel) getViewModel(SharedViewModel.class);
    }

    /**
     * Copies the launch extras, or starts an empty Bundle when there are none, and adds the P2P
     * session type before handing them to a new fragment in the container.
     */
    @Override
    public NimMessageFragment createMessageFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putSerializable("type", SessionTypeEnum.P2P);
        // Writes the flag back explicitly; when it is absent, getBoolean gives false.
        extras.putBoolean("gift_pop_immediately", extras.getBoolean("gift_pop_immediately"));
        String from = extras.getString("from");
        extras.putString("from", from);
        chatFragment = new NimMessageFragment();
        chatFragment.setArguments(extras);
        replaceFragment(R.id.message_fragment_container, chatFragment);
        return chatFragment;
    }

    @Override
    public void onUploadSuccess(List<String> list) {

    }

    /**
     * Does nothing until createMessageFragment has created the fragment.
     */
    public void refreshMessages() {
        if (chatFragment != null) {
            chatFragment.loadUserTop();
        }
    }

    /**
     * A URL without ".mp4" is submitted at once. For ".mp4", videoPath must be the last picked
     * path: with the video marker, a capture of that local file is uploaded as type 3, and the
     * video URL is submitted only after that upload succeeds. Without the marker, nothing is
     * submitted.
     */
    @Override
    public void showUploadProgress(String imageUrl) {
        currentImageUrl = imageUrl;
        Log.e("insert", "imageUrls" + imageUrl);
        if (imageUrl.contains(".mp4")) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // True only for a video pick, because only video paths carry the marker added in
            // onActivityResult.
            boolean isCallApi = videoPath.endsWith("woshishipin");
            if (!TextUtils.isEmpty(currentImageUrl)) {
                if (videoPath.endsWith("woshishipin")) {
                    String filePath = videoPath.split("woshishipin")[0];
                    // The authority is the app package plus ".fileprovider"; getUriForFile throws
                    // when the path is not covered by that provider's configured paths.
                    Uri videoUri = FileProvider.getUriForFile(this, com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".fileprovider", new File(filePath));
                    captureResult = captureHelper.createCapture(this, videoUri);
                    Uri uri = captureResult.getUri();
                    Log.e("TAG", "videoUrl==" + currentImageUrl + "准备上传图片videoUri" + videoUri.toString());
                    String resolvePath = pathResolver.resolvePath(uri);
                    builder.addFormDataPart("type", "3");
                    RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), new File(resolvePath));
                    builder.addFormDataPart("imageFile", resolvePath, imageBody);
                }
            } else {
                isCallApi = false;
            }
            // With isCallApi false, the builder stays empty and no request is built.
            if (isCallApi) {
                List<MultipartBody.Part> parts = builder.build().parts();
                LoadingHelper.show(this);
                ApiClient.getInstance().getStringUpload(parts).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<ResultResponse<String>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> result) {
                        if (result.code == 100) {
                            Log.e("TAG", "上传图片成功");
                            LoadingHelper.dismiss();
                            // Removes the MediaStore row whose DATA column equals the capture's
                            // resolved path, then deletes the file itself, so the temporary
                            // capture does not stay in the gallery.
                            File f = new File(pathResolver.resolvePath(captureResult.getUri()));
                            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{pathResolver.resolvePath(captureResult.getUri())});
                            f.delete();

                            // Adds the server's data as a "p" query parameter; for example "v.mp4"
                            // with data "f.jpg" is submitted as "v.mp4?p=f.jpg".
                            submitImageUrl(imageUrl + "?p=" + result.data);
                        } else {
                            LoadingHelper.dismiss();
                            ExceptionUtils.serviceException(result.code, result.msg);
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
            submitImageUrl(imageUrl);
        }
    }

    /**
     * Posts the URL as imgUrls with type 5, together with the stored login account and session ids
     * when they are present. Code 100 shows the "submitted successfully" toast and every other
     * code shows the "review submitted" toast; no loading indicator is involved.
     */
    private void submitImageUrl(String imageUrl) {
        HashMap hashMap = new HashMap();
        hashMap.put("imgUrls", imageUrl);
        hashMap.put("type", "5");
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // Keys with empty stored values are left out of the form instead of being sent empty.
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        RequestBody formBody = ApiClient.toFormBody(hashMap);
        ApiClient.getInstance().submitUserAuth(formBody).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<ResultResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultResponse result) {
                if (result.code == 100) {
                    Toast.makeText(NimP2PMessageActivity.this, getString(R.string.submitted_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(NimP2PMessageActivity.this, getString(R.string.review_submitted), Toast.LENGTH_SHORT).show();
                }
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

    /**
     * Like showBanner, this is ignored while there is no chat fragment.
     */
    public void showVipRetainBanner(VipRetainBean data) {
        if (chatFragment != null) {
            chatFragment.showMarketingImage(data.getMarketingImageUrl(), data.getMarketingGotoUrl());
        }
    }

    /**
     * The parameter requestCode shadows the field, so this compares against
     * PictureConfig.CHOOSE_REQUEST, not 888.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does nothing.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> selectList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                // Each selected item is uploaded on its own, and each one overwrites videoPath, so
                // after several picks showUploadProgress sees the last one.
                for (LocalMedia media : selectList) {
                    int mediaType = MediaTypeUtils.getMediaType(media.getMimeType());
                    String path;
                    if (mediaType == MediaTypeUtils.TYPE_VIDEO) {
                        if (PictureUtils.isAndroidQ()) {
                            // Android Q and later reads getAndroidQToPath, and earlier versions
                            // read getPath. Videos get the marker suffix that uploadMedia and
                            // showUploadProgress look for.
                            path = media.getAndroidQToPath() + "woshishipin";
                        } else {
                            Log.e("insert", "media==" + media + "  path==" + media.getPath());
                            path = media.getPath() + "woshishipin";
                        }
                    } else {
                        if (PictureUtils.isAndroidQ()) {
                            path = media.getAndroidQToPath();
                        } else {
                            path = media.getPath();
                        }
                    }
                    handleVideoSelected(path);
                }
            }
        }
    }

    private void handleVideoSelected(String path) {
        videoPath = path;
        uploadMedia(path);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the same observer instances registered in initView.
        registerObservers(false);
        EventBusUtil.unregister(this);
        if (pendingAnimator != null) {
            pendingAnimator.cancel();
            pendingAnimator = null;
        }

        if (giftNotices != null) {
            giftNotices.clear();
            giftNotices = null;
        }

        // Listeners are removed before cancel, so the cancel does not reach onAnimationEnd and
        // start another notice on a destroyed screen.
        if (noticeAnimator != null) {
            noticeAnimator.removeAllListeners();
            noticeAnimator.cancel();
            noticeAnimator = null;
        }
    }

    public void showBanner(String imgUrl, String gotoUrl) {
        if (chatFragment != null) {
            chatFragment.showMarketingImage(imgUrl, gotoUrl);
        }
    }

    /**
     * Gives the top positionView a height of 24dp, white on API 23 and above and color_7de4e7ec
     * below, then attaches StatusBarAwareResizer.
     */
    private void setupChatStatusBar() {
        StatusBarHelper.setLightStatusBar(this, true);
        // 沉浸式状态栏相关的 begin
        // positionView 是一个始终存在于 Activity 顶部的 view
        ViewGroup.LayoutParams positionViewLayoutParams = positionView.getLayoutParams();
        positionViewLayoutParams.height = DensityUtils2.dpToPx(this, 24.0);
        positionView.setLayoutParams(positionViewLayoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            positionView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorWhite));
        } else {
            positionView.setBackgroundColor(ContextCompat.getColor(this, R.color.color_7de4e7ec));
        }
        // 沉浸式状态栏相关的 end
        StatusBarAwareResizer.assistActivity(this);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == this.requestCode) {
            // If grantResults is empty, as when the request is interrupted, granted stays true and
            // no dialog appears.
            boolean granted = true;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (!granted) {
                showPermissionDialog();
            }
        }
    }

    /**
     * Confirming asks for the permissions again, or sends the user to settings; cancel only closes
     * the dialog.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_sd_and_audio);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            requestAudioPermissions();
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dismissPermissionDialog(dialog, which);
        });
        builder.create().show();
    }

    private void requestAudioPermissions() {
        // If Android says a rationale should be shown for any of the permissions, they are asked
        // again. Otherwise the user is sent to the settings dialog, because asking would be denied.
        boolean shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale(REQUIRED_PERMISSIONS);
        if (shouldShowRequestPermissionRationale) {
            ActivityCompat.requestPermissions(this, REQUIRED_PERMISSIONS, requestCode);
        } else {
            showPermissionSetDialog();
        }
    }

    private static void dismissPermissionDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Returns true at the first permission for which Android wants a rationale. It returns false
     * when none does, which also happens before any request was made or after the user chose not
     * to be asked again.
     */
    private boolean shouldShowRequestPermissionRationale(String[] permissions) {
        for (String permission : permissions) {
            boolean shouldShowRequestPermissionRational = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (shouldShowRequestPermissionRational) {
                return true;
            }
        }
        return false;
    }

    /**
     * Confirming opens this app's details page in system settings, using a "package:" URI built
     * from getPackageName.
     */
    private void showPermissionSetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.permission_sd_and_audio_desc);
        builder.setPositiveButton(R.string.sure, (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            String packageUri = "package:" + getPackageName();
            intent.setData(Uri.parse(packageUri));
            startActivity(intent);
            dialog.dismiss();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
            dismissPermissionSetDialog(dialog, which);
        });
        builder.create().show();
    }

    private static void dismissPermissionSetDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Closes the chat only when the blocked account is non-empty and equals this chat's account.
     */
    @Override
    public void onLoathe(String accountId) {
        if (!TextUtils.isEmpty(accountId) && TextUtils.equals(account, accountId)) {
            finish();
        }
    }

    /**
     * A null data is ignored and the header stays as it was.
     */
    public void updateTopHeader(MsgUserTopBean data) {
        if (data != null) {
            applyTopHeader(data);
        }
    }

    /**
     * Requires data.getOtherInfo() to be non-null. When the nickname is empty, neither the title
     * nor the sub text changes.
     */
    private void applyTopHeader(MsgUserTopBean data) {
        SpanBuilder spanBuilder = new SpanBuilder();
        if (!TextUtils.isEmpty(data.getOtherInfo().getNickName())) {
            buddyName = data.getOtherInfo().getNickName();
            int activeType = data.getOtherInfo().getActiveType();
            boolean displayVip = data.getOtherInfo().isCheckVip();
            // The nickname is drawn in #202020 at normal size; any badge follows after a space.
            spanBuilder.appendStyled(buddyName, Color.parseColor("#202020"), 1.0f);
            Drawable sexDrawable;
            int sexSize, sexMargin;
            // For FEMALE, a real-person status of "PASS" wins over VIP and gets the verify badge.
            // The else branch reverses the order, with VIP first. Each case shows at most one
            // badge.
            if (TextUtils.equals(data.getOtherInfo().getSex(), "FEMALE")) {
                if (!TextUtils.isEmpty(data.getOtherInfo().getRealPersonAuthStatus()) &&
                        data.getOtherInfo().getRealPersonAuthStatus().equals("PASS")) {
                    sexDrawable = ContextCompat.getDrawable(NimP2PMessageActivity.this, R.mipmap.icon_real_verify_small);
                    sexSize = getResources().getDimensionPixelSize(R.dimen.dp_size_18);
                    sexMargin = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    spanBuilder.append(" ");
                    spanBuilder.appendImage(sexDrawable, 2, sexSize, sexMargin);
                } else if (displayVip) {
                    sexDrawable = ContextCompat.getDrawable(NimP2PMessageActivity.this, R.mipmap.icon_vip);
                    sexSize = getResources().getDimensionPixelSize(R.dimen.dp_size_33);
                    sexMargin = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    spanBuilder.append(" ");
                    spanBuilder.appendImage(sexDrawable, 2, sexSize, sexMargin);
                }
            } else {
                if (displayVip) {
                    sexDrawable = ContextCompat.getDrawable(NimP2PMessageActivity.this, R.mipmap.icon_vip);
                    sexSize = getResources().getDimensionPixelSize(R.dimen.dp_size_33);
                    sexMargin = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    spanBuilder.append(" ");
                    spanBuilder.appendImage(sexDrawable, 2, sexSize, sexMargin);
                } else if (!TextUtils.isEmpty(data.getOtherInfo().getRealPersonAuthStatus()) &&
                        data.getOtherInfo().getRealPersonAuthStatus().equals("PASS")) {
                    sexDrawable = ContextCompat.getDrawable(NimP2PMessageActivity.this, R.mipmap.icon_real_verify_small);
                    // This verify badge uses dp_18 for its size, while the female branch uses
                    // dp_size_18.
                    sexSize = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    sexMargin = getResources().getDimensionPixelSize(R.dimen.dp_18);
                    spanBuilder.append(" ");
                    spanBuilder.appendImage(sexDrawable, 2, sexSize, sexMargin);
                }
            }

            setCenterText(spanBuilder.create());
            // The sub text is shown only when topHeaderText is non-empty and is hidden otherwise.
            if (!TextUtils.isEmpty(data.getOtherInfo().getTopHeaderText())) {
                SpanBuilder subTextBuilder = new SpanBuilder();
                // For activeType 3, a square icon_online image of dp_6 goes before the text.
                if (activeType == 3) {
                    Drawable activeDrawable = ContextCompat.getDrawable(NimP2PMessageActivity.this, R.mipmap.icon_online);
                    int activeWidth = getResources().getDimensionPixelSize(R.dimen.dp_6);
                    int activeHeight = activeWidth;
                    subTextBuilder.appendImage(activeDrawable, 1, activeWidth, activeHeight);
                    subTextBuilder.append(" ");
                    subTextBuilder.append(data.getOtherInfo().getTopHeaderText());

                } else {
                    if (!TextUtils.isEmpty(data.getOtherInfo().getTopHeaderText())) {
                        subTextBuilder.append(data.getOtherInfo().getTopHeaderText());
                    }
                }
                tvSubText.setText(subTextBuilder.create());
                tvSubText.setVisibility(View.VISIBLE);
            } else {
                tvSubText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Allows a multi-line centered title and wires back, report and the popup's block action.
     */
    private void setupHeader() {
        reportPop = new ReportDropPop(this);
        tvHeaderTitle.setSingleLine(false);
        tvHeaderTitle.setGravity(Gravity.CENTER_HORIZONTAL);
        setLeftIconRes(R.mipmap.icon_back_black_nim, v -> onBackClicked(v));
        setRightIconRes(R.mipmap.icon_report, v -> onReportClicked(v));
        // The popup hands back an account id, which is blocked directly.
        reportPop.setListener(v -> blockUser(v));
    }

    /**
     * An empty id sends nothing. Otherwise the loading indicator is shown, and BlockUserObserver
     * dismisses it.
     */
    private void blockUser(String accountId) {
        if (!TextUtils.isEmpty(accountId)) {
            LoadingHelper.show(this);
            HashMap<String, String> map = new HashMap();
            String loginAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            if (!StringUtils.isEmpty(loginAccountId)) {
                map.put("accountId", loginAccountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                map.put("sessionId", sessionId);
            }
            map.put("loatheAccountId", accountId);
            RequestBody formBody = ApiClient.toFormBody(map);
            ApiClient.getInstance().loatheUser(formBody).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BlockUserObserver(this, accountId));
        }
    }

    /**
     * Gives a fallback name from the UI kit until applyTopHeader overwrites it with the nickname.
     */
    private void requestBuddyInfo() {
        buddyName = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
    }

    /**
     * Ignored unless the screen is resumed, so notices arriving in the background are not queued.
     * An id of null or 2 with type GIVE_GIFT_NOTICE (any case) and both messageBody and imgUrl
     * present queues a notice. Any exception while parsing or reading the content is printed and
     * the notification is dropped.
     */
    public void showCommandMessage(CustomNotification message) {
        if (!isResumed()) {
            return;
        }

        String content = message.getContent();
        try {
            JSONObject json = JSON.parseObject(content);
            Integer cmd = json.getInteger("id");
            if (cmd == null || cmd == 2) {
                String type = json.getString("type");
                if ("GIVE_GIFT_NOTICE".equalsIgnoreCase(type)) {
                    String messageBody = json.getString("messageBody");
                    String imgUrl = json.getString("imgUrl");
                    if (messageBody != null && imgUrl != null) {
                        if (giftNotices == null) {
                            giftNotices = new LinkedList<>();
                        }

                        // Once 50 notices are waiting, further ones are dropped; for example, the
                        // 51st is discarded.
                        if (giftNotices.size() < 50) {
                            GiftNotifyBodyBean giftNotifyBodyBean = new GiftNotifyBodyBean();
                            giftNotifyBodyBean.setImgUrl(imgUrl);
                            giftNotifyBodyBean.setMessageBody(messageBody);
                            giftNotices.add(giftNotifyBodyBean);
                            showNextGiftNotice();
                        }

                    }
                }
            } else if (cmd == 1) {
                if (TextUtils.equals(account, message.getSessionId())) {
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the head of the queue only when the screen is alive, no animation is running and the
     * container sits parked at screenWidth. Each later notice is started by the previous one's end
     * callback.
     */
    private void showNextGiftNotice() {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (noticeAnimator != null && noticeAnimator.isRunning()) {
            return;
        }

        // During a slide, the translation is between screenWidth and -screenWidth, so this also
        // blocks overlap.
        if (llGiftNoticeContainer.getTranslationX() != screenWidth) {
            return;
        }

        if (giftNotices.isEmpty()) {
            return;
        }
        // Removed before display, so each notice is shown once.
        GiftNotifyBodyBean giftNotifyBodyBean = giftNotices.removeFirst();
        image.ImageLoader.with(this).load(giftNotifyBodyBean.getImgUrl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(civGNImg);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFEF00"));
        tvGNBody.setText(MyApplication.applyMarkupStyles(giftNotifyBodyBean.getMessageBody(), foregroundColorSpan));

        // Slides from the right edge to fully past the left edge at constant speed; with
        // screenWidth 1080 that is 2160 px in 3500 ms, about 617 px per second.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(llGiftNoticeContainer, View.TRANSLATION_X, screenWidth, -screenWidth);
        objectAnimator.setDuration(3500);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                noticeAnimator = animation;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                noticeAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                noticeAnimator = null;
                // Parks the container again first, because showNextGiftNotice starts nothing
                // unless the translation equals screenWidth.
                llGiftNoticeContainer.setTranslationX(screenWidth);
                advanceGiftNotice(NimP2PMessageActivity.this); // 下发一条
            }
        });
        objectAnimator.start();
    }

    /**
     * Reads the target from the launch intent's "account" extra and drops the popup below the
     * right header container.
     */
    private void onReportClicked(View view) {
        String targetId = getIntent().getStringExtra("account");
        reportPop.setTargetId(targetId);
        reportPop.showAsDropDown(flHeaderRightContainer);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * One method does both subscribing and unsubscribing, according to register. The online-state
     * check means it registers and unregisters only when that feature is on.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeCustomNotification(customNotificationObserver, register);
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
        if (NimUIKit.enableOnlineState()) {
            NimUIKit.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
        }
    }

    /**
     * Built when the activity is constructed, so it exists before initView registers it; only P2P
     * notifications go on to showCommandMessage.
     */
    public Observer<CustomNotification> customNotificationObserver = notification -> NimP2PMessageActivity.this.onCustomNotification(notification);

    /**
     * Pauses a running slide while the screen is stopped; onResume continues it from where it
     * stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (noticeAnimator != null && noticeAnimator.isRunning()) {
            noticeAnimator.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (noticeAnimator != null && noticeAnimator.isPaused()) {
            noticeAnimator.resume();
        }
    }

    /**
     * Called from the animation's end callback to start the next queued notice.
     */
    private static void advanceGiftNotice(NimP2PMessageActivity target) {
        target.showNextGiftNotice();
    }
}
