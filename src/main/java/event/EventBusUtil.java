/*
 * Holds three listener lists in static fields that live for the whole process. register sorts an
 * object into every list whose interface it implements, and clear removes it from all of them.
 * postPaySuccess calls the popup listeners directly. Nothing here locks, so all use must stay on
 * one thread.
 */
package event;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's live listeners: the shown popups that hear of payments, the screens that hear
 * of blocked accounts and of topic changes. Callers with {@code @Subscribe} methods register on
 * the EventBus themselves. The lists are live: callers may remove from them.
 */
public class EventBusUtil {

    private static final List<PopupEventListener> popupListeners = new ArrayList<>();
    private static final List<LoatheListener> loatheListeners = new ArrayList<>();
    private static final List<OnRefreshListener> refreshListeners = new ArrayList<>();

    public static void register(Object listener) {
        // contains keeps one object from being added twice, so it is called only once per payment.
        if (listener instanceof PopupEventListener && !popupListeners.contains(listener)) {
            popupListeners.add((PopupEventListener) listener);
        }
        if (listener instanceof LoatheListener) {
            registerLoathe((LoatheListener) listener);
        }
        if (listener instanceof OnRefreshListener) {
            registerRefresh((OnRefreshListener) listener);
        }
    }

    public static void unregister(Object listener) {
        // Removes the object from all three lists, whatever it was registered as.
        clear(listener);
    }

    /**
     * Removes the object from every listener list.
     */
    public static void clear(Object listener) {
        popupListeners.remove(listener);
        loatheListeners.remove(listener);
        refreshListeners.remove(listener);
    }

    public static void registerLoathe(LoatheListener listener) {
        if (!loatheListeners.contains(listener)) {
            loatheListeners.add(listener);
        }
    }

    public static void unregisterLoathe(LoatheListener listener) {
        loatheListeners.remove(listener);
    }

    public static void registerRefresh(OnRefreshListener listener) {
        if (!refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    public static void unregisterRefresh(OnRefreshListener listener) {
        refreshListeners.remove(listener);
    }

    public static List<PopupEventListener> getListeners() {
        // Returns the stored list itself, not a copy; the same list getRegistered returns.
        return popupListeners;
    }

    public static List<PopupEventListener> getRegistered() {
        return popupListeners;
    }

    public static List<LoatheListener> getLoatheListeners() {
        return loatheListeners;
    }

    public static List<OnRefreshListener> getRefreshListeners() {
        return refreshListeners;
    }

    /**
     * Tells every shown popup that a product of the given type was paid for.
     */
    public static void postPaySuccess(String productType) {
        // Loops over a copy, so a popup may unregister itself inside the callback without breaking
        // the loop.
        for (PopupEventListener listener : new ArrayList<>(popupListeners)) {
            listener.onPopupEvent(productType);
        }
    }
}
