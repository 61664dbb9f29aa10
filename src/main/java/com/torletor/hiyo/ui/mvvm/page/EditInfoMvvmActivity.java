/*
 * Edits the signed-in user's profile and tracks unsaved changes. When editState delivers the
 * profile, bindUserInfo fills the view model, fills the avatar grid with a trailing "add" tile and
 * sets the shared wheel picker's start positions. Picker taps, text edits and results from the
 * sub-editor screens change view-model fields, raise boolean change flags and add to or subtract
 * from minAge, which starts from the profile's integrity value. Avatar images go through a
 * permission check, the gallery picker, a multipart upload and an in-place list update. Back
 * navigation reads the change flags to decide whether to offer saving.
 */
package com.torletor.hiyo.ui.mvvm.page;

import callback.ClickCallback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;

import app.api.ApiClient;
import app.common.PictureImageLoader;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.torletor.hiyo.BR;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.library.type.RegionBean;
import com.torletor.hiyo.library.utils.RegionUtils;
import com.torletor.hiyo.model.EditInfoBean;
import com.torletor.hiyo.ui.mine.activity.EditCharactActivity;
import com.torletor.hiyo.ui.mine.activity.EditInterestActivity;
import com.torletor.hiyo.ui.mine.activity.EditPreferenceActivity;
import com.torletor.hiyo.ui.mine.activity.EditSignatureActivity;
import com.torletor.hiyo.ui.mine.activity.JobDataActivity;
import com.torletor.hiyo.ui.mvvm.BaseVVCustomActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.mvvm.state.EditInfoViewModel;
import com.torletor.hiyo.widget.popup.BottomSelect4Pop;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;
import com.torletor.hiyo.widget.popup.PermissionSetPopup;
import com.torletor.hiyo.widget.popup.WheelPickerPopup;

import com.kunminx.architecture.ui.page.DataBindingConfig;

