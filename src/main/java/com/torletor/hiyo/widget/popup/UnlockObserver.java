/*
 * Receives the result of the unlock request started in ChatLockPopup.openUnlockPage. It hides the
 * loading indicator on success, rejection and error alike. It calls the popup listener's
 * onUnlockSuccess only for code 100 and only when a listener is set; other codes and errors go to
 * ExceptionUtils.
 */
package com.torletor.hiyo.widget.popup;

import observer.ResultObserver;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;

import loading.LoadingHelper;

public class UnlockObserver extends ResultObserver<ResultResponse<Boolean>> {


    /**
     * The popup is held so its listener is read when the result arrives, even after the popup is
     * dismissed.
     */
    private final ChatLockPopup popup;

    public UnlockObserver(ChatLockPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(ResultResponse<Boolean> resultResponse) {
        LoadingHelper.hide();
        if (resultResponse.code == 100) {
            if (ChatLockPopup.getListener(popup) != null) {
                ChatLockPopup.getListener(popup).onUnlockSuccess();
            }
        } else {
            ExceptionUtils.serviceException(resultResponse.code, resultResponse.msg, true);
        }
    }

    @Override
    public void onError(Throwable e) {
        LoadingHelper.hide();
        ExceptionUtils.handleException(e);
    }
}
