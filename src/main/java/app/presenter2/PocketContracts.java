/*
 * Pocket contract: loadPocket takes its request parameters as a string map. The answer comes back
 * to showPocket with a state code, a message and a bean, or to onError.
 */
package app.presenter2;

import com.torletor.hiyo.model.UserPocketBean;

import java.util.HashMap;

import mvp.BasePresenter;
import mvp.BaseView;

public class PocketContracts {

    public interface PocketView extends BaseView {

        void showPocket(int stateCode, String msg, UserPocketBean pocketBean);

        void onError(Throwable e);

    }

    public interface PocketPresenter extends BasePresenter {

        void loadPocket(HashMap<String,String> map);

    }

}
