/*
 * Gives presenters a shared marker type for their screens.
 */
package contract;

/**
 * Marks a screen that a presenter reports back to; the screen's own contract names the calls.
 */
public interface PresenterView {

    interface Callbacks {
    }
}
