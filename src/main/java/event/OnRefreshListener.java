/*
 * Receives the liked topic's id and its new like count.
 */
package event;

/**
 * A screen that shows topics and hears when one of them is liked elsewhere, with its new count.
 */
public interface OnRefreshListener {

    void onTopicLiked(String topicId, int likeCount);
}
