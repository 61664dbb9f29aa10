/*
 * Action that opens a popup for sharing the user's WeChat with the chat peer. When the popup
 * reports a submission, a request asks the server to send it to the peer. When it reports
 * permission granted, the message list panel is reloaded. Results follow the same code scheme as
 * the other actions: 223 opens VIP purchase, 222 opens verification, and any other code besides
 * 100 goes to the shared error handler.
 */
package com.torletor.hiyo.nimkit.actions;

import observer.ResultObserver;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.MsgUserTopBean;
import com.torletor.hiyo.nimkit.fragment.NimMessageFragment;
import com.torletor.hiyo.nimkit.message.CustomMessageListPanelEx;
import com.torletor.hiyo.ui.vip.popup.BuyVipPopupWindow;
import com.torletor.hiyo.ui.vip.popup.RealVerifyPopupWindow;
import com.torletor.hiyo.widget.popup.AddWechatPopup;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

import okhttp3.RequestBody;

import app.api.ApiClient;

import util.PreferenceHelper;
import util.StringUtils;

public class SendWeChatAction extends BaseAction {
    private AddWechatPopup addWechatPopup;
    /**
     * state is held for callers through getState and setState.
     */
    private String toAccountId , state ;
    private NimMessageFragment nimMessageFragment;
    private CustomMessageListPanelEx mmessageListPanel;
    private final MsgUserTopBean bean;

    public SendWeChatAction(String toAccountId , NimMessageFragment nimMessageFragment ,CustomMessageListPanelEx messageListPanelEx , MsgUserTopBean bean) {
        super(R.drawable.icon_wx_request, R.string.input_panel_send_wechat);
        this.toAccountId = toAccountId;
        this.nimMessageFragment = nimMessageFragment;
        this.mmessageListPanel = messageListPanelEx;
        this.bean = bean;
    }
    @Override
    public void onClick() {
        // A new popup is built on every click and replaces the previous reference.
        addWechatPopup = new AddWechatPopup(getActivity(), toAccountId);
        if (addWechatPopup != null) {
            addWechatPopup.setListener(new AddWechatPopup.WechatListener() {
                // Once the WeChat is saved, it is sent to the peer's chat.
                @Override
                public void onSubmitted() {
                    sendAddWechatRequest(toAccountId);
                }

                // Once allowed, the message list is reloaded so the chat shows the new state.
                @Override
                public void onAllowed() {
                    mmessageListPanel.refreshMessageList();
                }
            });
            addWechatPopup.showPopupWindow();
        }

    }

    /**
     * Posts the stored login account and session, when present, plus the peer id to the send
     * endpoint. The request runs on IO and its result is handled on the main thread.
     */
    private void sendAddWechatRequest(String toAccountId) {
        HashMap<String, String> map = new HashMap<>();
        String mAccountId = PreferenceHelper.getInstance().getString("key_login_accountId");
        String mToken = PreferenceHelper.getInstance().getString("key_login_sessionId");

        if (!StringUtils.isEmpty(mAccountId)) {
            map.put("accountId", mAccountId);
        }
        if (!StringUtils.isEmpty(mToken)) {
            map.put("sessionId", mToken);
        }
        map.put("toAccountId", toAccountId);

        RequestBody body = ApiClient.toFormBody(map);
        ApiClient.getInstance().sendVMsg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse>() {
                    @Override
                    public void onNext(ResultResponse response) {
                        // On 100 no further UI is shown here.
                        if (response.code == 100 ){

                        }
                        else if (response.code == 223){
                            new BuyVipPopupWindow(getActivity(), "VMESSAGE", "VIP_CHAT_PAGE_MESSAGE");
                        }
                        else if (response.code == 222) {
                            RealVerifyPopupWindow realVerifyPopupWindow = new RealVerifyPopupWindow(getActivity());
                            realVerifyPopupWindow.refreshViewState(null, true);
                            // The verification popup can be closed by tapping outside it.
                            realVerifyPopupWindow.setDismissOutsideEnabled(true);
                            realVerifyPopupWindow.showPopupWindow();
                        }
                        else  {
                            // Other codes, unknown ones included, go to the shared handler with
                            // the server message.
                            ExceptionUtils.serviceException(response.code,response.msg,true);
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
