/*
 * Input-panel action that asks the server to send a request to the chat partner. A click builds a
 * form from the stored login credentials plus the target account and shows a loading dialog. It
 * then posts the form through requestVMsg on the IO scheduler and handles the reply on the main
 * thread. A reply code of 100 counts as success and shows nothing. Code 223 opens the VIP purchase
 * popup, and any other code, like any transport error, goes to the shared exception handlers.
 */
package com.torletor.hiyo.nimkit.actions;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;

import app.api.ApiClient;
import observer.ResultObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import util.StringUtils;
import io.reactivex.schedulers.Schedulers;
import loading.LoadingHelper;
import util.PreferenceHelper;

import java.util.HashMap;

import okhttp3.RequestBody;

public class WxRequestAction extends BaseAction {

    private String toAccountId;
    private NimMessageFragment nimMessageFragment;

    public WxRequestAction(String toAccountId, NimMessageFragment nimMessageFragment) {
        super(R.drawable.icon_wx_request, R.string.input_panel_wx_request);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
    }

    @Override
    public void onClick() {
        // Stored accountId and sessionId values are added only when non-empty, so a logged-out
        // user sends a form without them instead of with blank fields.
        HashMap<String, String> paramMap = new HashMap<String, String>();
        String accountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String sessionId = PreferenceHelper.getInstance().getString("key_login_sessionId");
        if (!StringUtils.isEmpty(accountId)) {
            paramMap.put("accountId", accountId);
        }
        if (!StringUtils.isEmpty(sessionId)) {
            paramMap.put("sessionId", sessionId);
        }
        // toAccountId is put without any check, unlike the two stored values.
        paramMap.put("toAccountId", toAccountId);
        // The dialog shown here is dismissed in both onNext and onError, so each reply path closes
        // it.
        LoadingHelper.show(getActivity());
        RequestBody body = ApiClient.toFormBody(paramMap);
        ApiClient.getInstance().requestVMsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<Boolean>>() {

                    @Override
                    public void onNext(ResultResponse<Boolean> resultResponse) {
                        LoadingHelper.dismiss();
                        // Success (100) needs no handling; only failure codes reach the branches
                        // below.
                        if (resultResponse.code.intValue() != 100) {
                            // Code 223 is treated as the VIP-only case and opens a purchase popup
                            // for the VMESSAGE product with this page's source tag.
                            if(resultResponse.code.intValue() == 223){
                                new BuyVipPopupWindow(WxRequestAction.this.getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
                            } else {
                                // The final true argument is passed to the shared handler together
                                // with the server message.
                                ExceptionUtils.serviceException(resultResponse.code.intValue(), resultResponse.msg, true);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end here, not in onNext, so they bypass the
                        // code checks.
                        LoadingHelper.dismiss();
                        ExceptionUtils.handleException(e);
                    }

                });


    }
}
