/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout; not served by any
 * registry): the states of a refresh layout.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, PullUpToLoad, ReleaseToLoad, Loading
}
