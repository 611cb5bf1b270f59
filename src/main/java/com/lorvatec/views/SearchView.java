package com.lorvatec.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.lorvatec.R;

/**
 * The search bar. Its layout gives it a back button (R.id.iv_back), the input field
 * (R.id.search_et_input, etInput here) and a search button (R.id.search_btn_back); the screen
 * handles the two buttons. Typing asks the listener to refresh the suggested keywords, shown in a
 * list below the bar; the keyboard's search key, or a tap on a suggestion, asks it to search.
 */
public class SearchView extends LinearLayout {
    public EditText etInput;
    private ListPopupWindow tips;
    private SearchViewListener listener;

    public SearchView(Context context) {
        super(context);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        etInput = (EditText) findViewById(R.id.search_et_input);
        etInput.setSingleLine(true);
        etInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        tips = new ListPopupWindow(getContext());
        tips.setAnchorView(this);
        tips.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = String.valueOf(parent.getAdapter().getItem(position));
                tips.dismiss();
                etInput.setText(text);
                etInput.setSelection(text.length());
                search(text);
            }
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (text.length() == 0) {
                    tips.dismiss();
                } else if (listener != null) {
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
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter of the suggestions; its getItem(position) is the keyword. The list shows while
     * the adapter holds keywords and the field is not empty.
     */
    public void setAutoCompleteAdapterWords(final BaseAdapter adapter) {
        tips.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                if (adapter.getCount() > 0 && etInput.length() > 0 && isAttachedToWindow()) {
                    tips.show();
                } else {
                    tips.dismiss();
                }
            }
        });
    }

    private void search(String text) {
        tips.dismiss();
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
