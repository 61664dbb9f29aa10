/*
 * Feeds a ListView-style widget with job entries, one row per entry showing its job name. One
 * position is highlighted with a drawable background and all other rows get a white background.
 * The highlight follows selectedPosition, which is read during each getView call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.JobBean;

import java.util.List;

public class JobAdapter extends BaseAdapter {

    private Context context;
    //数据
    private List<JobBean.Job> jobs;
    /**
     * Starts at 0, so the first row is highlighted at first. The setter does not notify, so the
     * caller must refresh the list to redraw.
     */
    private int selectedPosition = 0;

    public JobAdapter(Context context, List<JobBean.Job> itemList) {
        this.context = context;
        this.jobs = itemList;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, giving zero rows.
        return this.jobs != null ? this.jobs.size() : 0;
    }

    @Override
    public JobBean.Job getItem(int position) {
        // Returns null when there is no list; a non-null list still throws for an index out of
        // range.
        return this.jobs != null ? this.jobs.get(position) : null;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class JobViewHolder {
        private TextView titleView;
        private LinearLayout containerView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row instead of reusing convertView, so every row's state is set
        // again below.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_job, null);
        JobViewHolder viewHolder = new JobViewHolder();
        viewHolder.titleView = view.findViewById(R.id.tv_name);
        viewHolder.containerView = view.findViewById(R.id.ll_common);
        view.setTag(viewHolder);

        JobBean.Job item = getItem(position);
        // With a null entry, the title keeps the layout's default text.
        if (item != null) {
            viewHolder.titleView.setText(item.getJob());
        }
        // Both branches set a background, so no row keeps a highlight from earlier.
        if (position == selectedPosition) {
            viewHolder.containerView.setBackgroundResource(R.drawable.job_bg);
        } else {
            viewHolder.containerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return view;
    }

}
