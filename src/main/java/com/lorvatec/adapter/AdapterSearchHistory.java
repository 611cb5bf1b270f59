/*
 * Shows one text row per keyword and opens SearchListActivity when a row is tapped.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvatec.R;
import com.lorvatec.activity.SearchListActivity;

import java.util.List;

/**
 * 历史搜索：a tap on a keyword searches it again, with the extras SearchActivity.onSearch gives.
 */
public class AdapterSearchHistory extends BaseQuickAdapter<String, BaseViewHolder> {

    public AdapterSearchHistory(final Context context, final List<String> history) {
        super(R.layout.item_search_keyword, history);
        // Registers the tap handler once, in the constructor, for every row.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Uses the value -1 for "flag", which together with "keywords" forms the extras
                // SearchListActivity receives from this list.
                bundle.putInt("flag", -1);
                // Reads the keyword from the list given to the constructor, at the tapped
                // position.
                bundle.putString("keywords", history.get(position));
                context.startActivity(new Intent(context, SearchListActivity.class).putExtras(bundle));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_keyword, item);
    }
}
