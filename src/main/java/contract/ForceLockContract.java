/*
 * Lets the force-lock presenter hand its fetched list to the screen.
 */
package contract;

import com.torletor.hiyo.model.ForceLockBean;

import java.util.List;

import mvp.BasePresenter;

public interface ForceLockContract {

    interface View {
        void showForceLockList(List<ForceLockBean> forceLocks);
    }

    interface Presenter extends BasePresenter {
        void onInit();

        void onDestroy();

        void requestForceLockList();
    }
}
