/*
 * Callback the chat list fills, one method per badge count, so the host can store each count and
 * total them.
 */
package badge;

/**
 * Told the counts that the chat list's badges show, so the host can sum them into its tab badge.
 */
public interface BadgeCountListener {

    /**
     * The unread messages of all chats.
     */
    void setUnreadTotal(int count);

    /**
     * -1 while the visitors' entrance shows, else 0.
     */
    void setVisitedVisible(int count);

    void setSeeMeBadgeCount(int count);

    void setSystemBadgeCount(int count);

    /**
     * The number of rows in the chat list.
     */
    void setTotalCount(int count);
}
