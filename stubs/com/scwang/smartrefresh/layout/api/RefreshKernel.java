/*
 * Stand-in for SmartRefreshLayout 1.x (api.RefreshKernel): the refresh layout as its header and
 * footer see it.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshKernel {
    /**
     * The library's kernel also has calls that move and animate the spinner; this one can only
     * change the state.
     */
    RefreshLayout getRefreshLayout();

    RefreshKernel setState(RefreshState state);
}
