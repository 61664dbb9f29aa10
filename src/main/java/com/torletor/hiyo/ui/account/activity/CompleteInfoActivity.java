/*
 * Runs a registration profile wizard on one screen: sex, an invite code step when loadUserStatus
 * reports true, nickname, birth year, then height, income or weight, each step shown as its own
 * ConstraintLayout panel. showStep swaps the panels, sliding the outgoing one left with one shared
 * TranslateAnimation and revealing the next when the slide ends. Answers collect in the
 * RegisterInfoHolder singleton, which is saved as JSON under "key_registerinfoholder" after most
 * steps and read back at start so the wizard resumes where it stopped. Tapping an income as MALE
 * sends the profile through the presenter and on to MainActivity; females continue to
 * UpLoadHeadActivity.
 */
package com.torletor.hiyo.ui.account.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.BaseCustomActivity;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.RegisterInfoHolder;
import com.torletor.hiyo.model.SaveBean;
import com.torletor.hiyo.ui.account.IncomeAdapter;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.widget.CheckableRelativeLayout;
import com.torletor.hiyo.widget.ClearEditText;
import com.torletor.hiyo.widget.RulerView;
import com.torletor.hiyo.widget.popup.LeftAndRightPop;

import app.common.WheelDataProvider;
import app.common.ZodiacUtils;

import app.api.ApiClient;
import app.config2.AppConstants;
import app.system.KeyboardPopup;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import login.presenter.UserDataPresenterImpl;

import collection.MapBuilder;

import contract.ProfileContract;

import okhttp3.RequestBody;

import helper.CropHelper;
import util.GsonHelper;
import loading.LoadingHelper;
import utils.NumberUtils;

import util.PreferenceHelper;
import util.StringUtils;

import observer.ResultObserver;
import text.DateJoinUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import image.ImageLoader;

/**
 * Implements ProfileContract.ProfileView so the presenter can report back: onUserStatusLoaded
 * answers the sex and crop submission and picks the next step, and onUserDataLoaded follows the
 * profile map sent from the income grid.
 */
public class CompleteInfoActivity extends BaseCustomActivity implements ProfileContract.ProfileView {
    /**
     * Step ids stored in currentStep and passed to showStep; they are only compared for equality,
     * so their numeric order is not the order the panels appear in, since the sex step is shown
     * first.
     */
    private static final int STEP_NAME = 1;
    private static final int STEP_SEX = 2;
    private static final int STEP_BIRTHDAY = 3;
    private static final int STEP_HEIGHT = 4;
    private static final int STEP_INCOME = 5;
    private static final int STEP_CODE = 6;

    @BindView(R.id.iv_complete_info_male)
    public ImageView ivCompleteInfoMale;

    @BindView(R.id.tv_complete_info_btn_sex)
    public Button tvCompleteInfoBtnSex;
    @BindView(R.id.tv_complete_info_title_sex)
    public TextView tvCompleteInfoTitleSex;
    @BindView(R.id.ct_complete_info_topinfo)
    public ConstraintLayout ctCompleteInfoTopinfo;
    @BindView(R.id.et_complete_info_name)
    public ClearEditText etCompleteInfoName;
    @BindView(R.id.tv_complete_info_btn_name)
    public Button tvCompleteInfoBtnName;
    @BindView(R.id.ct_complete_info_name)
    public ConstraintLayout ctCompleteInfoName;
    @BindView(R.id.picker_login_birthday_left)
    public WheelPicker pickerLoginBirthdayLeft;
    @BindView(R.id.tv_complete_info_title_birthday)
    public TextView tvCompleteInfoTitleBirthday;
    @BindView(R.id.tv_complete_info_btn_birthday)
    public Button tvCompleteInfoBtnBirthday;
    @BindView(R.id.ct_complete_info_birthday)
    public ConstraintLayout ctCompleteInfoBirthday;
    @BindView(R.id.rule_view)
    public RulerView ruleView;
    @BindView(R.id.tv_complete_info_height_bottom)
    public TextView tvCompleteInfoHeightBottom;
    @BindView(R.id.tv_complete_info_title_height)
    public TextView tvCompleteInfoTitleHeight;
    @BindView(R.id.tv_complete_info_btn_height)
    public Button tvCompleteInfoBtnHeight;
    @BindView(R.id.ct_complete_info_height)
    public ConstraintLayout ctCompleteInfoHeight;
    @BindView(R.id.tv_complete_info_btn_jump)
    public TextView tvCompleteInfoJump;
    @BindView(R.id.rv_login_income)
    public RecyclerView rvIncome;
    @BindView(R.id.tv_complete_info_title_income)
    public TextView tvCompleteInfoTitleIncome;
    @BindView(R.id.tv_complete_info_btn_weight)
    public Button tvCompleteInfoBtnWeight;
    @BindView(R.id.ct_complete_info_income)
    public ConstraintLayout ctCompleteInfoIncome;
    /**
     * Income grid adapter; it holds only the first six IncomeStr labels, and selectItem marks
     * which cell is highlighted.
     */
    private IncomeAdapter incomeAdapter;
    /**
     * Label text of the last tapped income cell, null until a cell is tapped; both the grid tap
     * and the weight button map it back to an IncomeEnum value.
     */
    private String selectedIncome;
    /**
     * Checked against the trimmed nickname after the emptiness check; at its value of 1 any
     * non-empty name passes, so the check only matters if the bound is raised.
     */
    private int minNameLength = 1;  // 添加最小长度限制
    /**
     * Applied as an InputFilter.LengthFilter in initView, so the field refuses characters past
     * eight as they are typed instead of rejecting the name on submit.
     */
    private int maxNameLength = 8;
    /**
     * Created near the end of initView, after restoreRegisterInfo, and released in onDestroy; it
     * carries the sex and crop parameters and the final profile map.
     */
    private ProfileContract.ProfilePresenter profilePresenter;
    @BindView(R.id.ic_complete_info_head)
    public ImageView icCompleteInfoHead;
    @BindView(R.id.tv_complete_info_constellation)
    public TextView tvCompleteInfoConstellation;
    @BindView(R.id.tv_complete_info_name)
    public TextView tvCompleteInfoName;
    @BindView(R.id.tv_complete_info_height)
    public TextView tvCompleteInfoHeight;
    @BindView(R.id.tv_complete_info_income)
    public TextView tvCompleteInfoIncome;
    @BindView(R.id.view_complete_info_background)
    public View viewCompleteInfoBackground;
    @BindView(R.id.ct_complete_info_weight)
    public ConstraintLayout ctCompleteInfoWeight;
    @BindView(R.id.rule_view_weight)
    public RulerView ruleViewWeight;
    @BindView(R.id.tv_complete_info_title_weight)
    public TextView tvCompleteInfoTitleWeight;
    @BindView(R.id.tv_complete_info_weight_bottom)
    public TextView tvCompleteInfoWeightBottom;
    @BindView(R.id.tv_complete_info_weight)
    public TextView tvCompleteInfoWeight;
    @BindView(R.id.tv_complete_info_hint)
    public TextView tvCompleteInfoHint;
    @BindView(R.id.tv_complete_info_hint_height)
    public TextView tvCompleteInfoHintHeight;
    @BindView(R.id.tv_complete_info_hint_weight)
    public TextView tvCompleteInfoHintWeight;
    /**
     * restoreRegisterInfo can move this forward before the first showStep, and each confirm button
     * in onViewClicked returns early unless this matches its own step.
     */
    private int currentStep = STEP_SEX; // 默认从性别开始
    /**
     * One animation shared by every panel transition; it stays null until initSlideAnimation, so
     * any showStep call before then switches panels directly without sliding.
     */
    private TranslateAnimation slideAnimation;
    @BindView(R.id.iv_complete_info_female)
    public ImageView ivCompleteInfoFemale;
    @BindView(R.id.rl_complete_info_male)
    public CheckableRelativeLayout rlCompleteInfoMale;
    @BindView(R.id.rl_complete_info_female)
    public CheckableRelativeLayout rlCompleteInfoFemale;
    @BindView(R.id.ct_complete_info_sex)
    public ConstraintLayout ctCompleteInfoSex;
    @BindView(R.id.et_complete_info_code)
    public ClearEditText etCompleteInfoCode;
    @BindView(R.id.tv_complete_info_btn_code)
    public Button tvCompleteInfoBtnCode;
    @BindView(R.id.tv_complete_info_btn_jump_code)
    public TextView tvCompleteInfoJumpCode;
    @BindView(R.id.ct_complete_info_code)
    public ConstraintLayout ctCompleteInfoCode;
    @BindView(R.id.tv_complete_info_change)
    public TextView tvCompleteInfoChange;

