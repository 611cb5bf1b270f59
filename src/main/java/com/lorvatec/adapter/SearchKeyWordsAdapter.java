/*
 * Shows one keyword per row, using the same item layout as the search history list.
 */
package com.lorvatec.adapter;

import android.content.Context;

import com.lorvatec.R;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;

import java.util.List;

/**
 * The keyword suggestions under the search bar; getItem(position) is the keyword.
 */
public class SearchKeyWordsAdapter extends CommonAdapter<String> {

    public SearchKeyWordsAdapter(List<String> keyWords, Context context) {
        super(context, keyWords, R.layout.item_search_keyword);
    }

    @Override
    public void convert(ViewHolder holder, String keyWord, int position) {
        // Binds each row to the keyword string itself, so the row text is the keyword.
        holder.setText(R.id.tv_keyword, keyWord);
    }
}
