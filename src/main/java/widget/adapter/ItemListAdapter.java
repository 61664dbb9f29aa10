/*
 * Base for list adapters backed by a single list of items. Subclasses build each row in bindView,
 * and getView simply forwards to it. Each mutator changes items and then calls
 * notifyDataSetChanged so the attached list refreshes.
 */
package widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Starts empty so the one-argument constructor gives a usable list. The two-argument
     * constructor copies the given list, or uses an empty one for null, so later edits to the
     * caller's list do not show here.
     */
    public List<T> items = new ArrayList<>();

    public ItemListAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ItemListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * replace true clears the list first. items must not be null, since addAll is called with it.
     */
    public void setItems(List<T> items, boolean replace) {
        if (replace) {
            this.items.clear();
        }

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public abstract View bindView(int index, View convertView, ViewGroup parent);

    /**
     * Removes the first item equal to the argument; removeAt instead removes by index and throws
     * for an out-of-range index.
     */
    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeAt(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }
}
