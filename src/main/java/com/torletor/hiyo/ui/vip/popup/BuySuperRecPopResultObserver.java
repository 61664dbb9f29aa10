/*
 * Receives the reply to the popup's purchase request and hides the loading indicator on both
 * success and error. On a reply it passes only the code and message, with the product, to the
 * popup. Errors go to handleException and leave the popup as it is.
 */
package com.torletor.hiyo.ui.vip.popup;

import observer.ResultObserver;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.BuySuperRecBean;

import loading.LoadingHelper;

public class BuySuperRecPopResultObserver extends ResultObserver<ResultResponse<Boolean>> {
    private final BuySuperRecPop popup;
    private final BuySuperRecBean.ProductsBean product;

    public BuySuperRecPopResultObserver(BuySuperRecPop buySuperRecPop, BuySuperRecBean.ProductsBean product) {
        this.popup = buySuperRecPop;
        this.product = product;
    }

    @Override
    public void onNext(ResultResponse<Boolean> response) {
        LoadingHelper.hide();
        BuySuperRecPop.dispatchPurchaseResult(popup,response.code, response.msg, product);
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
