/*
 * Bottom popup offering up to four text options. Inflating the content view binds the views
 * through ButterKnife, and the constructor then wires the clicks: the first three options report
 * to the optional listener before dismissing, and the fourth only dismisses. hideOptions can
 * shrink the menu to the second and fourth entries.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torletor.hiyo.R;

import razerdp.basepopup.BasePopupWindow;

public class BottomSelect4Pop extends BasePopupWindow {


    private FourOptionListener listener;

    @BindView(R.id.tv_pop_select4_1)
    public TextView tvSelect4_1;
    @BindView(R.id.tv_pop_select4_2)
    public TextView tvSelect4_2;
    @BindView(R.id.tv_pop_select4_3)
    public TextView tvSelect4_3;
    @BindView(R.id.tv_pop_select4_4)
    public TextView tvSelect4_4;

    @BindView(R.id.view_pop_line)
    public View line1;
    @BindView(R.id.view_pop_line2)
    public View line2;
    @BindView(R.id.view_pop_line3)
    public View line3;

    public BottomSelect4Pop(Context context) {
        super(context);
        // Runs after the superclass constructor, so it depends on onCreateContentView having
        // already bound the fields; otherwise the setOnClickListener calls would hit null views.
        builderView();
    }

    private void builderView() {

        tvSelect4_1.setOnClickListener(v -> {
            // The listener is optional; with none set, the click still closes the popup.
            if (listener != null) {
                listener.onFirstSelected();
            }
            dismiss();
        });

        tvSelect4_2.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSecondSelected();
            }
            dismiss();
        });

        tvSelect4_3.setOnClickListener(v -> {
            if (listener != null) {
                listener.onThirdSelected();
            }
            dismiss();
        });

        tvSelect4_4.setOnClickListener(v -> onCancelClick(v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }


    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_bottom_select_layout);
        ButterKnife.bind(this, view);
        return view;
    }



    public void setListener(FourOptionListener listener) {
        this.listener = listener;
    }
    /**
     * Leaves only the second and fourth entries visible. GONE also removes the space they took,
     * and dividers line1 and line2 are hidden with them.
     */
    public void hideOptions(){
        tvSelect4_1.setVisibility(View.GONE);
        tvSelect4_3.setVisibility(View.GONE);
        line1.setVisibility(View.GONE);
        line2.setVisibility(View.GONE);
    }

    public interface FourOptionListener {
        void onFirstSelected();

        void onSecondSelected();

        void onThirdSelected();
    }
}
