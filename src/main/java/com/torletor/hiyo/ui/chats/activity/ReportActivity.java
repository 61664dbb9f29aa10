/*
 * Lets the user report an account, or a topic of that account, with a report type, optional text
 * and up to a few images. initBundle reads the account and topic IDs from the intent or from saved
 * state, and finishes when the account is empty or is the current user. The type wheel sets
 * reportType as a 1-based index. Images are added to a grid through PictureSelector once storage
 * permission is granted. doReport submits directly through ProfilePresenter when there are no
 * images. With images, it first stores the params on the presenter and uploads the files;
 * onUploadSuccess then adds the returned URLs and submits.
 */
package com.torletor.hiyo.ui.chats.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.ui.chats.adapter.ReportImageAdapter;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.common.PictureImageLoader;

import app.contract3.UserInfoContracts;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import media.MediaTypeUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.presenter4.ProfilePresenter;

import app.util.PictureUtils;

import app.adapter.EditableTagAdapter;

import toast.ToastUtils;

import com.blankj.utilcode.util.KeyboardUtils;
import loading.LoadingHelper;
import utils.NumberUtils;
import util.PermissionUtils;

public class ReportActivity extends BaseCustomActivity<ProfilePresenter> implements UserInfoContracts.UserInfoView {
    /**
     * These keys are used both for the launch intent extras and for the saved-instance bundle, so
     * initBundle can read either source the same way.
     */
    private static final String EXTRA_ACCOUNT_ID = "ReportActivity.Impeach.Account.Id";
    private static final String EXTRA_TOPIC_ID = "ReportActivity.Impeach.Account.Topic.Id";

    @BindView(R.id.ll_act_report_top_container)
    public View llTopContainer;

    @BindView(R.id.view_act_report_top_divide)
    public View viewTopDivider;

    @BindView(R.id.tv_act_report_content)
    public TextView tvContent;

    @BindView(R.id.et_act_report_detail)
    public EditText etDetail;

