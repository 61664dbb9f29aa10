/*
 * A retention popup that asks the server for coupon offers tied to an origin string and shows
 * itself only when some come back. The constructor starts the request at once. A code of 100 with
 * a non-empty coupon list shows the window and fills the title, description, button and coupon
 * list; any other reply or an error dismisses it. Tapping a coupon opens a purchase popup with
 * that coupon's id, and the bound button or content opens one with no coupon and then dismisses.
 * Closing dismisses and then may query a visit count and show a follow-up popup.
 */
package com.torletor.hiyo.widget.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CouponsBean;
import com.torletor.hiyo.model.SeeMePopwonBean;
import com.torletor.hiyo.model.VisitiedRetainBean;
import com.torletor.hiyo.ui.vip.adapter.Success4Adapter;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;
import com.torletor.hiyo.ui.vip.popup.SeeMeSurplusPop;

import app.api.ApiClient;
import app.config2.AppConstants;

import observer.ResultObserver;

import java.util.HashMap;

import okhttp3.RequestBody;

import razerdp.basepopup.BasePopupWindow;

import util.PreferenceHelper;
import util.StringUtils;

public class VisitiedRetainPopup extends BasePopupWindow {
    /**
     * Kept because the purchase popups cast it to Activity, so callers must pass an Activity here.
     */
    private Context context;
    /**
     * Origin value sent as the "from" form field of the coupon request.
     */
    private String from;
    @BindView(R.id.iv_pop_retain_visity_close)
    public ImageView ivClose;
    @BindView(R.id.rv_pop_retain_visity)
    public RecyclerView rvRetain;
    @BindView(R.id.tv_pop_retain_visity_btn)
    public TextView tvBtn;
    @BindView(R.id.tv_pop_retain_visity_des)
    public TextView tvDesc;
    @BindView(R.id.tv_pop_retain_visity_title)
    public TextView tvTitle;

    public VisitiedRetainPopup(Context context, String from) {
        super(context);
        this.context = context;
        this.from = from;
        // Loading begins in the constructor, so the server reply, not the caller, decides whether
        // the popup is shown.
        this.loadRetainData();
        // The colour is parsed as an ARGB string, giving a dark, nearly opaque backdrop.
        this.setBackgroundColor(Color.parseColor("#f2000000"));
    }

