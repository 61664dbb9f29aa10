/*
 * Bottom popup with two configurable choices and a cancel entry. onCreateContentView inflates the
 * layout, and the constructor then looks up the three TextViews and attaches clicks. The two
 * choices call the optional listener before dismissing, and cancel only dismisses.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

public class BottomSelectPop extends BasePopupWindow {


    private TwoOptionListener listener;
    private TextView tvTop, tvBottom, tvCancel;

    public BottomSelectPop(Context context) {
        super(context);
        // Must follow super(context) because the findViewById calls only resolve once the content
        // view exists.
        builderView();
    }

    private void builderView() {
        tvTop = (TextView) findViewById(R.id.tv_pop_top);
        tvBottom = (TextView) findViewById(R.id.tv_pop_bottom);
        tvCancel = (TextView) findViewById(R.id.tv_pop_cancle);

        tvTop.setOnClickListener(v -> {
            if (listener != null) {
                listener.onTopClick();
            }
            dismiss();
        });

        tvBottom.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBottomClick();
            }
            dismiss();
        });

        tvCancel.setOnClickListener(v -> dismiss());
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_picker_select_layout);
    }

    public TwoOptionListener getListener() {
        return listener;
    }

    public void setListener(TwoOptionListener listener) {
        this.listener = listener;
    }


    /**
     * Only valid after construction, since it writes into views found by builderView; each
     * argument simply replaces the current text.
     */
    public void setTexts(String someTextTop, String someTextBottom) {
        tvTop.setText(someTextTop);
        tvBottom.setText(someTextBottom);
    }

    public interface TwoOptionListener {
        void onTopClick();

        void onBottomClick();
    }
}
