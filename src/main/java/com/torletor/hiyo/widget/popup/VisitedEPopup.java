/*
 * Shows a single visit notice from a VisitedMsgBean: a count, a styled description and a button
 * label. A tap on the button or content area switches a MainActivity host to message tab 1 and
 * dismisses, whatever the actionType or visit right. Closing dismisses and, when closeActionType
 * is -1, requests surplus-popup data with the same request and preference writes as VisitedAPopup.
 */
package com.torletor.hiyo.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SeeMePopwonBean;
import com.torletor.hiyo.model.VisitedMsgBean;
import com.torletor.hiyo.ui.main.activity.MainActivity;
import com.torletor.hiyo.ui.mvvm.event.SharedViewModel;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.vip.popup.SeeMeSurplusPop;

import app.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.ResultObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;
import util.StringUtils;

public class VisitedEPopup extends BasePopupWindow {
    @BindView(R.id.tv_pop_visited_e_num)
    public TextView tvNum;
    @BindView(R.id.tv_pop_visited_e_desc)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_visited_e_btn)
    public TextView tvBtn;
    private BuyVisitPGPopup buyVisitPopup;
    private BuyVipPopupWindow buyVipPopup;
    private Context context;
    private int actionType;
    private boolean hasVisitRight;
    private VisitedMsgBean msg;
    private String otherAccountId;
    /**
     * Only -1 has an effect: closeThis then calls showSurplusPopup.
     */
    private int closeActionType;
    private SharedViewModel sharedViewModel;

    public VisitedEPopup(Context context, VisitedMsgBean visitedMsgBean) {
        super(context);
        this.context = context;
        this.msg = visitedMsgBean;
        actionType = visitedMsgBean.getActionType();
        otherAccountId = visitedMsgBean.getOtherAccountId();
        closeActionType = visitedMsgBean.getCloseActionType();
        // initContent writes to the views bound in onCreateContentView, so it has to follow
        // super(context).
        initContent(context, visitedMsgBean);
        hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        sharedViewModel = ((MyApplication) Utils.getApp()).getViewModel(SharedViewModel.class);
    }

    /**
     * Does nothing unless logged in. On code 100 with data, the stored visit count becomes
     * data.getTimes() and SeeMeSurplusPop is shown. Code 100 without data changes nothing, and any
     * other code stores 0. Failures are ignored.
     */
    private void showSurplusPopup() {
        if (MyApplication.isLoggedIn()) {
            HashMap<String, String> hashMap = new HashMap<>();
            String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
            String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
            // Blank ids are left out of the form body.
            if (!StringUtils.isEmpty(accountId)) {
                hashMap.put("accountId", accountId);
            }
            if (!StringUtils.isEmpty(sessionId)) {
                hashMap.put("sessionId", sessionId);
            }

            RequestBody body = ApiClient.toFormBody(hashMap);
            ApiClient.getInstance().getSeeMePopup(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<ResultResponse<SeeMePopwonBean>>() {
                        @Override
                        public void onNext(ResultResponse<SeeMePopwonBean> response) {
                            if (response.code == 100) {
                                if (null != response.data) {
                                    PreferenceHelper.getInstance().put("key_visit_times", response.data.getTimes());
                                    SeeMeSurplusPop surplusPop = new SeeMeSurplusPop(context, response.data);
                                    surplusPop.showPopupWindow();
                                }
                            } else {
                                PreferenceHelper.getInstance().put("key_visit_times", 0);
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    });
        }
    }

    private void initContent(Context context, VisitedMsgBean visitedMsgBean) {
        String content = visitedMsgBean.getContent();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#EE4C4A"));
        // The content is styled through MyApplication.applyMarkupStyles with an #EE4C4A foreground
        // span, as in VisitedAPopup.
        CharSequence spannableString = MyApplication.applyMarkupStyles(content, foregroundColorSpan);
        tvDesc.setText(spannableString);
        String num = visitedMsgBean.getNum();
        // The count is shown exactly as the bean's string, with no formatting.
        tvNum.setText(num);
        // Unlike VisitedAPopup there is no default label, so a null or empty button name leaves
        // the button with no text.
        tvBtn.setText(visitedMsgBean.getBtnName());
    }

    /**
     * The clicked view is not inspected, so the button and the content area behave the same. A
     * host other than MainActivity only sees the dismissal.
     */
    @OnClick({R.id.tv_pop_visited_e_btn, R.id.ct_pop_visited_e_content})
    public void doResponse(View view) {
        hasVisitRight = PreferenceHelper.getInstance().getBoolean("key_login_visit_other_right", false);
        if (context instanceof MainActivity) {
            ((MainActivity) context).selectMessageTab(1, true);
        }
        dismiss();
    }

    @OnClick(R.id.iv_pop_visited_e_close)
    public void closeThis(View view) {
        // Dismisses before the request, which runs asynchronously, so any surplus popup appears
        // after this window has closed.
        dismiss();
        if (closeActionType == -1) {
            showSurplusPopup();
        }
    }


    @Override
    public View onCreateContentView() {

        // The views bound here back tvNum, tvDesc and tvBtn and the three click handlers.
        View view = createPopupById(R.layout.pop_visited_e_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }
}
