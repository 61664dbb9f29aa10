/*
 * SnapHelper calls findTargetSnapPosition after a fling and findSnapView when scrolling stops,
 * then scrolls by what calculateDistanceToFinalSnap returns for the chosen view. All three defer
 * to PagerGridLayoutManager, so the start of the target's page becomes the snap point. With any
 * other layout manager it never snaps.
 */
package com.torletor.hiyo.widget.pagerecycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Snaps a list laid out by PagerGridLayoutManager to whole pages: a fling moves one page in its
 * direction, and a drag that stops between pages settles on the nearer one.
 */
public class PagerGridSnapHelper extends SnapHelper {
    /**
     * Velocity in pixels per second along the paging axis; a slower fling keeps the nearest page,
     * as an ordinary stop would.
     */
    private static final int FLING_THRESHOLD = 1000;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return new int[]{0, 0};
        }
        int position = layoutManager.getPosition(targetView);
        return ((PagerGridLayoutManager) layoutManager).getSnapOffset(position);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return null;
        }
        int target = ((PagerGridLayoutManager) layoutManager).findSnapPosition();
        View view = layoutManager.findViewByPosition(target);
        return view != null ? view : layoutManager.getChildAt(0);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) {
            return RecyclerView.NO_POSITION;
        }
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int velocity = manager.getOrientation() == PagerGridLayoutManager.HORIZONTAL ? velocityX : velocityY;
        int page = manager.getCurrentPageIndex();
        if (velocity > FLING_THRESHOLD) {
            page++;
        } else if (velocity < -FLING_THRESHOLD) {
            page--;
        }
        // Kept within existing pages, so a fling past the last page stays on it; the result is
        // that page's first position, e.g. page 2 at 8 a page gives 16.
        page = Math.max(0, Math.min(manager.getTotalPageCount() - 1, page));
        return page * manager.getOnePageSize();
    }
}
