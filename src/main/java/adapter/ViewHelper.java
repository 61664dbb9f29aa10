/*
 * Caches an item's child views by id in a SparseArray, so findViewById runs once per id for each
 * item view. Every setter finds its child through getView and returns this, so calls can be
 * chained, e.g. setText(...).setImageResource(...).
 */
package adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list item's views, found once by id and kept: the adapter's fillData sets them through here.
 */
public class ViewHelper {

    private final RecyclerView recyclerView;
    private final View itemView;
    /**
     * Id-to-view cache. A failed lookup is stored as null, and get returns null for it, so a
     * missing id is searched for again on each call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHelper(RecyclerView recyclerView, View itemView) {
        this.recyclerView = recyclerView;
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so the caller's target type must match the real view. Otherwise a
        // ClassCastException is thrown where the result is assigned.
        return (T) view;
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }

    public ViewHelper setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHelper setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * Makes the child take its own taps, so a tap on it does not count as a tap on the item.
     */
    public ViewHelper setItemChildClickListener(int viewId) {
        View view = getView(viewId);
        // An id that this item does not contain is ignored rather than dereferenced.
        if (view != null) {
            view.setClickable(true);
        }
        return this;
    }
}
