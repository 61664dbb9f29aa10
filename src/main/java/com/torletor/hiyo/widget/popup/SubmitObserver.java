/*
 * Handles the add-contact reply for an AddPhoneNumberPop. It runs on the main thread because
 * submitPhone observes there. On code 100 with data true it publishes "PHONE" through the popup's
 * viewModel, shows a toast and dismisses. Otherwise it passes the code and message to
 * ExceptionUtils and leaves the popup open.
 */
package com.torletor.hiyo.widget.popup;

import observer.ResultObserver;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;

import toast.ToastUtils;

public class SubmitObserver extends ResultObserver<ResultResponse<Boolean>> {
    /**
     * The popup whose viewModel is notified and which is dismissed on success.
     */
    private final AddPhoneNumberPop popup;

    public SubmitObserver(AddPhoneNumberPop popup) {
        this.popup = popup;
    }

    @Override
    public void onNext(ResultResponse<Boolean> resultResponse) {
        // Both conditions must hold; code 100 with data false is treated as failure.
        if (resultResponse.code.intValue() == 100 && resultResponse.data.booleanValue()) {
            popup.viewModel.setKeywordEvent("PHONE");
            ToastUtils.show("Succeed!");
            popup.dismiss();
            return;
        }
        // Reached for every reply that is not a success; the popup stays open for another try.
        ExceptionUtils.serviceException(resultResponse.code.intValue(), resultResponse.msg, true);
    }

    @Override
    public void onError(Throwable th) {

    }

    @Override
    public void onComplete() {

    }
}
