package service;

/**
 * Which push statistics events are recorded: every known event type (a non-negative type id).
 */
public final class StatFilter {

    private StatFilter() {
    }

    public static boolean isAllowed(int eventType) {
        return eventType >= 0;
    }
}
