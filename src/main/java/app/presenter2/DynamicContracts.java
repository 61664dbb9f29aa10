package app.presenter2;

import com.torletor.hiyo.model.DynamicBean;

import java.util.List;

import mvp.BasePresenter;
import mvp.BaseView;

public class DynamicContracts {

    public interface DynamicView extends BaseView {

        void showDynamics(int statusCode, String msg, List<DynamicBean> dynamicBeans);

        void onError(Throwable e);

        void showLikeResult(String type, int statusCode);

        void showDeleteResult(String type, int statusCode);

    }

    /**
     * Delete and like are keyed by updateId. Their outcomes return to showDeleteResult and
     * showLikeResult with an int status.
     */
    public interface DynamicPresenter extends BasePresenter {


        void deleteDynamic(String updateId);

        void likeDynamic(String updateId);

        void loadMedalDynamics(String medalId, String lastId);

    }

}
