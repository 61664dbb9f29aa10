/*
 * Two view contracts with no presenter. The list view gets MultiItemEntity rows, an error or a
 * numeric status, and the feedback view gets a message or a status code passed as a String.
 */
package app.presenter2;

import mvp.BasePresenter;
import mvp.BaseView;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class FeedbackContracts {

    public interface FeedbackListView extends BaseView {

        void showList(List<MultiItemEntity> res);

        void onError(Throwable e);

        void showStatus(int statusCode,String msg);
    }


    public interface FeedbackView extends BaseView {

        void showMessage(String msg);

        void showResult(String statusCode);

    }

}
