/*
 * Shows the wallet balance and a list of recharge amounts, and starts a recharge through Alipay's
 * PayTask or a WeChat payment built by WXPayUtils. initView wires the click listeners and the
 * adapter, then getWalletData fetches the balance, the tips text and the amount options, and
 * preselects the first option into RechargeAmount. Picking an option updates RechargeAmount and
 * the commit label, the two payment rows set payType, and the commit button posts RechargeAmount
 * to the matching create-order endpoint. The Alipay result comes back from a worker thread through
 * mHandler, which refreshes the data on success, either at once or after 500 ms through
 * oppoHandler. A receiveData event of type "smartWallet" also triggers a refresh.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterWalletPrice;
import com.lorvatec.entity.BeanWalletPrice;
import com.lorvatec.entity.OrderBeanPay;
import com.lorvatec.entity.WeChatBean;
import com.lorvatec.utils.PayResult;
import com.lorvatec.utils.Rom;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.utils.WXPayUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityWallet extends BaseActivity implements View.OnClickListener, AdapterWalletPrice.OnWalletPriceClick, DataBusReceiver {
    @Bind(R.id.wallet_imgBack)
    ImageView wallet_imgBack;
    @Bind(R.id.wallet_tvBalance)
    TextView wallet_tvBalance;
    @Bind(R.id.wallet_tvTips)
    TextView wallet_tvTips;
    @Bind(R.id.wallet_tvbalanceDetails)
    TextView wallet_tvbalanceDetails;
    @Bind(R.id.wallet_layoutAlapay)
    LinearLayout wallet_layoutAlapay;
    @Bind(R.id.wallet_layoutWeChat)
    LinearLayout wallet_layoutWeChat;
    @Bind(R.id.wallet_ckAlipay)
    CheckBox wallet_ckAlipay;
    @Bind(R.id.wallet_ckWeChat)
    CheckBox wallet_ckWeChat;
    @Bind(R.id.wallet_recycler)
    RecyclerView wallet_recycler;
    @Bind(R.id.wallet_tvCommit)
    TextView wallet_tvCommit;
    @Bind(R.id.test_layout)
    LinearLayout test_layout;

    /**
     * The same list object is handed to the adapter's constructor. It is only cleared and
     * refilled, never reassigned.
     */
    private List<BeanWalletPrice.RecsBean> beanWalletPriceList = new ArrayList<>();
    private AdapterWalletPrice adapterWalletPrice;
    /**
     * At commit, the value 1 runs AliPayRecharge and any other value runs WeChatRecharge. It
     * starts at 2 before either payment row is tapped.
     */
    private int payType = 2;//1:支付宝   2：微信
    /**
     * Holds the order string from the latest Alipay create-order response. The pay thread reads
     * it.
     */
    private String info;
    /**
     * mHandler only acts on messages carrying this what value. Any other value falls to its empty
     * default.
     */
    private static final int SDK_PAY_FLAG = 1001;
    /**
     * Set on the delayed message to oppoHandler, although that handler does not check what.
     */
    private static final int OPPO_MSG_WHAT = 800;
    /**
     * Stays 0 until a load yields at least one option or the user picks one. It is concatenated
     * into the create-order URL, so 50.0 is sent as "Amount=50.0".
     */
    private double RechargeAmount = 0d;

    @Override
    protected int getLayout() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initView() {
        super.initView();
        // setStatusBarColor exists only from API 21. Under that check, the layout flags let
        // content extend beneath a now transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        wallet_imgBack.setOnClickListener(this);
        wallet_tvbalanceDetails.setOnClickListener(this);
        wallet_layoutAlapay.setOnClickListener(this);
        wallet_layoutWeChat.setOnClickListener(this);
        wallet_tvCommit.setOnClickListener(this);
        // The adapter is created over the still empty list, and rows appear only after
        // getWalletData's response refills it.
        adapterWalletPrice = new AdapterWalletPrice(beanWalletPriceList, this);
        adapterWalletPrice.setOnWalletPriceClick(this);
        wallet_recycler.setAdapter(adapterWalletPrice);

        // outlineProvider is null below API 21, and setOutlineProvider needs API 21, so the same
        // version check guards both. The field is initialised at construction, before initView
        // runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            test_layout.setOutlineProvider(outlineProvider);
        }
        // The fetch runs last, so adapterWalletPrice and the listeners exist before its callback
        // touches them.
        getWalletData();
    }

    /**
     * Sends a GET tagged with this activity and parses the body into a BeanWalletPrice. When the
     * parse yields null, for example because Gson was given an empty body, nothing on screen
     * changes.
     */
    private void getWalletData() {
        OkGo.<String>get("https://pay.shop.example:1443/api/Wallet/GetRechargeParameter")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        BeanWalletPrice bean = gson.fromJson(response.body(), BeanWalletPrice.class);

                        if (bean != null) {
                            wallet_tvBalance.setText(String.valueOf(bean.getBalanceAmount()));
                            wallet_tvTips.setText(bean.getComment());
                            beanWalletPriceList.clear();
                            beanWalletPriceList.addAll(bean.getRecs());
                            // The first entry is preselected only when the list is non-empty. For
                            // example, a first pay of 30.0 gives RechargeAmount 30.0 and the label
                            // "￥30.0\t立即充值". An empty list leaves the previous amount and label
                            // unchanged.
                            if (beanWalletPriceList.size() != 0) {
                                beanWalletPriceList.get(0).setSelect(true);
                                RechargeAmount = beanWalletPriceList.get(0).getPay();
                                wallet_tvCommit.setText("￥" + beanWalletPriceList.get(0).getPay() + "\t立即充值");
                            }
                            // Runs even when the list came back empty, so rows from an earlier
                            // load disappear.
                            adapterWalletPrice.notifyDataSetChanged();
                        }

                        Log.e("钱包", "onSuccess: " + response.body());

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Maps the response code to a toast: -1, 500 and 404 each get their own
                        // message, and every other code gets a generic one. The two recharge calls
                        // repeat the same mapping.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityWallet.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityWallet.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityWallet.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityWallet.this);
                                break;
                        }
                    }
                });
    }

    /**
     * 支付宝充值
     */
    private void AliPayRecharge() {
        // Posts RechargeAmount as a query parameter and parses the reply as OrderBeanPay. The
        // returned order info is then paid on a new thread.
        OkGo.<String>post("https://pay.shop.example:1443/api/AliPay/CreateRechargeAndPayInfo?Amount=" + RechargeAmount)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("支付宝充值", "onSuccess: " + response.body());

                        Gson gson = new Gson();
                        OrderBeanPay orderBeanPay = gson.fromJson(response.body(), OrderBeanPay.class);
                        if (orderBeanPay != null) {
                            info = orderBeanPay.getOrderInfo();

                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ActivityWallet.this);
                                    // payV2 blocks until the payment flow finishes and returns a
                                    // result map, which is why it runs off the callback's thread.
                                    Map<String, String> result = alipay.payV2(info, true);

                                    // The map travels as msg.obj, and mHandler casts it back under
                                    // the SDK_PAY_FLAG case.
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityWallet.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityWallet.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityWallet.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityWallet.this);
                                break;
                        }
                    }
                });
    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing the activity, so
     * handleMessage runs there rather than on the pay thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Only resultStatus decides the outcome here. Any value other than "9000",
                    // including null, takes the failure branch.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (Rom.isOppo()) {
                            // When Rom.isOppo() returns true, the success toast and getWalletData
                            // are deferred by 500 ms through oppoHandler. Otherwise they run
                            // immediately.
                            Message message = new Message();
                            message.what = OPPO_MSG_WHAT;
                            oppoHandler.sendMessageDelayed(message, 500);
                        } else {
                            ToastUtils.showToast(ActivityWallet.this, "充值成功");
                            getWalletData();
                        }
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtils.showToast(ActivityWallet.this, "充值失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * OPPO手机延迟提示充值成功并刷新余额
     */
    private Handler oppoHandler = new Handler() {
        // Acts on every message it receives, whatever its what value, by showing the success toast
        // and reloading the wallet data.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ToastUtils.showToast(ActivityWallet.this, "充值成功");
            getWalletData();
        }
    };

    /**
     * 微信充值
     */
    private void WeChatRecharge() {
        // Posts RechargeAmount, then copies the reply's fields into a WXPayBuilder with extData
        // "ActivityWallet" and hands it to toWXPayNotSign. Nothing here waits for the payment
        // outcome, so a refresh comes only from receiveData or another load.
        OkGo.<String>post("https://pay.shop.example:1443/api/WeChatPay/CreateRechargeAndPayInfo?Amount=" + RechargeAmount)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("微信", "onSuccess: " + response.body());

                        Gson gson = new Gson();
                        WeChatBean wechat = gson.fromJson(response.body(), WeChatBean.class);
                        if (wechat != null) {
                            WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                            builder.setAppId(wechat.getAppId())
                                    .setPartnerId(wechat.getPartnerId())
                                    .setPrepayId(wechat.getPrepayId())
                                    .setPackageValue(wechat.getPackageX())
                                    .setNonceStr(wechat.getNonceStr())
                                    .setTimeStamp(wechat.getTimeStamp())
                                    .setExtData("ActivityWallet")
                                    .setSign(wechat.getSign())
                                    .build().toWXPayNotSign(ActivityWallet.this, wechat.getAppId());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityWallet.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityWallet.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityWallet.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityWallet.this);
                                break;
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // The two payment rows keep exactly one checkbox checked after a tap, and the commit
        // button dispatches on payType.
        switch (v.getId()) {
            case R.id.wallet_imgBack:
                finish();
                break;
            case R.id.wallet_tvbalanceDetails:
                startActivity(new Intent(this, ActivityWalletDetails.class));
                break;
            case R.id.wallet_layoutWeChat:
                payType = 2;
                wallet_ckWeChat.setChecked(true);
                wallet_ckAlipay.setChecked(false);
                break;
            case R.id.wallet_layoutAlapay:
                payType = 1;
                wallet_ckAlipay.setChecked(true);
                wallet_ckWeChat.setChecked(false);
                break;
            case R.id.wallet_tvCommit:
                // Only payType 1 takes the Alipay path. The default value of 2, or any other
                // value, takes the WeChat path.
                if (payType == 1) {
                    AliPayRecharge();
                } else {
                    WeChatRecharge();
                }
                break;
        }
    }

    @Override
    public void onWalletPriceClick(View v, int position) {
        // Clears every selection before marking the tapped one, so at most one option is selected.
        // For example, a position whose pay is 100.0 sets RechargeAmount to 100.0 and the label to
        // "￥100.0\t立即充值".
        for (BeanWalletPrice.RecsBean bean : beanWalletPriceList) {
            bean.setSelect(false);
        }
        beanWalletPriceList.get(position).setSelect(true);
        adapterWalletPrice.notifyDataSetChanged();
        RechargeAmount = beanWalletPriceList.get(position).getPay();
        wallet_tvCommit.setText("￥" + beanWalletPriceList.get(position).getPay() + "\t立即充值");
    }

    @Override
    public void receiveData(String type, Intent intent) {
        // Only the "smartWallet" type reloads the wallet data. Other types, and a null type, do
        // not match and are ignored.
        if (TextUtils.equals("smartWallet", type)) {
            getWalletData();
        }
    }

    /**
     * The ViewOutlineProvider class exists only from API 21, so older versions get null. The
     * outline is a rectangle spanning the view from 0,0 to its current width and height.
     */
    private ViewOutlineProvider outlineProvider = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? null : new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRect(0, 0, view.getWidth(), view.getHeight());
        }
    };
}
