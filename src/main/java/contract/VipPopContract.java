/*
 * Lets the VIP popup's presenter hand the fetched popup data to its screen.
 */
package contract;

import com.torletor.hiyo.model.VipPopDtoBean;

import java.util.HashMap;

import mvp.BasePresenter;

public interface VipPopContract {

    interface View {
        void showVipPop(VipPopDtoBean data);
    }

    interface Presenter extends BasePresenter {
        void onInit();

        void onDestroy();

        void requestVipPop(HashMap<String, String> params);
    }
}