    private void loadRetainData() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String accountId = PreferenceHelper.getInstance().getString(
                "key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString(
                "key_login_sessionId");
        // Empty ids are left out of the form rather than sent blank; "from" below is put in
        // without that check.
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        hashMap.put("from", this.from);
        RequestBody requestBody = ApiClient.toFormBody(hashMap);
        // The request runs on the IO scheduler and results come back on the main thread, which
        // onNext needs because it touches views.
        ApiClient.getInstance().getVisitiedRetain(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<VisitiedRetainBean>>(){

                    @Override
                    public void onNext(ResultResponse<VisitiedRetainBean> resultResponse) {
                        // The popup is only shown when the server returns coupons
                        if (resultResponse.code.intValue() == 100) {
                            VisitiedRetainBean visitiedRetainBean = resultResponse.data;
                            // All three checks must pass. For example, code 100 with a null or
                            // empty coupon list falls through to dismiss, just like a non-100
                            // code.
                            if (visitiedRetainBean != null && visitiedRetainBean.getCoupons() != null && !resultResponse.data.getCoupons().isEmpty()) {
                                VisitiedRetainPopup.this.showPopupWindow();
                                VisitiedRetainPopup.this.showRetainInfo(resultResponse.data);
                                return;
                            }
                        }
                        // Reached for any code other than 100 and for a reply with no usable
                        // coupons.
                        VisitiedRetainPopup.this.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A failed request closes the popup without any message.
                        VisitiedRetainPopup.this.dismiss();
                    }
                });
    }

    private void checkVisitTimes() {
        // When logged out or the flag is off, nothing is requested and the stored visit count
        // stays as it was.
        if (!MyApplication.isLoggedIn() || !AppConstants.seeMePopupEnabled) return;
        HashMap<String, String> hashMap = new HashMap<String, String>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            hashMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            hashMap.put("sessionId", sessionId);
        }
        RequestBody requestBody = ApiClient.toFormBody(hashMap);
        ApiClient.getInstance().getSeeMePopup(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ResultObserver<ResultResponse<SeeMePopwonBean>>(){

            @Override
            public void onNext(ResultResponse<SeeMePopwonBean> resultResponse) {
                // Any non-100 code resets the stored visit count to 0 and shows nothing.
                if (resultResponse.code != 100) {
                    PreferenceHelper.getInstance().put("key_visit_times", 0);
                    return;
                }
                // A success code with null data leaves the stored count untouched and shows no
                // follow-up.
                if (resultResponse.data != null) {
                    PreferenceHelper.getInstance().put("key_visit_times", resultResponse.data.getTimes());
                    // The follow-up popup is built with the same context this popup received.
                    new SeeMeSurplusPop(VisitiedRetainPopup.this.context, resultResponse.data).showPopupWindow();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /**
     * Dismisses first; the visit check runs asynchronously afterwards, so its popup appears on its
     * own once the reply arrives.
     */
    private void onCloseClick(View view) {
        this.dismiss();
        this.checkVisitTimes();
    }

    private void showRetainInfo(VisitiedRetainBean visitiedRetainBean) {
        String btnName = visitiedRetainBean.getBtnName();
        this.tvBtn.setText(btnName);
        String text = visitiedRetainBean.getText();
        // Null or empty text hides the view instead of leaving a blank line.
        if (TextUtils.isEmpty(text)) {
            this.tvDesc.setVisibility(View.GONE);
        } else {
            this.tvDesc.setVisibility(View.VISIBLE);
            this.tvDesc.setText(text);
        }
        String title = visitiedRetainBean.getTitle();
        if (TextUtils.isEmpty(title)) {
            this.tvTitle.setVisibility(View.GONE);
        } else {
            this.tvTitle.setVisibility(View.VISIBLE);
            this.tvTitle.setText(title);
        }
        // The adapter starts empty and receives the coupons through setNewData after it is
        // attached.
        Success4Adapter success4Adapter = new Success4Adapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        this.rvRetain.setLayoutManager(linearLayoutManager);
        this.rvRetain.setAdapter(success4Adapter);
        success4Adapter.setNewData(visitiedRetainBean.getCoupons());
        success4Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int n) {
                // Position n indexes the adapter's current data, which is the coupon list set
                // above.
                CouponsBean couponsBean = (CouponsBean)success4Adapter.getData().get(n);
                // Index 8 is read from the VisitForm array, so that resource must have at least
                // nine entries.
                String[] arrstring = VisitiedRetainPopup.this.getContext().getResources().getStringArray(R.array.VisitForm);
                // The retain popup is not dismissed on a coupon tap.
                new BuyVisitPGPopup((Activity)VisitiedRetainPopup.this.context, arrstring[8], couponsBean.getCouponId());
            }
        });
        // The close listener is attached only here, after coupons arrive; the generated binding
        // gives ivClose no listener.
        this.ivClose.setOnClickListener(n -> onCloseClick(n));
    }

    @Override
    public void dismiss(boolean animate) {
        // Only passes the call on to the base class.
        super.dismiss(animate);
    }

    @OnClick(value={2131364904, 2131362306})
    public void doGetFreeGift(View view) {
        // The null check guards only the resource lookup; dismiss runs either way.
        if (this.getContext() != null) {
            String[] arrstring = this.getContext().getResources().getStringArray(R.array.VisitForm);
            // Index 10 needs at least eleven VisitForm entries; no coupon id is passed for this
            // path.
            new BuyVisitPGPopup((Activity)this.context, arrstring[10], null);
        }
        this.dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = this.createPopupById(R.layout.pop_retain_visity_layout);
        // Fills the @BindView fields and click bindings from the inflated view; until this runs
        // those fields are null.
        ButterKnife.bind(this, view);
        return view;
    }
}
