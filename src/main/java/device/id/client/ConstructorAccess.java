package device.id.client;

/**
 * Marks constructors meant for this package's own callers.
 */
public final class ConstructorAccess {
}
