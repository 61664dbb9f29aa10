/*
 * Splits phone login between a presenter that sends codes and logs in, and a screen that gets one
 * callback per result. Sending a code, verifying it and logging in each report separately, so the
 * screen can tell which step succeeded.
 */
package contract;

import com.torletor.hiyo.model.User;

/**
 * Logging in with the phone: the screen asks for an SMS code and logs in with it.
 */
public interface LoginContract {

    interface LoginView {
        void onVerifySmsResult(boolean verified);

        void onLoginSuccess(User user);

        /**
         * Whether the SMS code was sent; false also when the request failed.
         */
        void onSmsCodeSent(boolean sent);

        void onLoginCodeSent(boolean sent);

        void onLoginCodeError();

        void onSmsLoginSuccess(User user);

        void onSmsLoginFailed();
    }

    interface LoginPresenter {
        void onStart();

        void verifySmsCode(String mobile, String smsCode);

        void loginByPassword(String account, String password);

        void onDestroy();

        void requestSmsCode(String mobile);

        void requestLoginCode(String mobile);

        void loginWithSms(String mobile, String smsCode);
    }
}
