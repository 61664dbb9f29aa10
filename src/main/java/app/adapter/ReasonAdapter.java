/*
 * Shows each reason string in a one-text-view row for a list widget. Rows are recycled, with a
 * ViewHolder stored in the row's tag.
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

public class ReasonAdapter extends BaseAdapter {
    private Context context;
    private List<String> reasons;

    public ReasonAdapter(Context context, List<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, because size() is called on it
        // directly.
        return reasons.size();
    }

    @Override
    public String getItem(int i) {
        return reasons.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReasonViewHolder viewHolder;
        // A row is inflated only when convertView is null; a recycled row gives back its holder
        // through getTag.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_other_reason, null);
            viewHolder = new ReasonViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            //取出viewHolder
            viewHolder = (ReasonViewHolder) convertView.getTag();
        }
        // The text is set on every bind, so a recycled row always shows the reason for its current
        // position.
        viewHolder.textView.setText(getItem(position));
        return convertView;
    }


    public class ReasonViewHolder {
        private TextView textView;
    }
}
