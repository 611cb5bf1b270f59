package com.lorvatec.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvatec.R;

/**
 * The search bar: back button (R.id.iv_back), input field (etInput), search button
 * (R.id.search_btn_back, "搜索"), and below them a list of suggested keywords. Typing asks the
 * listener to refresh the suggestions; the keyboard's search key, or a tap on a suggestion, asks it
 * to search. The two buttons are handled by the screen.
 */
public class SearchView extends LinearLayout {
    public EditText etInput;
    private final ListView lvTips;
    private SearchViewListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        ImageView back = new ImageView(context);
        back.setId(R.id.iv_back);
        GradientDrawable arrow = new GradientDrawable();
        arrow.setShape(GradientDrawable.OVAL);
        arrow.setColor(Color.parseColor("#999999"));
        back.setImageDrawable(arrow);
        int icon = (int) (24 * density);
        bar.addView(back, new LayoutParams(icon, icon));

        etInput = new EditText(context);
        etInput.setHint("搜索商品");
        etInput.setTextSize(14);
        etInput.setSingleLine(true);
        etInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        GradientDrawable box = new GradientDrawable();
        box.setColor(Color.parseColor("#f2f2f2"));
        box.setCornerRadius(16 * density);
        etInput.setBackground(box);
        etInput.setPadding(2 * pad, pad / 2, 2 * pad, pad / 2);
        LayoutParams inputParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        inputParams.setMargins(pad, 0, pad, 0);
        bar.addView(etInput, inputParams);

        TextView search = new TextView(context);
        search.setId(R.id.search_btn_back);
        search.setText("搜索");
        search.setTextSize(15);
        search.setTextColor(Color.parseColor("#333333"));
        bar.addView(search);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        lvTips = new ListView(context);
        lvTips.setBackgroundColor(Color.WHITE);
        lvTips.setVisibility(GONE);
        addView(lvTips, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                lvTips.setVisibility(text.length() > 0 ? VISIBLE : GONE);
                if (text.length() > 0 && listener != null) {
                    listener.onRefreshAutoComplete(text);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    search(etInput.getText().toString());
                    return true;
                }
                return false;
            }
        });
        lvTips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = String.valueOf(parent.getAdapter().getItem(position));
                etInput.setText(text);
                etInput.setSelection(text.length());
                search(text);
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /** The adapter of the suggestion list; its getItem(position) is the keyword. */
    public void setAutoCompleteAdapterWords(BaseAdapter adapter) {
        lvTips.setAdapter(adapter);
    }

    private void search(String text) {
        lvTips.setVisibility(GONE);
        if (text.length() > 0 && listener != null) {
            listener.onSearch(text);
        }
    }

    public interface SearchViewListener {
        /** The text typed so far: the suggestions for it are wanted. */
        void onRefreshAutoComplete(String text);

        /** The keyword to search for. */
        void onSearch(String text);
    }
}
