/*
 * Shows one of two lists, chosen by the "type" intent extra: "SEEME" shows recent visitors, and
 * any other value, including a missing one, shows system notifications with a header popup and
 * category filtering. initView reads the extra first because initHeader, initRecyclerView and
 * loadNotifications all branch on the stored type. An item click routes to a web page, a scheme
 * handler, a user home page or a purchase popup, then reloads the notification list through
 * RefreshObserver. Picked media goes through setMediaPath and uploadMedia to the uploader, and
 * showUploadProgress, the view callback that receives an uploaded URL, may upload a video file
 * again before submitting the final URL through submitImageUrl. Both back paths reload
 * notifications and finish from the observer rather than directly.
 */
package com.torletor.hiyo.ui.chats.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.generator.NotificationBean;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.mixpush.CustomNotificationHelper;
import com.torletor.hiyo.model.PushContentBean;
import com.torletor.hiyo.model.RecentVisitorBean;
import com.torletor.hiyo.model.UserVideoVerifyBean;
import com.torletor.hiyo.ui.chats.adapter.SeeMeLikeAdapter;
import com.torletor.hiyo.ui.chats.adapter.SystemNotifyAdapter;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.ui.web.WebViewActivity;

import collection.MapBuilder;

import media.MediaTypeUtils;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.api.ApiClient;
import app.notify.NotifyHeader;
import app.presenter2.VideoVerifyContracts;
import app.presenter3.ImageUploader;
import app.util.PictureUtils;

import observer.ResultObserver;

import loading.LoadingHelper;
import utils.NumberUtils;

import capture.CaptureHelper;
import capture.CaptureResult;
import capture.FilePathResolver;

import util.Logger;
import util.PreferenceHelper;
import util.StringUtils;

/**
 * 系统消息页面
 */

