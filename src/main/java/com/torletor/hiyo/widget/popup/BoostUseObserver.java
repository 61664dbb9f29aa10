/*
 * Handles the use-boost response for a BoostInfoToUsePop on the main thread, hiding the loading
 * indicator first on both the result and error paths. Code 100 raises the shared show-dialog and
 * load-more events and closes the popup. Code 241 opens the buy-popup scheme and leaves this popup
 * open. Any other code, and any error, goes to ExceptionUtils.
 */
package com.torletor.hiyo.widget.popup;

import observer.ResultObserver;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.ui.web.WebSchemeHandler;

import loading.LoadingHelper;

public class BoostUseObserver extends ResultObserver<ResultResponse> {

    /**
     * Held for the whole request, so the popup can be closed and its context used when the result
     * arrives.
     */
    private final BoostInfoToUsePop popup;

    public BoostUseObserver(BoostInfoToUsePop popup) {
        this.popup = popup;
    }

    @Override
    public void onNext(ResultResponse response) {
        LoadingHelper.hide();
        if (response.code == 100) {
            popup.getSharedViewModel(popup).setShowDialogEvent(true);
            popup.getSharedViewModel(popup).setLoadMoreEvent(true);
            popup.dismiss();
        } else if (response.code == 241) {
            WebSchemeHandler.handleSkipUrl(popup.getContext(), "sjapp://boost.buy.pop.html", false);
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
