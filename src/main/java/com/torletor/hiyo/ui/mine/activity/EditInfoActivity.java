/*
 * Profile editing screen: it loads the user's details through a presenter and fills a six-slot
 * photo grid, text fields, wheel-picked values and a label row, then saves only the fields that
 * differ from what was loaded. Values picked here go into editedDetail while userDetail keeps the
 * loaded copy; the is...Changed checks compare the two, both to choose what saveTextInfo sends and
 * to decide whether leaving needs a confirmation popup. New local photos are uploaded first, and
 * onUploadSuccess stores a local-path to remote-URL mapping in the adapter that saveTextInfo reads
 * when it builds the photo list. A locally kept progress number drives the completion bar and goes
 * up the first time certain fields are filled.
 */
package com.torletor.hiyo.ui.mine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import com.torletor.hiyo.library.type.RegionBean;
import com.torletor.hiyo.library.utils.RegionUtils;
import com.torletor.hiyo.model.EditDetailBean;
import com.torletor.hiyo.model.ImageAudioType;
import com.torletor.hiyo.model.UserInfoBean;
import com.torletor.hiyo.ui.mine.adapter.ImageEditAdapter;
import com.torletor.hiyo.widget.CustomItemTouchHelperCallBack;
import com.torletor.hiyo.widget.CustomTagFlowLayout;
import com.torletor.hiyo.widget.IndicatorSeekBar;
import com.torletor.hiyo.widget.popup.AddWechatPopup;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.torletor.hiyo.widget.popup.WheelPickerPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.common.PictureImageLoader;
import app.common.WheelDataProvider;

import app.adapter.ClickableFlowAdapter;
import app.adapter.TagFlowAdapter;

import media.MediaTypeUtils;

import app.presenter2.ProfileEditPresenter;
import app.presenter3.UserDetailPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import loading.LoadingHelper;
import util.PermissionUtils;

import util.PreferenceHelper;

/**
 * Receives three kinds of callbacks: onPicked from the wheel picker, load, upload and save results
 * from the presenter, and onCancel or onEnsure from the leave-confirmation popup.
 */
public class EditInfoActivity extends BaseCustomActivity implements WheelPickerPopup.OnPickListener, ProfileEditPresenter.ProfileEditView, LeftAndRightPop.LeftAndRightListener {
    public static final String TAG = "EditInfoActivity";
    private static final String KEY_AUDIT_IMAGE_URLS = "audit_unquicnil_image_urls";
    private RxPermissions rxPermissions;
    private EditDetailBean userDetail;
    private UserDetailPresenter userDetailPresenter;
    /**
     * Holds only the values picked on this screen: null strings and zero ints mean "not picked",
     * which the is...Changed checks rely on to skip untouched fields.
     */
    private EditDetailBean editedDetail;
    private ImageEditAdapter photoAdapter;
    /**
     * Created in initPickers.
     */
    private SparseArray<Uri> photoUris;
    /**
     * Local copy of the completion percentage: set from the server's integrity value in
     * bindUserInfo, then raised or lowered by fixed steps (home +10, WeChat +25, photo batch or
     * job +5, photo delete -5) as the user edits.
     */
    private int progress;
    /**
     * Once true, bindUserInfo stops overwriting progress with the server's integrity, so steps
     * added locally survive the reload that follows an edit.
     */
    private boolean infoEdited = false;
    private List<EditDetailBean.AvatarDto> avatars;
    /**
     * Written as a side effect of isSmartPhotoChanged and read by saveTextInfo right after that
     * check, so it holds "TRUE" or "FALSE" for the switch's current state.
     */
    private String smartPhotoValue;
    private String sex;
    private String wxNumber;
    /**
     * Home text last shown; applyProgressText adds its progress step only while this is null or
     * empty, so only the first home ever set counts.
     */
    private String homeText;
    /**
     * The loaded label list; when non-empty, bindUserInfo appends the "add label" entry to the
     * end, and it is removed again before the list is handed to MyLabActivity.
     */
    private List<String> personalLabels;
    private ClickableFlowAdapter labelAdapter;
    private LeftAndRightPop leftAndRightPop;
    /**
     * Set once the job step has added its 5 points, so picking another job does not add them
     * again; returning from the label screen takes the 5 points back and clears it.
     */
    private boolean jobPending = false;

    /**
     * Limits applied as InputFilter.LengthFilter in initInputFilters: 8 characters for the
     * nickname, 20 for the job and 120 for the signature, which also appears in the "n/120"
     * counter.
     */
    private int nickMaxLength = 8;
    private int jobMaxLength = 20;
    private int signMaxLength = 120;

    private int weightLimit = 50;
    private WheelPickerPopup wheelPicker;

    /**
     * Number of grid slots created in initPhotoList; onPhotoItemClick also uses it to work out the
     * first free slot.
     */
    private int maxPhotos = 6;
    /**
     * Slot that replacePhoto writes to next; onPhotoItemClick sets it to the first free slot and
     * onActivityResult moves it on by one for each picked image.
     */
    private int photoIndex = 0;
    /**
     * True after an upload succeeded and no photo has been replaced since; when true, saving skips
     * the upload and sends text fields only.
     */
    private boolean photosUploaded;
    /**
     * Output Uri handed to the camera app through EXTRA_OUTPUT.
     */
    private Uri cameraUri;
    private Uri pendingUri;
    /**
     * URL of the grid item last clicked; onActivityResult checks it to tell a photo added to an
     * empty slot, which earns progress, from other picks.
     */
    private String lastClickedUrl;

    @BindView(R.id.ctl_empty_layout_root)
    public View emptyView;
    @BindView(R.id.tv_empty_dir)
    public TextView emptyDir;
    @BindView(R.id.iv_empty_image)
    public ImageView emptyImage;
    @BindView(R.id.nsl_act_edit_info)
    public NestedScrollView scrollView;

    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderRightTxt;
    @BindView(R.id.rlv_act_edit_info_photo)
    public RecyclerView rlvPhotoContainer;
    @BindView(R.id.sb_edit_info_switch)
    public SwitchButton sbEditInfoSwitch;
    @BindView(R.id.et_act_edit_info_nick)
    public EditText etNick;
    @BindView(R.id.ll_act_edit_info_birthday_container)
    public LinearLayout llBirthdayContainer;
    @BindView(R.id.tv_act_edit_info_birthday)
    public TextView tvBirthday;
    @BindView(R.id.ll_act_edit_info_height_container)
    public LinearLayout llHeightContainer;
    @BindView(R.id.tv_act_edit_info_height)
    public TextView tvHeight;
    @BindView(R.id.ll_act_edit_info_weight_container)
    public LinearLayout llWeightContainer;
    @BindView(R.id.tv_act_edit_info_weight)
    public TextView tvWeight;

    @BindView(R.id.tv_goddess_content)
    public TextView tvGoddessContent;
    @BindView(R.id.rl_data_compile)
    public RelativeLayout rl_data_compile;
    @BindView(R.id.rl_goddess)
    public RelativeLayout rl_goddess;

    /**
     * Display-only: the touch listener in initListeners consumes every touch, so the bar moves
     * only when progress is set in code.
     */
    @BindView(R.id.indicator_seek_bar)
    public IndicatorSeekBar indicatorSeekBar;
    @BindView(R.id.iv_edit_complete100)
    public ImageView iv_edit_complete100;
    @BindView(R.id.iv_edit_complete100_two)
    public ImageView iv_edit_complete100Two;
    @BindView(R.id.iv_edit_complete40)
    public ImageView iv_edit_complete40;
    @BindView(R.id.iv_edit_complete40_two)
    public ImageView iv_edit_complete40Two;
    @BindView(R.id.iv_edit_uncomplete100)
    public ImageView iv_edit_uncomplete100;
    @BindView(R.id.iv_edit_uncomplete100_two)
    public ImageView iv_edit_uncomplete100Two;
    @BindView(R.id.iv_edit_uncomplete40)
    public ImageView iv_edit_uncomplete40;
    @BindView(R.id.iv_edit_uncomplete40_two)
    public ImageView iv_edit_uncomplete40Two;
    @BindView(R.id.rl_complete)
    public RelativeLayout rlComplete;
    @BindView(R.id.rl_complete80)
    public RelativeLayout rlComplete80;

