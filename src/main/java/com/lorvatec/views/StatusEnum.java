/*
 * The three loading states a page can show.
 */
package com.lorvatec.views;

//页面三个加载状态
public enum StatusEnum {
    Loading,    //首次加载的动画
    LoadSuccess,
    LoadFailure,
}
