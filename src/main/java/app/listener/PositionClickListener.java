/*
 * Adapts View.OnClickListener so that a click passes the position fixed at construction, along
 * with the clicked view, to a ClickCallback.
 */
package app.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {

    public interface ClickCallback {
        void onItemClick(int position, View v);
    }

    public final ClickCallback callback;
    public final int position;

    public PositionClickListener(ClickCallback cb, int position) {
        this.callback = cb;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The constructor accepts a null callback, which fails only here, when a click arrives.
        callback.onItemClick(position, v);
    }
}
