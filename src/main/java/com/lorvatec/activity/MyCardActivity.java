/*
 * Shows the user's cards as a two-page pager, with redemption codes on page 0 and vouchers on page
 * 1, and a voucher count fetched from the server. onCreate builds the two fragments and reads the
 * "index" extra, then finds the views, binds the adapter and starting page, and requests the
 * voucher list. After that it wires the tab clicks and the page listener. Tab taps and swipes both
 * move a single underline to the selected tab. Network requests are tagged with the activity so
 * onDestroy can cancel them, and page views are reported to Umeng analytics in onResume and
 * onPause.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.VoucherEntity;
import com.lorvatec.fragment.ConvertCodeFragment;
import com.lorvatec.fragment.PreferentialFragment;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends AppCompatActivity implements View.OnClickListener{
    private ViewPager vp_my_card_content;// 我的卡卷内容vp
    private RelativeLayout rl_my_card_exchange_code;// 兑换码rl
    private View view_my_card_exchange_code_line;// 兑换码下划线view
    private RelativeLayout rl_my_card_substitution;// 代金券rl
    private TextView tv_my_card_substitution;// 代金券text
    private TextView tv_my_card_substitution_number;
    private View view_my_card_substitution_line;// 代金券下划线view
    private TopMenuHeader topMenu;
    private ConvertCodeFragment convertCodeFragment;// 兑换码Fragment
    private PreferentialFragment preferentialFragment;// 代金券Fragment
    private List<Fragment> fragmentList; // 管理Fragment的list
    /**
     * Starting page taken from the "index" extra; it is read in initData and used only once, in
     * bindData.
     */
    private int defaultIndex;
    /**
     * Filled only by getCardSize; its size is what the count label shows.
     */
    private List<VoucherEntity> voucherList;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        // Cancelling by tag drops the voucher request, so its callback does not write into this
        // activity after it is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card);


        // The order matters: initData must fill fragmentList before bindData gives the adapter to
        // the pager, and initView must find the views that bindData and initListener use.
        initData();

        initView();

        bindData();

        initListener();
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        convertCodeFragment = new ConvertCodeFragment();
        preferentialFragment = new PreferentialFragment();
        fragmentList.add(convertCodeFragment);
        fragmentList.add(preferentialFragment);


        Intent intent = getIntent();
        /** 用于区别显示哪个fragment：0 代表兑换码，1 代表代金券 **/
        defaultIndex = intent.getIntExtra("index", 0);
    }

    // 获取卡券总张数
    private void getCardSize(){
        // A fresh list is made on each call; the callback clears it again before refilling, so
        // counts from different responses never add up.
        voucherList = new ArrayList<>();
        GetRequest<String> okGoVoucherListRequest = OkGo.<String>get("https://shop.example:1443/api/Voucher/GetMyVouchers")
                .tag(this);
            okGoVoucherListRequest
                    .execute(
                        new OkGoListener(MyCardActivity.this) {
                            @Override
                            public void onSuccess(Response<String> response) {
                                super.onSuccess(response);
                                Log.d("PreferentialFragment", response.body().toString());
                                // Only a body that is not empty, "[]" or "null" is parsed; any of
                                // those three only logs, leaving the count label unchanged.
                                if (!"".equals(response.body().toString()) && !"[]".equals(response.body().toString())&& !"null".equals(response.body().toString()) && response.body().toString() != null) {
                                    // A 401 is only logged here, so the label keeps its layout
                                    // text.
                                    if (401 == response.code()) {
                                        Log.d("PreferentialFragment", "登录失效了");
                                    } else {
                                        voucherList.clear();
                                        // For example, a JSON array of three vouchers gives a list
                                        // of size 3 and the label "共3张".
                                        List<VoucherEntity> vouchers = (List<VoucherEntity>) Utils.jsonToArrayList(response.body().toString(), VoucherEntity.class);
                                        voucherList.addAll(vouchers);
                                        tv_my_card_substitution_number.setText("共" +voucherList.size()+ "张");
                                    }
                                }else{
                                    Log.d("PreferentialFragment", "呵呵，空空如也");
                                }

                            }
                        }
                    );
    }

    private void bindData() {
        vp_my_card_content.setAdapter(mAdapter);

        // 當用戶首先進入我的卡券的時候識別是在哪個被頁面進來的
        vp_my_card_content.setCurrentItem(defaultIndex);

        // Any non-zero index falls into the else branch, so for example an index of 2 still
        // underlines the voucher tab.
        if (defaultIndex == 0){
            view_my_card_exchange_code_line.setVisibility(View.VISIBLE);
            view_my_card_substitution_line.setVisibility(View.GONE);
        }else {
            view_my_card_exchange_code_line.setVisibility(View.GONE);
            view_my_card_substitution_line.setVisibility(View.VISIBLE);
        }

        // Runs after initView because the response callback writes to
        // tv_my_card_substitution_number.
        getCardSize();
    }

    private void initView() {
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("我的卡券");

        vp_my_card_content = (ViewPager) findViewById(R.id.vp_my_card_content);

        rl_my_card_exchange_code = (RelativeLayout) findViewById(R.id.rl_my_card_exchange_code);
        view_my_card_exchange_code_line = findViewById(R.id.view_my_card_exchange_code_line);
        rl_my_card_substitution = (RelativeLayout) findViewById(R.id.rl_my_card_substitution);
        tv_my_card_substitution = (TextView) findViewById(R.id.tv_my_card_substitution);
        tv_my_card_substitution_number = (TextView) findViewById(R.id.tv_my_card_substitution_number);
        view_my_card_substitution_line = findViewById(R.id.view_my_card_substitution_line);
    }



    private void initListener() {
        topMenu.rl_back.setOnClickListener(this);

        rl_my_card_exchange_code.setOnClickListener(this);
        rl_my_card_substitution.setOnClickListener(this);

        vp_my_card_content.setOnPageChangeListener(new MyPagerChangeListener());
    }

    /**
     * Always hands back the same two fragment instances from fragmentList, so position 0 is the
     * redemption-code fragment and position 1 the voucher fragment; the list is read only when the
     * pager asks, which happens after initData has filled it.
     */
    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public Fragment getItem(int index) {
            return fragmentList.get(index);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:// 返回键
                finish();
                break;
            case R.id.rl_my_card_exchange_code:// 兑换码
                vp_my_card_content.setCurrentItem(0);
                view_my_card_exchange_code_line.setVisibility(View.VISIBLE);
                view_my_card_substitution_line.setVisibility(View.GONE);
                break;
            case R.id.rl_my_card_substitution:// 代金券
                vp_my_card_content.setCurrentItem(1);
                view_my_card_exchange_code_line.setVisibility(View.GONE);
                view_my_card_substitution_line.setVisibility(View.VISIBLE);
                break;
        }
    }

    // ViewPager分页监听，切换时改变下划线样式
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Swipes arrive here too; positions other than 0 and 1 leave the underlines as they
            // are.
            switch (index) {
                case 0:
                    view_my_card_exchange_code_line.setVisibility(View.VISIBLE);
                    view_my_card_substitution_line.setVisibility(View.GONE);
                    break;
                case 1:
                    view_my_card_exchange_code_line.setVisibility(View.GONE);
                    view_my_card_substitution_line.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
