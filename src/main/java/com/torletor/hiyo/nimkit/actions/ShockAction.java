/*
 * Shock action that first asks the server whether the user may message the peer and, if allowed,
 * sends a vibrate request to them. A loading indicator covers the check, and the check's result
 * code picks the next step: 100 sends, negative codes toast, 105 shows an audit-failure popup,
 * 114/115 show a coin popup, 214/215 open VIP purchase, 211 shows a chat-times popup, and the rest
 * go to the shared error handler. Both requests carry the stored login account and session when
 * non-empty, plus the peer id.
 */
package com.torletor.hiyo.nimkit.actions;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CheckMsgResBean;
import com.torletor.hiyo.ui.vip.popup.BuyChatTimesPopup;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.ConsumeCoinByPGPopup;
import com.torletor.hiyo.widget.popup.ImageAuditFailPop;

import observer.ResultObserver;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import androidx.annotation.NonNull;

import java.util.HashMap;

import toast.ToastUtils;

import okhttp3.RequestBody;

import app.api.ApiClient;

import loading.LoadingHelper;

import util.PreferenceHelper;
import util.StringUtils;

public class ShockAction extends BaseAction {
    private String toAccountId;

    public ShockAction(String toAccountId) {
        super(R.drawable.message_plus_shock_selector, R.string.input_panel_shock);
        this.toAccountId = toAccountId;
    }

    @Override
    public void onClick() {
        HashMap<String,String> map = new HashMap<>();
        // String.valueOf turns a null peer id into the text null instead of throwing.
        map.put("toAccountId",String.valueOf(toAccountId));
        String mAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String mToken = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if(!StringUtils.isEmpty(mAccountId)){
            map.put("accountId",mAccountId);
        }
        if(!StringUtils.isEmpty(mToken)){
            map.put("sessionId",mToken);
        }

        RequestBody requestBody = ApiClient.toFormBody(map);
        // Loading is shown after the body is built and dismissed in both onNext and onError.
        LoadingHelper.show(getActivity());
        ApiClient.getInstance().getCheckMsg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<CheckMsgResBean>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<CheckMsgResBean> response) {
                        // Dismissed first, so every branch below runs with the indicator gone.
                        LoadingHelper.dismiss();
                        final int code = response.code;
                        String msg = response.msg;
                        if(code == 100){
                            sendShock();
                        }else if (code < 0){
                            ToastUtils.show(msg);
                        }else if(code == 105){
                            ImageAuditFailPop imageAuditFailPop = new ImageAuditFailPop(getActivity(),true);
                            imageAuditFailPop.bindAuditInfo(msg,true);
                            imageAuditFailPop.showPopupWindow();
                        }else if(code == 114 ||code==115){
                            String[] coinUseTypes = getActivity().getResources().getStringArray(R.array.CoinUseType);
                            // 114 takes the second entry of the CoinUseType array and 115 the
                            // third; that entry is passed to the coin popup.
                            String from = code == 114 ? coinUseTypes[1]:coinUseTypes[2];
                            new ConsumeCoinByPGPopup(getActivity(),from).showPopupWindow();
                        }
                        else if(code == 214||code == 215){
                            String[] coinUseTypes = getActivity().getResources().getStringArray(R.array.CoinUseType);
                            String from = code == 214 ? coinUseTypes[1]:coinUseTypes[2];
                            String[] vipForms = getActivity().getResources().getStringArray(R.array.VipForm);
                            // Both 214 and 215 use entry 18 of VipForm as the VIP source. Their
                            // coin-use entry follows the same second/third split as 114/115.
                            String vipFrom = vipForms[18];
                            new BuyVipPopupWindow(getActivity(),from,vipFrom);
                        }
                        else if(code == 211) {
                            new BuyChatTimesPopup(getActivity());
                        }
                        else{
                            // Of 101, 401, 102 and 103, only 103 gets an extra toast. All of these
                            // codes, and any other unmatched code, then go to serviceException.
                            if(code == 101||code == 401||code == 102||code == 103){
                                if(code == 103){
                                    ToastUtils.show(msg);
                                }
                            }
                            ExceptionUtils.serviceException(code,msg,true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        LoadingHelper.dismiss();
                        // This onError passes true as a second argument to handleException, unlike
                        // the other error handlers here.
                        ExceptionUtils.handleException(throwable,true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Sends the vibrate request for the peer and shows nothing on success. An error is reported
     * when the code is not 100 or when data is null, so a 100 with no data still counts as a
     * failure.
     */
    private void sendShock(){
        HashMap<String,String> map = new HashMap<>();
        String mAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String mToken = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if(!StringUtils.isEmpty(mAccountId)){
            map.put("accountId",mAccountId);
        }
        if(!StringUtils.isEmpty(mToken)){
            map.put("sessionId",mToken);
        }
        map.put("toAccountId", toAccountId);
        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().sendVibrate(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse resultResponse) {
                        if(resultResponse.code != 100 || resultResponse.data==null){
                            ExceptionUtils.serviceException(resultResponse.code,resultResponse.msg);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ExceptionUtils.handleException(e);
                    }
                });
    }
}
