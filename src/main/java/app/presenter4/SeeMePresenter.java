/*
 * Serves a SeeMeView with two kinds of data: chat lists from getSeeMeChats and surplus data from
 * getSeeMeSurplus. Each is requested on an io thread and answered on the main thread. Every reply
 * or error dismisses the loading indicator first. Code 100 sends the data to a view callback. Most
 * other codes reach the view through onCountChanged. Stream errors trigger onRefresh before the
 * shared exception handler runs. All subscriptions live in one CompositeDisposable that detach()
 * disposes.
 */
package app.presenter4;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import app.contract3.ContactContracts;

import com.torletor.hiyo.library.http.ExceptionUtils;
import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SeeMeChatsBean;
import com.torletor.hiyo.model.SeeMeSurplusBean;
import com.torletor.hiyo.ui.vip.popup.BuyVisitPGPopup;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;

import loading.LoadingHelper;

public class SeeMePresenter implements ContactContracts.ActivityView {

    private ContactContracts.SeeMeView view;

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public SeeMePresenter(ContactContracts.SeeMeView view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void detach() {
        disposables.dispose();
    }

    @Override
    public void openDialog(String userId, FragmentActivity activity) {
        // Chats for userId; success goes to onChatsLoaded, while dismissActivity sends its result
        // to onChatsUpdated.
        ApiClient.getInstance().getSeeMeChats(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SeeMeChatsBean>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<SeeMeChatsBean> result) {
                        LoadingHelper.dismiss();
                        if (result.code == 100) {
                            view.onChatsLoaded(result.data);
                        }else if(result.code == 107){
                            // Code 107 opens the visit purchase popup
                            new BuyVisitPGPopup(activity,null,null);
                            // On 107 the view still gets the code and msg, but serviceException is
                            // skipped.
                            view.onCountChanged(result.code, result.msg);
                        } else {
                            // Other failure codes are reported to the view first and then to the
                            // shared service handler.
                            view.onCountChanged(result.code, result.msg);
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoadingHelper.dismiss();
                        // onRefresh is called only for stream errors, never for a non-100 code in
                        // onNext.
                        view.onRefresh();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void attachView(String userId, View anchorView) {
        ApiClient.getInstance().getSeeMeSurplus(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SeeMeSurplusBean>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<SeeMeSurplusBean> result) {
                        LoadingHelper.dismiss();
                        if (result.code == 100) {
                            // userId and anchorView come back with the data, so the view gets
                            // exactly what this call was given.
                            view.onSurplusClick(userId, result.data, anchorView);
                        } else {
                            // Surplus has no 107 case; every non-100 code goes to onCountChanged
                            // and then serviceException.
                            view.onCountChanged(result.code, result.msg);
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoadingHelper.dismiss();
                        view.onRefresh();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    @Override
    public void dismissActivity(FragmentActivity activity) {
        // Calls getSeeMeChats with an empty string in place of a user id; success goes to
        // onChatsUpdated.
        ApiClient.getInstance().getSeeMeChats("")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultResponse<SeeMeChatsBean>>() {
                    @Override
                    public void onNext(@NonNull ResultResponse<SeeMeChatsBean> result) {
                        LoadingHelper.dismiss();
                        if (result.code == 100) {
                            view.onChatsUpdated(result.data);
                        }else if(result.code == 107){
                            // Unlike openDialog, code 107 here calls neither onCountChanged nor
                            // serviceException.
                            new BuyVisitPGPopup(activity,null,null);
                        } else {
                            view.onCountChanged(result.code, result.msg);
                            ExceptionUtils.serviceException(result.code, result.msg);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LoadingHelper.dismiss();
                        // As in the other two calls, a stream error asks the view to refresh
                        // before the shared handler runs.
                        view.onRefresh();
                        ExceptionUtils.handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                    }
                });
    }

}
