package app.presenter2;

import java.util.HashMap;

import mvp.BasePresenter;
import mvp.BaseView;

public class PasswordContracts {

    public interface PasswordView extends BaseView {

        void showPasswordResult(String res);

    }

    public interface PasswordPresenter extends BasePresenter {

        /**
         * Parameters go as a string map; showPasswordResult gets one string back.
         */
        void submitPassword(HashMap<String, String> params);

    }

}
