/*
 * Shows a full-screen popup of up to ten keyword chips fetched from the server, lets the user pick
 * at most three, and submits them as a boost request. fetchAndShow and fetchAndShowFrom post the
 * stored login ids and, only on a successful reply with non-empty configs, construct the popup,
 * whose constructor calls bindReasons to place the keywords into fixed slots of ctlWords. Each
 * tapped chip's tag string passes through doSelectRecReason into selectedReasons, the shared state
 * that applySelectionStyle, removeFirstSelection and doQuickRecommend all read. doQuickRecommend
 * joins the selection with commas, posts it, and on success hands the same list to
 * QuickRecSuccessPopup.
 */
package com.torletor.hiyo.ui.vip.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.RecReasonBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import app.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import observer.ResultObserver;

import razerdp.basepopup.BasePopupWindow;

import toast.ToastUtils;

import util.PreferenceHelper;
import util.StringUtils;

/**
 * 快速选择关键词
 */
public class QuickSelectPopup extends BasePopupWindow {
    /**
     * These fields are assigned by QuickSelectPopup_ViewBinding when onCreateContentView binds the
     * layout; the ten tvReason views are the keyword slots that bindReasons fills, each carrying
     * its raw keyword as its tag.
     */
    @BindView(R.id.tv_pop_quick_select_title)
    public TextView tvTitle;
    @BindView(R.id.tv_pop_quick_select_des)
    public TextView tvDes;
    @BindView(R.id.ctl_pop_quick_select_words)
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
    @BindView(R.id.tv_pop_quick_select_btn)
    public TextView tvBtn;

    /**
     * Running counter for picking the next gradient; it only grows, so gradients rotate by
     * selection order over the popup's life, not per slot.
     */
    public int colorIndex = 0;
    /**
     * Three backgrounds for selected chips, indexed by colorIndex % 3.
     */
    public int[] gradientBackgrounds = new int[]{
            R.drawable.text_bg_gradient_corner200_1, R.drawable.text_bg_gradient_corner200_2, R.drawable.text_bg_gradient_corner200_3
    };

    private Context context;

    /**
     * bean must have non-null configs for any chip to be filled; otherwise the slots keep their
     * layout visibility and selectedReasons stays null until the first tap.
     */
    public QuickSelectPopup(Context context, RecReasonBean bean) {
        super(context);
        this.context = context;
        // The popup does not close on outside taps, and closes on back only when MyApplication
        // reports debug mode.
        setOutSideDismiss(false);
        setBackPressEnable(MyApplication.isDebugMode());
        // bindReasons works on ctlWords and the chip fields, so it relies on the content view
        // already being created and bound by the time super(context) returns.
        if (null != bean && null != bean.getConfigs()) {
            bindReasons(bean);
        }
        setBackgroundColor(Color.parseColor("#f2000000"));
    }

