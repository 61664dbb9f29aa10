/*
 * Stand-in for Android-PickerView (view.TimePickerView): year, month and day wheels (those the
 * type asks for) kept within the range; confirming tells the select listener the chosen date.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {

    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private int startYear;

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected View createWheels() {
        LinearLayout wheels = new LinearLayout(mPickerOptions.context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        yearWheel = addWheel(wheels, 0);
        monthWheel = addWheel(wheels, 1);
        dayWheel = addWheel(wheels, 2);
        yearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDays());
        monthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> refreshDays());
        return wheels;
    }

    private WheelView addWheel(LinearLayout wheels, int field) {
        WheelView wheel = new WheelView(mPickerOptions.context);
        // Only the first three type flags count here, where the library also has hour, minute and
        // second wheels for flags three to five.
        if (mPickerOptions.type.length > field && mPickerOptions.type[field]) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        return wheel;
    }

    @Override
    protected void onShow() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        Calendar now = Calendar.getInstance();
        startYear = start != null ? start.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 100;
        int endYear = end != null ? end.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 100;
        yearWheel.setItems(numbers(startYear, endYear));
        monthWheel.setItems(numbers(1, 12));
        Calendar date = mPickerOptions.date != null ? mPickerOptions.date : now;
        date = clamp(date);
        yearWheel.setCurrentItem(date.get(Calendar.YEAR) - startYear);
        monthWheel.setCurrentItem(date.get(Calendar.MONTH));
        refreshDays();
        dayWheel.setCurrentItem(date.get(Calendar.DAY_OF_MONTH) - 1);
    }

    private Calendar clamp(Calendar date) {
        if (mPickerOptions.startDate != null && date.before(mPickerOptions.startDate)) {
            return mPickerOptions.startDate;
        }
        if (mPickerOptions.endDate != null && date.after(mPickerOptions.endDate)) {
            return mPickerOptions.endDate;
        }
        return date;
    }

    private void refreshDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        int day = dayWheel.getCurrentItem();
        dayWheel.setItems(numbers(1, month.getActualMaximum(Calendar.DAY_OF_MONTH)));
        dayWheel.setCurrentItem(day);
    }

    private static List<Integer> numbers(int from, int to) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            numbers.add(i);
        }
        return numbers;
    }

    @Override
    protected void returnData(View confirm) {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        // The chosen time of day is always midnight in this stub, since only year, month and day
        // are set.
        chosen.set(startYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), dayWheel.getCurrentItem() + 1);
        mPickerOptions.timeSelectListener.onTimeSelect(clamp(chosen).getTime(), confirm);
    }
}
