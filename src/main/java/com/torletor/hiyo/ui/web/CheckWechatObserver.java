/*
 * Receives the getCheckWechat reply that WebSchemeHandler.showVmsgView subscribes to on the main
 * thread, and turns its code into the next UI step. The three public fields keep the caller's
 * context, the target account and the from tag. CheckWeChatPopListener reads them after the popup
 * answers, so they are final and set once in the constructor. Network errors go to
 * ExceptionUtils.handleException, and completion does nothing.
 */
package com.torletor.hiyo.ui.web;

import android.app.Activity;
import android.content.Context;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CheckWechatBean;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.RealVerifyPopupWindow;
import com.torletor.hiyo.widget.popup.CheckWeChatPop;

import observer.ResultObserver;

public class CheckWechatObserver extends ResultObserver<ResultResponse<CheckWechatBean>> {

    public final Context context;
    public final String toAccountId;
    public final String from;

    public CheckWechatObserver(Context context, String toAccountId, String from) {
        this.context = context;
        this.toAccountId = toAccountId;
        this.from = from;
    }

    @Override
    public void onError(Throwable e) {
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ResultResponse<CheckWechatBean> response) {
        // Only the listed codes get their own flow. For 100, the popup's answer comes back through
        // CheckWeChatPopListener to WebSchemeHandler.confirmUnlockWechat. Any code not listed
        // falls to serviceException with its message.
        if (response.code.intValue() == 100) {
            CheckWeChatPop pop = new CheckWeChatPop(context);
            pop.bindData(response.data);
            pop.setOnResultListener(new CheckWeChatPopListener(this));
            pop.showPopupWindow();
        }
        else if(response.code.intValue() == 223){
            BuyVipPopupWindow vip = new BuyVipPopupWindow((Activity) context, "VMESSAGE",from);
        }else if(response.code.intValue() == 222){
            RealVerifyPopupWindow verifyDialog = new RealVerifyPopupWindow(context);
            verifyDialog.refreshViewState(null, true);
            verifyDialog.showPopupWindow();
        }
        else if(response.code.intValue() == 221){
            WebSchemeHandler.showWxProductPop(context, toAccountId);
        }
        else if(response.code.intValue() == 226){
            // The server's msg travels on as weChatType, the toast text that checkWechatAndShow
            // shows before its popup.
            WebSchemeHandler.checkWechatUse(response.msg, toAccountId, context,from);
        }
        else if(response.code.intValue() == 229){//不是VIP，购买vip弹出界面
            BuyVipPopupWindow vip = new BuyVipPopupWindow((Activity) context, "VMESSAGE", from);
        }
        else{
            ExceptionUtils.serviceException(response.code.intValue(), response.msg, true);
        }
    }
}
