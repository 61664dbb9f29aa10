/*
 * A single request, loadNearBy, is answered either by onNearByLoaded with a code, message and
 * list, or by onError with a Throwable.
 */
package app.contract2;

import com.torletor.hiyo.model.NearByDateBean;

import java.util.List;

import mvp.BaseView;
import mvp.BasePresenter;

public interface NearByContract {
    interface NearByView extends BasePresenter {
        void loadNearBy();
    }
    interface NearByCallback extends BaseView {
        void onNearByLoaded(int code, String message, List<NearByDateBean> data);
        void onError(Throwable e);
    }
}
