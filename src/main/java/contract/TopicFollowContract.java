/*
 * Lets the topic detail screen ask its presenter for a like and hear when it succeeds.
 */
package contract;

import mvp.BasePresenter;

/**
 * Liking a topic from its detail screen.
 */
public interface TopicFollowContract {

    interface View2 {

        void onFollowSuccess();
    }

    interface Presenter extends BasePresenter {

        void followTopic(String topicId);

        void clearSubscriptions();
    }
}
