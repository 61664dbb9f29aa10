/*
 * Renders each string as an inflated label whose text view forwards clicks to one shared listener.
 * The text size starts from a dimension resource and can be replaced before views are built.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class ClickableFlowAdapter extends BaseTagAdapter<String> {
    private Context context;
    private TagFlowAdapter.OnReasonClickListener clickListener;
    /**
     * Pixel value, applied with COMPLEX_UNIT_PX so the resource's pixel size is not scaled a
     * second time.
     */
    private int textSize;
    private int selectedIndex = -1;

    public ClickableFlowAdapter(Context context, List<String> datas) {
        super(datas);
        this.context = context;
        textSize = context.getResources().getDimensionPixelSize(R.dimen.sp_13);
    }

    @Override
    public View getView(FlowLayout parent, int pos, String data) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_edit_label, parent, false);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tvContent.setText(data);

        // The listener field is read at click time, so a listener set after the views exist still
        // receives clicks; while it is null, clicks are ignored.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != clickListener) {
                    clickListener.onTagClick(v);
                }
            }
        });

        return view;
    }

    /**
     * Read only in getView, so views that already exist keep their old size until they are built
     * again.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setClickListener(TagFlowAdapter.OnReasonClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnTagClickListener {
        void onTagClick(View view);
    }
}
