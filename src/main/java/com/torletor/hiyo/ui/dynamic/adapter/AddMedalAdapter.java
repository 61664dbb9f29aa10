/*
 * Binds one row per label group: the group name goes in the title, and the group's labels go into
 * a tag flow layout that allows at most five selected tags. Each bind builds a new tag adapter.
 * Its select and unselect callbacks pass the group's label list, the tag index and the row's
 * layout position to the listener set through setListener.
 */
package com.torletor.hiyo.ui.dynamic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.LabBean;
import com.torletor.hiyo.widget.CustomTagFlowLayout;

import java.util.List;

import app.moving.FlowTagAdapter;

public class AddMedalAdapter extends MyBaseQuickAdapter<LabBean, BaseViewHolder> {

    /**
     * Each convert call overwrites this, so it holds the tag adapter of the row bound most
     * recently, not of any particular row.
     */
    private FlowTagAdapter tagAdapter;
    private OnLabelChangeListener listener;

    public AddMedalAdapter(@Nullable List<LabBean> data) {
        super(R.layout.item_mylabel, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final LabBean bean) {

        TextView tv_item_label_title = helper.getView(R.id.tv_item_label_title);
        CustomTagFlowLayout mTagLib = helper.getView(R.id.flow_item_label);
        tv_item_label_title.setText(bean.getGroupName());
        //标签
        mTagLib.setMaxSelectCount(5);

        // The listener field is read when a tag is tapped, not at bind time, so a listener set
        // after binding still receives events.
        tagAdapter = new FlowTagAdapter(mContext, bean.getLabels(), 2) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);

                if (listener != null) {
                    // getLayoutPosition is read at tap time, so the reported row index is the
                    // row's position in the latest layout.
                    listener.onTagAdded(bean.getLabels(), position, getItem(position),
                            helper.getLayoutPosition());
                }
            }

            @Override
            public void onUnselected(int position, View view) {
                super.onUnselected(position, view);

                if (listener != null) {
                    listener.onTagRemoved(bean.getLabels(), position, helper.getLayoutPosition());
                }
            }
        };
        mTagLib.setAdapter(tagAdapter);
    }

    /**
     * Static accessor for the listener field; it returns null until setListener is called.
     */
    public static OnLabelChangeListener getListener(AddMedalAdapter addMedalAdapter) {
        return addMedalAdapter.listener;
    }

    public void setListener(OnLabelChangeListener listener) {
        this.listener = listener;
    }

    public interface OnLabelChangeListener {
        void onTagRemoved(List<String> datas, int position, int adapterPosition);

        void onTagAdded(List<String> datas, int position, String tag, int adapterPosition);
    }


}
