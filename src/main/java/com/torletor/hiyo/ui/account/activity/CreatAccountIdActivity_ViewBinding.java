/*
 * Connects CreatAccountIdActivity's fields to views found in the layout and attaches its click
 * handlers. The constructor looks up each required view by id and stores it in the activity's
 * public field. It also sends clicks on the head image and camera icon to selecePhoto, and clicks
 * on the birthday text and arrow icon to seleteBirthday, each through a debouncing listener.
 * References to those four clickable views are kept so unbind can remove their listeners and null
 * every field.
 */
package com.torletor.hiyo.ui.account.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.CheckableRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreatAccountIdActivity_ViewBinding implements Unbinder {
    private CreatAccountIdActivity activityRef;

    private View headClickView;
    private View birthdayClickView;
    private View cameraClickView;
    private View arrowClickView;

    @UiThread
    public CreatAccountIdActivity_ViewBinding(CreatAccountIdActivity activity) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CreatAccountIdActivity_ViewBinding(final CreatAccountIdActivity target, View view) {
        activityRef = target;

        View v;
        // One lookup both fills ivHead and attaches the photo click, so the head view must exist
        // in the layout.
        v = Utils.findRequiredView(view, R.id.iv_account_cricle, "field 'ivHead' and method 'selecePhoto'");
        target.ivHead = Utils.castView(v,
                R.id.iv_account_cricle, "field 'ivHead'", CircleImageView.class);
        headClickView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selecePhoto();
            }
        });

        target.etName = Utils.findRequiredViewAsType(view,
                R.id.et_account_name, "field 'etName'", EditText.class);

        target.crMale = Utils.findRequiredViewAsType(view,
                R.id.cr_account_male, "field 'crMale'", CheckableRelativeLayout.class);

        target.ivMale = Utils.findRequiredViewAsType(view,
                R.id.iv_account_male, "field 'ivMale'", ImageView.class);

        target.tvMale = Utils.findRequiredViewAsType(view,
                R.id.tv_account_male, "field 'tvMale'", TextView.class);

        target.crFemale = Utils.findRequiredViewAsType(view,
                R.id.cr_account_female, "field 'crFemale'", CheckableRelativeLayout.class);

        target.ivFemale = Utils.findRequiredViewAsType(view,
                R.id.iv_account_female, "field 'ivFemale'", ImageView.class);

        target.tvFemale = Utils.findRequiredViewAsType(view,
                R.id.tv_account_female, "field 'tvFemale'", TextView.class);

        v = Utils.findRequiredView(view, R.id.tv_account_birthday, "field 'tvBirthday' and method 'seleteBirthday'");
        target.tvBirthday = Utils.castView(v,
                R.id.tv_account_birthday, "field 'tvBirthday'", TextView.class);
        birthdayClickView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seleteBirthday();
            }
        });

        target.tvBtn = Utils.findRequiredViewAsType(view,
                R.id.btn_account, "field 'tvBtn'", Button.class);

        // This icon has no field in the activity, and is found here only to attach the click
        // handler.
        v = Utils.findRequiredView(view, R.id.iv_account_camare, "method 'selecePhoto'");
        cameraClickView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selecePhoto();
            }
        });

        v = Utils.findRequiredView(view, R.id.iv_account_right_arrow, "method 'seleteBirthday'");
        arrowClickView = v;
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.seleteBirthday();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreatAccountIdActivity target = activityRef;
        // A second call to unbind fails here instead of running again, because activityRef is
        // cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activityRef = null;

        target.ivHead = null;
        target.etName = null;
        target.crMale = null;
        target.ivMale = null;
        target.tvMale = null;
        target.crFemale = null;
        target.ivFemale = null;
        target.tvFemale = null;
        target.tvBirthday = null;
        target.tvBtn = null;

        // Removing the listeners drops the handler objects that hold the activity, and each view
        // reference is cleared right after.
        headClickView.setOnClickListener(null);
        headClickView = null;
        birthdayClickView.setOnClickListener(null);
        birthdayClickView = null;
        cameraClickView.setOnClickListener(null);
        cameraClickView = null;
        arrowClickView.setOnClickListener(null);
        arrowClickView = null;
    }
}
