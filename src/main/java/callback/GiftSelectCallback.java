/*
 * Generic varargs callback; the suppression covers the generic array warning.
 */
package callback;

/**
 * Told which gifts the user picked.
 */
public interface GiftSelectCallback<T> {

    @SuppressWarnings("unchecked")
    void onGiftSelected(T... gifts);
}
