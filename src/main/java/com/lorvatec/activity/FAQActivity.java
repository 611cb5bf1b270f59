/*
 * Shows the frequently asked questions screen. onCreate binds rv_faq through ButterKnife, sets the
 * header title, registers the activity with AppManager and starts an OkGo GET tagged with this
 * activity. On success the JSON body is parsed into FAQBean objects. Only then are the layout
 * manager and FAQAdapter attached, so the RecyclerView stays empty until the reply arrives.
 * onDestroy cancels the tagged request and hands the activity back to AppManager, and the back
 * button finishes it.
 */
package com.lorvatec.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.adapter.faq.FAQAdapter;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.FAQBean;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**常见问题*/
public class FAQActivity extends AppCompatActivity implements View.OnClickListener
{
    private TopMenuHeader        topMenu;
    @Bind(R.id.rv_faq)
    RecyclerView                 rv_faq;
    private AppManager           appManager;
    private FAQAdapter adapter;
    private List<FAQBean> faqList;

    @Override
    protected void onResume()
    {
        super.onResume();
        //友盟统计周期函数
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        //友盟统计周期函数
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Must run after setContentView and before rv_faq is used; it fills rv_faq through
        // FAQActivity$$ViewBinder.
        ButterKnife.bind(this);
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("常见问题");
        appManager = AppManager.getAppManager();
        // Paired with appManager.finishActivity in onDestroy.
        appManager.addActivity(this);
        topMenu.rl_back.setOnClickListener(this);
        getFAQdata();
    }

    //查询常见问题
    private void getFAQdata()
    {
        faqList = new ArrayList<FAQBean>();
        // The tag set here lets onDestroy cancel this request by the same key.
        OkGo.<String>get("https://api.example:1443/api/FAQ/GetFAQ")
                .tag(this)
                .execute(new OkGoListener(this){
                    @Override public void onSuccess(Response<String> response)
                    {
                        super.onSuccess(response);
                        faqList.clear();
                        // Utils.jsonToArrayList turns the response body into the FAQBean list that
                        // backs the adapter created below.
                        faqList = Utils.jsonToArrayList(response.body().toString(), FAQBean.class);
                        //布局
                        rv_faq.setLayoutManager(new LinearLayoutManager(FAQActivity.this));
                        adapter = new FAQAdapter(FAQActivity.this, faqList);
                        rv_faq.setAdapter(adapter);
                        // The adapter calls scrollTo with an item position, and the RecyclerView
                        // jumps straight to it without animating.
                        adapter.setOnScrollListener(new FAQAdapter.OnScrollListener()
                        {
                            @Override public void scrollTo(int pos)
                            {
                                rv_faq.scrollToPosition(pos);
                            }
                        });
                    }
                });

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels a GetFAQ request that is still pending, so its onSuccess does not touch rv_faq
        // after the activity is gone.
        OkGo.getInstance().cancelTag(this);
        appManager.finishActivity(this);
    }


    @Override
    public void onClick(View v)
    {
        // Only rl_back has this listener; any other id matches no case and is ignored.
        switch (v.getId())
        {
            case R.id.rl_back:
                finish();
                break;

        }
    }
}
