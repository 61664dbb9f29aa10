/*
 * Handles the server reply to a block request for one account. It hides the loading indicator
 * first. On result code 100 it tells every registered LoatheListener the blocked id, then returns
 * that id to the profile activity as RESULT_OK and closes it. Any other code, or a stream error,
 * is handed to ExceptionUtils.
 */
package app.binding;

import android.app.Activity;
import android.content.Intent;

import event.LoatheListener;
import event.EventBusUtil;

import observer.ResultObserver;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.ui.mvvm.page.UserHomeOtherMvvmActivity;

import loading.LoadingHelper;

public class BlockUserObserver extends ResultObserver<ResultResponse<String>> {
    private final String loatheAccountId;
    private final UserHomeOtherMvvmActivity activity;

    public BlockUserObserver(String loatheAccountId, UserHomeOtherMvvmActivity activity) {
        this.loatheAccountId = loatheAccountId;
        this.activity = activity;
    }

    @Override
    public void onNext(ResultResponse<String> response) {
        LoadingHelper.dismiss();

        if (response.code == 100) {

            for (LoatheListener listener : EventBusUtil.getLoatheListeners()) {
                listener.onLoathe(loatheAccountId);
            }


            // The activity can be destroyed before the reply arrives, so setResult and finish run
            // only while it is alive; the listeners above are told either way.
            if (!activity.isDestroyed()) {

                Intent intent = new Intent();
                intent.putExtra("loatheAccountId", loatheAccountId);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();

            }

        } else {
            ExceptionUtils.serviceException(response.code, response.msg);

        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        LoadingHelper.dismiss();
        ExceptionUtils.handleException(e);
    }
}
