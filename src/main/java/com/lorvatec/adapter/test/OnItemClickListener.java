package com.lorvatec.adapter.test;

/**
 * 类描述：Item的点击事件
 */

public interface OnItemClickListener {

    /**
     * item的点击事件
     * @param positon
     */
    void onItemClick(int positon);
}
