/*
 * Lets the presenter fill the list with the first page, add later pages after lastId, or report
 * that there is nothing more.
 */
package contract;

import com.torletor.hiyo.model.DynamicBean;

import java.util.List;

import mvp.BasePresenter;

/**
 * A medal's dynamics: the first page, later pages, and the end of the list.
 */
public interface MedalDynamicContract {

    interface View2 {

        void showDynamics(List<DynamicBean> dynamics);

        void appendDynamics(List<DynamicBean> dynamics);

        void showEmpty();
    }

    interface Presenter extends BasePresenter {

        void clearSubscriptions();

        void loadMedalDynamics(String medalId, String viewAccountId);

        void loadMedalDynamicsPaged(String topMedalId, String viewAccountId, String lastId);
    }
}
