/*
 * Builds one TextView chip per tag for a flow layout, sizes its text in pixels from a dimension
 * resource, and forwards chip clicks to an optional listener. A new view is inflated for each
 * position, with no reuse.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.model.OtherUserBean;
import com.torletor.hiyo.widget.BaseTagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class TagFlowAdapter extends BaseTagAdapter<OtherUserBean.TagsBean> {

    private int selectedIndex = -1;
    private Context context;
    private int textSizePx;

    public TagFlowAdapter(Context context, List<OtherUserBean.TagsBean> datas) {
        super(datas);
        this.context = context;
        // getDimensionPixelSize already returns pixels, so getView applies the size with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        textSizePx = context.getResources().getDimensionPixelSize(R.dimen.sp_13);
    }

    @Override
    public View getView(FlowLayout parent, int position, OtherUserBean.TagsBean option) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_other_reason, parent, false);
        final TextView textView = view.findViewById(R.id.tv_content);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSizePx);
        textView.setText(option.getTagName());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so a listener set after the chips
                // are built still gets clicks. With no listener set, the click is dropped. The
                // listener receives the clicked TextView, not the position.
                if (getClickListener()!=null) getClickListener().onTagClick(v);
            }
        });
        return view;
    }

    private OnReasonClickListener clickListener;
    public void setClickListener(OnReasonClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public OnReasonClickListener getClickListener() {
        return clickListener;
    }
    public interface OnReasonClickListener{
        void onTagClick(View view);
    }

    public void setTextSizePx(int textSizePx) {
        // Only chips built by later getView calls pick up the new size; existing chips keep the
        // old one.
        this.textSizePx = textSizePx;
    }
}
