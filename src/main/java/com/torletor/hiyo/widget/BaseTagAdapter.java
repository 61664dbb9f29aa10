/*
 * Keeps the tag list this adapter reports to the flow layout, and passes the layout's selection
 * callbacks to the hooks only while isSelectable allows. Subclasses override the empty hooks
 * rather than onSelected and unSelected. getCount and getItem read the items field, and setData
 * replaces that field before notifyDataChanged asks the layout to rebuild.
 */
package com.torletor.hiyo.widget;

import android.view.View;

import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tag adapters' base: it holds the tags (replaced with setData or setItems) and passes the
 * layout's selection changes to the hooks the adapters override. A tag list that is not
 * selectable, or not editable (display only), keeps no selection: CustomTagFlowLayout lets no
 * tag be checked and the hooks are not called.
 */
public abstract class BaseTagAdapter<T> extends TagAdapter<T> {
    private List<T> items;
    private boolean selectable = true;
    private boolean editable = true;

    public BaseTagAdapter(List<T> datas) {
        // A null list becomes an empty one both here and for items, so getCount returns 0 rather
        // than failing; setData keeps the same rule.
        super(datas == null ? new ArrayList<>() : datas);
        this.items = datas == null ? new ArrayList<>() : datas;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public void setData(List<T> datas) {
        this.items = datas == null ? new ArrayList<>() : datas;
        notifyDataChanged();
    }

    public void setItems(List<T> datas) {
        setData(datas);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isSelectable() {
        // Both flags must be true, so setting either one to false turns selection off.
        // CustomTagFlowLayout.setAdapter reads this when it runs, and each selection callback
        // reads it again, so set the flags before handing the adapter to the layout.
        return selectable && editable;
    }

    @Override
    public void onSelected(int position, View view) {
        if (isSelectable()) {
            onItemSelected(position, view);
        }
    }

    @Override
    public void unSelected(int position, View view) {
        if (isSelectable()) {
            // Every deselection reaches all three hooks in this order, so a subclass can override
            // whichever one it uses.
            onItemDeselected(position, view);
            onItemUnselected(position, view);
            onUnselected(position, view);
        }
    }

    public void onItemSelected(int position, View view) {
    }

    public void onItemDeselected(int position, View view) {
    }

    public void onItemUnselected(int position, View view) {
    }

    public void onUnselected(int position, View view) {
    }
}
