/*
 * Shows a paged list of today's seckill goods with a live countdown, plus a cart badge. initView
 * reads the stored coordinates, wires up the refresh layout and adapter, then starts two requests:
 * getSeckillData fills rowsBeanList page by page, and getCarData sets the badge. Pull to refresh
 * resets page to 1 and load more raises it; both reuse getSeckillData, whose error path takes the
 * raise back. After the first successful load, a Runnable on the shared handler ticks each running
 * item's countdown once a second until onDestroy removes it. receiveData also updates the badge
 * from counts sent on the TransmitValue channel.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.jaeger.library.StatusBarUtil;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.QiangAdapter;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BeanSeckillMore;
import com.lorvatec.utils.DateUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.utils.progressDialog;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ActivitySeckill extends BaseActivity implements View.OnClickListener, QiangAdapter.JumpGoodsDetailsClick, OnRefreshListener, OnLoadmoreListener, DataBusReceiver {

    @Bind(R.id.seckill_RecyclerView)
    RecyclerView seckill_RecyclerView;
    @Bind(R.id.seckill_smart)
    SmartRefreshLayout seckill_smart;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.layout_Car)
    ConnerLayout layout_Car;
    @Bind(R.id.car_count)
    TextView car_count;


    /**
     * Passed to QiangAdapter in initView. The request callbacks and the countdown Runnable change
     * it and then call notifyDataSetChanged.
     */
    private List<BeanSeckillMore.DataBean> rowsBeanList = new ArrayList<>();
    private QiangAdapter qiangAdapter;
    private progressDialog psDialog;


    /**
     * Starts at 1. onRefresh resets it, onLoadmore increments it, and a failed request steps it
     * back down but never below 1.
     */
    private int page = 1;
    private int limit = 15;

    private MySharedPreferences sp;
    /**
     * Longitude and latitude strings read from preferences in initView and sent with the cart
     * request.
     */
    private String jingdu = "";
    private String weidu = "";
    /**
     * Built once, on the first successful list response. It is null until then, which onDestroy
     * checks before removing it.
     */
    private Runnable runnable;

    @Override
    protected int getLayout() {
        return R.layout.activity_seckill;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        sp = new MySharedPreferences(this);
        // These fixed coordinate strings are used only when nothing is stored under the key.
        jingdu = sp.getString("jingdu", "104.7496530");
        weidu = sp.getString("weidu", "31.4684780");
        back.setOnClickListener(this);
        layout_Car.setOnClickListener(this);
        seckill_smart.setOnRefreshListener(this);
        seckill_smart.setOnLoadmoreListener(this);
        seckill_smart.setRefreshHeader(new ClassicsHeader(this));
        seckill_smart.setRefreshFooter(new ClassicsFooter(this));
        qiangAdapter = new QiangAdapter(this, rowsBeanList);
        qiangAdapter.setJumpGoodsDetailsClick(this);
        seckill_RecyclerView.setAdapter(qiangAdapter);
        psDialog = new progressDialog(this);
        psDialog.initDialog("加载中");
        // Both requests start together and finish on their own; the progress dialog covers only
        // the seckill list.
        getSeckillData();
        getCarData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_Car:
                // The cart opens only when the stored login_flag is true; otherwise the login
                // screen opens.
                startActivity(new Intent(this, sp.getBoolean("login_flag", false) ? ActivityShopCar.class : LoginActivity.class));
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    public void getSeckillData() {
        psDialog.showProgressDialog();
        // Asks for the current page of 15 rows, sending the stored nodeId, or 0 if none is stored.
        OkGo.<String>get("https://api.shop.example:1443/api/Commodity/FindPageTodaySeckill")
                .tag(this)
                .params("page", page)
                .params("limit", limit)
                .params("nodeId", sp.getInt("nodeId", 0))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        psDialog.hideProgressDialog();
                        Log.e("秒殺", "onSuccess: " + response.body());
                        // Both finish calls run on every success, because this one method serves
                        // the first load, pull to refresh and load more alike.
                        seckill_smart.finishLoadmore();
                        seckill_smart.finishRefresh();
                        BeanSeckillMore beanSeckillMore = json(response.body(), BeanSeckillMore.class);
                        if (beanSeckillMore != null) {
                            // Page 1 replaces the list, so a refresh drops old rows; later pages
                            // append. For example, two full pages of 15 give 30 rows.
                            if (page == 1) {
                                rowsBeanList.clear();
                            }
                            // An empty page shows a toast and adds nothing, and page keeps its
                            // current value.
                            if (beanSeckillMore.getData().size() == 0) {
                                ToastUtils.showToast(ActivitySeckill.this, "已经没有更多啦~");
                            }
                            rowsBeanList.addAll(beanSeckillMore.getData());
                            qiangAdapter.notifyDataSetChanged();
                            // The runnable is created only once, so later loads reuse the running
                            // tick instead of starting a second one.
                            if (runnable == null) {
                                // ticks the countdown of running seckill items once per second
                                runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        for (BeanSeckillMore.DataBean bean : rowsBeanList) {
                                            // Only items with seckillStatus 1 tick, and only while
                                            // totalTime is not negative. Each tick converts the
                                            // countdown with DateUtils.formatTurnSecond, subtracts
                                            // 1000, stores that as totalTime, and rebuilds
                                            // countdown from it with DateUtils.getHours. The
                                            // countdown value is therefore the input of the next
                                            // step; a value of 5000 becomes 4000.
                                            if (bean.getSeckillStatus() == 1) {
                                                if (bean.getTotalTime() >= 0) {
                                                    bean.setTotalTime(DateUtils.formatTurnSecond(bean.getCountDown()) - 1000);
                                                    bean.setCountDown(DateUtils.getHours(bean.getTotalTime()));
                                                }
                                            }
                                        }
                                        qiangAdapter.notifyDataSetChanged();
                                        // Reposts itself every second for the life of the
                                        // activity; only the removeCallbacks in onDestroy stops
                                        // it.
                                        handler.postDelayed(runnable, 1000);
                                        if (rowsBeanList.size() > 1) {
                                            Log.e("???", "run: " + rowsBeanList.get(1).getTotalTime());
                                        }
                                    }
                                };
                                handler.post(runnable);
                            }
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        psDialog.hideProgressDialog();
                        seckill_smart.finishLoadmore();
                        seckill_smart.finishRefresh();
                        // Takes back onLoadmore's increment so the next load more asks for the
                        // same page again.
                        if (page > 1) {
                            page--;
                        }
                        // Codes 404, 500 and -1 each get their own toast; every other code gets
                        // the generic one.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivitySeckill.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivitySeckill.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivitySeckill.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivitySeckill.this);
                                break;
                        }
                    }
                });

    }

    @Override
    public void onJumpGoodsDetails(View view, int position) {
        // position indexes rowsBeanList directly, so it must match the list the adapter currently
        // shows.
        BeanSeckillMore.DataBean rowsBean = rowsBeanList.get(position);
        switch (view.getId()) {
            case R.id.layout:
            case R.id.layout_buy:
                // Only items with seckillStatus 1 open the goods detail page, which gets the
                // item's ID as goodId; taps on other items do nothing.
                if (rowsBean.getSeckillStatus() == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("goodId", rowsBean.getID());
                    startActivity(new Intent(this, ActivityGoodsDetails.class).putExtras(bundle));
                }

                break;
        }
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        page++;
        getSeckillData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        page = 1;
        getSeckillData();
    }

    public void getCarData() {
        OkGo.<String>get("https://api.shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BeanCar beanCar = json(response.body(), BeanCar.class);
                        // A null parse result or a count of 0 hides the badge. The text is still
                        // set, to "0" when parsing gave null.
                        car_count.setVisibility((beanCar != null && beanCar.getCount() != 0) ? View.VISIBLE : View.GONE);
                        car_count.setText(beanCar != null ? String.valueOf(beanCar.getCount()) : "0");
                    }

                    // Failures are ignored and the badge keeps its previous state.
                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    @Override
    public void receiveData(String channel, Intent intent) {
        // Only the TransmitValue channel with a non-null intent changes the badge. A missing count
        // extra reads as 0 and hides the badge.
        if (TextUtils.equals("TransmitValue", channel) && intent != null) {
            car_count.setVisibility(intent.getIntExtra("count", 0) == 0 ? View.GONE : View.VISIBLE);
            car_count.setText(String.valueOf(intent.getIntExtra("count", 0)));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (runnable != null) {
            // Removing the pending tick stops the one-second loop.
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Bound to the looper of the thread that builds the activity, and it runs the countdown
     * Runnable. Its callback refreshes the adapter for messages whose what is 1 and reports every
     * message as handled.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                qiangAdapter.notifyDataSetChanged();
            }
            return true;
        }
    });
}
