/*
 * ArrayAdapter of nearby POIs using the platform's two-line activated row. The selected index is
 * stored here, and every row is redrawn when it changes. Each bind writes the name and address
 * itself and marks only the selected row as activated.
 */
package app.location.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

/**
 * The places near the map's centre: each row shows a place's name over its address, and the
 * selected row is shown activated.
 */
public class PoiAdapter extends ArrayAdapter<PoiInfo> {

    /**
     * Starts at 0, so the first row shows as activated until another row is chosen.
     */
    private int selectedPosition;

    public PoiAdapter(Context context) {
        // The platform's simple_list_item_activated_2 layout. text1 is passed as the field id, but
        // getView overwrites both text lines.
        super(context, android.R.layout.simple_list_item_activated_2, android.R.id.text1);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws all rows so the old selection loses its activated state.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView reuses convertView and puts the item's toString into text1, which the next
        // lines replace with the name.
        View view = super.getView(position, convertView, parent);
        PoiInfo poi = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(poi.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(poi.getAddress());
        // Set on every bind because a recycled row keeps whatever state it had before.
        view.setActivated(position == selectedPosition);
        return view;
    }
}
