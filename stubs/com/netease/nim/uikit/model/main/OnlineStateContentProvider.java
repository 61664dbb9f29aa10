// Stand-in for the NetEase IM UI kit: the text shown for a user's online state.
package com.netease.nim.uikit.model.main;

public interface OnlineStateContentProvider {

    String getDetailDisplay(String account);
}
