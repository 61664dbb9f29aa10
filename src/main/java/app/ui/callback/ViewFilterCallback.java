package app.ui.callback;

import android.graphics.Rect;

/**
 * 视图过滤回调接口。
 */
public interface ViewFilterCallback {
    /**
     * 判断矩形区域是否需要处理。
     */
    boolean acceptRect(Rect rect);

    /**
     * 判断列表项是否需要处理。
     */
    boolean acceptItem(Object item);
}
