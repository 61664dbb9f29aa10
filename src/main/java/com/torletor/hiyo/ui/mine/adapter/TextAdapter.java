/*
 * Shows each string item in one text view after MyApplication.applyMarkupStyles has turned it into
 * styled text using an orange foreground span.
 */
package com.torletor.hiyo.ui.mine.adapter;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;
import com.torletor.hiyo.base.app.MyApplication;
import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;

import java.util.List;

public class TextAdapter extends MyBaseQuickAdapter<String, BaseViewHolder> {

    public TextAdapter(@Nullable List<String> data) {
        super(R.layout.item_text_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView head=helper.getView(R.id.tv_item_tips_content);
        // A new span is created on each bind and handed to applyMarkupStyles, which decides which
        // parts of the item it colors.
        ForegroundColorSpan orangeSpan = new ForegroundColorSpan(Color.parseColor("#FE6C2E"));
        CharSequence spannable= MyApplication.applyMarkupStyles(item,orangeSpan);
        head.setText(spannable);

    }

}
