/*
 * Lets the order presenter report each result of creating an order: success with the pay type,
 * already paid, or failed.
 */
package contract;

import com.torletor.hiyo.model.AddOrderBean;

import java.util.HashMap;

import mvp.BasePresenter;

public interface AddOrderContract {

    interface View {
        void onAddOrderSuccess(AddOrderBean orderRs, String payType);

        /**
         * The server answers that the order is paid already; message is its text.
         */
        void onOrderPaid(String message);

        void onAddOrderFailed();
    }

    interface Presenter extends BasePresenter {
        void onInit();

        void onDestroy();

        /**
         * type is passed back with a successful result as payType.
         */
        void addOrder(HashMap<String, String> params, String type);
    }
}
