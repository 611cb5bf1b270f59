/*
 * Drives phone sign-in by verification code, registration in a popup dialog, and WeChat sign-in,
 * all against one HTTPS API through OkGo. Asking for a code validates the phone locally and posts
 * it RSA-encrypted; an OK reply starts a 60-second CountDownTimer that locks the matching send
 * button. Registration returns a password that login(psw) uses at once. Every successful sign-in
 * path stores the user in MySharedPreferences, sets result code 0x1110 with phone and name, posts
 * refresh events on the default EventBus, initializes the push SDK and finishes. WeChat
 * authorization comes back through receiveData, and WechatLogin exchanges the code, sending users
 * without a phone or password to phone binding instead.
 */
package com.lorvatec.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.jaeger.library.StatusBarUtil;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.activity.set_psd.ActivityBindPhone;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusRefreshQiang;
import com.lorvatec.entity.EventBusRefreshSearch;
import com.lorvatec.entity.UserEntity;
import com.lorvatec.entity.good.EventBusRefreshGood;
import com.lorvatec.push.LrwIntentService;
import com.lorvatec.push.LrwPushService;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.KeyboardktUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.RsaUtils;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

//登录与注册界面
public class LoginActivity extends BaseActivity implements View.OnClickListener, DataBusReceiver {
    private static final String TAG = "LoginActivity";
    /**
     * Created in initUI. Each successful sign-in path writes login_flag, user_id, username,
     * user_number, user_psw, user_photo and shopperId under these keys.
     */
    private MySharedPreferences sharedPreferences = null;
    private ImageView iv_back, iv_close, iv_goto_weChat;
    private LinearLayout layoutWechat;
    /**
     * tv_register_code, ed_register_account, ed_register_vc_code, btn_do_register and iv_close
     * belong to the register dialog and are reassigned each time dialogRegisterShow inflates a new
     * one.
     */
    private TextView tv_goto_register, tv_send_code, tv_register_code;    //注册
    @Bind(R.id.login_tvAgreement)
    TextView login_tvAgreement;
    @Bind(R.id.login_tvPolicy)
    TextView login_tvPolicy;
    @Bind(R.id.cb_sign_agree)//是否同意相关条款隐私政策和用户协议
    CheckBox cb_sign_agree;
    private EditText ed_user_account, ed_user_vc_code, ed_register_account, ed_register_vc_code;   //注册
    private Button btn_do_login, btn_do_register;
    /**
     * time drives tv_send_code and registerTime drives tv_register_code. Each one is started only
     * after the server answers OK to a code request.
     */
    TimeCount time, registerTime;   //注册
    /**
     * Created in initUI. Used to decide whether the WeChat row is visible and to send the auth
     * request in onClick.
     */
    private IWXAPI iwxapi;
    private String login_flag;
    /**
     * Shared activity stack. This activity adds itself in initUI and is removed through
     * finishActivity on back and in onDestroy.
     */
    private AppManager appManager;
    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page tracking, paired with the matching call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // initUI must run before setClick, because setClick dereferences the views that initUI
        // looks up. setClick also uses the @Bind views, so those must already be bound by this
        // point.
        super.initView();
        // Paired with the top margin that initUI gives iv_back, which equals the status bar
        // height.
        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);
        initUI();
        setClick();
    }

    /**
     * Makes this activity the single listener for the main-screen views, and onClick dispatches on
     * the view id. The register dialog's views get their own anonymous listeners instead.
     */
    private void setClick() {
        iv_back.setOnClickListener(this);
        tv_send_code.setOnClickListener(this);
        btn_do_login.setOnClickListener(this);
        tv_goto_register.setOnClickListener(this);
        iv_goto_weChat.setOnClickListener(this);
        login_tvAgreement.setOnClickListener(this);
        login_tvPolicy.setOnClickListener(this);
    }

    private void initUI() {
        sharedPreferences = new MySharedPreferences(this);
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        login_flag = getIntent().getStringExtra("login_flag");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        // The cast assumes iv_back sits in a RelativeLayout. The top margin equals the status bar
        // height so the back icon sits below the translucent bar; the left margin is 20 px.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_back.getLayoutParams();
        lp.setMargins(20, Utils.getStatusBarHeight(this), 0, 0);
        iv_back.setLayoutParams(lp);
        layoutWechat = (LinearLayout) findViewById(R.id.layoutWechat);
        ed_user_account = (EditText) findViewById(R.id.ed_user_account);
        tv_send_code = (TextView) findViewById(R.id.tv_send_code);
        ed_user_vc_code = (EditText) findViewById(R.id.ed_user_vc_code);
        btn_do_login = (Button) findViewById(R.id.btn_do_login);
        tv_goto_register = (TextView) findViewById(R.id.tv_goto_register);
        iv_goto_weChat = (ImageView) findViewById(R.id.iv_goto_weChat);
        // 60000 ms total with 1000 ms ticks, so once started, tv_send_code stays locked for about
        // 60 seconds.
        time = new TimeCount(60000, 1000, tv_send_code);//构造CountDownTimer对象
        //下面是微信登录
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // The WeChat entry row is shown only when the WeChat app is installed, since the auth
        // request sent from onClick goes through that app.
        if (iwxapi.isWXAppInstalled()){
            layoutWechat.setVisibility(View.VISIBLE);
        }else {
            layoutWechat.setVisibility(View.GONE);
        }
    }

    //注册弹窗
    private void dialogRegisterShow() {
        // Each call builds a fresh dialog and inflates a new view. It then reassigns the register
        // fields and registerTime to that view, so sendRegisterVC and doRegister always read the
        // most recently inflated dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_register_layout, null);
        //初始化控件
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        ed_register_account = (EditText) view.findViewById(R.id.ed_register_account);
        tv_register_code = (TextView) view.findViewById(R.id.tv_register_code);
        ed_register_vc_code = (EditText) view.findViewById(R.id.ed_register_vc_code);
        btn_do_register = (Button) view.findViewById(R.id.btn_do_register);
        final CheckBox cb_register_agree = (CheckBox) view.findViewById(R.id.cb_register_agree);

        // A separate timer from time, so the register and login countdowns lock different buttons
        // and run independently.
        registerTime = new TimeCount(60000, 1000, tv_register_code);//构造CountDownTimer对象
        final Dialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it; iv_close calls dismiss.
        dialog.setCanceledOnTouchOutside(false);
        //显示动画
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimationPreview);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows around the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // The window's content view is set after show(), once the AlertDialog has built its
        // default content, so the inflated view replaces that content.
        dialog.show();
        //获取窗口管理器 获取当前Activity界面的大小
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Size comes from the display, not the layout. For example, a 1080×1920 display gives 960
        // high and 972 wide, and the int casts drop any fraction.
        p.height = (int) (d.getHeight() * 0.5); //高度设置为屏幕的0.5
        p.width = (int) (d.getWidth() * 0.9); //宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        //允许对话框内的EditText弹出软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        //事件
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Requests a code for the phone typed in this dialog. registerTime starts only on an OK
        // reply.
        tv_register_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRegisterVC();
            }
        });
        btn_do_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog has its own agreement checkbox, separate from cb_sign_agree on the
                // main screen. Without it ticked, only a toast is shown.
                if (cb_register_agree.isChecked()) {
                    doRegister();
                } else {
                    Utils.showToast("请先同意相关隐私政策与用户协议条款！", LoginActivity.this);
                }
            }
        });

        // Uses the same extras as onClick: type 1 as for login_tvAgreement, and type 0 as for
        // login_tvPolicy.
        view.findViewById(R.id.tv_agreement_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ActivityPrivacyPolicy.class).putExtra("type", 1));
            }
        });
        view.findViewById(R.id.tv_agreement_two).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ActivityPrivacyPolicy.class).putExtra("type", 0));
            }
        });
    }

    //发送注册时获取验证码
    private void sendRegisterVC() {
        // Invalid numbers never reach the network. StringUtils.isMobile decides the format, and a
        // failure goes to the else branch.
        final String phone = ed_register_account.getText().toString();
        if (StringUtils.isMobile(phone)) {
            // The phone is encrypted by RsaUtils before posting. tag(this) groups the request
            // under this activity in OkGo so requests can be cancelled by tag.
            OkGo
                    .<String>post("https://api.shop.example:1443/api/Base/SendVC")
                    .tag(this)
                    .params("", RsaUtils.encrypt(phone))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Success is the literal body "OK" including its JSON quotes, four
                            // characters in all. Any other body, such as a server message, is
                            // shown as a toast, and the countdown does not start.
                            if (("\"OK\"").equals(response.body())) {
                                Utils.showToast("验证码发送成功！", LoginActivity.this);
                                registerTime.start();
                            } else {
                                Utils.showToast(response.body().toString(), LoginActivity.this);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {//与服务器连接失败
                            // Maps the OkGo error code to a toast. -1, 404 and 500 each get their
                            // own message, and any other code gets a generic one. Every request in
                            // this class repeats the same switch.
                            int code = response.code();
                            switch (code) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", LoginActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", LoginActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", LoginActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", LoginActivity.this);
                                    break;
                            }
                        }
                    });
            // Starts at once, before any reply arrives. It counts REGISTER_TIME from 60 down to 0,
            // once per second, off the main thread. When the loop ends it posts -3, and handler
            // resets the value to 60 on the main thread.
            new Thread(new Runnable() {
                public void run() {
                    while (REGISTER_TIME > 0) {
                        handler.sendEmptyMessage(-1);
                        if (REGISTER_TIME <= 0) {
                            break;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Uses the same monitor that handler takes when resetting, so the
                        // decrement and the reset never interleave.
                        synchronized (LoginActivity.this) {
                            REGISTER_TIME--;
                        }
                    }
                    handler.sendEmptyMessage(-3);
                }
            }).start();
        } else {
            // Only a centered toast; for a bad number no request is sent and no thread starts.
            Utils.toastCenter(this, "手机号格式不正确!");
        }
    }

    //发送登录时获取验证码
    private void sendVC() {
        // Same flow as sendRegisterVC, but for the main screen. It posts to SendVC_RePSW, starts
        // time on an OK reply and counts TIME down.
        final String phone = ed_user_account.getText().toString();
        if (StringUtils.isMobile(phone)) {
            OkGo
                    .<String>post("https://api.shop.example:1443/api/Base/SendVC_RePSW")
                    .tag(this)
                    .params("", RsaUtils.encrypt(phone))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The same quoted "OK" check as in sendRegisterVC; here it unlocks the
                            // tv_send_code countdown.
                            if (("\"OK\"").equals(response.body())) {
                                Utils.showToast("验证码发送成功！", LoginActivity.this);
                                time.start();//开始计时
                            } else {
                                Utils.showToast(response.body(), LoginActivity.this);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {//与服务器连接失败
                            int code = response.code();
                            switch (code) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", LoginActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", LoginActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", LoginActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", LoginActivity.this);
                                    break;
                            }
                        }
                    });
            // Counts TIME down to 0 just as the register thread does. The final -2 makes handler
            // reset TIME to 60.
            new Thread(new Runnable() {
                public void run() {
                    while (TIME > 0) {
                        handler.sendEmptyMessage(-1);
                        if (TIME <= 0) {
                            break;
                        }
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        synchronized (LoginActivity.this) {
                            TIME--;
                        }
                    }
                    handler.sendEmptyMessage(-2);
                }
            }).start();
        } else {
            Utils.toastCenter(this, "手机号格式不正确!");
        }

    }

    /**
     * Validates locally, then posts phone and code to SimpleRegister. Any reply other than the
     * three known error texts is treated as the new password and passed to login.
     */
    private void doRegister() {
        final String phone = ed_register_account.getText().toString();
        final String code = ed_register_vc_code.getText().toString();
        if (!StringUtils.isMobile(phone)) {
            Utils.toastCenter(this, "手机号有误！");
        } else if ("".equals(code) || code.length() < 6) {
            Utils.toastCenter(this, "请输入6位数验证码！");
        } else {
            OkGo
                    .<String>post("https://api.shop.example:1443/api/Shopper/SimpleRegister")
                    .tag(this)
                    .params("phone", phone).params("code", code)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e(TAG, "============" + response.code());
                            // Each comparison runs on StringUtils.stringReplace of the body. The
                            // three matched replies, for an expired code, an already-registered
                            // number and a wrong code, are shown as a toast. Any other body counts
                            // as success.
                            if (TextUtils.equals("验证码已失效！", StringUtils.stringReplace(response.body())) || TextUtils.equals("此号码已注册！", StringUtils.stringReplace(response.body())) || TextUtils.equals("验证码有误！", StringUtils.stringReplace(response.body()))) {
                                ToastUtils.showToast(LoginActivity.this, StringUtils.stringReplace(response.body()));
                            } else {
                                Utils.toastCenter(LoginActivity.this, "注册成功!");
                                // The body is a JSON string, so the quotes are stripped; for
                                // example, "abc123" becomes abc123, which becomes the password.
                                String psw = response.body().replace("\"", "");
                                KeyboardktUtils.INSTANCE.hideKeyboard(ed_register_vc_code);
                                // login reads the phone again from ed_register_account, so the
                                // dialog field must still hold the registered number when this
                                // runs.
                                login(psw);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {//与服务器连接失败
                            int code = response.code();
                            switch (code) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", LoginActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", LoginActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", LoginActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", LoginActivity.this);
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * The checks run in order: agreement box, phone format, then code length. Only the first one
     * that fails is reported, and only after all pass is LoginSendVC posted with the plain phone
     * and code.
     */
    private void doLogin() {
        final String phone = ed_user_account.getText().toString();
        final String code = ed_user_vc_code.getText().toString();
        if (!cb_sign_agree.isChecked()) {
            Utils.toastCenter(this, "请先同意相关条款隐私政策和用户协议");
        } else if (!StringUtils.isMobile(phone)) {
            Utils.toastCenter(this, "手机号有误！");
        } else if (("".equals(code) || code.length() < 6)) {
            Utils.toastCenter(this, "请输入6位数验证码！");
        } else {
            OkGo
                    .<String>post("https://api.shop.example:1443/api/Base/LoginSendVC")
                    .tag(this)
                    .params("phone", phone).params("code", code)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.e("登录成功", "code: " + response.code());
                            // A literal null body means the code was wrong or expired. Anything
                            // else is parsed by Gson as a UserEntity.
                            if (("null").equals(response.body())) {
                                Utils.toastCenter(LoginActivity.this, "验证码错误或已过期!");
                            } else {
                                Log.e(TAG, "onSuccess");
                                Gson gson = new Gson();
                                UserEntity entity = gson.fromJson(response.body(), UserEntity.class);
                                Bundle b = new Bundle();
                                b.putString("user_number", phone);
                                b.putString("username", entity.getName());
                                // Result code 0x1110 (4368) carries the phone typed here and the
                                // server's name back to the caller that started this activity for
                                // a result.
                                setResult(0x1110, new Intent().putExtras(b));
                                // Stores the password from the response. This path also writes
                                // identId, which login and WechatLogin do not.
                                sharedPreferences.putBoolean("login_flag", true);
                                sharedPreferences.putInt("user_id", entity.getID());
                                sharedPreferences.putString("username", entity.getName());
                                sharedPreferences.putString("user_number", entity.getPhone());
                                sharedPreferences.putString("user_psw", entity.getPsw());
                                sharedPreferences.putString("user_photo", entity.getPhotoUrl());
                                sharedPreferences.putInt("shopperId", entity.getShopperId());
                                sharedPreferences.putInt("identId", entity.getIdentification_ID());
                                // Asks other screens to refresh. Three EventBusRefreshKotlin
                                // instances differ only by event type (smartStore, smartShopCar,
                                // refreshNetData), plus the qiang and search events. Only this
                                // path also posts EventBusRefreshGood.
                                EventBusRefreshKotlin events = new EventBusRefreshKotlin();//登录成功后需要刷新的界面
                                EventBusRefreshKotlin eventsCar = new EventBusRefreshKotlin();//登录成功后需要刷新的界面

                                EventBusRefreshQiang qiang = new EventBusRefreshQiang();
                                EventBusRefreshSearch eventSearch = new EventBusRefreshSearch();//登录成功后需要刷新的界面
                                EventBusRefreshKotlin eventsStore = new EventBusRefreshKotlin();//登录成功后需要刷新的界面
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
                                EventBus.getDefault().post(new EventBusRefreshGood());
                                // The push SDK is set up only after a successful sign-in. It uses
                                // the application context, so it holds no reference to this
                                // activity.
                                PushManager.getInstance().initialize(LoginActivity.this.getApplicationContext(), LrwPushService.class);
                                PushManager.getInstance().registerPushIntentService(LoginActivity.this.getApplicationContext(), LrwIntentService.class);
                                // Returns to the caller with the result set above. onDestroy then
                                // removes this activity from AppManager.
                                finish();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {//与服务器连接失败
                            int code = response.code();
                            switch (code) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", LoginActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", LoginActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", LoginActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", LoginActivity.this);
                                    break;
                            }
                        }
                    });
        }
    }

    //倒计时
    class TimeCount extends CountDownTimer {
        /**
         * The send button this countdown locks. onFinish restores its text and clickability.
         */
        private TextView btnSend;

        public TimeCount(long millisInFuture, long countDownInterval, TextView btnSend) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，时间间隔（单位为毫秒）
            this.btnSend = btnSend;
        }

        @Override
        public void onFinish() {//计时完成
            // Runs when the full interval has passed. It re-enables the button and restores the
            // orange send label.
            btnSend.setText("获取验证码");
            btnSend.setClickable(true);//重新获得点击
            btnSend.setTextColor(Color.parseColor("#f97836"));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            // Called about once per second. For example, millisUntilFinished 59400 gives 59400 /
            // 1000 = 59 and shows 剩余59秒, since integer division drops the remainder. The button
            // stays unclickable and dimmed until onFinish.
            btnSend.setClickable(false);//防止重复点击
            btnSend.setText("剩余" + millisUntilFinished / 1000 + "秒");
            btnSend.setTextColor(Color.parseColor("#8A000000"));
        }
    }

    //用于处理60秒内无法重复发送验证码的情况
    private volatile int TIME = 60;//剩余秒数
    /**
     * volatile, so the worker threads see the reset made on the main thread. Writes also hold the
     * activity monitor. TIME above follows the same rules for the login thread.
     */
    private volatile int REGISTER_TIME = 60;//剩余秒数

    /**
     * Built in a field initializer with the no-argument constructor, so it binds to the looper of
     * the thread creating the activity. -2 resets TIME and -3 resets REGISTER_TIME after their
     * counting threads end.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    synchronized (LoginActivity.this) {
                        TIME = 60;
                    }
                    break;
                case -3:
                    synchronized (LoginActivity.this) {
                        REGISTER_TIME = 60;
                    }
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Single dispatcher for every listener set in setClick; clicks with ids not listed here do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                // Back goes through AppManager, which removes this activity from the stack it
                // joined in initUI.
                appManager.finishActivity(this);
                break;
            case R.id.tv_send_code:
                sendVC();
                break;
            case R.id.btn_do_login:
                Utils.hideSoftKeyboard(this);
                doLogin();
                break;
            case R.id.tv_goto_register:
                dialogRegisterShow();
                break;
            case R.id.iv_goto_weChat://微信登录
                // WeChat sign-in requires the same agreement box as code login.
                if (!cb_sign_agree.isChecked()){
                    Utils.toastCenter(this,"请先同意相关条款隐私政策和用户协议");
                }else {
                    // receiveData handles a name with the same text, TYPE_LOGING, to carry on once
                    // the authorization code arrives. scope snsapi_userinfo asks WeChat for
                    // user-info authorization.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "TYPE_LOGING";
                    iwxapi.sendReq(req);
                }
                break;
            case R.id.login_tvAgreement:
                startActivity(new Intent(this, ActivityPrivacyPolicy.class).putExtra("type", 1));
                break;
            case R.id.login_tvPolicy:
                startActivity(new Intent(this, ActivityPrivacyPolicy.class).putExtra("type", 0));
                break;
        }
    }

    /**
     * Signs in right after registration, using the returned password, the phone still in the
     * register dialog, and userType 1. On success it stores psw itself rather than any password
     * from the response.
     */
    private void login(final String psw) {
        final String phone = ed_register_account.getText().toString();
        OkGo
                .<String>post("https://api.shop.example:1443/api/Base/Login")
                .tag(this)
                .params("phone", phone).params("psw", psw).params("userType",1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A literal null body means the server rejected the phone and password
                        // pair.
                        if (("null").equals(response.body().toString())) {
                            Utils.toastCenter(LoginActivity.this, "账号或密码错误");
                        } else {
                            Gson gson = new Gson();
                            UserEntity entity = gson.fromJson(response.body(), UserEntity.class);
                            Bundle b = new Bundle();
                            b.putString("user_number", phone);
                            b.putString("username", entity.getName());
                            // Same result code and extras as doLogin, so the caller sees both
                            // paths alike.
                            setResult(0x1110, new Intent().putExtras(b));
                            sharedPreferences.putBoolean("login_flag", true);
                            sharedPreferences.putInt("user_id", entity.getID());
                            sharedPreferences.putString("username", entity.getName());
                            sharedPreferences.putString("user_number", entity.getPhone());
                            // Unlike doLogin and WechatLogin, the stored password is the one
                            // passed in, not a field of the parsed entity.
                            sharedPreferences.putString("user_psw", psw);
                            sharedPreferences.putString("user_photo", entity.getPhotoUrl());
                            sharedPreferences.putInt("shopperId", entity.getShopperId());
                            EventBusRefreshKotlin events = new EventBusRefreshKotlin();//登录成功后需要刷新的界面
                            EventBusRefreshKotlin eventsCar = new EventBusRefreshKotlin();//登录成功后需要刷新的界面
                            EventBusRefreshQiang qiang = new EventBusRefreshQiang();
                            EventBusRefreshSearch eventSearch = new EventBusRefreshSearch();//登录成功后需要刷新的界面
                            EventBusRefreshKotlin eventsStore = new EventBusRefreshKotlin();//登录成功后需要刷新的界面
                            eventsStore.setEventType("smartStore");
                            qiang.setEventType("refreshQiang");
                            events.setEventType("refreshNetData");
                            eventsCar.setEventType("smartShopCar");
                            eventSearch.setEventType("refreshSearch");
                            EventBus.getDefault().post(eventsStore);
                            EventBus.getDefault().post(events);
                            EventBus.getDefault().post(qiang);
                            EventBus.getDefault().post(eventSearch);
                            EventBus.getDefault().post(eventsCar);
                            PushManager.getInstance().initialize(LoginActivity.this.getApplicationContext(), LrwPushService.class);
                            PushManager.getInstance().registerPushIntentService(LoginActivity.this.getApplicationContext(), LrwIntentService.class);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {//与服务器连接失败
                        Log.i("LoginActivity", "onError");
                        int code = response.code();
                        switch (code) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", LoginActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", LoginActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", LoginActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", LoginActivity.this);
                                break;
                        }
                    }
                });
    }

    @Override
    public void receiveData(String name, Intent data) {
        // Called through DataBusReceiver. TYPE_LOGING carries the WeChat code in the "code" extra,
        // and FinishActivity closes this screen.
        switch (name) {
            case "TYPE_LOGING"://微信授权登录成功，通知此界面获取用户信息
                String code = data.getStringExtra("code");
                Log.e("微信登录的code", "receiveData: " + code);
                WechatLogin(code);
                break;
            case "FinishActivity":
                finish();
                break;
        }
    }

    /**
     * Exchanges the WeChat authorization code for a user. The code is appended to the URL query
     * string, and no form parameters are sent.
     */
    public void WechatLogin(String weChatCode) {
        OkGo.<String>post("https://api.shop.example:1443/api/Base/WxGrantAuthorizationLogin?code=" + weChatCode)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(TAG, "onSuccess");
                        Gson gson = new Gson();
                        UserEntity entity = gson.fromJson(response.body(), UserEntity.class);
                        // A missing phone or password means the WeChat account has no bound phone
                        // yet. The unionid is passed to ActivityBindPhone, and this screen stays
                        // open with no result set.
                        if (entity.getPhone() == null || entity.getPsw() == null) {
                            ToastUtils.showToast(LoginActivity.this, "微信授权成功，请绑定手机号");
                            //请求绑定手机接口
                            startActivity(new Intent(LoginActivity.this, ActivityBindPhone.class).putExtra("unionid", entity.getUnionid()));
                        } else {
                            Intent resultIntent = new Intent();
                            Bundle b = new Bundle();
                            // The result carries the server's phone, whereas doLogin and login put
                            // the typed phone into the result.
                            b.putString("user_number", entity.getPhone());
                            b.putString("username", entity.getName());
                            resultIntent.putExtras(b);
                            setResult(0x1110, resultIntent);
                            sharedPreferences.putBoolean("login_flag", true);//自定义键值记录登录状态
                            sharedPreferences.putInt("user_id", entity.getID());
                            sharedPreferences.putString("username", entity.getName());
                            sharedPreferences.putString("user_number", entity.getPhone());
                            sharedPreferences.putString("user_psw", entity.getPsw());
                            sharedPreferences.putString("user_photo", entity.getPhotoUrl());
                            sharedPreferences.putInt("shopperId", entity.getShopperId());
                            EventBusRefreshKotlin events = new EventBusRefreshKotlin();//登录成功后需要刷新的界面
                            EventBusRefreshKotlin eventsCar = new EventBusRefreshKotlin();//登录成功后需要刷新的界面
                            EventBusRefreshQiang qiang = new EventBusRefreshQiang();
                            EventBusRefreshSearch eventSearch = new EventBusRefreshSearch();//登录成功后需要刷新的界面
                            EventBusRefreshKotlin eventsStore = new EventBusRefreshKotlin();//登录成功后需要刷新的界面
                            eventsStore.setEventType("smartStore");
                            qiang.setEventType("refreshQiang");
                            events.setEventType("refreshNetData");
                            eventsCar.setEventType("smartShopCar");
                            eventSearch.setEventType("refreshSearch");
                            EventBus.getDefault().post(eventsStore);
                            EventBus.getDefault().post(events);
                            EventBus.getDefault().post(qiang);
                            EventBus.getDefault().post(eventSearch);
                            EventBus.getDefault().post(eventsCar);
                            // Same push setup as the other sign-in paths, reached only when phone
                            // and password are both present.
                            PushManager.getInstance().initialize(LoginActivity.this.getApplicationContext(), LrwPushService.class);
                            PushManager.getInstance().registerPushIntentService(LoginActivity.this.getApplicationContext(), LrwIntentService.class);
                            ToastUtils.showToast(LoginActivity.this, "微信登陆成功");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {//与服务器连接失败
                        int code = response.code();
                        switch (code) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", LoginActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", LoginActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", LoginActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", LoginActivity.this);
                                break;
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AppManager stack on every destroy, including after
        // finish() following a successful sign-in.
        appManager.finishActivity(this);
    }
}
