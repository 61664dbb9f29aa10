/*
 * Immutable holder of one host name, set once in the constructor.
 */
package app.push2;

/**
 * One push server host.
 */
public final class HostEntry {
    public final String host;

    public HostEntry(String host) {
        this.host = host;
    }
}
