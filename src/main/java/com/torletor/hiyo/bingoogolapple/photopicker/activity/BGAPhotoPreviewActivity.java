/*
 * Shows a full-screen, swipeable pager of the photo list held in PhotoSelectionCache. When a post
 * is passed in, it adds the author, text and like, comment, gift and chat actions. IntentBuilder
 * writes position, source, post and title into the Intent extras, but puts the photo list in the
 * shared cache, which initData reads back. onCreateOptionsMenu binds the toolbar title, count,
 * replace and report views and shows the first page's title. The replace flow runs through several
 * steps. checkPermissionAndPick leads to openPicker. onActivityResult collects the picked paths
 * and uploadHeadImages sends them. onUploadSuccess swaps the returned URL into the current page's
 * slot, submits the whole list and refreshes the adapter.
 */
package com.torletor.hiyo.bingoogolapple.photopicker.activity;

import media.MediaTypeUtils;
import com.github.chrisbanes.photoview.OnPhotoTapListener;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.torletor.hiyo.R;
import com.torletor.hiyo.bingoogolapple.photopicker.adapter.BGAPhotoPageAdapter;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.model.EditDetailBean;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;
import com.torletor.hiyo.ui.vip.popup.GiftPopupNew;
import com.torletor.hiyo.widget.ExpandableTextView;
import com.torletor.hiyo.widget.popup.EditInputPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.torletor.hiyo.widget.popup.QuickRepalyBean;
import com.torletor.hiyo.widget.popup.ReportTopicPop;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import app.api.ApiClient;

import cache.PhotoSelectionCache;

import app.chat.ChatIntentBuilder;

import app.presenter2.ProfileEditPresenter;

import app.common.PictureImageLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import listener.SingleClickListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.presenter3.UserDetailPresenter;

import task.PhotoPreviewController;
import task.PreviewSubscription;

import util.SpanBuilder;

import loading.LoadingHelper;
import util.PermissionUtils;

/**
 * PreviewSubscription's result and dismiss callbacks both just clear subscription, photo taps are
 * ignored, and ProfileEditView delivers the uploader's results back here.
 */
