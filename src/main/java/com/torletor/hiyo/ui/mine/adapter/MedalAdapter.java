/*
 * Shows tag chips and filters a list of DynamicBean items when one is tapped. The tapped tag
 * becomes selectedTag, and every chip is rebound so only that one gets the dark background and
 * white text. The matching items from sourceList are then pushed into the MyMovingFlowAdapter
 * passed to the constructor. setSourceList has to be called before any tap.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.DynamicBean;
import com.torletor.hiyo.ui.dynamic.adapter.MyMovingFlowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章适配器
 */
public class MedalAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    private MyMovingFlowAdapter flowAdapter;
    private List<DynamicBean> sourceList;
    private String selectedTag;
    /**
     * One list instance is reused for every filter result and handed to the flow adapter; it is
     * cleared at the start of each filtering pass.
     */
    private List<DynamicBean> filteredList;

    public MedalAdapter(@Nullable List<String> data, MyMovingFlowAdapter flowAdapter) {
        super(R.layout.item_medal_select_layout, data);
        this.flowAdapter = flowAdapter;
        filteredList = new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tv_item_medal);
        textView.setText(item);
        // Both branches draw a pink "# " prefix; only the text color and the background differ for
        // the selected chip.
        if (TextUtils.equals(item, selectedTag)) {
            String content1 = "<font color=\"#FE377B\"># </font>";
            String content2 = "<font color=\"#ffffff\">";
            String content3 = "</font>";
            String content = content1 + content2 + item + content3;
            textView.setText(Html.fromHtml(content));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.text_bg_black33_shape_pading));
        } else {
            String content1 = "<font color=\"#FE377B\"># </font>";
            String content2 = "<font color=\"#d8d8d8\">";
            String content3 = "</font>";
            String content = content1 + content2 + item + content3;
            textView.setText(Html.fromHtml(content));
            textView.setBackground(mContext.getResources().getDrawable(R.drawable.text_bg_gray66_shape_padding));
        }
        textView.setOnClickListener(v -> onTagClick(item, v));
    }

    /**
     * 标签点击事件
     */
    private void onTagClick(String item, View v) {
        selectedTag = item;
        notifyDataSetChanged();
        filteredList.clear();
        // Keeps the items whose getTags() equals the tapped text, so tags [A, B, A] with A tapped
        // give two items. The localized "all" entry then adds the whole source list.
        for (int i = 0; i < sourceList.size(); i++) {
            DynamicBean dynamicBean = sourceList.get(i);
            if (sourceList.get(i).getTags().equals(item)) {
                filteredList.add(dynamicBean);
            }
        }
        if (selectedTag.equals(mContext.getString(R.string.all))){
            filteredList.addAll(sourceList);
        }
        flowAdapter.setNewData(filteredList);
    }

    public String getSelectedTag() {
        return selectedTag;
    }

    public void setSourceList(List<DynamicBean> sourceList) {
        this.sourceList = sourceList;
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }
}
