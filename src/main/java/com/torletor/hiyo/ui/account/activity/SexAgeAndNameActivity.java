/*
 * Runs a multi-step registration screen inside one activity: gender, nickname and birthday, plus
 * an interest step that is entered only when a saved flag asks for it. Each step is a panel that
 * showStep makes visible, and a progress line's width tracks the step. The shared next button is
 * handled in onViewClicked, which stores the RegisterInfoHolder singleton as JSON in preferences
 * after each step and moves currentStep forward. On start, loadRegisterInfo reads that JSON back
 * and resumes at the furthest step reached, or goes straight to UpLoadHeadActivity when a birthday
 * is already saved. The three birthday wheels rebuild each other's data when the year or month
 * changes, and on the name step the button is lifted above the soft keyboard.
 */
package com.torletor.hiyo.ui.account.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.model.CustomAlertBean;
import com.torletor.hiyo.model.RegisterInfoHolder;
import com.torletor.hiyo.model.SystemNotifyAlertBean;
import com.torletor.hiyo.widget.CheckableRelativeLayout;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;
import com.torletor.hiyo.widget.popup.SystemNotifyPop;

import app.common.WheelDataProvider;

import text.DateJoinUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import util.GsonHelper;
import utils.NumberUtils;

import util.PreferenceHelper;
import com.blankj.utilcode.util.ScreenUtils;

public class SexAgeAndNameActivity extends BaseCustomActivity {

    /**
     * Step ids used by currentStep and showStep. The next button takes the user from sex to name
     * to birthday, and from the interest step to name.
     */
    private static final int STEP_SEX = 1;
    private static final int STEP_BIRTHDAY = 2;
    private static final int STEP_NAME = 3;
    private static final int STEP_INTEREST = 4;

    @BindView(R.id.rl_login_sex_indicator)
    public LinearLayout rlLoginSexIndicator;

    @BindView(R.id.ll_login_sex)
    public LinearLayout llLoginSex;

    @BindView(R.id.ll_login_birthday)
    public LinearLayout llLoginBirthday;

    @BindView(R.id.ll_login_name)
    public LinearLayout llLoginName;

    @BindView(R.id.et_login_name)
    public EditText etLoginName;

    @BindView(R.id.btn_login_jump)
    public Button btnLoginJump;

    /**
     * The left wheel holds months, the center wheel days and the right wheel years, as read by
     * getSelectedMonth, getSelectedYear and getBirthdayString.
     */
    @BindView(R.id.picker_login_birthday_left)
    public WheelPicker pickerLoginBirthdayLeft;

    @BindView(R.id.picker_login_birthday_center)
    public WheelPicker pickerLoginBirthdayCenter;

    @BindView(R.id.picker_login_birthday_right)
    public WheelPicker pickerLoginBirthdayRight;

    @BindView(R.id.view_header_comment_root)
    public ConstraintLayout viewHeaderCommentRoot;

    @BindView(R.id.view_login_line)
    public View viewLine;

    @BindView(R.id.position_view)
    public View positionView;

    @BindView(R.id.rl_login_sex_male)
    public CheckableRelativeLayout rlLoginSexMale;

    @BindView(R.id.rl_login_sex_female)
    public CheckableRelativeLayout rlLoginSexFemale;

    @BindView(R.id.fl_headerview_right_logo_container)
    public FrameLayout flHeaderviewRightLogoContainer;

    @BindView(R.id.tv_headerview_right_txt)
    public TextView tvHeaderviewRightTxt;

    @BindView(R.id.iv_login_sex_male)
    public ImageView ivLoginSexMale;

    @BindView(R.id.iv_login_sex_female)
    public ImageView ivLoginSexFemale;

    @BindView(R.id.tv_login_sex_male)
    public TextView tvLoginSexMale;

    /**
     * Layout params of the progress line. showStep rewrites their width as a fraction of
     * screenWidth, so both must be set before the first showStep call.
     */
    private LinearLayout.LayoutParams lineParams;
    private int screenWidth;

