package com.lorvatec.views;

import android.content.Context;

/** A thin grey line between the goods of a result list. */
public class RvItemGoodsDecoration extends RvItemDecoration {

    public RvItemGoodsDecoration(Context context, int orientation) {
        super(context, orientation, 1, 0xffe5e5e5);
    }
}