    /**
     * Requests the keyword config and shows the popup over activity once it arrives. The login ids
     * from PreferenceHelper are sent only when non-empty. The reply is handled on the main thread;
     * the popup appears only if code is 100, data is non-null, the activity was not destroyed
     * meanwhile, and configs has at least one entry. Other codes go to
     * ExceptionUtils.serviceException, and transport errors reach the empty onError and show
     * nothing.
     */
    public static void fetchAndShow(Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        ApiClient.getInstance().getRecReason(ApiClient.toFormBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<RecReasonBean>>() {
                    @Override
                    public void onNext(ResultResponse<RecReasonBean> response) {
                        if (response.code == 100) {
                            RecReasonBean data = response.data;
                            // The request can finish after the activity is gone, and no window is
                            // created on a destroyed activity.
                            if (null != data && !activity.isDestroyed()) {
                                List<String> configs = data.getConfigs();
                                if (null != configs && !configs.isEmpty()) {
                                    new QuickSelectPopup(activity, data).showPopupWindow();
                                }
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Same flow as fetchAndShow, with from added to the form only when it is non-empty, so a null
     * or empty from sends the same request as fetchAndShow.
     */
    public static void fetchAndShowFrom(Activity activity, String from) {
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        if (!TextUtils.isEmpty(from)) {
            params.put("from", from);
        }
        ApiClient.getInstance().getRecReason( ApiClient.toFormBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<RecReasonBean>>() {
                    @Override
                    public void onNext(ResultResponse<RecReasonBean> response) {
                        if (response.code == 100) {
                            RecReasonBean data = response.data;
                            if (null != data && !activity.isDestroyed()) {
                                List<String> configs = data.getConfigs();
                                if (null != configs && !configs.isEmpty()) {
                                    new QuickSelectPopup(activity, data).showPopupWindow();
                                }
                            }
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Tags of the selected chips in tap order, oldest at index 0; null until bindReasons or the
     * first tap creates it.
     */
    private List<String> selectedReasons;

    /**
     * Evicts the oldest selection: finds the first child of ctlWords whose tag equals
     * selectedReasons[0], resets its look, then drops that entry. Restyling comes first because it
     * needs the id still at index 0. Callers must ensure the list is non-empty.
     */
    private void removeFirstSelection() {
        String uncheckId = selectedReasons.get(0);
        int childCount = ctlWords.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = ctlWords.getChildAt(i);
            Object tag  =  view.getTag();
            if(tag instanceof String && TextUtils.equals(uncheckId, (String) tag)){
                applySelectionStyle(view, false, selectedReasons);
                break;
            }
        }
        selectedReasons.remove(0);
    }

    /**
     * Toggles the tapped chip. A tag already in selectedReasons is removed and the chip reset; a
     * new tag is appended, first evicting the oldest when three are held. Example: with [A, B, C]
     * selected, tapping D restyles A as unselected and leaves [B, C, D], with D taking the next
     * gradient. Views without a String tag, such as slots bindReasons never filled, are ignored.
     */
    @OnClick({R.id.tv_rec_reason_center, R.id.tv_rec_reason_002, R.id.tv_rec_reason_003, R.id.tv_rec_reason_004,
            R.id.tv_rec_reason_005, R.id.tv_rec_reason_006, R.id.tv_rec_reason_007, R.id.tv_rec_reason_008,
            R.id.tv_rec_reason_009, R.id.tv_rec_reason_0010})
    public void doSelectRecReason(View view) {
        if (selectedReasons == null) {
            selectedReasons = new ArrayList<>();
        }
        Object tag = view.getTag();
        if (!(tag instanceof String)) {
            return;
        }

        String reason = (String) tag;
        int idx = selectedReasons.indexOf(reason);
        boolean isSelected;

        if (idx >= 0) {
            selectedReasons.remove(idx);
            isSelected = false;
        } else {
            if (selectedReasons.size() >= 3) {
                removeFirstSelection();
            }
            selectedReasons.add(reason);
            isSelected = true;
        }

        applySelectionStyle(view, isSelected, selectedReasons);
    }

    /**
     * Only TextViews are styled, and selectedTags is not read. Each selection uses one step of
     * colorIndex: the post-increment uses the current value, so with colorIndex at 3 the chip gets
     * gradientBackgrounds[0] and the counter becomes 4.
     */
    private void applySelectionStyle(View view, boolean selected, List<String> selectedTags) {
        if (!(view instanceof TextView)) {
            return;
        }

        TextView tv = (TextView) view;
        if (selected) {
            tv.setBackgroundResource(gradientBackgrounds[colorIndex++ % 3]);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        } else {
            tv.setBackgroundResource(R.drawable.rec_reason_normal_bg);
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.black44));
        }
    }
    /**
     * Submits the selection. Nothing happens if selectedReasons was never created; an empty list
     * or one with more than three entries shows a toast instead of posting.
     */
    @OnClick(R.id.tv_pop_quick_select_btn)
    public void doQuickRecommend(View view){
        if(selectedReasons == null){
            return;
        }
        if(selectedReasons.isEmpty()){
            ToastUtils.show(view.getContext().getString(R.string.select_quick_rec_words));
            return;
        }
        // 选择超过3个关键词，提示用户最多选择3个关键词
        if(selectedReasons.size() > 3) {
            ToastUtils.show(context.getString(R.string.up_to_3_keywords_can_be_selected)/*最多选择3个关键词哦~*/);
            return;
        }
        // Builds the reasons value: each tag loses its literal backslash-n pairs and gets a
        // trailing comma, then the last comma is cut. Example: tags "Good\nlooks" (backslash and n
        // as two characters) and "Fun" give "Goodlooks,Fun," and then "Goodlooks,Fun". The list is
        // non-empty here, so deleteCharAt always has a character to remove.
        StringBuilder sb = new StringBuilder();
        for(int idx = 0; idx < selectedReasons.size(); idx++){
            String keyword = selectedReasons.get(idx);
            keyword = keyword.replace("\\n", "");
            sb.append(keyword);
            sb.append(",");
        }
        sb.deleteCharAt(sb.length() - 1);
        // Login ids are added only when present, as in fetchAndShow.
        HashMap<String, String> params = new HashMap<>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            params.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("reasons", sb.toString());

        //提交后端
        ApiClient.getInstance().saveBoost( ApiClient.toFormBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    // On code 100 the success popup gets the live selection list before this popup
                    // is dismissed; on code 220 a scheme URL is opened through WebSchemeHandler
                    // and this popup stays open; other codes go to
                    // ExceptionUtils.serviceException.
                    @Override
                    public void onNext(ResultResponse response) {
                        if (response.code == 100) {
                            //提示推荐成功
                            QuickRecSuccessPopup.fetchAndShow(QuickSelectPopup.this.getContext(), getSelectedReasons(QuickSelectPopup.this));
                            QuickSelectPopup.this.dismiss();
                        } else if(response.code == 220){
                            //跳转购买弹窗
                            WebSchemeHandler.handleSkipUrl(QuickSelectPopup.this.getContext(), "sjapp://supperrec.buy.pop.html", false);
                        } else {
                            ExceptionUtils.serviceException(response.code, response.msg);
                        }
                    }

                    // Unlike the fetch methods, this request passes transport errors to
                    // ExceptionUtils.handleException.
                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills the keyword slots from bean. Every child of ctlWords is hidden first, so only the
     * slots chosen for this count become visible again. Each count from one to nine has its own
     * fixed slot arrangement; for example, three configs use slots 004, 005 and 006 and leave the
     * center empty. Ten or more fill all ten slots in order, and configs past the tenth are not
     * shown. selectedReasons is reset to an empty list before setupReasonView reads it.
     */
    private void bindReasons(RecReasonBean bean) {
        //隐藏所有关键词
        int childCount = ctlWords.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ctlWords.getChildAt(i).setVisibility(View.GONE);
        }
        List<String> configs = bean.getConfigs();
        // With nothing to show, the title, description and button text are left untouched.
        if (null == configs || configs.isEmpty()) {
            return;
        }
        tvTitle.setText(bean.getTitle());
        tvDes.setText("Choose super tags and your profile will be boosted in your area for 30 mins");
        tvBtn.setText(bean.getButtonName());
        selectedReasons = new ArrayList<>();
        switch (configs.size()) {
            case 1:
                setupReasonView(tvReasonCenter, configs.get(0));
                break;
            case 2:
                setupReasonView(tvReason002, configs.get(0));
                setupReasonView(tvReason003, configs.get(1));
                break;
            case 3:
                setupReasonView(tvReason004, configs.get(0));
                setupReasonView(tvReason005, configs.get(1));
                setupReasonView(tvReason006, configs.get(2));
                break;
            case 4:
                setupReasonView(tvReasonCenter, configs.get(0));
                setupReasonView(tvReason004, configs.get(1));
                setupReasonView(tvReason005, configs.get(2));
                setupReasonView(tvReason006, configs.get(3));
                break;
            case 5:
                setupReasonView(tvReasonCenter, configs.get(0));
                setupReasonView(tvReason007, configs.get(1));
                setupReasonView(tvReason008, configs.get(2));
                setupReasonView(tvReason009, configs.get(3));
                setupReasonView(tvReason0010, configs.get(4));
                break;
            case 6:
                setupReasonView(tvReasonCenter, configs.get(0));
                setupReasonView(tvReason006, configs.get(1));
                setupReasonView(tvReason007, configs.get(2));
                setupReasonView(tvReason008, configs.get(3));
                setupReasonView(tvReason005, configs.get(4));
                setupReasonView(tvReason009, configs.get(5));
                break;
            case 7:
                setupReasonView(tvReasonCenter, configs.get(0));
                setupReasonView(tvReason006, configs.get(1));
                setupReasonView(tvReason007, configs.get(2));
                setupReasonView(tvReason004, configs.get(3));
                setupReasonView(tvReason008, configs.get(4));
                setupReasonView(tvReason005, configs.get(5));
                setupReasonView(tvReason009, configs.get(6));
                break;
            case 8:
                setupReasonView(tvReasonCenter, configs.get(0));
                setupReasonView(tvReason006, configs.get(1));
                setupReasonView(tvReason002, configs.get(2));
                setupReasonView(tvReason004, configs.get(3));
                setupReasonView(tvReason008, configs.get(4));
                setupReasonView(tvReason003, configs.get(5));
                setupReasonView(tvReason005, configs.get(6));
                setupReasonView(tvReason0010, configs.get(7));
                break;
            case 9:
                setupReasonView(tvReasonCenter, configs.get(0));
                setupReasonView(tvReason0010, configs.get(1));
                setupReasonView(tvReason003, configs.get(2));
                setupReasonView(tvReason004, configs.get(3));
                setupReasonView(tvReason005, configs.get(4));
                setupReasonView(tvReason006, configs.get(5));
                setupReasonView(tvReason007, configs.get(6));
                setupReasonView(tvReason008, configs.get(7));
                setupReasonView(tvReason009, configs.get(8));
                break;
            default:
                setupReasonView(tvReasonCenter, configs.get(0));
                setupReasonView(tvReason002, configs.get(1));
                setupReasonView(tvReason003, configs.get(2));
                setupReasonView(tvReason004, configs.get(3));
                setupReasonView(tvReason005, configs.get(4));
                setupReasonView(tvReason006, configs.get(5));
                setupReasonView(tvReason007, configs.get(6));
                setupReasonView(tvReason008, configs.get(7));
                setupReasonView(tvReason009, configs.get(8));
                setupReasonView(tvReason0010, configs.get(9));
                break;
        }
    }

    /**
     * Returns the popup's own list object, not a copy, so later changes to the selection show
     * through; it is null if nothing created it.
     */
    public static List getSelectedReasons(QuickSelectPopup popup){
        return popup.selectedReasons;
    }
    /**
     * Shows the text with each literal backslash-n turned into a line break, while the tag keeps
     * the raw string; selection and submission use the tag, so it must match the config exactly
     * for contains and indexOf. Right after bindReasons resets the list, contains is false, so the
     * chip starts unselected without advancing colorIndex.
     */
    private void setupReasonView(TextView textView, String text) {
        textView.setVisibility(View.VISIBLE);
        textView.setTag(text);
        textView.setText(text.replace("\\n", "\n"));
        boolean selected = selectedReasons.contains(text);
        applySelectionStyle(textView, selected, selectedReasons);
    }

    /**
     * Inflates one of two layouts depending on MyApplication.isSexFirst and binds the annotated
     * fields and click handlers to it; both layouts must contain every bound id, because binding
     * fails on a missing one.
     */
    @Override
    public View onCreateContentView() {
        View view = createPopupById(MyApplication.isSexFirst() ? R.layout.pop_quick_select_layout : R.layout.pop_quick_select_female_layout);
        ButterKnife.bind(this, view);
        return view;
    }

}