    @BindView(R.id.rlv_act_report_images)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_act_report_input_number)
    public TextView tvInputNumber;

    @BindView(R.id.tv_headerview_center_txt)
    public TextView tvTitle;

    @BindView(R.id.tv_act_report_btn)
    public TextView tvReportBtn;

    /**
     * Serves both as the EditText length filter and as the denominator of the character counter.
     */
    private int maxLength = 300;
    private String selectedType;

    private RxPermissions rxPermissions;
    private ReportImageAdapter imageAdapter;

    /**
     * Caps the image grid's slot count, including the placeholder "add" slot used by addImage and
     * openPictureSelector.
     */
    private int maxImageCount = 3;

    /**
     * Each placeholder tag marks a tappable "add image" slot, not a real path.
     */
    private List<String> createEmptyImages(int maxCount) {
        List<String> result = new ArrayList<>();
        for (int index = 0; index < maxCount; index++) {
            result.add("ReportImageAdapter.Tag.Empty.Image");
        }
        return result;
    }

    private void initToolbar() {
        setCenterTextRes(R.string.report);
        tvTitle.setTextSize(20);
        setLeftIconRes(R.mipmap.ic_back_left_black, v -> {
            onBackClick(v);
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private Uri imageUri;

    private OptionsPickerView<String> typePicker;

    private ArrayList<String> reportTypes = new ArrayList<>();

    private void initRxPermissions() {
        this.rxPermissions = new RxPermissions(this);
    }

    /**
     * Hides the soft keyboard so it does not cover the type picker.
     */
    private void onTopContainerClick(View v) {
        typePicker.show();
        KeyboardUtils.hideSoftInput(ReportActivity.this);
    }

    /**
     * The list order defines the report type code: the chosen index plus one, so the first entry
     * gives type 1 and the seventh gives 7. setSelectOptions(2) preselects the third entry, which
     * matches the initial selectedType.
     */
    private void initReportTypePicker() {
        selectedType = getString(R.string.pronographic_vulgarity);
        reportTypes.add(getString(R.string.spam));
        reportTypes.add(getString(R.string.malicious_harassment));
        reportTypes.add(getString(R.string.pronographic_vulgarity));
        reportTypes.add(getString(R.string.photo_fraud));
        reportTypes.add(getString(R.string.illegal_act));
        reportTypes.add(getString(R.string.unde_rage));
        reportTypes.add(getString(R.string.not_interested));
        typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                selectedType = reportTypes.get(options1);
                // reportType is 1-based; with no selection it keeps its int default of 0, and only
                // -1 is remapped in doReport.
                reportType = options1 + 1;
                tvContent.setText(selectedType);
            }
        }).setTitleText("")
                .setCancelText(getString(R.string.cancel))
                .setContentTextSize(17)
                .setDividerColor(getResources().getColor(R.color.grey_ee))
                .setDividerType(WheelView.DividerType.WRAP)
                .setSelectOptions(2)
                .setSubmitColor(Color.parseColor(""))
                .setTitleColor(Color.parseColor(""))
                .setTitleBgColor(Color.parseColor(""))
                .setCancelColor(Color.parseColor(""))
                .setBgColor(Color.parseColor(""))
                .setLineSpacingMultiplier(2.5f)
                .setTextColorCenter(Color.parseColor(""))
                .isCenterLabel(true)
                .isDialog(false)
                .setItemVisibleCount(9)
                .build();

        typePicker.setPicker(reportTypes);
    }

    private void initImageList() {
        // The grid uses three columns, so positions 0 to 2 form the first row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        int cutEdge = getResources().getDimensionPixelSize(R.dimen.dp_4);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int index = parent.getChildAdapterPosition(view);
                outRect.left = cutEdge;
                outRect.right = cutEdge;
                // Only items after the first row get a top gap: position 3 gets cutEdge, positions
                // 0 to 2 get 0.
                outRect.top = index > 2 ? cutEdge : 0;
            }
        });
        // The grid starts with a single placeholder slot, which addImage later keeps at the end.
        imageAdapter = new ReportImageAdapter(this, createEmptyImages(1));
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener((adapter, view, position) -> {
            onImageItemClick(adapter, view, position);
        });
    }

    /**
     * Inserts the path just before the trailing placeholder and returns true. When the list has
     * reached maxImageCount and ends with the placeholder, the path replaces it and false signals
     * the grid is full. With a limit of 3: [E] becomes [a,E], then [a,b,E], and the next add gives
     * [a,b,c] and returns false.
     */
    private boolean addImage(String path) {
        int size = this.imageAdapter.getData().size();
        int index = size - 1;
        if (size >= maxImageCount) {
            String emptyTag = this.imageAdapter.getItem(index);
            if (TextUtils.equals(emptyTag, "ReportImageAdapter.Tag.Empty.Image")) {
                this.imageAdapter.getData().set(index, path);
                this.imageAdapter.notifyItemChanged(index);
                return false;
            }
        }
        this.imageAdapter.getData().add(index, path);
        this.imageAdapter.notifyItemInserted(index);
        return true;
    }

    /**
     * Only taps on the placeholder slot start image picking; taps on real images are ignored.
     */
    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = this.imageAdapter.getItem(position);
        if (TextUtils.equals(item, "ReportImageAdapter.Tag.Empty.Image")) {
            checkStoragePermission();
        }
    }

    /**
     * When permission is refused, a popup explains that gallery access needs the storage
     * permission.
     */
    private void onStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openPictureSelector();
        } else {
            showPermissionPopup(getString(R.string.permission_show_desc, getString(R.string.gallery), getString(R.string.sd_permission)));
        }
    }

    /**
     * Does nothing when accountId is empty, matching initBundle, which would finish immediately
     * anyway.
     */
    public static void start(Context context, String accountId) {
        if (!TextUtils.isEmpty(accountId)) {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra(EXTRA_ACCOUNT_ID, accountId);
            context.startActivity(intent);
        }
    }

    /**
     * Requires both IDs, and casts context to Activity for startActivityForResult. Request code
     * 9991 is also the result code that showReportResult sets.
     */
    public static void startForResult(Context context, String accountId, String topicId) {
        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(topicId)) {
            Intent intent = new Intent(context, ReportActivity.class);
            intent.putExtra(EXTRA_ACCOUNT_ID, accountId);
            intent.putExtra(EXTRA_TOPIC_ID, topicId);
            ((Activity) context).startActivityForResult(intent, 9991);
        }
    }

    /**
     * Opens the gallery at once when READ_EXTERNAL_STORAGE is already held; otherwise it asks
     * through RxPermissions and handles the answer in onStoragePermissionResult.
     */
    @SuppressLint("CheckResult")
    private void checkStoragePermission() {
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openPictureSelector();
        } else {
            this.rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        onStoragePermissionResult(granted);
                    });
        }
    }

    //开启相机
    private void openCamera() {
        // The target URI is kept in imageUri, and capture starts only when a URI could be created.
        // The grant flags let the camera app write to that URI.
        imageUri = createImageUri(false);
        if (imageUri != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, 101);
        }
    }

    private void initEmptyState() {
    }

    /**
     * Counts the trimmed text, so "  hi " shows "2/300". Empty text shows only the maximum.
     */
    private void updateInputCount(Editable s) {
        if (TextUtils.isEmpty(s)) {
            tvInputNumber.setText("" + maxLength);
        } else {
            int inputLength = s.toString().trim().length();
            tvInputNumber.setText(inputLength + "/" + maxLength);
        }
    }

    @OnTextChanged(value = {R.id.et_act_report_detail}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onDetailChanged(Editable s) {
        updateInputCount(s);
    }

    private void initDetailInput() {
        // The length filter stops input at maxLength characters, so the counter cannot exceed its
        // maximum.
        etDetail.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        updateInputCount(etDetail.getText());
    }

    /**
     * Resets reportType to -1 and sets it from a tag's position plus one when a tag from the
     * FeedBackType array is selected.
     */
    private void showReportTypeTags() {
        reportType = -1;
        List<String> types = Arrays.asList(getResources().getStringArray(R.array.FeedBackType));
        EditableTagAdapter tagsAdapter = new EditableTagAdapter(this, types, 1) {
            @Override
            public void onItemSelected(int position, View view) {
                super.onItemSelected(position, view);
                reportType = position + 1;
            }
        };
        tagsAdapter.setTextSizeValue(getResources().getDimensionPixelSize(R.dimen.sp_12));
    }

    private void showPermissionPopup(CharSequence message) {
        PermissionSetPopup popup = new PermissionSetPopup(this);
        popup.setContentText(message);
        popup.showPopupWindow();
    }

    /**
     * maxSelectNum counts the free slots, with the placeholder counted as free. With limit 3, [E]
     * allows 3 and [a,b,E] allows 1.
     */
    private void openPictureSelector() {
        PictureSelector.create(this)
                .openGallery(MediaTypeUtils.ofImage())
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isGif(true)
                .isWeChatStyle(true)
                .maxSelectNum(maxImageCount - this.imageAdapter.getData().size() + 1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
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

    @Override
    public void initBundle(Bundle bundle) {
        // The presenter is created before the ID checks so it exists even on the path that
        // finishes early.
        this.profilePresenter = new ProfilePresenter(this);
        // A null bundle means a fresh launch, so the IDs come from the intent; otherwise they come
        // from onSaveInstanceState.
        if (bundle == null) {
            Intent intent = getIntent();
            this.impeachAccountId = intent.getStringExtra(EXTRA_ACCOUNT_ID);
            this.topicId = intent.getStringExtra(EXTRA_TOPIC_ID);
        } else {
            this.impeachAccountId = bundle.getString(EXTRA_ACCOUNT_ID);
            this.topicId = bundle.getString(EXTRA_TOPIC_ID);
        }

        // can't report yourself.
        if (TextUtils.isEmpty(this.impeachAccountId) || TextUtils.equals(this.impeachAccountId, MyApplication.getAccountId())) {
            finish();
            return;
        }

        // User details are fetched only for account reports; topic reports skip the fetch.
        if (TextUtils.isEmpty(this.topicId)) {
            this.profilePresenter.fetchUser(this.impeachAccountId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        llTopContainer.setOnClickListener(v -> {
            onTopContainerClick(v);
        });
    }

    private ProfilePresenter profilePresenter;
    private String impeachAccountId;
    private String topicId;
    private int reportType;

    @OnClick(R.id.tv_act_report_btn)
    public void doReport(View v) {
        // A reportType of -1, left by showReportTypeTags when no tag is chosen, is sent as type 6.
        if (-1 == reportType) {
            reportType = 6;
        }

        // Blocks submission while the type label still shows the "select report type" prompt.
        if(tvContent.getText().toString().equals(getString(R.string.select_report_type))){
            com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.select_report_type));
            return;
        }

        final String detail = etDetail.getText().toString();

        // gather images paths
        ArrayList<String> paths = new ArrayList<>();
        // Placeholder slots are skipped, so only real image paths are uploaded.
        for (int index = 0; index < imageAdapter.getData().size(); index++) {
            String item = imageAdapter.getData().get(index);
            if (!TextUtils.equals(item, "ReportImageAdapter.Tag.Empty.Image")) {
                paths.add(item);
            }
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("impeachAccountId", this.impeachAccountId);
        // The content key is sent only when the detail text is non-empty; type and
        // impeachAccountId are always sent.
        if (!TextUtils.isEmpty(detail)) {
            params.put("content", detail);
        }
        params.put("type", String.valueOf(reportType));
        // A topic ID switches the request to impeachTopic and adds topicId to the params.
        boolean isTopic = !TextUtils.isEmpty(this.topicId);
        if (isTopic) {
            params.put("topicId", this.topicId);
        }
        LoadingHelper.showLoading(this);
        if (paths.isEmpty()) {
            if (isTopic) {
                profilePresenter.impeachTopic(params);
            } else {
                profilePresenter.impeachUser(params);
            }
        } else {
            // upload images
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The form carries a fixed "type" field ahead of the image parts.
            builder.addFormDataPart("type", "4");
            for (String item : paths) {
                File file = new File(item);
                // Each file becomes its own "imageFile" part named after the file.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("imageFile", file.getName(), requestFile);
            }
            List<MultipartBody.Part> parts = builder.build().parts();

            // The params are stored on the presenter so onUploadSuccess can retrieve them and
            // submit after the upload finishes.
            this.profilePresenter.setParams(params);
            this.profilePresenter.uploadImages(parts);
        }
    }

    @Override
    public void initView() {
        initToolbar();

        initEmptyState();

        initDetailInput();

        initImageList();

        initRxPermissions();

        initReportTypePicker();
    }

    @Override
    public void onUploadError(Throwable error) {
    }

    @Override
    public void showReportResult(String result) {
        // Only a result that parses as true counts as success; anything else leaves the screen
        // open.
        if (NumberUtils.parseBoolean(result, false)) {
            // The caller receives topicId in the returned intent along with result code 9991.
            setResult(9991, getIntent().putExtra("topicId", this.topicId));
            ToastUtils.showShort(getString(R.string.report_success));
            finish();
        }
    }

    @Override
    public void showUserInfo(UserInfoBean bean) {
    }

    @Override
    public void onUploadSuccess(List<String> urls) {
        // Joins the uploaded URLs with commas and deletes the trailing one, so [u1, u2] becomes
        // "u1,u2". A null or empty list shows a server-error toast instead.
        if (urls != null && !urls.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int index = 0; index < urls.size(); index++) {
                String item = urls.get(index);
                builder.append(item);
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            HashMap<String, String> params = this.profilePresenter.getParams();
            // Submission goes ahead only if doReport stored params on the presenter before
            // uploading.
            if (params != null) {
                params.put("imageUrl", builder.toString());
                if (!TextUtils.isEmpty(this.topicId)) {
                    this.profilePresenter.impeachTopic(params);
                } else {
                    this.profilePresenter.impeachUser(params);
                }
            }
        } else {
            com.blankj.utilcode.util.ToastUtils.showShort(getString(R.string.server_error));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("TAGG", "resultCode=" + resultCode);
        // Only a successful PictureSelector result is handled. On Android Q the loop stops as soon
        // as addImage reports the grid is full.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : medias) {
                if (PictureUtils.isAndroidQ()) {
                    if (!addImage(media.getAndroidQToPath())) {
                        break;
                    }
                } else {
                    addImage(media.getPath());
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both IDs are saved so initBundle can restore them after the activity is recreated.
        outState.putString(EXTRA_ACCOUNT_ID, this.impeachAccountId);
        outState.putString(EXTRA_TOPIC_ID, this.topicId);
    }
}
