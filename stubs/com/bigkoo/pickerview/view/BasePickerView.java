/*
 * Stand-in for Android-PickerView (view.BasePickerView): a picker's window, a bar with cancel,
 * the title and confirm over the picker's wheels. It opens as a dialog when the options ask for
 * one, else over the bottom of the activity's content; cancel closes it, confirm reports the
 * choice and closes it.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    private LinearLayout contentContainer;
    private FrameLayout outerLayout;
    private Dialog dialog;
    private boolean showing;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        initViews();
    }

    /**
     * The wheels, added under the bar.
     */
    protected abstract View createWheels();

    /**
     * Refreshes the wheels before each showing.
     */
    protected void onShow() {
    }

    /**
     * Tells the listener what is chosen.
     */
    protected abstract void returnData(View confirm);

    private void initViews() {
        android.content.Context context = mPickerOptions.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(mPickerOptions.bgColorWheel != 0 ? mPickerOptions.bgColorWheel : Color.WHITE);
        contentContainer.setClickable(true);

        FrameLayout bar = new FrameLayout(context);
        if (mPickerOptions.bgColorTitle != 0) {
            bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        }
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = barText(mPickerOptions.textContentCancel, mPickerOptions.colorCancel,
                mPickerOptions.textSizeSubmitCancel, padding);
        cancel.setOnClickListener(v -> dismiss());
        bar.addView(cancel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        TextView title = barText(mPickerOptions.textContentTitle, mPickerOptions.colorTitle,
                mPickerOptions.textSizeTitle, padding);
        bar.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView confirm = barText(mPickerOptions.textContentConfirm, mPickerOptions.colorSubmit,
                mPickerOptions.textSizeSubmitCancel, padding);
        confirm.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(confirm, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        contentContainer.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentContainer.addView(createWheels(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (mPickerOptions.isDialog) {
            dialog = new Dialog(context);
            dialog.setContentView(contentContainer);
            dialog.setOnDismissListener(d -> showing = false);
        } else {
            outerLayout = new FrameLayout(context);
            outerLayout.setBackgroundColor(0x60000000);
            outerLayout.setOnClickListener(v -> dismiss());
            outerLayout.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private TextView barText(String text, int color, int size, int padding) {
        TextView view = new TextView(mPickerOptions.context);
        view.setText(text);
        view.setTextSize(size);
        view.setPadding(padding, padding, padding, padding);
        if (color != 0) {
            view.setTextColor(color);
        }
        return view;
    }

    /**
     * Opens at once, without the slide-in animation that Android-PickerView plays.
     */
    public void show() {
        if (isShowing()) {
            return;
        }
        onShow();
        if (dialog != null) {
            dialog.show();
            showing = true;
            return;
        }
        if (mPickerOptions.context instanceof Activity) {
            ViewGroup decor = ((Activity) mPickerOptions.context).findViewById(android.R.id.content);
            if (decor != null) {
                decor.addView(outerLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                showing = true;
            }
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Closes at once. Android-PickerView first plays its slide-out animation.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (outerLayout != null && outerLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) outerLayout.getParent()).removeView(outerLayout);
        }
        showing = false;
    }

    /**
     * The dialog the picker opens in; null unless the options ask for a dialog.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }
}
