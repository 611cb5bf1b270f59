/*
 * Shows the shopping cart fetched from the shop server in a vertical list, with the payable total,
 * the discount and a submit button whose state follows whether the cart holds anything. The cart
 * is fetched in initData at creation, and again by showUI on every resume and on result code 1
 * from the goods details screen. Each reply is kept in beanCar and replaces the contents of
 * buyCartBeanList2, which the adapter displays. Item taps from the adapter send add-one or
 * minus-one requests whose replies refresh the list the same way, and onClick handles clear-all
 * and submit. showMoney and cartRemoveAll set the footer labels.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.adapter.CartListAdapter;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BuyCartBean;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartListActivity extends AppCompatActivity implements View.OnClickListener, CartListAdapter.OnItemClickListener {
    @Bind(R.id.rcv_cart_list)
    RecyclerView rcvCartList;
    @Bind(R.id.tv_show_pay_money)
    TextView tvShowPayMoney;
    @Bind(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @Bind(R.id.tv_preferential_money)
    TextView tv_preferential_money;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_clear_cart_list)
    TextView tvClearCartList;
    private List<BuyCartBean> buyCartBeanList;
    /**
     * The adapter holds this very list, so it is cleared and refilled in place rather than
     * replaced; the adapter keeps seeing the same instance.
     */
    private List<BeanCar.CartListBean> buyCartBeanList2 = new ArrayList<>();
    /**
     * Sum of item quantities in the latest reply, recomputed in showMoney; it decides between the
     * priced footer and the empty footer.
     */
    private int count;
    private double totalSum;
    private CartListAdapter cartListAdapter;
    private AppManager appManager;
    /**
     * Latest parsed cart reply; onItemClick reads items from it by adapter position, so its list
     * order must match buyCartBeanList2.
     */
    private BeanCar beanCar;
    private MySharedPreferences sharedPreferences;
    public static final int REQUEST_CODE = 1;
    /**
     * Passed unchanged as the flag extra to the goods details screen.
     */
    private int flag = 1;
    private static final String TAG = "CartListActivity";

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        // Views must be bound before initData, which configures rcvCartList, and initData must run
        // before initListener, which registers on the adapter initData creates.
        ButterKnife.bind(this);
        initData();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here refreshes the list each time the screen comes to the foreground,
        // including right after onCreate.
        showUI();
        MobclickAgent.onResume(this);
    }

    private void initListener() {
        ivBack.setOnClickListener(this);
        tvClearCartList.setOnClickListener(this);
        // Adapter item taps arrive in onItemClick.
        cartListAdapter.setmOnItemClickListener(this);
        tvSubmitOrder.setOnClickListener(this);
    }

    private void initData() {
        sharedPreferences = new MySharedPreferences(this);
        appManager = AppManager.getAppManager();
        // Registers this activity with AppManager, which the back button later uses to finish it.
        appManager.addActivity(this);
        totalSum = 0;
        buyCartBeanList = new ArrayList<>();
        // The adapter is bound to buyCartBeanList2, so later clear and addAll calls followed by
        // notifyDataSetChanged update the visible rows.
        cartListAdapter = new CartListAdapter(this,buyCartBeanList2);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvCartList.setLayoutManager(layoutManager);
        rcvCartList.setAdapter(cartListAdapter);

        // Stored location values are sent as longitude and latitude, with fixed defaults when
        // nothing is stored under those keys.
        OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", sharedPreferences.getString("jingdu","104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu","31.4684780"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v("buyCart", response.body().toString());

                        // A literal "null" body is treated as an empty cart. The backing list is
                        // cleared, the adapter is notified and the money labels show the empty
                        // state.
                        if ("null".equals(response.body().toString())) {
                            Log.i("buyCart", response.body().toString());
                            buyCartBeanList2.clear();
                            cartListAdapter.notifyDataSetChanged();
                            cartRemoveAll();
                        } else {
                            // A 401 reply is skipped entirely, leaving list and footer as they
                            // were; any other code is parsed as a BeanCar.
                            if (401 != response.code()) {
                                buyCartBeanList2.clear();
                                // Clearing before adding means the list holds exactly the items of
                                // the latest reply, never leftovers from an earlier fetch.
                                beanCar = new Gson().fromJson(response.body(),BeanCar.class);
                                buyCartBeanList2.addAll(beanCar.getCartList());
                                cartListAdapter.notifyDataSetChanged();
                                showMoney(beanCar);
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only -1, 404 and 500 have their own messages; every other code falls to
                        // the generic toast.
                        switch (response.code()){
                            case -1:
                                Utils.showToast("似乎网络开小差～", CartListActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", CartListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", CartListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～",CartListActivity.this);
                        }
                    }
                });

    }

    /**
     * Sends the same request as initData and handles the reply the same way: a null body empties
     * the cart, 401 is ignored, anything else replaces the list and the footer.
     */
    public void showUI() {
        OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5")
                .tag(this)
                .params("longitude", sharedPreferences.getString("jingdu","104.7496530"))
                .params("latitude", sharedPreferences.getString("weidu","31.4684780"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v("buyCart", response.body().toString());
                        if ("null".equals(response.body().toString())) {
                            Log.i("buyCart", response.body().toString());
                            buyCartBeanList2.clear();
                            cartListAdapter.notifyDataSetChanged();
                            cartRemoveAll();
                        } else {
                            if (401 != response.code()) {
                                // Here the body is parsed before the list is cleared, so the old
                                // items stay shown until parsing has produced a BeanCar.
                                beanCar = new Gson().fromJson(response.body().toString(),BeanCar.class);
                                buyCartBeanList2.clear();
                                buyCartBeanList2.addAll(beanCar.getCartList());
                                cartListAdapter.notifyDataSetChanged();
                                showMoney(beanCar);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()){
                            case -1:
                                Utils.showToast("似乎网络开小差～", CartListActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", CartListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", CartListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～",CartListActivity.this);
                        }
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, used when opening the goods details screen, together with result
        // code 1 triggers a refetch; other results leave the list unchanged.
        if (requestCode == 1 && resultCode == 1) {
            showUI();
        }
    }

    // 保留两位小数并且四舍五入
    static double convert(double value) {
        // Multiplying by 100 before rounding keeps two decimals: 3.456 becomes 345.6, rounds to
        // 346 and divides back to 3.46.
        long l1 = Math.round(value * 100); //四舍五入
        double ret = (double) l1 / 100;
        return ret;
    }

    public void updataAdapter() {
        // The null check lets this be called before initData has created the adapter.
        if (cartListAdapter != null) {
            cartListAdapter.notifyDataSetChanged();
        }
    }

    public void showMoney(BeanCar buyCartBean2) {
        // The footer is first reset to a zero total with a disabled, unpressed submit button; the
        // branches below then overwrite that state.
        totalSum = 0;
        count = 0;
        tvShowPayMoney.setText("¥:" + convert(totalSum));
        tvShowPayMoney.setTextColor(getResources().getColor(R.color.text_color_context));
        tvSubmitOrder.setText("选好了");
        tvSubmitOrder.setBackgroundResource(R.drawable.bg_choice_round);
        tvSubmitOrder.setEnabled(false);


        totalSum = buyCartBean2.getSum();
        tv_preferential_money.setVisibility(View.GONE);

        // count totals the quantities of all items, so items with counts 2 and 3 give 5, which
        // takes the priced branch.
        for (int i = 0; i < buyCartBean2.getCartList().size(); i++) {
            count += buyCartBean2.getCartList().get(i).getCount();
        }
        if (count > 0) {
            // The total is rendered from getSum through convert, so a sum of 3.456 shows as
            // ¥:3.46.
            tvShowPayMoney.setText("¥:" + convert(buyCartBean2.getSum()));
            tvShowPayMoney.setTextColor(getResources().getColor(R.color.big_red));
            tvSubmitOrder.setEnabled(true);
            tvSubmitOrder.setBackgroundResource(R.drawable.bg_choice_press_round);
            tv_preferential_money.setVisibility(View.VISIBLE);
            // The discount follows a separator and is rounded to two decimals the same way as the
            // total.
            tv_preferential_money.setText(" | " + "已优惠" + " \u00a5 " + convert(buyCartBean2.getTotalDiscount()));
        } else if(count == 0) {
            // A reply that lists items whose quantities are all zero is shown like an empty cart.
            cartRemoveAll();
        }

    }

    private void cartRemoveAll() {
        // Shared by the null-body reply, the zero-count case and a successful clear: it shows the
        // empty message, disables submitting and hides the discount label.
        tvShowPayMoney.setText("购物车空空如也～");
        tvShowPayMoney.setTextColor(getResources().getColor(R.color.text_color_context));
        tvSubmitOrder.setText("选好了");
        tvSubmitOrder.setBackgroundResource(R.drawable.bg_choice_round);
        tvSubmitOrder.setEnabled(false);
        tv_preferential_money.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through AppManager, with which initData registered this activity.
                appManager.finishActivity(this);
                break;
            case R.id.tv_clear_cart_list:
                // Clear-all is a post with no parameters; only a body of exactly true counts as
                // success.
                OkGo.<String>post("https://shop.example:1443/api/Cart/RemoveAll")
                        .tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if ("true".equals(response.body().toString())) {
                                    buyCartBeanList2.clear();
                                    cartListAdapter.notifyDataSetChanged();
                                    cartRemoveAll();
                                    // Posts a RefreshHomeCartEntity carrying 0 on the default
                                    // EventBus, so subscribers elsewhere learn that the cart was
                                    // emptied.
                                    EventBus.getDefault().post(new RefreshHomeCartEntity(0));
                                } else {
                                    // A body other than true shows a retry toast unless the code
                                    // is 401, which stays silent.
                                    if (401 != response.code()) {
                                        Toast.makeText(CartListActivity.this, "清空购物车失败，请重试!", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()){
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", CartListActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", CartListActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", CartListActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～",CartListActivity.this);
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                // A progress dialog stays up from the start of the request until
                                // onFinish hides it.
                                Utils.dailogShow(CartListActivity.this,"清空中");
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                                Utils.hideProgressDialog();

                            }
                        });
                break;

            case R.id.tv_submit_order:
                // Submitting only opens SubmitOrderActivity; showMoney enables this button only
                // when the count is positive.
                Intent in = new Intent();
                in.setClass(this,SubmitOrderActivity.class);
                startActivity(in);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        updataAdapter();
        // The item id is read from beanCar at the adapter position, so beanCar must already hold a
        // reply whose list matches the displayed rows.
        int id = beanCar.getCartList().get(position).getCom_ID();
        switch (view.getId()) {
            // The minus and plus buttons send MinusOne4 and AddOne4 with the item id and location,
            // and each reply is parsed as a full BeanCar.
            case R.id.delete_product_view:
                OkGo.<String>post("https://shop.example:1443/api/Cart/MinusOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", sharedPreferences.getString("jingdu","104.7496530"))
                        .params("latitude", sharedPreferences.getString("weidu","31.4684780"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // A 401 reply is ignored without touching the list or showing a
                                // message.
                                if (401 != response.code()) {
                                    beanCar = new Gson().fromJson(response.body().toString(),BeanCar.class);
                                    // A MessageStatus of 0 means the change was accepted, and the
                                    // cart is rebuilt from the reply; any other status shows the
                                    // reply's message and leaves the list and footer as they were.
                                    if (beanCar.getMessageStatus() == 0){
                                        buyCartBeanList2.clear();
                                        buyCartBeanList2.addAll(beanCar.getCartList());
                                        cartListAdapter.notifyDataSetChanged();
                                        showMoney(beanCar);
                                        updataAdapter();
                                    } else {
                                        ToastUtils.showToast(CartListActivity.this, beanCar.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()){
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", CartListActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", CartListActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", CartListActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～",CartListActivity.this);
                                }
                            }


                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                            }
                        });

                break;
            case R.id.add_product_view:
                // Same flow as the minus case, except that the body is passed to Gson directly.
                OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4")
                        .tag(this)
                        .params("id", id)
                        .params("longitude", sharedPreferences.getString("jingdu","104.7496530"))
                        .params("latitude", sharedPreferences.getString("weidu","31.4684780"))
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                if (401 != response.code()) {
                                    beanCar = new Gson().fromJson(response.body(),BeanCar.class);
                                    if (beanCar.getMessageStatus() == 0){
                                        buyCartBeanList2.clear();
                                        buyCartBeanList2.addAll(beanCar.getCartList());
                                        cartListAdapter.notifyDataSetChanged();
                                        showMoney(beanCar);
                                        updataAdapter();
                                    } else {
                                        ToastUtils.showToast(CartListActivity.this,beanCar.getMessage());
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()){
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", CartListActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", CartListActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", CartListActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～",CartListActivity.this);
                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.i(TAG, "onFinish()");
                            }
                        });
                break;

            case R.id.ll_goods_item:
                // Tapping the row opens GoodsDetailsActivity with the item's fields in a Bundle,
                // under request code 1, so a result code of 1 on return refetches the cart.
                BeanCar.CartListBean bean = beanCar.getCartList().get(position);
                String icon_url = bean.getMainDiagram();
                String name = bean.getName();
                int sale = bean.getSales();
                double price = bean.getPrice();
                String perUnit = bean.getPerUnit();
                String goodsComment = bean.getComment();
                Bundle bundle = new Bundle();
                bundle.putString("icon_url", icon_url);
                bundle.putString("goodsname", name);
                bundle.putInt("sale", sale);
                bundle.putInt("flag", flag);
                bundle.putDouble("price", price);
                bundle.putString("perunit", perUnit);
                bundle.putString("goodsComment", goodsComment);
                bundle.putInt("goodId", bean.getCom_ID());
                startActivityForResult(new Intent(CartListActivity.this, GoodsDetailsActivity.class).putExtras(bundle), 1);
                break;
            default:
                break;
        }
    }
}
