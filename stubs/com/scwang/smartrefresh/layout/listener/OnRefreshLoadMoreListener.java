/*
 * Stand-in for SmartRefreshLayout 1.x (listener.OnRefreshLoadMoreListener): both listeners at once.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
