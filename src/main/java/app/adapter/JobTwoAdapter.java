/*
 * Feeds a list widget with plain strings and colors the text of the one selected row differently
 * from the rest. No row is selected until setSelectedPosition is called.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torletor.hiyo.R;

import java.util.List;

public class JobTwoAdapter extends BaseAdapter {

    private Context context;
    //数据
    private List<String> items;
    /**
     * -1 matches no row position, so no row starts highlighted.
     */
    private int selectedPosition = -1;

    public JobTwoAdapter(Context context, List<String> itemList) {
        this.context = context;
        this.items = itemList;
    }

    @Override
    public int getCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public String getItem(int position) {
        // A null list yields an empty string rather than null, so setText always gets a value.
        return this.items != null ? this.items.get(position) : "";
    }

    /**
     * Does not notify the adapter; the caller must refresh the list for the new color to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class JobTwoViewHolder {
        private TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated for every position, without reusing convertView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_job_two, null);
        JobTwoViewHolder viewHolder = new JobTwoViewHolder();
        viewHolder.textView = view.findViewById(R.id.tv_name);
        view.setTag(viewHolder);

        viewHolder.textView.setText(getItem(position));
        // Each branch sets a text color, so every row is colored explicitly.
        if (position == selectedPosition) {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.red_money_user_color));
        } else {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return view;
    }

}
