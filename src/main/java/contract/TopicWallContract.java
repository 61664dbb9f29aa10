/*
 * Splits the topic wall between a presenter that loads pages, likes and the banner, and a screen
 * that gets each result. Both page calls pass the server's code and message along, so the screen
 * can judge the answer itself.
 */
package contract;

import com.torletor.hiyo.model.MovingBannerBean;
import com.torletor.hiyo.model.TopicWallBean;

import mvp.BasePresenter;

/**
 * The topic wall: its first page (loadVpnTopicWall), later pages (loadTopicWall), the banner and
 * likes. Each page's answer reaches the view with its code and message.
 */
public interface TopicWallContract {

    interface View2 {

        void onTopicFollowed(String topicId);

        void onTopicWallLoaded(int code, String msg, TopicWallBean data);

        void onVpnTopicWallLoaded(int code, String msg, TopicWallBean data);

        void onTopicWallError();

        void showMovingBanner(MovingBannerBean bannerBean);
    }

    interface Presenter extends BasePresenter {

        void followTopic(String topicId);

        void clearSubscriptions();

        /**
         * lastId marks where the next page starts.
         */
        void loadTopicWall(String tag, String lastId, int type);

        void loadVpnTopicWall(String tag);

        void loadMovingBanner();
    }
}
