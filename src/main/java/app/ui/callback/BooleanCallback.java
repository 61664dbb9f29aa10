package app.ui.callback;

/**
 * UI 状态布尔检查回调接口。
 */
public interface BooleanCallback {
    /**
     * 返回某个布尔状态。
     */
    boolean check();
}
