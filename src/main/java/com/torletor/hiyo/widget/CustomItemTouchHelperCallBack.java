/*
 * Drives drag-to-reorder for a MyBaseQuickAdapter through ItemTouchHelper, with swiping turned
 * off. Placeholder cells, such as an add cell, are recognised by isPlaceholderPosition and can
 * neither be dragged nor dropped onto. Accepted moves are handed to the subclass's onItemMoved.
 * For an ImageEditAdapter the drop target is chosen by geometry rules of its own rather than the
 * default ones. A held item is shrunk to the getDragScale value, restored in clearView, and
 * shortly after the drag ends the whole adapter is rebound.
 */
package com.torletor.hiyo.widget;

import android.graphics.Canvas;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.schedulers.Schedulers;

import com.torletor.hiyo.library.base.adapter.MyBaseQuickAdapter;
import com.torletor.hiyo.model.ImageAudioType;
import com.torletor.hiyo.ui.dynamic.adapter.ImageDynamicAdapter;
import com.torletor.hiyo.ui.mine.adapter.ImageEditAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import observer.ResultObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class CustomItemTouchHelperCallBack extends ItemTouchHelper.Callback {
    private MyBaseQuickAdapter adapter;

    public CustomItemTouchHelperCallBack(MyBaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With zero or one item there is nothing to reorder, so a long press does not start a
        // drag.
        return adapter.getItemCount() > 1;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Placeholder cells get no drag flags, so ItemTouchHelper never picks them up. Real items
        // may move in all four directions, as a grid needs. Swipe flags stay 0, matching
        // isItemViewSwipeEnabled.
        int dragFlage = isPlaceholderPosition(viewHolder.getAdapterPosition()) ? 0 : ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;     //设置拖拽
        int swipeFlage = 0;
        return makeMovementFlags(dragFlage, swipeFlage);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Refusing differing view types and placeholder targets keeps placeholders in place.
        // Returning true tells ItemTouchHelper the move was made; it then calls onMoved and keeps
        // tracking the item from its new position.
        if (viewHolder.getItemViewType() != target.getItemViewType()) { //不是同一view的时候
            return false;
        }
        if (isPlaceholderPosition(target.getAdapterPosition())) {
            return false;
        }
        onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());      //交换位置
        return true;
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected, @NonNull List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {
        // dx and dy compare the dragged view's current left and top with its laid-out position, so
        // their signs show which way it has been moved. For each target with a valid position,
        // every direction with a non-zero sign can make it a candidate. A candidate is scored by
        // how far the dragged edge has passed the target's matching edge, and the highest score
        // wins.
        if (adapter instanceof ImageEditAdapter) {
            int right = curX + selected.itemView.getWidth();
            int bottom = curY + selected.itemView.getHeight();
            RecyclerView.ViewHolder winner = null;
            int winnerScore = -1;
            final int dx = curX - selected.itemView.getLeft();
            final int dy = curY - selected.itemView.getTop();
            final int targetsSize = dropTargets.size();
            for (int i = 0; i < targetsSize; i++) {
                final RecyclerView.ViewHolder target = dropTargets.get(i);
                if (target.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (dx > 0) {
                        // Rightward example: the selected view spans 0–100 and curX is 250, so
                        // right is 350. A target ending at 200 scores 150 and one ending at 300
                        // scores 50, so the target at 200 wins.
                        int diff = target.itemView.getRight() - right;
                        if (diff < 0 && target.itemView.getRight() > selected.itemView.getRight()) {
                            final int score = Math.abs(diff);
                            if (score > winnerScore) {
                                winnerScore = score;
                                winner = target;
                            }
                        }
                    }
                    if (dx < 0) {
                        // The leftward case mirrors this with left edges. The target must start
                        // left of the selected view, and the dragged left edge must have moved
                        // past the target's left edge.
                        int diff = target.itemView.getLeft() - curX;
                        if (diff > 0 && target.itemView.getLeft() < selected.itemView.getLeft()) {
                            final int score = Math.abs(diff);
                            if (score > winnerScore) {
                                winnerScore = score;
                                winner = target;
                            }
                        }
                    }
                    // The vertical cases use top and bottom edges the same way, and can replace a
                    // horizontal winner when they score higher.
                    if (dy < 0) {
                        int diff = target.itemView.getTop() - curY;
                        if (diff > 0 && target.itemView.getTop() < selected.itemView.getTop()) {
                            final int score = Math.abs(diff);
                            if (score > winnerScore) {
                                winnerScore = score;
                                winner = target;
                            }
                        }
                    }
                    if (dy > 0) {
                        int diff = target.itemView.getBottom() - bottom;
                        if (diff < 0 && target.itemView.getBottom() > selected.itemView.getBottom()) {
                            final int score = Math.abs(diff);
                            if (score > winnerScore) {
                                winnerScore = score;
                                winner = target;
                            }
                        }
                    }
                } else {
                    // A target without an adapter position wins only when the dragged rectangle
                    // fits inside it, shrunk by an eighth on each side plus 16 px more on the
                    // right and bottom. Such a match replaces the current winner regardless of
                    // score.
                    int currentLeft = target.itemView.getLeft();
                    int currentRight = target.itemView.getRight();
                    int currentTop = target.itemView.getTop();
                    int currentBottom = target.itemView.getBottom();
                    int insetW = (currentRight - currentLeft) / 8;
                    int insetH = (currentBottom - currentTop) / 8;
                    if (curX >= currentLeft + insetW && right <= currentRight - insetW - 16 && curY >= currentTop + insetH && bottom <= currentBottom - insetH - 16)
                        winner = target;
                }
            }
            // Returning null means no drop target this time, so the item is not moved.
            return winner;
        }
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    /**
     * 获取拖动时 view的缩放等级
     */
    public float getDragScale(int adapterPosition) {
        // Subclasses can override this to vary the shrink per position; onSelectedChanged applies
        // the value to both axes.
        return 0.9F;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, final int actionState) {
        // In ACTION_STATE_IDLE ItemTouchHelper passes a null holder, so only the else branch
        // touches viewHolder. The full rebind waits 100 ms and runs on the main thread.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            // Observable.timer emits once and then completes, so onComplete runs a single time and
            // notifyDataSetChanged rebinds every row after the reorder.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            if (adapter != null)
                                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                                    adapter.notifyDataSetChanged();
                                }
                        }
                    });
        } else {
            // Only the holder being picked up is scaled; clearView sets the scale back to 1.
            viewHolder.itemView.setScaleX(getDragScale(viewHolder.getAdapterPosition()));
            viewHolder.itemView.setScaleY(getDragScale(viewHolder.getAdapterPosition()));
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Runs when the interaction with the item ends, undoing the selection scale so recycled
        // holders are not left shrunk.
        viewHolder.itemView.setScaleX(1);
        viewHolder.itemView.setScaleY(1);
        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 判断当前的item是否其他代替标识，比如图片+号的标识
     */
    public boolean isPlaceholderPosition(int adapterPosition) {
        // Image edit lists mark their add cell with a fixed URL and also count a missing item as a
        // placeholder. Dynamic image lists treat an empty string or ADD_PLACEHOLDER the same way.
        // Other adapters treat only NO_POSITION as a placeholder.
        if (adapter instanceof ImageEditAdapter) {
            ImageAudioType item = ((ImageEditAdapter) adapter).getItem(adapterPosition);
            return item == null || TextUtils.equals("ImageEditAdapter_onlyAdd", item.getUrl());
        } else if (adapter instanceof ImageDynamicAdapter) {
            String item = ((ImageDynamicAdapter) adapter).getItem(adapterPosition);
            return TextUtils.isEmpty(item) || TextUtils.equals(item, ImageDynamicAdapter.ADD_PLACEHOLDER);
        } else if (adapterPosition == RecyclerView.NO_POSITION) {
            return true;
        }
        return false;
    }

    /**
     * 当ItemTouchHelper.Callback的onMove()方法回调的时候此方法也会被回调
     *
     * @param fromPosition 拖动目标的原始位置
     * @param toPosition   拖动到目标的当前位置
     */
    public abstract void onItemMoved(int fromPosition, int toPosition);

    /**
     * Static accessor for the adapter held by a callback instance.
     */
    public static MyBaseQuickAdapter getAdapter(CustomItemTouchHelperCallBack touchHelperCallBack) {
        return touchHelperCallBack.adapter;
    }
}
