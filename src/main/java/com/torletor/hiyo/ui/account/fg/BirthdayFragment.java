/*
 * Collects a birthday from three wheel pickers and stores it in RegisterInfoHolder. initData fills
 * the left and center wheels from WheelDataProvider and restores their positions from the stored
 * birthday, which it splits on "-". It then builds the right wheel's options from the current left
 * and center selections. Selecting an item on the left or center wheel rebuilds the right wheel.
 * The ensure button joins the three selected items through DateJoinUtil and writes the result back
 * to RegisterInfoHolder.
 */
package com.torletor.hiyo.ui.account.fg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.mvp.BaseFragment;
import com.torletor.hiyo.model.RegisterInfoHolder;

import app.common.WheelDataProvider;

import text.DateJoinUtil;

import utils.NumberUtils;

import java.util.List;

public class BirthdayFragment extends BaseFragment implements WheelPicker.OnItemSelectedListener {

    @BindView(R.id.picker_fg_birthday_left)
    public WheelPicker pickerLeft;

    @BindView(R.id.picker_fg_birthday_center)
    public WheelPicker pickerCenter;

    @BindView(R.id.picker_fg_birthday_right)
    public WheelPicker pickerRight;

    @BindView(R.id.tv_fg_birthday_ensure)
    public TextView tvEnsure;

