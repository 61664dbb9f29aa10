/*
 * Receives the checkFlag reply for a GiftOnePop purchase on the main thread, always dismisses the
 * loading indicator, and then routes the reply code to the popup or the exception to shared error
 * handling.
 */
package com.torletor.hiyo.widget.popup;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;

import loading.LoadingHelper;

import observer.ResultObserver;

public class PurchaseObserver extends ResultObserver<ResultResponse<Boolean>> {
    public final GiftOnePop pop;

    public PurchaseObserver(GiftOnePop pop) {
        this.pop = pop;
    }

    @Override
    public void onNext(ResultResponse<Boolean> response) {
        LoadingHelper.dismiss();
        GiftOnePop.onPurchaseResult(pop, response.code, response.msg);
    }

    @Override
    public void onError(Throwable e) {
        LoadingHelper.dismiss();
        ExceptionUtils.handleException(e);
    }

    @Override
    public void onComplete() {
    }
}
