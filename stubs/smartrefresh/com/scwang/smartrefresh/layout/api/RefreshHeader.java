/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout; not served by any
 * registry): the view shown above the content while pulling down and refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    void onStateChanged(RefreshState state);
}
