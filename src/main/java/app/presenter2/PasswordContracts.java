package app.presenter2;

import java.util.HashMap;

import mvp.BasePresenter;
import mvp.BaseView;

public class PasswordContracts {

    public interface PasswordView extends BaseView {

        void showFeedbackResult(String res);

    }

    public interface PasswordPresenter extends BasePresenter {

        /**
         * Parameters go as a string map; showFeedbackResult gets one string back.
         */
        void submitFeedback(HashMap<String, String> params);

    }

}
