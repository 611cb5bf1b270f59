/*
 * Moves the account to a new phone number in three server steps: request a verification code for
 * the new number, check the code the user typed, then submit the number itself. The two buttons
 * and the back row share one onClick, which validates input and posts with OkGo. The code check
 * calls modifyPhone only when it succeeds, and modifyPhone stores the returned phone, returns
 * RESULT_OK, posts the number on EventBus and closes the screen. After a code is sent, a
 * CountDownTimer locks and relabels the code button for sixty seconds, while a worker thread
 * counts the volatile TIME field down through the handler. onDestroy stops both and drops queued
 * messages.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.UserNameEntity;
import com.lorvatec.entity.UserTelePhoneEntity;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.RsaUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 修改绑定手机号界面
 */
public class ModifyTelePhoneActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Header wrapper built over the window's decor view in initUI; its title and back row are
     * used, so it must exist before initListener runs.
     */
    private TopMenuHeader topMenu;
    private static final String TAG = "ModifyTelePhoneActivity";
    @Bind(R.id.btn_verification_code)
    Button btn_verification_code;
    @Bind(R.id.btn_post_commit_new_phone)
    Button btn_post_commit_new_phone;
    @Bind(R.id.ed_input_new_phone)
    EditText ed_input_new_phone;
    @Bind(R.id.ed_input_verification)
    EditText ed_input_verification;
    /**
     * Sixty seconds in total with a tick every second; started only after the server confirms that
     * a code was sent.
     */
    TimeCount time = new TimeCount(60000, 1000);
    private AppManager appManager;
    private MySharedPreferences sharedPreferences;
    /**
     * Seconds left for the worker thread's countdown; volatile because the worker decrements it
     * while the handler, on the main thread, resets it to 60.
     */
    private volatile int TIME = 60;
    /**
     * Holds the latest countdown thread so onDestroy can interrupt it; each confirmed send
     * replaces it with a new thread.
     */
    private Thread countThread;

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to the MobclickAgent analytics session; paired with the onPause call
        // below.
        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tele_phone);
        // initUI must run before initListener, because it binds the buttons and builds topMenu,
        // and initListener attaches listeners to both.
        initUI();
        initListener();
    }

    private void initListener() {
        this.btn_verification_code.setOnClickListener(this);
        this.btn_post_commit_new_phone.setOnClickListener(this);
        this.topMenu.rl_back.setOnClickListener(this);
    }

    private void initUI() {
        // Fills the @Bind fields through the generated binder, so it needs setContentView to have
        // run first.
        ButterKnife.bind(this);
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("绑定新手机号");
        appManager = AppManager.getAppManager();
        // Registers the screen with the shared AppManager; onDestroy removes it again with
        // finishActivity.
        appManager.addActivity(this);
        sharedPreferences = new MySharedPreferences(this);
    }

    /**
     * 判读手机号格式
     */
    private boolean isMobile(final String number) {
        // The pattern is a 1, any digit, then nine more digits, so only 11-digit strings starting
        // with 1 match: 12345678901 passes, while 22345678901 and 1234567890a fail.
        String num = "[1][" + "1234567890" + "]\\d{9}";// "[1]"代表第1位为数字1，"[1234567890]" 代表第二位可以为0、1、2、3、4、5、6、7、8、9
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_verification_code:
                // Length is checked first on the raw text, so a 10-digit entry gets the 11-digit
                // message and never reaches the pattern check.
                if (this.ed_input_new_phone.getText().toString().length() != 11) {
                    Utils.toastCenter(ModifyTelePhoneActivity.this, "请输入11位手机号!");
                } else {
                    // With the length already 11, this test rejects text that contains non-digits
                    // or does not start with 1.
                    if (!TextUtils.equals("", this.ed_input_new_phone.getText().toString()) && isMobile(this.ed_input_new_phone.getText().toString())) {
                        String url = "https://shop-api.example:1443/api/Base/SendVC";
                        // The number goes through RsaUtils.encrypt before it is posted, and the
                        // request is tagged with this activity.
                        OkGo.<String>post(url)
                                .tag(ModifyTelePhoneActivity.this)
                                .params("", RsaUtils.encrypt(Utils.getEditTextStr(this.ed_input_new_phone)))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        // A send counts as successful only when the body is
                                        // exactly OK wrapped in double quotes, as a JSON string
                                        // arrives; any other body, including OK without quotes,
                                        // shows the failure toast.
                                        if ("\"OK\"".equals(response.body().toString())) {
                                            Utils.showToast("验证码发送成功,请注意查收!", ModifyTelePhoneActivity.this);
                                            // The timer handles the visible lock on the button;
                                            // the thread below keeps its own separate count in
                                            // TIME.
                                            time.start();// 开始计时
                                            // Each pass posts -1 to the handler, sleeps one second
                                            // and decrements TIME. Starting from 60, that makes 60
                                            // passes, after which -2 is posted and the handler
                                            // resets TIME to 60 for the next send.
                                            countThread = new Thread(new Runnable() {
                                                public void run() {
                                                    while (TIME > 0) {
                                                        handler.sendEmptyMessage(-1);
                                                        if (TIME <= 0) {
                                                            break;
                                                        }
                                                        try {
                                                            Thread.sleep(1000);
                                                        } catch (InterruptedException e) {
                                                            // An interrupt, as sent by onDestroy, ends the
                                                            // thread without posting -2, so TIME keeps its
                                                            // partial value.
                                                            return;
                                                        }
                                                        TIME--;
                                                    }
                                                    handler.sendEmptyMessage(-2);
                                                }
                                            });
                                            countThread.start();
                                        } else {
                                            Utils.showToast("验证码发送失败", ModifyTelePhoneActivity.this);
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        // Maps the response code to a message: 404 and 500 get
                                        // their own texts, -1 gets the network message and every
                                        // other code gets the generic one. The other two requests
                                        // repeat the same mapping.
                                        switch (response.code()) {
                                            case 404:
                                                Utils.showToast("系统维护，请稍后再试", ModifyTelePhoneActivity.this);
                                                break;
                                            case 500:
                                                Utils.showToast("系统故障，请稍后再试", ModifyTelePhoneActivity.this);
                                                break;
                                            case -1:
                                                Utils.showToast("似乎网络开小差～", ModifyTelePhoneActivity.this);
                                                break;
                                            default:
                                                Utils.showToast("出现了未知异常～", ModifyTelePhoneActivity.this);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onStart(Request<String, ? extends Request> request) {
                                        // Shows a progress dialog while the request runs; onFinish
                                        // hides it again.
                                        Utils.dailogShow(ModifyTelePhoneActivity.this, "请稍等");
                                    }

                                    @Override
                                    public void onFinish() {
                                        Utils.hideProgressDialog();
                                    }
                                });
                    } else {
                        Utils.toastCenter(ModifyTelePhoneActivity.this, "手机号格式不正确!");
                    }
                }
                break;
            case R.id.btn_post_commit_new_phone:
                // An empty code gets its own message before the length test below.
                if ((TextUtils.equals("", this.ed_input_verification.getText().toString())) || (this.ed_input_verification == null)) {
                    Utils.toastCenter(ModifyTelePhoneActivity.this, "验证码不能为空!");
                } else {
                    // Exactly six characters are required; a five- or seven-character entry is
                    // rejected without contacting the server.
                    if (this.ed_input_verification.getText().toString().length() != 6) {
                        Utils.toastCenter(ModifyTelePhoneActivity.this, "请输入6位数验证码!");
                    } else {
                        String url = "https://shop-api.example:1443/api/Base/VerifyCode";
                        // Unlike the send step, the code is posted as typed, without
                        // RsaUtils.encrypt.
                        PostRequest<String> postRequest = OkGo.<String>post(url).tag(ModifyTelePhoneActivity.this).params("", Utils.getEditTextStr(this.ed_input_verification));
                        postRequest.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // Only the exact body true moves on to modifyPhone; anything else,
                                // such as false, stops here with a failure toast.
                                if ("true".equals(response.body().toString())) {
                                    Utils.showToast("验证码验证成功", ModifyTelePhoneActivity.this);
                                    //修改手机号
                                    modifyPhone();
                                } else {
                                    Utils.showToast("验证码验证失败", ModifyTelePhoneActivity.this);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                switch (response.code()) {
                                    case 404:
                                        Utils.showToast("系统维护，请稍后再试", ModifyTelePhoneActivity.this);
                                        break;
                                    case 500:
                                        Utils.showToast("系统故障，请稍后再试", ModifyTelePhoneActivity.this);
                                        break;
                                    case -1:
                                        Utils.showToast("似乎网络开小差～", ModifyTelePhoneActivity.this);
                                        break;
                                    default:
                                        Utils.showToast("出现了未知异常～", ModifyTelePhoneActivity.this);
                                        break;
                                }
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                Utils.dailogShow(ModifyTelePhoneActivity.this, "请稍等");
                            }

                            @Override
                            public void onFinish() {
                                Utils.hideProgressDialog();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * 修改手机号
     */
    private void modifyPhone() {
        // Runs only after the code check succeeds, and it posts the current text of the new-number
        // field, so whatever the field holds at that moment is what gets submitted.
        String url = "https://shop-api.example:1443/api/Shopper/ChangePhone";
        OkGo.<String>post(url)
                .tag(ModifyTelePhoneActivity.this)
                .params("", Utils.getEditTextStr(this.ed_input_new_phone))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A literal null body means the change did not happen; any other body is
                        // treated as user JSON.
                        if ("null".equals(response.body().toString())) {
                            Utils.showToast("手机号修改失败", ModifyTelePhoneActivity.this);
                        } else {
                            Gson gson = new Gson();
                            // Gson maps the body onto UserNameEntity, and the phone it carries,
                            // not the typed text, is what gets saved under user_number.
                            UserNameEntity userBean = gson.fromJson(response.body().toString(), UserNameEntity.class);
                            sharedPreferences.putString("user_number", userBean.getPhone());
                            Intent intent = new Intent();
                            // The result is set before finish so the launching screen receives
                            // RESULT_OK with an empty intent.
                            ModifyTelePhoneActivity.this.setResult(RESULT_OK, intent);
                            Utils.showToast("手机号修改成功!", ModifyTelePhoneActivity.this);
                            //发送消息
                            EventBus.getDefault().post(new UserTelePhoneEntity(ModifyTelePhoneActivity.this.ed_input_new_phone.getText().toString()));
                            // The screen closes only on this path; a failure or an error leaves it
                            // open for another try.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ModifyTelePhoneActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ModifyTelePhoneActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", ModifyTelePhoneActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ModifyTelePhoneActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(ModifyTelePhoneActivity.this, "请稍等");
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "onFinish()");
                        Utils.hideProgressDialog();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the button timer so its callbacks no longer touch the views of the destroyed
        // screen.
        time.cancel();
        if (countThread != null) {
            // Interrupting wakes the sleeping thread, which then returns without sending another
            // message.
            countThread.interrupt();
        }
        // Passing null removes every queued message of this handler, so no leftover -1 or -2 is
        // processed after destroy.
        handler.removeCallbacksAndMessages(null);
        appManager.finishActivity(this);
    }

    /**
     * Drives the cooldown of the code button: each tick locks it and shows the remaining seconds,
     * and the finish restores its text, style and clickability.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            btn_verification_code.setText("获取验证码");
            btn_verification_code.setClickable(true);
            btn_verification_code.setBackgroundResource(R.drawable.btn_login_style);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            btn_verification_code.setClickable(false);
            // Integer division drops the fraction: 59400 ms shows 59 and 1500 ms shows 1.
            btn_verification_code.setText(millisUntilFinished / 1000 + "秒");
            btn_verification_code.setBackgroundResource(R.drawable.btn_verification_code_style);
        }
    }

    /**
     * Created on the main thread in a field initializer, so its messages run there. -1 only prints
     * the remaining TIME, and -2 resets TIME to 60 so that a later send starts a full count.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    System.out.println(ModifyTelePhoneActivity.this.TIME + " s");
                    break;
                case -2:
                    System.out.println("重新发送");
                    TIME = 60;
                    break;
            }
        }
    };
}
