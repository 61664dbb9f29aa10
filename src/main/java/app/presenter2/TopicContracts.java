/*
 * Contract for listing topics and loathed users and for undoing a loathe on either. Each presenter
 * call has its own view callback, and topics and loathe users have separate error callbacks. The
 * unloathe results carry back the topic id or account id, which lets the view match each answer to
 * its row.
 */
package app.presenter2;

import com.torletor.hiyo.model.LoatheUserBean;
import com.torletor.hiyo.model.TopicDtoBean;

import java.util.List;

import mvp.BasePresenter;
import mvp.BaseView;

public class TopicContracts {

    public interface TopicView extends BaseView {

        void showTopics(List<TopicDtoBean> l);

        void onTopicError(Throwable e);

        /**
         * Gets back the account id that was sent, with the server's answer as a String.
         */
        void showUnloatheUserResult(String accountId, String result);

        void showLoatheUsers(int totalCount, List<LoatheUserBean> loatheUsers);

        void onLoatheError(Throwable e);

        void showUnloatheTopicResult(String topicId, String result);

    }

    public interface TopicPresenter extends BasePresenter {

        void loadTopics();

        void unloatheUser(String loatheAccountId);

        void loadLoatheUsers();

        void unloatheTopic(String topicId);

    }

}
