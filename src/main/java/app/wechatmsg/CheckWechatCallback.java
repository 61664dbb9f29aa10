/*
 * Handles the server's answer to the check request sent when a received card is tapped, and picks
 * the next step from the response code alone. Code 100 opens a CheckWeChatPop whose listener,
 * WechatPopCallback, later runs the holder's use request. Code 226 runs that request directly,
 * with resp.msg as the text to show on success. Code 221 loads the holder's pop info, 222 opens a
 * verification popup, and 223 and 229 open a BuyVipPopupWindow with different page tags. Every
 * other code goes to the shared service-error handler.
 */
package app.wechatmsg;

import android.app.Activity;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.CheckWechatBean;
import com.torletor.hiyo.nimkit.extension.SendWeChatAttachment;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.RealVerifyPopupWindow;
import com.torletor.hiyo.widget.popup.CheckWeChatPop;

import observer.ResultObserver;

/**
 * 检测，如果需要真实认证，则弹出实名认证框
 */
public class CheckWechatCallback extends ResultObserver<ResultResponse<CheckWechatBean>> {
    /**
     * Kept public and final so WechatPopCallback can read the holder, vMsgNum and attachment after
     * the popup reports, long after onNext has returned.
     */
    public final WechatMsgViewHolder holder;
    public final String vMsgNum;
    public final SendWeChatAttachment attachment;

    public CheckWechatCallback(
            WechatMsgViewHolder holder,
            String vMsgNum,
            SendWeChatAttachment attachment) {
        this.holder = holder;
        this.vMsgNum = vMsgNum;
        this.attachment = attachment;
    }

    @Override
    public void onNext(ResultResponse<CheckWechatBean> resp) {
        if (resp.code == 100) {
            CheckWeChatPop pop = new CheckWeChatPop(WechatMsgViewHolder.getPopContext(holder));
            pop.bindData(resp.data);
            // The listener is set before the popup is shown, so any result from it can reach
            // sendAfterCheck.
            pop.setOnResultListener(new WechatPopCallback(this, pop));
            pop.showPopupWindow();
        } else if (resp.code == 223) {
            // The cast needs the holder's context to be an Activity; any other Context throws
            // ClassCastException here.
            new BuyVipPopupWindow(
                    (Activity) WechatMsgViewHolder.getVipChatContext(holder), "VMESSAGE", "VIP_CHAT_PAGE_WECHAT");
        } else if (resp.code == 222) { // 需要实名认证
            RealVerifyPopupWindow pop = new RealVerifyPopupWindow(
                    WechatMsgViewHolder.getVerifyCallbackContext(holder));
            pop.refreshViewState(null, true);
            pop.showPopupWindow();
        } else if (resp.code == 221) {
            WechatMsgViewHolder.loadPopInfo(holder);
        } else if (resp.code == 226) {
            WechatMsgViewHolder.sendRequestFromCallback(holder, resp.msg, attachment);
        } else if (resp.code == 229) {
            new BuyVipPopupWindow(
                    (Activity) WechatMsgViewHolder.getVipPageContext(holder),
                    "VMESSAGE",
                    "VIP_CHAT_PAGE_WECHAT2");
        } else {
            ExceptionUtils.serviceException(resp.code, resp.msg, true);
        }
    }

    @Override
    public void onError(Throwable e) {
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onComplete() {
    }
}
