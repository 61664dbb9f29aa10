package app.ui.callback;

/**
 * UI 整数值回调接口。
 */
public interface IntValueCallback {
    /**
     * 接收整数值。
     *
     * @param value 回调值。
     */
    void onValueChanged(int value);
}
