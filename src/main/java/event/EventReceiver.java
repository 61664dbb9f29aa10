/*
 * Receives the id of the account whose card data changed.
 */
package event;

/**
 * Told that the data of a user's card changed, so the card can be drawn again.
 */
public interface EventReceiver {

    void notifyCardUpdated(String accountId);
}
