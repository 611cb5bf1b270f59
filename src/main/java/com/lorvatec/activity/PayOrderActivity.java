/*
 * Shows an order's total, lets the user choose WeChat Pay or Alipay, and on the pay button posts
 * the order details taken from the launching intent to a per-method server endpoint. The returned
 * payment data then goes to the matching SDK. The Alipay SDK call runs on a worker thread, and its
 * result comes back through mHandler on the main thread. mHandler opens FragmentActivity on a tab
 * chosen by success or failure, then closes every activity registered with AppManager. A 401
 * answer triggers a re-login with the stored phone and password. onCreate must run initUI first,
 * because the listener setup dereferences the views and header it creates.
 */
package com.lorvatec.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.itheima.roundedimageview.RoundedImageView;
import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.OrderBeanPay;
import com.lorvatec.entity.WeChatBean;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.PayResult;
import com.lorvatec.utils.Utils;
import com.lorvatec.utils.WXPayUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

@Deprecated
public class PayOrderActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private TopMenuHeader topMenu;
    private TextView tv_pay_order_price;
    private ImageView imageView;
    /**
     * Order total read from the "price_sum" extra; it is only displayed, rounded by convert, and
     * is not sent with either payment request.
     */
    private double price_sum;
    private Button btn_pay_money;
    private RadioGroup rg_pay_way;
    private RadioButton cb_pay_wechat, cb_pay_zfb;
    /**
     * True selects WeChat Pay and false selects Alipay; it starts as WeChat and is read only when
     * the pay button is clicked.
     */
    private boolean wx_zfb_flag = true;
    /**
     * Delivery address id sent as "addrId"; it falls back to 0 when the extra is absent.
     */
    private int addressId;
    /**
     * Sent as the "appointedTime" and "comment" request params; either is null when its extra is
     * missing.
     */
    private String sendTime, str_beizhu;
    /**
     * Vid and usecout come from the "vId" and "usecount" extras and are forwarded unchanged as
     * "Vid" and "UseCount".
     */
    private int Vid;
    private int usecout;
    private AppManager appManager;
    /**
     * Holds the stored user photo name, plus the phone and password that login() replays after a
     * 401.
     */
    private MySharedPreferences sharedPreferences;
    private static final String TAG = "PayOrderActivity";
    private String userIcon;
    private RoundedImageView iv_user_img;
    /**
     * Read only by getOrderNumber to fill the cancellation notification text.
     */
    private TextView tv_order_number;
    private boolean isKill = false;


    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG, "onStart()");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop()");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy()");

    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.i(TAG, "onPause()");

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG, "onResume()");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i(TAG, "onRestart()");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: showPayMoney and initListener both use views that initUI looks up,
        // and initListener would throw on a null header or button.
        setContentView(R.layout.activity_pay_order);
        initUI();
        showPayMoney();
        initListener();
    }

    private void initListener() {
        topMenu.rl_back.setOnClickListener(this);
        rg_pay_way.setOnCheckedChangeListener(this);
        btn_pay_money.setOnClickListener(this);
    }

    /**
     * Registers this activity with AppManager so that finishAllActivity in mHandler also closes
     * it, then binds views and copies the order extras into fields.
     */
    private void initUI() {
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        iv_user_img = (RoundedImageView) findViewById(R.id.iv_user_img);
        sharedPreferences = new MySharedPreferences(this);
        userIcon = sharedPreferences.getString("user_photo","");
        // The avatar is requested only when a non-empty photo name is stored; otherwise the
        // layout's default image stays.
        if (userIcon != null && userIcon.length() > 0){
            Glide.with(this)
                    .load("https://shop.example:1443/UserPhoto/"+ userIcon)
                    .centerCrop()
                    .into(iv_user_img);
        }

        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("");
        // The launching intent must carry extras, since a null bundle makes the following reads
        // throw. Missing keys yield 0, 0.0 or null instead.
        Bundle bundle = getIntent().getExtras();
        price_sum = bundle.getDouble("price_sum");
        addressId = bundle.getInt("addressId", 0);
        sendTime = bundle.getString("sendTime");
        str_beizhu = bundle.getString("strBeizhu");
        Vid = bundle.getInt("vId");
        usecout = bundle.getInt("usecount");
        imageView = (ImageView) findViewById(R.id.imageView);
        tv_pay_order_price = (TextView) findViewById(R.id.tv_pay_order_price);
        btn_pay_money = (Button) findViewById(R.id.btn_pay_money);
        rg_pay_way = (RadioGroup) findViewById(R.id.rg_pay_way);
        cb_pay_wechat = (RadioButton) findViewById(R.id.cb_pay_wechat);
        cb_pay_zfb = (RadioButton) findViewById(R.id.cb_pay_zfb);
        tv_order_number = (TextView) findViewById(R.id.tv_order_number);

    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 60001:
                    break;
                case 60002:
                default:
                    break;
            }
        }
    };


    /**
     * Registers an API instance and reports only whether the WeChat client is installed; nothing
     * else about the client is checked here.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * Replays the stored phone and password against the login endpoint with userType 1. If either
     * stored value is empty it opens LoginActivity directly without a request.
     */
    private void login() {
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");
        if (!TextUtils.equals("", user_num) && !TextUtils.equals("", user_psw)) {
            OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", user_psw)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body that is the literal text "null" is treated as a rejected
                            // login and sends the user to LoginActivity; any other body is ignored
                            // here.
                            if (TextUtils.equals("null", response.body().toString())) {
                                startActivity(new Intent(PayOrderActivity.this, LoginActivity.class));
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // The toast is picked by status code: -1 means OkGo got no HTTP
                            // response, 404 and 500 get their own messages, and every other code
                            // shares a generic one.
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", PayOrderActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", PayOrderActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", PayOrderActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", PayOrderActivity.this);
                                    break;
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {

                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                        }
                    });
        } else {
            Log.i(TAG, "似乎登不了");
            startActivity(new Intent(this, LoginActivity.class));
        }


    }


    /**
     * Both branches post the same five order fields, each to its own endpoint. Each request shows
     * a progress dialog in onStart and hides it in onFinish, so the dialog closes on success and
     * on error alike.
     */
    private void payMethod(boolean wx_zfb_flag) {
        if (wx_zfb_flag) {
            //微信支付
            if (isWXAppInstalledAndSupported()) {

                OkGo.<String>post("https://shop.example:1443/api/WeChatPay/CreateOrderAndPayInfo4")
                        .tag(this)
                        .params("addrId", addressId)
                        .params("appointedTime", sendTime)
                        .params("comment", str_beizhu)
                        .params("Vid", Vid)
                        .params("UseCount", usecout)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.i(TAG, response.body());
                                // A literal "null" body is dropped silently, so no payment screen
                                // opens and no message is shown.
                                if (!TextUtils.equals("null", response.body())) {

                                    // A 401 that reaches onSuccess re-authenticates through
                                    // login() instead of parsing; the order is not resubmitted
                                    // afterwards.
                                    if (401 == response.code()) {
                                        login();
                                    } else {
                                        // Every field of the server's reply, including its sign,
                                        // is copied into the builder and handed to WXPayUtils. The
                                        // client computes no signature of its own.
                                        WeChatBean weChatBean = new Gson().fromJson(response.body(),WeChatBean.class);
                                        WXPayUtils.WXPayBuilder weChat = new WXPayUtils.WXPayBuilder();
                                        weChat.setAppId(weChatBean.getAppId())
                                                .setPartnerId(weChatBean.getPartnerId())
                                                .setPrepayId(weChatBean.getPrepayId())
                                                .setPackageValue(weChatBean.getPackageX())
                                                .setNonceStr(weChatBean.getNonceStr())
                                                .setTimeStamp(weChatBean.getTimeStamp())
                                                .setSign(weChatBean.getSign()).build().toWXPayNotSign(PayOrderActivity.this,weChatBean.getAppId());
                                    }
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", PayOrderActivity.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", PayOrderActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", PayOrderActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", PayOrderActivity.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();

                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(PayOrderActivity.this, "请求中");
                            }

                        });

            } else {
                // When WeChat is not installed no request is made, so no order is created on the
                // server.
                Utils.showToast("请安装微信客户端后，在尝试！", this);
            }

        } else {
            //支付宝支付
            OkGo.<String>post("https://shop.example:1443/api/AliPay/CreateOrderAndPayInfo4")
                    .tag(this)
                    .params("addrId", addressId)
                    .params("appointedTime", sendTime)
                    .params("comment", str_beizhu)
                    .params("Vid", Vid)
                    .params("UseCount", usecout)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The same guards as the WeChat branch apply: a "null" body does
                            // nothing and a 401 calls login().
                            if (!TextUtils.equals("null", response.body().toString())) {
                                if (401 == response.code()) {
                                    login();
                                } else {
                                    OrderBeanPay orderPayInfo = new Gson().fromJson(response.body().toString(),OrderBeanPay.class);
                                    // The order string is stored in the info field so the worker
                                    // thread can read it; each successful response overwrites it.
                                    info = orderPayInfo.getOrderInfo();
                                    // PayTask.payV2 blocks until the Alipay flow ends, so it runs
                                    // on a new thread. Its result map is posted to mHandler, which
                                    // runs on the main thread and can safely start activities.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(PayOrderActivity.this);
                                            Map<String, String> result = alipay.payV2(info, true);
                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", PayOrderActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", PayOrderActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", PayOrderActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", PayOrderActivity.this);
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            Utils.hideProgressDialog();
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            Utils.dailogShow(PayOrderActivity.this, "请求中");
                        }
                    });

        }
    }


    /**
     * Tags messages that carry an Alipay result; mHandler acts on no other what value.
     */
    private static final int SDK_PAY_FLAG = 1001;
    private String info;
    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * there even though the message is sent from the payment thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map that payV2 returned, which is why the unchecked cast is
                    // needed.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success FragmentActivity opens with fragment_index 1, then every
                        // AppManager-registered activity, including this one, is finished.
                        Intent intent = new Intent(PayOrderActivity.this, FragmentActivity.class);
                        intent.putExtra("fragment_index", 1);
                        startActivity(intent);
                        Utils.toastCenter(PayOrderActivity.this, "支付成功");
                        AppManager.getAppManager().finishAllActivity();
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Intent intent = new Intent(PayOrderActivity.this, FragmentActivity.class);
                        intent.putExtra("fragment_index", 0);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                        finish();
                        Utils.toastCenter(PayOrderActivity.this, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Back only finishes this screen. The pay button uses whichever method is currently
        // selected, so switching methods and pressing again sends a new order request.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_pay_money:
                payMethod(wx_zfb_flag);
                break;
        }
    }

    /**
     * Rounds to two decimals by scaling to cents, rounding half up with Math.round, and scaling
     * back. For example, 19.999 becomes 1999.9, rounds to 2000 and returns 20.0. The result is a
     * double, so a whole amount prints as "20.0" rather than "20.00".
     */
    static double convert(double money) {

        double flag = 0;
        flag = Math.round(money * 100) / 100.0;

        return flag;
    }

    /**
     * The null checks let this run safely even if initUI has not found the views; the label and
     * the button show the same rounded total.
     */
    private void showPayMoney() {
        if (tv_pay_order_price != null && btn_pay_money != null) {
            tv_pay_order_price.setText("¥  " + convert(price_sum));
            btn_pay_money.setText("确认支付 " + "¥ " + convert(price_sum));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.cb_pay_wechat:
                wx_zfb_flag = true;
                break;
            case R.id.cb_pay_zfb:
                wx_zfb_flag = false;
                break;
        }
    }


    /**
     * Builds an auto-cancelling notification whose text embeds the order number currently shown in
     * tv_order_number. It always uses notification id 1, so each post replaces the previous one.
     */
    private void sendNotification(){
        NotificationManager notifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon_logo)
                .setAutoCancel(true)
                .setContentTitle("取消订单")
                .setContentText("未在指定时间内完成支付，已为您自动取消本次订单！本次取消的订单号为:" + getOrderNumber()+"欢迎下次光临~~~")
                .setWhen(System.currentTimeMillis());

        notifyManager.notify(1, builder.build());
    }

    /**
     * Returns an empty string when the order-number view was not found, so the notification text
     * still builds.
     */
    private String getOrderNumber() {
        return tv_order_number != null ? tv_order_number.getText().toString() : "";
    }


}
