/*
 * Requests the app-update data once per start call and, on the main thread, shows an AppUpdatePop
 * over the front activity when ApkInstaller.needsUpdate accepts that data. The request is
 * subscribed on the io scheduler and observed on the main thread, so the popup is built on the
 * thread where views may be touched.
 */
package updater;

import android.app.Activity;
import android.content.Context;

import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.AppUpdateBean;
import com.torletor.hiyo.widget.popup.AppUpdatePop;

import app.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import manager.ActivityStack;
import observer.ResultObserver;
import update.ApkInstaller;

/**
 * An update check: asks the server for the newest version and, when ApkInstaller says this one
 * must be updated, shows the update popup over the front screen. Errors are ignored.
 */
public final class UpdateManager {

    private UpdateManager() {
    }

    public static void start(Context context) {
        ApiClient.getInstance().getAppUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultObserver<ResultResponse<AppUpdateBean>>() {
                    @Override
                    public void onNext(ResultResponse<AppUpdateBean> response) {
                        // The top activity is read when the answer arrives, not when start is
                        // called, so the popup lands on whatever screen is in front then; with no
                        // activity on the stack nothing is shown.
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity != null && ApkInstaller.needsUpdate(response.data)) {
                            AppUpdatePop pop = new AppUpdatePop(activity);
                            pop.bindData(response.data);
                            pop.showPopupWindow();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
