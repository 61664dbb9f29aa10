/*
 * Binds props to item_props_layout rows: image, name, time text, a two-tone tips line, an action
 * button and an optional checkbox row for a user setting. Tapping the checkbox flips the view and
 * mirrors the new state into the item. It then redraws the check icon and posts the setting
 * through ApiClient while a loading view shows. The action button opens the item's goto URL
 * through WebSchemeHandler.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.PropsBean;
import com.torletor.hiyo.ui.web.WebSchemeHandler;
import com.torletor.hiyo.widget.CheckableRelativeLayout;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.ResultObserver;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import app.api.ApiClient;

import loading.LoadingHelper;
import util.SpanBuilder;

import util.PreferenceHelper;
import util.StringUtils;

public class PropsAdapter extends MyBaseQuickAdapter<PropsBean.PropsCategoryListBean.PropsListBean, BaseViewHolder> {


    public PropsAdapter(@Nullable List data) {
        super(R.layout.item_props_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PropsBean.PropsCategoryListBean.PropsListBean item) {
        ImageView ivProps = helper.getView(R.id.iv_item_props);
        TextView tvPropsTitle = helper.getView(R.id.tv_item_props_name);
        TextView tvPropsContent = helper.getView(R.id.tv_item_props_time);
        TextView tvPropsTips = helper.getView(R.id.tv_item_props_tips);
        Button tvPropsBtn = helper.getView(R.id.tv_item_props_btn);
        CheckableRelativeLayout checkableRelativeLayout = helper.getView(R.id.rl_item_props_check);
        TextView tvPropsCheckTips = helper.getView(R.id.tv_item_props_check);

        // getTips must not be null. Text from the first full-width "（" onward is drawn in the
        // lighter black99 color. For example, "Valid 7 days（auto renew）" splits into "Valid 7
        // days" in black33 and "（auto renew）" in black99. An ASCII "(" is not split.
        String info = item.getTips();
        SpanBuilder spanBuilder = new SpanBuilder();
        if (info.contains("（")) {//两种颜色
            String mainText = info.substring(0, info.indexOf("（"));
            String bracketText = info.substring(info.indexOf("（"));
            spanBuilder.append(mainText, ContextCompat.getColor(mContext, R.color.black33));
            spanBuilder.append(bracketText, ContextCompat.getColor(mContext, R.color.black99));
        } else {
            spanBuilder.append(info, ContextCompat.getColor(mContext, R.color.black33));
        }
        tvPropsTips.setText(spanBuilder.build());


        Glide.with(mContext).load(item.getImg()).into(ivProps);
        tvPropsTitle.setText(item.getName());
        tvPropsContent.setText(item.getContent());
        tvPropsBtn.setText(item.getButtonName());
        // The checkbox is shown unless checkBoxShow is 0. A status of 0 unchecks it and 1 checks
        // it; any other value leaves whatever checked state the recycled view already had.
        if (item.getCheckBoxShow() == 0) { //不显示复选框
            checkableRelativeLayout.setVisibility(View.GONE);
        }else {//显示复选框
            checkableRelativeLayout.setVisibility(View.VISIBLE);
            tvPropsCheckTips.setText(item.getCheckBoxText());
            if (item.getCheckBoxStatus() == 0) {//未选中
                checkableRelativeLayout.setChecked(false);
            } else if (item.getCheckBoxStatus() == 1) {//选中状态
                checkableRelativeLayout.setChecked(true);
            }
        }

        // Runs for hidden rows too, so the icon always matches the view's current checked state.
        updateCheckIcon(checkableRelativeLayout,tvPropsCheckTips);

        // The listener captures this row's item, so a toggle writes into that bean.
        checkableRelativeLayout.setOnClickListener(v -> {
            toggleChecked(checkableRelativeLayout,tvPropsCheckTips,item,v);
        });

        tvPropsBtn.setOnClickListener(v -> {
            openGotoUrl(item,v);
        });
    }



    private void toggleChecked(CheckableRelativeLayout checkableRelativeLayout, TextView tvPropsCheckTips, PropsBean.PropsCategoryListBean.PropsListBean item, View v) {
        // The view is flipped first and then read back, so the item, the icon and the request all
        // use the new state.
        checkableRelativeLayout.setChecked(!checkableRelativeLayout.isChecked());
        // Writing the state into the item keeps it when the row is rebound after scrolling.
        item.setCheckBoxStatus(checkableRelativeLayout.isChecked() ? 1 : 0);
        updateCheckIcon(checkableRelativeLayout, tvPropsCheckTips);
        submitPropConfig(item, checkableRelativeLayout);
    }


    private void openGotoUrl(PropsBean.PropsCategoryListBean.PropsListBean item, View v) {
        WebSchemeHandler.handleSkipUrl(mContext,item.getGotoUrl(),false);
    }

    private void updateCheckIcon(CheckableRelativeLayout checkableRelativeLayout,TextView tvPropsCheckTips){
        if(checkableRelativeLayout.isChecked()){
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // minimum size here; a drawable with empty bounds would not appear.
            Drawable drawableMine = mContext.getResources().getDrawable(R.mipmap.icon_check_yellow_selected);
            drawableMine.setBounds(0, 0, drawableMine.getMinimumWidth(), drawableMine.getMinimumHeight());
            tvPropsCheckTips.setCompoundDrawables( drawableMine, null, null, null);
        }else {
            Drawable drawableMine = mContext.getResources().getDrawable(R.mipmap.icon_check_green_unselected);
            drawableMine.setBounds(0, 0, drawableMine.getMinimumWidth(), drawableMine.getMinimumHeight());
            tvPropsCheckTips.setCompoundDrawables( drawableMine, null, null, null);
        }
    }

    /**
     * 属性配置
     */
    private void submitPropConfig(PropsBean.PropsCategoryListBean.PropsListBean item, CheckableRelativeLayout checkableRelativeLayout) {
        HashMap<String, String> params = new HashMap<>();
        // The account and session ids come from stored login preferences and are sent only when
        // present.
        String accId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accId)) {
            params.put("accountId", accId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            params.put("sessionId", sessionId);
        }
        params.put("configType", item.getUserConfigType());
        // value mirrors the view's state after the toggle: "1" for checked, "0" for unchecked.
        params.put("value", checkableRelativeLayout.isChecked() ? "1" : "0");

        RequestBody body = ApiClient.toFormBody(params);
        // The loading view shows before the request and is dismissed in both onNext and onError.
        LoadingHelper.show(mContext);
        // The request runs on the IO scheduler and results arrive on the main thread, where the
        // loading view and error display are touched.
        ApiClient.getInstance().setUserConfig(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {
                    @Override
                    public void onNext(ResultResponse<Boolean> response) {
                        LoadingHelper.dismiss();
                        // Any code other than 100 is passed to ExceptionUtils along with its
                        // message. The item and checkbox keep the toggled state whatever the
                        // response.
                        if (response.code != 100) {
                            ExceptionUtils.serviceException(response.code, response.msg, true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport error only the loading view is dismissed; the toggled
                        // state stays as it is.
                        LoadingHelper.dismiss();
                    }
                });
    }
}
