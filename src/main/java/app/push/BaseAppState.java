package app.push;

/**
 * Base of the push service's state messages.
 */
public abstract class BaseAppState {
}
