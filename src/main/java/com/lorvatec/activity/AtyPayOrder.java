/*
 * Shows an order total and lets the user choose one of three payment routes, then asks the server
 * to create and pay the order by that route. initView copies the order details from the launching
 * Intent and from MySharedPreferences into fields, draws the total and the selection marks, and
 * fetches the wallet state, which enables or greys out the balance row. The pay button sends an
 * order post for the WeChat or Alipay SDK, or for the wallet route opens a password screen whose
 * result, in onActivityResult, sends the wallet order. Results arrive through mHandler, from a
 * background pay thread, or through the wallet post's callback, and each success path opens
 * FragmentActivity.
 */
package com.lorvatec.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.itheima.roundedimageview.RoundedImageView;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.BeanAliPayOrder;
import com.lorvatec.entity.BeanBalanceOrPsd;
import com.lorvatec.entity.BeanNotice;
import com.lorvatec.entity.WeChatBeanOlder;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.PayResult;
import com.lorvatec.utils.Rom;
import com.lorvatec.utils.RsaUtils;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.utils.WXPayUtils;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AtyPayOrder extends BaseActivity implements DataBusReceiver {
    /**
     * These fields are filled by AtyPayOrder$$ViewBinder.bind and are null before binding and
     * after unbind. The checked and unchecked parts of their names do not track state: payMethod
     * decides which icon shows as selected.
     */
    @Bind(R.id.riv_pay_aty_user_phone)
    RoundedImageView riv_pay_aty_user_phone;
    @Bind(R.id.tv_pay_aty_pay_money)
    TextView tv_pay_aty_pay_money;
    @Bind(R.id.iv_pay_aty_checked_wechat)//微信
            ImageView iv_pay_aty_checked_wechat;
    @Bind(R.id.iv_pay_aty_unchecked_zfb)
    ImageView iv_pay_aty_unchecked_zfb;
    @Bind(R.id.iv_pay_aty_unchecked_balance)
    ImageView iv_pay_aty_unchecked_balance;
    @Bind(R.id.btn_pay_aty_goto_pay)
    ConnerLayout btn_pay_aty_goto_pay;
    @Bind(R.id.tv_pay_aty_goto_pay)
    TextView tv_pay_aty_goto_pay;

    @Bind(R.id.pay_layout_weChat)
    LinearLayout pay_layout_weChat;  //微信
    @Bind(R.id.pay_layout_aliPay)
    LinearLayout pay_layout_aliPay;  //支付宝

    @Bind(R.id.pay_layout_balance)
    LinearLayout pay_layout_balance;  //余额
    @Bind(R.id.tv_pay_balance)  //获取余额文字
            TextView tv_pay_balance;

    private MySharedPreferences sharedPreferences;
    private AppManager appManager;
    private TopMenuHeader topMenu;
    private String userPhoto;
    /**
     * The total from the price_sum extra, or 0 when the extra is absent. It is shown twice in
     * bindUI and compared with the wallet balance in TestPsd.
     */
    private double priceSum;
    private int addressId;
    private String beizhu, sendTime;
    /**
     * Both are passed on unchanged, Vid as voucherId and Pid as promotionId, and each is 0 when
     * its extra is missing.
     */
    private int Vid, Pid;//优惠券ID 优惠价格
    /**
     * Sent as UseCount in all three order requests.
     */
    private int usecout;//余额支付 金额
    /**
     * Filled from the Alipay response on the main thread and then read inside the pay thread's
     * Runnable.
     */
    private String info;
    private String cartIds;
    private int receivingMethod = 0;    //付款方式 0：立即，1：预约

    /**
     * Also sent to the server as payMethod, so the number names the route for the backend as well
     * as for the switches here. Route 1 is the selection drawn when the screen opens.
     */
    private int payFlag = 1;//1:微信   2：支付宝   3：余额支付

    private boolean IsUseIntegral;//是否使用积分

    /**
     * The Message.what value that mHandler matches to recognise the result posted by the pay
     * thread.
     */
    private static final int SDK_PAY_FLAG = 1001;

    private int shopperId = 0;  //商家Id
    private int noteId = 0;
    /**
     * Read from preferences in getData, with fixed fallbacks, and sent as longitude and latitude.
     */
    private String jingdu = "", weidu = "";
    private int identId = 0;
    /**
     * Sent unchanged as osType with every order request.
     */
    private String osType = "ANDROID";

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_order1;
    }

    /**
     * The order of these calls matters. getData must run first because bindUI reads priceSum and
     * userPhoto. bindUI must save balanceBackground before TestPsd's asynchronous reply can
     * restore it. payMethod draws the default selection before any click.
     */
    @Override
    protected void initView() {
        super.initView();
        getData();
        bindUI();
        payMethod();
        finshAty();
        TestPsd();   //检测是否有账户余额
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics library can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Every numeric and boolean extra has a default. The strings sendTime, beizhu and cartIds are
     * null when missing, and cartIds is later split by StringUtils.StringTolist.
     */
    private void getData() {
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("");
        sharedPreferences = new MySharedPreferences(this);
        appManager = AppManager.getAppManager();
        // Registers this screen with the shared AppManager, whose finishAllActivity is called on
        // the success and failure paths after payment.
        appManager.addActivity(this);
        userPhoto = sharedPreferences.getString("user_photo", "");
        priceSum = getIntent().getDoubleExtra("price_sum", 0);
        addressId = getIntent().getIntExtra("addressId", 0);
        sendTime = getIntent().getStringExtra("sendTime");
        beizhu = getIntent().getStringExtra("strBeizhu");

        Vid = getIntent().getIntExtra("vId", 0);//优惠券ID 优惠价格
        Pid = getIntent().getIntExtra("pId", 0);//优惠券ID 优惠价格
        usecout = getIntent().getIntExtra("usecount", 0);//使用多少余额
        receivingMethod = getIntent().getIntExtra("receivingMethod", 0);

        IsUseIntegral = getIntent().getBooleanExtra("IsUseIntegral", false);

        cartIds = getIntent().getStringExtra("cartIds");//购物车ID
        Log.e("??购物车id", "getData: " + cartIds);

        // Read from the preference key nodeId into noteId, and sent to the server as nodeId.
        noteId = sharedPreferences.getInt("nodeId", 0);

        jingdu = sharedPreferences.getString("jingdu", "104.7496530");
        weidu = sharedPreferences.getString("weidu", "31.4684780");

        shopperId = sharedPreferences.getInt("shopperId", 0);
        identId = sharedPreferences.getInt("identId", 0);
    }

    /**
     * The avatar loads only when a photo name is stored. The same double fills both labels through
     * string concatenation, so a priceSum of 30 shows as "30.0" and 25.5 shows as "25.5" after the
     * fixed prefix.
     */
    private void bindUI() {
        if (userPhoto != null && userPhoto.length() > 0) {
            Glide.with(this)
                    .load("https://api.shop.example:1443/UserPhoto/" + userPhoto)
                    .centerCrop()
                    .into(riv_pay_aty_user_phone);
        }
        tv_pay_aty_goto_pay.setText("确认支付¥ " + priceSum);
        tv_pay_aty_pay_money.setText("¥ " + priceSum);
        // Saved so TestPsd can restore the row's own background after an earlier reply replaced it
        // with a flat grey colour.
        balanceBackground = pay_layout_balance.getBackground();
    }

    //下面是支付方式选择
    private void payMethod() {
        // Redraws all three marks from payFlag so that one of them shows the selected icon. A
        // value outside 1 to 3 leaves the icons unchanged.
        switch (payFlag) {
            case 1:
                iv_pay_aty_checked_wechat.setImageResource(R.drawable.icon_address_check_selete);
                iv_pay_aty_unchecked_zfb.setImageResource(R.drawable.icon_address_check_unselete);
                iv_pay_aty_unchecked_balance.setImageResource(R.drawable.icon_address_check_unselete);
                break;
            case 2:
                iv_pay_aty_unchecked_zfb.setImageResource(R.drawable.icon_address_check_selete);
                iv_pay_aty_checked_wechat.setImageResource(R.drawable.icon_address_check_unselete);
                iv_pay_aty_unchecked_balance.setImageResource(R.drawable.icon_address_check_unselete);
                break;
            case 3:
                iv_pay_aty_unchecked_balance.setImageResource(R.drawable.icon_address_check_selete);
                iv_pay_aty_unchecked_zfb.setImageResource(R.drawable.icon_address_check_unselete);
                iv_pay_aty_checked_wechat.setImageResource(R.drawable.icon_address_check_unselete);
                break;

        }

    }

    /**
     * The back area in the shared header closes this screen without sending any request.
     */
    private void finshAty() {
        topMenu.rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reached through the ViewBinder's debounced listeners. Row clicks only change payFlag and
     * redraw the marks, and only the pay button starts a request. While TestPsd keeps the balance
     * row disabled, the row's clicks are not delivered here.
     */
    @OnClick({R.id.pay_layout_weChat, R.id.pay_layout_aliPay, R.id.pay_layout_balance, R.id.btn_pay_aty_goto_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_layout_weChat:  //微信
                payFlag = 1;
                payMethod();
                break;
            case R.id.pay_layout_aliPay:  //支付宝
                payFlag = 2;
                payMethod();
                break;
            case R.id.pay_layout_balance:  //余额
                payFlag = 3;
                payMethod();
                break;
            case R.id.btn_pay_aty_goto_pay:
                goToPayMoney();
                break;
        }
    }

    /**
     * Only the balance route uses this. A press within TIME_INTERVAL ms of the last press that
     * opened a screen is ignored.
     */
    private long lastonclickTime = 0;//记录上次点击时间

    //选择如何支付
    private void goToPayMoney() {
        // The cartIds string is split into a list and sent as URL query parameters, while the
        // other values go into the post body. An empty or missing sendTime goes out as a null
        // appointedTime rather than an empty string.
        List<String> list = new ArrayList<>(Arrays.asList(StringUtils.StringTolist(cartIds)));
        switch (payFlag) {
            case 1:
                // The WeChat order is posted only when the client app is installed. Otherwise the
                // user sees a centred toast and no request is made.
                if (isWXAppInstalledAndSupported()) {
                    // The server answers with the fields needed to launch a WeChat payment, and
                    // the sign comes from that response instead of being computed on the device.
                    OkGo.<String>post("https://api.shop.example:1443/api/WxPay/DoUnifiedOrder")
                            .tag(this)
                            .params("hasUseIntegral", IsUseIntegral)
                            .params("receivingMethod", receivingMethod)
                            .params("addressId", addressId)
                            .addUrlParams("cartIds", list)
                            .params("appointedTime", !TextUtils.isEmpty(sendTime) ? sendTime : null)
                            .params("voucherId", Vid)
                            .params("UseCount", usecout)
                            .params("comment", beizhu)//备注
                            .params("promotionId", Pid)
                            .params("payMethod", payFlag)
                            .params("shopperId", shopperId)
                            .params("nodeId", noteId)
                            .params("longitude", jingdu)
                            .params("latitude", weidu)
                            .params("identId", identId)
                            .params("osType", osType)
                            .execute(new StringCallback() {
                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    Utils.dailogShow(AtyPayOrder.this, "请求中");
                                }

                                @Override
                                public void onSuccess(Response<String> response) {
                                    // A body that is the literal text "null", or a 401 code, is
                                    // dropped without any message. Any other body is parsed as
                                    // WeChatBeanOlder and its fields fill the builder. setExtData
                                    // carries the text AtyPayOrder, the same key that receiveData
                                    // reacts to.
                                    if (!TextUtils.equals("null", response.body()) && 401 != response.code()) {
                                        WeChatBeanOlder weChatBeanOlder = new Gson().fromJson(response.body(), WeChatBeanOlder.class);
                                        WeChatBeanOlder.DataBean wechat = weChatBeanOlder.getData();
                                        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
                                        builder.setAppId(wechat.getAppId())
                                                .setPartnerId(wechat.getPartnerId())
                                                .setPrepayId(wechat.getPrepayId())
                                                .setPackageValue(wechat.getPackageX())
                                                .setNonceStr(wechat.getNonceStr())
                                                .setTimeStamp(wechat.getTimeStamp())
                                                .setExtData("AtyPayOrder")
                                                .setSign(wechat.getSign())
                                                .build()
                                                .toWXPayNotSign(AtyPayOrder.this, wechat.getAppId());
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // -1 is the code OkGo reports when no HTTP response arrived at
                                    // all. 404 and 500 each get their own message and every other
                                    // code gets a generic one. The same mapping is repeated in all
                                    // four requests.
                                    switch (response.code()) {
                                        case -1:
                                            Utils.showToast("似乎网络开小差～", AtyPayOrder.this);
                                            break;
                                        case 404:
                                            Utils.showToast("系统维护，请稍后再试", AtyPayOrder.this);
                                            break;
                                        case 500:
                                            Utils.showToast("系统故障，请稍后再试", AtyPayOrder.this);
                                            break;
                                        default:
                                            Utils.showToast("出现了未知异常～", AtyPayOrder.this);
                                            break;
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // Closes the dialog that onStart opened; it runs after either
                                    // onSuccess or onError.
                                    Utils.hideProgressDialog();
                                }
                            });
                } else {
                    Utils.toastCenter(this, "请安装微信客户端！");
                }
                break;
            case 2:
                // Sends the same parameters as the WeChat route to a different endpoint, and has
                // no check for an installed app.
                OkGo.<String>post("https://api.shop.example:1443/api/AliPay/DoUnifiedOrder")
                        .tag(this)
                        .params("hasUseIntegral", IsUseIntegral)
                        .params("receivingMethod", receivingMethod)
                        .params("addressId", addressId)
                        .addUrlParams("cartIds", list)
                        .params("appointedTime", !TextUtils.isEmpty(sendTime) ? sendTime : null)
                        .params("voucherId", Vid)
                        .params("UseCount", usecout)
                        .params("comment", beizhu)//备注
                        .params("promotionId", Pid)
                        .params("payMethod", payFlag)
                        .params("shopperId", shopperId)
                        .params("nodeId", noteId)
                        .params("longitude", jingdu)
                        .params("latitude", weidu)
                        .params("identId", identId)
                        .params("osType", osType)
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(AtyPayOrder.this, "请求中");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // The same "null" and 401 filter as the WeChat route applies. Only
                                // a non-empty orderInfo goes on to the SDK.
                                if (!TextUtils.equals("null", response.body()) && 401 != response.code()) {
                                    Log.e("???", "onSuccess: " + response.body());
                                    BeanAliPayOrder orderBeanPay = new Gson().fromJson(response.body(), BeanAliPayOrder.class);
                                    BeanAliPayOrder.DataBean dataBean = orderBeanPay.getData();
                                    info = dataBean.getOrderInfo();
                                    // An empty orderInfo is only logged, so the user gets no
                                    // message and stays on this screen with the dialog already
                                    // closed.
                                    if (TextUtils.isEmpty(info)) {
                                        //支付出错
                                        Log.e("调取支付宝失败：", "onSuccess: 支付宝参数为空");
                                    } else {
                                        Runnable payRunnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // payV2 blocks until the SDK's payment flow ends,
                                                // which is why it runs on its own thread. The true
                                                // argument asks the SDK to show its loading
                                                // indicator.
                                                PayTask alipay = new PayTask(AtyPayOrder.this);
                                                Map<String, String> result = alipay.payV2(info, true);
                                                // The result map cannot touch views from this
                                                // thread, so it is posted to mHandler tagged with
                                                // SDK_PAY_FLAG.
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
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", AtyPayOrder.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", AtyPayOrder.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", AtyPayOrder.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", AtyPayOrder.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }
                        });
                break;
            case 3:
                // This route sends no request. With a known wallet state, the press opens either
                // the password screen (request code 1000, handled in onActivityResult) or the
                // password setup screen. Before TestPsd has answered, beanBalanceOrPsd is null, so
                // the press does nothing and does not reset the timer. Example: a press at 5000 ms
                // opens a screen, a press at 5600 ms (600 ≤ 1000) is ignored, and a press at 6200
                // ms (1200 > 1000) goes through.
                long time = System.currentTimeMillis();
                if (time - lastonclickTime > TIME_INTERVAL) {
                    if (beanBalanceOrPsd != null) {
                        if (beanBalanceOrPsd.isIsSetPsw()) {
                            Intent intent = new Intent(this, ActivityInputPassword.class);
                            startActivityForResult(intent, 1000);
                        } else {
                            Intent intent = new Intent(this, ActivitySettingPsd.class);
                            startActivity(intent);
                        }
                        lastonclickTime = time;
                    }
                }

                break;
        }

    }

    /**
     * The minimum gap in milliseconds between two balance presses that open a screen.
     */
    public static final long TIME_INTERVAL = 1000;

    /**
     * Set only by TestPsd. It is null until the first reply arrives, and also when the body parses
     * to null.
     */
    private BeanBalanceOrPsd beanBalanceOrPsd;

    private Drawable balanceBackground;

    /**
     * Fetches the wallet balance and whether a pay password is set. The balance counts as usable
     * when priceSum is not above the balance, so equal amounts pass: a total of 30.0 against a
     * balance of 30 enables the row, while 30.5 greys it out. The call also runs again whenever
     * receiveData gets its key.
     */
    public void TestPsd() { //检测账户余额
        OkGo.<String>get("https://api.shop.example:1443/api/Wallet/GetBalanceOrPsw").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(AtyPayOrder.this, "请求中");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("检测是否有密码", "onSuccess: " + response.body());
                        beanBalanceOrPsd = new Gson().fromJson(response.body(), BeanBalanceOrPsd.class);
                        // A null parse result falls into the else branch as well, so an unreadable
                        // reply leaves the balance route disabled.
                        if (beanBalanceOrPsd != null && !(priceSum > beanBalanceOrPsd.getBalanceSum())) {//可以使用
                            pay_layout_balance.setEnabled(true);
                            pay_layout_balance.setBackground(balanceBackground);
                            // The & ~ mask removes only the strike-through bit and keeps the other
                            // paint flags, which undoes the strike-through added by an earlier
                            // insufficient reply.
                            tv_pay_balance.getPaint().setFlags(tv_pay_balance.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                            tv_pay_balance.setText("钱包余额支付 ￥" + beanBalanceOrPsd.getBalanceSum());
                        } else { //余额不足
                            // The flat grey replaces the original drawable; balanceBackground is
                            // what brings it back on a later sufficient reply.
                            pay_layout_balance.setBackgroundColor(Color.parseColor("#999999"));
                            tv_pay_balance.setText("余额不足，暂不可用，请选择其他支付方式");
                            // Strike-through is added to the existing paint flags.
                            tv_pay_balance.getPaint().setFlags(tv_pay_balance.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            pay_layout_balance.setEnabled(false);
                            // If the balance route was selected when it became unusable, the
                            // selection moves back to route 1 so the pay button does not keep the
                            // disabled route.
                            if (payFlag == 3) {
                                payFlag = 1;
                                payMethod();
                            }
                        }
                    }

                    // The balance row keeps whatever state it had before this request; only a
                    // message is shown.
                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", AtyPayOrder.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", AtyPayOrder.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", AtyPayOrder.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", AtyPayOrder.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
    }

    /**
     * Builds an API instance and registers the app id on every call. The answer comes from
     * isWXAppInstalled alone.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * Created during construction of the activity, so it runs on the main thread's looper. This
     * lets results posted from the pay thread start activities and show toasts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // getResult's return value is not used; the decision rests only on the status
                    // text.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (Rom.isOppo()) {
                            // When Rom.isOppo() returns true, navigation is delayed by 500 ms
                            // through oppoHandler. That path adds no showDialog extra and calls
                            // only finish(), not finishAllActivity.
                            Message oppoMessage = new Message();
                            oppoMessage.what = OPPO_MSG_WHAT;
                            oppoHandler.sendMessageDelayed(oppoMessage, 500);
                        } else {
                            // fragment_index 2 with showDialog 1 is the same success destination
                            // used by the wallet route.
                            Intent intent = new Intent(AtyPayOrder.this, FragmentActivity.class);
                            intent.putExtra("fragment_index", 2);
                            intent.putExtra("showDialog", 1);   //显示弹窗
                            startActivity(intent);
                            Utils.toastCenter(AtyPayOrder.this, "支付成功");
                            AppManager.getAppManager().finishAllActivity();
                            finish();
                        }
                    } else {
                        // Any other status takes this branch and returns to fragment_index 0 with
                        // a failure toast, after closing the activities registered with
                        // AppManager.
                        Intent intent = new Intent(AtyPayOrder.this, FragmentActivity.class);
                        intent.putExtra("fragment_index", 0);
                        startActivity(intent);
                        AppManager.getAppManager().finishAllActivity();
                        finish();
                        Utils.toastCenter(AtyPayOrder.this, "支付失败");
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Set on the delayed message, although oppoHandler reacts to every message whatever its what
     * value.
     */
    private static final int OPPO_MSG_WHAT = 800;

    /**
     * Runs the success navigation for the delayed path. Every message it receives leads to the
     * success toast and to fragment_index 2.
     */
    private Handler oppoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Utils.toastCenter(AtyPayOrder.this, "支付成功");
            Intent intent = new Intent(AtyPayOrder.this, FragmentActivity.class);
            intent.putExtra("fragment_index", 2);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Goes on only for request 1000 with RESULT_OK and an Intent whose requestPsd extra is
     * non-empty. Closing the password screen without a result does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            String rsa_pwd = data.getStringExtra("requestPsd");
            if (!TextUtils.isEmpty(rsa_pwd)){
                // The other two orders' parameters plus the encrypted pay password, so a change to
                // the shared ones usually belongs in all three.
                List<String> list = new ArrayList<>(Arrays.asList(StringUtils.StringTolist(cartIds)));
                // The entered password is sent as rsa_pwd only after RsaUtils.encrypt. The
                // appointedTime test here is written the other way round but gives the same
                // null-for-empty result.
                OkGo.<String>post("https://api.shop.example:1443/api/WalletPay/CreateOrderAndPayInfo7")
                        .tag(this)
                        .params("hasUseIntegral", IsUseIntegral)
                        .params("receivingMethod", receivingMethod)
                        .params("addressId", addressId)
                        .addUrlParams("cartIds", list)
                        .params("appointedTime", TextUtils.isEmpty(sendTime) ? null : sendTime)
                        .params("voucherId", Vid)
                        .params("UseCount", usecout)
                        .params("comment", beizhu)//备注
                        .params("promotionId", Pid)
                        .params("payMethod", payFlag)
                        .params("shopperId", shopperId)
                        .params("nodeId", noteId)
                        .params("longitude", jingdu)
                        .params("latitude", weidu)
                        .params("identId", identId)
                        .params("osType", osType)
                        .params("rsa_pwd", RsaUtils.encrypt(rsa_pwd))
                        .execute(new StringCallback() {
                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(AtyPayOrder.this, "请求中");
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                Log.e("余额支付", "onSuccess: " + response.body());
                                BeanNotice beanNotice = new Gson().fromJson(response.body(), BeanNotice.class);
                                // Success depends on code 200 inside the JSON body, not on the
                                // HTTP status. Any other code shows the server's message and
                                // leaves the user on this screen to try again.
                                if (beanNotice.getCode() == 200) {
                                    Intent intent = new Intent(AtyPayOrder.this, FragmentActivity.class);
                                    intent.putExtra("fragment_index", 2);
                                    intent.putExtra("showDialog", 1);   //显示弹窗
                                    startActivity(intent);
                                    ToastUtils.showToast(AtyPayOrder.this, "支付成功");
                                    AppManager.getAppManager().finishAllActivity();
                                } else {
                                    ToastUtils.showToast(AtyPayOrder.this, "支付失败:" + beanNotice.getMessage());
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", AtyPayOrder.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", AtyPayOrder.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", AtyPayOrder.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", AtyPayOrder.this);
                                        break;
                                }
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }
                        });
            }

        }
    }

    /**
     * A DataBus message with the key AtyPayOrder runs TestPsd again so the balance row matches the
     * wallet; messages with any other key are ignored.
     */
    @Override
    public void receiveData(String key, Intent data) {
        if (TextUtils.equals("AtyPayOrder", key)) {
            TestPsd();
        }
    }
}
