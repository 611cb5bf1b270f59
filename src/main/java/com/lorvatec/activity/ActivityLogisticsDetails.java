/*
 * Shows the shipping details of one order. initView sets up the header, the phone link and the
 * tracking list, then reads the order number from the launching intent and requests that order's
 * logistics record. The response is parsed with Gson into the bean field. A null result shows the
 * empty layout; otherwise the summary texts, cover image and tracking entries are filled in and
 * the populated layout is shown. A progress dialog covers the request, HTTP failures become toasts
 * chosen by status code, and the stored bean supplies the number for the phone click.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.order.AdapterLogisticsDetails;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.BeanLogisticsDetails;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

public class ActivityLogisticsDetails extends BaseActivity implements View.OnClickListener {
    private AdapterLogisticsDetails adapterLogisticsDetails;
    /**
     * Stays null until a response parses to an object, which is why the phone click checks it
     * first.
     */
    private BeanLogisticsDetails bean;
    /**
     * The adapter is built over this same list, so updates must change it in place and then notify
     * the adapter; assigning a new list would leave the adapter showing the old entries.
     */
    private List<BeanLogisticsDetails.ContextItemsBean> detailsList = new ArrayList<>();
    private Intent intent;
    @Bind(R.id.logistics_recycler)
    RecyclerView logistics_recycler;
    @Bind(R.id.logistics_img)
    ImageView logistics_img;
    @Bind(R.id.logistics_tvCount)
    TextView logistics_tvCount;
    @Bind(R.id.logistics_tvState)
    TextView logistics_tvState;
    @Bind(R.id.logistics_tvCompany)
    TextView logistics_tvCompany;
    @Bind(R.id.logistics_tvNum)
    TextView logistics_tvNum;
    @Bind(R.id.logistics_tvPhone)
    TextView logistics_tvPhone;
    @Bind(R.id.not_logistics)
    LinearLayout not_logistics;
    @Bind(R.id.hava_logistics)
    LinearLayout hava_logistics;

    @Override
    protected int getLayout() {
        return R.layout.activity_logistics_details;
    }

    @Override
    protected void initView() {
        super.initView();

        // Wraps the decor view to reach the shared top bar, whose back area is routed to onClick
        // together with the phone text.
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("物流详情");
        topMenu.rl_back.setOnClickListener(this);
        logistics_tvPhone.setOnClickListener(this);

        adapterLogisticsDetails = new AdapterLogisticsDetails(detailsList, this);
        logistics_recycler.setAdapter(adapterLogisticsDetails);

        intent = getIntent();
        // A missing orderNum extra falls back to 0, and that 0 is still sent as the orderId value.
        getIntegralData(intent.getIntExtra("orderNum", 0));
    }

    /**
     * Sends a GET with the number appended as the orderId query value. The request is tagged with
     * the activity so it can be cancelled by that tag.
     */
    public void getIntegralData(int num) {
        OkGo.<String>get("https://shop.example:1443/api/Order/GetOrderLogistics?orderId=" + num)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // Opened here and closed in onFinish, which OkGo runs after either
                        // onSuccess or onError, so the dialog is dismissed on both paths.
                        Utils.dailogShow(ActivityLogisticsDetails.this, "正在获取物流信息");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("物流详情", "onSuccess: " + response.body());
                        // Gson returns null for an empty body, which is the case the next check
                        // handles; a non-empty body that is not valid JSON makes fromJson throw
                        // instead.
                        bean = new Gson().fromJson(response.body(), BeanLogisticsDetails.class);
                        if (bean == null) {
                            not_logistics.setVisibility(View.VISIBLE);
                            hava_logistics.setVisibility(View.GONE);
                        } else {
                            hava_logistics.setVisibility(View.VISIBLE);
                            not_logistics.setVisibility(View.GONE);
                            Glide.with(ActivityLogisticsDetails.this).load("https://shop.example:1443/CommodityImage/" + bean.getCoverImg()).into(logistics_img);
                            logistics_tvCount.setText("共" + bean.getTotalCount() + "件商品");
                            logistics_tvState.setText("物流状态  " + bean.getDeliverState());
                            logistics_tvCompany.setText("承运公司：" + bean.getShipmentCom());
                            logistics_tvNum.setText("运单编号：" + bean.getWaybillNumber());
                            logistics_tvPhone.setText("官网电话: " + bean.getOfficialPhone());
                            // Clearing before adding makes a repeated request replace the tracking
                            // entries instead of appending to them.
                            detailsList.clear();
                            detailsList.addAll(bean.getContextItems());
                            adapterLogisticsDetails.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Codes -1, 404 and 500 each get their own toast, and every other code
                        // gets a generic one; the layouts stay as they were.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityLogisticsDetails.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityLogisticsDetails.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityLogisticsDetails.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityLogisticsDetails.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The header back button, and the carrier's phone, which opens the dialler.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.logistics_tvPhone:
                // Before a response has been parsed there is no number, so the tap does nothing.
                if (bean != null) {
                    callPhone(bean.getOfficialPhone());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 统一拨打电话的方法，当需要调用的时候只需要调用这个方法就可以了
     */
    public void callPhone(String phone) {
        // ACTION_DIAL only opens the dialler with the number filled in; the user still places the
        // call.
        Uri uri = Uri.parse("tel:" + phone);
        startActivity(new Intent(Intent.ACTION_DIAL).setData(uri));
    }
}