    /**
     * The arguments Bundle is attached empty, so the fragment carries no launch parameters.
     */
    public static BirthdayFragment newInstance() {
        BirthdayFragment fragment = new BirthdayFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * String.split treats the separator as a regular expression; the text before its first match
     * is returned, or the raw value when the separator does not occur.
     */
    private String splitBefore(String raw, String separator) {
        return raw.contains(separator) ? raw.split(separator)[0] : raw;
    }

    private String joinBirthday(String year, String month, String day) {
        return DateJoinUtil.join(year, "", month, "", day);
    }

    /**
     * Reads the selected item of each wheel, using an empty string when a wheel has no valid
     * selection, then passes each through splitBefore before joining them.
     */
    private String buildBirthday() {
        final String min = BirthdayFragment.this.getPickerValue(BirthdayFragment.this.pickerLeft, "");
        final String max = BirthdayFragment.this.getPickerValue(BirthdayFragment.this.pickerCenter, "");
        final String day = BirthdayFragment.this.getPickerValue(BirthdayFragment.this.pickerRight, "");

        return joinBirthday(
                BirthdayFragment.this.splitBefore(min, ""),
                BirthdayFragment.this.splitBefore(max, ""),
                BirthdayFragment.this.splitBefore(day, "")
        );
    }

    /**
     * Falls back to defaultValue when the wheel has no data, the position is outside the list, or
     * the selected item is not a String.
     */
    private String getPickerValue(WheelPicker picker, String defaultValue) {
        final List<?> data = picker.getData();
        final int index = picker.getCurrentItemPosition();

        // 添加边界检查，避免数组越界
        if (data == null || data.isEmpty() || index < 0 || index >= data.size()) {
            return defaultValue;
        }
        Object item = data.get(index);
        if (item instanceof String) {
            return (String) item;
        }
        return defaultValue;
    }

    /**
     * Parses the part of the selected left item before the separator position as a number. It
     * returns 2000 when the position is out of range, the item is empty, or no separator is found
     * after the first character.
     */
    private int getLeftPickerYear() {
        int index = this.pickerLeft.getCurrentItemPosition();
        List<?> leftData = this.pickerLeft.getData();

        String leftString = "";
        if (index >= 0 && index < leftData.size()) {
            // The cast assumes the year wheel holds String items, as setupPickers supplies.
            leftString = (String)leftData.get(index);
        }
        if (!TextUtils.isEmpty(leftString)) {
            int dp = leftString.indexOf("");
            if (dp > 0) {
                return NumberUtils.parseInt(leftString.substring(0, dp));
            }
        }
        return 2000;
    }

    /**
     * Reads the center wheel, not the right one. The parsed number becomes the second argument to
     * getDayOptions, and the method returns 1 when nothing can be parsed.
     */
    private int getDayFromPicker() {
        int index = this.pickerCenter.getCurrentItemPosition();
        List<?> rightList = this.pickerCenter.getData();
        Object temp;
        String item;
        if (index >= 0 && index < rightList.size()) {
            temp = rightList.get(index);
            item = (String) temp;
        } else {
            item = "";
        }

        if (!TextUtils.isEmpty(item)) {
            int year = item.indexOf("");
            if (year > 0) {
                return NumberUtils.parseInt(item.substring(0, year));
            }
        }

        return 1;
    }

    /**
     * For a stored "1995-06-15" this returns 15, the offset from 1980. It returns 10 when no
     * birthday is stored or the first part does not parse.
     */
    private int getSavedYearPosition() {
        String birth = RegisterInfoHolder.getInstance().getBirthday();
        if (!TextUtils.isEmpty(birth)) {
            String[] arr = birth.split("-");

            int year = NumberUtils.parseIntOrDefault(arr[0], -1);
            if (year != -1) {
                // Year wheel positions are counted from 1980.
                return year - 1980;
            }
        }
        return 10;
    }

    /**
     * Needs all three "-" parts. For "1995-06-15" the month "06" parses to 6 and gives position 5;
     * otherwise the first month, position 0, is used.
     */
    private int getSavedMonthPosition() {
        String birth = RegisterInfoHolder.getInstance().getBirthday();
        if (!TextUtils.isEmpty(birth)) {
            String[] arr = birth.split("-");
            if (arr.length >= 3) {
                int month = NumberUtils.parseIntOrDefault(arr[1], -1);
                if (month != -1) {
                    return month - 1;
                }
            }
        }
        return 0;
    }

    /**
     * Converts the 1-based day to a 0-based wheel position, so "1995-06-15" gives 14. Position 14
     * is also the fallback.
     */
    private int getSavedDayPosition() {
        String birth = RegisterInfoHolder.getInstance().getBirthday();
        if (!TextUtils.isEmpty(birth)) {
            String[] arr = birth.split("-");
            if (arr.length >= 3) {
                int day = NumberUtils.parseIntOrDefault(arr[2], -1);
                if (day != -1) {
                    return day - 1;
                }
            }
        }
        return 14;
    }

    /**
     * Order matters here: the left and center wheels must have data and positions before
     * getDayOptions runs, because it reads their current selections.
     */
    private void setupPickers() {
        final List<String> yearOptions = WheelDataProvider.getOptionsForType(1);

        this.pickerLeft.setData(yearOptions);
        int savedYear = getSavedYearPosition();
        // Only the year position is checked against the list size before it is applied; the month
        // and day positions are applied unchecked.
        if (savedYear < yearOptions.size()) {
            this.pickerLeft.setSelectedItemPosition(savedYear, false);
        }

        final List<String> months = WheelDataProvider.getOptionsForType(2);
        this.pickerCenter.setData(months);
        // 主动刷新滑轮
        int savedMonth = getSavedMonthPosition();
        this.pickerCenter.setSelectedItemPosition(savedMonth, false);

        // The day options depend on the selected year and on the center wheel's value, so they are
        // computed only after both wheels are positioned.
        this.pickerRight.setData(WheelDataProvider.getDayOptions(getLeftPickerYear(), getDayFromPicker()));

        int savedDay = getSavedDayPosition();
        this.pickerRight.setSelectedItemPosition(savedDay, false);
    }

    @Override
    public void initData() {
        setupPickers();
    }

    @Override
    public void initListener() {
        // Only the left and center wheels get a listener; changes on the right wheel trigger
        // nothing.
        this.pickerLeft.setOnItemSelectedListener(this);
        this.pickerCenter.setOnItemSelectedListener(this);
    }

    private void initHeader() {
        this.setHeaderCenterTitleRes(R.string.your_birthday);
        setHeaderLeftIconRes(R.mipmap.ic_back_left_black, v -> {
            onBackClick(v);
        });
    }

    private static void onBackClick(View v) {
    }

    @Override
    public void initView(View view) {
        initHeader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fg_birthday_layout;
    }

    /**
     * Saves the built birthday string; this handler does not leave the screen.
     */
    @OnClick(R.id.tv_fg_birthday_ensure)
    public void selectBirthday(View view) {
        final String birthday = buildBirthday();
        RegisterInfoHolder.getInstance().setBirthday(birthday);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        switch (picker.getId()) {
            case R.id.picker_fg_birthday_left:
            case R.id.picker_fg_birthday_center:
                // The day list is rebuilt whenever the year or the center value changes, because
                // both feed getDayOptions.
                this.pickerRight.setData(WheelDataProvider.getDayOptions(getLeftPickerYear(), getDayFromPicker()));
                // Resets to the first day, so a previous position cannot fall outside a shorter
                // new list.
                this.pickerRight.setSelectedItemPosition(0, false);
                break;

            default:
                break;
        }
    }

}