    @BindView(R.id.rl_user_state)
    public RelativeLayout rlState;
    @BindView(R.id.tv_user_content_state)
    public TextView tvUserContentState;

    @BindView(R.id.tv_act_edit_info_income)
    public TextView tvIncome;
    @BindView(R.id.ll_act_edit_info_income_container)
    public LinearLayout llIncomeContainer;


    @BindView(R.id.ll_act_edit_info_sign_container)
    public LinearLayout llSignContainer;

    @BindView(R.id.tv_act_edit_info_sign)
    public TextView tv_act_edit_info_sign;


    @BindView(R.id.ll_act_edit_info_sign_container_two)
    public LinearLayout llSignContainerTwo;
    @BindView(R.id.flow_mine_mylable_seleted)
    public CustomTagFlowLayout flowMineMylableSeleted;


    @BindView(R.id.et_act_edit_info_friend_said)
    public EditText etFriendSaid;
    @BindView(R.id.tv_act_edit_info_friend_said_input_count)
    public TextView tvFriendSaidInputCount;

    @BindView(R.id.tv_act_edit_info_education)
    public TextView tvEducation;
    @BindView(R.id.ll_act_edit_info_education_container)
    public LinearLayout llEducationContainer;
    @BindView(R.id.tv_act_edit_info_home)
    public TextView tvHome;


    @BindView(R.id.tv_wx_number)
    public TextView tvWxNumber;
    @BindView(R.id.et_act_edit_info_job)
    public TextView etJob;



    @BindView(R.id.ll_act_edit_info_home_container)
    public LinearLayout llHomeContainer;
    @BindView(R.id.ll_act_edit_info_job_container)
    public LinearLayout llJobContainer;

    private boolean hasEditFocus() {
        return etNick.hasFocus() || etFriendSaid.hasFocus();
    }

    /**
     * Any true check makes leaving ask for confirmation. Most checks read userDetail without a
     * null test, so callers test userDetail first; isSmartPhotoChanged also refreshes
     * smartPhotoValue as a side effect.
     */
    private boolean hasUnsavedChanges() {
        return isPhotosChanged()
                || isNickChanged()
                || isBirthdayChanged()
                || isHeightChanged()
                || isWeightChanged()
                || isIncomeChanged()
                || isSignChanged()
                || isHomeProvinceChanged()
                || isHomeCityChanged()
                || isJobChanged()
                || isSmartPhotoChanged();
    }

    /**
     * Toolbar back button: with nothing loaded or nothing changed it just closes; otherwise it
     * shows the shared confirmation popup, whose cancel text is set here only when this method is
     * the one that creates it.
     */
    private void onBackClick(View v) {
        if (userDetail == null || !hasUnsavedChanges()) {
            finish();
            return;
        }
        if (leftAndRightPop == null) {
            leftAndRightPop = new LeftAndRightPop(this);
            leftAndRightPop.setCancelText(getString(R.string.give_up));
            leftAndRightPop.setListener(this);
        }
        leftAndRightPop.showPopupWindow();
    }

    /**
     * Save button: with no loaded details it closes; after a successful upload it sends the text
     * fields only, otherwise it uploads new local photos first, and uploadPhotosAndSave falls back
     * to saveTextInfo when there is none.
     */
    private void onSaveClick(View v) {
        if (userDetail == null) {
            finish();
            return;
        }
        if (!validatePhotos(true)) {
            return;
        }
        if (photosUploaded) {
            saveTextInfo();
        } else {
            uploadPhotosAndSave();
        }
    }

    /**
     * A click on an add-slot item opens the gallery for free slots; a click on a real photo opens
     * the preview screen over all real photos.
     */
    private void onPhotoItemClick(BaseQuickAdapter adapter, View view, int position) {
        ImageAudioType chooseItem = photoAdapter.getItem(position);
        lastClickedUrl = chooseItem == null ? null : chooseItem.getUrl();
        // Counts the add-slot items, not a position. With 6 slots of which 2 are add slots,
        // photoIndex becomes 6 - 2 = 4, the first free slot when filled photos sit at the front.
        int addPosition = 0;
        for (ImageAudioType imageAudioType : photoAdapter.getData()) {
            if (imageAudioType.getUrl().equals("ImageEditAdapter_onlyAdd")) {
                addPosition++;
            }
        }
        if (TextUtils.equals(lastClickedUrl, "ImageEditAdapter_onlyAdd")) {
            photoIndex = maxPhotos - addPosition;
             /* 相册 */
            checkStoragePermission();
        } else {
            // Builds the preview list without add slots, but passes the grid position as the start
            // index, so it matches only while every real photo comes before the add slots.
            ArrayList<String> photos = new ArrayList<>();
            for (int i = 0; i < photoAdapter.getData().size(); i++) {
                String photo = photoAdapter.getData().get(i).getUrl();
                if (!TextUtils.equals(photo, "ImageEditAdapter_onlyAdd")) {
                    photos.add(photo);
                }
            }
            if (photos.size() > 0) {
                BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(this);
                /* 打开预览浏览墙(查看) */
                photoPreviewIntentBuilder.setPhotos(photos).setFrom("my").setCurrentPosition(position);
                // A save folder is set only when write storage permission is already granted;
                // without it the preview opens without a save location.
                if (PermissionUtils.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    photoPreviewIntentBuilder.setSaveDir(new File(Environment.getExternalStorageDirectory(), "LuyaDownload"));
                }
                startActivity(photoPreviewIntentBuilder.build());
            }
        }
    }

    /**
     * Runs when the region list has loaded; the home can only be shown after this, because
     * bindHome looks its codes up in the picker's regions.
     */
    private void onRegionsLoaded(List<RegionBean> provinces) {
        wheelPicker.setRegions(provinces);
        bindHome();
    }

