// Stand-in for the NetEase IM UI kit: the kit's options.
package com.netease.nim.uikit.business.ait;

public class UIKitOptions {
    public String appCacheDir;
    public boolean shouldHandleReceipt = true;
    public int maxInputTextLength = 5000;
    public boolean enableOnlineState = false;
}
