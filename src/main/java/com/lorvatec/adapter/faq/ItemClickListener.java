/*
 * Callbacks a question row fires to insert or remove its answer row.
 */
package com.lorvatec.adapter.faq;

import com.lorvatec.entity.FAQBean;

public interface ItemClickListener {

    void onExpandChildren(FAQBean bean);

    void onHideChildren(FAQBean bean);
}