    /**
     * The shortest trimmed nickname that the keyboard GO action accepts, read through
     * getMinNameLength.
     */
    private int minNameLength = 1;

    /**
     * The cap used by the LengthFilter in setNameLengthFilter, so typed or pasted text is cut at
     * 20 characters.
     */
    private int maxNameLength = 20;

    private boolean nameFlag = true;

    /**
     * The panel now showing. The next button reads it to decide what to save and where to go next.
     */
    private int currentStep = STEP_SEX;
    @BindView(R.id.tv_login_sex_female)
    public TextView tvLoginSexFemale;

    @BindView(R.id.ll_login_interest)
    public LinearLayout llInterest;

    @BindView(R.id.rg_login_interest_sex)
    public RadioGroup rgSex;

    @BindView(R.id.rb_login_interest_men)
    public RadioButton rbMen;

    @BindView(R.id.rb_login_interest_women)
    public RadioButton rbWomen;

    @BindView(R.id.rg_login_interest)
    public RadioGroup rgInterest;

    @BindView(R.id.rb_login_interest_dataing)
    public RadioButton rbDataing;

    @BindView(R.id.rb_login_interest_hang_out)
    public RadioButton rbHangOut;

    @BindView(R.id.rb_login_interest_long_term)
    public RadioButton rbLongTerm;

    /**
     * Builds the birthday string by passing the three parts to DateJoinUtil.join with empty
     * separators between them.
     */
    private String joinBirthday(String year, String month, String day) {
        return DateJoinUtil.join(year, "", month, "", day);
    }

    /**
     * Turns the month wheel's index into a 1-based month number for the day list, e.g. index 0
     * becomes 1 and index 11 becomes 12, as long as the item at that index has text.
     */
    private int getSelectedMonth() {
        int position = pickerLoginBirthdayLeft.getCurrentItemPosition();
        List<String> monthData = pickerLoginBirthdayLeft.getData();
        String monthText = "";
        if (position >= 0 && position < monthData.size()) {
            monthText = monthData.get(position);
        }
        if (!TextUtils.isEmpty(monthText)) {
            return position + 1; // 月份从1开始，索引从0开始
        }
        return 2000;
    }

    /**
     * Reads the year, month and day wheels, with fallbacks "1997", "3" and "5" when a wheel has no
     * usable selection. It cuts each value at the first "-" and joins them for RegisterInfoHolder.
     */
    private String getBirthdayString() {

        String getSelectYear = getPickerValue(pickerLoginBirthdayRight, "1997");
        String getSelectMonth = getMonthPickerValue(pickerLoginBirthdayLeft);
        String getSelectDay = getPickerValue(pickerLoginBirthdayCenter, "5");

        String year = stripSuffix(getSelectYear, "-");
        String month = stripSuffix(getSelectMonth, "-");
        String day = stripSuffix(getSelectDay, "-");
        return joinBirthday(year, month, day);
    }

    /**
     * Returns defaultValue when the wheel has no data, the index is out of range or the item is
     * not a String. Otherwise the value comes from a regex match over the item text.
     */
    private String getPickerValue(WheelPicker picker, String defaultValue) {
        List<String> items = picker.getData();
        int index = picker.getCurrentItemPosition();
        if (items == null || items.isEmpty() || index < 0 || index >= items.size()) {
            return defaultValue;
        }
        Object rawValue = items.get(index);
        if (!(rawValue instanceof String)) {
            return defaultValue;
        }
        String text = (String) rawValue;
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(text);
        matcher.find();
        return matcher.group();
    }

    /**
     * 获取月份值
     * @param picker 月份选择器
     * @return 月份值（字符串格式）
     */
    private String getMonthPickerValue(WheelPicker picker) {
        // Does the same lookup as getPickerValue, but with a fixed fallback of "3" when the month
        // wheel's selection can't be used.
        List<String> items = picker.getData();
        int index = picker.getCurrentItemPosition();
        if (items == null || items.isEmpty() || index < 0 || index >= items.size()) {
            return "3"; // 默认返回3月
        }
        Object rawValue = items.get(index);
        if (!(rawValue instanceof String)) {
            return "3";
        }
        String text = (String) rawValue;
        Pattern pattern = Pattern.compile("");
        Matcher matcher = pattern.matcher(text);
        matcher.find();
        return matcher.group();
    }

