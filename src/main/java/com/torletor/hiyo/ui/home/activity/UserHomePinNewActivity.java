/*
 * Shows another user's profile page: it fetches the profile, fills the header, photo grid, topic
 * list, tags and detail rows, and handles like, gift, chat, report and contact-check actions.
 * Static launchers run first and may ask the server through getOtherViewDto whether the page may
 * open, routing on the reply code in handleServiceResult. Once open, initView reads the account id
 * from the extras and wires the views, and onResume calls loadUserInfo, which stores the reply in
 * userBean and calls bindUserInfo. Most click handlers check userBean or the lists derived from
 * it, so they do nothing useful until a load succeeds. Media flows pass from onActivityResult
 * through uploadMedia and ImageUploader to showUploadProgress and submitImageUrls, sharing
 * mediaPath and mediaInfo.
 */
package com.torletor.hiyo.ui.home.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.CycleInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CheckWechatBean;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.model.OtherViewDtoBean;
import com.torletor.hiyo.model.UseCheckWechatBean;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.model.VxProductPopInfoBean;
import com.torletor.hiyo.ui.medal.OtherUserMedalActivity;
import com.torletor.hiyo.ui.mine.adapter.OtherUserTopicAdapter;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.RealVerifyPopupWindow;
import com.torletor.hiyo.widget.CircleImageView;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.MyGridView;
import com.torletor.hiyo.widget.popup.CheckWeChatPop;
import com.torletor.hiyo.widget.popup.CheckWeChatZeroPop;
import com.torletor.hiyo.widget.popup.CopyWechatPopup;
import com.torletor.hiyo.widget.popup.RealVerifyPop;
import com.torletor.hiyo.widget.popup.ReportDropPop;

import app.adapter.AvatarAdapter;
import app.adapter.TagFlowAdapter;
import app.api.ApiClient;
import app.api.RequestParamFactory;
import app.chat.ChatIntentBuilder;
import app.presenter2.VideoVerifyContracts;
import event.EventBusUtil;
import event.LoatheListener;
import app.presenter3.ImageUploader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.util.PictureUtils;
import app.common.ZodiacUtils;

import observer.ResultObserver;

import collection.MapBuilder;
import media.MediaTypeUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import image.ImageLoader;


import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import loading.LoadingHelper;
import utils.NumberUtils;
import util.PermissionUtils;

import capture.CaptureHelper;
import capture.CaptureResult;
import capture.FilePathResolver;

import util.Logger;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * 他人用户主页
 */
public class UserHomePinNewActivity extends BaseCustomActivity implements VideoVerifyContracts.VideoVerifyView {

    /**
     * Extras key under which startWithBean stores a serialized UserInfoBean when one is given.
     */
    private static final String BEAN_KEY = "tag_user_home_bean";
    /**
     * Extras key for the viewed account id; readIntentExtras copies it into otherAccountId, which
     * every request and navigation on this screen is keyed on.
     */
    private static final String ACCOUNT_ID_KEY = "tag_user_home_other_accountId";
    /**
     * Extras key for the entry-point code; startWithAccountId passes 1, a 6 makes
     * handleServiceResult use startActivityForResult, and getPicSourceName maps 1 to 5 to source
     * names.
     */
    private static final String FROM_TYPE_KEY = "tag_user_home_from_type_key";


