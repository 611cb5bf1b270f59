/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout; not served by any
 * registry): a footer that says what pulling up does.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Shows load-more hints as centred plain text only, unlike the library's ClassicsFooter, which
 * also draws an arrow and a progress image.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        onStateChanged(RefreshState.None);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshState state) {
        setText(state == RefreshState.Loading ? "正在加载..."
                : state == RefreshState.ReleaseToLoad ? "释放立即加载" : "上拉加载更多");
    }
}
