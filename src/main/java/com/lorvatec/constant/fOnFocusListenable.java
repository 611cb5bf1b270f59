/*
 * Single-method callback that receives whether a window gained or lost focus.
 */
package com.lorvatec.constant;

public interface fOnFocusListenable {
    void onWindowFocusChanged(boolean hasFocus);
}
