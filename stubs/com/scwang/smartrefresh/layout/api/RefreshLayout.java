/*
 * Stand-in for SmartRefreshLayout 1.x (its 1.x artifacts are not served here): the refresh layout
 * handed to the listeners.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    void setEnableLoadMore(boolean enabled);

    boolean autoRefresh();
}
