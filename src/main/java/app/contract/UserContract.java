/*
 * Declares the contract for the splash/login screen. LoginView, a BasePresenter, starts the splash
 * load and a user-info request by type, and SplashView receives each request's result or error
 * through its own callback.
 */
package app.contract;

import com.torletor.hiyo.library.http.ResultResponse;
import com.torletor.hiyo.model.SplashResult;
import com.torletor.hiyo.model.User;

import mvp.BasePresenter;
import mvp.BaseView;

public interface UserContract {

    interface LoginView extends BasePresenter {
        void initSplash();

        void requestUserInfo(String type);
    }

    interface SplashView extends BaseView {
        void onSplashResult(ResultResponse<SplashResult> result);

        void onSplashError(Throwable e);

        void onUserInfoResult(ResultResponse<User> result);

        void onUserInfoError(Throwable e);
    }
}
