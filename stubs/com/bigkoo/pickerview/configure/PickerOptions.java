/*
 * Stand-in for Android-PickerView (configure.PickerOptions): the texts, colours, sizes and
 * ranges that a picker's builder collects for its view.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {

    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String textContentTitle = "";
    public String textContentCancel = "Cancel";
    public String textContentConfirm = "OK";
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textSizeContent = 18;
    public int colorTitle;
    public int colorCancel;
    public int colorSubmit;
    public int bgColorTitle;
    public int bgColorWheel;
    public int dividerColor;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int textColorCenter;
    public boolean isCenterLabel;
    public boolean isDialog;
    public boolean isAlphaGradient;
    public int itemsVisibleCount = 9;

    public int option1;

    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
}
