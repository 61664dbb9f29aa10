package app.presenter2;

import com.torletor.hiyo.model.LoatheUserBean;
import com.torletor.hiyo.model.TopicDtoBean;

import java.util.List;

import mvp.BasePresenter;
import mvp.BaseView;

public class TopicContracts {

    /**
     * Topic and loathe-user loads report errors through separate callbacks: onTopicError and
     * onLoatheError.
     */
    public interface TopicView extends BaseView {

        void showTopics(List<TopicDtoBean> l);

        void onTopicError(Throwable e);

        /**
         * type and statusCode are Strings here.
         */
        void showFollowResult(String type, String statusCode);

        void showLoatheUsers(int totalCount, List<LoatheUserBean> loatheUsers);

        void onLoatheError(Throwable e);

        void showTopicResult(String type, String statusCode);

    }

    public interface TopicPresenter extends BasePresenter {

        void loadTopics();

        void searchTopics(String keyWord);

        void loadLoatheUsers();

        void followTopic(String type);

    }

}
