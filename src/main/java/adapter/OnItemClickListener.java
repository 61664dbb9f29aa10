/*
 * Callback for a tap on a list item, giving the containing list, the tapped view and its position.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tap on a list item: the list, the item's view and its position.
 */
public interface OnItemClickListener {

    void onItemClick(ViewGroup parent, View itemView, int position);
}
