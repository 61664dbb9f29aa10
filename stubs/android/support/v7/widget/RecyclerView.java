/*
 * Stand-in for the Android support library's RecyclerView (recyclerview-v7), named by the served
 * slidinguppanel 3.4.0 when it measures how far its scrollable child has scrolled. The app's lists
 * are androidx RecyclerViews, so none of them is one of these; the members below are the ones
 * that check reads.
 */
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {

    public RecyclerView(Context context) {
        super(context);
    }

    public abstract Adapter getAdapter();

    public abstract LayoutManager getLayoutManager();

    public int getChildLayoutPosition(View child) {
        // This stub gives the child's index among the view's children, where the library gives the
        // layout position of the child's ViewHolder.
        return indexOfChild(child);
    }

    public abstract static class Adapter {
        public abstract int getItemCount();
    }

    /** Lays children out without decorations, so a child's decorated bounds are its own. */
    public abstract static class LayoutManager {
        public int getDecoratedTop(View child) {
            return child.getTop();
        }

        public int getDecoratedBottom(View child) {
            return child.getBottom();
        }

        public int getDecoratedMeasuredHeight(View child) {
            return child.getMeasuredHeight();
        }
    }
}
