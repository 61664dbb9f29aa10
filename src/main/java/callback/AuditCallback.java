/*
 * Two-method listener a popup calls with the user's choice.
 */
package callback;

/**
 * The answer to a two-button popup: the user confirmed or cancelled.
 */
public interface AuditCallback {

    void onConfirm();

    void onCancel();
}
