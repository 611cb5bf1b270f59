/*
 * Lets a user link a phone number. sendVC checks the number, asks the server to text a code and
 * starts a countdown thread. startBind sends the phone, the code and the launching intent's
 * unionid to the binding endpoint. On a 200 reply it hands the phone and name back to the caller
 * with result code 4368, stores the login data, posts refresh events, initializes push and
 * finishes. TIME is shared by the counting thread, which lowers it, and the main-thread handler,
 * which resets it; onDestroy stops both counters and empties the handler's queue.
 */
package com.lorvatec.activity.set_psd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusRefreshQiang;
import com.lorvatec.entity.EventBusRefreshSearch;
import com.lorvatec.entity.UserEntityBindPhone;
import com.lorvatec.entity.good.EventBusRefreshGood;
import com.lorvatec.push.LrwIntentService;
import com.lorvatec.push.LrwPushService;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.RsaUtils;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.TimeCount;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Clicks on all three clickable views arrive in onClick, which tells them apart by view id.
 */
public class ActivityBindPhone extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bind_imgBack)
    ImageView bind_imgBack;
    @Bind(R.id.bind_clBind)
    ConnerLayout bind_clBind;
    @Bind(R.id.bind_clSendCode)
    ConnerLayout bind_clSendCode;
    @Bind(R.id.bind_etPhone)
    EditText bind_etPhone;
    @Bind(R.id.bind_etCode)
    EditText bind_etCode;
    @Bind(R.id.bind_tvSendCode)
    TextView bind_tvSendCode;

    /**
     * Launching intent, kept so that startBind can read its unionid extra.
     */
    private Intent intent;

    private MySharedPreferences sharedPreferences;
    /**
     * Seconds left in the counting thread's loop; that thread lowers it once per second, and the
     * handler sets it back to 60 on message -3.
     */
    private int TIME=60;
    /**
     * Countdown tied to bind_tvSendCode; it is created in initView and started only after the
     * server accepts a send.
     */
    private TimeCount time;
    /**
     * Most recent counting thread started by sendVC, kept so that onDestroy can interrupt it.
     */
    private Thread countThread;

    /**
     * Messages from the counting thread of sendVC: -3, sent when the count ends, puts TIME back
     * to 60.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -3:
                    TIME = 60;
                    break;
            }
        }
    };



    @Override
    protected int getLayout() {
        return R.layout.activity_bind_phone;
    }


    /**
     * Registers this activity as the click listener of the back, bind and send-code views.
     * sharedPreferences must be created here before startBind's success callback writes to it.
     */
    @Override
    protected void initView() {
        super.initView();
        intent = getIntent();
        bind_imgBack.setOnClickListener(this);
        bind_clBind.setOnClickListener(this);
        bind_clSendCode.setOnClickListener(this);
        sharedPreferences = new MySharedPreferences(this);
        //倒计时一分钟，每隔一秒更新一次
        time = new TimeCount(60000, 1000, bind_tvSendCode);
    }

    /**
     * Any other id falls through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bind_imgBack:
                finish();
                break;
            case R.id.bind_clSendCode:
                sendVC();
                break;
            case R.id.bind_clBind:
                startBind();
                break;
        }
    }

    /**
     * 发送验证码 方法
     */
    private void sendVC() {
        // Nothing is sent unless StringUtils.isMobile accepts the text; otherwise only a centered
        // toast appears.
        String phone = bind_etPhone.getText().toString();
        if (StringUtils.isMobile(phone)){
            // The phone number is sent after passing through RsaUtils.encrypt, and the request is
            // tagged with this activity.
            OkGo.<String>post("https://api.shop.example:1443/api/Base/SendVCByBindingWx").tag(this)
                    .params("",RsaUtils.encrypt(phone))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Success means the body is exactly "OK" including its JSON quotes,
                            // four characters in all. Any other body becomes the toast text.
                            if ("\"OK\"".equals(response.body())){
                                ToastUtils.showToast(ActivityBindPhone.this, "验证码发送成功!");
                                time.start(); //开始计时
                            }else {
                                ToastUtils.showToast(ActivityBindPhone.this, response.body());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Code -1 gets the network message, 404 and 500 both get the
                            // maintenance message, and anything else gets the unknown-error
                            // message.
                            int code = response.code();
                            switch (code){
                                case -1:
                                    ToastUtils.showToast(ActivityBindPhone.this, "似乎网络开小差～");
                                    break;
                                case 404:
                                    ToastUtils.showToast(ActivityBindPhone.this, "系统维护，请稍后再试");
                                    break;
                                case 500:
                                    ToastUtils.showToast(ActivityBindPhone.this, "系统维护，请稍后再试");
                                    break;

                                default:
                                    ToastUtils.showToast(ActivityBindPhone.this, "出现了未知异常～");
                                    break;
                            }
                        }
                    });
            // The thread starts as soon as the request is queued, without waiting for the reply,
            // so it runs even when the send fails.
            countThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Starting from TIME 60, the loop sleeps 60 times for one second each and
                    // lowers TIME to 0. It then posts -3 so that the handler resets TIME to 60.
                    while (TIME>0) {
                        handler.sendEmptyMessage(-1);
                        if (TIME<=0){
                            break;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // An interrupt, such as the one from onDestroy, ends the thread at
                            // once without posting -3, so TIME is left wherever it stopped.
                            return;
                        }
                        TIME--;
                    }
                    handler.sendEmptyMessage(-3);

                }
            });
            countThread.start();

        }else {
            Utils.toastCenter(this, "手机号格式不正确!");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer, interrupting the thread and removing every pending handler message
        // ensures none of them act on this activity after it is destroyed.
        if (time != null) {
            time.cancel();
        }
        if (countThread != null) {
            countThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Checks run in order, phone format first and then the code. The request goes out only when
     * both pass, and each failure shows a centered toast.
     */
    private void startBind() {
        String phone = bind_etPhone.getText().toString();
        String verifyCode = bind_etCode.getText().toString();
        String unionid = intent.getStringExtra("unionid");
        if (!StringUtils.isMobile(phone)){
            Utils.toastCenter(this,"手机号有误！");
        }else {
            // A code shorter than 6 characters is rejected while longer input passes, e.g. 12345
            // is refused and 1234567 is sent as typed.
            if ("".equals(verifyCode) || verifyCode.length() < 6 ){
                Utils.toastCenter(this,"请输入6位数验证码！");
            }else {
                // All three values travel in the query string of the POST; no body parameters are
                // added.
                OkGo.<String>post("https://api.shop.example:1443/api/Base/BindingWxGrantAuthorization" +
                        "?phone="+phone+"&verifyCode="+verifyCode+"&unionid="+unionid).tag(this)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The code field inside the parsed JSON, not the HTTP status,
                                // decides success. Any other code shows the server's message.
                                UserEntityBindPhone entityBindPhone = new Gson().fromJson(response.body(), UserEntityBindPhone.class);
                                if (entityBindPhone.getCode() == 200){
                                    UserEntityBindPhone.DataBean entity = entityBindPhone.getData();

                                    Bundle bundle = new Bundle();
                                    bundle.putString("user_number", phone);     //用户账号
                                    bundle.putString("username", entity.getName());                        //用户姓名
                                    // The caller receives result code 4368 with user_number and
                                    // username. The result is set before finish so that it reaches
                                    // the caller.
                                    setResult(4368, new Intent().putExtras(bundle));
                                    // Stored user_number comes from the server's phone field,
                                    // while the result bundle uses the typed phone.
                                    sharedPreferences.putBoolean("login_flag", true);
                                    sharedPreferences.putInt("user_id", (entity.getID()));
                                    sharedPreferences.putString("username", entity.getName());
                                    sharedPreferences.putString("user_number", entity.getPhone());
                                    sharedPreferences.putString("user_psw", entity.getPsw());
                                    sharedPreferences.putString("user_photo", entity.getPhotoUrl());

                                    // Three EventBusRefreshKotlin events carry smartStore,
                                    // smartShopCar and refreshNetData, the Qiang and Search events
                                    // carry their own types, and the good event is posted with no
                                    // type set. They are posted in the order of the post calls
                                    // below.
                                    EventBusRefreshKotlin events = new EventBusRefreshKotlin();
                                    EventBusRefreshKotlin eventsCar = new EventBusRefreshKotlin();
                                    EventBusRefreshQiang qiang = new EventBusRefreshQiang();
                                    EventBusRefreshSearch eventSearch = new EventBusRefreshSearch();
                                    EventBusRefreshKotlin eventsStore = new EventBusRefreshKotlin();
                                    EventBusRefreshGood eventGood = new EventBusRefreshGood();
                                    eventsStore.setEventType("smartStore");
                                    qiang.setEventType("refreshQiang");
                                    events.setEventType("refreshNetData");
                                    eventsCar.setEventType("smartShopCar");
                                    eventSearch.setEventType("refreshSearch");
                                    EventBus.getDefault().post(eventsStore);
                                    EventBus.getDefault().post(eventsCar);
                                    EventBus.getDefault().post(events);
                                    EventBus.getDefault().post(qiang);
                                    EventBus.getDefault().post(eventSearch);
                                    EventBus.getDefault().post(eventGood);

                                    //个推推送
                                    PushManager.getInstance().initialize(ActivityBindPhone.this.getApplicationContext(), LrwPushService.class);
                                    // 注册 intentService，sdk 通过 LrwIntentService 传送数据
                                    PushManager.getInstance().registerPushIntentService(ActivityBindPhone.this.getApplicationContext(), LrwIntentService.class);

                                    //通知关闭相关页面
                                    sendDataToBus("FinishActivity", null);
                                    ToastUtils.showToast(ActivityBindPhone.this, "手机号绑定成功");
                                    finish();
                                }else {
                                    ToastUtils.showToast(ActivityBindPhone.this, entityBindPhone.getMessage());
                                }

                            }

                            @Override
                            public void onError(Response<String> response) {
                                // Uses the same code mapping as sendVC's error handler, except
                                // that 500 shows a fault message instead of the maintenance one,
                                // and the toasts go through Utils.showToast.
                                int code = response.code();
                                switch (code){
                                    case -1:
                                        Utils.showToast("似乎网络开小差～",ActivityBindPhone.this);
                                        break;
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试",ActivityBindPhone.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试",ActivityBindPhone.this);
                                        break;

                                    default:
                                        Utils.showToast("出现了未知异常～",ActivityBindPhone.this);
                                        break;
                                }
                            }
                        });
            }
        }

    }

}
