/*
 * Lists income strings in item_income cells and tracks one selected index: selectItem stores a
 * checked position and redraws, and convert marks the cell whose data position matches it.
 */
package com.torletor.hiyo.ui.account;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torletor.hiyo.R;

import java.util.List;

/**
 * The income choices of the profile completion screen, one cell each; the chosen cell is shown
 * selected.
 */
public class IncomeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 means nothing is selected; no cell matches it, since positions start at 0.
     */
    private int selectedPosition = -1;

    public IncomeAdapter(List<String> data) {
        super(R.layout.item_income, data);
    }

    /**
     * Marks the item at position of data as the chosen one and redraws the cells.
     */
    public void selectItem(int position, List<String> data) {
        // Null data or an out-of-range position clears the selection; for example, position 3 in a
        // list of 3 gives -1.
        selectedPosition = data == null || position < 0 || position >= data.size() ? -1 : position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_income, item);
        // Header rows are subtracted so that selectedPosition counts from the first data item.
        helper.getView(R.id.tv_item_income).setSelected(helper.getAdapterPosition() - getHeaderLayoutCount() == selectedPosition);
    }
}
