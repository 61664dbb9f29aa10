/*
 * Shows a popup with a vertical list of the strings "1" through "10" and reports the tapped one to
 * an optional listener before closing. The content view is inflated and bound by
 * onCreateContentView, and the constructor's initViews then fills the list, so the recyclerView
 * field must already be bound when initViews runs. A tap goes from the adapter's click callback to
 * onNumberItemClick, which forwards the item text and dismisses. Show and dismiss each run a 300
 * ms linear slide combined with a fade.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.vip.adapter.NumberAdapter;
import com.torletor.hiyo.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup listing the numbers 1 to 10 to pick from.
 */
public class NumberSelectPop extends BasePopupWindow {

    /**
     * Kept for building the layout manager and the item decoration in initViews.
     */
    private Context context;

    public NumberSelectPop(Context context) {
        super(context);
        this.context = context;
        setAlignBackground(true);
        setOutSideTouchable(true);
        setOutSideDismiss(true);
        setClipChildren(false);
        // An alpha of 00 makes the area around the content fully transparent, so nothing behind it
        // is dimmed.
        setBackgroundColor(Color.parseColor("#00000000"));
        initViews();
    }

    /**
     * May stay null; a tap then only closes the popup.
     */
    public NumberSelectListener listener;

    public void setNumberSelectListener(NumberSelectListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.rv_number_select)
    public RecyclerView recyclerView;

    @Override
    public void dismiss(boolean allowAnimate) {
        super.dismiss(allowAnimate);
    }


    /**
     * Reads the text at the tapped position from the adapter's data, so position 2 yields "3", and
     * calls the listener before dismissing.
     */
    private void onNumberItemClick(NumberAdapter adapter, BaseQuickAdapter quickAdapter, View v, int position) {
        if (listener != null) {
            listener.onNumberSelected(adapter.getData().get(position));
        }
        NumberSelectPop.this.dismiss();
    }


    @Override
    public Animation onCreateShowAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // Starts one full own height below its resting place (1.0 relative to self) and slides up
        // to 0, while opacity rises from 0.8 to 1.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8F, 1.0F);
        // Set on the set, so it applies to both child animations.
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    @Override
    public Animation onCreateDismissAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        // Mirror of the show animation: slides down by one own height while opacity falls from 1
        // to 0.8.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.8F);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        return animationSet;
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_number_select_layout);
        // Binds recyclerView from the inflated view; initViews depends on this having already
        // happened.
        ButterKnife.bind(this, view);
        return view;
    }


    private void initViews() {
        List<String> list = new ArrayList<>();
        // Builds the labels as strings, so the listener receives text such as "10" rather than an
        // int.
        for (int i = 1; i <= 10; i++) {
            list.add(i + "");
        }
        NumberAdapter adapter = new NumberAdapter(null);
        // reverseLayout is true, so the first item, "1", sits at the bottom and "10" at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true));
        recyclerView.setAdapter(adapter);
        SpacesItemDecoration decoration = new SpacesItemDecoration(context, 1, 1, 0);
        decoration.setDividerParam(R.color.grey_d8, 4, 7, 7);
        recyclerView.addItemDecoration(decoration);
        // Data is set after the adapter is attached, and the click listener registered next reads
        // this same list back through adapter.getData().
        adapter.setNewData(list);
        adapter.setOnItemClickListener((quickAdapter, v, position) -> onNumberItemClick(adapter, quickAdapter, v, position));
    }

    public interface NumberSelectListener {
        public void onNumberSelected(String number);
    }
}
