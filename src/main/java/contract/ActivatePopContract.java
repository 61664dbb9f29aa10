/*
 * Lets the activation popup's presenter report its data or the failure back to its screen.
 */
package contract;

import com.torletor.hiyo.model.ActivatePopBean;

import mvp.BasePresenter;

public interface ActivatePopContract {

    interface View {
        /**
         * A null bean means there is nothing to show.
         */
        void showPopData(ActivatePopBean activatePopBean);

        void onError(Throwable err);
    }

    interface Presenter extends BasePresenter {
        void onInit();

        void onDestroy();

        void requestActivatePop();
    }
}
