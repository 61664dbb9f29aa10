/*
 * Shows up to three wheel pickers in a popup, one for each int code in the array passed to
 * setTypes. setTypes clears the picked values and calls updatePickers. updatePickers reads
 * regions, startValues, distanceValues and savedPositions, so setRegions, setValueRange,
 * setDistanceRange and setSavedPosition must run before it. Scroll listeners keep pickedValues
 * current and refill dependent wheels: days follow year and month for codes 1, 2, 3; child regions
 * follow the region for 6, 7; end values follow the start for 11, 12. Confirming hands the
 * non-null picked values to OnPickListener, stores each wheel's position under its type code, and
 * dismisses.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aigestudio.wheelpicker.WheelPicker;
import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.type.RegionBean;
import com.torletor.hiyo.library.utils.RegionUtils;

import app.common.WheelDataProvider;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

import utils.NumberUtils;

public class WheelPickerPopup extends BasePopupWindow {
    private Context context;
    private TextView cancelView;
    private TextView ensureView;
    private ViewGroup pickerContainer;
    private WheelPicker leftPicker;
    private WheelPicker centerPicker;
    private WheelPicker rightPicker;
    private TextView titleView;
    private OnPickListener listener;

    /**
     * Text currently selected on each wheel, left to right; a slot stays null while its wheel is
     * hidden or was never filled.
     */
    private String[] pickedValues;

    /**
     * One type code per visible wheel; only the first three entries are read, and the length
     * decides how many wheels show.
     */
    private int[] types;

    private List<RegionBean> regions;
    private FrameLayout frameLayoutContainer;
    private RelativeLayout relativeLayoutContainer;
    private TextView toView;
    /**
     * Set by setValueRange; only rangeEnd is read, as the last value of the end list.
     */
    private int rangeStart, rangeEnd;

    /**
     * Start values for code 11, appended by setValueRange.
     */
    private List<String > startValues = new ArrayList<>();
    /**
     * End values for code 12, rebuilt by the fillCenterRange methods each time the start changes.
     */
    private List<String > rangeValues = new ArrayList<>();
    /**
     * Labels for code 13, appended by setDistanceRange.
     */
    private List<String > distanceValues = new ArrayList<>();

    private View secondaryView;

    private View placeholderView;

    /**
     * Wheel position per type code, seeded by initDefaultPositions and updated by setSavedPosition
     * and onConfirm; SparseIntArray.get returns 0 for a missing code, so such wheels open on their
     * first item.
     */
    private SparseIntArray savedPositions;

    public WheelPickerPopup(Context context) {
        super(context);
        this.context = context;
        // Binds views and listeners and creates pickedValues; no wheel has data until setTypes
        // runs.
        builderView();
        initDefaultPositions();
    }

    /**
     * Index 0 reads the left wheel, 1 the center, anything else the right; returns null if the
     * wheel is hidden, has no data, its position is out of range or the item isn't a String.
     */
    private String getPickerValue(int index) {
        WheelPicker picker = null;
        if (index == 0) {
            picker = leftPicker;
        } else if (index == 1) {
            picker = centerPicker;
        } else {
            picker = rightPicker;
        }
        if (picker != null && picker.getVisibility() == View.VISIBLE) {
            List<?> data = picker.getData();
            if (data != null) {
                int position = picker.getSelectedItemPosition();
                if (position >= 0 && position < data.size()) {
                    Object item = data.get(position);
                    if (item instanceof String) {
                        return (String) item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Converts the text before the localized Year label with NumberUtils.toInt; idx > 0 needs at
     * least one character before the label, so empty text, a missing label or a label at the very
     * start falls back to 2000.
     */
    private int parseYear(String text) {
        if (!TextUtils.isEmpty(text)) {
            int idx = text.indexOf(context.getString(R.string.Year));
            if (idx > 0) {
                return NumberUtils.toInt(text.substring(0, idx));
            }
        }
        return 2000;
    }

    /**
     * Seeds four codes (1, 4, 10, 5); every other code starts at position 0 until one is saved.
     */
    private void initDefaultPositions() {
        savedPositions = new SparseIntArray();
        savedPositions.put(1, 10);
        savedPositions.put(4, 20);
        savedPositions.put(10, 15);
        savedPositions.put(5, 2);
    }

    /**
     * True when the left wheel holds start values (11) and the center wheel end values (12), so a
     * left change rebuilds the center list.
     */
    private boolean isElevenTwelve() {
        return types != null
                && types.length >= 2
                && types[0] == 11
                && types[1] == 12;
    }

    /**
     * Fills wheels left to right so later wheels can read the left position and pickedValues[0]
     * and [1] set just before; a null types array dismisses instead.
     */
    private void updatePickers() {
        if (types == null) {
            dismiss();
            return;
        }
        final int count = types.length;
        // Sets visibility from the code count and moves all three wheels to position 0 before any
        // data is set.
        resetPickerVisibility();

        // 第一个选择器 (types[0])
        if (count >= 1) {
            if (types[0] == 6) {
                // Without setRegions the left wheel keeps whatever data it already had.
                if (regions != null) {
                    leftPicker.setData(RegionUtils.getNames(regions));
                    leftPicker.setSelectedItemPosition(savedPositions.get(types[0]), false);
                    pickedValues[0] = getPickerValue(0);
                }
            } else if (types[0] == 11 ) {
                // Needs setValueRange first; with no start values the wheel is untouched and
                // pickedValues[0] stays null.
                if (startValues != null && startValues.size() != 0) {
                    leftPicker.setData(startValues);
                    leftPicker.setCyclic(false);
                    leftPicker.setSelectedItemPosition(savedPositions.get(types[0]), false);
                    pickedValues[0] = getPickerValue(0);
                }
            } else if(types[0] == 13){
                leftPicker.setData(distanceValues);
                leftPicker.setCyclic(false);
                // Selects the eleventh label from the end: setDistanceRange(200) gives 20 labels,
                // so index 9, "100 miles".
                leftPicker.setSelectedItemPosition(distanceValues.size()-11, false);
                pickedValues[0] = getPickerValue(0);
            } else {
                leftPicker.setData(WheelDataProvider.getOptionsForType(types[0]));
                leftPicker.setSelectedItemPosition(savedPositions.get(types[0]), false);
                pickedValues[0] = getPickerValue(0);
            }
        }
        // 第二个选择器 (types[1])
        if (count >= 2) {
            if (types[1] == 7) {
                if (regions != null) {
                    // The child list follows the left position just restored from savedPositions.
                    int leftIndex = leftPicker.getSelectedItemPosition();
                    populateChildRegions(leftIndex);
                }
            } else if(types[1] == 12){
                // Builds end values from the chosen start and preselects the eleventh entry from
                // the end.
                int leftIndex = leftPicker.getSelectedItemPosition();
                fillCenterRangeSelectLast(leftIndex);
            } else {
                List<String> opts = WheelDataProvider.getOptionsForType(types[1]);
                // A single-option list is not cyclic, so one item isn't repeated around the wheel.
                centerPicker.setCyclic(opts.size() > 1);
                centerPicker.setData(opts);
            }
            // Read once, after whichever branch filled the center wheel.
            pickedValues[1] = getPickerValue(1);
        }
        // 第三个选择器 (types[2])
        if (count >= 3) {
            // Code 8 sets no data here, so the right wheel keeps its earlier list and only its
            // position is restored.
            if (types[2] != 8) {
                if (types[2] == 3) {
                    // The day list depends on the year and month already picked; unparsable text
                    // falls back to year 2000 and month 1.
                    int year = parseYear(pickedValues[0]);
                    int month = parseMonth(pickedValues[1]);
                    rightPicker.setData(WheelDataProvider.getDayOptions(year, month));
                } else {
                    rightPicker.setData(WheelDataProvider.getOptionsForType(types[2]));
                }
            }
            rightPicker.setSelectedItemPosition(savedPositions.get(types[2]), false);
            pickedValues[2] = getPickerValue(2);
        }
    }
    /**
     * True only for exactly three wheels coded 1, 2, 3, the combination whose right wheel lists
     * days for the year and month on the other two.
     */
    private boolean isOneTwoThree() {
        return types != null
                && types.length == 3
                && types[0] == 1
                && types[1] == 2
                && types[2] == 3;
    }
    /**
     * Null types hide the whole container; otherwise one code shows the left wheel, two add the
     * center, three or more show all.
     */
    private void resetPickerVisibility() {
        if (types == null) {
            pickerContainer.setVisibility(View.GONE);
            return;
        }

        final int count = types.length;
        pickerContainer.setVisibility(View.VISIBLE);

        // 显示/隐藏选择器
        leftPicker.setVisibility(View.VISIBLE);
        centerPicker.setVisibility(count >= 2 ? View.VISIBLE : View.GONE);
        rightPicker.setVisibility(count >= 3 ? View.VISIBLE : View.GONE);

        // 重置选择状态
        leftPicker.setSelectedItemPosition(0);
        centerPicker.setSelectedItemPosition(0);
        rightPicker.setSelectedItemPosition(0);
    }

    /**
     * True when codes 6 and 7 lead, so the center wheel lists children of the region picked on the
     * left.
     */
    private boolean isSixSeven() {
        return types != null
                && types.length >= 2
                && types[0] == 6
                && types[1] == 7;
    }

    private void onConfirm(View view) {
        // Without a listener nothing is saved or reported, but the popup still closes.
        if (listener != null) {
            ArrayList<String> selectedValues = new ArrayList<>();
            // Null slots are skipped, so the list can be shorter than types and need not line up
            // with it index for index.
            for (int i = 0; i < pickedValues.length; i++) {
                if (pickedValues[i] != null) {
                    selectedValues.add(pickedValues[i]);
                }
            }

            if (types != null) {
                int count = types.length;
                // Stored by type code, not by wheel slot, so any later setTypes using the same
                // code reopens at this position.
                if (count >= 1) savedPositions.put(types[0], leftPicker.getCurrentItemPosition());
                if (count >= 2) savedPositions.put(types[1], centerPicker.getCurrentItemPosition());
                if (count >= 3) savedPositions.put(types[2], rightPicker.getCurrentItemPosition());
            }
            listener.onPicked(types, selectedValues);
        }
        dismiss();
    }

    private void builderView() {
        // Always three slots, however many wheels setTypes later shows.
        pickedValues = new String[3];
        cancelView = (TextView) findViewById(R.id.tv_pop_wheel_picker_cancel);
        ensureView = (TextView) findViewById(R.id.tv_pop_wheel_picker_ensure);
        pickerContainer = (ViewGroup) findViewById(R.id.ll_pop_wheel_container);
        leftPicker = (WheelPicker) findViewById(R.id.pop_wheel_left);
        centerPicker =(WheelPicker) findViewById(R.id.pop_wheel_center);
        rightPicker = (WheelPicker) findViewById(R.id.pop_wheel_right);
        titleView = (TextView) findViewById(R.id.tv_pop_wheel_picker_title);
        frameLayoutContainer =  (FrameLayout)findViewById(R.id.fl_wheel_container);
        relativeLayoutContainer = (RelativeLayout)findViewById(R.id.rl_wheel_container);
        toView = (TextView) findViewById(R.id.pop_wheel_to);

        // Cancel and taps on the outer frame close without notifying the listener.
        cancelView.setOnClickListener(v -> dismiss());
        frameLayoutContainer.setOnClickListener(v -> dismiss());
        // Registering a listener makes this container handle its own clicks, so tapping it does
        // nothing rather than closing the popup.
        relativeLayoutContainer.setOnClickListener(v -> {
            // Intentionally does nothing
        });
        ensureView.setOnClickListener(v -> onConfirm(v));

        // Each wheel reports the item it settled on; the handlers cast it to String.
        leftPicker.setOnItemSelectedListener((picker, data, position) -> onLeftPicked(picker, data, position));
        centerPicker.setOnItemSelectedListener((picker, data, position) -> onCenterPicked(picker, data, position));
        rightPicker.setOnItemSelectedListener((picker, data, position) -> onRightPicked(picker, data, position));
    }

    /**
     * Stores the new left value, then refreshes whichever wheel depends on it for the current code
     * combination.
     */
    private void onLeftPicked(WheelPicker picker, Object data, int position) {
        String value = (String) data;
        pickedValues[0] = value;

        if (isOneTwoThree()) {
            updateDayPicker();
        } else if (isSixSeven()) {
            // position indexes regions directly, matching the left list built from
            // RegionUtils.getNames(regions).
            populateChildRegions(position);
        }else if(isElevenTwelve()){
            fillCenterRange(position);
        }
    }

    private void onCenterPicked(WheelPicker picker, Object data, int position) {
        String value = (String) data;
        pickedValues[1] = value;

        // Only the date combination depends on the center wheel.
        if (isOneTwoThree()) {
            updateDayPicker();
        }
    }

    /**
     * The right wheel has no dependents, so only its value is stored.
     */
    private void onRightPicked(WheelPicker picker, Object data, int position) {
        String value = (String) data;
        pickedValues[2] = value;
    }

    /**
     * Rebuilds days for the picked year and month and takes the first day as the picked value; the
     * position is reset before setData so the wheel never holds an index past the end of a shorter
     * list.
     */
    private void updateDayPicker() {
        int year = parseYear(pickedValues[0]);
        int month = parseMonth(pickedValues[1]);
        List<String> dayList = WheelDataProvider.getDayOptions(year, month);
        rightPicker.setSelectedItemPosition(0, false);
        rightPicker.setData(dayList);
        pickedValues[2] = dayList.get(0);
    }

    /**
     * Builds end values from the start at position up to rangeEnd; with setValueRange(18, 60),
     * start "20" gives 25..59 plus "60+", while start "38" gives 43, over 40, so the list runs
     * 38..59 plus "60+".
     */
    private void fillCenterRange(int position) {
        String startText = startValues.get(position);
        int startInt = NumberUtils.toInt(startText);
        rangeValues.clear();
        // Starts five above the chosen start while that stays at or under 40; higher starts begin
        // at the start value itself.
        int startOffset = startInt + 5;
        if(startOffset<=40){
            for (int y = startOffset; y <= rangeEnd; y++) {
                rangeValues.add(String.valueOf(y));
            }
        }else{
            for (int y = startInt; y <= rangeEnd; y++) {
                rangeValues.add(String.valueOf(y));
            }
        }

        // Only replaces the last number when the loop reached rangeEnd.
        if (rangeValues.contains(String.valueOf(rangeEnd))) {
            rangeValues.remove(String.valueOf(rangeEnd));
            rangeValues.add(rangeEnd + "+"); // the upper bound is shown as open-ended
        }
        if(rangeValues ==null || rangeValues.size() ==0){
            return;
        }
        // Position reset before new data, and the first entry becomes the picked value.
        centerPicker.setSelectedItemPosition(0, false);
        centerPicker.setCyclic(false);
        centerPicker.setData(rangeValues);
        pickedValues[1] = rangeValues.get(0);
    }

    /**
     * Same list as fillCenterRange, but it selects the 11th entry from the end. For example,
     * 30..59 plus "60+" is 31 entries, so index 20 is "50". With fewer than 11 entries it selects
     * the first entry.
     */
    private void fillCenterRangeSelectLast(int position) {
        String startText = startValues.get(position);
        int startInt = NumberUtils.toInt(startText);
        rangeValues.clear();
        int startOffset = startInt + 5;
        if(startOffset<=40){
            for (int y = startOffset; y <= rangeEnd; y++) {
                rangeValues.add(String.valueOf(y));
            }
        }else{
            for (int y = startInt; y <= rangeEnd; y++) {
                rangeValues.add(String.valueOf(y));
            }
        }

        if (rangeValues.contains(String.valueOf(rangeEnd))) {
            rangeValues.remove(String.valueOf(rangeEnd));
            rangeValues.add(rangeEnd + "+"); // the upper bound is shown as open-ended
        }
        if(rangeValues ==null || rangeValues.size() ==0){
            return;
        }
        // Clamped at 0 for lists shorter than 11 entries.
        int defaultIndex = Math.max(0, rangeValues.size()-11);
        centerPicker.setSelectedItemPosition(defaultIndex, false);
        centerPicker.setCyclic( false);
        centerPicker.setData(rangeValues);
        pickedValues[1] = rangeValues.get(defaultIndex);
        // Applied again after setData so the new list shows the chosen index.
        centerPicker.setSelectedItemPosition(defaultIndex);
    }
    /**
     * Lists the children of the region at countryPosition in the center wheel; with null or empty
     * children the center wheel and pickedValues[1] keep their earlier contents.
     */
    private void populateChildRegions(int countryPosition) {
        RegionBean country = regions.get(countryPosition);
        List<RegionBean> children = country.getChildren();
        if (children != null) {
            List<String> regionNames = RegionUtils.getNames(children);
            if (regionNames == null || regionNames.isEmpty()) return;
            centerPicker.setSelectedItemPosition(0, false);
            centerPicker.setCyclic(regionNames.size() > 1);
            centerPicker.setData(regionNames);
            pickedValues[1] = regionNames.get(0);
        }
    }

    /**
     * Same rule as parseYear with the month label; falls back to 1.
     */
    private int parseMonth(String text) {
        if (!TextUtils.isEmpty(text)) {
            int idx = text.indexOf(context.getString(R.string.month));
            if (idx > 0) {
                return NumberUtils.toInt(text.substring(0, idx));
            }
        }
        return 1;
    }
    public OnPickListener getListener() {
        return listener;
    }

    public void setListener(OnPickListener listener) {
        this.listener = listener;
    }

    public List<RegionBean> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionBean> regions) {
        this.regions = regions;
    }

    public void setTitle(String txt) {
        titleView.setText(txt);
    }
    /**
     * Negative positions are ignored; the value is used at the next setTypes.
     */
    public void setSavedPosition(int wheelType, int position) {
        if (position >= 0) {
            savedPositions.put(wheelType, position);
        }
    }

    /**
     * Discards earlier selections and rebuilds every wheel from the current data; passing null
     * dismisses the popup.
     */
    public void setTypes(int[] type) {
        this.types = type;
        this.pickedValues = new String[3];
        updatePickers();
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_wheelpicker_layout);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(Utils.getApp(), R.anim.push_bottom_out);
    }

    @Override
    public Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(Utils.getApp(), R.anim.push_bottom_in);
    }

    public interface OnPickListener {
        /**
         * item is the types array; values holds the non-null picked strings in wheel order.
         */
        void onPicked(@Nullable int[] item, List<String> values);
    }
    /**
     * Adds start values from start to end - 5, e.g. (18, 60) gives "18" through "55", and shows
     * toView.
     */
    public void setValueRange(int start, int end) {
        this.rangeStart = start;
        this.rangeEnd = end;
        toView.setVisibility(View.VISIBLE);

        for (int i = start; i <= end-5; i++) {
            startValues.add(String.valueOf(i));
        }
    }

    /**
     * One label per full ten: 95 / 10 is 9 in integer division, giving "10 miles" through "90
     * miles".
     */
    public void setDistanceRange(int maxDistance) {
        for (int i = 1; i <= maxDistance/10; i++) {
            distanceValues.add(i*10 + " miles");
        }
    }
}
