/*
 * Handles the reply to a trial unlock request sent from VisitedFPopup's content area. When the
 * code is 100 it shows the server's message as a toast and stores one less visit. It then opens
 * the other user's home page for a returned action type of 1, or a plain chat otherwise, and
 * dismisses the popup. Unlike ReplyObserver it gives the chat no source and leaves the shared view
 * model untouched. Other codes and errors go to ExceptionUtils once the loading indicator is
 * hidden.
 */
package com.torletor.hiyo.widget.popup;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SeeMeSurplusBean;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import app.chat.ChatIntentBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import toast.ToastUtils;

import loading.LoadingHelper;

import util.PreferenceHelper;

public class TrialObserver implements Observer<ResultResponse<SeeMeSurplusBean>> {

    private final VisitedFPopup popup;
    /**
     * Snapshot taken at tap time, so the stored count becomes this minus one, e.g. 1 becomes 0.
     */
    private final int visitTimes;

    public TrialObserver(VisitedFPopup popup, int visitTimes) {
        this.popup = popup;
        this.visitTimes = visitTimes;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ResultResponse<SeeMeSurplusBean> response) {
        LoadingHelper.hide();
        if (response.code == 100) {
            ToastUtils.show(response.data.getMsg());
            //减少一次次数
            PreferenceHelper.getInstance().put("key_visit_times", visitTimes - 1);
            if (response.data.getActionType() == 1) {
                UserHomeOtherMvvmActivity.openPage(popup.getContext(), VisitedFPopup.getOtherAccountId(popup), 4);
            } else {//打开聊天页面
                new ChatIntentBuilder(popup.getContext(), VisitedFPopup.getOtherAccountId(popup)).open();

            }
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
