/*
 * Stand-in for OkGo 3 (com.lzy.okgo; not served by any registry): how far an upload or download
 * has got.
 */
package com.lzy.okgo.model;

public class Progress {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    /** 0 to 1. */
    public float fraction;
    public int status = NONE;
}
