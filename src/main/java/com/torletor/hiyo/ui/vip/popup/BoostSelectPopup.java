/*
 * Shows a popup that outside taps do not close, where the user picks up to three reason words and
 * submits them as a boost request. bindReasons lays the configured reasons onto fixed slots chosen
 * by how many there are, and tags each slot with its raw reason string. doSelectRecReason toggles
 * a tapped slot in selectedReasons, evicting the oldest entry once three are held, and
 * updateReasonStyle repaints it. doQuickRecommend joins the selection into a comma list and posts
 * it with the stored login ids. On the response it may chain to a success popup, signal the shared
 * view model, open a fixed scheme URL or report an error.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.api.ApiClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.RecReasonBean;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.ResultObserver;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.SpanBuilder;

import text.TextBuilder;

import toast.ToastUtils;

import util.PreferenceHelper;
import util.StringUtils;

public class BoostSelectPopup extends BasePopupWindow {

    /**
     * Grows by one on each selection. bgIndex % 3 picks the next entry of bgDrawables, so
     * successive selections cycle through the three gradients.
     */
    public int bgIndex = 0;

    public int[] bgDrawables = {
            R.drawable.text_bg_gradient_corner200_1,
            R.drawable.text_bg_gradient_corner200_2,
            R.drawable.text_bg_gradient_corner200_3,
    };

    private Context context;

    private RecReasonBean recReasonBean;
    /**
     * Null until bindReasons runs with a non-empty list or a reason is tapped. Holds raw tag
     * strings in selection order, oldest first, and never more than three.
     */
    private List<String> selectedReasons;

    private SharedViewModel sharedViewModel;

    public BoostSelectPopup(Context context, RecReasonBean recReasonBean) {
        super(context);
        this.context = context;
        this.recReasonBean = recReasonBean;
        // The view model comes from the application object, so the event set in doQuickRecommend
        // reaches observers outside this popup.
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
        setOutSideDismiss(false);
        // Outside taps never dismiss the popup, and back press dismisses it only in debug mode.
        setBackPressEnable(MyApplication.isDebugMode());
        // Reasons are bound only when the bean and its config list exist. Otherwise the slots keep
        // their layout state and selectedReasons stays null.
        if (null != recReasonBean && null != recReasonBean.getConfigs()) {
            bindReasons(recReasonBean);
        }
        // ARGB colour with alpha 0xf2, which gives a nearly opaque black backdrop.
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * These static accessors are how the anonymous response observer in doQuickRecommend reads
     * this popup's state.
     */
    public static RecReasonBean getRecReasonBean(BoostSelectPopup popup) {
        return popup.recReasonBean;
    }

    public static List getSelectedReasons(BoostSelectPopup popup) {
        return popup.selectedReasons;
    }

    public static SharedViewModel getSharedViewModel(BoostSelectPopup popup) {
        return popup.sharedViewModel;
    }


    @BindView(R.id.tv_pop_boost_select_des)
    public TextView tvDes;

    @BindView(R.id.ctl_pop_boost_select_words)
    public ConstraintLayout ctlWords;

    @BindView(R.id.tv_rec_reason_center)
    public TextView tvReasonCenter;

    @BindView(R.id.tv_rec_reason_002)
    public TextView tvReason002;

    @BindView(R.id.tv_rec_reason_003)
    public TextView tvReason003;

    @BindView(R.id.tv_rec_reason_004)
    public TextView tvReason004;

    @BindView(R.id.tv_rec_reason_005)
    public TextView tvReason005;

    @BindView(R.id.tv_rec_reason_006)
    public TextView tvReason006;

    @BindView(R.id.tv_rec_reason_007)
    public TextView tvReason007;

    @BindView(R.id.tv_rec_reason_008)
    public TextView tvReason008;

    @BindView(R.id.tv_rec_reason_009)
    public TextView tvReason009;

    @BindView(R.id.tv_rec_reason_0010)
    public TextView tvReason0010;

    @BindView(R.id.tv_pop_boost_select_btn)
    public TextView tvBtn;

    @BindView(R.id.tv_pop_boost_select_cancle)
    public TextView tvCancle;

    @OnClick({R.id.tv_rec_reason_center, R.id.tv_rec_reason_002, R.id.tv_rec_reason_003, R.id.tv_rec_reason_004, R.id.tv_rec_reason_005,
            R.id.tv_rec_reason_006, R.id.tv_rec_reason_007, R.id.tv_rec_reason_008, R.id.tv_rec_reason_009, R.id.tv_rec_reason_0010})
    public void doSelectRecReason(View view) {
        // Created here if bindReasons never set it.
        if (null == selectedReasons) selectedReasons = new ArrayList<>();

        Object obj = view.getTag();
        // Only slots tagged by bindReasonView carry a String tag, so taps that carry no such tag
        // are ignored.
        if (obj instanceof String) {
            String reason = (String) obj;
            int index = selectedReasons.indexOf(reason);
            boolean isSelected;
            // Tapping a selected reason deselects it. Otherwise, if three are already held, the
            // oldest is dropped first: with [A, B, C], a tap on D unstyles A and yields [B, C, D].
            if (index >= 0) {
                selectedReasons.remove(index);
                isSelected = false;
            } else {
                if (selectedReasons.size() >= 3) {
                    removeOldestSelection();
                }
                selectedReasons.add(reason);
                isSelected = true;
            }
            updateReasonStyle(view, isSelected, selectedReasons);
        }
    }

    @OnClick({R.id.tv_pop_boost_select_btn})
    public void doQuickRecommend(View v) {
        // A null list means nothing was ever bound or tapped, so the button does nothing and shows
        // no toast.
        if (null == selectedReasons) {
            return;
        }
        if (selectedReasons.isEmpty()) {
            ToastUtils.show(v.getContext().getString(R.string.select_quick_rec_words));
            return;
        }

        if (selectedReasons.size() > 3) {
            ToastUtils.show(context.getString(R.string.up_to_3_keywords_can_be_selected));
            return;
        }
        int size = selectedReasons.size();
        StringBuilder reasons = new StringBuilder();
        // Literal backslash-n sequences, which bindReasonView shows as line breaks, are stripped
        // for the request. For example, the tags Good\nvibes and Kind become Goodvibes,Kind once
        // the trailing comma is deleted.
        for (int i = 0; i < size; i++) {
            reasons.append(selectedReasons.get(i).replace("\\n", ""));
            reasons.append(",");
        }
        // The list is non-empty here, so there is always a trailing comma to delete.
        reasons.deleteCharAt(reasons.length() - 1);

        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        // Login ids are read from preferences and sent only when non-empty, while reasons is
        // always sent.
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }

        params.put("reasons", reasons.toString());

        RequestBody body = ApiClient.toFormBody(params);
        // The request runs on the IO scheduler and the observer runs on the main thread, so onNext
        // can touch views and dismiss the popup.
        ApiClient.getInstance().saveBoost(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ResultResponse>() {
            @Override
            public void onNext(ResultResponse response) {
                // On code 100 the bean's button action decides what happens. Action 1 shows
                // QuickRecSuccessPopup with the selection and then goes on to the event and
                // dismiss. Action 2 goes straight to them. Any other value returns and leaves the
                // popup open.
                if (100 == response.code) {
                    if (getRecReasonBean(BoostSelectPopup.this).getButtonAction() == 1) {
                        QuickRecSuccessPopup.fetchAndShow(BoostSelectPopup.this.getContext(), getSelectedReasons(BoostSelectPopup.this));
                    } else if (getRecReasonBean(BoostSelectPopup.this).getButtonAction() != 2) {
                        return;
                    }
                    getSharedViewModel(BoostSelectPopup.this).setShowDialogEvent(true);
                    BoostSelectPopup.this.dismiss();
                } else if (220 == response.code) {
                    WebSchemeHandler.handleSkipUrl(BoostSelectPopup.this.getContext(), "sjapp://supperrec.buy.pop.html", false);
                } else {
                    ExceptionUtils.serviceException(response.code, response.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failures go to ExceptionUtils, while the popup stays open and the selection is
                // kept.
                ExceptionUtils.handleException(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public View onCreateContentView() {
        // ButterKnife.bind fills the @BindView fields and click handlers, and those fields are
        // null until it runs.
        View contentView = createPopupById(R.layout.pop_boost_select_layout);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    /**
     * A selected slot takes the next gradient and white text, so a reselected reason may get a
     * different gradient each time. For example, with bgIndex at 4 the drawable is bgDrawables[1]
     * and bgIndex becomes 5. A deselected slot gets the plain background and dark text, and a view
     * that is not a TextView is left alone.
     */
    private void updateReasonStyle(View text, boolean isSelected, List<String> selectedReasons) {
        if (text instanceof TextView) {
            if (isSelected) {
                text.setBackgroundResource(bgDrawables[(bgIndex++) % 3]);
                ((TextView) text).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                text.setBackgroundResource(R.drawable.rec_reason_normal_bg);
                ((TextView) text).setTextColor(ContextCompat.getColor(getContext(), R.color.black44));
            }
        }
    }


    private void removeOldestSelection() {
        // Callers reach this only with three entries, so index 0 exists. The matching slot is
        // found by tag among ctlWords's children and repainted before the entry is dropped.
        String firstReason = selectedReasons.get(0);
        int count = ctlWords.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = ctlWords.getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof String && TextUtils.equals(firstReason, (String) tag)) {
                updateReasonStyle(child, false, selectedReasons);
                break;
            }
        }
        selectedReasons.remove(0);
    }

    private void bindReasonView(TextView view, String text) {
        view.setVisibility(View.VISIBLE);
        // The tag keeps the raw string, literal backslash-n sequences included, because selection
        // matching and the request both use it. Only the shown text turns those sequences into
        // real line breaks.
        view.setTag(text);
        view.setText(text.replace("\\n", "\n"));
        // bindReasons resets selectedReasons to an empty list first, so every freshly bound slot
        // starts unselected.
        updateReasonStyle(view, selectedReasons.contains(text), selectedReasons);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void bindReasons(RecReasonBean recReasonBean) {
        // Every slot is hidden first, so only the slots bound below become visible.
        int count = ctlWords.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = ctlWords.getChildAt(i);
            child.setVisibility(View.GONE);
        }
        List<String> reasons = recReasonBean.getConfigs();
        // An empty list leaves every slot hidden and skips the description, button and cancel
        // setup.
        if (null != reasons && !reasons.isEmpty()) {

            tvDes.setText("Choose super tags and your profile will be boosted in your area for 30 mins");

            // The button shows the name at scale 1 and, on a new line, the sub-name at 0.6.
            SpanBuilder builder = new SpanBuilder();
            builder.append(recReasonBean.getButtonName(), 1f).append(TextBuilder
                    .of("\n")
                    .append(recReasonBean.getButtonSubName())
                    .toString(), 0.6f);
            tvBtn.setText(builder.build());
            tvCancle.setOnClickListener(v -> onCancelClick(v));
            // Reset before binding because bindReasonView calls contains on this list. A rebind
            // also drops any earlier selection.
            selectedReasons = new ArrayList<>();
            int reasonsCount = reasons.size();
            // Each reason count uses its own set of layout slots
            switch (reasonsCount) {
                case 1: {
                    bindReasonView(tvReasonCenter, reasons.get(0));
                    break;
                }
                case 2: {
                    bindReasonView(tvReason002, reasons.get(0));
                    bindReasonView(tvReason003, reasons.get(1));
                    break;
                }
                case 3: {
                    bindReasonView(tvReason004, reasons.get(0));
                    bindReasonView(tvReason005, reasons.get(1));
                    bindReasonView(tvReason006, reasons.get(2));
                    break;
                }
                // From four reasons on, the first reason takes the centre slot and the rest fill
                // the surrounding slots in a fixed order for each count.
                case 4: {
                    bindReasonView(tvReasonCenter, reasons.get(0));
                    bindReasonView(tvReason004, reasons.get(1));
                    bindReasonView(tvReason005, reasons.get(2));
                    bindReasonView(tvReason006, reasons.get(3));
                    break;
                }
                case 5: {
                    bindReasonView(tvReasonCenter, reasons.get(0));
                    bindReasonView(tvReason007, reasons.get(1));
                    bindReasonView(tvReason008, reasons.get(2));
                    bindReasonView(tvReason009, reasons.get(3));
                    bindReasonView(tvReason0010, reasons.get(4));
                    break;
                }
                case 6: {
                    bindReasonView(tvReasonCenter, reasons.get(0));
                    bindReasonView(tvReason006, reasons.get(1));
                    bindReasonView(tvReason007, reasons.get(2));
                    bindReasonView(tvReason008, reasons.get(3));
                    bindReasonView(tvReason005, reasons.get(4));
                    bindReasonView(tvReason009, reasons.get(5));
                    break;
                }
                case 7: {
                    bindReasonView(tvReasonCenter, reasons.get(0));
                    bindReasonView(tvReason006, reasons.get(1));
                    bindReasonView(tvReason007, reasons.get(2));
                    bindReasonView(tvReason004, reasons.get(3));
                    bindReasonView(tvReason008, reasons.get(4));
                    bindReasonView(tvReason005, reasons.get(5));
                    bindReasonView(tvReason009, reasons.get(6));
                    break;
                }
                case 8: {
                    bindReasonView(tvReasonCenter, reasons.get(0));
                    bindReasonView(tvReason006, reasons.get(1));
                    bindReasonView(tvReason002, reasons.get(2));
                    bindReasonView(tvReason004, reasons.get(3));
                    bindReasonView(tvReason008, reasons.get(4));
                    bindReasonView(tvReason003, reasons.get(5));
                    bindReasonView(tvReason005, reasons.get(6));
                    bindReasonView(tvReason0010, reasons.get(7));
                    break;
                }
                case 9: {
                    bindReasonView(tvReasonCenter, reasons.get(0));
                    bindReasonView(tvReason0010, reasons.get(1));
                    bindReasonView(tvReason003, reasons.get(2));
                    bindReasonView(tvReason004, reasons.get(3));
                    bindReasonView(tvReason005, reasons.get(4));
                    bindReasonView(tvReason006, reasons.get(5));
                    bindReasonView(tvReason007, reasons.get(6));
                    bindReasonView(tvReason008, reasons.get(7));
                    bindReasonView(tvReason009, reasons.get(8));
                    break;
                }
                // Ten or more reasons bind the first ten in slot order, and any reason after the
                // tenth is not shown.
                default: {
                    bindReasonView(tvReasonCenter, reasons.get(0));
                    bindReasonView(tvReason002, reasons.get(1));
                    bindReasonView(tvReason003, reasons.get(2));
                    bindReasonView(tvReason004, reasons.get(3));
                    bindReasonView(tvReason005, reasons.get(4));
                    bindReasonView(tvReason006, reasons.get(5));
                    bindReasonView(tvReason007, reasons.get(6));
                    bindReasonView(tvReason008, reasons.get(7));
                    bindReasonView(tvReason009, reasons.get(8));
                    bindReasonView(tvReason0010, reasons.get(9));
                    break;
                }
            }

        }
    }
}
