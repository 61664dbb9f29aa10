/*
 * Shows a list of quick-message strings, one per row, each placed as-is into an EmojiTextView so
 * that emoji in the text are drawn through the androidx emoji2 widget.
 */
package com.torletor.hiyo.nimkit.adapter;

import androidx.annotation.Nullable;
import androidx.emoji2.widget.EmojiTextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class QuickMessageAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {
    public QuickMessageAdapter(@Nullable List<String> data) {
        super(R.layout.item_quick_message, data);
    }

    @Override
    public void convert(BaseViewHolder holder, String text) {
        EmojiTextView tv_item_quick_message = holder.getView(R.id.tv_item_quick_message);
        tv_item_quick_message.setText(text);
    }
}