    /**
     * 提交邀请码
     *
     * @param inviteCode 邀请码字符串
     */
    private void requestSubmitInviteCode(String inviteCode) {
        // Sends the code together with accountId and sessionId, each added only when a non-empty
        // value is stored; the same pair is attached by the other requests on this screen.
        HashMap<String, String> map = MapBuilder.of("code", inviteCode);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // 追加公共参数
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // which the step change needs because showStep touches views.
        ApiClient.getInstance().submitInviteCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> data) {
                        // Only code 100 advances to the nickname step; any other code goes to
                        // serviceException and the code panel stays up, so the user can correct
                        // the code and try again.
                        if (data.code == 100) {
                            RegisterInfoHolder.getInstance();
                            // 邀请码正确 → 进入昵称填写
                            currentStep = STEP_NAME;
                            showStep(currentStep);
                        } else {
                            // 邀请码不正确 → 服务端异常处理
                            ExceptionUtils.serviceException(data.code, data.msg, true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure is only reported; currentStep stays STEP_CODE and the
                        // code panel remains visible.
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * 提交邀请码或跳过
     *
     * @param inviteCode 邀请码字符串
     * @param isSkip     是否为跳过操作
     */
    private void submitInviteCodeOrSkip(String inviteCode, boolean isSkip) {
        // Same request as requestSubmitInviteCode, but the outcome never holds the user back: a
        // response of any code and a failure alike move the wizard to the nickname step.
        HashMap<String, String> map = MapBuilder.of("code", inviteCode);
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // 追加公共参数
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().submitInviteCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<String> data) {
                        // The response code is not looked at here, so a rejected code still moves
                        // on to the nickname step.
                        RegisterInfoHolder.getInstance();
                        // 进入昵称填写
                        currentStep = STEP_NAME;
                        showStep(currentStep);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the step changes first and the error is reported afterwards,
                        // so the user reaches the nickname panel either way.
                        RegisterInfoHolder.getInstance();
                        // 无论接口成功还是失败都进入昵称填写
                        currentStep = STEP_NAME;
                        showStep(currentStep);
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 拼接日期字符串
     */
    private String joinDateParts(String year, String month, String day) {
        // Hands DateJoinUtil the three parts with "-" separators between them; buildBirthdayString
        // passes unpadded month and day, for example "1990", "3" and "7".
        return DateJoinUtil.join(year, "-", month, "-", day);
    }

    /**
     * 构建生日字符串（带日期完整）
     */
    private String buildBirthdayString() {
        // Only the year comes from the wheel; month and day are read from today's date, so the
        // stored birthday is the picked year with the current month and day. Example: picking the
        // 1990 item on 7 March gives the parts 1990, 3 and 7.
        Calendar calendar = Calendar.getInstance();
        // When the wheel cannot give a String item, the hardcoded default text stands in for the
        // year.
        String yearText = getPickerValue(pickerLoginBirthdayLeft, "1997年");
        String monthText = "" + (calendar.get(Calendar.MONTH) + 1);
        String dayText = "" + calendar.get(Calendar.DAY_OF_MONTH);
        // trimBeforeSuffix cuts the unit suffix off the wheel text; month and day are plain
        // numbers built from the calendar, so their suffix checks leave them unchanged unless the
        // resource text is a digit pattern.
        String yearNum = trimBeforeSuffix(yearText, getString(R.string.Year));
        String monthNum = trimBeforeSuffix(monthText, getString(R.string.month));
        String dayNum = trimBeforeSuffix(dayText, getString(R.string.sun));
        return joinDateParts(yearNum, monthNum, dayNum);
    }

    private String getPickerValue(WheelPicker wheelPicker, String defaultValue) {
        // Returns defaultValue when the wheel has no data, when its position is outside the list,
        // or when the selected item is not a String, so a non-null defaultValue always gives a
        // non-null result.
        List<?> dataList = wheelPicker.getData();
        int index = wheelPicker.getCurrentItemPosition();
        if (dataList == null || dataList.isEmpty() || index < 0 || index >= dataList.size()) {
            return defaultValue;
        }
        Object item = dataList.get(index);
        return (item instanceof String) ? (String) item : defaultValue;
    }

    private int getPickedYear() {
        // Reads the number in front of the Year suffix of the selected wheel item. An out-of-range
        // position, an empty selection, a missing suffix, or a suffix at the very start
        // (indexOfYear of 0) all fall through to the value 1.
        int currentSelectedPosition = pickerLoginBirthdayLeft.getCurrentItemPosition();
        List<?> dataList = pickerLoginBirthdayLeft.getData();
        String selection = "";
        if (currentSelectedPosition >= 0 && currentSelectedPosition < dataList.size()) {
            selection = (String) dataList.get(currentSelectedPosition);
        }
        if (!TextUtils.isEmpty(selection)) {
            int indexOfYear = selection.indexOf(getString(R.string.Year));
            if (indexOfYear > 0) {
                String yearStr = selection.substring(0, indexOfYear);
                return NumberUtils.toInt(yearStr);
            }
        }
        return 1;
    }

    private void hideKeyboard(IBinder pToken) {
        // A null token means no view holds focus, so there is no keyboard to hide and the call is
        // skipped.
        if (pToken != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(pToken, 0);
        }
    }

    private void restoreRegisterInfo() {
        // 从SP恢复
        String json = PreferenceHelper.getInstance().getString("key_registerinfoholder");
        // Each saved field that is present pushes currentStep further: sex moves it to STEP_NAME,
        // nickname to STEP_BIRTHDAY, and birthday to STEP_INCOME for MALE or STEP_HEIGHT
        // otherwise. Example: saved MALE, nickname and birthday with no height resumes on the
        // income step.
        RegisterInfoHolder savedHolder = GsonHelper.getInstance().fromJson(json, RegisterInfoHolder.class);
        if (savedHolder != null) {
            // 可以直接恢复性别
            if (!TextUtils.isEmpty(savedHolder.getSex())) {
                RegisterInfoHolder.getInstance().setSex(savedHolder.getSex());
                // Also refreshes key_login_account_sex, though saveSexPref writes it only when the
                // saved value matches a SexEnum entry.
                saveSexPref(savedHolder.getSex());
                currentStep = STEP_NAME; // 跳到昵称
            }
            // 可以恢复昵称
            if (!TextUtils.isEmpty(savedHolder.getNickName())) {
                RegisterInfoHolder.getInstance().setNickName(savedHolder.getNickName());
                currentStep = STEP_BIRTHDAY; // 跳到出生年月
            }
            if (!TextUtils.isEmpty(savedHolder.getBirthday())) {
                RegisterInfoHolder.getInstance().setBirthday(savedHolder.getBirthday());
                // TextUtils.equals tolerates null, so any sex other than MALE, including an unset
                // one, resumes at the height step and reveals the age label.
                if (TextUtils.equals(savedHolder.getSex(), "MALE")) {
                    currentStep = STEP_INCOME;
                } else {
                    // 女的走身高
                    currentStep = STEP_HEIGHT;
                    tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                }
            }
            // A saved height means the form got that far: FEMALE, and MALE with a saved income,
            // leave for UpLoadHeadActivity; a MALE without income lands on STEP_INCOME to pick
            // one.
            if (!TextUtils.isEmpty(savedHolder.getHeight())) {
                RegisterInfoHolder.getInstance().setHeight(savedHolder.getHeight());
                if (TextUtils.equals(savedHolder.getSex(), "MALE")) {
                    // 男的走收入
                    if (!TextUtils.isEmpty(savedHolder.getIncome())) {
                        RegisterInfoHolder.getInstance().setIncome(savedHolder.getIncome());
                        // 启动 UpLoadHeadActivity
                        ActivityUtils.startActivity(UpLoadHeadActivity.class);
                        finish();
                    }
                } else if (TextUtils.equals(savedHolder.getSex(), "FEMALE")) {
                    // 女的走上传头像
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                }
                currentStep = STEP_INCOME;
            }
        }
        // Runs whichever branch was taken, even after finish() above, and always before
        // initSlideAnimation, so the restored panel appears without a slide.
        showStep(currentStep);
    }

    private void initIncomeList() {
        // 1. 获取字符串数组
        String[] incomeStr = getResources().getStringArray(R.array.IncomeStr);
        List<String> incomeList = Arrays.asList(incomeStr);
        // 只显示前6个
        List<String> first6 = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            first6.add(incomeList.get(i));
        }
        // 1. 创建 Adapter
        incomeAdapter = new IncomeAdapter(null);
        incomeAdapter.setNewData(first6);

        // 2. 设置布局管理器
        GridLayoutManager manager = new GridLayoutManager(CompleteInfoActivity.this, 3);
        rvIncome.setLayoutManager(manager);
        // 3. 绑定 Adapter
        rvIncome.setAdapter(incomeAdapter);
        // 4. 设置点击事件
        incomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The label is kept in selectedIncome for the weight button, and selectItem
                // highlights the tapped cell among the adapter's current data.
                selectedIncome = incomeAdapter.getData().get(position);
                incomeAdapter.selectItem(position, incomeAdapter.getData());
                // 1. 获取各部分值
                String sex = RegisterInfoHolder.getInstance().getSex();
                if (sex.equals("MALE")){
                    String targetStr = selectedIncome;
                    // 3. 获取两个数组
                    String[] enumValues = getResources().getStringArray(R.array.IncomeEnum);
                    String strEnum = null;
                    String[] strValues = getResources().getStringArray(R.array.IncomeStr);
                    // 4. 循环遍历匹配
                    for (int i = 0; i < enumValues.length; i++) {
                        if (TextUtils.equals(targetStr, strValues[i])) {
                            strEnum = enumValues[i];
                        }
                    }
                    if (!TextUtils.isEmpty(strEnum)){
                        // The enum value, not the label, is what goes into the holder and the
                        // request; the label is only shown in tvCompleteInfoIncome.
                        RegisterInfoHolder.getInstance().setIncome(strEnum);
                        tvCompleteInfoIncome.setText(selectedIncome);
                        tvCompleteInfoIncome.setVisibility(View.VISIBLE);
                    } else {
                        // Execution continues after this toast, so the map below then carries
                        // whatever income the holder already had, or none at all.
                        ToastUtils.showShort(getString(R.string.please_select_your_income));
                    }
                    String birthday = RegisterInfoHolder.getInstance().getBirthday();
                    String imgUrl = RegisterInfoHolder.getInstance().getImgUrl();
                    String height = RegisterInfoHolder.getInstance().getHeight();
                    String nickName = RegisterInfoHolder.getInstance().getNickName();
                    RegisterInfoHolder.getInstance().getWeight();
                    String income = RegisterInfoHolder.getInstance().getIncome();
                    // Only non-empty values are put, so any field never filled in is left out of
                    // the request instead of being sent blank.
                    HashMap<String, String> map = new HashMap<>();
                    // 只有非空时才 put
                    if (!TextUtils.isEmpty(nickName)) map.put("nickName", nickName);
                    if (!TextUtils.isEmpty(sex)) map.put("sex", sex);
                    if (!TextUtils.isEmpty(birthday)) map.put("birthday", birthday);
                    if (!TextUtils.isEmpty(imgUrl)) map.put("userPhoto", imgUrl);
                    if (!TextUtils.isEmpty(height)) map.put("height", height);
                    if (!TextUtils.isEmpty(income)) map.put("income", income);
                    // Loading is shown before the map goes to the presenter. onUserDataLoaded's
                    // observer dismisses it in both onNext and onError.
                    LoadingHelper.show(CompleteInfoActivity.this);
                    profilePresenter.loadUserData(map);
                }
            }
        });
    }