public class BGAPhotoPreviewActivity extends BGAPPToolbarActivity implements
        PreviewSubscription.ResultCallback<Void>,
        OnPhotoTapListener,
        ProfileEditPresenter.ProfileEditView {

    private ConstraintLayout bottomBar;
    private ImageView downloadView;
    private TextView numberView;
    private CircleImageView avatarView;
    private TextView nameView, timeView;
    private ImageView realVerifyIcon;
    private TextView chatButton;
    private ExpandableTextView contentView;
    private ConstraintLayout chatBar;
    private ImageView zanIcon, giftButton;
    private TextView sendView, commentView;
    /**
     * Stays null until loadQuickReplies gets a code-100 response; until then onCommentClick opens
     * nothing.
     */
    public List<QuickRepalyBean> quickReplies;

    /**
     * IntentBuilder writes extras under these keys and initData reads them back; the photo list
     * itself travels through PhotoSelectionCache instead.
     */
    private static final String PREVIEW_PHOTOS_KEY = "EXTRA_PREVIEW_PHOTOS";
    private static final String CURRENT_POSITION_KEY = "EXTRA_CURRENT_POSITION";
    private static final String SAVE_PHOTO_DIR_KEY = "EXTRA_SAVE_PHOTO_DIR";
    private static final String DYNAMIC_KEY = "EXTRA_DYNAMIC";
    private static final String DYNAMIC_POSITION_KEY = "EXTRA_DYNAMIC_POSITION";
    private static final String TITLE_KEY = "EXTRA_TITLE";
    private static final String TITLE_COLOR_KEY = "EXTRA_TITLE_COLOR";


    private BGAPhotoPageAdapter pageAdapter;
    private ViewPager2 pager;
    /**
     * Starting page from the Intent, forced to 0 when there is a single image; it is used once
     * more, in onCreateOptionsMenu, for the first title update.
     */
    private int currentPosition;
    /**
     * Cancelled in onDestroy if still set; onDismiss and onResult clear it once the preview task
     * ends.
     */
    private PhotoPreviewController subscription;

    /**
     * True when the cached list is null, empty or has exactly one entry.
     */
    private boolean singleImage;
    private boolean replacing = false;

    private TextView titleView;
    private TextView replaceView;
    /**
     * The "from" extra: "" shows the replace button, "topic" hides both replace and report, and
     * any other value, including null, shows only the report button.
     */
    private String fromSource;


    @Override
    public void initWidgets(Bundle extras) {
        // The layout must be set first, otherwise every findViewById below returns null.
        setContentLayout(R.layout.bga_pp_activity_photo_preview);
        pager = findViewById(R.id.hvp_photo_preview_content);
        bottomBar = findViewById(R.id.ct_photo_preview_bottom);
        avatarView = findViewById(R.id.iv_photo_preview_head);
        nameView = findViewById(R.id.tv_photo_preview_name);
        timeView = findViewById(R.id.tv_photo_preview_time);
        chatButton = findViewById(R.id.tv_photo_preview_btn);
        contentView = findViewById(R.id.expand_home_header_pin_friends);
        chatBar = findViewById(R.id.ct_photo_preview_chat);
        zanIcon = findViewById(R.id.iv_pnoto_preview_zan);
        commentView = findViewById(R.id.et_photo_preview);
        giftButton = findViewById(R.id.iv_photo_preview_gift);
        realVerifyIcon = findViewById(R.id.iv_photo_preview_real);
        sendView = findViewById(R.id.tv_photo_preview_send);
        // Created here because checkPermissionAndPick uses it later to request the storage
        // permission.
        permissionRequester = new RxPermissions(BGAPhotoPreviewActivity.this);
        // Both imagePaths and uploader must exist before onActivityResult and uploadHeadImages
        // run.
        imagePaths = new ArrayList<>();
        uploader = new UserDetailPresenter(this);
        // Paired with the unregister in onDestroy; EventBus only accepts this object because
        // onStringEvent carries @Subscribe.
        EventBus.getDefault().register(this);
        Window window = getWindow();
        View decorView = window.getDecorView();
        window.setNavigationBarColor(Color.BLACK);
        window.setStatusBarColor(Color.BLACK);
        // Lets content lay out behind the navigation bar, so the black pager fills the screen.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        loadQuickReplies();
    }

    /**
     * Shows the loading dialog and builds a form body. accountId and sessionId from preferences
     * are added only when non-empty. The request runs on the IO scheduler and its result is
     * handled on the main thread.
     */
    private void loadQuickReplies() {
        LoadingHelper.show(BGAPhotoPreviewActivity.this);
        HashMap<String, String> params = new HashMap<>();
        String accountId = util.PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = util.PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!util.StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!util.StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);
        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().getQuickReplies(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.observers.DefaultObserver<ResultResponse<List<QuickRepalyBean>>>() {
                    @Override
                    public void onNext(ResultResponse<List<QuickRepalyBean>> response) {
                        // Dismissed before the code check so the dialog closes on success and on
                        // server errors alike.
                        LoadingHelper.dismiss();
                        // Code 100 is the success code in every response check in this class; any
                        // other code goes to serviceException.
                        if (response.code == 100) {
                            quickReplies = response.data;
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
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
                });
    }

    /**
     * Null when no post was passed; the bottom-bar click handlers read its account id and like
     * state.
     */
    private DynamicBean dynamic;

    /**
     * Sends the same login parameters as loadQuickReplies, plus the post id turned into a string.
     */
    private void likeTopic() {
        HashMap<String, String> params = new HashMap<>();
        String accountId = util.PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = util.PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!util.StringUtils.isEmpty(accountId))
            params.put("accountId", accountId);
        if (!util.StringUtils.isEmpty(sessionId))
            params.put("sessionId", sessionId);

        params.put("topicId", dynamic.getTopicId() + "");


        RequestBody body = ApiClient.toFormBody(params);
        ApiClient.getInstance().likeTopic(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<Boolean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        if (response.code == 100) {
                            // The icon switches to the liked image only when the server answers
                            // code 100 with data true.
                            if (response.data) {
                                Glide.with(BGAPhotoPreviewActivity.this).load(R.mipmap.icon_zan).into(zanIcon);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ExceptionUtils.handleException(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Shows the send button only when the text still has characters after removeBlanks and the
     * field has focus, so a field holding just "   " keeps it hidden.
     */
    private void updateSendVisibility(EditText editText) {
        if (!TextUtils.isEmpty(StringUtil.removeBlanks(editText.getText().toString())) && editText.hasFocus()) {
            sendView.setVisibility(View.VISIBLE);
        } else {
            sendView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDismiss() {
        subscription = null;
    }

    private RxPermissions permissionRequester;

    @Override
    public void initData(Bundle extras) {
        // The photo list comes from the shared cache, not from the Intent.
        List<String> photos = PhotoSelectionCache.getInstance().getSelectedPhotos();
        currentPosition = getIntent().getIntExtra(CURRENT_POSITION_KEY, 0);
        fromSource = getIntent().getStringExtra("from");
        dynamic = (DynamicBean) getIntent().getSerializableExtra(DYNAMIC_KEY);
        titleText = getIntent().getStringExtra(TITLE_KEY);
        titleColorText = getIntent().getStringExtra(TITLE_COLOR_KEY);
        dynamicPosition = getIntent().getIntExtra(DYNAMIC_POSITION_KEY, 0);
        // For example, a one-photo list launched with position 3 still opens page 0.
        singleImage = photos == null || photos.isEmpty() || photos.size() == 1;
        if (singleImage)
            currentPosition = 0;

        // With a post, the adapter also receives the author's account id.
        if (dynamic != null) {
            pageAdapter = new BGAPhotoPageAdapter(this, photos, this, toolbar, bottomBar, dynamic.getAccountId());
        } else {
            pageAdapter = new BGAPhotoPageAdapter(this, photos, this, toolbar, bottomBar);
        }

        pager.setAdapter(pageAdapter);

        // Must follow setAdapter, or there are no pages to select; false jumps without a scroll
        // animation.
        pager.setCurrentItem(currentPosition, false);


        if (this.dynamic != null) {
            bottomBar.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(dynamic.getAvatarGif())
                    .into(avatarView);
            nameView.setText(dynamic.getNickName());
            // The time text is the formatted creation time, followed by the post's location when
            // one is set.
            StringBuilder timeStr = new StringBuilder();
            long messageTime = this.dynamic.getCreateTimeMillis();
            timeStr.append(TimeUtil.getTimeFormatText(new Date(messageTime), messageTime));
            if (!TextUtils.isEmpty(this.dynamic.getPosition())) {
                SpanBuilder.append(timeStr, "", "", "");
                timeStr.append(this.dynamic.getPosition());
            }

            timeView.setText(timeStr.toString());
            // Only the exact status "PASS" shows the real-person badge; any other value hides it.
            if ("PASS".equals(this.dynamic.getRealPersonAuthStatus())) {
                realVerifyIcon.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.icon_real_verify_small).into(realVerifyIcon);
            } else {
                realVerifyIcon.setVisibility(View.GONE);
            }
            String dyText = this.dynamic.getContent();
            if (TextUtils.isEmpty(dyText)) {
                contentView.setVisibility(View.GONE);
            } else {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(this.dynamic.getContent());
            }
            contentView.setOnExpandStateChangeListener((textView, isExpanded) -> {
                setTextExpanded(textView, isExpanded);
            });
            // Shows the like state the post had at launch.
            if (this.dynamic.isUserLiked()) {
                Glide.with(this).load(R.mipmap.icon_zan).into(zanIcon);
            } else {
                Glide.with(this).load(R.mipmap.icon_unzan_white).into(zanIcon);
            }
            // The gift listener is attached only when there is a post, since GiftPopupNew needs
            // its account id.
            giftButton.setOnClickListener(view -> onGiftClick(view));
        } else {
            bottomBar.setVisibility(View.GONE);
        }


        // These listeners are attached on every launch, and each handler reads fields of dynamic.
        zanIcon.setOnClickListener(view -> onZanClick(view));
        commentView.setOnClickListener(view -> onCommentClick(view));
        bottomBar.setOnClickListener(view -> onHeadClick(view));
        chatButton.setOnClickListener(view -> onChatClick(view));
        sendView.setOnClickListener(view -> onSendGiftBagClick(view));
    }

    @Override
    public void setListener() {
        // onPageSelected keeps the title count and currentImageIndex in step with the visible
        // page; onUploadSuccess uses that index as the slot to replace.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                Log.e("photo", "state==" + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Log.e("photo", "position==" + position);
                updatePageNumber(position);
                currentImageIndex = position;
            }
        });
    }

    private static void setTextExpanded(TextView textView, boolean isExpanded) {
        new SparseBooleanArray().put(0, isExpanded);
    }

    private void onGiftClick(View view) {
        GiftPopupNew popup = new GiftPopupNew(BGAPhotoPreviewActivity.this, dynamic.getAccountId(), true, dynamic);
        popup.showPopupWindow();
    }

    /**
     * A like request is sent only when the post was not liked at launch.
     */
    private void onZanClick(View view) {
        if (!dynamic.isUserLiked()) {
            likeTopic();
        }
    }

    private void onCommentClick(View view) {
        // The comment popup needs the loaded quick-reply list, so taps before loadQuickReplies
        // succeeds do nothing.
        if (quickReplies != null) {
            EditInputPop editInputPop = new EditInputPop(BGAPhotoPreviewActivity.this, quickReplies, dynamic.getAccountId(), dynamic);
            editInputPop.showPopupWindow();
        }
    }

    private void onHeadClick(View view) {
        UserHomeOtherMvvmActivity.openPage(BGAPhotoPreviewActivity.this, dynamic.getAccountId(), 1);
    }


    /**
     * Opens chat with the post's author and an empty "from" tag.
     */
    private void onChatClick(View view) {
        ChatIntentBuilder builder = new ChatIntentBuilder(this, dynamic.getAccountId())
                .withFrom("");
        builder.open();
    }

    /**
     * Unlike onChatClick, this passes the typed comment text and the post, tagged
     * "TopicSendGiftBag".
     */
    private void onSendGiftBagClick(View view) {
        ChatIntentBuilder builder = new ChatIntentBuilder(this, dynamic.getAccountId())
                .withTopicContent(commentView.getText().toString(), dynamic)
                .withFrom("TopicSendGiftBag");
        builder.open();
    }


    /**
     * Without READ_EXTERNAL_STORAGE, it requests the permission and returns; onPermissionResult
     * then opens the picker or explains the denial. CheckResult is suppressed because the
     * subscription's Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    private void checkPermissionAndPick() {
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissionRequester.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(result -> onPermissionResult(result));
            return;
        }
        openPicker();
    }


    /**
     * Returns early until onCreateOptionsMenu has bound titleView, so page changes before the menu
     * exists are not shown.
     */
    private void updatePageNumber(int position) {
        if (titleView == null || pageAdapter == null) {
            return;
        }
        List<String> photos = PhotoSelectionCache.getInstance().getSelectedPhotos();

        if (photos == null || photos.isEmpty()) {
            return;
        }
        // Without a title, the count appears only for two or more photos, for example "2/5" at
        // position 1. With title "Album", the same page shows "Album 2/5", and a single photo
        // shows just "Album".
        if (TextUtils.isEmpty(titleText)) {
            if (photos.size() > 1) {
                numberView.setText((position + 1) + "/" + photos.size());
            }
        } else {
            downloadView.setVisibility(View.INVISIBLE);
            if (photos.size() > 1) {
                numberView.setText(titleText + " " + (position + 1) + "/" + photos.size());
            } else {
                numberView.setText(titleText);
            }
            // titleColorText must be a string that Color.parseColor accepts, such as "#FFFFFF", or
            // the call throws.
            numberView.setTextColor(Color.parseColor(titleColorText));
        }
    }

    /**
     * Receives every String posted on EventBus on the main thread, including the one onBlock
     * posts; it only logs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStringEvent(String content) {
        Log.e("TAG", "");
    }

    /**
     * The first child of the content frame is the root of the inflated layout, used as the anchor
     * for the report popup.
     */
    @Override
    public View getRootView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bga_pp_activity_photo_preview;
    }

    @Override
    public void initStatusBar() {

    }

    @Override
    public void initTitleBar() {

    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initView() {

    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {

    }


    /**
     * Same cleanup as onDismiss: the finished preview task no longer needs cancelling in
     * onDestroy.
     */
    @Override
    public void onResult(Void object) {
        subscription = null;
    }


    /**
     * If granted, it opens the picker right away; otherwise it shows a popup whose text names the
     * gallery and storage permission.
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openPicker();
        } else {
            showPermissionPopup(getString(R.string.permission_show_desc, getString(R.string.gallery), getString(R.string.sd_permission) + ""));
        }
    }

    private void showPermissionPopup(String powers) {
        PermissionSetPopup popup = new PermissionSetPopup(BGAPhotoPreviewActivity.this);
        popup.setContentText(powers);
        popup.showPopupWindow();
    }

    /**
     * Opens the gallery for one still image, with no camera and no crop. Compression runs at
     * quality 90 above the 700 minimum size. The picked file comes back to onActivityResult under
     * CHOOSE_REQUEST.
     */
    private void openPicker() {
        PhotoSelectionCache.getInstance().getSelectedPhotos();
        com.luck.picture.lib.PictureSelector.create(this)
                .openGallery(MediaTypeUtils.ofImage())
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isGif(true)
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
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

    /**
     * Cancels any pending preview task and unregisters from EventBus before the base class tears
     * down.
     */
    @Override
    public void onDestroy() {
        if (subscription != null) {
            subscription.cancel();
            subscription = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The toolbar title, count, replace and report views exist only after this inflation, so the
     * first updatePageNumber call happens at the end with the starting position.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bga_pp_menu_photo_preview, menu);
        View widget = menu.findItem(R.id.item_photo_preview_title).getActionView();
        titleView = widget.findViewById(R.id.tv_photo_preview_title);
        numberView = widget.findViewById(R.id.tv_photo_preview_num);
        downloadView = widget.findViewById(R.id.iv_photo_preview_download);
        replaceView = widget.findViewById(R.id.tv_photo_preview_replace);
        if ("".equals(fromSource)) {
            downloadView.setVisibility(View.INVISIBLE);
            replaceView.setVisibility(View.VISIBLE);
        } else if ("topic".equals(fromSource)) {
            downloadView.setVisibility(View.INVISIBLE);
            replaceView.setVisibility(View.INVISIBLE);
        } else {
            replaceView.setVisibility(View.GONE);
            downloadView.setVisibility(View.VISIBLE);
        }

        replaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndPick();
            }
        });

        // The report popup gets the owner and post id only when a post was passed.
        downloadView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ReportTopicPop popup = new ReportTopicPop(BGAPhotoPreviewActivity.this);
                if (dynamic != null) {
                    popup.setOwnerId(dynamic.getAccountId());
                    popup.setTopicId(dynamic.getTopicId() + "");
                }
                popup.setListener(new ReportTopicPop.OnTopicActionListener() {
                    @Override
                    public void onDelete(String accountId, String topicId) {

                    }

                    // Blocking posts the string "pingbi" to every String subscriber, then closes
                    // the preview.
                    @Override
                    public void onBlock(String accountId, String topicId) {
                        EventBus.getDefault().post("pingbi");
                        BGAPhotoPreviewActivity.this.finish();
                    }
                });
                popup.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
            }
        });
        updatePageNumber(currentPosition);
        return true;
    }

    /**
     * Only delegates; the RxPermissions request in checkPermissionAndPick delivers its own result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Extras go into the Intent, but setPhotos and addPhoto write the process-wide
     * PhotoSelectionCache. They must be called before the activity starts, and the last builder to
     * call them decides what every preview shows.
     */
    public static class IntentBuilder {
        private Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public Intent build() {
            return intent;
        }

        public IntentBuilder setCurrentPosition(int currentPosition) {
            intent.putExtra(CURRENT_POSITION_KEY, currentPosition);
            return this;
        }

        /**
         * Replaces the cached list rather than appending to it: addPhoto("a") then addPhoto("b")
         * leaves only ["b"].
         */
        public IntentBuilder addPhoto(String path) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(path);
            PhotoSelectionCache.getInstance().setSelectedPhotos(photos);
            return this;
        }


        public IntentBuilder setPhotos(ArrayList<String> previewPhotos) {
            PhotoSelectionCache.getInstance().setSelectedPhotos(previewPhotos);
            return this;
        }

        public IntentBuilder setSaveDir(@Nullable File saveDir) {
            intent.putExtra(SAVE_PHOTO_DIR_KEY, saveDir);
            return this;
        }

        public IntentBuilder setFrom(String from) {
            intent.putExtra("from", from);
            return this;
        }

        /**
         * DynamicBean travels as a Serializable extra, which initData reads back with
         * getSerializableExtra, along with the post's list position.
         */
        public IntentBuilder setDynamic(DynamicBean dynamic, int position) {
            intent.putExtra(DYNAMIC_KEY, dynamic);
            intent.putExtra(DYNAMIC_POSITION_KEY, position);
            return this;
        }


        /**
         * The colour string is later passed to Color.parseColor, so it must be in a form it
         * accepts.
         */
        public IntentBuilder setTitle(String title, String color) {
            intent.putExtra(TITLE_KEY, title);
            intent.putExtra(TITLE_COLOR_KEY, color);
            return this;
        }
    }


    private final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private String titleText;
    private String titleColorText;
    private final int REQUEST_STORAGE = 11;

    /**
     * imagePaths is cleared on every result, even for other request codes. Only a CHOOSE_REQUEST
     * with RESULT_OK goes on to upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePaths.clear();
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {

            List<LocalMedia> result = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : result) {
                // Prefers the cropped path, then the compressed path, then the original; a
                // compressed but uncropped pick sends its compressed file.
                if (media.isCut()) {
                    imagePaths.add(media.getCutPath());
                } else if (media.isCompressed()) {
                    imagePaths.add(media.getCompressPath());
                } else {
                    imagePaths.add(media.getPath());
                }
            }
            uploadHeadImages();
        }
    }

    private List<String> imagePaths;
    private UserDetailPresenter uploader;
    /**
     * Slot that onUploadSuccess replaces; only onPageSelected changes it.
     */
    private int currentImageIndex = 0;
    private int dynamicPosition;

    /**
     * Builds a multipart form with field type=head and one imageFile part per picked path, named
     * after the file. The raw paths are also kept as tags. With no paths, only the type field is
     * sent.
     */
    private void uploadHeadImages() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "head");
        ArrayList<String> tags = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            String imagePath = imagePaths.get(i);
            tags.add(imagePath);
            File file = new File(imagePath);
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imageFile", file.getName(), requestBody);
        }
        MultipartBody multipartBody = builder.build();
        uploader.uploadParts(multipartBody.parts());
        uploader.setTags(tags);
        // The loading dialog is shown after the upload call is made.
        LoadingHelper.show(this);
    }


    /**
     * Returns without changes if the cached list is null, shorter than the index, or holds null at
     * the current slot. It expects at least one URL and uses only the first. For example, [a, b,
     * c] at index 1 with URLs [u] becomes [a, u, c]. That list is then submitted and shown.
     */
    @Override
    public void onUploadSuccess(List<String> imageUrls) {
        List<String> photos = PhotoSelectionCache.getInstance().getSelectedPhotos();
        Log.e("TAG", "imageUrls====" + imageUrls);
        if (photos == null || photos.size() <= currentImageIndex || photos.get(currentImageIndex) == null) {
            return;
        }
        photos.remove(currentImageIndex);
        photos.add(currentImageIndex, imageUrls.get(0));
        updateUserPhoto(photos);
        pageAdapter.setNewData(photos);
    }

    @Override
    public void onSaveResult(int errorCode, String message) {

    }

    /**
     * Joins the non-null entries with commas and drops the trailing comma, so [a, null, c] becomes
     * "a,c". An empty or all-null list leaves the map empty, but submitDetail is still called.
     */
    private void updateUserPhoto(List<String> photos) {
        HashMap<String, String> map = new HashMap<>();
        if (!photos.isEmpty()) {
            StringBuilder userPhoto = new StringBuilder();
            for (int i = 0; i < photos.size(); i++) {
                String photo = photos.get(i);
                if (photo != null) {
                    userPhoto.append(photo);
                    userPhoto.append(",");
                }
            }
            if (userPhoto.length() > 0) {
                userPhoto.deleteCharAt(userPhoto.length() - 1);
                map.put("userPhoto", String.valueOf(userPhoto));
            }
        }
        uploader.submitDetail(map);
        LoadingHelper.show(this);
    }

    @Override
    public void showNickname(String nickname) {

    }

    @Override
    public void showUserInfo(UserInfoBean infoBean) {

    }

    @Override
    public void showDetail(EditDetailBean infoBean) {

    }

    @Override
    public void onProfileSaveError(Throwable throwable) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
