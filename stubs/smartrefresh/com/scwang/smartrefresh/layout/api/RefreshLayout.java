/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout; not served by any
 * registry): what the app calls on a refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    ViewGroup getLayout();

    void setRefreshHeader(RefreshHeader header);

    void setRefreshFooter(RefreshFooter footer);

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadmoreListener(OnLoadmoreListener listener);

    void setEnableLoadmore(boolean enable);

    /** Load more by itself when the content is scrolled to its end. */
    void setEnableAutoLoadmore(boolean enable);

    boolean isEnableAutoLoadmore();

    /** true: there is no more to load, load-more is not offered until it is set false again. */
    void setLoadmoreFinished(boolean finished);

    /** Starts a refresh as if pulled (on the next main-loop turn); false if one can't start. */
    boolean autoRefresh();

    void finishRefresh();

    void finishLoadmore();

    void finishLoadmoreWithNoMoreData();

    void resetNoMoreData();
}
