/*
 * Contract for anything that can be detached with a single unregister call.
 */
package app.activity;

public interface Unregisterable {

    void unregister();

}
