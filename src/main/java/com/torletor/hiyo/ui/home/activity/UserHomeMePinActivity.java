/*
 * Shows and edits the signed-in user's own profile page, reloading it from the server each time
 * the screen starts. loadUserInfo asks getOtherUser for the account id stored at login and hands
 * the result to bindUserInfo, which fills the header, badges, details, tag flow and photo grid.
 * Adding photos runs through the permission check, the gallery picker, onActivityResult and
 * uploadAvatars. Then onUploadSuccess merges the new URLs with the existing avatars and
 * updateUserPhotos submits them, and onSaveResult reloads the page. The avatars, imageUrls and
 * selectedPhotoPaths lists are shared between these steps, and avatars may end with a null entry
 * that marks spare room for more photos.
 */
package com.torletor.hiyo.ui.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.EditDetailBean;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.ui.account.activity.LoginActivity;
import com.torletor.hiyo.ui.mine.activity.EditInfoActivity;
import com.torletor.hiyo.ui.mine.activity.MyLabActivity;
import com.torletor.hiyo.ui.mine.activity.MyMedalActivity;
import com.torletor.hiyo.ui.mine.activity.MyVipActivity;
import com.torletor.hiyo.ui.mine.activity.VideoVerifyActivity;
import com.torletor.hiyo.ui.mine.adapter.OtherUserTopicAdapter;
import com.torletor.hiyo.widget.CircleImageView;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.MyGridView;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.torletor.hiyo.widget.popup.ReportDropPop;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.adapter.PhotoAdapter;
import app.adapter.TagFlowAdapter;

import app.api.ApiClient;

import app.common.PictureImageLoader;
import app.common.ZodiacUtils;

import app.presenter2.ProfileEditPresenter;

import image.ImageLoader;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import media.MediaTypeUtils;

import app.presenter3.UserDetailPresenter;

import util.PreferenceHelper;
import util.StringUtils;

