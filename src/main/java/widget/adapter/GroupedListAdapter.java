/*
 * Base for expandable-list adapters that keep a list of groups and a parallel list of child lists,
 * where the child list at index i belongs to the group at index i. Each method that adds or
 * removes groups changes both lists together, and the bulk methods reject inputs whose sizes
 * differ; each then calls notifyDataSetChanged. Subclasses build the group and child views and can
 * use applyGroupStyle and applyChildStyle for text styling. Ids are plain positions, and
 * hasStableIds returns false.
 */
package widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.hiyo.widget.library.R;

import java.util.ArrayList;
import java.util.List;

public abstract class GroupedListAdapter<T, K> extends BaseExpandableListAdapter {
    /**
     * Index-aligned with groups. It is public, so code that edits it directly must keep its size
     * equal to the size of groups.
     */
    public List<List<K>> children;
    public Context context;
    public List<T> groups;
    public LayoutInflater inflater;

    public GroupedListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        groups = new ArrayList<>();
        children = new ArrayList<>();
    }

    public GroupedListAdapter(Context context, List<T> groupList, List<List<K>> childLists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Groups and child lists must line up one to one, otherwise start empty
        if (groupList == null || childLists == null) {
            groups = new ArrayList<>();
            children = new ArrayList<>();
        } else if (groupList.size() != childLists.size()) {
            groups = new ArrayList<>();
            children = new ArrayList<>();
        } else {
            // Groups are copied, but the child lists are kept by reference. Changes the caller
            // makes to childLists show up here.
            groups = new ArrayList<>(groupList);
            children = childLists;
        }
    }

    /**
     * Appends to the existing child list of one group. position must be a valid group index,
     * otherwise List.get throws.
     */
    public void addChildren(int position, List<K> children) {
        this.children.get(position).addAll(children);
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    public boolean addGroup(T group, List<K> children) {
        // Only the group is checked for null; the child list is stored as given, including null.
        if (group == null || this.children == null) {
            return false;
        }
        groups.add(group);
        this.children.add(children);
        notifyDataSetChanged();
        return true;
    }

    public boolean addAllGroups(List<T> groups, List<List<K>> children) {
        if (groups == null || children == null) {
            return false;
        }
        if (groups.size() != children.size()) {
            return false;
        }
        this.groups.addAll(groups);
        this.children.addAll(children);
        notifyDataSetChanged();
        return true;
    }

    /**
     * With clear false this behaves like addAllGroups; with clear true it replaces the data.
     * Example: with 2 groups, setGroups of 3 groups leaves 3 when clear is true and 5 when it is
     * false. Mismatched sizes return false and leave the current data untouched.
     */
    public boolean setGroups(List<T> groups, List<List<K>> children, boolean clear) {
        if (groups == null || children == null) {
            return false;
        }
        if (groups.size() != children.size()) {
            return false;
        }
        if (clear) {
            this.groups.clear();
            this.children.clear();
        }

        this.groups.addAll(groups);
        this.children.addAll(children);
        notifyDataSetChanged();
        return true;
    }

    public List<List<K>> getChildren() {
        return children;
    }

    public List<T> getGroups() {
        return groups;
    }

    public void clear() {
        groups.clear();
        children.clear();
        notifyDataSetChanged();
    }

    @Override
    public K getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    /**
     * Child ids are positions inside the group, so they change whenever items shift, which fits
     * hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public T getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public boolean removeGroupAt(int position) {
        // Only the upper bound is checked. Example: with 3 groups, position 3 returns false, while
        // positions 0 to 2 remove the group and its child list.
        if (position > groups.size() - 1) {
            return false;
        }
        groups.remove(position);
        children.remove(position);
        notifyDataSetChanged();
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    public boolean removeGroup(T group) {
        // Only the first group equal by equals is removed, and the child list at the same index
        // goes with it.
        if (groups.contains(group)) {
            int index = groups.indexOf(group);
            children.remove(index);
            groups.remove(index);
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void applyGroupStyle(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.theme_yellow_deep));
        // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_14));
        textView.setTypeface(null, Typeface.BOLD);
    }

    public void applyChildStyle(TextView textView) {
        textView.setTextColor(ContextCompat.getColor(context, R.color.greyText));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp_12));
        textView.setTypeface(Typeface.DEFAULT);
    }
}
