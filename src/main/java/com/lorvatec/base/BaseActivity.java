/*
 * Abstract activity base with three protected list adapters that subclasses assign, and one method
 * that refreshes them all after shared data changes.
 */
package com.lorvatec.base;

import android.support.v7.app.AppCompatActivity;

import com.lorvatec.adapter.CartAdapter;
import com.lorvatec.adapter.good.LeftAdapter;
import com.lorvatec.adapter.RightAdapter;

/**
 * 类描述：Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected LeftAdapter leftAdapter;

    protected RightAdapter rightAdapter;

    protected CartAdapter cartAdapter;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * Each adapter is null-checked, so a subclass can assign only some of them; the refresh order
     * is right, cart, then left.
     */
    public void updataAdapter() {
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
        if (cartAdapter != null) {
            cartAdapter.notifyDataSetChanged();
        }
        if (leftAdapter != null) {
            leftAdapter.notifyDataSetChanged();
        }
    }
}
