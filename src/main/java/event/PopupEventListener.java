/*
 * Receives the paid product's type as a string.
 */
package event;

/**
 * A shown popup that hears of payments: EventBusUtil passes it the paid product's type
 * (e.g. "COIN", "CLUBMEMBER").
 */
public interface PopupEventListener {

    void onPopupEvent(String event);
}
