/*
 * Stand-in for youth Banner 1.4.x (com.youth.banner; not served by any registry): told which page
 * (0 = first image) of a Banner was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
