/*
 * Handles the reply to a trial unlock request; VisitedFPopup's match button subscribes it with the
 * visit count read at tap time. When the code is 100 it stores one less visit and opens either the
 * other user's home page or a chat carrying the message's source. It then sets the shared view
 * model's network state to true and closes the popup. Any other code, and any error, goes to
 * ExceptionUtils, after LoadingHelper.hide has cleared the loading indicator.
 */
package com.torletor.hiyo.widget.popup;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SeeMeSurplusBean;
import com.torletor.hiyo.model.VisitedMsgBean;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import app.chat.ChatIntentBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import loading.LoadingHelper;

import util.PreferenceHelper;

public class ReplyObserver implements Observer<ResultResponse<SeeMeSurplusBean>> {

    private final VisitedFPopup popup;
    /**
     * Count taken from key_visit_times when the tap happened; a snapshot of 3 is written back as
     * 2, whatever the stored value is now.
     */
    private final int visitTimes;
    private final VisitedMsgBean msgBean;

    public ReplyObserver(VisitedFPopup popup, int visitTimes, VisitedMsgBean msgBean) {
        this.popup = popup;
        this.visitTimes = visitTimes;
        this.msgBean = msgBean;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResultResponse<SeeMeSurplusBean> response) {
        LoadingHelper.hide();
        if (response.code == 100) {
            PreferenceHelper.getInstance().put("key_visit_times", visitTimes - 1);
            if (response.data.getActionType() == 1) {
                UserHomeOtherMvvmActivity.openPage(popup.getContext(), VisitedFPopup.getOtherAccountId(popup), 4);
            } else {
                new ChatIntentBuilder(popup.getContext(), VisitedFPopup.getOtherAccountId(popup))
                        .withFrom(msgBean.getFrom()).open();
            }
            VisitedFPopup.getSharedViewModel(popup).setNetworkState(true);
            popup.dismiss();
        } else {
            ExceptionUtils.serviceException(response.code, response.msg);
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingHelper.hide();
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onComplete() {

    }
}
