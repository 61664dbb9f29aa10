/*
 * Receives the id of the blocked account.
 */
package event;

/**
 * Told when the user blocks (loathes) another account, so a screen can drop that account's items.
 */
public interface LoatheListener {

    void onLoathe(String accountId);
}
