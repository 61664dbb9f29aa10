/*
 * Binds each LabBean group as a title and a flow layout of its labels with whitespace stripped.
 * Checked labels are mirrored into a tag list that bindFlowTags supplies along with the flow
 * adapter that displays it. Selecting a label inserts it before the list's last entry, up to
 * maxTags. Unselecting removes it and can append the input marker again. After either change the
 * count listener is told and the bound adapter is refreshed. bindFlowTags and setCountListener
 * must run before rows are bound or tapped, because convert and the callbacks use tagList,
 * flowTagAdapter and countListener without null checks.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.FlowLabelAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.LabBean;
import com.torletor.hiyo.widget.CustomTagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 标签适配器
 */

public class LabelAdapter extends MyBaseQuickAdapter<LabBean, BaseViewHolder> {
    private CustomTagFlowLayout flowLayout;
    private FlowLabelAdapter labelTagAdapter;
    private FlowLabelAdapter flowTagAdapter;

    /**
     * Shared with the adapter from bindFlowTags and holds normalized labels; new labels go in
     * before its last entry, the slot that removeTag refills with the input marker.
     */
    private List<String> tagList;
    // 最大标签数量
    private int maxTags = 20;

    // 当前标签数量变化的监听器
    private OnTagCountChangedListener countListener;
    private List<String> labels;

    public LabelAdapter(@Nullable List<LabBean> data) {
        super(R.layout.item_mylabel, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LabBean item) {
        TextView textView = helper.getView(R.id.tv_item_label_title);
        CustomTagFlowLayout tagFlowLayout = helper.getView(R.id.flow_item_label);
        textView.setText(item.getGroupName());
        boolean isEducation = item.getGroupName().equals(mContext.getString(R.string.education));
        boolean isProfession = item.getGroupName().equals(mContext.getString(R.string.profession));
        labels = item.getLabels();
        List<String> strTagList = new ArrayList<>();
        for (String tag : item.getLabels()) {
            strTagList.add(normalizeTag(tag));
        }
        // Reset on every bind, because onSelected may have lowered the limit to 1 for education or
        // profession rows on a recycled layout; those two groups are recognised by their localized
        // title.
        tagFlowLayout.setMaxSelectCount(-1);
        tagFlowLayout.setTag(getParentPosition(item));
        labelTagAdapter = new FlowLabelAdapter(mContext, strTagList, 2) {
            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                String tag = getItem(position);
                if (isEducation || isProfession) {
                    tagFlowLayout.setMaxSelectCount(1);
                }
                // Labels already in the list are ignored. At maxTags, a trailing input marker is
                // overwritten by the label so the size stays 20; otherwise the chip is unchecked
                // again, and the toast shows in both cases. Below the limit, [a, b, marker] plus c
                // becomes [a, b, c, marker], and an empty list takes the label at index 0.
                if (!tagList.contains(tag)) {
                    int countTmp = tagList.size();
                    if (countTmp >= maxTags) {
                        if (TextUtils.equals(flowTagAdapter.getItem(countTmp - 1), "FlowTagAdapter.TAG.Edit.input")) {
                            tagList.set(countTmp - 1, tag);
                        } else {
                            tagFlowLayout.setItemChecked(position, false);
                        }
                        ToastUtils.showShort(R.string.add_up_to_20_tags);
                    } else {
                        int insertPos = countTmp > 0 ? countTmp - 1 : countTmp;
                        tagList.add(insertPos, tag);
                    }
                    countListener.onTagCountChanged(countTmp);
                    flowTagAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onUnselected(int position, View view) {
                super.onUnselected(position, view);
                removeTag(getItem(position));
            }
        };
        tagFlowLayout.setAdapter(labelTagAdapter);
        // Re-checks labels already in the shared list so a rebound row shows earlier selections;
        // the comparison uses normalized text because tagList stores normalized labels.
        for (int i = 0; i < item.getLabels().size(); i++) {
            if (tagList.contains(normalizeTag(item.getLabels().get(i)))) {
                tagFlowLayout.setItemChecked(i, true);
            }
        }

    }

    /**
     * Does nothing for a label that is not listed. When the list is then under maxTags and the
     * flow adapter's last item is not the input marker, the marker is appended. For example, 20
     * full tags minus one gives 19 tags plus the marker.
     */
    private void removeTag(String label) {
        int index = tagList.indexOf(label);
        if (index >= 0) {
            tagList.remove(index);

            int countTmp = tagList.size();
            if (countTmp < maxTags && !TextUtils.equals(flowTagAdapter.getItem(countTmp - 1), "FlowTagAdapter.TAG.Edit.input")) {
                tagList.add("FlowTagAdapter.TAG.Edit.input"); // add input tag.
            }

            countListener.onTagCountChanged(countTmp - 1);
            flowTagAdapter.notifyDataChanged();
        }
    }

    /**
     * position is an index among the layout manager's attached child views, so the row has to be
     * currently laid out for the lookup to find it.
     */
    public void unselectTagAt(int position, int labelIndex, LinearLayoutManager layoutManager) {
        View v = layoutManager.getChildAt(position);
        CustomTagFlowLayout flTags = v.findViewById(R.id.flow_item_label);
        flTags.setItemChecked(labelIndex, false);
    }
    /**
     * Removes all whitespace, so " Java dev\n" becomes "Javadev", and null yields an empty string;
     * the pattern is compiled anew on each call.
     */
    public String normalizeTag(String s) {
        if (s != null) {
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(s);
            s = m.replaceAll("");
        } else {
            s = "";
        }
        return s;
    }

    public void setCountListener(OnTagCountChangedListener listener) {
        countListener = listener;
    }

    public void bindFlowTags(FlowLabelAdapter adapter, CustomTagFlowLayout layout, List<String> tags) {
        flowTagAdapter = adapter;
        flowLayout = layout;
        tagList = tags;
    }

    public interface OnTagCountChangedListener {
        void onTagCountChanged(int countCurrent);
    }
}