    /**
     * Denial leads to a popup built from the gallery and storage string resources.
     */
    private void onStoragePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            openPhotoPicker();
        } else {
            showPermissionPopup(getString(R.string.permission_show_desc, getString(R.string.gallery),
                    getString(R.string.sd_permission) + ""));
        }
    }


    /**
     * Does nothing when given a null context.
     */
    public static void start(Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, EditInfoActivity.class));
    }

    private void loadRegionData() {
        // Loads regions from the bundled "adcode.json" asset and hands them to onRegionsLoaded.
        RegionUtils.loadRegions(this, "adcode.json", provinces -> onRegionsLoaded(provinces));
    }

    @SuppressLint("CheckResult")
    private void checkStoragePermission() {
        // Opens the picker straight away when read permission is already granted; otherwise asks
        // through RxPermissions, and onStoragePermissionResult handles the answer.
        if (PermissionUtils.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openPhotoPicker();
        } else {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> onStoragePermissionResult(granted));
        }
    }


    /**
     * When createImageUri returns null no camera is started; the read and write grant flags let
     * the camera app write to that Uri.
     */
    private void openCamera() {
        cameraUri = createImageUri(false);
        if (cameraUri != null) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(cameraIntent, 101);
        }
    }

    /**
     * Same styling as setTextStyle, plus a progress step. homeText is checked before being
     * overwritten, so the step is taken only when no home was set before: starting at 60 with an
     * empty home, progress becomes 70 and the goddess row is hidden.
     */
    private void applyProgressText(TextView textView, String text, boolean small) {
        // the first time a home is set adds to the profile progress
        if ("".equals(homeText) || homeText == null) {
            progress += 10;
            indicatorSeekBar.setProgress(progress);
            if (progress >= 70) {
                rl_goddess.setVisibility(View.GONE);
            }
        }


        homeText = text;
        int titleColor = ContextCompat.getColor(this, R.color.black7f);
        int contentColor = ContextCompat.getColor(this, R.color.black26);
        int smallSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int largeSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            if (small) {
                editText.setHint(text);
            } else {
                editText.setText(text);
            }
        } else {
            textView.setText(text);
            textView.setTextColor(small ? titleColor : contentColor);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, small ? smallSize : largeSize);
    }

    /**
     * Length filters cut typing and pasting at the limit, and the counter starts at zero
     * characters.
     */
    private void initInputFilters() {
        int nickLimit = nickMaxLength;
        int signLimit = signMaxLength;
        etNick.setFilters(new InputFilter[]{new InputFilter.LengthFilter(nickLimit)});
        etFriendSaid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(signLimit)});
        etJob.setFilters(new InputFilter[]{new InputFilter.LengthFilter(jobMaxLength)});
        tvFriendSaidInputCount.setText(getString(R.string.fifty_words, 0));
    }

    /**
     * Small text while the field is empty and its hint shows, large text once there is content;
     * called after every change to the nickname and signature.
     */
    private void updateTextSize(EditText editText) {
        Editable editable = editText.getText();
        int smallSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int largeSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, TextUtils.isEmpty(editable) ? smallSize : largeSize);
    }

    /**
     * Shows the string resource in the small hint style.
     */
    private void setTextRes(TextView textView, @StringRes int id) {
        setTextStyle(textView, getString(id), true);
    }

    /**
     * For EditText "small" puts the text in the hint and leaves the content alone; for other
     * TextViews it picks grey title colour and small size, or dark content colour and large size.
     */
    private void setTextStyle(TextView textView, String text, boolean small) {
        int titleColor = ContextCompat.getColor(this, R.color.black7f);
        int contentColor = ContextCompat.getColor(this, R.color.black26);
        int smallSize = getResources().getDimensionPixelSize(R.dimen.sp_12);
        int largeSize = getResources().getDimensionPixelSize(R.dimen.sp_16);
        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            if (small) {
                editText.setHint(text);
            } else {
                editText.setText(text);
            }
        } else {
            textView.setText(text);
            textView.setTextColor(small ? titleColor : contentColor);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, small ? smallSize : largeSize);
    }

    /**
     * Turns picked province and city labels into region codes in editedDetail. A city not found
     * among the province's children is looked for among the first child's children. With fewer
     * than two values, or an unknown province, nothing is stored and the home fields count as
     * unchanged.
     */
    private void setHomeRegion(List<String> homes) {
        if (homes == null || homes.size() < 2) return;
        List<RegionBean> regions = wheelPicker.getRegions();
        String province = homes.get(0);
        String city = homes.get(1);
        RegionBean provinceBean = RegionUtils.findRegion(regions, province);
        if (provinceBean != null) {
            editedDetail.setHomeProvince(provinceBean.getValue());
            List<RegionBean> cities = provinceBean.getChildren();
            RegionBean cityBean = RegionUtils.findRegion(cities, city);
            if (cityBean == null) {
                List<RegionBean> districts = cities.get(0).getChildren();
                cityBean = RegionUtils.findRegion(districts, city);
            }
            if (cityBean != null) {
                editedDetail.setHomeCity(cityBean.getValue());
            }
        }
    }

    /**
     * Fills the whole form from userDetail; called after each successful load, so it runs again on
     * every refresh.
     */
    private void bindUserInfo() {
        if (userDetail == null) return;
        // Region loading finishes later and calls bindHome, so the home text may appear after the
        // rest of the form.
        loadRegionData();
        sbEditInfoSwitch.setChecked("TRUE".equals(userDetail.getSmartPhoto()));
        avatars = userDetail.getAvatars();
        List<ImageAudioType> photoList = photoAdapter.getData();
        // Loaded avatars fill the first slots in order and get an audit status (only slot 0 can
        // get a non-zero one); remaining slots keep their URL and get status 0. Extra avatars
        // beyond the slot count are ignored.
        if (avatars != null && !avatars.isEmpty()) {
            int size = avatars.size();

            //显示所有的照片url
            for (int i = 0; i < photoList.size(); i++) {
                ImageAudioType item = photoList.get(i);
                if (i < size) {
                    String url = avatars.get(i).getImageUrl();
                    item.setAuditStatus(getAuditStatus(url, i == 0));
                    item.setUrl(url);
                } else
                    item.setAuditStatus(getAuditStatus(item.getUrl(), false));
            }

        }
        photoAdapter.notifyDataSetChanged();
        //用户状态信息
        if ("PASS".equals(userDetail.getRealPersonStatus())) {
            rlState.setVisibility(View.GONE);
        } else {
            rlState.setVisibility(View.VISIBLE);
            tvUserContentState.setText(R.string.my_edit_content_two);
        }
        tvGoddessContent.setText(userDetail.getGoddessMsg());
        sex = userDetail.getSex();
        llIncomeContainer.setVisibility(View.GONE);
        llWeightContainer.setVisibility(View.VISIBLE);
        rl_data_compile.setVisibility(View.GONE);

        // Progress comes from the server only until the first local edit; after that the locally
        // tracked value is kept across reloads.
        if (!infoEdited) {
            indicatorSeekBar.setProgress(userDetail.getIntegrity());
            progress = userDetail.getIntegrity();

            if (userDetail.getIntegrity() == 100) {
                rl_goddess.setVisibility(View.GONE);
            } else {
                rl_goddess.setVisibility(View.GONE);
            }


        }
        String nickName = userDetail.getNickName();

        personalLabels = userDetail.getPersonalLabel();
        // With labels, the label row is shown and the "add label" entry is appended to the loaded
        // list; tapping any tag removes that entry again and opens the label editor with the
        // remaining labels under request 201.
        if (personalLabels != null && personalLabels.size() > 0) {
            llSignContainerTwo.setVisibility(View.VISIBLE);
            llSignContainer.setVisibility(View.GONE);

            personalLabels.add(getString(R.string.add_personal_lab));

            labelAdapter = new ClickableFlowAdapter(this, personalLabels);
            flowMineMylableSeleted.setAdapter(labelAdapter);
            labelAdapter.setClickListener(new TagFlowAdapter.OnReasonClickListener() {
                @Override
                public void onTagClick(View view) {
                    UserInfoBean ub = new UserInfoBean();
                    personalLabels.remove(getString(R.string.add_personal_lab));
                    ub.setPersonalLabel(personalLabels);

                    Intent intent = new Intent(EditInfoActivity.this, MyLabActivity.class);
                    intent.putExtra("userinfo", ub);
                    startActivityForResult(intent, 201);
                }
            });
        } else {
            // Without labels the plain signature row is shown instead, and the adapter gets the
            // list as loaded, which may be null.
            llSignContainerTwo.setVisibility(View.GONE);
            llSignContainer.setVisibility(View.VISIBLE);
            labelAdapter = new ClickableFlowAdapter(this, personalLabels);
            flowMineMylableSeleted.setAdapter(labelAdapter);
        }

        // The cursor is moved to the end so editing continues after the loaded nickname.
        if (!TextUtils.isEmpty(nickName)) {
            setTextStyle(etNick, nickName, false);
            etNick.setSelection(etNick.getText().length());
        }


        // A saved WeChat number is shown as plain dark text; without one the view becomes a
        // white-on-background button showing the server's empty description, or a sex-dependent
        // prompt when that is empty too.
        EditDetailBean.VMessageInfoVo vmsgInfo = userDetail.getVmsgInfo();
        if (vmsgInfo != null) {
            wxNumber = vmsgInfo.getVmessage();
            String emptyDesc = vmsgInfo.getEmptyDesc();
            if (!TextUtils.isEmpty(wxNumber)) {
                tvWxNumber.setText(wxNumber);
                tvWxNumber.setTextColor(getResources().getColor(R.color.black26));
                tvWxNumber.setBackground(null);
            } else {
                tvWxNumber.setTextColor(getResources().getColor(R.color.white));
                tvWxNumber.setBackgroundResource(R.drawable.edit_wx_bg);
                if (!TextUtils.isEmpty(emptyDesc)) {
                    tvWxNumber.setText(emptyDesc);
                } else {
                    if ("MALE".equals(userDetail.getSex())) {
                        tvWxNumber.setText(R.string.let_more_beautis_find_you);

                    } else if ("FEMALE".equals(userDetail.getSex())) {
                        tvWxNumber.setText(R.string.let_more_handsome_guys_find_you);
                    }

                }
            }
        }

        bindBirthday();
        bindHeightWeight();
        bindIncome();

        // Signature and job are filled only when present, so empty server values leave the hints
        // and the to-be-perfected text in place.
        String sign = userDetail.getPersonalSignature();
        if (!TextUtils.isEmpty(sign)) {
            setTextStyle(etFriendSaid, sign, false);
        }
        String job = userDetail.getProfession();
        if (!TextUtils.isEmpty(job)) {
            etJob.setText(job);
            etJob.setTextColor(getResources().getColor(R.color.black20));
        }


    }

    /**
     * After a WeChat submission, progress goes up 25 only if no number was set before, then the
     * details are reloaded with infoEdited set so that step is kept.
     */
    private void showAddWechatPopup() {
        AddWechatPopup popup = new AddWechatPopup(this);
        popup.setListener(new AddWechatPopup.WechatListener() {
            @Override
            public void onAllowed() {
            }

            @Override
            public void onSubmitted() {
                if (wxNumber == null || "".equals(wxNumber)) {
                    progress += 25;
                    indicatorSeekBar.setProgress(progress);
                    if (progress >= 70) {
                        rl_goddess.setVisibility(View.GONE);
                    }
                }

                infoEdited = true;
                userDetailPresenter.loadDetail();
            }
        });
        popup.showPopupWindow();
        // Dismissing the popup hides the keyboard and clears the signature field's focus.
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etFriendSaid.getWindowToken(), 0); //强制隐藏键盘
                etFriendSaid.clearFocus();
            }
        });

    }


    private void showPermissionPopup(String content) {
        PermissionSetPopup permissionSetPopup = new PermissionSetPopup(this);
        permissionSetPopup.setContentText(content);
        permissionSetPopup.showPopupWindow();
    }

    private void bindBirthday() {
        String birthday = userDetail.getBirthday();
        if (!TextUtils.isEmpty(birthday)) {
            setTextStyle(tvBirthday, birthday, false);
        }
    }

    /**
     * Height saved position is its index in the type-4 option list minus 150: an index of 160
     * gives 10. Weight saved position is the weight minus 35, so 120 gives 85, and the label gets
     * an "lb" suffix.
     */
    private void bindHeightWeight() {
        String height = userDetail.getHeight();
        if (!TextUtils.isEmpty(height)) {
            setTextStyle(tvHeight, height, false);
            int heightValue = 150;
            List<String> numbers = WheelDataProvider.getOptionsForType(4);
            int position = numbers.indexOf(height);
            wheelPicker.setSavedPosition(4, position - heightValue);
        }
        int weight = userDetail.getWeight();
        if (weight != 0) {
            String weightText = weight + "lb";
            setTextStyle(tvWeight, weightText, false);
            int weightValue = 35;
            wheelPicker.setSavedPosition(10, weight - weightValue);
        }
    }

    /**
     * Finds the province by code, then the city among its children or, failing that, among the
     * first child's children. A city label equal to the province label is not appended. homeText
     * is set before applyProgressText, so loading a stored home never adds the progress step.
     */
    private void bindHome() {
        int province = userDetail.getHomeProvince();
        int city = userDetail.getHomeCity();
        StringBuilder homeBuilder = new StringBuilder();
        List<RegionBean> regions = wheelPicker.getRegions();
        if (regions != null) {
            int index = RegionUtils.indexOfRegion(regions, province);
            if (index != -1) {
                wheelPicker.setSavedPosition(6, index);
                RegionBean regionBean = regions.get(index);
                String text = regionBean.getLabel();
                homeBuilder.append(text);
                List<RegionBean> cities = regionBean.getChildren();
                index = RegionUtils.indexOfRegion(cities, city);
                String cityText = null;
                if (index == -1) {
                    List<RegionBean> districts = cities.get(0).getChildren();
                    index = RegionUtils.indexOfRegion(districts, city);
                    if (index != -1) {
                        cityText = districts.get(index).getLabel();
                    }
                } else {
                    cityText = cities.get(index).getLabel();
                }
                // With no city match the text is just the province, and the city wheel's saved
                // position gets -1.
                if (cityText != null && !TextUtils.equals(cityText, text)) {
                    homeBuilder.append(cityText);
                }
                homeText = homeBuilder.toString();
                wheelPicker.setSavedPosition(7, index);
                applyProgressText(tvHome, homeBuilder.toString(), false);
            }
        }
    }

    /**
     * Income is stored as an enum value; its index in IncomeEnum selects the text at the same
     * index in IncomeStr and the saved wheel position, so both arrays must stay in the same order.
     */
    private void bindIncome() {
        String income = userDetail.getIncome();
        String[] incomeValues = getResources().getStringArray(R.array.IncomeEnum);
        String[] incomeTexts = getResources().getStringArray(R.array.IncomeStr);
        int position = indexOfString(incomeValues, income);
        if (position != -1) {
            String incomeText = incomeTexts[position];
            setTextStyle(tvIncome, incomeText, false);
            wheelPicker.setSavedPosition(5, position);
        }
    }

    /**
     * Cuts at the first "cm" or "lb": "150lb" gives "150". Null or text with neither suffix gives
     * "0", which onPicked parses into a weight of 0, the value that counts as unchanged.
     */
    private String parseNumber(String value) {
        if (value != null) {
            int index = value.indexOf("cm");
            if (index >= 0) {
                return value.substring(0, index);
            }
            index = value.indexOf("lb");
            if (index >= 0) {
                return value.substring(0, index);
            }
        }
        return "0";
    }


    /**
     * Counts filled slots so the gallery allows only the free ones: with 4 photos, maxSelectNum is
     * 6 - 4 = 2. The results arrive in onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openPhotoPicker() {
        int num = 0;
        for (ImageAudioType data : photoAdapter.getData()) {
            if (!TextUtils.equals(data.getUrl(), "ImageEditAdapter_onlyAdd")) {
                num++;
            }
        }

        // opens the gallery for the photo slots that are still free
        PictureSelector.create(this)
                .openGallery(MediaTypeUtils.ofImage())
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isGif(true)
                .isWeChatStyle(true)
                .maxSelectNum(6 - num)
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
     * Each slot holding a local path, one that is not an add slot and does not start with "http",
     * becomes an "imageFile" part of a "head" form. The same paths, in the same order, are passed
     * to the presenter as tags so onUploadSuccess can pair each with its returned URL.
     */
    private void uploadPhotosAndSave() {
        List<ImageAudioType> photos = photoAdapter.getData();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "head");
        ArrayList<String> tags = new ArrayList<>();
        boolean updated = false;
        for (int i = 0; i < photos.size(); i++) {
            String photo = photos.get(i).getUrl();
            if (photo != null && !TextUtils.equals(photo, "ImageEditAdapter_onlyAdd") && !photo.startsWith("http")) {
                tags.add(photo);
                File photoFile = new File(photo);
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), photoFile);
                builder.addFormDataPart("imageFile", photoFile.getName(), body);
                updated = true;
            }
        }
        // With nothing to upload it goes straight to saving the text fields.
        if (updated) {
            List<MultipartBody.Part> parts = builder.build().parts();
            userDetailPresenter.uploadPhotos(parts);
            userDetailPresenter.setTags(tags);
            LoadingHelper.showLoading(this);
        } else {
            saveTextInfo();
        }
    }

    /**
     * Sends only fields whose check reports a change, plus the full photo list whenever at least
     * one photo resolves to a URL; the save answer arrives in onSaveResult or onProfileSaveError.
     */
    private void saveTextInfo() {
        HashMap<String, String> params = new HashMap<>();
        if (isNickChanged()) {
            params.put("nickName", etNick.getText().toString().trim());
        }
        if (isBirthdayChanged()) {
            params.put("birthday", editedDetail.getBirthday());
        }
        if (isHeightChanged()) {
            params.put("height", editedDetail.getHeight() + "");
        }
        if (isWeightChanged()) {
            params.put("weight", editedDetail.getWeight() + "");
        }
        // isSmartPhotoChanged must run before smartPhotoValue is read, since it is what sets that
        // value.
        if (isSmartPhotoChanged()) {
            params.put("smartPhotos", smartPhotoValue);
        }

        if (isIncomeChanged()) {
            params.put("income", editedDetail.getIncome());
        }
        String sign = etFriendSaid.getText().toString().trim();
        if (isSignChanged()) {
            params.put("personalSignature", sign);
        } else if (sign != null) {
            "".equals(sign);
        }


        if (isHomeProvinceChanged()) {
            params.put("homeProvince", editedDetail.getHomeProvince() + "");
        }
        if (isHomeCityChanged()) {
            params.put("homeCity", editedDetail.getHomeCity() + "");
        }
        if (isJobChanged()) {
            params.put("profession", etJob.getText().toString().trim());
        }
        // Joins the photos in grid order with commas. Remote URLs are used as they are; local
        // paths go through the adapter's upload mapping and are left out when no URL is recorded.
        // Slots "urlA", "/b.jpg" mapped to "urlB" and an add slot give "urlA,urlB".
        List<ImageAudioType> photoList = photoAdapter.getData();
        if (!photoList.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < photoList.size(); i++) {
                String photoPath = photoList.get(i).getUrl();
                if (!TextUtils.equals(photoPath, "ImageEditAdapter_onlyAdd") && photoPath != null) {
                    if (!photoPath.startsWith("http")) {
                        photoPath = photoAdapter.getExtra(photoPath);
                        if (photoPath == null) continue;
                    }
                    builder.append(photoPath).append(",");
                }
            }
            if (builder.length() > 0) {
                builder.deleteCharAt(builder.length() - 1);
                params.put("userPhoto", String.valueOf(builder));
            }
        }
        userDetailPresenter.submitDetail(params);
        LoadingHelper.showLoading(this);
    }

    /**
     * The staged-value checks share one rule: an unset staged value (null, empty or 0) never
     * counts as a change, so a field can be changed but not cleared through these paths.
     */
    private boolean isBirthdayChanged() {
        String newBirthday = editedDetail.getBirthday();
        return newBirthday != null && !TextUtils.equals(newBirthday, userDetail.getBirthday());
    }

    private boolean isHeightChanged() {
        String newHeight = editedDetail.getHeight();
        return !TextUtils.isEmpty(newHeight) && !newHeight.equals(userDetail.getHeight());
    }

    private boolean isHomeCityChanged() {
        int newCity = editedDetail.getHomeCity();
        return newCity != 0 && newCity != userDetail.getHomeCity();
    }

    private boolean isHomeProvinceChanged() {
        int newProvince = editedDetail.getHomeProvince();
        return newProvince != 0 && newProvince != userDetail.getHomeProvince();
    }

    private boolean isIncomeChanged() {
        String newIncome = editedDetail.getIncome();
        return newIncome != null && !TextUtils.equals(newIncome, userDetail.getIncome());
    }

    /**
     * Text-field checks read the widgets directly and trim first, so a nickname that only differs
     * by surrounding spaces is not a change.
     */
    private boolean isNickChanged() {
        String newNick = etNick.getText().toString().trim();
        return !TextUtils.isEmpty(newNick) && !TextUtils.equals(newNick, userDetail.getNickName());
    }

    /**
     * The to-be-perfected text shown in an empty job field is never sent as a profession.
     */
    private boolean isJobChanged() {
        String newJob = etJob.getText().toString().trim();
        return !TextUtils.isEmpty(newJob) && !TextUtils.equals(newJob, userDetail.getProfession()) && !TextUtils.equals(newJob, getString(R.string.to_be_perfected));
    }

    private boolean isSignChanged() {
        String newSign = etFriendSaid.getText().toString().trim();
        return !TextUtils.isEmpty(newSign) && !TextUtils.equals(newSign, userDetail.getPersonalSignature());
    }

    /**
     * When the loaded value is null the switch never counts as changed, whatever its state.
     */
    private boolean isSmartPhotoChanged() {
        smartPhotoValue = sbEditInfoSwitch.isChecked() ? "TRUE" : "FALSE";
        if (userDetail != null && userDetail.getSmartPhoto() != null) {
            return !smartPhotoValue.equals(userDetail.getSmartPhoto());
        } else {
            return false;
        }
    }

    /**
     * Only the first slot uses avatarGiftStatus, mapping 0 to 1, 1 to 3 and 2 to 2; any other
     * status, any other slot or a missing detail gives 0.
     */
    private int getAuditStatus(String url, boolean isFirst) {
        if (isFirst) {
            if (userDetail != null) {
                int status = userDetail.getAvatarGiftStatus();
                if (status == 0) {
                    return 1;
                } else if (status == 1) {
                    return 3;
                } else if (status == 2) {
                    return 2;
                }
            }
        }
        return 0;
    }

    /**
     * With no loaded avatars, the grid counts as changed when its first slot is not an add slot.
     * Otherwise each slot is compared with the avatar at the same index (slots beyond the avatars
     * are compared with the add-slot marker), so reordering by drag also counts as a change.
     */
    private boolean isPhotosChanged() {
        List<EditDetailBean.AvatarDto> avatarDtos = userDetail == null ? null : userDetail.getAvatars();
        List<ImageAudioType> photoList = photoAdapter.getData();
        if (avatarDtos == null || avatarDtos.size() == 0) {
            if (photoList.isEmpty()) return false;
            return !TextUtils.equals(photoList.get(0).getUrl(), "ImageEditAdapter_onlyAdd");
        }
        int oldSize = avatarDtos.size();
        int newSize = photoList.size();
        for (int i = 0; i < newSize; i++) {
            String newUrl = photoList.get(i).getUrl();
            String oldUrl = i < oldSize ? avatarDtos.get(i).getImageUrl() : "ImageEditAdapter_onlyAdd";
            // Remote URLs, and any slot where no avatar was loaded, are compared as they stand; a
            // local path is compared through its uploaded URL, so a new photo that has not been
            // uploaded yet always differs.
            if (newUrl.startsWith("http") || TextUtils.equals(oldUrl, "ImageEditAdapter_onlyAdd")) {
                if (!TextUtils.equals(oldUrl, newUrl)) {
                    return true;
                }
            } else {
                if (!TextUtils.equals(photoAdapter.getExtra(newUrl), oldUrl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every branch returns true, so callers go on to upload or save whatever is passed.
     */
    private boolean validatePhotos(boolean check) {
        List<ImageAudioType> photoList = photoAdapter.getData();
        if (!check) return true;
        if (photoList.isEmpty()) {
            return true;
        }
        return true;
    }


    private boolean isWeightChanged() {
        int newWeight = editedDetail.getWeight();
        return newWeight != 0 && newWeight != userDetail.getWeight();
    }

    /**
     * Maps a display string to the enum value at the same index in EducationEnum; unknown strings
     * give an empty string.
     */
    private String educationToEnum(String value) {
        String[] educationStrings = getResources().getStringArray(R.array.EducationStr);
        String[] educationEnums = getResources().getStringArray(R.array.EducationEnum);
        int index = indexOfString(educationStrings, value);
        return index != -1 ? educationEnums[index] : "";
    }


    /**
     * Turns year, English month name and day into "year-MM-day": "1995", "March", "7" gives
     * "1995-03-7", the day kept as picked. Any list that does not have exactly three values gives
     * "1990-01-01".
     */
    private String birthdayToDate(List<String> values) {
        if (values != null && values.size() == 3) {
            StringBuilder builder = new StringBuilder();
            builder.append(values.get(0)).append("-");
            switch (values.get(1)) {
                case "January":
                    builder.append("01");
                    break;
                case "February":
                    builder.append("02");
                    break;
                case "March":
                    builder.append("03");
                    break;
                case "April":
                    builder.append("04");
                    break;
                case "May":
                    builder.append("05");
                    break;
                case "June":
                    builder.append("06");
                    break;
                case "July":
                    builder.append("07");
                    break;
                case "August":
                    builder.append("08");
                    break;
                case "September":
                    builder.append("09");
                    break;
                case "October":
                    builder.append("10");
                    break;
                case "November":
                    builder.append("11");
                    break;
                case "December":
                    builder.append("12");
                    break;
            }
            builder.append("-").append(values.get(2));
            return String.valueOf(builder);
        }
        return "1990-01-01";
    }

    /**
     * Reverse of bindIncome: display text to enum value by shared index, with an empty string for
     * text not in IncomeStr.
     */
    private String incomeToEnum(String value) {
        String[] incomeStrings = getResources().getStringArray(R.array.IncomeStr);
        String[] incomeEnums = getResources().getStringArray(R.array.IncomeEnum);
        int index = indexOfString(incomeStrings, value);
        return index >= 0 ? incomeEnums[index] : "";
    }

    /**
     * Null-aware match through TextUtils.equals; returns -1 for a null array or no match.
     */
    private int indexOfString(String[] strings, String s) {
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                if (TextUtils.equals(strings[i], s)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Hides the form and the save text until showDetail gets the answer and restores them.
     */
    private void refreshUserInfo() {
        scrollView.setVisibility(View.INVISIBLE);
        emptyView.setVisibility(View.GONE);
        LoadingHelper.showLoading(this, false);
        tvHeaderRightTxt.setText("");
        userDetailPresenter.loadDetail();
    }

    /**
     * "Give up" in the confirmation popup discards all edits by closing the screen.
     */
    @Override
    public void onCancel() {
        finish();
    }

    /**
     * Confirming saves the same way as the save button: text only after a successful upload,
     * otherwise upload first.
     */
    @Override
    public void onEnsure() {
        if (validatePhotos(false)) {
            if (photosUploaded) {
                saveTextInfo();
            } else {
                uploadPhotosAndSave();
            }
        }
    }

    /**
     * The counter shows the trimmed length over the 120 limit, or the zero-count string when only
     * spaces are left.
     */
    @OnTextChanged(value = R.id.et_act_edit_info_friend_said, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onFriendSaidChanged(Editable s) {
        String sign = s.toString().trim();
        if (TextUtils.isEmpty(sign)) {
            tvFriendSaidInputCount.setText(getString(R.string.fifty_words, 0));
        } else {
            int length = sign.length();
            tvFriendSaidInputCount.setText(length + "/" + signMaxLength);
        }
        updateTextSize(etFriendSaid);
    }

    @OnTextChanged(value = R.id.et_act_edit_info_nick, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onNickChanged(Editable s) {
        updateTextSize(etNick);
    }

    /**
     * The hardware back key follows the same rule as the toolbar back button; returning true stops
     * the default close. A popup created here has no custom cancel text.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && userDetail != null && hasUnsavedChanges()) {
            if (leftAndRightPop == null) {
                leftAndRightPop = new LeftAndRightPop(this);
                leftAndRightPop.setListener(this);
            }
            leftAndRightPop.showPopupWindow();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the upload state and wires the toolbar: left icon to onBackClick, right text to
     * onSaveClick.
     */
    private void initToolbar() {
        photosUploaded = false;
        setCenterTextRes(R.string.edit_info);
        setLeftIconRes(R.mipmap.ic_back_left_black, v -> onBackClick(v));
        setRightTextRes(R.string.save, v -> onSaveClick(v));
    }

    /**
     * Starts with six add-slot items so the grid always has maxPhotos slots that later picks
     * overwrite in place.
     */
    private void initPhotoList() {
        List<ImageAudioType> photos = new ArrayList<>();
        for (int i = 0; i < maxPhotos; i++) {
            photos.add(ImageEditAdapter.newOnlyAddItem());
        }
        photoAdapter = new ImageEditAdapter(this, photos);
        photoAdapter.setDeleteListener(new ImageEditAdapter.OnImageDeleteListener() {
            @Override
            public void onImageDeleted(int position) {
                // Each deleted photo takes 5 off the local progress.
                progress -= 5;
                indicatorSeekBar.setProgress(progress);
                if (progress < 70) {
                    if ("FEMALE".equals(sex)) {
                        rl_goddess.setVisibility(View.GONE);
                    }
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rlvPhotoContainer.setLayoutManager(layoutManager);
        rlvPhotoContainer.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> onPhotoItemClick(adapter, view, position));
    }

    /**
     * Must run after initPhotoList, because the drag callback and touch helper are built around
     * photoAdapter.
     */
    private void initListeners() {
        rxPermissions = new RxPermissions(this);
        rlvPhotoContainer.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        //拖拽替换位置
        CustomItemTouchHelperCallBack callBack = new CustomItemTouchHelperCallBack(photoAdapter) {
            // Moves the item within the adapter's own list, so the order saveTextInfo and
            // isPhotosChanged read follows the drag.
            @Override
            public void onItemMoved(int fromPosition, int toPosition) {
                //拖拽过程中，实时变换数据源，加动画过渡
                List<ImageAudioType> items = photoAdapter.getData();
                ImageAudioType ImageAudioType = items.get(fromPosition);
                items.remove(fromPosition);
                items.add(toPosition, ImageAudioType);
                photoAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        };
        ItemTouchHelper helper = new ItemTouchHelper(callBack);
        helper.attachToRecyclerView(rlvPhotoContainer);
        // Chooses the progress badges by band: below 70 the second row shows the uncompleted
        // icons; 70 to 80 shows the first row with the 40 step complete; 81 to 99 shows the second
        // row with the 40 step complete and, after the if-chain, the 100 step uncompleted; 100
        // shows both complete.
        indicatorSeekBar.setOnSeekBarChangeListener(new IndicatorSeekBar.IndicatorListener() {
            @Override
            public void onIndicatorProgress(SeekBar seekBar, int progress, float progressFloat) {
                if (progress >= 70) {

                    if (progress >= 70 && progress <= 80) {
                        iv_edit_complete40.setVisibility(View.VISIBLE);
                        iv_edit_uncomplete40.setVisibility(View.GONE);
                        iv_edit_complete100.setVisibility(View.GONE);
                        iv_edit_uncomplete100.setVisibility(View.VISIBLE);

                        rlComplete.setVisibility(View.VISIBLE);
                        rlComplete80.setVisibility(View.GONE);

                        iv_edit_complete40Two.setVisibility(View.GONE);
                        iv_edit_uncomplete40Two.setVisibility(View.GONE);
                        iv_edit_complete100Two.setVisibility(View.GONE);
                        iv_edit_uncomplete100Two.setVisibility(View.GONE);
                        return;

                    } else if (progress > 80 && progress < 100) {
                        iv_edit_complete40.setVisibility(View.GONE);
                        iv_edit_uncomplete40.setVisibility(View.GONE);
                        iv_edit_complete100.setVisibility(View.GONE);
                        iv_edit_uncomplete100.setVisibility(View.GONE);

                        rlComplete.setVisibility(View.GONE);
                        rlComplete80.setVisibility(View.VISIBLE);
                        iv_edit_complete40Two.setVisibility(View.VISIBLE);
                        iv_edit_uncomplete40Two.setVisibility(View.GONE);
                    } else if (progress == 100) {
                        iv_edit_complete40.setVisibility(View.GONE);
                        iv_edit_uncomplete40.setVisibility(View.GONE);
                        iv_edit_complete100.setVisibility(View.GONE);
                        iv_edit_uncomplete100.setVisibility(View.GONE);

                        rlComplete.setVisibility(View.GONE);
                        rlComplete80.setVisibility(View.VISIBLE);
                        iv_edit_complete40Two.setVisibility(View.VISIBLE);
                        iv_edit_uncomplete40Two.setVisibility(View.GONE);
                        iv_edit_complete100Two.setVisibility(View.VISIBLE);
                        iv_edit_uncomplete100Two.setVisibility(View.GONE);
                        return;
                    } else {
                        return;
                    }


                } else {
                    iv_edit_complete40.setVisibility(View.GONE);
                    iv_edit_uncomplete40.setVisibility(View.GONE);
                    iv_edit_complete100.setVisibility(View.GONE);
                    iv_edit_uncomplete100.setVisibility(View.GONE);

                    rlComplete.setVisibility(View.GONE);
                    rlComplete80.setVisibility(View.VISIBLE);
                    iv_edit_complete40Two.setVisibility(View.GONE);
                    iv_edit_uncomplete40Two.setVisibility(View.VISIBLE);
                }
                iv_edit_complete100Two.setVisibility(View.GONE);
                iv_edit_uncomplete100Two.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Returning true takes every touch, so the user cannot drag the bar.
        indicatorSeekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * A fresh editedDetail means no picked values survive a restart of the screen. The "frind"
     * extra set to "true" focuses the signature field and forces the keyboard open.
     */
    private void initData(@Nullable Bundle savedInstanceState) {
        editedDetail = new EditDetailBean();
        if ("true".equals(getIntent().getStringExtra("frind"))) {
            etFriendSaid.setFocusable(true);
            etFriendSaid.setFocusableInTouchMode(true);
            etFriendSaid.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        userDetailPresenter.loadDetail();
        emptyDir.setText("");

    }

    /**
     * One wheel popup serves every picker; each click handler sets its types before showing it,
     * and the chosen values return through onPicked.
     */
    private void initPickers() {
        photoUris = new SparseArray<>();
        wheelPicker = new WheelPickerPopup(this);
        wheelPicker.setListener(this);
    }

    /**
     * Writes the path into slot photoIndex and marks photos as needing upload. Returns false for
     * an empty path or when photoIndex is past the last slot, so extra picked images are dropped.
     */
    private boolean replacePhoto(String path) {
        if (TextUtils.isEmpty(path)) return false;
        photosUploaded = false;
        List<ImageAudioType> photoList = photoAdapter.getData();
        for (int i = 0; i < photoList.size(); i++) {
            ImageAudioType oldItem = photoList.get(i);
            if (photoIndex == i) {
                photoList.set(i, new ImageAudioType(path));
                photoAdapter.notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    /**
     * The presenter has to exist before initData, which starts the first load.
     */
    @Override
    public void initBundle(Bundle extras) {
        userDetailPresenter = new UserDetailPresenter(this);
        initData(extras);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // The switch background turns green when on and grey when off.
        sbEditInfoSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    sbEditInfoSwitch.setBackDrawable(getDrawable(R.drawable.green_bg_full_corner));
                } else {
                    sbEditInfoSwitch.setBackDrawable(getDrawable(R.drawable.gray_bg_full_corner));
                }
            }
        });
    }

    /**
     * A null result shows the server-error view once and keeps the form hidden; a loaded result
     * restores the save text and form that refreshUserInfo hid and rebinds everything.
     */
    @Override
    public void showDetail(EditDetailBean detail) {
        userDetail = detail;
        if (detail == null) {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                emptyImage.setImageResource(R.mipmap.ic_data_error);
                emptyDir.setText(getString(R.string.server_error));
            }
        } else {
            tvHeaderRightTxt.setText(R.string.save);
            if (scrollView.getVisibility() != View.VISIBLE) {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            bindUserInfo();
        }
    }

    /**
     * Same handling as showDetail for a result of the other bean type.
     */
    @Override
    public void showUserInfo(UserInfoBean result) {
        if (result == null) {
            if (emptyView.getVisibility() != View.VISIBLE) {
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.INVISIBLE);
                emptyImage.setImageResource(R.mipmap.ic_data_error);
                emptyDir.setText(getString(R.string.server_error));
            }
        } else {

            tvHeaderRightTxt.setText(R.string.save);
            if (scrollView.getVisibility() != View.VISIBLE) {
                scrollView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }

            bindUserInfo();

        }
    }

    /**
     * Tapping the error view starts another load, keeping the error view visible until the answer
     * arrives.
     */
    @OnClick(value = R.id.ctl_empty_layout_root)
    public void reloadUserInfo(View view) {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.INVISIBLE);
        LoadingHelper.showLoading(this, false);
        userDetailPresenter.loadDetail();

    }

    @OnClick(value = R.id.rl_user_state)
    public void doUserState(View view) {
        startActivity(new Intent(this, VideoVerifyActivity.class));
    }

    @OnClick(value = R.id.tv_act_edit_info_birthday)
    public void doSetBirthday(View view) {
        wheelPicker.setTypes(new int[]{1, 2, 3});
        wheelPicker.showPopupWindow();
    }

    @OnClick(value = {R.id.tv_act_edit_info_height})
    public void doSetHeight(View view) {
        wheelPicker.setTypes(new int[]{4});
        wheelPicker.showPopupWindow();
    }

    /**
     * Removes the "add label" entry before passing the labels on; the result comes back under
     * request 201.
     */
    @OnClick(value = {R.id.tv_act_edit_info_sign, R.id.ll_act_edit_info_sign_container_two})
    public void doSign(View view) {
        Intent intent = new Intent(EditInfoActivity.this, MyLabActivity.class);
        UserInfoBean ub = new UserInfoBean();
        if (personalLabels != null) {
            personalLabels.remove(getString(R.string.add_personal_lab));
        }
        ub.setPersonalLabel(personalLabels);
        intent.putExtra("userinfo", ub);
        startActivityForResult(intent, 201);
    }

    /**
     * Opens the WeChat popup only once details are loaded.
     */
    @OnClick(value = R.id.tv_wx_number)
    public void doMyweChat(View view) {
        if (userDetail != null) {
            String sex = userDetail.getSex();

            showAddWechatPopup();
        }
    }

    @OnClick(value = R.id.tv_act_edit_info_weight)
    public void doSetWeight(View view) {
        wheelPicker.setTypes(new int[]{10});
        wheelPicker.showPopupWindow();
    }


    @OnClick(value = R.id.tv_act_edit_info_education)
    public void doSetEducation(View view) {
        int[] opts = {9};
        wheelPicker.setTypes(opts);
        wheelPicker.showPopupWindow();
    }

    @OnClick(value = R.id.tv_act_edit_info_income)
    public void doSetIncome(View view) {
        int[] opts = {5};
        wheelPicker.setTypes(opts);
        wheelPicker.showPopupWindow();
    }

    /**
     * Passes the current job text as "name"; the chosen job comes back in onActivityResult under
     * request 202.
     */
    @OnClick(value = R.id.et_act_edit_info_job)
    public void doJob(View view) {
        Intent intent = new Intent(EditInfoActivity.this, JobDataActivity.class);
        intent.putExtra("name", "" + etJob.getText());
        startActivityForResult(intent, 202);

    }

    /**
     * Ignored until the regions have loaded, because the province and city wheels need them.
     */
    @OnClick(value = R.id.tv_act_edit_info_home)
    public void doSetHome(View view) {
        if (wheelPicker.getRegions() != null) {
            int[] opts = {6, 7};
            wheelPicker.setTypes(opts);
            wheelPicker.showPopupWindow();
        }
    }

    /**
     * Routes the picked values by the type ids the popup was shown with: one id for height,
     * weight, income or education, two for home, three for birthday. Education is only shown and
     * never staged, so it is never sent.
     */
    @Override
    public void onPicked(@Nullable int[] ids, List<String> values) {
        if (ids == null || values == null || values.isEmpty()) return;
        int length = ids.length;
        if (length == 1) {
            String value = values.get(0);
            if (ids[0] == 4) {
                setTextStyle(tvHeight, value, false);
                editedDetail.setHeight(value);
            } else if (ids[0] == 10) {
                setTextStyle(tvWeight, value, false);
                // Weight comes in as text such as "120lb" and is staged as the number 120.
                editedDetail.setWeight(Integer.parseInt(parseNumber(value)));
            } else if (ids[0] == 5) {
                setTextStyle(tvIncome, value, false);
                editedDetail.setIncome(incomeToEnum(value));
            } else if (ids[0] == 9) {
                setTextStyle(tvEducation, value, false);
            }
        } else if (length == 2) {
            // Builds the home text by joining the values, writing a city equal to its province
            // only once: "A", "A" gives "A", "A", "B" gives "AB". Any other count is just joined.
            if (ids[0] == 6 && ids[1] == 7) {
                StringBuilder builder = new StringBuilder();
                int size = values.size();
                if (size == 2) {
                    String province = values.get(0);
                    String city = values.get(1);
                    builder.append(province);
                    if (!TextUtils.equals(province, city)) {
                        builder.append(city);
                    }
                } else {
                    for (int i = 0; i < size; i++) {
                        builder.append(values.get(i));
                    }
                }
                applyProgressText(tvHome, String.valueOf(builder), false);
                setHomeRegion(values);
            }
        } else {
            // Shown joined with "/" (for example "1995/March/7"), but staged in the dashed form
            // that birthdayToDate produces.
            if (ids[0] == 1 && ids[1] == 2 && ids[2] == 3) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < values.size(); i++) {
                    builder.append(values.get(i)).append("/");
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                setTextStyle(tvBirthday, String.valueOf(builder), false);
                String birthday = birthdayToDate(values);
                editedDetail.setBirthday(birthday);
            }
        }
    }

    /**
     * Only code 100 closes the screen with RESULT_OK; other codes leave it open with the edits in
     * place.
     */
    @Override
    public void onSaveResult(int code, String msg) {
        if (code == 100) {
            // marks the gallery audit as failed
            PreferenceHelper.getInstance("magnify_class").put("key_gallery_audit_fail_flag", true);
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * The tag-to-URL pairs are stored only when the counts match, so a partial answer leaves those
     * local paths unmapped and saveTextInfo skips them. It does not start the text save; that
     * waits for the next save or confirm.
     */
    @Override
    public void onUploadSuccess(List<String> photos) {
        if (photos == null || photos.isEmpty()) return;
        photosUploaded = true;
        final List<String> tags = userDetailPresenter.getTags();
        if (tags != null && tags.size() == photos.size()) {
            for (int i = 0; i < tags.size(); i++) {
                photoAdapter.putExtra(tags.get(i), photos.get(i));
            }
        }
    }

    @Override
    public void onUploadError(Throwable t) {
    }

    /**
     * A failed save clears the upload state, so the next save uploads again.
     */
    @Override
    public void onProfileSaveError(Throwable throwable) {
        photosUploaded = false;
    }

    /**
     * Receives an error message instead of data: when it contains the network string the
     * network-error image is shown, otherwise the server-error one.
     */
    @Override
    public void showNickname(String nickname) {
        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.INVISIBLE);


        if (!TextUtils.isEmpty(nickname) && nickname.contains(getString(R.string.net))) {
            emptyImage.setImageResource(R.mipmap.ic_network_error);
            emptyDir.setText(getString(R.string.net_error));
        } else {
            emptyImage.setImageResource(R.mipmap.ic_data_error);
            emptyDir.setText(getString(R.string.server_error));

        }
    }

    /**
     * Gallery results fill slots from photoIndex onward, choosing the cropped path, then the
     * compressed one, then the original. Adding to an empty slot earns 5 progress once per batch,
     * not per image, and the new photos are uploaded at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : localMedia) {
                String url = media.isCut() ? media.getCutPath() : media.isCompressed() ? media.getCompressPath() : media.getPath();
                replacePhoto(url);
                photoIndex++;
            }

            if (TextUtils.equals(lastClickedUrl, "ImageEditAdapter_onlyAdd")) {

                progress += 5;
                indicatorSeekBar.setProgress(progress);
                if (progress >= 70) {
                    rl_goddess.setVisibility(View.GONE);
                }
            }

            uploadPhotosAndSave();
            return;
        }
        // Labels were saved by the label screen, so the details are reloaded; infoEdited keeps
        // local progress, and a job step counted earlier is taken back.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            infoEdited = true;
            if (jobPending) {
                progress -= 5;
                indicatorSeekBar.setProgress(progress);
                if (progress < 70) {
                    if ("FEMALE".equals(sex)) {
                        rl_goddess.setVisibility(View.GONE);
                    }
                }
                jobPending = false;

            }
            refreshUserInfo();
        }

        // Runs whenever data comes back, whatever the result code. The job step adds 5 only when
        // the field still showed the to-be-perfected text and the step was not counted yet.
        if (requestCode == 202 && data != null) {
            String name = "" + etJob.getText();
            if (getString(R.string.to_be_perfected).equals(name)) {

                if (!jobPending) {
                    progress += 5;
                    indicatorSeekBar.setProgress(progress);
                    if (progress >= 70) {
                        rl_goddess.setVisibility(View.GONE);
                    }
                }
                jobPending = true;
            }
            String job = data.getStringExtra("job");
            etJob.setText(job);
            etJob.setTextColor(getResources().getColor(R.color.black20));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        userDetailPresenter.detach();

    }

    @Override
    public void onResume() {
        // The details are reloaded when the screen comes back without unsaved edits, for example
        // after MyLabActivity or verification.
        if (userDetail == null || !hasUnsavedChanges()) {
            // Runs before super.onResume and on the first resume too, so a load from here can
            // overlap the one initData started.
            refreshUserInfo();
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * initListeners uses photoAdapter, so it must run after initPhotoList.
     */
    @Override
    public void initView() {
        initToolbar();
        initInputFilters();
        initPickers();
        initPhotoList();
        initListeners();
    }


}
