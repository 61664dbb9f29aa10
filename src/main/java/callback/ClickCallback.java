/*
 * One-method interface, so a layout expression can pass the bound item.
 */
package callback;

/**
 * Click handler that data binding layouts call with the item bound to the clicked view.
 */
public interface ClickCallback {

    void onClick(Object item);
}
