/*
 * Describes one guide step: a layout resource to inflate and the side of a highlighted area it
 * should sit on. inflate2 inflates the layout into a parent and runs the initView and
 * bindController hooks. computeMarginInfo then turns the highlight's rectangle, the gravity and
 * the offset into FrameLayout gravity and margins, which onLayoutParamsReady may adjust before
 * they are added to the layout's own margins. highLight must be set before inflate2 is called.
 */
package app.guide;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.app.hubert.guide.model.HighLight;

import util.Logger;

public class GuidePage {

    /**
     * Area the guide layout is placed around; computeMarginInfo dereferences it, so it must be
     * non-null when inflate2 runs.
     */
    public HighLight highLight;
    @LayoutRes
    public int layoutId;
    /**
     * Side of the highlight to place the layout on; only Gravity.TOP, BOTTOM, LEFT and RIGHT
     * produce margins, and any other value leaves every margin at zero.
     */
    public int gravity;
    /**
     * Extra pixel gap between the highlight and the layout, applied away from the highlight; stays
     * 0 with the two-argument constructor.
     */
    public int offset;

    public GuidePage(@LayoutRes int layoutId, int gravity) {
        this.layoutId = layoutId;
        this.gravity = gravity;
    }

    public GuidePage(@LayoutRes int layoutId, int gravity, int offset) {
        this.layoutId = layoutId;
        this.gravity = gravity;
        this.offset = offset;
    }

    @Deprecated
    public void initView(View view) {

    }

    /**
     * 加载讲解布局，并按高亮区域计算其位置
     */
    public final View inflate2(ViewGroup viewGroup, com.app.hubert.guide.core.Controller controller) {
        // Inflated with attachToRoot false, so the parent only supplies layout params; the cast
        // below needs those to be FrameLayout.LayoutParams.
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        initView(viewInflate);
        bindController(viewInflate, controller);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewInflate.getLayoutParams();
        MarginInfo compute = computeMarginInfo(gravity, viewGroup, viewInflate);
        Logger.log(compute.toString());
        onLayoutParamsReady(compute, viewGroup, viewInflate);
        layoutParams.gravity = compute.gravity;
        // Computed margins are added to, not replacing, any margins declared in the layout XML.
        layoutParams.leftMargin += compute.leftMargin;
        layoutParams.topMargin += compute.topMargin;
        layoutParams.rightMargin += compute.rightMargin;
        layoutParams.bottomMargin += compute.bottomMargin;
        viewInflate.setLayoutParams(layoutParams);
        return viewInflate;
    }

    public void bindController(View view, com.app.hubert.guide.core.Controller controller) {

    }

    public void onLayoutParamsReady(MarginInfo info, ViewGroup rootView, View component) {

    }

    // 按讲解布局相对高亮区域的方向计算边距和对齐方式
    private MarginInfo computeMarginInfo(int gravity, ViewGroup rootView, View component) {
        MarginInfo info = new MarginInfo();
        RectF position = highLight.getRectF(rootView);
        switch (gravity) {
            case Gravity.BOTTOM: {
                info.topMargin = (int) (position.bottom + offset);
                info.leftMargin = (int) position.left;
                break;
            }
            case Gravity.TOP: {
                info.gravity = Gravity.BOTTOM;
                // Anchors to the root's bottom edge: root height 1000, highlight top 400 and
                // offset 20 give bottomMargin 620, so the view ends at y 380, 20 px above the
                // highlight.
                info.bottomMargin = (int) (rootView.getHeight() - position.top + offset);
                info.leftMargin = (int) position.left;
                break;
            }
            case Gravity.LEFT: {
                info.gravity = Gravity.RIGHT;
                info.rightMargin = (int) (rootView.getWidth() - position.left + offset);
                info.topMargin = (int) position.top;
                break;
            }
            case Gravity.RIGHT: {
                info.leftMargin = (int) (position.right + offset);
                info.topMargin = (int) position.top;
                break;
            }
        }
        return info;
    }

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
        public int rightMargin;
        public int bottomMargin;
        public int gravity;

        @Override
        public String toString() {
            return "MarginInfo{"
                    + "leftMargin="
                    + leftMargin
                    + ", topMargin="
                    + topMargin
                    + ", rightMargin="
                    + rightMargin
                    + ", bottomMargin="
                    + bottomMargin
                    + ", gravity="
                    + gravity
                    + '}';
        }
    }
}
