/*
 * The MVP contract for phone verification by SMS code: the presenter's two calls and the view's
 * matching answers.
 */
package app.presenter1;

import mvp.BasePresenter;
import mvp.BaseView;

/**
 * Verifying the phone number by SMS code: the presenter sends a code and checks the one typed in;
 * the view gets each answer.
 */
public class PhoneVerifyContracts {

    public interface PhoneVerifyView extends BaseView {

        void showSendCodeResult(boolean success);

        /**
         * Declared as a boxed Boolean, so an implementation can receive null as well as true or
         * false.
         */
        void showVerifyResult(Boolean verified);
    }

    public interface PhoneVerifyPresenter extends BasePresenter {

        void sendSmsCode(String mobile, String type);

        void verifySmsCode(String mobile, String smsCode);
    }
}
