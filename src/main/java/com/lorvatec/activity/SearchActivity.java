/*
 * Search entry screen. It loads a comma-joined history string from preferences into historyList
 * and shows it through AdapterSearchHistory. Pressing search_btn_back with text adds a new keyword
 * to the front of the history, saves it, and opens SearchListActivity. onSearch opens the same
 * screen without recording history. When SearchView calls onRefreshAutoComplete, the text is
 * posted and the returned keywords refill autoCompleteData for SearchKeyWordsAdapter. The activity
 * registers with AppManager on create; on destroy it cancels its tagged requests and unregisters.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.adapter.AdapterSearchHistory;
import com.lorvatec.adapter.SearchKeyWordsAdapter;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.SearchView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The TextWatcher methods have empty bodies; input handling comes through the SearchView listener
 * instead.
 */
public class SearchActivity extends AppCompatActivity implements TextWatcher, View.OnClickListener,
        SearchView.SearchViewListener {
    @Bind(R.id.search_layout)
    SearchView search_layout;
    @Bind(R.id.rl_count)
    RelativeLayout rl_count;
    @Bind(R.id.search_history)
    RecyclerView search_history;
    @Bind(R.id.search_layoutHistiry)
    ConstraintLayout search_layoutHistiry;
    @Bind(R.id.search_cleanHistory)
    TextView search_cleanHistory;
    private TextView search_btn_back;
    private ImageView iv_back;
    private static final String TAG = "SearchActivity";
    private List<String> autoCompleteData;
    private ArrayAdapter<String> autoCompleteAdapter;
    private SearchKeyWordsAdapter searchKeyWordsAdapter;
    /**
     * This same list instance is handed to AdapterSearchHistory. It is changed in place and then
     * notifyDataSetChanged is called, rather than being reassigned.
     */
    private List<String> historyList = new ArrayList<>();
    private AppManager appManager;
    //保存历史搜索
    private MySharedPreferences sharedPreferences;
    private AdapterSearchHistory adapterSearchHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Must run before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        sharedPreferences = new MySharedPreferences(this);
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        // The back button and its icon live inside the custom SearchView, so they are looked up
        // there.
        search_btn_back = (TextView)
                search_layout.findViewById(R.id.search_btn_back);
        iv_back = (ImageView) search_layout.findViewById(R.id.iv_back);
        // On this first call autoCompleteData is still null, so the null argument is never added.
        // The call must come before setAutoCompleteAdapterWords, which would otherwise get a null
        // adapter.
        getAutoCompleteData(null);
        search_layout.setSearchViewListener(this);
        search_layout.setAutoCompleteAdapterWords(searchKeyWordsAdapter);
        rl_count.setOnClickListener(this);
        search_btn_back.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        search_cleanHistory.setOnClickListener(this);

        adapterSearchHistory = new AdapterSearchHistory(this, historyList);
        search_history.setAdapter(adapterSearchHistory);

        //加载历史搜索数据
        String historyChar = sharedPreferences.getString("history", null);
        // A missing "history" key hides the whole history section.
        if (historyChar == null) {
            //隐藏历史
            search_layoutHistiry.setVisibility(View.GONE);
        } else {
            search_layoutHistiry.setVisibility(View.VISIBLE);
            historyList.clear();
            // The saved string is split on ','; for example "shoes,bag" becomes the list [shoes,
            // bag].
            historyList.addAll(Arrays.asList((sharedPreferences.getString("history", null).split(","))));
            adapterSearchHistory.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending keyword requests, then removes this activity from AppManager.
        OkGo.getInstance().cancelTag(this);
        appManager.finishActivity(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(SearchActivity.this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(SearchActivity.this);
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                Utils.hideSoftInputFromWindow(this, rl_count);
                finish();
                break;
            case R.id.rl_count:
                Utils.hideSoftInputFromWindow(this, rl_count);
                break;
            case R.id.search_cleanHistory:
                if (historyList != null) {
                    //清空list
                    historyList.clear();
                    //清空数据
                    sharedPreferences.remove("history");
                    adapterSearchHistory.notifyDataSetChanged();
                }
                break;
            case R.id.search_btn_back:
                // This button submits the current input as a search.
                String keywords = search_layout.etInput.getText().toString();
                // Only a zero length is rejected, so a keyword of just spaces is still searched.
                if (keywords.length() > 0) {

                    // A keyword already in the history is neither added again nor moved. A new one
                    // goes first: with history [bag], searching "shoes" gives [shoes, bag], saved
                    // with ',' as the separator the loader splits on.
                    if (!historyList.contains(keywords)) {
                        historyList.add(0, keywords);
                        search_layoutHistiry.setVisibility(View.VISIBLE);
                        sharedPreferences.putString("history", StringUtils.listToString(historyList, ','));
                        adapterSearchHistory.notifyDataSetChanged();
                    }
                    Bundle bundle = new Bundle();
                    // Same extras as onSearch, so both paths open SearchListActivity in the same
                    // way.
                    bundle.putInt("flag", -1);
                    bundle.putString("keywords", keywords);
                    startActivity(new Intent(SearchActivity.this, SearchListActivity.class).putExtras(bundle));
                } else {
                    Utils.showToast("关键字不能为空!", SearchActivity.this);
                }
                break;
        }
    }

    @Override
    public void onRefreshAutoComplete(String text) {
        // Tagged with this activity so onDestroy cancels a request still pending.
        OkGo.<String>post("https://shop.example:1443/api/Commodity/GetKeyWordList")
                .tag(this)
                .params("", text)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Strips brackets and quotes and splits on commas: the body ["a","b"]
                        // becomes "a,b" and then [a, b]. The list is built before the check, but
                        // it is only used when the body is neither "[]" nor "null".
                        List<String> list = Arrays.asList(response.body().replace("[", "").replace("]", "").replace("\"", "").split(","));
                        //更新数据
                        if (!TextUtils.equals("[]", response.body()) && !TextUtils.equals("null", response.body())) {
                            getAutoCompleteData(list);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", SearchActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", SearchActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", SearchActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", SearchActivity.this);
                                break;
                        }
                    }
                });
    }


    @Override
    public void onSearch(String text) {
        //跳转搜索结果界面
        Bundle bundle = new Bundle();
        // Unlike the search button, this path does not add the text to the history.
        bundle.putInt("flag", -1);
        bundle.putString("keywords", text);
        startActivity(new Intent(SearchActivity.this, SearchListActivity.class).putExtras(bundle));
    }

    //更新搜索提示数据
    private void getAutoCompleteData(List<String> searchStr) {
        // The first call only creates the list and ignores its argument. Later calls replace its
        // contents, so they need a non-null list, which onRefreshAutoComplete always passes.
        if (autoCompleteData == null) {
            autoCompleteData = new ArrayList<>();
        } else {
            autoCompleteData.clear();
            autoCompleteData.addAll(searchStr);
        }

        // The adapter wraps this same list, so after the first call it only needs
        // notifyDataSetChanged.
        if (searchKeyWordsAdapter == null) {
            searchKeyWordsAdapter = new SearchKeyWordsAdapter(autoCompleteData, this);
        } else {
            searchKeyWordsAdapter.notifyDataSetChanged();
        }

    }
}
