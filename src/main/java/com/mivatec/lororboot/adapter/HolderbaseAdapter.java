package com.mivatec.lororboot.adapter;

import android.view.View;

/**
 * Holds the row holder type of the list adapters (adapter.base.CacheBaseAdapter).
 */
public abstract class HolderbaseAdapter {

    /**
     * A list row holder: ViewUtil fills its @Find fields, and the adapter sets itemView to the
     * row's view.
     */
    public static class BaseViewHolder {
        public View itemView;
    }
}
