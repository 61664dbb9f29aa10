/*
 * Binds BirthdayFragment's view fields and its ensure-button click for ButterKnife, and releases
 * them again. The constructor looks up each required view by ID and assigns it to the matching
 * public field. It routes ensure clicks through a debouncing listener to selectBirthday. unbind
 * clears the fragment's fields and detaches the listener, and a second call throws.
 */
package com.torletor.hiyo.ui.account.fg;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.torletor.hiyo.R;

public class BirthdayFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment; unbind sets it to null, which is how a repeated unbind is
     * detected.
     */
    private BirthdayFragment target;

    /**
     * Kept only so unbind can remove the click listener it installed.
     */
    private View ensureView;

    @UiThread
    public BirthdayFragment_ViewBinding(BirthdayFragment fragment, View view) {
        this.target = fragment;
        // ButterKnife's required lookups fail when the ID is absent from the view, and the quoted
        // description names the field in the error.
        fragment.pickerLeft = Utils.findRequiredViewAsType(view, R.id.picker_fg_birthday_left, "field 'pickerLeft'", WheelPicker.class);
        fragment.pickerCenter = Utils.findRequiredViewAsType(view, R.id.picker_fg_birthday_center, "field 'pickerCenter'", WheelPicker.class);
        fragment.pickerRight = Utils.findRequiredViewAsType(view, R.id.picker_fg_birthday_right, "field 'pickerRight'", WheelPicker.class);

        // One lookup serves both the tvEnsure field and the click binding, so the description
        // names both.
        View ensure = Utils.findRequiredView(view, R.id.tv_fg_birthday_ensure, "field 'tvEnsure' and method 'selectBirthday'");
        fragment.tvEnsure = Utils.castView(ensure, R.id.tv_fg_birthday_ensure, "field 'tvEnsure'", TextView.class);
        this.ensureView = ensure;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap saves the birthday once.
        ensure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.selectBirthday(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BirthdayFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call to unbind hits the exception
        // above.
        this.target = null;

        fragment.pickerLeft = null;
        fragment.pickerCenter = null;
        fragment.pickerRight = null;

        fragment.tvEnsure = null;
        // Removing the listener drops the anonymous class's reference to the fragment.
        this.ensureView.setOnClickListener(null);
        this.ensureView = null;
    }

}