    private void initBirthdayPicker() {
        // 可以直接使用封装好的生成器
        List<String> yeardata = WheelDataProvider.getOptionsForType(1);
        pickerLoginBirthdayLeft.setData(yeardata);
        pickerLoginBirthdayLeft.setSelectedItemPosition(15, false);
        pickerLoginBirthdayLeft.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int pState) {
                // Runs on every scroll state change and gives a short pulse: the pattern {0, 4}
                // means no delay then 4 ms on, and -1 means the pattern does not repeat.
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(new long[]{0, 4}, -1);
                }
            }

            @Override
            public void onWheelSelected(int position) {
                // The selection is not stored here; buildBirthdayString reads the wheel position
                // only when the birthday button is pressed.
                Log.e("TAG", "position== " + position);
            }

            @Override
            public void onWheelScrolled(int offset) {
                Log.e("TAG", "offset== " + offset);
            }
        });
    }

    private void saveHolderAndGoToBirthday(RegisterInfoHolder holder) {
        // Used when the nickname is left empty: the holder is saved without a nickname, the
        // keyboard is closed and focus cleared, and the wizard still moves on to the birthday
        // step.
        if (holder != null) {
            String json = GsonHelper.getInstance().toJson(holder);
            PreferenceHelper.getInstance().putString("key_registerinfoholder", json);
        }
        currentStep = STEP_BIRTHDAY;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
        etCompleteInfoName.clearFocus();
        // 出生年月
        showStep(currentStep);
    }

    /**
     * 切换到指定步骤的界面
     */
    private void showStep(int step) {
        // Keeps currentStep in step with the argument when a caller passes a step that differs
        // from it.
        if (currentStep != step) {
            currentStep = step;
        }
        // Left unassigned in STEP_SEX and the default branch, both of which return early; every
        // other case picks the man or woman icon shown at the left of tvCompleteInfoConstellation.
        Drawable drawable;
        switch (step) {
            // This branch returns before any getSex call because no sex may have been chosen yet;
            // the confirm button is disabled while neither option is checked.
            case STEP_SEX:
                // 先显示要显示的
                this.ctCompleteInfoSex.setVisibility(View.VISIBLE);
                // 隐藏其他
                this.ctCompleteInfoName.setVisibility(View.GONE);
                this.ctCompleteInfoBirthday.setVisibility(View.GONE);
                this.ctCompleteInfoHeight.setVisibility(View.GONE);
                this.ctCompleteInfoIncome.setVisibility(View.GONE);
                this.ctCompleteInfoWeight.setVisibility(View.GONE);
                this.ctCompleteInfoCode.setVisibility(View.GONE);
                if (!this.rlCompleteInfoMale.isChecked() && !this.rlCompleteInfoFemale.isChecked() ) {
                    this.tvCompleteInfoBtnSex.setEnabled(false);
                }
                return;
            case STEP_NAME:
                // 先显示要显示的
                if (slideAnimation != null) {
                    if (ctCompleteInfoSex.getVisibility() == View.VISIBLE) {
                        ctCompleteInfoSex.startAnimation(slideAnimation);
                    }
                    if (ctCompleteInfoCode.getVisibility() == View.VISIBLE) {
                        ctCompleteInfoCode.startAnimation(slideAnimation);
                    }
                    // setAnimationListener replaces any listener an earlier step left on the
                    // shared animation; setting it right after startAnimation still precedes the
                    // end, because the animation only starts on a later frame.
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The name panel is shown only when the slide finishes, so the old and
                            // new panels do not overlap while it moves.
                            ctCompleteInfoName.setVisibility(View.VISIBLE);
                            if (ctCompleteInfoSex.getVisibility() == View.VISIBLE) {
                                ctCompleteInfoSex.setVisibility(View.GONE);
                            }
                            if (ctCompleteInfoCode.getVisibility() == View.VISIBLE) {
                                ctCompleteInfoCode.setVisibility(View.GONE);
                            }
                        }
                    });
                } else {
                    ctCompleteInfoName.setVisibility(View.VISIBLE);
                    ctCompleteInfoSex.setVisibility(View.GONE);
                    ctCompleteInfoCode.setVisibility(View.GONE);
                }
                // 隐藏其他
                this.ctCompleteInfoBirthday.setVisibility(View.GONE);
                this.ctCompleteInfoHeight.setVisibility(View.GONE);
                this.ctCompleteInfoIncome.setVisibility(View.GONE);
                this.ctCompleteInfoWeight.setVisibility(View.GONE);
                // Makes the nickname field focusable, focuses it and keeps the soft keyboard open
                // so typing can start at once.
                this.etCompleteInfoName.setFocusable(true);
                this.etCompleteInfoName.setFocusableInTouchMode(true);
                this.etCompleteInfoName.requestFocus();
                this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(this.etCompleteInfoName, InputMethodManager.SHOW_IMPLICIT);
                //昵称
                this.tvCompleteInfoName.setText((RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() : ""));
                // A new KeyboardPopup is attached to the decor view on each visit to this step;
                // its height callback does nothing.
                KeyboardPopup keyboardPopup = new KeyboardPopup(this);
                keyboardPopup.showOnDecorView().setListener(new KeyboardPopup.KeyboardHeightListener() {
                    @Override
                    public void onKeyboardHeightChanged(int height) {

                    }
                });
                // getSex must be non-null from this step on; onSexSelected or restoreRegisterInfo
                // sets it before the wizard leaves the sex panel.
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")){
                    drawable = getResources().getDrawable(R.mipmap.man);
                }else {
                    drawable = getResources().getDrawable(R.mipmap.woman);
                }
                break;
            case STEP_BIRTHDAY:
                // 隐藏其他
                this.ctCompleteInfoSex.setVisibility(View.GONE);
                // With an animation the name panel has to stay visible so its slide can be seen;
                // it is hidden in onAnimationEnd instead.
                if (slideAnimation == null) {
                    this.ctCompleteInfoName.setVisibility(View.GONE);
                }
                this.ctCompleteInfoCode.setVisibility(View.GONE);
                if (slideAnimation != null) {
                    this.ctCompleteInfoName.startAnimation(slideAnimation);
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                            ctCompleteInfoName.setVisibility(View.GONE);
                        }
                    });
                } else {
                    ctCompleteInfoBirthday.setVisibility(View.VISIBLE);
                    ctCompleteInfoName.setVisibility(View.GONE);
                }
                this.ctCompleteInfoHeight.setVisibility(View.GONE);
                this.ctCompleteInfoIncome.setVisibility(View.GONE);
                this.ctCompleteInfoWeight.setVisibility(View.GONE);
                // The title text is reset on every visit to the birthday panel.
                this.tvCompleteInfoTitleBirthday.setText(getString(R.string.your_birthday));
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")){
                    drawable = getResources().getDrawable(R.mipmap.man);
                }else {
                    drawable = getResources().getDrawable(R.mipmap.woman);
                }
                break;

            case STEP_HEIGHT:
                this.ctCompleteInfoName.setVisibility(View.GONE);
                this.ctCompleteInfoSex.setVisibility(View.GONE);
                this.ctCompleteInfoCode.setVisibility(View.GONE);
                // Slides the birthday panel out; the height ruler's starting index is set only as
                // the height panel appears, 35 for MALE and 25 otherwise.
                if (slideAnimation != null) {
                    this.ctCompleteInfoBirthday.startAnimation(slideAnimation);
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                                ruleView.setSelectedIndex(35);
                            } else {
                                ruleView.setSelectedIndex(25);
                            }
                            ctCompleteInfoHeight.setVisibility(View.VISIBLE);
                            ctCompleteInfoBirthday.setVisibility(View.GONE);
                        }
                    });
                } else {
                    ctCompleteInfoHeight.setVisibility(View.VISIBLE);
                    if (RegisterInfoHolder.getInstance().getSex().equals("MALE")) {
                        ruleView.setSelectedIndex(35);
                    } else {
                        ruleView.setSelectedIndex(25);
                    }
                    ctCompleteInfoBirthday.setVisibility(View.GONE);
                }
                this.ctCompleteInfoIncome.setVisibility(View.GONE);
                this.ctCompleteInfoWeight.setVisibility(View.GONE);
                this.tvCompleteInfoTitleHeight.setText(R.string.your_height);
                // Parses the stored birthday as yyyy-MM-dd; a ParseException is only printed and
                // leaves the name and age labels as they were. Example: "1990-3-7" parses as 7
                // March 1990, since the numeric fields accept single digits.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    int age = ZodiacUtils.getAge(simpleDateFormat.parse(RegisterInfoHolder.getInstance().getBirthday()));
                    //昵称
                    this.tvCompleteInfoName.setText((RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() : ""));
                    //年龄
                    this.tvCompleteInfoHeight.setText(age + this.getString(R.string.yearold));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")){
                    drawable = getResources().getDrawable(R.mipmap.man);
                }else {
                    drawable = getResources().getDrawable(R.mipmap.woman);
                }
                break;
            case STEP_INCOME:
                this.ctCompleteInfoName.setVisibility(View.GONE);
                this.ctCompleteInfoSex.setVisibility(View.GONE);
                // The birthday panel is hidden at once unless it is the one about to slide out,
                // which is the case when an animation exists and the height panel is not showing.
                if (slideAnimation == null || this.ctCompleteInfoHeight.getVisibility() == View.VISIBLE) {
                    this.ctCompleteInfoBirthday.setVisibility(View.GONE);
                }
                this.ctCompleteInfoCode.setVisibility(View.GONE);
                // Whichever of the height or birthday panel is visible slides out; MALE arrives
                // here from the birthday step and a restored session may arrive from either.
                if (slideAnimation != null) {
                    if (this.ctCompleteInfoHeight.getVisibility() == View.VISIBLE) {
                        this.ctCompleteInfoHeight.startAnimation(slideAnimation);
                    } else {
                        this.ctCompleteInfoBirthday.startAnimation(slideAnimation);
                    }
                }
                // MALE sees the income grid and FEMALE sees the weight ruler; both belong to
                // STEP_INCOME and are confirmed by the same weight button.
                String gender = RegisterInfoHolder.getInstance().getSex();
                if (gender.equals("MALE")) {
                    this.tvCompleteInfoTitleIncome.setText(R.string.your_income);
                    if (slideAnimation != null) {
                        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                ctCompleteInfoIncome.setVisibility(View.VISIBLE);
                                ctCompleteInfoHeight.setVisibility(View.GONE);
                                ctCompleteInfoBirthday.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        ctCompleteInfoIncome.setVisibility(View.VISIBLE);
                        ctCompleteInfoHeight.setVisibility(View.GONE);
                    }
                    TextUtils.isEmpty(selectedIncome);
                    this.ctCompleteInfoWeight.setVisibility(View.GONE);
                } else if (gender.equals("FEMALE")) {
                    // 女性：显示体重界面
                    this.tvCompleteInfoTitleWeight.setText(R.string.your_weight);
                    if (slideAnimation != null) {
                        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The weight ruler starts at 50 and the weight summary label stays
                                // hidden until the weight button fills it.
                                ruleViewWeight.setSelectedValue(50.0F);
                                ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                                tvCompleteInfoWeight.setVisibility(View.GONE);
                                ctCompleteInfoHeight.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        ruleViewWeight.setSelectedValue(50.0F);
                        ctCompleteInfoWeight.setVisibility(View.VISIBLE);
                        tvCompleteInfoWeight.setVisibility(View.GONE);
                        ctCompleteInfoHeight.setVisibility(View.GONE);
                    }
                }
                // Same age calculation as the height step; here the nickname label gets two
                // trailing spaces and the age label is forced visible.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    int age = ZodiacUtils.getAge(dateFormat.parse(RegisterInfoHolder.getInstance().getBirthday()));
                    //昵称
                    this.tvCompleteInfoName.setText((RegisterInfoHolder.getInstance().getNickName() != null ? RegisterInfoHolder.getInstance().getNickName() + "  " : ""));
                    this.tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                    //年龄
                    this.tvCompleteInfoHeight.setText(age + this.getString(R.string.yearold));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")){
                    drawable = getResources().getDrawable(R.mipmap.man);
                }else {
                    drawable = getResources().getDrawable(R.mipmap.woman);
                }
                break;
            case STEP_CODE:
                // Slides the sex panel out; this step is reached from onUserStatusLoaded right
                // after the sex panel was confirmed.
                if (slideAnimation != null) {
                    this.ctCompleteInfoSex.startAnimation(slideAnimation);
                    slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            ctCompleteInfoCode.setVisibility(View.VISIBLE);
                            ctCompleteInfoSex.setVisibility(View.GONE);
                        }
                    });
                } else {
                    this.ctCompleteInfoCode.setVisibility(View.VISIBLE);
                    this.ctCompleteInfoSex.setVisibility(View.GONE);
                }
                this.ctCompleteInfoBirthday.setVisibility(View.GONE);
                this.ctCompleteInfoHeight.setVisibility(View.GONE);
                this.ctCompleteInfoIncome.setVisibility(View.GONE);
                this.ctCompleteInfoWeight.setVisibility(View.GONE);
                this.ctCompleteInfoName.setVisibility(View.GONE);
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")){
                    drawable = getResources().getDrawable(R.mipmap.man);
                }else {
                    drawable = getResources().getDrawable(R.mipmap.woman);
                }
                break;
            default:
                return;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would have empty bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);
    }

    private void onSexSelected() {
        // Both checks run, but the click handlers keep the two options exclusive, so at most one
        // branch acts. MALE submits at once through submitSexAndCrop; FEMALE only records the
        // choice, and submission waits for the confirmation popup.
        if (this.rlCompleteInfoMale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("MALE");

            //缓存一份性别
            saveSexPref("MALE");
            // 男性被选中
            Glide.with(this).load(R.mipmap.icon_male_selected).into(this.ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_unselected_head).into(this.ivCompleteInfoFemale);
            // Clears the first-splash flag in the "magnify_class" preference file; initView clears
            // the same flag on start.
            PreferenceHelper.getInstance("magnify_class").putBoolean("key_first_splash", false);
            String[] gender = getResources().getStringArray(R.array.SexEnum);
            // Writes SexEnum[0] right after saveSexPref stored "MALE", so the value left in
            // key_login_account_sex is the resource entry.
            PreferenceHelper.getInstance().putString("key_login_account_sex", gender[0]);
            this.tvCompleteInfoBtnSex.setEnabled(true);
            // 传值
            submitSexAndCrop();
        }
        // The FEMALE branch sets the same preferences with SexEnum[1] and swaps the two images,
        // but does not call submitSexAndCrop.
        if (this.rlCompleteInfoFemale.isChecked()) {
            RegisterInfoHolder.getInstance().setSex("FEMALE");
            saveSexPref("FEMALE");
            PreferenceHelper.getInstance("magnify_class").putBoolean("key_first_splash", false);
            String[] gender = getResources().getStringArray(R.array.SexEnum);
            PreferenceHelper.getInstance().putString("key_login_account_sex", gender[1]);
            // 女性被选中
            Glide.with(this).load(R.mipmap.icon_male_unselected_head).into(this.ivCompleteInfoMale);
            Glide.with(this).load(R.mipmap.icon_female_selected_head).into(this.ivCompleteInfoFemale);
            this.tvCompleteInfoBtnSex.setEnabled(true);
        }
    }

    /**
     * Stores sex only when it equals SexEnum[0] or SexEnum[1]; any other text, null included,
     * leaves the preference unchanged.
     */
    private void saveSexPref(String sex) {
        String[] gender = getResources().getStringArray(R.array.SexEnum);
        if (TextUtils.equals(gender[0], sex) || TextUtils.equals(gender[1], sex)) {
            PreferenceHelper.getInstance().putString("key_login_account_sex", sex);
        }
    }

    /**
     * 提交性别并裁剪
     */
    private void submitSexAndCrop() {
        // 获取全局最新的资料
        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
        // 写入本地持久化
        if (holder != null) {
            // Persists the holder so a restart resumes with the sex already chosen.
            String json = GsonHelper.getInstance().toJson(holder);
            // 存入 SP
            PreferenceHelper.getInstance().putString("key_registerinfoholder", json);
        }
        // Final so the crop callback can add to it; it holds sex and, when the crop returns any
        // text, cutContent.
        final HashMap<String, String> cutParams = new HashMap<>();
        // 只有非空时才设置
        String gender = RegisterInfoHolder.getInstance().getSex();
        if (!TextUtils.isEmpty(gender)) {
            cutParams.put("sex", RegisterInfoHolder.getInstance().getSex());
        }
        // The presenter request starts only inside the crop callback, and its reply reaches
        // onUserStatusLoaded, which decides between the invite code and nickname steps.
        CropHelper.crop(this, new CropHelper.CropCallback() {
            @Override
            public void onCropped(String cutContent) {
                if (!TextUtils.isEmpty(cutContent)) {
                    cutParams.put("cutContent", cutContent);
                }
                // Loading is shown just before the request leaves.
                LoadingHelper.show(CompleteInfoActivity.this);
                profilePresenter.loadUserStatus(cutParams);
            }
        });
    }

    private String trimBeforeSuffix(String source, String suffix) {
        if (source.contains(suffix)){
            // Returns the text before the first match of suffix; split treats suffix as a regular
            // expression. Example: with suffix "Y", "1990Y" gives "1990".
            return source.split(suffix)[0];
        } else {
            return source;
        }
    }

    /**
     * 跳转到主界面（如果未销毁）
     */
    private void goToMainActivity() {
        // The guard matters because this runs from a network callback that can arrive after the
        // activity is gone; finish() removes the wizard so back does not return to it.
        if (!isDestroyed()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
    /**
     * Builds the shared slide: the panel moves from its place to one full own width to the left
     * over 200 ms, with no vertical movement; nothing keeps the end position, so callers hide the
     * panel in onAnimationEnd.
     */
    private void initSlideAnimation() {
        // 文本左划动画
        slideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,   // 起点
                Animation.RELATIVE_TO_SELF, -1f,  // 终点（左移100%宽度）
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        // 反向重复
        slideAnimation.setRepeatMode(Animation.REVERSE);
        slideAnimation.setDuration(200);
    }


    /**
     * Called by the presenter after the profile map from the income grid; it posts accountId and
     * sessionId to updateUserBasic and calls loginNim with the stored init_app_key value first.
     */
    @Override
    public void onUserDataLoaded(String pUserStr) {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // 追加公共参数
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        String nimAccid = PreferenceHelper.getInstance().getString("init_app_key");
        // loginNim runs before the request, whatever the request's outcome.
        MyApplication.loginNim(nimAccid);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().updateUserBasic(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<String>>() {
                    @Override
                    public void onNext(ResultResponse<String> result) {
                        LoadingHelper.dismiss();
                        // Only code 100 marks the profile as finished, sets the free-gift flag,
                        // passes the photo url on and stores result.data under the key from
                        // buildClubMemberKey; a reply with any code still leads to
                        // goToMainActivity.
                        if (result.code == 100) {
                            PreferenceHelper.getInstance().putBoolean("key_login_user_data_finish", true);
                            PreferenceHelper.getInstance().putBoolean("key_system_show_free_gift", true);
                            CompleteInfoActivity.this.handleCustomPushContent(RegisterInfoHolder.getInstance().getImgUrl());
                            String data = result.data;
                            if (!TextUtils.isEmpty(data)) {
                                String clubMemberKey = AppConstants.buildClubMemberKey();
                                PreferenceHelper.getInstance().putString(clubMemberKey, data);
                            }
                        }
                        goToMainActivity();
                    }

                    @Override
                    public void onComplete() {
                    }

                    // On failure the loading indicator is dismissed and the user stays on the
                    // income step, so another tap sends the profile again.
                    @Override
                    public void onError(Throwable e) {
                        LoadingHelper.dismiss();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    public void initListener() {
        // Only hides the change link; its own click calls this again, which hides it once more.
        this.tvCompleteInfoChange.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Each ruler copies its current value into the label below it, which the height and weight
        // buttons later read as the value to save, and gives a 4 ms pulse per change.
        this.ruleView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(RulerView ruleView, int value) {
                tvCompleteInfoHeightBottom.setText("" + value);
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(4);
                }
            }
        });
        this.ruleViewWeight.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(RulerView ruleView, int value) {
                tvCompleteInfoWeightBottom.setText("" + value);
                Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(4);
                }
            }
        });
        // Keyboard Next on the nickname field runs the same checks and transition as the name
        // button, but without checking currentStep first.
        this.etCompleteInfoName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String nickName = etCompleteInfoName.getText().toString().trim();
                    // 1. 检查内容是否为空
                    if (TextUtils.isEmpty(nickName)) {
                        // 昵称为空 → 保存临时 holder 并跳转到出生年月
                        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                        // 公共方法 → 保存 holder + 跳转到出生年月
                        saveHolderAndGoToBirthday(holder);
                    } else {
                        // 1.2 检查长度
                        if (nickName.length() < minNameLength) {
                            // The toast maker is centred before the length message is shown.
                            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                            ToastUtils.showShort(getString(R.string.nickname_length_cannot_less_than) + minNameLength + getString(R.string.bit));
                            return false;
                        }
                        // 2.1 过了长度验证后，保存到单例
                        RegisterInfoHolder.getInstance().setNickName(nickName);
                        // 3. 更新UI
                        tvCompleteInfoName.setText(nickName);
                        // 3. 缓存到SP
                        RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                        if (holder != null) {
                            String json = GsonHelper.getInstance().toJson(holder);
                            PreferenceHelper.getInstance().putString("key_registerinfoholder", json);
                        }
                        // 4. 进入下一步
                        currentStep = STEP_BIRTHDAY;
                        showStep(currentStep);
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etCompleteInfoName.getWindowToken(), 0);
                        etCompleteInfoName.clearFocus();
                    }
                }
                // 返回 false，让系统也处理默认操作
                return false;
            }
        });
        // Keyboard Next on the invite code field: an empty code goes straight to the nickname step
        // without a request, otherwise the code is verified and the step changes only on code 100.
        // The keyboard is hidden in both cases.
        this.etCompleteInfoCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    String inviteCode = etCompleteInfoCode.getText().toString().trim();
                    // 1. 检查内容是否为空
                    if (TextUtils.isEmpty(inviteCode)) {
                        RegisterInfoHolder.getInstance();
                        currentStep = STEP_NAME;
                        // 记录当前步骤
                        showStep(currentStep);
                    } else {
                        requestSubmitInviteCode(inviteCode);
                    }
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etCompleteInfoCode.getWindowToken(), 0);
                    etCompleteInfoCode.clearFocus();
                }
                // 返回 false，让系统也处理默认操作
                return false;
            }
        });
    }

    @Override
    @CallSuper
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so a tap outside the focused EditText closes the keyboard
        // at the start of the gesture; the event is passed to super every time, so the tapped view
        // still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = this.getCurrentFocus();
            if (this.isTouchOutsideEditText(v, ev)) {
                this.hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        // Order matters: the length filter, wheel and income grid are set up before
        // restoreRegisterInfo shows a panel, and initSlideAnimation comes after it so the restored
        // panel appears without sliding.
        PreferenceHelper.getInstance("magnify_class").putBoolean("key_first_splash", false);
        etCompleteInfoName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxNameLength)
        });
        initBirthdayPicker();
        initIncomeList();
        // 注意顺序，下面的内容是根据数据进一步梳理页面
        restoreRegisterInfo();
        initSlideAnimation();
        // 创建 SpannableStringBuilder
        SpannableStringBuilder builder = new SpannableStringBuilder(getString(R.string.filling_in_truthfully_is_helpful_for_dating));
        // 设置颜色
        builder.setSpan(
                new ForegroundColorSpan(Color.RED),
                0, 4,
                SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // 显示到 TextView
        this.tvCompleteInfoHint.setText(builder);
        // profilePresenter is created here, after restoreRegisterInfo. It is used from click and
        // crop callbacks, which fire after initView returns, and its requests are disposed at
        // onDestroy.
        profilePresenter = new UserDataPresenterImpl(this);
        // Runs last; its observer does not keep the Disposable from onSubscribe, so the request is
        // not tied to the presenter's lifecycle.
        this.preloadImages();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        profilePresenter.onDestroy();
    }

    /**
     * 判断当前点击位置是否在 EditText 外部
     */
    public boolean isTouchOutsideEditText(View pView, MotionEvent pEvent) {
        // Compares the touch with the view's rectangle from getLocationInWindow; the event
        // coordinates seen in the activity's dispatch are relative to the window as well, so both
        // use the same origin. Any view that is not an EditText, null included, counts as not
        // outside.
        if (pView != null && pView instanceof EditText) {
            // 获取 EditText 在窗口中的位置
            int[] leftTop = {0, 0};
            pView.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + pView.getHeight();
            int right = left + pView.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside. Example: left 40
            // and width 200 give right 240, and x = 240 is outside.
            return !(pEvent.getX() > left && pEvent.getX() < right && pEvent.getY() > top && pEvent.getY() < bottom);
        } else {
            return false;
        }
    }

    /**
     * Fetches the image list with the stored account and session, saves the whole SaveBean as JSON
     * under "load_file_bean", then downloads each image into Glide's disk cache through the
     * application context, so the loads do not depend on this activity.
     */
    public void preloadImages() {
        HashMap<String, String> map = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // 追加公共参数
        if (!StringUtils.isEmpty(accountId)) {
            map.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            map.put("sessionId", sessionId);
        }
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().getSave(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SaveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ResultResponse<SaveBean> result) {
                        // Needs code 100 and non-null data; any other code goes to
                        // serviceException.
                        if (result.code==100 && result.data != null){
                            String content = GsonHelper.getInstance().toJson(result.data);
                            PreferenceHelper.getInstance().putString("load_file_bean", content);
                            int size = result.data.getImages().size();
                            for (int i = 0; i < size; i++) {
                                // submit() starts a load with no view to draw into and
                                // DiskCacheStrategy.ALL keeps the result on disk; the two
                                // listeners only log success or failure.
                                ImageLoader.with(Utils.getApp()).load(result.data.getImages().get(i)).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        Log.d("kkk", "预加载成功");
                                        return true;
                                    }
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException pE, Object pModel, Target<Drawable> pTarget, boolean pIsFirstResource) {
                                        Log.d("kkk", "预加载失败");
                                        return true;
                                    }
                                }).submit();
                            }
                        }else {
                            ExceptionUtils.serviceException(result.code, result.msg,true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; nothing on screen changes.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Each confirm button first checks that currentStep is its own step and returns otherwise, so
     * taps on a panel that is hidden or still sliding do nothing.
     */
    @OnClick({R.id.rl_complete_info_male, R.id.rl_complete_info_female, R.id.tv_complete_info_btn_name, R.id.tv_complete_info_change, R.id.tv_complete_info_btn_sex, R.id.tv_complete_info_btn_birthday, R.id.tv_complete_info_btn_height, R.id.tv_complete_info_btn_weight, R.id.tv_complete_info_btn_code, R.id.tv_complete_info_btn_jump_code})
    public void onViewClicked(View pView) {
        switch (pView.getId()) {
            // Selecting MALE unchecks FEMALE and submits at once through onSexSelected, then sets
            // the man icon.
            case R.id.rl_complete_info_male:
                // 更新 checked 状态
                this.rlCompleteInfoMale.setChecked(true);
                this.rlCompleteInfoFemale.setChecked(false);
                onSexSelected();
                if (RegisterInfoHolder.getInstance().getSex().equals("MALE")){
                    Drawable drawable = getResources().getDrawable(R.mipmap.man);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);
                }
                break;
            case R.id.rl_complete_info_female:
                // 更新 checked 状态
                this.rlCompleteInfoFemale.setChecked(true);
                this.rlCompleteInfoMale.setChecked(false);
                onSexSelected();
                // Selecting FEMALE opens a confirmation popup; Modify only closes it so the other
                // option can be picked, and Continue submits and sets the woman icon.
                LeftAndRightPop popup = new LeftAndRightPop(this);
                popup.setContentText(getString(R.string.cannot_modify_the_gender));
                popup.setEnsureText(getString(R.string.go_on));
                popup.setCancelText(getString(R.string.modify));
                popup.showPopupWindow();
                popup.setListener(new LeftAndRightPop.LeftAndRightListener() {
                    @Override
                    public void onCancel() {
                        // 走这个表示想要修改
                        popup.dismiss();
                    }
                    @Override
                    public void onEnsure() {
                        // 走这个表示照旧
                        submitSexAndCrop();
                        Drawable drawable = getResources().getDrawable(R.mipmap.woman);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvCompleteInfoConstellation.setCompoundDrawables(drawable, null, null, null);
                    }
                });
                break;
            case R.id.tv_complete_info_btn_sex:
                // 校对有没有选择 male 或者 female
                if (currentStep != STEP_SEX) {
                    return;
                }
                // The button does nothing but toast while neither option is checked.
                if (!this.rlCompleteInfoMale.isChecked() && !this.rlCompleteInfoFemale.isChecked()) {
                    ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                    ToastUtils.showShort(R.string.please_your_sex);
                    return;
                }
                // 如果选择了 female ，弹提示，按钮确认后走提交
                if (this.rlCompleteInfoFemale.isChecked()) {
                    LeftAndRightPop popup2 = new LeftAndRightPop(this);
                    popup2.setContentText(getString(R.string.cannot_modify_the_gender));
                    popup2.setEnsureText(getString(R.string.go_on));
                    popup2.setCancelText(getString(R.string.modify));
                    popup2.showPopupWindow();
                    popup2.setListener(new LeftAndRightPop.LeftAndRightListener() {
                        @Override
                        public void onCancel() {
                            // 走这个表示想要修改
                            popup2.dismiss();
                        }
                        @Override
                        public void onEnsure() {
                            // 走这个表示照旧
                            submitSexAndCrop();
                        }
                    });
                } else {
                    // 如果选择的是 male ，直接提交
                    submitSexAndCrop();
                }
                break;
            case R.id.tv_complete_info_btn_name:
                // Same nickname rules and transition as the keyboard Next handler, but only while
                // the nickname step is current.
                if (currentStep != STEP_NAME) {
                    return;
                }
                // 拿昵称，去判断长度
                String nickName = etCompleteInfoName.getText().toString().trim();
                // 1. 检查内容是否为空
                if (TextUtils.isEmpty(nickName)) {
                    // 昵称为空 → 保存临时 holder 并跳转到出生年月
                    RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                    // 保存 holder + 跳转到出生年月
                    saveHolderAndGoToBirthday(holder);
                } else {
                    // 1.2 检查长度
                    if (nickName.length() < minNameLength) {
                        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
                        ToastUtils.showShort(getString(R.string.nickname_length_cannot_less_than) + minNameLength + getString(R.string.bit));
                        return;
                    }
                    // 2.1 过了长度验证后，保存到单例
                    RegisterInfoHolder.getInstance().setNickName(nickName);
                    // 3. 更新UI
                    tvCompleteInfoName.setText(nickName);
                    // 3. 缓存到SP
                    RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                    if (holder != null) {
                        String json = GsonHelper.getInstance().toJson(holder);
                        PreferenceHelper.getInstance().putString("key_registerinfoholder", json);
                    }
                    // 4. 进入下一步
                    currentStep = STEP_BIRTHDAY;
                    showStep(STEP_BIRTHDAY);
                    //隐藏昵称界面软键盘
                    InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(this.etCompleteInfoName.getWindowToken(), 0);
                    this.etCompleteInfoName.clearFocus();
                }
                break;
            case R.id.tv_complete_info_btn_code:
                if (currentStep != STEP_CODE) {
                    return;
                }
                // 拿邀请码
                String inviteCode = etCompleteInfoCode.getText().toString().trim();
                // 1. 检查内容是否为空
                if (TextUtils.isEmpty(inviteCode)) {
                    RegisterInfoHolder.getInstance();
                    // 记录当前步骤
                    currentStep = STEP_NAME;
                    showStep(currentStep);
                    return;
                } else {
                    requestSubmitInviteCode(inviteCode);
                }
                break;
            case R.id.tv_complete_info_btn_jump_code:
                // The skip link only acts on the code step; with an empty field it goes straight
                // to the nickname step.
                if (currentStep != STEP_CODE) {
                    return;
                }
                // 拿邀请码
                String inviteCode2 = etCompleteInfoCode.getText().toString().trim();
                // 1. 检查内容是否为空
                if (TextUtils.isEmpty(inviteCode2)) {
                    RegisterInfoHolder.getInstance();
                    currentStep = STEP_NAME;
                    showStep(currentStep);
                    return;
                }
                // With a code filled in, the skip link still sends it but moves on to the nickname
                // step whatever the answer.
                submitInviteCodeOrSkip(inviteCode2, true);
                break;
            case R.id.tv_complete_info_btn_birthday:
                if (currentStep != STEP_BIRTHDAY) {
                    // 校验，无论怎么样只能走当前枚举
                    return;
                }
                // 1. 从 WheelPicker 获取年份并构建生日字符串
                String strBirthday = this.buildBirthdayString();
                // 2. 保存到全局单例
                RegisterInfoHolder.getInstance().setBirthday(strBirthday);
                RegisterInfoHolder.getInstance().getNickName();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    int age = ZodiacUtils.getAge(simpleDateFormat.parse(strBirthday));
                    //年龄
                    this.tvCompleteInfoHeight.setText(age + this.getString(R.string.yearold));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // 3. 保存到 SharedPreferences
                RegisterInfoHolder holder = RegisterInfoHolder.getInstance();
                if (holder != null) {
                    String json = GsonHelper.getInstance().toJson(holder);
                    PreferenceHelper.getInstance().putString("key_registerinfoholder", json);
                }
                // 5. 根据性别进入下一步
                if (TextUtils.equals(RegisterInfoHolder.getInstance().getSex(), "MALE")) {
                    // 男性：进入收入界面
                    currentStep = STEP_INCOME;
                } else {
                    // 女性：进入身高界面
                    currentStep = STEP_HEIGHT;
                    this.tvCompleteInfoHeight.setVisibility(View.VISIBLE);
                }
                // 6. 显示下一步
                showStep(currentStep);
                break;
            case R.id.tv_complete_info_btn_height:
                if (currentStep != STEP_HEIGHT) {
                    // 校验，无论怎么样只能走当前枚举
                    return;
                }
                String sex2 = RegisterInfoHolder.getInstance().getSex();
                // The height stored is the ruler label text, as last written by the ruler
                // listener.
                RegisterInfoHolder.getInstance().setHeight(tvCompleteInfoHeightBottom.getText().toString());
                // 3. 保存到 SharedPreferences
                RegisterInfoHolder holder2 = RegisterInfoHolder.getInstance();
                if (holder2 != null) {
                    String json = GsonHelper.getInstance().toJson(holder2);
                    PreferenceHelper.getInstance().putString("key_registerinfoholder", json);
                }
                // 5. 根据性别进入下一步
                if (sex2.equals("MALE")) {
                    // 男性：进入收入界面
                    currentStep = STEP_INCOME;
                    // Any sex other than MALE leaves for UpLoadHeadActivity instead.
                    showStep(STEP_INCOME);
                } else {
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                }
                break;
            case R.id.tv_complete_info_btn_weight:
                // This button confirms the STEP_INCOME panel for both sexes.
                if (currentStep != STEP_INCOME) {
                    // 校验，无论怎么样只能走当前枚举
                    return;
                }
                String sex = RegisterInfoHolder.getInstance().getSex();
                if (sex.equals("MALE")){
                    // Same label-to-enum mapping as the grid tap; with no cell tapped
                    // selectedIncome is null, nothing matches and a toast asks for a choice. For
                    // MALE this only records the income and updates the label; the profile request
                    // is sent from the grid tap.
                    String targetStr = selectedIncome;
                    // 3. 获取两个数组
                    String[] enumValues = getResources().getStringArray(R.array.IncomeEnum); // 枚举值数组
                    String strEnum = null;
                    String[] strValues = getResources().getStringArray(R.array.IncomeStr);      // 字符串值数组
                    // 4. 循环遍历匹配
                    for (int i = 0; i < enumValues.length; i++) {
                        if (TextUtils.equals(targetStr, strValues[i])) {
                            strEnum = enumValues[i];
                        }
                    }
                    if (!TextUtils.isEmpty(strEnum)){
                        RegisterInfoHolder.getInstance().setIncome(strEnum);
                        tvCompleteInfoIncome.setText(selectedIncome);
                        tvCompleteInfoIncome.setVisibility(View.VISIBLE);
                    } else {
                        ToastUtils.showShort(R.string.please_select_your_income);
                        return;
                    }
                }else if(sex.equals("FEMALE")){
                    // FEMALE stores the weight ruler text, shows it with a kg suffix, persists the
                    // holder and leaves for UpLoadHeadActivity.
                    RegisterInfoHolder.getInstance().setWeight(tvCompleteInfoWeightBottom.getText().toString());
                    tvCompleteInfoWeight.setText(tvCompleteInfoWeightBottom.getText().toString() + "kg");
                    // 3. 保存到 SharedPreferences
                    RegisterInfoHolder holder3 = RegisterInfoHolder.getInstance();
                    if (holder3 != null) {
                        String json = GsonHelper.getInstance().toJson(holder3);
                        PreferenceHelper.getInstance().putString("key_registerinfoholder", json);
                    }
                    // 5. 进入上传头像
                    ActivityUtils.startActivity(UpLoadHeadActivity.class);
                    finish();
                }
                break;
            case R.id.tv_complete_info_change:
                initListener();
                break;
        }
    }

    @Override
    public void onUserStatusLoaded(Boolean result) {
        RegisterInfoHolder.getInstance();
        // 记录当前步骤
        currentStep = result ? STEP_CODE : STEP_NAME;
        showStep(currentStep);
    }
}
