/*
 * Shared holder supertype so FAQAdapter can mix question and answer rows.
 */
package com.lorvatec.adapter.faq;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
