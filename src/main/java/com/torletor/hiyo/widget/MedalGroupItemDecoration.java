/*
 * Replaces the parent decoration's spacing with per-view-type gaps for a MedalGroupAdapter list:
 * 4dp on each side, no top gap, and a bottom gap set by view type.
 */
package com.torletor.hiyo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.hiyo.R;
import com.torletor.hiyo.ui.medal.adapter.MedalGroupAdapter;

public class MedalGroupItemDecoration extends MedalItemDecoration {

    public MedalGroupItemDecoration(Context context, int bottomSpacing) {
        super(context, bottomSpacing);
    }

    @Override
    public void applyItemSpacing(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // For any other adapter the rectangle stays as getItemOffsets left it, which the
        // RecyclerView base decoration sets to zero.
        if (!(adapter instanceof MedalGroupAdapter)) return;


        int holderViewType = adapter.getItemViewType(parent.getChildAdapterPosition(view));

        int space = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4);

        // View type 1 gets bottomSpacing, already raised to at least 22dp by getItemOffsets, and
        // every other type gets 4dp.
        if (holderViewType == 1) {
            outRect.bottom = bottomSpacing;
            outRect.left = space;
            outRect.right = space;
            outRect.top = 0;
        } else {
            outRect.left = space;
            outRect.right = space;
            outRect.top = 0;
            outRect.bottom = space;
        }
    }
}
