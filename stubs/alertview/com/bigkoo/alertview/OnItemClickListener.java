/*
 * Stand-in for bigkoo AlertView 1.0.3 (com.bigkoo.alertview; not served by any registry): told which
 * button of an AlertView was tapped. o is the AlertView; position counts the destructive buttons
 * from 0, then the other buttons; the cancel button is -1.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
