/*
 * Two no-argument callbacks that let an implementer switch its own loading indicator on and off.
 */
package app.listener;

/**
 * Told when an image starts and stops loading, so a loading indicator can follow it.
 */
public interface ImageLoadCallback {

    void showLoading();

    void hideLoading();
}
