/*
 * Shows the "my evaluations" screen. onCreate inflates the layout, builds an in-memory list of
 * seven EvaluateBean entries from local icon resources, and gives that list to a
 * LinearLayoutForAtyBaseAdapter on the ListView. No data is fetched from anywhere, and the list
 * lives only as long as this instance. The header back button finishes the activity, and
 * onResume/onPause report the screen to Umeng analytics.
 */
package com.lorvatec.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.lorvatec.R;
import com.lorvatec.adapter.LinearLayoutForAtyBaseAdapter;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.EvaluateBean;
import com.lorvatec.views.MyLinearLayoutForListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */
public class EvaluationActivity extends AppCompatActivity implements View.OnClickListener
{

    private static final String TAG = "EvaluationActivity";
    private TopMenuHeader  topMenu;
    private int            mHeight;
    private RelativeLayout rl_evaluation_title_content;

    /**
     * 显示所有评论
     */
    private ListView                     mylist;
    private LinearLayoutForAtyBaseAdapter adapter;
    private List<EvaluateBean>            datass;
    private MyLinearLayoutForListView    lv_all_evaluate;
    private LinearLayout                 ll_header_content;
    private ScrollView                   scollListView;

    /**
     * Holds one icon resource id per sample entry. initEvaluate reads indexes 0 to 6, so the array
     * must keep at least seven elements or it throws ArrayIndexOutOfBoundsException.
     */
    private int[] user_icon = {R.mipmap.icon_lrw_user, R.mipmap.icon_lrw_user, R.mipmap.icon_lrw_user, R.mipmap.icon_lrw_user, R.mipmap.icon_lrw_user, R.mipmap.icon_lrw_user, R.mipmap.icon_lrw_user, R
            .mipmap.icon_lrw_user, R.mipmap.icon_lrw_user};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        // initUI must run before initListener, because initListener dereferences topMenu, which
        // initUI creates.
        initUI();
        initListener();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Paired with MobclickAgent.onPause below so Umeng can time how long this screen is shown.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initUI()
    {

        // Wraps the shared title bar found in the decor view; its tv_title and rl_back fields are
        // used here and in initListener.
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setText("我的评价");
        mylist = (ListView) findViewById(R.id.mylist);
        ll_header_content = (LinearLayout) findViewById(R.id.ll_header_content);
        rl_evaluation_title_content = (RelativeLayout) findViewById(R.id.rl_evaluation_title_content);
        //评论数据
        initEvaluate();
        // datass is filled by initEvaluate just above. Creating the adapter before that call would
        // hand it a null list.
        adapter = new LinearLayoutForAtyBaseAdapter(this, datass);
        mylist.setAdapter(adapter);
        adapter.setAdapter(adapter);
        mylist.setFocusable(false);
    }

    private void initListener()
    {
        topMenu.rl_back.setOnClickListener(this);
    }

    private void initEvaluate()
    {
        // Each bean carries only an icon id, so all seven rows look the same.
        datass = new ArrayList<>();
        EvaluateBean bean = new EvaluateBean(user_icon[0]);
        EvaluateBean bean1 = new EvaluateBean(user_icon[1]);
        EvaluateBean bean2 = new EvaluateBean(user_icon[2]);
        EvaluateBean bean3 = new EvaluateBean(user_icon[3]);
        EvaluateBean bean4 = new EvaluateBean(user_icon[4]);
        EvaluateBean bean5 = new EvaluateBean(user_icon[5]);
        EvaluateBean bean6 = new EvaluateBean(user_icon[6]);
        datass.add(bean);
        datass.add(bean2);
        datass.add(bean3);
        datass.add(bean1);
        datass.add(bean4);
        datass.add(bean5);
        datass.add(bean6);
    }

    @Override
    public void onClick(View v)
    {
        // Only rl_back is wired to this listener. Any other id falls to default and is ignored.
        switch (v.getId())
        {
            case R.id.rl_back:
                finish();
                break;
            default:
                break;

        }
    }
}