    @BindView(R.id.civ_act_home_avatar)
    public CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.iv_erify_sign)
    public ImageView ivErifySign;
    @BindView(R.id.iv_sex)
    public ImageView ivSex;
    @BindView(R.id.tv_user_content)
    public TextView tvUserContent;
    @BindView(R.id.tv_weight)
    public TextView tvWeight;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_height)
    public TextView tvHeight;
    @BindView(R.id.tv_profession)
    public TextView tvProfession;
    @BindView(R.id.tv_srman)
    public TextView tvSrman;
    @BindView(R.id.tv_education)
    public TextView tvEducation;
    @BindView(R.id.ll_person_label)
    public LinearLayout llPersonLabel;
    @BindView(R.id.tv_personal_signature)
    public TextView tvPersonalSignature;
    @BindView(R.id.flow_mine_mylable_seleted)
    public CustomTagFlowLayout flowMineMylableSeleted;
    @BindView(R.id.rl_other_dynamic)
    public RecyclerView rlOtherDynamic;
    @BindView(R.id.gv_user_photo)
    public MyGridView gvUserPhoto;
    /**
     * Anchor view for the report drop-down shown by onMoreClick.
     */
    @BindView(R.id.fl_headerview_right_logo_container)
    public View flHeaderRightContainer;

    /**
     * Root of the shared header; initHeader clears its background.
     */
    @BindView(R.id.view_header_comment_root)
    public View headerView;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView ivHeaderLeftIcon;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvHeaderTitle;
    /**
     * Cancelled in onDestroy when non-null, so an infinitely repeating animation does not keep
     * running after the screen closes.
     */
    private ValueAnimator animator;

    @BindView(R.id.iv_headerview_right_logo)
    public ImageView ivHeaderRightIcon;
    /**
     * Adapters are rebuilt by bindUserInfo on each successful load, not reused.
     */
    private TagFlowAdapter tagAdapter;
    private OtherUserTopicAdapter topicAdapter;
    private AvatarAdapter photoAdapter;
    /**
     * Created in initHeader and reused by onMoreClick, which retargets it on each tap.
     */
    private ReportDropPop reportPop;

    /**
     * Builds the header: clears its background, installs back and more icons with their click
     * handlers, hides the title, and links the report popup's callback to onLoatheReport.
     * reportPop has to exist before onMoreClick can run, which is why it is created here first.
     */
    private void initHeader() {
        reportPop = new ReportDropPop(this);
        headerView.setBackground(null);

        // The drawable is assigned to backIcon inline, so the field keeps the same instance passed
        // to the header.
        setLeftIconDrawable(backIcon = ContextCompat.getDrawable(this, R.mipmap.ic_back_left_black), v -> onBackClick(v));
        ZodiacUtils.expandTouchArea(ivHeaderLeftIcon, 40);
        tvHeaderTitle.setVisibility(View.GONE);

        setRightIconDrawable(moreIcon = ContextCompat.getDrawable(this, R.mipmap.pin_more), v -> onMoreClick(v));

        // The popup reports the chosen account id back; onLoatheReport turns it into a server
        // request.
        reportPop.setListener(accountId -> onLoatheReport(accountId));
    }

    /**
     * 启动
     *
     * @param bean    保存着其他用户信息的bean
     */
    public static void startWithBean(Context context, @Nullable UserInfoBean bean) {
        // Without a context there is nothing to launch from, so the call is silently dropped.
        if (context == null) {
            return;
        }
        Intent in = new Intent(context, UserHomePinNewActivity.class);
        // A null bean still launches the page, just with no extras; readIntentExtras then finds no
        // account id, and loadUserInfo returns before any request.
        if (bean != null) {
            Bundle extras = new Bundle();
            extras.putSerializable(BEAN_KEY, bean);
            in.putExtras(extras);
        }
        context.startActivity(in);
    }

    /**
     * 启动
     *
     * @param otherAccountId 其他用户的id
     */
    public static void startWithAccountId(Context context, String otherAccountId) {
        // Uses from-type 1, which getPicSourceName maps to "homeDetailPic".
        startWithAccountIdAndType(context, otherAccountId, 1);
    }

    /**
     * Launch flow: an empty id is ignored, the caller's own id opens the page without extras,
     * audit mode opens it directly, and otherwise the server is asked first through
     * getOtherViewDto with a loading indicator shown. The reply code then decides in
     * handleServiceResult whether to open the page or show a toast or purchase popup.
     */
    public static void startWithAccountIdAndType(final Context context, final String otherAccountId, final int type) {
        if (context == null || TextUtils.isEmpty(otherAccountId)) {
            return;
        }
        // Matching the logged-in account means the viewer is looking at themselves, so the page is
        // opened through startWithBean with no bean.
        if (TextUtils.equals(otherAccountId, MyApplication.getAccountId()) && !TextUtils.isEmpty(MyApplication.getAccountId())) {
            UserHomePinNewActivity.startWithBean(context, null);
            return;
        }
        // In audit mode the server check is skipped and the page opens at once with the id and
        // type in the extras.
        if (MyApplication.isOnlineAudit()) {
            Intent in = new Intent(context, UserHomePinNewActivity.class);
            Bundle extras = new Bundle();
            extras.putString(ACCOUNT_ID_KEY, otherAccountId);
            extras.putInt(FROM_TYPE_KEY, type);
            in.putExtras(extras);
            context.startActivity(in);
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(otherAccountId)) {
            return;
        }
        // The preflight endpoint takes the id under the plural key viewAccountIds.
        params.put("viewAccountIds", otherAccountId);
        // Shown against the caller's context; both onNext and onError dismiss it, and onComplete
        // does nothing.
        LoadingHelper.show(context);

        // Credentials come from preferences and are only added when non-empty, so a logged-out
        // caller sends just viewAccountIds; the same pattern repeats in every request builder
        // below.
        final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        // Network work runs on the IO scheduler and results are delivered on the main thread,
        // because handleServiceResult starts activities and builds popups.
        ApiClient.getInstance().getOtherViewDto(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<OtherViewDtoBean>>() {


                    @Override
                    public void onNext(ResultResponse<OtherViewDtoBean> result) {
                        LoadingHelper.dismiss();

                        // Code, message and data are passed unchanged; all branching happens in
                        // handleServiceResult.
                        handleServiceResult(context, otherAccountId, type, result.code, result.msg, result.data);

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        LoadingHelper.dismiss();

                        ExceptionUtils.handleException(e);
                    }
                });
    }

    /**
     * Routes a preflight reply by code: 100 (or audit mode) opens the page, 113, 213 and 216 show
     * messages, 216 also opens BuyVipPopupWindow, 103 shows a VIP popup built from the returned
     * type and from values, and anything else goes to ExceptionUtils.serviceException. The type 6
     * and code 103 branches cast context to Activity, so those callers must pass an Activity.
     */
    private static void handleServiceResult(final Context context, final String otherAccountId, final int type, int code, String msg, OtherViewDtoBean bean) {
        // The reply may arrive after the calling activity has closed; returning here keeps
        // activities and popups from being started from a finishing or destroyed window.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        if (code == 100 || MyApplication.isOnlineAudit()) {
            // Example: type 6 uses startActivityForResult with request code 6, so the caller
            // receives the RESULT_OK intent that LoatheResultObserver sets after a report.
            if (type == 6) {


                Intent intent = new Intent(context, UserHomePinNewActivity.class);
                Bundle extras = new Bundle();
                extras.putString(ACCOUNT_ID_KEY, otherAccountId);
                extras.putInt(FROM_TYPE_KEY, type);
                intent.putExtras(extras);
                ((Activity) context).startActivityForResult(intent, type);


            } else {
                // Every other type, such as the 1 from startWithAccountId, opens the page normally
                // with the same two extras.
                Intent intent = new Intent(context, UserHomePinNewActivity.class);
                Bundle extras = new Bundle();
                extras.putString(ACCOUNT_ID_KEY, otherAccountId);
                extras.putInt(FROM_TYPE_KEY, type);
                intent.putExtras(extras);
                context.startActivity(intent);
            }

        } else if (code == 113) {
            if (context instanceof Activity) {
                String coinUseType = context.getResources().getStringArray(R.array.CoinUseType)[3];
            } else {
                // For code 113, only a non-Activity context gets the server message shown as a
                // toast.
                toast.ToastUtils.show(msg);
            }
        } else if (code == 213
                || code == 216) {
            // Codes 213 and 216 show their message only when the context is an Activity.
            if (context instanceof Activity) {
                toast.ToastUtils.show(msg);
                if (code == 216) {
                    // Takes index 3 of CoinUseType and index 14 of VipForm as the popup's
                    // arguments for code 216.
                    String coinUseType = context.getResources().getStringArray(R.array.CoinUseType)[3];
                    String[] vipForm = context.getResources().getStringArray(R.array.VipForm);
                    new BuyVipPopupWindow((Activity) context, coinUseType, vipForm[14]);
                }
            }
        } else if (code == 103) {
            // An empty message is skipped so no blank toast appears.
            if (!TextUtils.isEmpty(msg)) {
                toast.ToastUtils.show(msg);
            }
            // With reply data the popup gets its type and from values; without data it gets two
            // empty strings.
            if (bean != null) {
                String vipType = bean.getType();
                String from = bean.getFrom();
                new BuyVipPopupWindow((Activity) context, vipType, from);
            } else {
                new BuyVipPopupWindow((Activity) context, "", "");
            }
        } else {
            ExceptionUtils.serviceException(code, msg);
        }
    }

    /**
     * Opens a chat with otherAccountId through ChatIntentBuilder.
     */
    private void openWechatDialog(String typeFlag, @IdRes int resId) {
        ChatIntentBuilder builder = new ChatIntentBuilder(this, otherAccountId);
        builder.open();
    }

    /**
     * 上传图片
     */
    private void uploadMedia(final String videoUrl) {
        boolean startUploadSuccessful = false;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(videoUrl)) {


            if (videoUrl.endsWith("woshishipin")) {
                // split keeps the text before the first occurrence of the marker, so this is the
                // file path only when the marker appears just at the end.
                String s = videoUrl.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                File file = new File(s);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The file goes in a part named imageFile, using the bare file name as the
                // filename.
                builder.addFormDataPart("imageFile", file.getName(), body);
                Log.e("TAG", "videoUrl==" + videoUrl + "准备上传视频file" + file.getName());
            } else {
                builder.addFormDataPart("type", "3");
                File file = new File(videoUrl);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), body);

            }

            startUploadSuccessful = true;

        }
        if (startUploadSuccessful) {
            // The type field is added first, so parts.get(0) in the log line below is always the
            // type part.
            List<MultipartBody.Part> parts = builder.build().parts();
            Logger.log("upload===" + parts.get(0).toString() + "size===" + parts.size());
            uploader.upload(parts);
            // The loading indicator is shown once the upload starts; this method does not dismiss
            // it.
            LoadingHelper.show(UserHomePinNewActivity.this);
        }
    }

    /**
     * 微信和 兑换
     */
    private void checkWechatExchange(String errMsg, OtherUserBean otherUserBean) {
        HashMap<String, String> params = new HashMap<>();
        final String accountId = PreferenceHelper.getInstance()
                .getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance()
                .getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        // toAccountId comes from the bean passed in, not from otherAccountId, although the chat in
        // the type 2 branch uses otherAccountId.
        params.put("toAccountId", otherUserBean.getAccountId());
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .getUseCheckWechat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<UseCheckWechatBean>>() {

                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> result) {
                        if (result.code == 100) {
                            if (!TextUtils.isEmpty(errMsg)) {
                                // Centers toasts from ToastUtils' default maker before the long
                                // toast is shown.
                                ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                                ToastUtils.showLong(errMsg);
                            }
                            // Data types other than 1 and 2 show neither popup nor chat, but the
                            // profile is still reloaded.
                            if (result.data.getType() == 1) {
                                CopyWechatPopup copyWechatPopup = new CopyWechatPopup(UserHomePinNewActivity.this, result.data);
                                copyWechatPopup.showPopupWindow();
                            } else if (result.data.getType() == 2) {
                                ChatIntentBuilder builder = new ChatIntentBuilder(UserHomePinNewActivity.this, otherAccountId);
                                builder.open();
                            }
                            // Reloading makes the page reflect the new state after an unlock or
                            // exchange.
                            loadUserInfo();
                        } else if (result.code == 223) {
                            // 非vip,比例为的比例已经用完
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (result.code == 222) {
                            // 非实名
                            RealVerifyPopupWindow popupWindow = new RealVerifyPopupWindow(context);
                            // Unlike the copy in CheckWechatObserver, this real-name popup can
                            // also be dismissed by tapping outside it.
                            popupWindow.refreshViewState(null, true);
                            popupWindow.setDismissOutsideEnabled(true);
                            popupWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg, true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }
                });
    }

    /**
     * 微信解锁
     */
    private void unlockWechat(boolean b, OtherUserBean otherUserBean, CheckWeChatPop checkWeChatPop) {
        HashMap<String, String> params = new HashMap<>();
        final String accountId = PreferenceHelper.getInstance()
                .getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance()
                .getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("toAccountId", otherUserBean.getAccountId());
        // With b false the key is left out completely rather than sent as 0.
        if (b) params.put("confirmFlag", "1");
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .getUseCheckWechat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<UseCheckWechatBean>>() {

                    @Override
                    public void onNext(ResultResponse<UseCheckWechatBean> result) {
                        if (result.code == 100) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showLong(R.string.successfully_unlock_consume_one_viewing_privilege);

                            if (result.data.getType() == 1) {
                                CopyWechatPopup copyWechatPopup = new CopyWechatPopup(UserHomePinNewActivity.this, result.data);
                                copyWechatPopup.showPopupWindow();
                            } else if (result.data.getType() == 2) {
                                ChatIntentBuilder builder = new ChatIntentBuilder(UserHomePinNewActivity.this, otherAccountId);
                                builder.open();
                            }

                            loadUserInfo();
                        } else if (result.code == 223) {
                            // 非vip,比例为的比例已经用完
                            new BuyVipPopupWindow((Activity) context, "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        } else if (result.code == 222) {
                            // 非实名
                            RealVerifyPopupWindow popupWindow = new RealVerifyPopupWindow(context);
                            popupWindow.refreshViewState(null, true);
                            popupWindow.setDismissOutsideEnabled(true);
                            popupWindow.showPopupWindow();
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg, true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }
                });
    }

    // 获取源的标题，来自哪个模块
    private String getPicSourceName(@IdRes int resId) {
        if (resId == R.id.iv_act_home_go_chat) {
            if (fromType == 1) {
                return "homeDetailPic";
            } else if (fromType == 2) {
                return "topicDetailPic";
            } else if (fromType == 3) {
                return "msgDetailPic";
            } else if (fromType == 4) {
                return "lookMePic";
            } else if (fromType == 5) {
                return "meLookPic";
            }

        }
        return null;
    }

    /**
     * Set to this in initView; adapters, showToast, popups and the photo-preview builder all use
     * it, so they need initView to have run first.
     */
    private Context context;
    /**
     * uploader, fileResolver and mediaPicker are all created at the start of initView.
     */
    private ImageUploader uploader;
    private FilePathResolver fileResolver;
    private CaptureHelper mediaPicker;
    /**
     * Set in showUploadProgress and read again by its upload observer, so it must not be replaced
     * while that upload is in flight.
     */
    private CaptureResult mediaInfo;
    /**
     * Last URL string received by showUploadProgress; its emptiness decides whether the video
     * branch there builds a request.
     */
    private String uploadedUrl;
    /**
     * Last local path handed to uploadMedia, marker included; showUploadProgress checks it for the
     * video marker.
     */
    private String mediaPath;

    /**
     * The path is stored before the upload starts so that showUploadProgress can later tell a
     * video from an image.
     */
    private void setMediaPathAndUpload(String mediaPath) {
        this.mediaPath = mediaPath;
        uploadMedia(mediaPath);
    }

    @BindView(R.id.iv_act_home_give_gift)
    public ImageView ivSendGift;
    @BindView(R.id.iv_act_home_like_heart)
    public ImageView ivLikeHeart;
    @BindView(R.id.tv_act_home_like_num)
    public TextView tvLikeNum;
    @BindView(R.id.ctl_act_user_home_chat_container)
    public ConstraintLayout ctButton;
    @BindView(R.id.fl_act_home_pin_bottom_chat_btn)
    public FrameLayout fmGoChatOnline;
    @BindView(R.id.tv_act_home_check_wechat_count)
    public TextView tvCheckWechatCount;
    @BindView(R.id.iv_act_home_go_chat)
    public ImageView ivGochat;
    @BindView(R.id.iv_vip)
    public ImageView ivVip;
    @BindView(R.id.iv_vip_head)
    public ImageView ivVipHead;
    @BindView(R.id.ll_act_home_other_container)
    public LinearLayout llContainer;

    /**
     * Copy of the nickname taken in bindUserInfo, sent as the "name" extra to
     * OtherUserMedalActivity.
     */
    private String nickName;
    private String otherAccountId;
    /**
     * Entry-point code from the extras, 0 when absent.
     */
    private int fromType;
    /**
     * Null until the first successful loadUserInfo; onChatButtonClick, doChatPrivateHer and
     * doDianZan check it before use.
     */
    private OtherUserBean userBean;
    private List<OtherUserBean.UserTopicDto> userTopics;
    private List<OtherUserBean.AvatarDto> avatars;
    private List<OtherUserBean.TagsBean> tags;
    /**
     * Rebuilt from avatars on each bind; only entries with a non-empty URL are kept, and the list
     * is passed to the photo preview.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    private int screenWidth;
    private int screenHeight;
    private int statusBarHeight;


    private int scrollOffset;
    private boolean autoRefresh = true;

    private Date createdDate = new Date();

    /**
     * True only when otherAccountId is non-empty and differs from the logged-in id. Example: both
     * "42" gives false, and a null otherAccountId gives false whatever the logged-in id is.
     */
    private boolean isOtherUser() {
        String accountId = MyApplication.getAccountId();
        return !TextUtils.isEmpty(otherAccountId) && !TextUtils.equals(accountId, otherAccountId);
    }

    /**
     * Parameters come in left, right, top, bottom order; strict comparisons mean a point lying on
     * an edge counts as outside.
     */
    private boolean isPointInRect(int left, int right,
                                  int top, int bottom, float x, float y) {
        return left < x && x < right && top < y && y < bottom;
    }

    /**
     * Tests against a rectangle that slides with an animation clock of period 2000 by moving x
     * left by half the width plus a term falling from 220 to 0 over each period. Example: left 0,
     * right 100, animationOffset 500 gives 50 + 0.75 * 220 = 215, so x is tested as x - 215;
     * offset 0 gives 270. The int cast truncates, and a negative animationOffset gives a negative
     * remainder, pushing the term above 220.
     */
    private boolean isPointInAnimatedRect(int left, int right, int top, int bottom,
                                          float x, float y, int animationOffset) {
        int offset = (int) ((right - left) * 0.5
                + (1 - (animationOffset % 2000) / 2000F) * 220);
        return isPointInRect(
                left,
                right,
                top,
                bottom,
                x - offset,
                y);
    }

    /**
     * Needs a loaded profile of someone else; otherwise the tap does nothing.
     */
    private void onChatButtonClick(View view) {
        if (isOtherUser() && userBean != null) {
            MyApplication.isOnlineAudit();
            openWechatDialog("wexinStatus", this.fmGoChatOnline.getId());
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The target is set on each tap so the popup always reports the account currently shown.
     */
    private void onMoreClick(View view) {
        reportPop.setTargetId(otherAccountId);
        reportPop.showAsDropDown(flHeaderRightContainer);
    }

    /**
     * Sends loatheUser with the chosen id under loatheAccountId plus credentials; an empty id
     * sends nothing. LoatheResultObserver dismisses the loading indicator and finishes the screen
     * on success.
     */
    private void onLoatheReport(String accountId) {
        if (!TextUtils.isEmpty(accountId)) {
            LoadingHelper.show(this);
            HashMap<String, String> params = new HashMap<>();
            final String accountIdStr = PreferenceHelper.getInstance().getString("key_login_accountId");
            final String sessionId = PreferenceHelper.getInstance()
                    .getString("key_login_sessionId");
            if (!StringUtils.isEmpty(accountIdStr)) {
                params.put("accountId", accountIdStr);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                params.put("sessionId", sessionId);
            }
            params.put("loatheAccountId", accountId);
            RequestBody body = ApiClient.toFormBody(params);
            ApiClient.getInstance()
                    .loatheUser(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoatheResultObserver(this, accountId));
        }
    }

    private void onSendGiftClick(View view) {
        ChatIntentBuilder builder = new ChatIntentBuilder(this, otherAccountId);
        // Opens a chat with the gift popup requested to show straight away.
        builder.withGiftPopImmediately(true).open();
    }

    /**
     * Reads userBean without a null check; this is only reached through the listener that
     * bindUserInfo attaches after confirming userBean is non-null.
     */
    private void onVerifySignClick(View view) {
        RealVerifyPop pop = new RealVerifyPop(
                this,
                userBean.getNickName(),
                userBean.getSex(),
                userBean.getAvatarGif());
        pop.showPopupWindow();
    }

    /**
     * The header drawables, assigned when initHeader installs them.
     */
    private Drawable backIcon;
    private Drawable moreIcon;

    //获取用户信息
    public void loadUserInfo() {
        LoadingHelper.show(UserHomePinNewActivity.this);
        llContainer.setVisibility(View.GONE);
        HashMap<String, String> params = new HashMap<>();
        final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (TextUtils.isEmpty(otherAccountId)) {
            LoadingHelper.dismiss();
            return;
        }
        params.put("viewAccountId", otherAccountId + "");
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().getOtherUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<OtherUserBean>>() {
                    // A plain Observer needs onSubscribe; the Disposable is not kept, so the
                    // request is never cancelled from here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<OtherUserBean> result) {

                        LoadingHelper.dismiss();
                        if (result.code == 100 && result.data != null) {
                            llContainer.setVisibility(View.VISIBLE);
                            userBean = result.data;
                            bindUserInfo();
                        } else {
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LoadingHelper.dismiss();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Part of the VideoVerifyView contract; the screen takes no action on this error.
     */
    @Override
    public void onVideoVerifyError(Throwable e) {

    }

    /**
     * Copies userBean into every section of the page; a null userBean leaves the views unchanged.
     * Each section uses the same rule: missing or empty values hide their row or fall back to a
     * placeholder, and present values are written and the row shown.
     */
    public void bindUserInfo() {
        if (userBean != null) {
            Glide.with(this)
                    .load(R.mipmap.icon_give_gift)
                    .into(ivSendGift);
            ivSendGift.setOnClickListener(v -> onSendGiftClick(v));
            // The contact count label is hidden on every bind.
            tvCheckWechatCount.setVisibility(View.GONE);

            //查客我的
            userTopics = userBean.getUserTopics();
            // An empty or null topic list leaves whatever adapter the list already had.
            if (userTopics != null && userTopics.size() > 0) {
                topicAdapter = new OtherUserTopicAdapter(context, userTopics);
                rlOtherDynamic.setAdapter(topicAdapter);
                //查客我的Item点击事件
                topicAdapter.setItemClickListener(new OtherUserTopicAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Checks the field again at click time, since a later bind can replace
                        // userTopics.
                        if (userTopics != null && userTopics.size() > 0) {
                            Intent intent = new Intent(context, OtherUserMedalActivity.class);
                            intent.putExtra("viewAccountId", otherAccountId);
                            intent.putExtra("name", nickName);
                            intent.putExtra("sex", userBean.getSex());
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.he_hasnot_posted_any_dynamic));
                        }

                    }
                });
            }

            // 相册
            avatars = userBean.getAvatars();
            if (avatars != null && avatars.size() > 0) {
                photoAdapter = new AvatarAdapter(context, avatars);
                gvUserPhoto.setAdapter(photoAdapter);
                // Cleared first so repeated binds from onResume do not pile up duplicate URLs.
                photoUrls.clear();
                for (int i = 0; i < avatars.size(); i++) {
                    if (avatars.get(i) != null) {
                        // Null entries and empty URLs are left out of the preview list.
                        if (avatars.get(i).getImageUrl() != null && !"".equals(avatars.get(i).getImageUrl())) {
                            photoUrls.add(avatars.get(i).getImageUrl());
                        }
                    }

                }
            }

            // 显示原型的小头像
            String circleUrl = userBean.getAvatarGif();
            // With no avatar URL a bundled placeholder image is shown.
            if (circleUrl != null && !"".equals(circleUrl)) {
                ImageLoader.with(this).load(userBean.getAvatarGif()).into(civAvatar);
            } else {
                civAvatar.setImageResource(R.mipmap.icon_madel_head);
            }

            nickName = userBean.getNickName() + "";
            tvName.setText(userBean.getNickName() + "");
            String[] verifyStatusStrings = getResources().getStringArray(R.array.VideoVerifyStatus);
            // The real-person badge shows only when the status equals entry 2 of the
            // VideoVerifyStatus array.
            if (TextUtils.equals(userBean.getRealPersonStatus(), verifyStatusStrings[2])) {
                ivErifySign.setVisibility(View.VISIBLE);
                ivErifySign.setImageResource(R.mipmap.icon_real_verify_small);

            } else {
                ivErifySign.setVisibility(View.GONE);
            }
            // The badge listener is attached even when the badge is hidden.
            ivErifySign.setOnClickListener(v -> onVerifySignClick(v));
            //获取vip身份
            int vipStatusNew = userBean.getVipStatusNew();
            String vipLevel = userBean.getVipLevel();
            //判断性别为男
            if ("MALE".equals(userBean.getSex())) {
                ivSex.setImageResource(R.mipmap.man);
                tvUserContent.setText(getString(R.string.str_height));
                // This branch shows height alone, under the str_height label.
                if (!TextUtils.isEmpty(userBean.getHeight())) {
                    tvWeight.setText(userBean.getHeight());
                } else {
                    tvWeight.setText("");
                }

                //判断用户是否是会员
                if (vipStatusNew == 1) {
                    ivVipHead.setVisibility(View.VISIBLE);
                    ivVip.setVisibility(View.GONE);
                    //显示级别
                    if ("lv1".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v1);
                    } else if ("lv2".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v2);
                    } else if ("lv3".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v3);
                    } else if ("lv4".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v4);
                    } else if ("lv5".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v5);
                    } else if ("lv6".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v6);
                    }
                } else {
                    ivVip.setVisibility(View.GONE);
                    // INVISIBLE rather than GONE keeps the head badge's space in the layout.
                    ivVipHead.setVisibility(View.INVISIBLE);
                }
                //性别为女
            } else {
                ivSex.setImageResource(R.mipmap.woman);
                tvUserContent.setText(R.string.height_and_weight);
                // Example: height "165" with weight 50 gives "165/50lb", height "165" with weight
                // 0 gives "165", empty height with weight 50 gives "50lb", and empty height with
                // weight 0 gives an empty string.
                if (!TextUtils.isEmpty(userBean.getHeight()) && userBean.getWeight() != 0) {
                    tvWeight.setText(userBean.getHeight() + "/" + userBean.getWeight() + "lb");
                } else if (!TextUtils.isEmpty(userBean.getHeight())) {
                    tvWeight.setText(userBean.getHeight());
                } else if (userBean.getWeight() == 0) {
                    tvWeight.setText("");
                } else {
                    tvWeight.setText(userBean.getWeight() + "lb");
                }
                //判断用户是否是会员
                if (vipStatusNew == 1) {
                    ivVipHead.setVisibility(View.VISIBLE);
                } else {
                    ivVipHead.setVisibility(View.INVISIBLE);
                }
                ivVip.setVisibility(View.GONE);
            }
            //是否喜欢
            if (!userBean.isCheckLike()) {
                ivLikeHeart.setImageResource(R.mipmap.icon_heart_unselete_other);
                ivLikeHeart.setTag(R.mipmap.icon_heart_unselete_other);
            } else {
                ivLikeHeart.setImageResource(R.mipmap.icon_heart_other);
                ivLikeHeart.setTag(R.mipmap.icon_heart_other);
            }

            tvOdd.setText(userBean.getAge() + "");
            //城市
            if (TextUtils.isEmpty(userBean.getHomeCityName())) {
                // An empty home city shows the have_no string instead of a blank.
                tvCity.setText(R.string.have_no);

            } else {
                tvCity.setText(userBean.getHomeCityName() + "");
            }
            //个人签名
            tvPersonalSignature.setText(userBean.getPersonalSignature());
            //标签
            tags = userBean.getTags();
            // The label section is shown only when at least one tag exists.
            if (tags != null && tags.size() > 0) {
                llPersonLabel.setVisibility(View.VISIBLE);
                tagAdapter = new TagFlowAdapter(context, tags);
                flowMineMylableSeleted.setAdapter(tagAdapter);
            } else {
                llPersonLabel.setVisibility(View.GONE);
            }
            //距离
            if (userBean.getDistance() != null && !"".equals(userBean.getDistance())) {

                if (TextUtils.isEmpty(userBean.getCityName())) {
                    tvAddress.setText(
                            new StringBuilder()
                                    .append(userBean.getDistance())
                                    .append("km")
                                    .toString()
                    );
                } else {
                    tvAddress.setText(
                            new StringBuilder()
                                    .append(userBean.getCityName())
                                    .append(" ⋅ ")
                                    .append(userBean.getDistance())
                                    .append("km")
                                    .toString()
                    );
                }
            } else if (TextUtils.isEmpty(userBean.getCityName())) {
                tvAddress.setVisibility(View.GONE);
            } else {
                tvAddress.setText(userBean.getCityName());
            }

            // The separate height row is shown only when a height is present.
            if (!TextUtils.isEmpty(userBean.getHeight())) {
                tvHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(userBean.getHeight());
            } else {
                tvHeight.setVisibility(View.GONE);
            }
            //行业
            String profession = userBean.getProfession();
            if (profession != null && !"".equals(profession)) {
                tvProfession.setText(profession);
                tvProfession.setVisibility(View.VISIBLE);
            } else {
                tvProfession.setVisibility(View.GONE);
            }
            //收入
            String incomeName = userBean.getIncomeName();
            if (incomeName != null && !"".equals(incomeName)) {
                tvSrman.setText(incomeName);
                tvSrman.setVisibility(View.VISIBLE);
            } else {
                tvSrman.setVisibility(View.GONE);
            }
            //学历
            String education = userBean.getEducation();
            if (education != null && !"".equals(education)) {
                tvEducation.setText(education);
                tvEducation.setVisibility(View.VISIBLE);
            } else {
                tvEducation.setVisibility(View.GONE);
            }
            //设置喜欢个数
            tvLikeNum.setText(userBean.getLikeNum() + "");
        }


    }

    /**
     * Builds an animator that bobs the contact count label vertically, but does not start it.
     * CycleInterpolator(1) maps each 2000 ms run onto one sine cycle, so the 0 to 50 range becomes
     * translationY values of 0, +50, 0, -50, 0, repeated forever. Whoever starts it must also
     * cancel it.
     */
    public ValueAnimator createBlinkAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 50);
        animator.setInterpolator(new CycleInterpolator(1));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (float) animation.getAnimatedValue();
                tvCheckWechatCount.setTranslationY(x);
            }
        });
        return animator;
    }

    /**
     * Shows a centered short toast through the context field, so it only works after initView has
     * set context.
     */
    public void showToast(String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * VideoVerifyView callbacks this screen does not use; they are left empty.
     */
    @Override
    public void showVerifyStatus(int verifyStatus, String statusStr) {

    }

    @Override
    public void showVerifyInfo(UserVideoVerifyBean userVerifyInfo) {

    }


    @Override
    public void onUploadSuccess(List<String> photos) {

    }

    /**
     * Layout id the base activity inflates for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_userhome_pinnew;
    }

    @Override
    public void initListener() {

    }

    /**
     * Same checks and action as onChatButtonClick, bound through ButterKnife to the same bottom
     * chat view.
     */
    @OnClick(R.id.fl_act_home_pin_bottom_chat_btn)
    public void doChatPrivateHer(View view) {
        if (isOtherUser() && userBean != null) {
            MyApplication.isOnlineAudit();
            // 查看微信
            openWechatDialog("wexinStatus", view.getId());
        }
    }

    /**
     * Sends likeUser only for someone else's loaded profile whose heart tag is not yet the liked
     * drawable; the reverse direction (unlike) is never requested. On code 100 it raises the count
     * by one and switches the heart and its tag to liked; the reply is ignored if the screen is
     * closing. Without a loaded profile, or on one's own profile, the cannot_like_yourself toast
     * is shown.
     */
    @OnClick(R.id.iv_act_home_like_heart)
    public void doDianZan(View view) {
        //浏览用户喜欢的人
        if (userBean != null && isOtherUser()) {
            // The tag is always set by bindUserInfo, and userBean is non-null only after a bind,
            // so this cast never meets a missing tag.
            if ((Integer) ivLikeHeart.getTag() != R.mipmap.icon_heart_other) {
                HashMap<String, String> params = new HashMap<>();
                params.put("likedAccountId", userBean.getAccountId());
                final String accountId = PreferenceHelper.getInstance()
                        .getString("key_login_accountId");
                final String sessionId = PreferenceHelper.getInstance()
                        .getString("key_login_sessionId");
                if (!StringUtils.isEmpty(accountId)) {
                    params.put("accountId", accountId);
                }
                if (!StringUtils.isEmpty(sessionId)) {
                    params.put("sessionId", sessionId);
                }
                RequestBody body = ApiClient.toFormBody(params);
                ApiClient.getInstance()
                        .likeUser(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResultObserver<ResultResponse>() {
                            @Override
                            public void onNext(ResultResponse resultResponse) {
                                if (isDestroyed() || isFinishing()) {
                                    return;
                                }
                                if (resultResponse.code == 100) {
                                    // Example: label "12" becomes "13". The count is taken from
                                    // the label text rather than from userBean.
                                    int num = NumberUtils.toInt(tvLikeNum.getText().toString());
                                    tvLikeNum.setText(String.valueOf(num + 1));
                                    tvLikeNum.setVisibility(View.VISIBLE);
                                    ivLikeHeart.setImageResource(R.mipmap.icon_heart_other);
                                    ivLikeHeart.setTag(R.mipmap.icon_heart_other);
                                } else {
                                    ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ExceptionUtils.handleException(e);
                            }
                        });
            }

        } else {
            ToastUtils.showShort(R.string.cannot_like_yourself);
        }
    }

    /**
     * userTopics is only non-null after bindUserInfo has run with userBean set, so reading
     * userBean here is covered by the topics check.
     */
    @OnClick(R.id.tv_userhome_other_photo_edit)
    public void doGoOtherMedal(View view) {
        if (userTopics != null && userTopics.size() > 0) {
            Intent intent = new Intent(context, OtherUserMedalActivity.class);
            intent.putExtra("viewAccountId", otherAccountId);
            intent.putExtra("name", nickName);
            intent.putExtra("sex", userBean.getSex());
            startActivity(intent);
        } else {
            showToast(getString(R.string.he_hasnot_posted_any_dynamic));
        }

    }

    /**
     * Receives the uploaded URL string. If it contains ".mp4" and mediaPath carries the video
     * marker, the video is wrapped in a FileProvider URI, passed to CaptureHelper.capture, and the
     * file behind the resulting URI is uploaded as type "3" through getStringUpload. On code 100
     * that file and its MediaStore row are deleted, and imageUrls + "?p=" + the returned data are
     * submitted. Example: "v.mp4" and data "f.jpg" submit "v.mp4?p=f.jpg". Other URLs are
     * submitted directly.
     */
    @Override
    public void showUploadProgress(String imageUrls) {
        uploadedUrl = imageUrls;
        Log.e("insert", "imageUrls" + imageUrls);
        if (imageUrls.contains(".mp4")) {
            boolean startUploadSuccessful = false;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!TextUtils.isEmpty(uploadedUrl)) {

                // A ".mp4" URL while mediaPath has no marker builds nothing, so neither request is
                // sent.
                if (mediaPath.endsWith("woshishipin")) {
                    String s = mediaPath.split("woshishipin")[0];
                    // getUriForFile needs a FileProvider registered under the package name plus
                    // ".fileprovider"; with no such provider it throws.
                    Uri videoUri = FileProvider.getUriForFile(this, com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".fileprovider", new File(s));
                    mediaInfo = mediaPicker.capture(this, videoUri);
                    Uri realPath = mediaInfo.getUri();
                    Log.e("TAG", "videoUrl==" + uploadedUrl + "准备上传图片videoUri" + videoUri.toString());

                    String realFilePath = fileResolver.getPath(realPath);
                    builder.addFormDataPart("type", "3");
                    File file = new File(realFilePath);
                    RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Unlike uploadMedia, the filename here is the full resolved path, not just
                    // the file name.
                    builder.addFormDataPart("imageFile", realFilePath, imgBody);
                    startUploadSuccessful = true;
                }


            }
            if (startUploadSuccessful) {
                List<MultipartBody.Part> parts = builder.build().parts();
                LoadingHelper.show(UserHomePinNewActivity.this);

                //上传图片
                ApiClient.getInstance().getStringUpload(parts)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResultResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResultResponse<String> stringResultResponse) {

                                if (stringResultResponse.code == 100) {
                                    Log.e("TAG", "上传图片成功");
                                    LoadingHelper.dismiss();
                                    File localPic = new File(fileResolver.getPath(mediaInfo.getUri()));
                                    // Removes the MediaStore row whose _data column equals the
                                    // captured path, then deletes the file itself.
                                    UserHomePinNewActivity.this.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{fileResolver.getPath(mediaInfo.getUri())});
                                    localPic.delete();
                                    submitImageUrls(imageUrls + "?p=" + stringResultResponse.data);
                                } else {
                                    LoadingHelper.dismiss();
                                    ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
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
            submitImageUrls(imageUrls);
        }

    }

    @Override
    public void onUploadError(Throwable t) {

    }

    /**
     * 提交图片给后台
     */
    private void submitImageUrls(String imageUrls) {
        HashMap<String, String> stringStringHashMap = MapBuilder.of("imgUrls", imageUrls, "type", "5");


        final String accountId = PreferenceHelper.getInstance()
                .getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance()
                .getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            stringStringHashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            stringStringHashMap.put("sessionId", sessionId);
        }

        ApiClient.getInstance()
                .submitUserAuth(ApiClient.toFormBody(stringStringHashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse result) {
                        if (result.code == 100) {
                            Toast.makeText(UserHomePinNewActivity.this, getString(R.string.submitted_successfully), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(UserHomePinNewActivity.this, getString(R.string.review_submitted), Toast.LENGTH_SHORT).show();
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

    @BindView(R.id.tv_city)
    public TextView tvCity;

    @BindView(R.id.tv_odd)
    public TextView tvOdd;

    /**
     * In audit mode the gift and chat icons are hidden and the bottom chat frame shown, and the
     * reverse otherwise. It also makes grid taps open BGAPhotoPreviewActivity on photoUrls at the
     * tapped position.
     */
    public void init() {
        //隐藏右侧功能
        if (MyApplication.isOnlineAudit()) {
            ivSendGift.setVisibility(View.GONE);
            ivGochat.setVisibility(View.GONE);
            fmGoChatOnline.setVisibility(View.VISIBLE);
        } else {
            fmGoChatOnline.setVisibility(View.GONE);
            ivSendGift.setVisibility(View.VISIBLE);
            ivGochat.setVisibility(View.VISIBLE);
        }
        gvUserPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1.创建BGAPhotoPreviewActivity
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);

                // 2.告诉BGAPhotoPreviewActivity开发者只需要预览图片
                photoPreviewIntentBuilder.setPhotos(photoUrls).setCurrentPosition(position);

                // 3.设置图片下载路径，防止没有读写权限而崩溃
                if (PermissionUtils.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    // A save directory is set only when storage write permission is granted;
                    // otherwise the preview opens without one.
                    File downloadDir = new File(Environment.getExternalStorageDirectory(), "LuyaDownload");
                    photoPreviewIntentBuilder.setSaveDir(downloadDir);
                }

                // 4.跳转到BGAPhotoPreviewActivity
                startActivity(photoPreviewIntentBuilder.build());
            }
        });
    }

    @Override
    public void initData() {
        // Sends taps on the bottom chat frame to onChatButtonClick.
        fmGoChatOnline.setOnClickListener(v -> onChatButtonClick(v));
    }

    @Override
    public void initView() {
        mediaPicker = new CaptureHelper();
        fileResolver = new FilePathResolver(this);
        uploader = new ImageUploader(this);

        //使用到变量赋值
        readIntentExtras();
        context = this;
        initHeader();
        initRecyclerView();

        init();
    }

    public void initRecyclerView() {
        // A horizontal list whose size does not change with its content.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rlOtherDynamic.setLayoutManager(layoutManager);
        rlOtherDynamic.setHasFixedSize(true);
        rlOtherDynamic.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Reads the id and type from the extras bundle, falling back to the intent's own extras when
     * there is none; either way a missing extra gives null and 0.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            otherAccountId = bundle.getString(ACCOUNT_ID_KEY);
            fromType = bundle.getInt(FROM_TYPE_KEY, 0);
        } else {
            otherAccountId = getIntent().getStringExtra(ACCOUNT_ID_KEY);
            fromType = getIntent().getIntExtra(FROM_TYPE_KEY, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                int mediaType = MediaTypeUtils.getMediaType(media.getMimeType());
                String saveKey;
                boolean original = PictureUtils.isAndroidQ();
                if (mediaType == MediaTypeUtils.TYPE_VIDEO) {
                    // 视频
                    String path;
                    if (original) {
                        path = media.getAndroidQToPath();
                    } else {
                        Log.e("insert", "media==" + media + "  path==" + media.getPath());
                        path = media.getPath();
                    }
                    saveKey = path + "woshishipin";
                    setMediaPathAndUpload(saveKey);
                } else {
                    // 图片
                    saveKey = original ? media.getAndroidQToPath() : media.getPath();
                    setMediaPathAndUpload(saveKey);
                }
            }
        }
    }
    /**
     * 检查微信
     */
    private void requestCheckWechat(OtherUserBean bean) {
        HashMap<String, String> params = new HashMap<>();
        final String accountId = PreferenceHelper.getInstance()
                .getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance()
                .getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("toAccountId", bean.getAccountId());
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance()
                .getCheckWechat(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckWechatObserver(this, bean));
    }
    /**
     * 显示零抽poop
     */
    private void showZeroWechatPop(OtherUserBean bean) {
        HashMap<String, String> params = RequestParamFactory.createParams(context);
        final String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        final String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }


        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(params);
        ApiClient.getInstance().getVxProductPopInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<VxProductPopInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<VxProductPopInfoBean> result) {
                        LoadingHelper.dismiss();
                        if (result.code == 100) {
                            CheckWeChatZeroPop popup = new CheckWeChatZeroPop(context);
                            popup.bindData(result.data, bean.getAccountId());
                            popup.showPopupWindow();
                        } else {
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
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (animator != null) {
            animator.cancel();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetches the profile on every resume, so the page refreshes after returning from chat,
        // purchase or other screens.
        loadUserInfo();
    }


    /**
     * Routes the getCheckWechat reply: 100 shows a CheckWeChatPop whose answer leads to
     * unlockWechat, 221 runs showZeroWechatPop, 226 runs checkWechatExchange with the server
     * message, 223 and 229 open VIP purchase popups with different source strings, 222 opens the
     * real-name popup, and any other code goes to serviceException. It keeps the activity and bean
     * as fields so WechatPopCallback can reach them later.
     */
    private static class CheckWechatObserver extends ResultObserver<ResultResponse<CheckWechatBean>> {
        private final UserHomePinNewActivity activity;
        private final OtherUserBean bean;

        public CheckWechatObserver(UserHomePinNewActivity activity, OtherUserBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        @Override
        public void onNext(ResultResponse<CheckWechatBean> result) {
            if (result.code == 100) {
                // As a nested class it can read the activity's private context field.
                CheckWeChatPop popup = new CheckWeChatPop(activity.context);
                popup.bindData(result.data);
                // The callback keeps this observer so that it can reach the activity and bean when
                // the user answers.
                popup.setOnResultListener(new WechatPopCallback(this, popup));
                popup.showPopupWindow();
            } else if (result.code == 223) {
                // 非vip,比例为的比例已经用完
                new BuyVipPopupWindow((Activity) activity.context, "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
            } else if (result.code == 222) {
                // 非实名
                RealVerifyPopupWindow popupWindow = new RealVerifyPopupWindow(activity.context);
                popupWindow.refreshViewState(null, true);
                popupWindow.showPopupWindow();
            } else if (result.code == 221) {
                // 零币抽到
                activity.showZeroWechatPop(bean);
            } else if (result.code == 226) {
                // 兑换
                activity.checkWechatExchange(result.msg, bean);
            } else if (result.code == 229) {
                // 他人非会员,查看联系方式
                new BuyVipPopupWindow((Activity) activity.context, "VMESSAGE", "VIP_OTHERS_PAGE_WECHAT");
            } else {
                ExceptionUtils.serviceException(result.code, result.msg, true);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {
            ExceptionUtils.handleException(e);
        }
    }

    /**
     * Turns the popup's boolean answer into an unlockWechat call for the same bean and popup.
     */
    private static class WechatPopCallback implements CheckWeChatPop.CheckResultListener {
        private final CheckWechatObserver observer;
        private final CheckWeChatPop pop;

        public WechatPopCallback(CheckWechatObserver observer, CheckWeChatPop pop) {
            this.observer = observer;
            this.pop = pop;
        }

        @Override
        public void onResult(boolean b) {
            observer.activity.unlockWechat(b, observer.bean, pop);
        }
    }

    /**
     * Handles the reply to a report. On code 100 it notifies every LoatheListener from
     * EventBusUtil with the reported id, then sets RESULT_OK with loatheAccountId and finishes,
     * which a caller using request code 6 receives. Other codes go to serviceException, and the
     * loading indicator is dismissed on both success and error.
     */
    private static class LoatheResultObserver extends ResultObserver<ResultResponse<String>> {
        private final UserHomePinNewActivity activity;
        private final String accountId;

        public LoatheResultObserver(UserHomePinNewActivity activity, String accountId) {
            this.activity = activity;
            this.accountId = accountId;
        }

        @Override
        public void onNext(ResultResponse<String> stringResultResponse) {
            LoadingHelper.dismiss();
            if (stringResultResponse.code == 100) {
                // post event
                List<LoatheListener> loatheListeners = EventBusUtil.getLoatheListeners();
                for (LoatheListener listener : loatheListeners) {
                    listener.onLoathe(accountId);
                }

                // Listeners are notified even if the activity has already been destroyed; setting
                // the result and finishing happen only while it still exists.
                if (!activity.isDestroyed()) {
                    Intent intent = new Intent();
                    intent.putExtra("loatheAccountId", accountId);
                    activity.setResult(RESULT_OK, intent);
                    activity.finish();
                }
            } else {
                ExceptionUtils.serviceException(stringResultResponse.code, stringResultResponse.msg);
            }
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onError(Throwable e) {
            LoadingHelper.dismiss();
            ExceptionUtils.handleException(e);
        }
    }
}
