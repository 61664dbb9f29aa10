/*
 * Props contract: loadProps takes no arguments, and its result reaches the view only through
 * showProps, with no error callback.
 */
package app.presenter2;

import com.torletor.hiyo.model.PropsBean;

import mvp.BasePresenter;
import mvp.BaseView;

public class PropsContracts {

    public interface PropsView extends BaseView {

        void showProps(PropsBean propsBean);

    }

    public interface PropsPresenter extends BasePresenter {

        void loadProps();

    }

}
