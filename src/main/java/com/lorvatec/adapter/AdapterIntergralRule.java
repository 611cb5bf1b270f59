/*
 * Shows each string of the given list as one text row.
 */
package com.lorvatec.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;

import java.util.List;

/**
 * 提现规则说明：one row per line of the withdrawal rules text.
 */
public class AdapterIntergralRule extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The list passed in becomes the adapter's data; the context is not kept.
     */
    public AdapterIntergralRule(List<String> rules, Context context) {
        super(R.layout.item_integral_rule, rules);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_rule_tvContent, item);
    }
}
