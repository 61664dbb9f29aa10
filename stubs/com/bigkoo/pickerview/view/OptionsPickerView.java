/*
 * Stand-in for Android-PickerView (view.OptionsPickerView): one wheel of options; confirming
 * tells the select listener the chosen option's index.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private WheelView wheelView;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected View createWheels() {
        wheelView = new WheelView(mPickerOptions.context);
        return wheelView;
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        wheelView.setItems(this.items);
        wheelView.setCurrentItem(mPickerOptions.option1);
    }

    @Override
    protected void returnData(View confirm) {
        if (mPickerOptions.optionsSelectListener != null && !items.isEmpty()) {
            // One wheel only, where the library offers up to three; the second and third indexes
            // are always 0.
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheelView.getCurrentItem(), 0, 0, confirm);
        }
    }
}