import io.reactivex.Observer;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import media.MediaTypeUtils;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import loading.LoadingHelper;
import util.PermissionUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class EditInfoMvvmActivity extends BaseVVCustomActivity {

    /**
     * Obtained in initViewModel and shared by every handler; it holds both the displayed values
     * and the change flags.
     */
    private EditInfoViewModel viewModel;
    private SharedViewModel  sharedViewModel;
    /**
     * Created in initViewModel; used only when the storage permission is not yet held.
     */
    private RxPermissions    rxPermissions;


    /**
     * A single popup serves the birthday, height, region, income and weight pickers, so each
     * handler calls setTypes and setListener before showing it. The listener from the previous tap
     * is replaced each time. bindUserInfo sets the saved start position for each type id.
     */
    public  WheelPickerPopup          wheelPicker;
    /**
     * The grid's trailing "add" tile. bindUserInfo recreates it on each bind and appends it last.
     * Inserts go at size() - 1 so it stays at the end, and it is removed once ten real photos are
     * present.
     */
    public  EditInfoBean.AvatarsBean  addAvatarBean;
    /**
     * -1 means newly uploaded images are appended. Any other value is the grid slot to replace.
     * The avatar menus set it just before opening the picker, and uploadAvatars reads it and
     * resets it to -1.
     */
    public  int                       checkedAvatarIndex = -1;

    /**
     * These eight lists are cleared and refilled in bindUserInfo from string-array resources. Only
     * the male or the female set is filled, depending on MyApplication.isSexFirst(), and the
     * filled set is used to sort the profile's labels into tag groups.
     */
    private List<String> maleInterests       = new ArrayList<>();
    private List<String> femaleInterests     = new ArrayList<>();
    private List<String> maleCharacts        = new ArrayList<>();
    private List<String> femaleCharacts      = new ArrayList<>();
    private List<String> malePreferences     = new ArrayList<>();
    private List<String> maleOutfits         = new ArrayList<>();
    private List<String> femalePreferences   = new ArrayList<>();
    private List<String> femaleOutfits       = new ArrayList<>();

    /**
     * Request codes for the sub-editor screens. They share a switch in onActivityResult with
     * PictureConfig.CHOOSE_REQUEST, so they must not equal it.
     */
    private static final int REQUEST_SIGNATURE = 1;
    private static final int REQUEST_INTEREST  = 2;
    private static final int REQUEST_CHARACT   = 3;
    private static final int REQUEST_JOB       = 4;
    private static final int REQUEST_PREFERENCE = 5;


    /**
     * Bound into the layout in getDataBindingConfig; its methods handle clicks and text changes
     * there.
     */
    public class ClickHandler {

        /**
         * When any change flag is set, a two-button dialog appears. Cancel closes the screen
         * without saving. Save hands off to editState.save and does not itself finish the
         * activity.
         */
        public void onBackClick() {
            if (hasAnyFieldChanged()) {
                LeftAndRightPop selectPop = new LeftAndRightPop(EditInfoMvvmActivity.this);
                selectPop.setCancelText("取消");
                selectPop.setEnsureText("保存");
                selectPop.setContentText("是否保存更改？");
                selectPop.setListener(new LeftAndRightPop.LeftAndRightListener() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onEnsure() {
                        viewModel.editState.save(EditInfoMvvmActivity.this, viewModel);
                    }
                });
                selectPop.showPopupWindow();
            } else {
                finish();
            }
        }


        public void onBirthdayClick() {
            // Types 1, 2 and 3 are the year, month and day wheels, the same ids bindUserInfo uses
            // for their saved positions.
            wheelPicker.setTypes(new int[]{1, 2, 3});
            wheelPicker.setListener(new WheelPickerPopup.OnPickListener() {
                @Override
                public void onPicked(@Nullable int[] types, List<String> values) {
                    if (types == null || values == null || values.isEmpty()) return;
                    // Acts only when the result carries the three date wheels in this order, so a
                    // result from another picker configuration is ignored.
                    if (types[0] == 1 && types[1] == 2 && types[2] == 3) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; i < values.size(); i++) {
                            builder.append(values.get(i));
                            builder.append("/");
                        }
                        if (builder.length() > 0) {
                            builder.deleteCharAt(builder.length() - 1);
                        }
                        // Turns the "YYYY年MM月DD日" wheel labels into "YYYY-MM-DD" before comparing
                        // them with the stored birthday text.
                        String birthday = formatBirthday(values);
                        // The flag is cleared when the pick equals the held value, so re-picking
                        // the same date withdraws an earlier change mark.
                        if (TextUtils.equals(birthday, viewModel.birthdayText.getValue())) {
                            viewModel.showWeightFlag.setValue(false);
                        } else {
                            viewModel.showWeightFlag.setValue(true);
                        }

                        // The first time a birthday is filled in, minAge goes up by 2, for example
                        // from 60 to 62. Changing an existing birthday adds nothing.
                        if (TextUtils.isEmpty(viewModel.birthdayText.getValue()) && !TextUtils.isEmpty(birthday)) {
                            int minAge = viewModel.minAge.getValue() + 2;
                            viewModel.minAge.setValue(minAge);
                            viewModel.showWeightFlag.setValue(true);
                        }
                        viewModel.birthdayText.setValue(birthday);
                    }
                }
            });
            wheelPicker.showPopupWindow();
        }

        public void onCharactClick() {
            Intent intent = new Intent(EditInfoMvvmActivity.this, EditCharactActivity.class);
            intent.putStringArrayListExtra("charact", (ArrayList<String>) viewModel.tagsTwo);
            startActivityForResult(intent, REQUEST_CHARACT);
        }

        public void onHeightClick() {
            // Type 4 is the height wheel. bindUserInfo sets its saved position to height - 150.
            final int[] types = {4};
            wheelPicker.setTypes(types);
            wheelPicker.setListener(new WheelPickerPopup.OnPickListener() {
                @Override
                public void onPicked(@Nullable int[] types, List<String> values) {
                    if (types == null || values == null || values.isEmpty()) return;
                    if (types[0] == 4) {
                        String height = values.get(0);

                        // Wheel labels carry a "cm" suffix, so the stored number is given the same
                        // suffix before comparing. A stored 170 becomes "170cm", and picking
                        // "170cm" clears the flag.
                        if (TextUtils.equals(height, viewModel.minAgeValue.getValue() + "cm")) {
                            viewModel.showAvatarFlag.setValue(false);
                        } else {
                            viewModel.showAvatarFlag.setValue(true);
                        }

                        if (TextUtils.isEmpty(viewModel.minAgeValue.getValue() + "cm") && !TextUtils.isEmpty(height)) {
                            int minAge = viewModel.minAge.getValue() + 2;
                            viewModel.minAge.setValue(minAge);
                            viewModel.showAvatarFlag.setValue(true);
                        }
                        // stripUnit removes the unit before parsing, so "175cm" becomes 175. A
                        // label with neither "cm" nor "kg" becomes "0", which parses to 0.
                        viewModel.minAgeValue.setValue(Integer.parseInt(stripUnit(height)));
                    }
                }
            });
            wheelPicker.showPopupWindow();
        }

        public void onRegionClick() {
            // The tap is ignored until applyRegions has handed the loaded region list to the
            // picker.
            if (wheelPicker.getRegions() != null) {
                // Types 6 and 7 are the province and city wheels, the ids bindUserInfo uses for
                // their saved positions.
                wheelPicker.setTypes(new int[]{6, 7});
                wheelPicker.setListener(new WheelPickerPopup.OnPickListener() {
                    @Override
                    public void onPicked(@Nullable int[] types, List<String> values) {
                        if (types == null || values == null || values.isEmpty()) return;
                        if (types[0] == 6 && types[1] == 7) {
                            StringBuilder builder = new StringBuilder();
                            int size = values.size();
                            // With two values, the province and city are stored separately and
                            // also joined for display. The city is left out when it equals the
                            // province: ("A", "A") gives "A", while ("A", "B") gives "AB". Any
                            // other count concatenates every value.
                            if (size == 2) {
                                String province = values.get(0);
                                String city = values.get(1);
                                viewModel.cityText.setValue(city);
                                viewModel.schoolText.setValue(province);
                                builder.append(province);
                                if (!TextUtils.equals(province, city)) {
                                    builder.append(city);
                                }
                            } else {
                                for (int i = 0; i < size; i++) {
                                    builder.append(values.get(i));
                                }
                            }

                            // weightText holds the joined region display string. Comparing against
                            // it decides whether the region counts as changed.
                            if (TextUtils.equals(String.valueOf(builder), viewModel.weightText.getValue())) {
                                viewModel.showCityFlag.setValue(false);
                            } else {
                                viewModel.showCityFlag.setValue(true);
                            }

                            // Filling in a region for the first time adds 2 to minAge.
                            if (TextUtils.isEmpty(viewModel.weightText.getValue()) && !TextUtils.isEmpty(builder.toString())) {
                                int minAge = viewModel.minAge.getValue() + 2;
                                viewModel.minAge.setValue(minAge);
                                viewModel.showCityFlag.setValue(true);
                            }

                            viewModel.weightText.setValue(String.valueOf(builder));
                        }
                    }
                });
                wheelPicker.showPopupWindow();
            }
        }

        public void onIncomeClick() {
            // Type 5 is the income wheel. bindUserInfo sets its position from the index in the
            // IncomeEnum array.
            final int[] types = {5};
            wheelPicker.setTypes(types);
            wheelPicker.setListener(new WheelPickerPopup.OnPickListener() {
                @Override
                public void onPicked(@Nullable int[] types, List<String> values) {
                    if (types == null || values == null || values.isEmpty()) return;
                    if (types[0] == 5) {
                        String income = values.get(0);
                        // introText holds the income display label, from the IncomeStr array, so
                        // the picked label is compared directly with it.
                        if (TextUtils.equals(income, viewModel.introText.getValue())) {
                            viewModel.showInterestsFlag.setValue(false);
                        } else {
                            viewModel.showInterestsFlag.setValue(true);
                        }

                        // Filling in income for the first time adds 2 to minAge.
                        if (TextUtils.isEmpty(viewModel.introText.getValue()) && !TextUtils.isEmpty(income)) {
                            int minAge = viewModel.minAge.getValue() + 2;
                            viewModel.minAge.setValue(minAge);
                            viewModel.showInterestsFlag.setValue(true);
                        }
                        viewModel.introText.setValue(income);
                    }
                }
            });
            wheelPicker.showPopupWindow();
        }

        public void onInterestClick() {
            Intent intent = new Intent(EditInfoMvvmActivity.this, EditInterestActivity.class);
            // The cast assumes tagsOne is an ArrayList at runtime; any other List type would throw
            // ClassCastException here.
            intent.putStringArrayListExtra("interest", (ArrayList<String>) viewModel.tagsOne);
            startActivityForResult(intent, REQUEST_INTEREST);
        }

        public void onJobClick() {
            Intent intent = new Intent(EditInfoMvvmActivity.this, JobDataActivity.class);
            // The current profession is passed in so the job screen opens on it. The reply comes
            // back under "job".
            intent.putExtra("name", viewModel.jobText.getValue());
            startActivityForResult(intent, REQUEST_JOB);
        }

        public void onSignatureClick() {
            Intent intent = new Intent(EditInfoMvvmActivity.this, EditSignatureActivity.class);
            // The reply comes back under the key "signatureEdit" in onActivityResult.
            intent.putExtra("personalSignature", viewModel.subtitleText.getValue());
            startActivityForResult(intent, REQUEST_SIGNATURE);
        }


        public void onPreferenceClick() {
            Intent intent = new Intent(EditInfoMvvmActivity.this, EditPreferenceActivity.class);
            // Preferences and outfits share tagsThree, so the preference editor receives both
            // kinds of label.
            intent.putStringArrayListExtra("preference", (ArrayList<String>) viewModel.tagsThree);
            startActivityForResult(intent, REQUEST_PREFERENCE);
        }

        public void onWeightClick() {
            // Type 10 is the weight wheel. bindUserInfo sets its saved position to weight - 35.
            final int[] types = {10};
            wheelPicker.setTypes(types);
            wheelPicker.setListener(new WheelPickerPopup.OnPickListener() {
                @Override
                public void onPicked(@Nullable int[] types, List<String> values) {
                    if (types == null || values == null || values.isEmpty()) return;
                    if (types[0] == 10) {
                        String weight = values.get(0);

                        // As with height, the stored number gets a "kg" suffix before comparing
                        // with the wheel label. A stored 60 becomes "60kg".
                        if (TextUtils.equals(weight, viewModel.maxAgeValue.getValue() + "kg")) {
                            viewModel.showSaveFlag.setValue(false);
                        } else {
                            viewModel.showSaveFlag.setValue(true);
                        }

                        if (TextUtils.isEmpty(viewModel.maxAgeValue.getValue() + "kg") && !TextUtils.isEmpty(weight)) {
                            int minAge = viewModel.minAge.getValue() + 2;
                            viewModel.minAge.setValue(minAge);
                            viewModel.showSaveFlag.setValue(true);
                        }
                        // "62kg" is stripped to "62" and stored as 62.
                        viewModel.maxAgeValue.setValue(Integer.parseInt(stripUnit(weight)));
                    }
                }
            });
            wheelPicker.showPopupWindow();
        }

        /**
         * Unlike the pickers, this only ever raises showSex. Typing the name back to its earlier
         * value does not clear it, because nicknameText is overwritten on every keystroke.
         */
        public void onNicknameChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.equals(s.toString(), viewModel.nicknameText.getValue())) {
                viewModel.showSex.setValue(true);
            }

            viewModel.nicknameText.setValue(s.toString());
        }

        /**
         * heightText holds the vxNum value. Its change flag is showEducation.
         */
        public void onVxNumChanged(CharSequence s, int start, int before, int count) {
            if (!TextUtils.equals(s.toString(), viewModel.heightText.getValue())) {
                viewModel.showEducation.setValue(true);
            }

            // Going from empty to non-empty adds 10 to minAge. Clearing the field subtracts 10, so
            // typing a value and then deleting it returns to the starting score, for example 60,
            // then 70, then 60.
            if (TextUtils.isEmpty(viewModel.heightText.getValue()) && !TextUtils.isEmpty(s.toString())) {
                int minAge = viewModel.minAge.getValue() + 10;
                viewModel.minAge.setValue(minAge);
            }

            if (TextUtils.isEmpty(s.toString())) {
                int minAge = viewModel.minAge.getValue() - 10;
                viewModel.minAge.setValue(minAge);
            }
            viewModel.heightText.setValue(s.toString());
        }

        public void onSaveClick() {
            // Saves without checking the change flags; editState.save gets the whole view model.
            viewModel.editState.save(EditInfoMvvmActivity.this, viewModel);
        }

        public void onAddAvatarClick() {
            // Does nothing when the avatar list is empty, which is the case when the profile
            // arrived with no avatars and no add tile was created.
            if (viewModel.avatars != null && viewModel.avatars.size() > 0) {
                // The list includes the add tile, so 10 - size + 1 is the number of free photo
                // slots. Four photos plus the tile gives size 5, so up to 6 may be picked.
                checkPermissionAndPick(10 - viewModel.avatars.size() + 1);
            }
        }
    }

    /**
     * Registered as an item-binding extra in initViewModel so each grid tile can report taps. The
     * add tile opens the picker with the remaining slot count, the current head photo gets the
     * reduced menu, and any other photo gets the full menu.
     */
    public ClickCallback avatarClickListener = new ClickCallback() {
        @Override
        public void onClick(Object object) {
            EditInfoBean.AvatarsBean avatarsBean = (EditInfoBean.AvatarsBean) object;
            if (avatarsBean != null) {
                if (avatarsBean.isAdd()) {
                    if (viewModel.avatars != null && viewModel.avatars.size() > 0) {
                        checkPermissionAndPick(10 - viewModel.avatars.size() + 1);
                    }
                } else {
                    if (avatarsBean.isCheckHead()) {
                        buildHeadAvatarMenu(avatarsBean);
                    } else {
                        buildAvatarMenu(avatarsBean);
                    }
                }
            }
        }
    };

    /**
     * Option one makes this photo the head photo, option two replaces it with a newly picked
     * image, and option three deletes it.
     */
    private void buildAvatarMenu(EditInfoBean.AvatarsBean avatarsBean) {
        BottomSelect4Pop selectPop = new BottomSelect4Pop(this);
        selectPop.setListener(new BottomSelect4Pop.FourOptionListener() {
            @Override
            public void onFirstSelected() {
                if (viewModel.avatars != null) {
                    List<EditInfoBean.AvatarsBean> avatars = viewModel.avatars;
                    // Locates the tapped photo so it can trade places with the photo at index 0.
                    checkedAvatarIndex = avatars.indexOf(avatarsBean);
                    //交换位置，选中的图片显示为第一个头像
                    viewModel.avatars.set(checkedAvatarIndex, avatars.get(0));
                    viewModel.avatars.set(0, avatarsBean);

                    // Re-marks every tile so only index 0 is the head. The field is then reset so
                    // a later upload does not treat this swap index as a replace target.
                    for (int i = 0; i < viewModel.avatars.size(); i++) {
                        EditInfoBean.AvatarsBean avatar = viewModel.avatars.get(i);
                        avatar.setCheckHead(i == 0);
                    }
                    checkedAvatarIndex = -1;
                }
            }

            @Override
            public void onSecondSelected() {
                List<EditInfoBean.AvatarsBean> avatars = viewModel.avatars;
                // Stores the slot to replace. uploadAvatars then removes it and inserts the
                // uploaded image at the same index. Only one image may be picked in this mode.
                checkedAvatarIndex = avatars.indexOf(avatarsBean);
                checkPermissionAndPick(1);
            }

            @Override
            public void onThirdSelected() {
                if (viewModel.avatars != null && viewModel.avatars.size() > 0) {
                    // Removes the photo from the grid and also drops any pending local path in
                    // tags that contains its image URL.
                    viewModel.avatars.remove(avatarsBean);
                    ObservableList<EditInfoBean.AvatarsBean> avatars = viewModel.avatars;
                    if (viewModel.tags != null && viewModel.tags.size() > 0) {
                        for (String imageUrl : viewModel.tags) {
                            if (imageUrl.contains(avatarsBean.getImageUrl())) {
                                viewModel.tags.remove(imageUrl);
                            }
                        }
                    }

                    // Deleting a photo subtracts 5 from minAge.
                    int minAge = viewModel.minAge.getValue() - 5;
                    viewModel.minAge.setValue(minAge);
                    // Deleting a photo from a full grid, which has no add tile, brings the add
                    // tile back at the end.
                    if (!viewModel.avatars.contains(addAvatarBean)) {
                        viewModel.avatars.add(addAvatarBean);
                    }
                }
            }
        });
        selectPop.showPopupWindow();
    }

    /**
     * ORs every change flag raised by the pickers, text fields, image picks and sub-editor
     * results. Any single true value makes onBackClick offer to save.
     */
    private boolean hasAnyFieldChanged() {
        return viewModel.showAvatar.getValue()
                || viewModel.showHeight.getValue()
                || viewModel.showJob.getValue()
                || viewModel.showCity.getValue()
                || viewModel.showAvatar.getValue()
                || viewModel.showSex.getValue()
                || viewModel.showEducation.getValue()
                || viewModel.showWeightFlag.getValue()
                || viewModel.showCityFlag.getValue()
                || viewModel.showIntroFlag.getValue()
                || viewModel.showInterestsFlag.getValue()
                || viewModel.showAvatarFlag.getValue()
                || viewModel.showSaveFlag.getValue();
    }

    /**
     * Receives the list loaded by RegionUtils.loadRegions in initViewModel. Until this runs,
     * onRegionClick does nothing and bindUserInfo skips region positions.
     */
    private void applyRegions(List<RegionBean> list) {
        wheelPicker.setRegions(list);
    }

    /**
     * 选择出生日期后格式化
     */
    private String formatBirthday(List<String> values) {
        // Cuts each wheel label at its 年, 月 or 日 marker: ["1995年", "03月", "07日"] gives
        // "1995-03-07". A label missing its marker makes indexOf return -1 and substring throw.
        // Any count other than three yields the fixed "1990-01-01".
        if (null != values && values.size() == 3) {
            StringBuilder format = new StringBuilder();
            String yearStr = values.get(0);
            int yearIndex = yearStr.indexOf("年");
            yearStr = yearStr.substring(0, yearIndex);
            format.append(yearStr);
            format.append("-");
            String monthStr = values.get(1);
            int monthIndex = monthStr.indexOf("月");
            monthStr = monthStr.substring(0, monthIndex);
            format.append(monthStr);
            format.append("-");
            String dayStr = values.get(2);
            int dayIndex = dayStr.indexOf("日");
            dayStr = dayStr.substring(0, dayIndex);
            format.append(dayStr);
            return String.valueOf(format);
        }
        return "1990-01-01";
    }

    /**
     * "cm" is checked before "kg", and the text before the first match is returned: "175cm" gives
     * "175", "60kg" gives "60". A null value or one with neither unit gives "0", which callers
     * parse as 0.
     */
    private String stripUnit(String raw) {
        if (raw != null) {
            int cmIndex = raw.indexOf("cm");
            if (cmIndex >= 0) {
                return raw.substring(0, cmIndex);
            }
            int kgIndex = raw.indexOf("kg");
            if (kgIndex >= 0) {
                return raw.substring(0, kgIndex);
            }
        }
        return "0";
    }

    /**
     * Returns the first index whose entry equals data under TextUtils.equals, which treats two
     * nulls as equal. Returns -1 for a null array or no match.
     */
    private int indexOfString(String[] arrays, String data) {
        if (arrays != null) {
            for (int i = 0; i < arrays.length; i++) {
                String s = arrays[i];
                if (TextUtils.equals(s, data)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void showPermissionDeniedPopup(String desc) {
        PermissionSetPopup pop = new PermissionSetPopup(this);
        pop.setContentText(desc);
        pop.showPopupWindow();
    }

    /**
     * maxSelectNum caps how many images may be chosen in one pick, and at least one is required.
     * Images are compressed at quality 90 when larger than the 700 threshold passed to
     * minimumCompressSize. onActivityResult prefers the compressed path.
     */
    private void openImagePicker(int maxSelectNum) {
        // 打开相册选择图片，结果以请求码 188 返回
        PictureSelector.create(this)
                .openGallery(MediaTypeUtils.ofImage())
                .loadImageEngine(PictureImageLoader.getInstance())
                .theme(R.style.picture_QQ_style)
                .isCamera(false)
                .isGif(true)
                .isWeChatStyle(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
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

    @SuppressLint("CheckResult")
    private void checkPermissionAndPick(int maxSelectNum) {
        // Skips the runtime request when read access to storage is already granted, so the picker
        // opens at once.
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            openImagePicker(maxSelectNum);
        } else {
            // The subscription is not kept. The grant result arrives through onPermissionResult
            // with the same slot count.
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> onPermissionResult(maxSelectNum, granted));
        }
    }

    private void onPermissionResult(int maxSelectNum, Boolean granted) throws Exception {
        if (granted) {
            openImagePicker(maxSelectNum);
        } else {
            // Builds the denial message from a template filled with the gallery and
            // storage-permission strings. The popup only explains the denial; the picker does not
            // open.
            String showStop = getString(R.string.permission_show_desc, getString(R.string.gallery), getString(R.string.sd_permission));
            showPermissionDeniedPopup(showStop);
        }
    }

    public static void start(Context context) {
        // A null context is ignored instead of throwing.
        if (context == null) return;
        Intent intent = new Intent(context, EditInfoMvvmActivity.class);
        context.startActivity(intent);
    }


    /**
     * Called each time editState publishes profile info. It replaces the avatar grid, tag groups,
     * display texts and picker positions. A null result leaves everything as it was.
     */
    private void bindUserInfo(EditInfoBean info) {
        if (info == null) return;
        viewModel.editInfo.setValue(info);
        // An avatarGiftStatus of 2 is the only value that sets saving to true.
        if (info.getAvatarGiftStatus() == 2) {
            viewModel.saving.setValue(true);
        } else {
            viewModel.saving.setValue(false);
        }

        // minAge starts from the server's integrity value. Later edits add to or subtract from
        // this number.
        viewModel.minAge.setValue(info.getIntegrity());
        // Type 2 shows a limit of 100 and sets maxAge to 2. Type 1 and every other value show a
        // limit of 10 and set maxAge to 1. The count is the number of avatars as delivered, before
        // the add tile is appended.
        if (info.getAvatarType() == 1) {
            viewModel.titleText.setValue(" (" + info.getAvatars().size() + "/10)");
            viewModel.maxAge.setValue(1);
        } else if (info.getAvatarType() == 2) {
            viewModel.titleText.setValue(" (" + info.getAvatars().size() + "/100)");
            viewModel.maxAge.setValue(2);
        } else {
            viewModel.titleText.setValue(" (" + info.getAvatars().size() + "/10)");
            viewModel.maxAge.setValue(1);
        }

        // Marks only the first server avatar as the head. The add tile is created and appended
        // only when at least one avatar exists.
        List<EditInfoBean.AvatarsBean> avatars = info.getAvatars();
        viewModel.avatars.clear();
        if (avatars != null && avatars.size() > 0) {
            for (EditInfoBean.AvatarsBean avatar : avatars) {
                avatar.setCheckHead(avatars.indexOf(avatar) == 0);
            }
            addAvatarBean = new EditInfoBean.AvatarsBean();
            addAvatarBean.setAdd(true);
            viewModel.avatars.addAll(info.getAvatars());
            viewModel.avatars.add(addAvatarBean);
        }

        maleInterests.clear();
        femaleInterests.clear();
        maleCharacts.clear();
        femaleCharacts.clear();
        malePreferences.clear();
        maleOutfits.clear();
        femalePreferences.clear();
        femaleOutfits.clear();
        viewModel.tagsOne.clear();
        viewModel.tagsTwo.clear();
        viewModel.tagsThree.clear();
        // All three groups use the same isSexFirst() test, so the male lists and the female lists
        // are never filled together in one bind.
        if (MyApplication.isSexFirst()) {
            String[] males = getResources().getStringArray(R.array.Interest_male);
            List<String> maleList = Arrays.asList(males);
            maleInterests.addAll(maleList);
        } else {
            String[] females = getResources().getStringArray(R.array.Interest_female);
            List<String> femaleList = Arrays.asList(females);
            femaleInterests.addAll(femaleList);
        }

        if (MyApplication.isSexFirst()) {
            String[] males = getResources().getStringArray(R.array.charact_male);
            List<String> maleList = Arrays.asList(males);
            maleCharacts.addAll(maleList);
        } else {
            String[] females = getResources().getStringArray(R.array.charact_female);
            List<String> femaleList = Arrays.asList(females);
            femaleCharacts.addAll(femaleList);
        }

        if (MyApplication.isSexFirst()) {
            String[] preferenceMales = getResources().getStringArray(R.array.preference_male);
            malePreferences.addAll(Arrays.asList(preferenceMales));

            String[] outfitMales = getResources().getStringArray(R.array.outfit_male);
            List<String> list = Arrays.asList(outfitMales);
            maleOutfits.addAll(list);
        } else {
            String[] preferenceFemales = getResources().getStringArray(R.array.preference_female);
            femalePreferences.addAll(Arrays.asList(preferenceFemales));

            String[] outfitFemales = getResources().getStringArray(R.array.outfit_female);
            List<String> list = Arrays.asList(outfitFemales);
            femaleOutfits.addAll(list);
        }

        // Each label is checked against every list of the active gender and added to each group
        // whose list contains it. Preference and outfit matches both go into tagsThree.
        List<String> personalLabel = info.getPersonalLabel();
        if (personalLabel != null && personalLabel.size() > 0) {
            for (String label : personalLabel) {
                if (MyApplication.isSexFirst()) {
                    if (maleInterests.contains(label)) {
                        viewModel.tagsOne.add(label);
                    }

                    if (maleCharacts.contains(label)) {
                        viewModel.tagsTwo.add(label);
                    }

                    if (malePreferences.contains(label)) {
                        viewModel.tagsThree.add(label);
                    }

                    if (maleOutfits.contains(label)) {
                        viewModel.tagsThree.add(label);
                    }
                } else {
                    if (femaleInterests.contains(label)) {
                        viewModel.tagsOne.add(label);
                    }

                    if (femaleCharacts.contains(label)) {
                        viewModel.tagsTwo.add(label);
                    }

                    if (femalePreferences.contains(label)) {
                        viewModel.tagsThree.add(label);
                    }

                    if (femaleOutfits.contains(label)) {
                        viewModel.tagsThree.add(label);
                    }
                }
            }
        }

        // The three show flags report whether each tag group is non-empty after sorting. The
        // sub-editor results set them to true again.
        if (viewModel.tagsOne.size() > 0) {
            viewModel.showBirthday.setValue(true);
        } else {
            viewModel.showBirthday.setValue(false);
        }

        if (viewModel.tagsTwo.size() > 0) {
            viewModel.showWeight.setValue(true);
        } else {
            viewModel.showWeight.setValue(false);
        }

        if (viewModel.tagsThree.size() > 0) {
            viewModel.showSchool.setValue(true);
        } else {
            viewModel.showSchool.setValue(false);
        }

        // showIntro is true only for a non-empty signature whose status is neither "PASS" nor
        // "FAIL". showInterests is true exactly when the status is "FAIL".
        if ("PASS".equals(info.getPersonalSignatureStatus()) || "FAIL".equals(info.getPersonalSignatureStatus()) || TextUtils.isEmpty(info.getPersonalSignature())) {
            viewModel.showIntro.setValue(false);
        } else {
            viewModel.showIntro.setValue(true);
        }

        if ("FAIL".equals(info.getPersonalSignatureStatus())) {
            viewModel.showInterests.setValue(true);
        } else {
            viewModel.showInterests.setValue(false);
        }

        viewModel.subtitleText.setValue(info.getPersonalSignature());
        viewModel.nicknameText.setValue(info.getNickName());
        viewModel.birthdayText.setValue(info.getBirthday());

        String homeProvince = info.getHomeProvince();
        String homeCity = info.getHomeCity();

        // A provisional "province city" text with a space. It is replaced with the joined label
        // form further down if both names are found in the loaded regions.
        if (!TextUtils.isEmpty(homeProvince) && !TextUtils.isEmpty(homeCity)) {
            viewModel.weightText.setValue(homeProvince + " " + homeCity);
        }

        if (!TextUtils.isEmpty(homeCity)) {
            viewModel.cityText.setValue(homeCity);
        }

        if (!TextUtils.isEmpty(homeProvince)) {
            viewModel.schoolText.setValue(homeProvince);
        }

        if (!TextUtils.isEmpty(info.getProfession())) {
            viewModel.jobText.setValue(info.getProfession());
        }

        // The stored height and weight are plain numbers. The pickers compare them with wheel
        // labels by adding "cm" or "kg".
        viewModel.minAgeValue.setValue(info.getHeight());
        viewModel.maxAgeValue.setValue(info.getWeight());
        if (!TextUtils.isEmpty(info.getVxNum())) {
            viewModel.heightText.setValue(info.getVxNum());
        }

        // Wheel positions are offsets from each wheel's first value: a height of 170 selects
        // position 20 and a weight of 60 selects position 25. A zero height or weight leaves the
        // wheel's saved position unset.
        int height = info.getHeight();
        if (height != 0) {
            int heightPosition = height - 150;
            wheelPicker.setSavedPosition(4, heightPosition);
        }
        int weight = info.getWeight();
        if (weight != 0) {
            int weightPosition = weight - 35;
            wheelPicker.setSavedPosition(10, weightPosition);
        }

        String birthday = viewModel.birthdayText.getValue();
        if (!TextUtils.isEmpty(birthday)) {
            // If parsing fails, date stays null and birthdayText keeps the raw server string.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = format.parse(birthday);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH) + 1;
                int day = cal.get(Calendar.DAY_OF_MONTH);
                // Rows are offsets from 1980 and from 1: 1995-03-07 selects year row 15, month row
                // 2 and day row 6. The text is then rewritten with zero-padded parts as
                // "1995年03月07日".
                wheelPicker.setSavedPosition(1, year - 1980);
                wheelPicker.setSavedPosition(2, month - 1);
                wheelPicker.setSavedPosition(3, day - 1);

                StringBuilder builder = new StringBuilder();
                builder.append(year);
                builder.append("年");
                if (month < 10) {
                    builder.append(0);
                }
                builder.append(month);
                builder.append("月");
                if (day < 10) {
                    builder.append(0);
                }
                builder.append(day);
                builder.append("日");
                viewModel.birthdayText.setValue(String.valueOf(builder));
            }
        }

        StringBuilder builder = new StringBuilder();
        List<RegionBean> regions = wheelPicker.getRegions();
        if (regions != null) {
            if (!TextUtils.isEmpty(homeProvince) && !TextUtils.isEmpty(homeCity)) {
                // The province is located by label. The city is searched among its children, and
                // if not found there, among the children of the province's first child, which
                // covers provinces with one extra level.
                int provinceIndex = RegionUtils.indexOfLabel(regions, homeProvince);
                if (provinceIndex != -1) {
                    wheelPicker.setSavedPosition(6, provinceIndex);
                    RegionBean province = regions.get(provinceIndex);
                    String provinceName = province.getLabel();
                    builder.append(provinceName);
                    List<RegionBean> cities = province.getChildren();
                    int cityIndex = RegionUtils.indexOfLabel(cities, homeCity);
                    String cityName = null;
                    if (cityIndex == -1) {
                        cities = cities.get(0).getChildren();
                        cityIndex = RegionUtils.indexOfLabel(cities, homeCity);
                        if (cityIndex != -1) {
                            cityName = cities.get(cityIndex).getLabel();
                        }
                    } else {
                        cityName = cities.get(cityIndex).getLabel();
                    }
                    // As in onRegionClick, the city name is appended only when it differs from the
                    // province name, so the display matches what the picker produces.
                    if (cityName != null && !TextUtils.equals(cityName, provinceName)) {
                        builder.append(cityName);
                    }
                    // cityIndex stays -1 when the city was found at neither level.
                    wheelPicker.setSavedPosition(7, cityIndex);
                    viewModel.weightText.setValue(String.valueOf(builder));
                }
            }
        }

        String income = info.getIncome();
        if (!TextUtils.isEmpty(income)) {
            // IncomeEnum holds the values the server sends and IncomeStr holds display labels at
            // the same indexes. A match at index 3 selects wheel row 3 and shows incomes[3]. An
            // unknown value leaves the income unset.
            String[] enums = getResources().getStringArray(R.array.IncomeEnum);
            String[] incomes = getResources().getStringArray(R.array.IncomeStr);
            int incomeIndex = indexOfString(enums, income);
            if (incomeIndex != -1) {
                wheelPicker.setSavedPosition(5, incomeIndex);
                viewModel.introText.setValue(incomes[incomeIndex]);
            }
        }
    }

    /**
     * Connected to editState's error stream in initViewModel. Any reported error closes the
     * screen.
     */
    private void onFinishRequested(String msg) {
        finish();
    }

    private void uploadAvatars(List<MultipartBody.Part> parts) {
        // The request runs on the io scheduler and results come back on the main thread, so the
        // avatar list is changed on the UI thread. The loading dialog shown by
        // buildAndUploadNewImages is dismissed in both onNext and onError.
        ApiClient.getInstance().getStringList(parts)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<List<String>>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<List<String>> response) {
                        LoadingHelper.dismiss();
                        // Code 100 is the only response treated as success. Other codes go to
                        // ExceptionUtils.serviceException with the server message.
                        if (response.code == 100) {
                            List<String> resultUrls = response.data;
                            if (resultUrls != null && resultUrls.size() > 0) {
                                for (String url : resultUrls) {
                                    if (checkedAvatarIndex == -1) {
                                        // 直接添加
                                        EditInfoBean.AvatarsBean newAvatar = new EditInfoBean.AvatarsBean();
                                        newAvatar.setImageUrl(url);
                                        newAvatar.setAdd(false);
                                        // Inserting at size() - 1 keeps the add tile last: with
                                        // three photos and the tile (size 4), the new photo goes
                                        // to index 3 and the tile moves to 4.
                                        viewModel.avatars.add(viewModel.avatars.size() - 1, newAvatar);
                                    } else {
                                        // The replace target is skipped if the list has shrunk so
                                        // that the stored index no longer exists.
                                        if (viewModel.avatars == null || viewModel.avatars.size() <= checkedAvatarIndex)
                                            continue;
                                        viewModel.avatars.remove(checkedAvatarIndex);
                                        // 在原位添加新图片
                                        EditInfoBean.AvatarsBean newAvatar = new EditInfoBean.AvatarsBean();
                                        newAvatar.setImageUrl(url);
                                        newAvatar.setAdd(false);
                                        newAvatar.setCheckHead(checkedAvatarIndex == 0);
                                        viewModel.avatars.add(checkedAvatarIndex, newAvatar);
                                    }
                                }
                            }
                            // 刷新显示状态：第一个设置为头像，其余为普通
                            for (int i = 0; i < viewModel.avatars.size(); i++) {
                                viewModel.avatars.get(i).setCheckHead(i == 0);
                            }
                            checkedAvatarIndex = -1;

                            // Ten photos plus the add tile give a size of 11. The tile is then
                            // removed, which also blocks further adds until a photo is deleted.
                            if (viewModel.avatars.size() == 11) {
                                viewModel.avatars.remove(addAvatarBean);
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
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

    /**
     * hideOptions reduces the menu for the current head photo. Only the second option acts,
     * replacing the head image at its slot, so the head can be swapped out but not deleted or
     * re-made head from here.
     */
    private void buildHeadAvatarMenu(EditInfoBean.AvatarsBean avatarsBean) {
        BottomSelect4Pop selectPop = new BottomSelect4Pop(this);
        selectPop.hideOptions();
        selectPop.setListener(new BottomSelect4Pop.FourOptionListener() {
            @Override
            public void onFirstSelected() {

            }

            @Override
            public void onSecondSelected() {
                List<EditInfoBean.AvatarsBean> avatars = viewModel.avatars;
                checkedAvatarIndex = avatars.indexOf(avatarsBean);
                checkPermissionAndPick(1);
            }

            @Override
            public void onThirdSelected() {

            }
        });
        selectPop.showPopupWindow();
    }

    /**
     * Builds a multipart form with "type" set to "head" and one "imageFiles" part per local path
     * in tags. Nothing is sent, and no loading dialog appears, when no local files remain.
     */
    private void buildAndUploadNewImages() {
        List<String> images = viewModel.tags;
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("type", "head");

        boolean hasNewImages = false;
        for (int i = 0; i < images.size(); i++) {
            String imagePath = images.get(i);
            // Empty entries and entries starting with "http" are skipped, since only files on the
            // device need uploading.
            if (TextUtils.isEmpty(imagePath) || imagePath.startsWith("http")) {
                continue;
            }
            File imageFile = new File(imagePath);
            // Each file is read by okhttp when the request body is written, so the path must still
            // exist when uploadAvatars sends it.
            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
            builder.addFormDataPart("imageFiles", imageFile.getName(), imageBody);
            hasNewImages = true;
        }
        if (hasNewImages) {
            MultipartBody requestBody = builder.build();
            List<MultipartBody.Part> parts = requestBody.parts();
            LoadingHelper.show(this);
            uploadAvatars(parts);
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        // 24、18 为布局中绑定变量的 id
        return new DataBindingConfig(R.layout.activity_edit_info_mvvm, BR.vm, viewModel)
                .addBindingParam(BR.listener, new ClickHandler());
    }

    /**
     * The view model, wheel picker and permission helper are created before the observers are
     * attached, because bindUserInfo uses the picker as soon as profile info arrives.
     */
    @Override
    public void initViewModel() {
        viewModel = getViewModel(EditInfoViewModel.class);
        sharedViewModel = getAppViewModel(SharedViewModel.class);
        wheelPicker = new WheelPickerPopup(this);
        rxPermissions = new RxPermissions(this);
        // attach gives editState the activity before any results are observed.
        viewModel.editState.attach(this);
        viewModel.editState.getInfoResult().observe(this, info -> bindUserInfo(info));
        viewModel.editState.getErrorMessage().observe(this, msg -> onFinishRequested(msg));
        // Makes avatarClickListener available to each tile the item binding creates.
        viewModel.itemBinding.bindExtra(4, avatarClickListener);

        // Regions load from the "adcode.json" asset. If this finishes after bindUserInfo has run,
        // the region positions and joined text from that bind are not set.
        RegionUtils.loadRegions(this, "adcode.json", regions -> applyRegions(regions));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Picking any image marks the profile as changed. tags is cleared first so
                    // only this batch is uploaded, and each image uses its cropped path, else its
                    // compressed path, else its original path.
                    viewModel.showAvatar.setValue(true);
                    viewModel.tags.clear();
                    for (LocalMedia media : selectList) {
                        if (media.isCut()) {
                            viewModel.tags.add(media.getCutPath());
                        } else if (media.isCompressed()) {
                            viewModel.tags.add(media.getCompressPath());
                        } else {
                            viewModel.tags.add(media.getPath());
                        }
                    }
                    buildAndUploadNewImages();
                    break;
                case REQUEST_SIGNATURE: {
                    // In these branches, a missing or empty reply returns at once without changing
                    // any state.
                    if (data == null) return;
                    String personalSignature = data.getStringExtra("signatureEdit");
                    if (TextUtils.isEmpty(personalSignature)) return;
                    // Adding a first signature adds 12 to minAge, for example from 60 to 72.
                    // Editing an existing one adds nothing and raises showAvatar only when the
                    // text differs.
                    if (TextUtils.isEmpty(viewModel.subtitleText.getValue())) {
                        int minAge = viewModel.minAge.getValue() + 12;
                        viewModel.minAge.setValue(minAge);
                        viewModel.showAvatar.setValue(true);
                    } else {
                        if (personalSignature.equals(viewModel.subtitleText.getValue())) {
                            viewModel.showAvatar.setValue(false);
                        } else {
                            viewModel.showAvatar.setValue(true);
                        }
                    }

                    viewModel.subtitleText.setValue(personalSignature);
                    break;
                }

                case REQUEST_INTEREST: {
                    if (data == null) return;
                    ArrayList<String> interestList = data.getStringArrayListExtra("selectedInterest");
                    if (interestList == null || interestList.size() <= 0) return;
                    if (viewModel.tagsOne != null && viewModel.tagsOne.size() > 0) {
                        // List equality counts order, so the same interests picked in a different
                        // order still count as a change.
                        if (viewModel.tagsOne.equals(interestList)) {
                            viewModel.showHeight.setValue(false);
                        } else {
                            viewModel.showHeight.setValue(true);
                        }
                    } else {
                        // Filling a previously empty interest group adds 12 to minAge.
                        int minAge = viewModel.minAge.getValue() + 12;
                        viewModel.minAge.setValue(minAge);
                        viewModel.showHeight.setValue(true);
                    }

                    viewModel.tagsOne.clear();
                    viewModel.tagsOne.addAll(interestList);
                    // As in bindUserInfo, showBirthday reports that the interest group is
                    // non-empty.
                    viewModel.showBirthday.setValue(true);
                    break;
                }

                case REQUEST_CHARACT: {
                    if (data == null) return;
                    ArrayList<String> charactList = data.getStringArrayListExtra("selectedCharact");
                    if (charactList == null || charactList.size() <= 0) return;

                    if (viewModel.tagsTwo != null && viewModel.tagsTwo.size() > 0) {
                        // As with interests, a list with the same tags in a different order counts
                        // as a change.
                        if (viewModel.tagsTwo.equals(charactList)) {
                            viewModel.showJob.setValue(false);
                        } else {
                            viewModel.showJob.setValue(true);
                        }
                    } else {
                        // Filling a previously empty character group adds 12 to minAge.
                        int minAge = viewModel.minAge.getValue() + 12;
                        viewModel.minAge.setValue(minAge);
                        viewModel.showJob.setValue(true);
                    }

                    viewModel.tagsTwo.clear();
                    viewModel.tagsTwo.addAll(charactList);
                    viewModel.showWeight.setValue(true);
                    break;
                }

                case REQUEST_JOB: {
                    if (data == null) return;
                    String jobEdit = data.getStringExtra("job");
                    // Only a job set when none was held before adds 2 to minAge. A reply with an
                    // empty job still replaces the current text.
                    if (!TextUtils.isEmpty(jobEdit) && TextUtils.isEmpty(viewModel.jobText.getValue())) {
                        int minAge = viewModel.minAge.getValue() + 2;
                        viewModel.minAge.setValue(minAge);
                        viewModel.showIntroFlag.setValue(true);
                    }

                    // The flag follows a plain comparison with the held value, so returning the
                    // same job clears it.
                    if (!TextUtils.equals(viewModel.jobText.getValue(), jobEdit)) {
                        viewModel.showIntroFlag.setValue(true);
                    } else {
                        viewModel.showIntroFlag.setValue(false);
                    }
                    viewModel.jobText.setValue(jobEdit);
                    break;
                }

                case REQUEST_PREFERENCE: {
                    if (data == null) return;
                    ArrayList<String> preferenceList = data.getStringArrayListExtra("selectedPreference");
                    if (preferenceList == null || preferenceList.size() <= 0) return;
                    if (viewModel.tagsThree != null && viewModel.tagsThree.size() > 0) {
                        // As with interests, the same tags in a different order count as a change.
                        if (viewModel.tagsThree.equals(preferenceList)) {
                            viewModel.showCity.setValue(false);
                        } else {
                            viewModel.showCity.setValue(true);
                        }
                    } else {
                        // Filling a previously empty preference group adds 12 to minAge.
                        int minAge = viewModel.minAge.getValue() + 12;
                        viewModel.minAge.setValue(minAge);
                        viewModel.showCity.setValue(true);
                    }

                    viewModel.tagsThree.clear();
                    viewModel.tagsThree.addAll(preferenceList);
                    // showSchool reports that the preference group is non-empty, the same rule
                    // bindUserInfo applies.
                    viewModel.showSchool.setValue(true);
                    break;
                }
            }
        }
    }
}
