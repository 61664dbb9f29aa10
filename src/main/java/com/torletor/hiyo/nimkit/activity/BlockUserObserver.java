/*
 * Handles the server's reply to a block request made from the chat screen. Code 100 tells every
 * loathe listener the blocked account and shows a toast. It then closes the activity with
 * RESULT_OK and the account under "loatheAccountId". Any other code, or a stream error, goes to
 * ExceptionUtils. The loading indicator is dismissed first on every path.
 */
package com.torletor.hiyo.nimkit.activity;

import android.app.Activity;
import android.content.Intent;

import event.LoatheListener;
import event.EventBusUtil;

import observer.ResultObserver;

import com.torletor.hiyo.R;
import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;

import loading.LoadingHelper;

import toast.ToastUtils;

class BlockUserObserver extends ResultObserver<ResultResponse<String>> {
    private final String accountId;
    private final NimP2PMessageActivity activity;

    public BlockUserObserver(NimP2PMessageActivity activity, String accountId) {
        this.activity = activity;
        this.accountId = accountId;
    }

    @Override
    public void onNext(ResultResponse<String> result) {
        LoadingHelper.dismiss();
        if (result.code == 100) {
            for (LoatheListener l : EventBusUtil.getLoatheListeners()) {
                l.onLoathe(accountId);
            }
            ToastUtils.show(activity.getString(R.string.blocked));

            // The result and finish are only applied while the activity still exists.
            if (!activity.isDestroyed()) {
                Intent intent = new Intent();
                intent.putExtra("loatheAccountId", accountId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            ExceptionUtils.serviceException(result.code, result.msg);
        }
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
