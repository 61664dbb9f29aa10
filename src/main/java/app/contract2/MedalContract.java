/*
 * Pairs MedalView, a BasePresenter offering showMessage, with MedalCallback, a BaseView that
 * receives the loaded medal list.
 */
package app.contract2;

import com.torletor.hiyo.model.MedalBean;

import java.util.List;

import mvp.BaseView;
import mvp.BasePresenter;

public class MedalContract {
    public interface MedalView extends BasePresenter {
        void showMessage(String message);
    }

    public interface MedalCallback extends BaseView {
        void onMedalsLoaded(List<MedalBean> medals);
    }
}
