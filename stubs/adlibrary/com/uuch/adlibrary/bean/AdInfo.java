/*
 * Stand-in for uuch android-adDialog (com.uuch.adlibrary; not served by any registry): one page of
 * the image-pager dialog, its image URL.
 */
package com.uuch.adlibrary.bean;

public class AdInfo {

    private String activityImg;

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }
}
