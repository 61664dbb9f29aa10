/*
 * Callback given an item's position when it is selected or removed.
 */
package app.ui;

public interface ItemListener {
    void onItemSelected(int position);

    void onItemRemoved(int position);
}