import loading.LoadingHelper;
import util.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserHomeMePinActivity extends BaseCustomActivity implements ProfileEditPresenter.ProfileEditView {
    private static final String KEY_USER_HOME_BEAN             = "tag_user_home_bean";
    private static final String KEY_OTHER_ACCOUNT_ID           = "tag_user_home_other_accountId";
    private static final String KEY_FROM_TYPE                  = "tag_user_home_from_type_key";
    private              Context context;
    /**
     * Login account id read from preferences in initView; loadUserInfo sends it as viewAccountId,
     * and the medal page receives it too.
     */
    private              String  accountId;
    /**
     * Latest profile returned by a successful load, set just before bindUserInfo runs; it stays
     * null until the first response with code 100 arrives.
     */
    private              OtherUserBean userBean;
    private              OtherUserTopicAdapter topicAdapter;
    @BindView(R.id.rl_other_dynamic)
    public RecyclerView rlOtherDynamic;
    private              List<OtherUserBean.UserTopicDto> userTopics;
    private              PhotoAdapter photoAdapter;
    @BindView(R.id.view_header_comment_root)
    public View                  headerView;
    @BindView(R.id.iv_headerview_left_logo)
    public ImageView             ivHeaderLeftIcon;
    private              Drawable              backIcon;
    @BindView(R.id.fl_headerview_right_logo_container)
    public View flHeaderRightContainer;
    @BindView(R.id.iv_headerview_right_logo)
    public ImageView             ivHeaderRightIcon;
    @BindView(R.id.tv_headerview_center_txt)
    public TextView              tvHeaderTitle;
    @BindView(R.id.ll_person_label)
    public LinearLayout llPersonLabel;
    private              Drawable              placeholderDrawable;
    private              ReportDropPop         reportPop;
    @BindView(R.id.ll_act_home_me_container)
    public LinearLayout   llContainer;
    @BindView(R.id.civ_act_home_avatar)
    public CircleImageView civAvatar;
    @BindView(R.id.tv_name)
    public TextView        tvName;
    @BindView(R.id.iv_erify_sign)
    public ImageView       ivErifySign;
    @BindView(R.id.iv_sex)
    public ImageView       ivSex;
    @BindView(R.id.iv_vip)
    public ImageView       ivVip;
    @BindView(R.id.iv_vip_head)
    public ImageView       ivVipHead;
    @BindView(R.id.tv_user_content)
    public TextView        tvUserContent;
    @BindView(R.id.tv_height)
    public TextView        tvHeight;
    @BindView(R.id.tv_weight)
    public TextView        tvWeight;
    @BindView(R.id.tv_odd)
    public TextView        tvOdd;
    @BindView(R.id.tv_city)
    public TextView        tvCity;
    @BindView(R.id.tv_personal_signature)
    public TextView        tvPersonalSignature;

    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_profession)
    public TextView tvProfession;
    @BindView(R.id.tv_srman)
    public TextView tvSrman;
    @BindView(R.id.tv_education)
    public TextView tvEducation;
    @BindView(R.id.flow_mine_mylable_seleted)
    public CustomTagFlowLayout   flowMineMylableSeleted;

    /**
     * Photo list from the last bind; when it holds fewer than six photos, bindUserInfo appends a
     * null entry, so code that reads URLs from it must skip nulls.
     */
    private List<OtherUserBean.AvatarDto> avatars;
    private List<OtherUserBean.GiftDto>   gifts;
    private List<OtherUserBean.TagsBean>  tags;
    /**
     * Tags shown in the flow layout: the user's tags with an empty icon name, followed by the
     * add-label entry. Cleared and refilled on each bind.
     */
    private List<OtherUserBean.TagsBean>  selectedTags;
    private TagFlowAdapter                tagAdapter;
    /**
     * Non-null avatar URLs in grid order, used as the photo list for the full-screen preview.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_userhome_mepin;
    }

    @Override
    public void initView() {
        initPresenter();
        context = UserHomeMePinActivity.this;
        // Read once here, so a login that happens while this screen is open does not change which
        // profile later loads request.
        accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        selectedTags = new ArrayList<>();
        initHeader();
        // Must run before any photo request, because initRecycler is where rxPermissions gets
        // created.
        initRecycler();
        init();
    }

    /**
     * Wires the photo grid and the friend row. It also creates selectedPhotoPaths, which
     * onActivityResult appends to, so this has to run before any picker result comes back.
     */
    public void init(){
        selectedPhotoPaths = new ArrayList<>();
        gvUserPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context);
                // The tapped grid position is used directly as the index into imageUrls. This
                // works because the placeholder null, when present, is always the last grid entry.
                photoPreviewIntentBuilder.setPhotos(imageUrls)
                        .setFrom("my")
                        .setCurrentPosition(position);
                // A save folder is offered only when write permission is already granted; without
                // it the preview opens with no save directory.
                if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
                }
                startActivity(photoPreviewIntentBuilder.build());
            }
        });
        ll_frind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =  new Intent(context, EditInfoActivity.class);
                // Opens the edit page with the "frind" extra set to the string "true", where
                // editMyInfo opens it with no extras.
                intent.putExtra("frind","true");
                context.startActivity(intent);
            }
        });
    }
    @BindView(R.id.rl_data)
    public RelativeLayout rl_data;
    @BindView(R.id.ll_frind)
    public LinearLayout ll_frind;
    @BindView(R.id.ll_weigh)
    public LinearLayout ll_weigh;
    @BindView(R.id.ll_city)
    public LinearLayout ll_city;
    /**
     * Sets up the topics list to scroll horizontally, and creates the RxPermissions helper used by
     * requestPhotoPermission.
     */
    public void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rlOtherDynamic.setLayoutManager(layoutManager);
        rlOtherDynamic.setHasFixedSize(true);
        rlOtherDynamic.setItemAnimator(new DefaultItemAnimator());
        rxPermissions = new RxPermissions(this);
    }

    /**
     * Prepares the transparent header with a back button and a hidden title, and sets what a tap
     * on the badge icon does.
     */
    private void initHeader() {
        reportPop = new ReportDropPop(this);
        headerView.setBackground(null);
        backIcon = ContextCompat.getDrawable(this, R.mipmap.ic_back_left_black);
        setLeftIconDrawable(backIcon, v -> onBackClick(v));
        // Enlarges the back icon's tap area by 40, which makes the small icon easier to hit.
        ZodiacUtils.expandTouchArea(ivHeaderLeftIcon, 40);
        tvHeaderTitle.setVisibility(View.GONE);
        ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until a profile has loaded. A "MALE" profile goes to the VIP
                // page, and any other sex value goes to video verification.
                if (userBean != null) {
                    if ("MALE".equals(userBean.getSex())) {
                        Intent intent = new Intent(context,MyVipActivity.class);
                        startActivity(intent);
                    } else {
                        openVideoVerifyPage();
                    }
                }
            }
        });
    }

    /**
     * 权限结果
     */
    private void onPermissionResult(Boolean granted) throws Exception {
        // Receives the result of the RxPermissions read-storage request: granted opens the picker,
        // and refused shows a dialog built from the gallery and storage permission strings.
        if (granted) {
            openPhotoPicker();
        } else {
            showPermissionDialog(getString(R.string.permission_show_desc, getString(R.string.gallery), getString(R.string.sd_permission)));
        }
    }


    private void openEditInfoPage() {
        Intent intent = new Intent(context, EditInfoActivity.class);
        startActivity(intent);
    }

    private void openVideoVerifyPage(){
        Intent intent = new Intent(context, VideoVerifyActivity.class);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Shows the permission popup with the given text; any navigation to settings happens inside
     * PermissionSetPopup.
     */
    private void showPermissionDialog(String content) {
        PermissionSetPopup myDialog = new PermissionSetPopup(this);
        myDialog.setContentText(content);
        myDialog.showPopupWindow();
    }

    /**
     * Opens the picker at once when read-storage permission is already held; otherwise it asks
     * first, and onPermissionResult decides what follows.
     */
    @SuppressLint("CheckResult")
    private void requestPhotoPermission() {
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openPhotoPicker();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> onPermissionResult(granted));
        }
    }

    private void openPhotoPicker() {
        int avatarTotalCount = 7;
        // existsCount includes the trailing null placeholder. For example, 3 photos plus the null
        // give 4, so maxSelectNum is 7 - 4 = 3 and the total stays at six. With no photos, the
        // list bindUserInfo builds holds just the null, which allows 6.
        int existsCount = (avatars != null && avatars.size() != 0) ? avatars.size() : 0;
        // Starts a multi-select image-only gallery with compression on and crop off. Its result
        // comes back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(MediaTypeUtils.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style) // 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .isCamera(false) // 是否显示拍照按钮
                .isGif(true)
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum((avatarTotalCount - existsCount))// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)// 是否可预览图片
                .isGif(true)// 是否显示gif图片
                .enableCrop(false)// 是否裁剪
                .compressQuality(90)// 图片压缩后输出质量 0~ 100
                .isCompress(true)// 是否压缩
                .minimumCompressSize(700)// 小于700kb的图片不压缩
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .withAspectRatio(3, 5)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isWithVideoImage(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Local file paths of the images picked in the current round; filled by onActivityResult, read
     * by uploadAvatars, and emptied by bindUserInfo on each reload.
     */
    private List<String> selectedPhotoPaths;
    private int maxPhotoCount = 6;
    /**
     * Counts upload successes; onUploadSuccess raises it by one each time.
     */
    private int uploadCount   = 0;


    /**
     * Opens the login screen with LoginActivity.TAG set to false, under request code 104.
     * onActivityResult acts only on the picker request, and the profile refreshes through onStart
     * when this screen comes back.
     */
    private void openLoginForResult(int from) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra(LoginActivity.TAG, false);
        startActivityForResult(loginIntent, 104);
    }


    /**
     * Each profile field listed here opens the same edit page once logged in; otherwise it sends
     * the user to login first.
     */
    @OnClick({R.id.ll_name, R.id.tv_odd, R.id.ll_city, R.id.tv_personal_signature, R.id.ll_person_label})
    public void editMyInfo(View view) {
        if (MyApplication.isLoggedIn()){
            openEditInfoPage();
        } else {
            openLoginForResult(2);
        }
    }
    private RxPermissions rxPermissions;



    /**
     * Video verification needs a session; without one the user is sent to login.
     */
    @OnClick(R.id.tv_verify_id)
    public void doVerifyId(View view) {
        if (MyApplication.isLoggedIn()){
            openVideoVerifyPage();
        }else {
            openLoginForResult(4);
        }
    }

    /**
     * nickName is filled by bindUserInfo, so before the first load finishes the medal page
     * receives a null name.
     */
    @OnClick(R.id.tv_gift)
    public void doGoOtherMedal(View view){
        Intent intent = new Intent(context,MyMedalActivity.class);
        intent.putExtra("viewAccountId",accountId);
        intent.putExtra("name",nickName);
        startActivity(intent);
    }

    private UserDetailPresenter userDetailPresenter;

    private String nickName;
    /**
     * Called first in initView, because the photo and save flows send their requests through this
     * presenter.
     */
    private void initPresenter() {
        userDetailPresenter = new UserDetailPresenter(this);
    }

    /**
     * True only when a stored account id exists and differs from the one MyApplication reports; an
     * empty stored id returns false.
     */
    private boolean isOtherAccount() {
        String loginAccountId = MyApplication.getAccountId();
        return !TextUtils.isEmpty(accountId) && !TextUtils.equals(loginAccountId, accountId);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    /**
     * A null context is ignored; no extras are passed, so the screen always shows the stored login
     * account.
     */
    public static void start(Context mContext) {
        if (mContext == null) {
            return;
        }
        Intent intent = new Intent(mContext, UserHomeMePinActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    public void showNickname(String nickname) {

    }

    @Override
    public void showDetail(EditDetailBean detailBean) {

    }

    @Override
    public void showUserInfo(UserInfoBean userInfoBean) {

    }

    @Override
    public void onProfileSaveError(Throwable error) {

    }

    /**
     * Any save result, whatever its code, triggers a full reload, so the grid and the placeholder
     * are rebuilt from the server's data.
     */
    @Override
    public void onSaveResult(int code, String msg) {
        loadUserInfo();
    }

    /**
     * Builds the full photo list for the save: URLs of the existing avatars, skipping the
     * placeholder null, then the new URLs. For example, [a, b, null] plus [c] gives [a, b, c].
     */
    @Override
    public void onUploadSuccess(List<String> imageUrls) {
        Log.e("TAG","imageUrls===="+imageUrls);
        ArrayList<String> allUrls = new ArrayList<>();
        if (avatars != null) {
            for (int i = 0; i < avatars.size(); i++) {
                if (avatars.get(i) != null){
                    allUrls.add(avatars.get(i).getImageUrl());
                }
            }
        }
        uploadCount ++;
        // New URLs go after the existing ones, so the order already on the server is kept.
        allUrls.addAll(imageUrls);
        updateUserPhotos(allUrls);
    }

    /**
     * Joins the non-null URLs with commas into the userPhoto parameter and submits them. For
     * example, [a, null, b] becomes "a,b". If nothing remains, the request is still sent, without
     * userPhoto.
     */
    private void updateUserPhotos(List<String> uploadedUrls) {
        HashMap<String, String> paramsMap = new HashMap<>();
        if (!uploadedUrls.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < uploadedUrls.size(); i++) {
                String imageUrl = uploadedUrls.get(i);
                if (imageUrl != null) {
                    stringBuilder.append(imageUrl).append(",");
                }
            }
            if (stringBuilder.length() > 0) {
                // Removes the trailing comma added after the last URL; the length check above
                // means at least one URL was appended.
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                paramsMap.put("userPhoto", String.valueOf(stringBuilder));
            }
        }
        userDetailPresenter.submitDetail(paramsMap);
        // The loading indicator is shown after the request starts; loadUserInfo, triggered by
        // onSaveResult, dismisses it when its response arrives.
        LoadingHelper.show(this);
    }

    @Override
    public void onUploadError(Throwable error) {

    }


    /**
     * Sends every picked file in one multipart form whose "type" field is "head", with one
     * "imageFile" part per path, named after the file. The raw paths are also handed to the
     * presenter through setTags.
     */
    private void uploadAvatars() {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "head");
        ArrayList<String> headerList = new ArrayList<>();
        for (int i = 0; i < selectedPhotoPaths.size(); i++) {
            String imagePath = selectedPhotoPaths.get(i);
            headerList.add(imagePath);
            File imageFile = new File(imagePath);
            // Each file body is tagged multipart/form-data rather than an image type; only the
            // part name and file name tell the images apart.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            builder.addFormDataPart("imageFile", imageFile.getName(), imageBody);
        }

        List<MultipartBody.Part> partList = builder.build().parts();
        userDetailPresenter.uploadPhotos(partList);
        userDetailPresenter.setTags(headerList);
        LoadingHelper.show(this);
    }

    /**
     * Six real photos mean no placeholder at the end of avatars. In that case the button hides and
     * nothing opens; otherwise the permission and picker flow starts.
     */
    @OnClick(R.id.tv_up_photo)
    public void upPhoto(View view) {
        if (avatars != null && avatars.size() >= 6 && avatars.get(avatars.size() - 1) != null) {
            tv_up_photo.setVisibility(View.GONE);
            return;
        }
        requestPhotoPermission();
    }

    /**
     * Loads the profile of the stored account and rebinds the screen. The container stays hidden
     * until a good response arrives, so half-filled data is never shown.
     */
    public void loadUserInfo() {
        LoadingHelper.show(context);
        llContainer.setVisibility(View.GONE);
        HashMap<String, String> paramsMap = new HashMap<>();
        // This local accountId shadows the field and is sent as the requester's id, while
        // viewAccountId below comes from the field. Both come from the same preference key.
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramsMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramsMap.put("sessionId", sessionId);
        }
        String viewAccountId = this.accountId;
        // Dismisses the loading indicator and returns with the container hidden, so with no
        // stored account the screen stays empty.
        if (TextUtils.isEmpty(viewAccountId)) {
            LoadingHelper.dismiss();
            return;
        }
        // Empty account and session ids are left out of the form, but viewAccountId is always
        // present once this point is reached.
        paramsMap.put("viewAccountId", viewAccountId + "");
        RequestBody formBody = ApiClient.toFormBody(paramsMap);
        // The request runs on the IO scheduler, and results are handled on the main thread because
        // they touch views.
        ApiClient.getInstance().getOtherUser(formBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResultResponse<OtherUserBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResultResponse<OtherUserBean> response) {
                LoadingHelper.dismiss();
                // Only code 100 with non-null data counts as success. Any other code goes to
                // ExceptionUtils and leaves the container hidden.
                if (response.code == 100 && response.data != null) {
                    llContainer.setVisibility(View.VISIBLE);
                    userBean = response.data;
                    bindUserInfo();
                } else {
                    ExceptionUtils.serviceException(response.code, response.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                LoadingHelper.dismiss();
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * 绑定用戶信息
     */
    public void bindUserInfo() {
        // A null userBean leaves every view as it was. Otherwise each section below is rebuilt
        // from scratch, which is why the lists are cleared and adapters recreated on every load.
        if (userBean != null) {
            userTopics = userBean.getUserTopics();

            // Every topic item opens the medal page for this account, whichever position is
            // tapped; with no topics the list is hidden.
            if (userTopics != null && userTopics.size() > 0){
                rlOtherDynamic.setVisibility(View.VISIBLE);
                topicAdapter = new OtherUserTopicAdapter(context,userTopics);
                rlOtherDynamic.setAdapter(topicAdapter);

                topicAdapter.setItemClickListener(new OtherUserTopicAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(context,MyMedalActivity.class);
                        intent.putExtra("viewAccountId",accountId);
                        intent.putExtra("name",nickName);
                        startActivity(intent);
                    }
                });
            }else {
                rlOtherDynamic.setVisibility(View.GONE);
            }

            avatars = userBean.getAvatars();

            // Paths from the previous upload round are dropped here, so the next picker result
            // starts from an empty list.
            if (selectedPhotoPaths !=null){
                selectedPhotoPaths.clear();
            }

            if (avatars != null && avatars.size() > 0) {
                // Below six photos, a trailing null is added and the upload button shows. For
                // example, 4 photos become 5 entries. At six or more nothing is added and the
                // button hides.
                if (avatars.size() < 6){
                    avatars.add(null);
                    tv_up_photo.setVisibility(View.VISIBLE);
                }else {
                    tv_up_photo.setVisibility(View.GONE);
                }
                photoAdapter = new PhotoAdapter(context,avatars);
                gvUserPhoto.setAdapter(photoAdapter);
                photoAdapter.setClickListener(new PhotoAdapter.OnAddPhotoListener() {
                    @Override
                    public void onAddPhotoClick(View view) {
                        // The add-photo callback runs the same permission and picker flow as the
                        // upload button.
                        requestPhotoPermissionFromStatic(UserHomeMePinActivity.this);
                    }
                });
                // imageUrls is rebuilt only from non-null avatars, so it holds one fewer entry
                // than the grid when the placeholder is present.
                if (imageUrls !=null){
                    imageUrls.clear();
                }
                for (int i = 0; i < avatars.size(); i++) {
                    if (avatars.get(i) != null){
                        imageUrls.add(avatars.get(i).getImageUrl());
                    }
                }
            } else {
                // With no photos, the grid holds only the null entry. imageUrls and the upload
                // button visibility are not changed in this branch.
                avatars = new ArrayList<>();
                avatars.add(null);
                photoAdapter = new PhotoAdapter(context,avatars);
                gvUserPhoto.setAdapter(photoAdapter);
                photoAdapter.setClickListener(new PhotoAdapter.OnAddPhotoListener() {
                    @Override
                    public void onAddPhotoClick(View view) {
                        requestPhotoPermissionFromStatic(UserHomeMePinActivity.this);
                    }
                });
            }
            // A missing or empty animated avatar falls back to the built-in head icon; otherwise
            // ImageLoader loads the URL into the round avatar.
            if (userBean.getAvatarGif() == null || "".equals(userBean.getAvatarGif())){
                civAvatar.setImageResource(R.mipmap.icon_madel_head);
            }else {
                ImageLoader.with(this)
                        .load(userBean.getAvatarGif())
                        .into(civAvatar);
            }
            // Concatenating with "" turns a null nickname into the text "null" instead of
            // throwing.
            nickName = userBean.getNickName() + "";
            tvName.setText(userBean.getNickName() + "");
            String[] videoVerifyStatusArray = getResources().getStringArray(R.array.VideoVerifyStatus);
            String realPersonStatus = userBean.getRealPersonStatus();
            // The status is matched against the VideoVerifyStatus string array: its first two
            // entries hide the badge, the third sets the verified icon, and any other value hides
            // it too.
            if (TextUtils.equals(realPersonStatus, videoVerifyStatusArray[0])
                    || TextUtils.equals(realPersonStatus, videoVerifyStatusArray[1])) {  //没提交/等待审核
                ivErifySign.setVisibility(View.GONE);
            } else if (TextUtils.equals(realPersonStatus, videoVerifyStatusArray[2])) {  //审核通过
                ivErifySign.setImageResource(R.mipmap.icon_real_verify_small);
            } else {
                ivErifySign.setVisibility(View.GONE);
            }
            // vipStatusNew is read as 0, 1 or 2 below; other values leave both VIP views as the
            // last bind set them.
            int vipStatusNew = userBean.getVipStatusNew();
            String sex = userBean.getSex();
            String vipLevel = userBean.getVipLevel();//vip等级
            // "MALE" profiles show height alone and VIP badges. Any other sex value, null
            // included, takes the woman branch with height/weight and goddess badges.
            if ("MALE".equals(sex)){
                ivSex.setImageResource(R.mipmap.man);
                tvUserContent.setText(R.string.str_height);

                if (!TextUtils.isEmpty(userBean.getHeight())) {
                    tvWeight.setText(userBean.getHeight());

                } else {
                    tvWeight.setText("");
                }
                // Status 0 hides the VIP badge, 1 shows the badge for levels lv1 to lv6 and the
                // head frame, and 2 shows the expired level badge without the frame. A level
                // outside lv1 to lv6 keeps the previous image.
                if (vipStatusNew == 0) {
                    ivVip.setVisibility(View.GONE);
                    ivVipHead.setVisibility(View.INVISIBLE);
                } else if (vipStatusNew == 1) {
                    ivVipHead.setVisibility(View.VISIBLE);
                    ivVip.setVisibility(View.VISIBLE);
                    if ("lv1".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v1);
                    } else if ("lv2".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v2);
                    }  else if ("lv3".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v3);
                    }else if ("lv4".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v4);
                    }else if ("lv5".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v5);
                    }else if ("lv6".equals(vipLevel)) {
                        ivVip.setImageResource(R.mipmap.v6);
                    }
                } else if (vipStatusNew == 2) {
                    ivVip.setVisibility(View.VISIBLE);
                    ivVipHead.setVisibility(View.INVISIBLE);
                    if ("lv1".equals(vipLevel)){
                        ivVip.setImageResource(R.mipmap.v1_expired);
                    }else if ("lv2".equals(vipLevel)){
                        ivVip.setImageResource(R.mipmap.v2_expired);
                    }else if ("lv3".equals(vipLevel)){
                        ivVip.setImageResource(R.mipmap.v3_expired);
                    }else if ("lv4".equals(vipLevel)){
                        ivVip.setImageResource(R.mipmap.v4_expired);
                    }else if ("lv5".equals(vipLevel)){
                        ivVip.setImageResource(R.mipmap.v5_expired);
                    }else if ("lv6".equals(vipLevel)){
                        ivVip.setImageResource(R.mipmap.v6_expired);
                    }
                }
            }else {

                ivSex.setImageResource(R.mipmap.woman);
                tvUserContent.setText(R.string.height_and_weight);

                // For this branch, only the head frame depends on VIP status; the ivVip icon here
                // shows the goddess status instead.
                if (vipStatusNew == 1) {
                    ivVipHead.setVisibility(View.VISIBLE);
                } else {
                    ivVipHead.setVisibility(View.INVISIBLE);
                }
                String goddessStatus = userBean.getGoddessStatus();
                // The goddess status uses the same array. The first entry or any unknown value
                // shows the fail icon, the second shows the certification icon, and the third
                // shows the approved icon.
                if (!TextUtils.equals(goddessStatus, videoVerifyStatusArray[0])) {
                    if (TextUtils.equals(goddessStatus, videoVerifyStatusArray[1])) {
                        ivVip.setImageResource(R.mipmap.goddess_certification);
                    } else if (TextUtils.equals(goddessStatus, videoVerifyStatusArray[2])) {  //审核通过
                        ivVip.setImageResource(R.mipmap.icon_godness_small);
                    } else {
                        ivVip.setImageResource(R.mipmap.goddess_fail);
                    }
                } else {
                    ivVip.setImageResource(R.mipmap.goddess_fail);
                }


                // A weight of 0 is treated as not set. For example, height "170" with weight 120
                // gives "170/120lb", height only gives "170", neither gives "", and weight 120
                // alone gives "120lb".
                if (!TextUtils.isEmpty(userBean.getHeight()) && userBean.getWeight() != 0) {
                    tvWeight.setText(userBean.getHeight()+"/"+userBean.getWeight()+"lb");

                } else if (!TextUtils.isEmpty(userBean.getHeight())) {
                    tvWeight.setText(userBean.getHeight());

                } else if (userBean.getWeight() == 0) {
                    tvWeight.setText("");
                } else {
                    tvWeight.setText(userBean.getWeight()+"lb");
                }
            }
            userBean.isCheckLike();
            tvOdd.setText(userBean.getAge() + "");
            // An empty city name clears the text, so the value from a previous bind is not left
            // behind.
            if (TextUtils.isEmpty(userBean.getHomeCityName())) {
                tvCity.setText("");
            } else {
                tvCity.setText(userBean.getHomeCityName() + "");
            }
            tvPersonalSignature.setText(userBean.getPersonalSignature());
            // Both lists get a synthetic add-label tag at the end, so the flow layout always ends
            // with that entry.
            tags = userBean.getTags();
              selectedTags.clear();
            if (tags != null && tags.size() > 0) {
                OtherUserBean.TagsBean addLabelTag = new OtherUserBean.TagsBean();
                addLabelTag.setTagName(getString(R.string.add_personal_lab));
                // Tags that have an icon name are left out of the displayed list, but they stay in
                // tags.
                for (OtherUserBean.TagsBean tag:tags) {
                   if (TextUtils.isEmpty(tag.getIconName())){
                        selectedTags.add(tag);
                    }
                }
                selectedTags.add(addLabelTag);
                tags.add(addLabelTag);
                    tagAdapter = new TagFlowAdapter(context, selectedTags);
                    flowMineMylableSeleted.setAdapter(tagAdapter);
                    // Any tag tap opens the label editor. The add-label entry is removed from both
                    // lists first, so only real tag names go in the personalLabel list.
                    tagAdapter.setClickListener(new TagFlowAdapter.OnReasonClickListener() {
                        @Override
                        public void onTagClick(View view) {
                            UserInfoBean userinfo = new UserInfoBean();
                            tags.remove(addLabelTag);
                            selectedTags.remove(addLabelTag);
                            ArrayList<String> strings = new ArrayList<>();
                            for (OtherUserBean.TagsBean tagsBean : selectedTags) {
                                strings.add(tagsBean.getTagName());
                            }
                            userinfo.setPersonalLabel(strings);
                            Intent intent =  new Intent(context, MyLabActivity.class);
                            intent.putExtra("userinfo",userinfo);
                            startActivity(intent);
                        }
                    });
            } else {
                    // With no tags, the flow holds only the add-label entry; a tap removes it and
                    // opens the editor with an empty label list.
                    tags = new ArrayList<>();
                    OtherUserBean.TagsBean newTag = new OtherUserBean.TagsBean();
                    newTag.setTagName(getString(R.string.add_personal_lab));
                    tags.add(newTag);
                    tagAdapter = new TagFlowAdapter(context, tags);
                    flowMineMylableSeleted.setAdapter(tagAdapter);
                    tagAdapter.setClickListener(new TagFlowAdapter.OnReasonClickListener() {
                        @Override
                        public void onTagClick(View view) {
                            UserInfoBean userinfo = new UserInfoBean();
                            tags.remove(newTag);
                            ArrayList<String> strings = new ArrayList<>();
                            for (OtherUserBean.TagsBean tagsBean : tags) {
                                strings.add(tagsBean.getTagName());
                            }
                            userinfo.setPersonalLabel(strings);
                            Intent intent =  new Intent(context, MyLabActivity.class);
                            intent.putExtra("userinfo",userinfo);
                            startActivity(intent);
                        }
                    });
            }
            tvAddress.setText(userBean.getCityName());
            // The height chip shows only when a height is present; profession, income and
            // education below follow the same rule of hiding when null or empty.
            if (!TextUtils.isEmpty(userBean.getHeight())) {
                tvHeight.setVisibility(View.VISIBLE);
                tvHeight.setText(userBean.getHeight() + "");
            }else {
                tvHeight.setVisibility(View.GONE);
            }
            String profession = userBean.getProfession();
            if (profession == null || "".equals(profession)){
                tvProfession.setVisibility(View.GONE);
            }else {
                tvProfession.setText(profession);
                tvProfession.setVisibility(View.VISIBLE);
            }
            String incomeName = userBean.getIncomeName();
            if (incomeName == null || "".equals(incomeName)){
                tvSrman.setVisibility(View.GONE);
            }else {
                tvSrman.setText(incomeName);
                tvSrman.setVisibility(View.VISIBLE);
            }
            String education = userBean.getEducation();
            if (education == null || "".equals(education)){
                tvEducation.setVisibility(View.GONE);
            }else {
                tvEducation.setText(education);
                tvEducation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only on a successful picker result. Each pick adds one path, preferring the cropped
     * file, then the compressed file, then the original, and the batch then uploads at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> selectedAlbumList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectedAlbumList) {
                if (media.isCut()) {
                    selectedPhotoPaths.add(media.getCutPath());
                } else if (media.isCompressed()) {
                    selectedPhotoPaths.add(media.getCompressPath());
                } else {
                    selectedPhotoPaths.add(media.getPath());
                }
            }
            uploadAvatars();
        }
    }


    /**
     * Reloads on every start, so returning from the edit, label, verification or login screens
     * shows fresh data.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadUserInfo();
    }

    /**
     * Shows a short toast centred on the screen, using the context set in initView.
     */
    public void showToast(String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @BindView(R.id.rl_up_photo)
    public RelativeLayout rlUpPhoto;
    @BindView(R.id.tv_up_photo)
    public TextView tv_up_photo;
    @BindView(R.id.gv_user_photo)
    public MyGridView gvUserPhoto;

    /**
     * These static helpers take the activity as an argument and read or call its private members
     * for code outside its own methods, such as the add-photo callback.
     */
    public static OtherUserBean getUserBean(UserHomeMePinActivity userHomeMePinActivity) {
        return userHomeMePinActivity.userBean;
    }

    public static OtherUserBean setUserBean(UserHomeMePinActivity userHomeMePinActivity, OtherUserBean userBean) {
        userHomeMePinActivity.userBean = userBean;
        return userBean;
    }

    public static Context getContext(UserHomeMePinActivity userHomeMePinActivity) {
        return userHomeMePinActivity.context;
    }

    public static void openVideoVerifyFromStatic(UserHomeMePinActivity userHomeMePinActivity) {
        userHomeMePinActivity.openVideoVerifyPage();
    }

    public static String getAccountId(UserHomeMePinActivity userHomeMePinActivity) {
        return userHomeMePinActivity.accountId;
    }

    public static String getNickName(UserHomeMePinActivity userHomeMePinActivity) {
        return userHomeMePinActivity.nickName;
    }

    public static void requestPhotoPermissionFromStatic(UserHomeMePinActivity userHomeMePinActivity) {
        userHomeMePinActivity.requestPhotoPermission();
    }

    /**
     * Returns the live lists, not copies, so changes made by a caller are seen by the activity.
     */
    public static List getTags(UserHomeMePinActivity userHomeMePinActivity) {
        return userHomeMePinActivity.tags;
    }

    public static List getSelectedTags(UserHomeMePinActivity userHomeMePinActivity) {
        return userHomeMePinActivity.selectedTags;
    }

    public static ArrayList getImageUrls(UserHomeMePinActivity userHomeMePinActivity) {
        return userHomeMePinActivity.imageUrls;
    }
}