    private String formatDate(Date date) {
        return new SimpleDateFormat("yyyy/MM/dd ").format(date);
    }

    /**
     * Parses the year wheel's selected text with NumberUtils.toInt. Together with
     * getSelectedMonth, it sizes the day wheel.
     */
    private int getSelectedYear() {
        int position = pickerLoginBirthdayRight.getCurrentItemPosition();
        List<String> yearData = pickerLoginBirthdayRight.getData();
        String yearText = "";
        if (position >= 0 && position < yearData.size()) {
            yearText = yearData.get(position);
        }
        if (!TextUtils.isEmpty(yearText)) {
            return NumberUtils.toInt(yearText);
        }
        return 1;
    }

    /**
     * Restores progress from the JSON stored under key_registerinfoholder. The checks run in flow
     * order, so the last one that matches wins. A saved sex alone resumes at interest or name,
     * depending on isInterestShow. Interest choices resume at name, and a nickname resumes at
     * birthday. A saved birthday means every step here is done, so UpLoadHeadActivity starts and
     * this activity finishes.
     */
    private void loadRegisterInfo() {
        String json = PreferenceHelper.getInstance().getString("key_registerinfoholder");
        RegisterInfoHolder registerInfoHolder = GsonHelper.getInstance().fromJson(json, RegisterInfoHolder.class);
        // When the parse yields null, currentStep keeps STEP_SEX and the gender panel is shown.
        if (registerInfoHolder != null) {
            if (!TextUtils.isEmpty(registerInfoHolder.getSex())) {
                RegisterInfoHolder.getInstance().setSex(registerInfoHolder.getSex());
                boolean isInterestShow = PreferenceHelper.getInstance().getBoolean("isInterestShow", false);
                if (isInterestShow) {
                    currentStep = STEP_INTEREST;
                } else {
                    currentStep = STEP_NAME;
                }
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getInterestSex())) {
                RegisterInfoHolder.getInstance().setInterestSex(registerInfoHolder.getInterestSex());
                RegisterInfoHolder.getInstance().setInterestRelationShip(registerInfoHolder.getInterestRelationShip());
                currentStep = STEP_NAME;
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getNickName())) {
                RegisterInfoHolder.getInstance().setNickName(registerInfoHolder.getNickName());
                currentStep = STEP_BIRTHDAY;
            }
            if (!TextUtils.isEmpty(registerInfoHolder.getBirthday())) {
                RegisterInfoHolder.getInstance().setBirthday(registerInfoHolder.getBirthday());
                ActivityUtils.startActivity(UpLoadHeadActivity.class);
                finish();
            }
        }
        // This still runs after finish() above, so the panel is laid out while the activity is
        // closing.
        showStep(currentStep);
    }

    /**
     * Fills the three wheels and links them. Year and month changes rebuild the day list, and
     * picking the last year switches month and day to the lists from getMonthOptions and
     * getDaysBeforeToday.
     */
    private void initPickers() {
        pickerLoginBirthdayRight.setData(WheelDataProvider.getOptionsForType(1));
        // Sets the starting picks: year index 15, month index 0, then a day list built from those
        // two, set to index 14. Year and month must be set before getSelectedYear and
        // getSelectedMonth are read below.
        pickerLoginBirthdayRight.setSelectedItemPosition(15, false);

        pickerLoginBirthdayLeft.setData(WheelDataProvider.getOptionsForType(2));
        pickerLoginBirthdayLeft.setSelectedItemPosition(0, false);

        pickerLoginBirthdayCenter.setData(WheelDataProvider.getDayOptions(getSelectedYear(), getSelectedMonth()));
        pickerLoginBirthdayCenter.setSelectedItemPosition(14, false);

        pickerLoginBirthdayRight.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int position) {
                // Gives a short haptic tick when the wheel's scroll state becomes 0. API levels
                // above O use a 10 ms one-shot effect at amplitude 100 (of 255); older levels use
                // the duration-only call.
                if (position == 0) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(10, 100));
                        } else {
                            vibrator.vibrate(10);
                        }
                    }
                }
            }

            @Override
            public void onWheelSelected(int position) {
                Log.e("TAG", "rightposition== " + position);
                // Stored in the field so the month listener can test for the last year. Until this
                // callback fires, the field holds 0.
                rightPosition = position;
                // The last year entry gets the restricted lists from WheelDataProvider. Any other
                // year restores the full month list and a day list sized from the current year and
                // month.
                if (position == pickerLoginBirthdayRight.getData().size() - 1) {
                    pickerLoginBirthdayCenter.setData(WheelDataProvider.getDaysBeforeToday());
                    pickerLoginBirthdayLeft.setData(WheelDataProvider.getMonthOptions());
                } else {
                    pickerLoginBirthdayCenter.setData(WheelDataProvider.getDayOptions(
                            getYearValue(SexAgeAndNameActivity.this), getMonthValue(SexAgeAndNameActivity.this)));
                    pickerLoginBirthdayLeft.setData(WheelDataProvider.getOptionsForType(2));
                }
            }

            @Override
            public void onWheelScrolled(int position) {
            }
        });

        pickerLoginBirthdayLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int position) {
                if (position == 0) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(10, 100));
                        } else {
                            vibrator.vibrate(10);
                        }
                    }

                    // This local rightPosition shadows the field and is read fresh from the year
                    // wheel. When the last year is selected, the month list is reset to
                    // getMonthOptions once scrolling stops.
                    List<String> rightData = pickerLoginBirthdayRight.getData();
                    int rightPosition = pickerLoginBirthdayRight.getCurrentItemPosition();

                    if (rightPosition == rightData.size() - 1) {
                        pickerLoginBirthdayLeft.setData(WheelDataProvider.getMonthOptions());
                    }
                }
            }

            @Override
            public void onWheelSelected(int position) {
                Log.e("TAG", "leftposition== " + position);

                List<String> leftData = pickerLoginBirthdayLeft.getData();
                List<String> rightData = pickerLoginBirthdayRight.getData();

                // The day wheel gets getDaysBeforeToday only when the month position is the last
                // one (size − 1) and the field shows the last year as well. Any other pair
                // rebuilds days from the year and month values.
                if (position == leftData.size() - 1 && rightPosition == rightData.size() - 1) {
                    pickerLoginBirthdayCenter.setData(WheelDataProvider.getDaysBeforeToday());
                } else {
                    pickerLoginBirthdayCenter.setData(WheelDataProvider.getDayOptions(
                            getYearValue(SexAgeAndNameActivity.this), getMonthValue(SexAgeAndNameActivity.this)));
                }
            }

            @Override
            public void onWheelScrolled(int position) {
            }
        });

        pickerLoginBirthdayCenter.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int position) {
                if (position == 0) {
                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(10, 100));
                        } else {
                            vibrator.vibrate(10);
                        }
                    }

                    // Repeats the check after the day wheel stops: for the last year, the day list
                    // is reset to getDaysBeforeToday.
                    List<String> rightData = pickerLoginBirthdayRight.getData();
                    int rightPosition = pickerLoginBirthdayRight.getCurrentItemPosition();

                    if (rightPosition == rightData.size() - 1) {
                        pickerLoginBirthdayCenter.setData(WheelDataProvider.getDaysBeforeToday());
                    }
                }
            }

            @Override
            public void onWheelSelected(int position) {
            }

            @Override
            public void onWheelScrolled(int position) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sex_age_name;
    }

    @Override
    public void initListener() {
        // Keeps the next button in step with the name box: disabled while the box is empty,
        // enabled once any character is present.
        etLoginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit, so it sees the old text. An empty old text disables the
                // button until afterTextChanged decides.
                if (s.toString().length() == 0) {
                    btnLoginJump.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed characters, so a name made only of spaces enables the button,
                // while the GO action below checks the trimmed length.
                if (s.toString().length() != 0) {
                    btnLoginJump.setEnabled(true);
                } else {
                    btnLoginJump.setEnabled(false);
                }
            }
        });

        // 添加编辑器动作监听器，用于处理回车事件
        etLoginName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the GO key. It returns true to consume the key when the trimmed
                // name meets minNameLength, and false otherwise so the default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String nickname = etLoginName.getText().toString().trim();
                    int nicknamelength = nickname.length();

                    if (nicknamelength < getMinNameLength(SexAgeAndNameActivity.this)) {
                        btnLoginJump.setEnabled(false);
                        return false;
                    }

                    {
                        btnLoginJump.setEnabled(true);
                        return true;
                    }
                }
                return false;
            }
        });

        // 性别选择单选按钮组监听器
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the checked button by id, maps its label onto RegisterInfoHolder's
                // interest sex, then recomputes the next button through updateNextButtonState.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                if (radioButton.getText().toString().equals("")) {
                    RegisterInfoHolder.getInstance().setInterestSex("");
                } else if (radioButton.getText().toString().equals("Women")) {
                    RegisterInfoHolder.getInstance().setInterestSex("Women");
                }
                refreshNextButtonFromInterest(SexAgeAndNameActivity.this);
            }
        });

        // 关系类型选择单选按钮组监听器
        rgInterest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked relationship label onto RegisterInfoHolder, then recomputes the
                // next button.
                RadioButton radioButton = (RadioButton) findViewById(checkedId);
                if (radioButton.getText().toString().equals("Hang Out")) {
                    RegisterInfoHolder.getInstance().setInterestRelationShip("");
                } else if (radioButton.getText().toString().equals("Dating")) {
                    RegisterInfoHolder.getInstance().setInterestRelationShip("");
                } else if (radioButton.getText().toString().equals("Long-term")) {
                    RegisterInfoHolder.getInstance().setInterestRelationShip("Long-term");
                }
                refreshNextButtonFromInterest(SexAgeAndNameActivity.this);
            }
        });
    }

    /**
     * True when any of the three relationship radios is checked. Together with
     * isInterestSexSelected, it gates the next button on the interest step.
     */
    public boolean isRelationshipSelected() {
        return rbDataing.isChecked() || rbHangOut.isChecked() || rbLongTerm.isChecked();
    }

    public boolean isInterestSexSelected() {
        return rbMen.isChecked() || rbWomen.isChecked();
    }

    @Override
    public void initData() {
    }

    /**
     * Order matters here. screenWidth and lineParams must be set before loadRegisterInfo, because
     * it ends in showStep, which resizes the progress line.
     */
    @Override
    public void initView() {
        // Sets the first-splash flag to false in the magnify_class preferences.
        PreferenceHelper.getInstance("magnify_class").putBoolean("key_first_splash", false);
        setNameLengthFilter();
        initPickers();
        screenWidth = ScreenUtils.getScreenWidth();
        lineParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
        loadRegisterInfo();
        // When a stored boolean flag (default false) is set and MyApplication reports an active
        // VPN, a popup is shown that can't be closed and has no delete button. Its single button
        // points to the close-app URL.
        boolean vpnConnect = PreferenceHelper.getInstance().getBoolean("", false);
        if ((vpnConnect && MyApplication.isVpnActive())) {
            SystemNotifyAlertBean systemNotifyAlertBean = new SystemNotifyAlertBean();
            CustomAlertBean customAlertBean = new CustomAlertBean();
            customAlertBean.setCanClose(false);
            customAlertBean.setContent(getResources().getString(R.string.checkvpn));
            customAlertBean.setHasDelButton(false);
            ArrayList<CustomAlertBean.ButtonsBean> customAlertBeans = new ArrayList<>();
            CustomAlertBean.ButtonsBean buttonsBean = new CustomAlertBean.ButtonsBean();
            buttonsBean.setName("");
            buttonsBean.setGotoUrl("sjapp://close.app.html");
            customAlertBeans.add(buttonsBean);
            customAlertBean.setButtons(customAlertBeans);
            systemNotifyAlertBean.setCustomAlert(customAlertBean);
            new SystemNotifyPop(this, systemNotifyAlertBean).showPopupWindow();
        }
    }

    /**
     * Records the checked gender in RegisterInfoHolder, swaps the two icons to match and saves the
     * gender through saveLoginSex. The caller must have set the checked states first.
     */
    private void saveSexSelection() {
        if (rlLoginSexMale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("MALE");
            ivLoginSexMale.setImageResource(R.mipmap.icon_male_selected);
            ivLoginSexFemale.setImageResource(R.mipmap.icon_female_unselected_head);
            saveLoginSex("MALE");
        }

        if (rlLoginSexFemale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("FEMALE");
            ivLoginSexMale.setImageResource(R.mipmap.icon_male_unselected_head);
            ivLoginSexFemale.setImageResource(R.mipmap.icon_female_selected_head);
            saveLoginSex("FEMALE");
        }
        // Enabled without a check, because onViewClicked always checks one of the two layouts
        // before calling here.
        btnLoginJump.setEnabled(true);
    }

    private void setNameLengthFilter() {
        etLoginName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNameLength)});
    }

    /**
     * The interest step needs both a sex and a relationship; picking Men alone leaves the button
     * disabled.
     */
    private void updateNextButtonState() {
        boolean enable = isInterestSexSelected() && isRelationshipSelected();
        btnLoginJump.setEnabled(enable);
    }

    /**
     * Ignores the gender argument. It stores isInterestShow as false, so a later resume through
     * loadRegisterInfo goes to the name step instead of interest, and then it shows the name
     * panel.
     */
    private void proceedAfterSex(String gender) {
        boolean isInterestShow = false;
        PreferenceHelper.getInstance().putBoolean("isInterestShow", isInterestShow);

        currentStep = STEP_NAME;
        showStep(STEP_NAME);
    }

    /**
     * Saves the sex under key_login_account_sex only when it equals the first or second entry of
     * R.array.SexEnum. Any other string is dropped.
     */
    private void saveLoginSex(String sex) {
        String[] sexLabels = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(sexLabels[0], sex) || TextUtils.equals(sexLabels[1], sex)) {
            PreferenceHelper.getInstance().putString("key_login_account_sex", sex);
        }
    }

    /**
     * Switches to one panel, sets the progress line's width and adjusts the next button. Callers
     * usually set currentStep themselves, and the check below keeps it in sync when they don't.
     */
    private void showStep(int step) {
        if (currentStep != step) {
            currentStep = step;
        }

        switch (step) {
            case STEP_SEX:
                llLoginSex.setVisibility(View.VISIBLE);
                llInterest.setVisibility(View.GONE);
                llLoginBirthday.setVisibility(View.GONE);
                llLoginName.setVisibility(View.GONE);
                // Line width by step, e.g. on a 1080 px screen: sex 1080/4 = 270, name 1080/4*2 =
                // 540, interest 1080/5*2 = 432, birthday 1080/4*3 = 810. The integer division
                // happens before the multiply.
                lineParams.width = screenWidth / 4;
                viewLine.setLayoutParams(lineParams);
                // The button is only ever disabled here, never enabled, so a gender already
                // checked keeps whatever state the button had.
                if (!rlLoginSexMale.isChecked() && !rlLoginSexFemale.isChecked()) {
                    btnLoginJump.setEnabled(false);
                }
                break;
            case STEP_INTEREST:
                lineParams.width = screenWidth / 5 * 2;
                viewLine.setLayoutParams(lineParams);

                llLoginSex.setVisibility(View.GONE);
                llLoginBirthday.setVisibility(View.GONE);
                llInterest.setVisibility(View.VISIBLE);
                llLoginName.setVisibility(View.GONE);

                // Disables the button only when neither group has a choice. With one group filled,
                // the button keeps its current state.
                if (!isInterestSexSelected() && !isRelationshipSelected()) {
                    btnLoginJump.setEnabled(false);
                }
                break;
            case STEP_BIRTHDAY:
                lineParams.width = screenWidth / 4 * 3;
                viewLine.setLayoutParams(lineParams);
                llLoginSex.setVisibility(View.GONE);
                llLoginBirthday.setVisibility(View.VISIBLE);
                llLoginName.setVisibility(View.GONE);
                llInterest.setVisibility(View.GONE);

                // Hides the keyboard and removes focus from the name box, which the name step
                // focused.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(etLoginName.getWindowToken(), 0);
                etLoginName.clearFocus();
                break;
            case STEP_NAME:
                lineParams.width = screenWidth / 4 * 2;
                viewLine.setLayoutParams(lineParams);
                llLoginSex.setVisibility(View.GONE);
                llLoginBirthday.setVisibility(View.GONE);
                llInterest.setVisibility(View.GONE);
                llLoginName.setVisibility(View.VISIBLE);
                // The button always starts disabled, so a name already in the box doesn't enable
                // it until the text is edited and the TextWatcher runs.
                btnLoginJump.setEnabled(false);

                // Forces focus and an always-visible soft keyboard so the user can type at once.
                etLoginName.setFocusable(true);
                etLoginName.setFocusableInTouchMode(true);
                etLoginName.requestFocus();
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etLoginName, InputMethodManager.SHOW_IMPLICIT);

                // 键盘弹出时上移按钮，避免被遮挡
                btnLoginJump.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                        int screenHeight = getWindow().getDecorView().getHeight();
                        // The keyboard height is the part of the decor view below the visible
                        // frame. buttonBottom is the gap from the button's bottom edge to the
                        // bottom of the screen.
                        int keypadHeight = screenHeight - r.bottom;

                        int buttonBottom = (int) (screenHeight - btnLoginJump.getY() - btnLoginJump.getHeight());

                        // Example with no translation yet: height 2000 and visible bottom 1200
                        // give a keypad of 800. A button at y 1800 with height 120 leaves a gap of
                        // 80. Since 800 − 80 > 0, the button moves by 80 − 800 − 30 = −750 and
                        // ends 30 px above the keyboard.
                        if (keypadHeight - buttonBottom > 0) {
                            btnLoginJump.setTranslationY(buttonBottom - keypadHeight - 30);
                        } else {
                            btnLoginJump.setTranslationY(0);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Returns the text before the first occurrence of suffix, e.g. "12-31" becomes "12". The
     * suffix is passed to split as a regex.
     */
    private String stripSuffix(String value, String suffix) {
        if (value.contains(suffix)) {
            return value.split(suffix)[0];
        }
        return value;
    }

    @OnClick({R.id.rl_login_sex_male, R.id.rl_login_sex_female, R.id.btn_login_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_login_sex_male: {
                rlLoginSexMale.setChecked(true);
                rlLoginSexFemale.setChecked(false);
                saveSexSelection();
                break;
            }
            case R.id.rl_login_sex_female: {
                rlLoginSexFemale.setChecked(true);
                rlLoginSexMale.setChecked(false);
                saveSexSelection();

                // A female pick asks for confirmation. The ensure side saves the holder and moves
                // on as the next button does, while the cancel side only closes the popup and
                // leaves female checked.
                LeftAndRightPop leftAndRightPop = new LeftAndRightPop(this);
                leftAndRightPop.setContentText(getString(R.string.cannot_modify_the_gender));
                leftAndRightPop.setEnsureText(getString(R.string.go_on));
                leftAndRightPop.setCancelText(getString(R.string.modify));
                leftAndRightPop.showPopupWindow();
                leftAndRightPop.setListener(new LeftAndRightPop.LeftAndRightListener() {
                    @Override
                    public void onCancel() {
                        leftAndRightPop.dismiss();
                    }

                    @Override
                    public void onEnsure() {
                        if (!rlLoginSexMale.isChecked() && !rlLoginSexFemale.isChecked()) {
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort(getString(R.string.please_your_sex));
                        } else {
                            RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                            if (registerInfoHolder != null) {
                                String s_json = GsonHelper.getInstance().toJson(registerInfoHolder);
                                PreferenceHelper.getInstance().putString("key_registerinfoholder", s_json);
                            }

                            onSexConfirmed(SexAgeAndNameActivity.this, registerInfoHolder.getSex());
                        }
                        leftAndRightPop.dismiss();
                    }
                });
                break;
            }
            case R.id.btn_login_jump:

                // Sex step: one gender must be checked. The holder JSON is saved so a restart
                // resumes past this step, then the flow goes to name.
                if (currentStep == STEP_SEX) {
                    if (!rlLoginSexMale.isChecked() && !rlLoginSexFemale.isChecked()) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(getString(R.string.please_your_sex));
                    } else {
                        RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                        if (registerInfoHolder != null) {
                            String s_json = GsonHelper.getInstance().toJson(registerInfoHolder);
                            PreferenceHelper.getInstance().putString("key_registerinfoholder", s_json);
                        }

                        proceedAfterSex(registerInfoHolder.getSex());
                    }
                } else if (currentStep == STEP_BIRTHDAY) {
                    // Birthday is the last step here. The built date is saved with the rest, and
                    // the flow continues in UpLoadHeadActivity. This activity finishes, so going
                    // back doesn't return to it.
                    String birthday = getBirthdayString();
                    RegisterInfoHolder.getInstance().setBirthday(birthday);
                    RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                    if (registerInfoHolder != null) {
                        String s_json = GsonHelper.getInstance().toJson(registerInfoHolder);
                        PreferenceHelper.getInstance().putString("key_registerinfoholder", s_json);
                    }

                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                } else if (currentStep == STEP_NAME) {
                    // Stores the trimmed nickname. There is no length check here: the
                    // TextWatcher's enabling of the button is the only gate.
                    String nickname = etLoginName.getText().toString().trim();
                    RegisterInfoHolder.getInstance().setNickName(nickname);
                    RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                    if (registerInfoHolder != null) {
                        String s_json = GsonHelper.getInstance().toJson(registerInfoHolder);
                        PreferenceHelper.getInstance().putString("key_registerinfoholder", s_json);
                    }

                    currentStep = STEP_BIRTHDAY;
                    showStep(STEP_BIRTHDAY);
                } else if (currentStep == STEP_INTEREST) {
                    // The radio listeners have already put the interest choices into the holder,
                    // so only saving and moving to name remain.
                    RegisterInfoHolder registerInfoHolder = RegisterInfoHolder.getInstance();
                    if (registerInfoHolder != null) {
                        String s_json = GsonHelper.getInstance().toJson(registerInfoHolder);
                        PreferenceHelper.getInstance().putString("key_registerinfoholder", s_json);
                    }

                    currentStep = STEP_NAME;
                    showStep(STEP_NAME);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Static bridges that the anonymous listeners call to reach this instance's private members.
     */
    public static int getMinNameLength(SexAgeAndNameActivity sexAgeAndNameActivity) {
        return sexAgeAndNameActivity.minNameLength;
    }

    public static void refreshNextButtonFromInterest(SexAgeAndNameActivity sexAgeAndNameActivity) {
        sexAgeAndNameActivity.updateNextButtonState();
    }

    /**
     * The wheel listeners call this to size the day list.
     */
    public static int getYearValue(SexAgeAndNameActivity sexAgeAndNameActivity) {
        return sexAgeAndNameActivity.getSelectedYear();
    }

    public static int getMonthValue(SexAgeAndNameActivity sexAgeAndNameActivity) {
        return sexAgeAndNameActivity.getSelectedMonth();
    }

    /**
     * Called from the gender popup's ensure callback.
     */
    public static void onSexConfirmed(SexAgeAndNameActivity sexAgeAndNameActivity, String sex) {
        sexAgeAndNameActivity.proceedAfterSex(sex);
    }

    /**
     * The last known year wheel index, written by the year listener and read by the month
     * listener. It stays 0 until the year wheel reports a selection.
     */
    public int rightPosition;
}