public class SystemNotifyActivity extends BaseCustomActivity implements AdapterView.OnItemClickListener,
    VideoVerifyContracts.VideoVerifyView {

    @BindView(R.id.rlv_act_system_notify)            public RecyclerView recyclerView;
    @BindView(R.id.ctl_empty_layout_root)         public ConstraintLayout ctl_empty_layout_root;
    @BindView(R.id.iv_empty_image)                public ImageView iv_empty_image;
    private SystemNotifyAdapter systemNotifyAdapter;
    private NotifyHeader headerPopup;
    private SeeMeLikeAdapter seeMeLikeAdapter;
    private String type;       //区分是谁访问了我的进入，还是系统通知的进入
    /**
     * Path of the most recently picked media item, with the marker suffix kept for videos;
     * showUploadProgress reads it to decide whether to upload a video file again.
     */
    private String mediaPath;
    /**
     * Resolved capture of the video being uploaded again; set in showUploadProgress before the
     * request and read again in its success callback to find the file to delete.
     */
    private CaptureResult selectedMedia;
    private CaptureHelper mediaUriResolver;
    private FilePathResolver fileHelper;
    /**
     * Created in initView with this activity as its view; uploadMedia hands the multipart parts to
     * it.
     */
    private ImageUploader uploader;

    //提交图片地址
    private void submitImageUrl(String imgUrls) {
        // Sends imgUrls with the fixed type "5", adding accountId and sessionId only when the
        // stored value is non-empty, so an empty value omits the key instead of sending a blank
        // one.
        HashMap<String, String> map = MapBuilder.hashMapOf("imgUrls", imgUrls, "type", "5");
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody formBody = ApiClient.toFormBody(map);
        ApiClient.getInstance().submitUserAuth(formBody)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new Observer<ResultResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ResultResponse resultResponse) {
                    // Code 100 shows the success toast; any other code still shows a toast, the
                    // review-submitted text, instead of going to the service-exception handler. No
                    // loading indicator is shown or dismissed here.
                    if (resultResponse.code == 100) {
                        Toast.makeText(SystemNotifyActivity.this, R.string.submitted_successfully, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(SystemNotifyActivity.this, R.string.review_submitted, Toast.LENGTH_SHORT).show();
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

    //访问类通知：有访问权限或审核中则打开用户主页，否则弹出购买弹窗
    private void handleVisitClick(String fromAccountId, String checkVisited, String type) {
        // onNotifyItemClick filters on these same three entries of SystemNotifyTypeEnum; for any
        // other type this method does nothing.
        String[] systemNotifyTypeArray = getResources().getStringArray(R.array.SystemNotifyTypeEnum);
        if (TextUtils.equals(systemNotifyTypeArray[1], type) ||
            TextUtils.equals(systemNotifyTypeArray[2], type) ||
            TextUtils.equals(systemNotifyTypeArray[30], type)) {
            boolean hasVisitOtherRightKeepVip = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
            boolean visited = NumberUtils.parseBoolean(checkVisited, false);
            // Either the stored visit-right flag or the notification's own checkVisited value,
            // parsed with false as the fallback argument, is enough to grant access.
            boolean right = hasVisitOtherRightKeepVip || visited;
            // During online audit the popup is skipped and the home page opens even without
            // access.
            if (!right && !MyApplication.isOnlineAudit()) { //没有权限
                String[] visitFrom = getResources().getStringArray(R.array.VisitForm);
                BuyVisitPGPopup buyVisitPGPopup = new BuyVisitPGPopup(this, visitFrom[10], null);
            } else {
                UserHomeOtherMvvmActivity.open(this, fromAccountId);
            }
        }
    }

    //请求最近访问我的人数据
    private void loadRecentVisitors() {
        // Sends the same optional accountId and sessionId pair as submitImageUrl and no other
        // fields.
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody formBody  = ApiClient.toFormBody(map);
        // The loading indicator shown here is dismissed in both onNext and onError, so it does not
        // stay up after a failure.
        LoadingHelper.show(this);
        ApiClient.getInstance().getRecentVisitorList(formBody).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new ResultObserver<ResultResponse<List<RecentVisitorBean>>>() {
                @Override
                public void onNext(ResultResponse<List<RecentVisitorBean>> resultResponse) {
                    LoadingHelper.dismiss();
                    if (resultResponse.code == 100) {
                        // Replaces the visitor adapter's data wholesale with the response list.
                        seeMeLikeAdapter.setNewData(resultResponse.data);
                    } else {
                        ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    LoadingHelper.dismiss();
                }
            });

    }

    private void initHeader() {
        // The back icon goes through onBackClick, which finishes only when the reload emits
        // onNext, unlike the system back in onBackPressed, which also finishes on error.
        setLeftIconRes(R.mipmap.ic_back_left_black, this::onBackClick);
        if (!TextUtils.isEmpty(type) && type.equals("SEEME")) {
            setCenterTextRes(R.string.recent_visitor);
        } else {
            // The listener reads headerPopup at click time, so it sees the NotifyHeader assigned a
            // few lines below; in the SEEME branch no listener is set and headerPopup stays null.
            findViewById(R.id.tv_headerview_center_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headerPopup.onHeaderClick(null);
                }
            });
            setCenterTextRes(R.string.system_notify);
            headerPopup = new NotifyHeader(this, findViewById(R.id.rl_system));
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Exactly one branch below assigns selectAdapter and clickListener, so the
        // setOnItemClickListener call at the end always has an adapter.
        BaseQuickAdapter selectAdapter = null;
        BaseQuickAdapter.OnItemClickListener clickListener = null;
        if (!TextUtils.isEmpty(type) && type.equals("SEEME")) {
            seeMeLikeAdapter = new SeeMeLikeAdapter(this, null);
            selectAdapter = seeMeLikeAdapter;
            recyclerView.setAdapter(seeMeLikeAdapter);
            clickListener = (adapter, view, position) -> onSeeMeItemClick(adapter, view, position);

            int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.dp_1);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = 0;
                    outRect.right = 0;
                    // Visitor rows get only a top gap of 15 times dp_1; if dp_1 resolves to 3 px,
                    // that is 45 px above each row and nothing below.
                    outRect.top = dividerHeight * 15;
                    outRect.bottom = 0;
                }
            });
        } else {
            systemNotifyAdapter = new SystemNotifyAdapter(this, null);
            selectAdapter = systemNotifyAdapter;
            recyclerView.setAdapter(systemNotifyAdapter);

            int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.dp_1);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    outRect.left = 0;
                    outRect.right = 0;
                    // Notification rows get dp_1 above and seven times dp_1 below; if dp_1
                    // resolves to 3 px, that is 3 px above and 21 px below each row.
                    int top = dividerHeight;
                    outRect.top = top;
                    outRect.bottom = top * 7;
                }
            });
            clickListener = (adapter, view, position) -> onNotifyItemClick(adapter, view, position);
        }
        selectAdapter.setOnItemClickListener(clickListener);
    }

    private void setMediaPath(String media) {
        // The path is stored before the upload starts because showUploadProgress reads mediaPath
        // later; with several picks each call overwrites it.
        mediaPath = media;
        uploadMedia(mediaPath);
    }

    private void onBackClick(View view) {
        // Reloads notifications and lets BackPressObserver finish the activity on onNext; a failed
        // reload leaves it open.
        CustomNotificationHelper.loadNotifications(new BackPressObserver(SystemNotifyActivity.this));
    }

    private void onSeeMeItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecentVisitorBean recentVisitorBean = seeMeLikeAdapter.getItem(position);
        // A null item ends the click with no navigation.
        if (recentVisitorBean == null) {
            return;
        }
        boolean canView = recentVisitorBean.isCheckVisited();   //是否可查看该访客

        if (canView) {            //可查看，跳到用户详情
            UserHomeOtherMvvmActivity.open(SystemNotifyActivity.this, recentVisitorBean.getAccountId());
        } else {
            String[] visitFrom = getResources().getStringArray(R.array.VisitForm);
            BuyVisitPGPopup buyVisitPGPopup = new BuyVisitPGPopup(this, visitFrom[10], null);
        }
    }

    private void onNotifyItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returning early on a missing item or missing push content also skips the list reload at
        // the end.
        NotificationBean notificationBean = systemNotifyAdapter.getItem(position);
        if (notificationBean == null) {
            return;
        }
        PushContentBean pushContentBean = notificationBean.getPushContentBean();
        if (pushContentBean == null) {
            return;
        }
        String gotoUrl = pushContentBean.getGotoUrl();
        String buttonUrl = pushContentBean.getButtonUrl();
        String type = pushContentBean.getType();

        // Entries 1, 2 and 30 are the visit types; they go straight to handleVisitClick, whatever
        // URLs the notification carries.
        String[] systemNotifyTypeArray = getResources().getStringArray(R.array.SystemNotifyTypeEnum);

        if (TextUtils.equals(systemNotifyTypeArray[1], type) ||
            TextUtils.equals(systemNotifyTypeArray[2], type) ||
            TextUtils.equals(systemNotifyTypeArray[30], type)) {
            handleVisitClick(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
        } else {
            // buttonUrl takes priority: when it is set, gotoUrl is never read. A URL starting with
            // "http" opens the web view, and because the check is a prefix, https URLs take that
            // path too. Any other value goes to WebSchemeHandler, and handleVisitClick is the
            // fallback when that returns false or when both URLs are empty.
            if (TextUtils.isEmpty(buttonUrl)) {
                if (!TextUtils.isEmpty(gotoUrl)) {        //跳转不为空，其他类型跳转
                    if (gotoUrl.startsWith("http")) {
                        WebViewActivity.open(this, gotoUrl);
                    } else {
                        if (!WebSchemeHandler.handleSkipUrl(this, gotoUrl, false)) {      //对跳转链接进行处理
                            handleVisitClick(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                        }
                    }
                } else {
                    handleVisitClick(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                }
            } else if (buttonUrl.startsWith("http")) {             //按钮不为空，跳转按钮
                WebViewActivity.open(this, buttonUrl);
            } else {
                if (!WebSchemeHandler.handleSkipUrl(this, buttonUrl, false)) {      //对跳转链接进行处理
                    handleVisitClick(pushContentBean.getFromAccountId(), pushContentBean.getCheckVisited(), type);
                }
            }
        }
        //点击之后重新加载列表
        CustomNotificationHelper.loadNotificationsMarkingIndex(new RefreshObserver(SystemNotifyActivity.this), position);
    }

    void loadNotifications() {
        // The type filter, passed as the last argument below, is "VISITED" in SEEME mode and "ALL"
        // otherwise.
        CustomNotificationHelper.loadNotificationsByType(new ResultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeans) {
                // In both modes the empty layout is driven by this notification list, not by the
                // visitor list.
                if (notificationBeans == null || notificationBeans.size() == 0) {
                    ctl_empty_layout_root.setVisibility(View.VISIBLE);
                    iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
                } else {
                    ctl_empty_layout_root.setVisibility(View.GONE);
                }
                // SEEME mode does not put the emitted list in an adapter; it fetches visitors
                // instead, so each reload makes a second request.
                if (!TextUtils.isEmpty(type) && type.equals("SEEME")) {
                    loadRecentVisitors();
                } else {
                    systemNotifyAdapter.setNewData(notificationBeans);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed load shows the empty layout but leaves the adapter's earlier rows in
                // place.
                ctl_empty_layout_root.setVisibility(View.VISIBLE);
                iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
            }

        }, true,
            TextUtils.isEmpty(type) || !type.equals("SEEME") ? "ALL" : "VISITED");
    }

    private void uploadMedia(String selectedImage) {
        // A null or empty path leaves canUpload false, so nothing is sent and no loading indicator
        // appears.
        boolean canUpload = false;
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(selectedImage)) {
            File file;
            //视频路径带有标记后缀，去掉后缀得到文件路径
            if (selectedImage.endsWith("woshishipin")) {
                // Splitting on the marker keeps the text before it: "/a/v.mp4" with the marker
                // appended is sent as "/a/v.mp4" with type "8", while "/a/p.jpg" is sent unchanged
                // with type "3".
                String vidoeSelectedImage = selectedImage.split("woshishipin")[0];
                builder.addFormDataPart("type", "8");
                file = new File(vidoeSelectedImage);
            } else {
                builder.addFormDataPart("type", "3");
                file = new File(selectedImage);
            }
            final MediaType formDataType = MediaType.parse("multipart/form-data");
            final RequestBody fileBody = RequestBody.create(formDataType, file);
            // The file goes under the part name imageFile with its own file name, whatever the
            // media kind.
            builder.addFormDataPart("imageFile", file.getName(), fileBody);
            canUpload = true;
        }
        if (canUpload) {
            List<MultipartBody.Part> parts = builder.build().parts();
            // parts.get(0) is the type part, added first, and size is 2 for any upload.
            Logger.log("upload===" + parts.get(0).toString() + "size===" + parts.size());
            // The upload starts before the loading indicator is shown; this method does not
            // dismiss it.
            uploader.upload(parts);
            LoadingHelper.show(this);
        }
    }

    @Override
    public void showUploadProgress(String url) {
        // Stores the URL in imageUrl, which the emptiness check below reads.
        imageUrl = url;
        Log.e("insert", "imageUrls" + url);
        // A URL containing ".mp4" starts a second upload of the local video before anything is
        // submitted; any other URL is submitted as it is.
        if (url.contains(".mp4")) {
            boolean canUpload = false;
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (!TextUtils.isEmpty(imageUrl)) {
                // Only a marker-suffixed mediaPath is uploaded again; otherwise canUpload stays
                // false and, for an .mp4 URL, nothing is submitted.
                if (mediaPath.endsWith("woshishipin")) {
                    String vidoeSelectedImage = mediaPath.split("woshishipin")[0];
                    // The stripped path is wrapped as a content URI through this app's
                    // FileProvider authority (package name plus ".fileprovider"), resolved by
                    // CaptureHelper and turned back into a file path; that resolved file is
                    // uploaded with type "3".
                    Uri uri = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", new File(vidoeSelectedImage));
                    selectedMedia = mediaUriResolver.resolve(this, uri);
                    uri = selectedMedia.getUri();
                    String selectedImage = fileHelper.getPath(uri);
                    builder.addFormDataPart("type", "3");
                    builder.addFormDataPart("imageFile", selectedImage, RequestBody.create(MediaType.parse("multipart/form-data"), new File(selectedImage)));
                    canUpload = true;
                }
            }
            if (canUpload) {
                List<MultipartBody.Part> parts = builder.build().parts();
                LoadingHelper.show(this);
                ApiClient.getInstance().getStringUpload(parts).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResultResponse<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ResultResponse<String> resultResponse) {
                            int code = resultResponse.code;
                            LoadingHelper.dismiss();
                            if (code == 100) {
                                // On code 100 the resolved file is removed from the MediaStore
                                // images table, matched by its _data path, and from disk, then url
                                // plus "?p=" plus the response data is submitted; for example, url
                                // "/v.mp4" and data "abc" give "/v.mp4?p=abc".
                                File file = new File(fileHelper.getPath(selectedMedia.getUri()));
                                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{fileHelper.getPath(selectedMedia.getUri())});
                                boolean del = file.delete();
                                submitImageUrl(url + "?p=" + resultResponse.data);
                            } else {
                                ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg);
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
            submitImageUrl(url);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_notify;
    }

    /**
     * Written only by showUploadProgress.
     */
    private String imageUrl;

    @Override
    public void initView() {
        // type is read before initHeader and initRecyclerView because both choose their branch
        // from it; a missing extra leaves it null, which selects notification mode.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getString("type");
        }
        initHeader();
        initRecyclerView();
        // These helpers are created after the views; uploadMedia and showUploadProgress depend on
        // them.
        mediaUriResolver = new CaptureHelper();
        fileHelper = new FilePathResolver(this);
        uploader = new ImageUploader(this);
    }

    @Override
    public void initData() {

    }


    @Override
    public void initListener() {
        // Starts the first load, which needs the adapters built by initRecyclerView in initView.
        loadNotifications();
    }

    @Override
    public void onUploadSuccess(List<String> list) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only CHOOSE_REQUEST is handled. Each selected item starts its own upload, so after a
        // multi-select mediaPath holds the last item.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> localMediaList = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                for (LocalMedia localMedia : localMediaList) {
                    String mimeType = localMedia.getMimeType();
                    final int mediaType = MediaTypeUtils.getMediaType(mimeType);
                    boolean isOriginal = PictureUtils.isOriginal();
                    String path = null;
                    // Only TYPE_VIDEO gets the marker suffix, so uploadMedia sends it as type
                    // "8". isOriginal chooses which of the two path getters is used.
                    if (mediaType == MediaTypeUtils.TYPE_VIDEO) {
                        if (!isOriginal) {
                            Log.e("insert", "media==" + localMedia + "  path==" + localMedia.getPath());
                        }
                        // The marker is appended to whichever getter's value is chosen, so the
                        // later split gives back exactly that value.
                        path = isOriginal ? localMedia.getAndroidQToPath() + "woshishipin" : localMedia.getPath() + "woshishipin";
                    } else {
                        path = isOriginal ? localMedia.getAndroidQToPath() : localMedia.getPath();
                    }
                    setMediaPath(path);
                }
            }
        }
    }

    /**
     * super is not called. Back finishes the activity when the reload emits onNext or fails.
     */
    @Override
    public void onBackPressed() {
        CustomNotificationHelper.loadNotifications(new ResultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeans) {
                finish();
            }

            @Override
            public void onError(Throwable e) {
                finish();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onVideoVerifyError(Throwable e) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onUploadError(Throwable th) {

    }

    @Override
    public void showVerifyStatus(int status, String desc) {

    }

    @Override
    public void showVerifyInfo(UserVideoVerifyBean result) {

    }

    //品类筛选
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike loadNotifications, this reload never fetches visitors and always writes to
        // systemNotifyAdapter; positions above 3 return before any request is made.
        String filter = "ALL";
        switch (position) {
            case 0:
                filter = "ALL";
                break;
            case 1:
                filter = "PRODUCT";
                break;
            case 2:
                filter = "ACTIVITY";
                break;
            case 3:
                filter = "INTERACTION";
                break;
            default:
                return;
        }
        ResultObserver<List<NotificationBean>> loadNotifications = new ResultObserver<List<NotificationBean>>() {
            @Override
            public void onNext(List<NotificationBean> notificationBeans) {
                if (notificationBeans == null || notificationBeans.size() == 0) {
                    ctl_empty_layout_root.setVisibility(View.VISIBLE);
                    iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
                } else {
                    ctl_empty_layout_root.setVisibility(View.GONE);
                }
                systemNotifyAdapter.setNewData(notificationBeans);
            }

            @Override
            public void onError(Throwable e) {
                ctl_empty_layout_root.setVisibility(View.VISIBLE);
                iv_empty_image.setImageResource(R.mipmap.ic_data_nothing);
            }

            @Override
            public void onComplete() {
            }
        };
        CustomNotificationHelper.loadNotificationsByType(loadNotifications, true, filter);
    }
}
