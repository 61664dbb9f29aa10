/*
 * Contract for received gifts. loadGiftsReceived sends its parameters as a string map, and the
 * view gets a status, a message and the gift list, or an HttpException rather than a plain
 * Throwable.
 */
package app.presenter2;

import com.torletor.hiyo.library.http.HttpException;
import com.torletor.hiyo.model.GiftReceivedBean;

import java.util.HashMap;
import java.util.List;

import mvp.BasePresenter;
import mvp.BaseView;

public class GiftReceivedContracts {

    public interface GiftReceivedView extends BaseView {

        void showGiftsReceived(int statusCode, String msg, List<GiftReceivedBean> all);


        void onError(HttpException e);

    }

    public interface GiftReceivedPresenter extends BasePresenter {

        void loadGiftsReceived(HashMap<String, String> map);

    }

}
