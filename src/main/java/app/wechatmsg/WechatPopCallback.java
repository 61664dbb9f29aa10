/*
 * Carries the check popup's result back to the holder: on a result it calls sendAfterCheck with
 * the values CheckWechatCallback kept, plus this popup so a negative code can close it.
 */
package app.wechatmsg;

import com.torletor.hiyo.widget.popup.CheckWeChatPop;

public class WechatPopCallback implements CheckWeChatPop.CheckResultListener {
    public final CheckWechatCallback callback;
    public final CheckWeChatPop pop;

    public WechatPopCallback(CheckWechatCallback callback, CheckWeChatPop pop) {
        this.callback = callback;
        this.pop = pop;
    }

    @Override
    public void onResult(boolean hasAuth) {
        WechatMsgViewHolder.sendAfterCheck(callback.holder, callback.vMsgNum, callback.attachment, pop);
    }
}
