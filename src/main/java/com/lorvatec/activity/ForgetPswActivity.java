/*
 * Runs the forgot-password screen: the user enters an 11-digit phone number to request a code,
 * then enters the six-digit code for the server to check, and a match opens SettingNewPswActivity.
 * A successful code request starts two countdowns. TimeCount locks the request button for 60 s
 * while a background thread lowers the shared TIME counter once a second and messages handler,
 * which resets TIME to 60 at the end. Both requests are tagged with the activity so that onDestroy
 * can cancel them; onDestroy also stops the timer, zeroes TIME and drops queued messages.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.RsaUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

/**
 * Description: 忘记密码.
 */

public class ForgetPswActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * These fields are filled by ForgetPswActivity$$ViewBinder when initUI calls ButterKnife.bind,
     * and they are null before that.
     */
    @Bind(R.id.btn_verification_code)
    Button btn_verification_code;
    @Bind(R.id.btn_post_commit_new_phone)
    Button btn_post_commit_new_phone;
    @Bind(R.id.ed_input_new_phone)
    EditText ed_input_new_phone;
    @Bind(R.id.ed_input_verification)
    EditText ed_input_verification;
    private static final String TAG = "ForgetPswActivity";
    private TopMenuHeader topMenu;
    private AppManager appManager;

    /**
     * One-minute countdown that ticks once per second; it is started only after the server accepts
     * a code request.
     */
    TimeCount time = new TimeCount(1000 * 60, 1000); //60s
    /**
     * Seconds left for the background counting thread. It is volatile so that thread sees the
     * reset to 60 or the zero set in onDestroy, and it is changed under the activity's lock.
     */
    private volatile int TIME = 60;
    //使用Handler在子线程和主线程之间传递消息
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // -1 arrives once per second from the counting thread and only logs the count. -2
            // arrives when the loop ends and restores TIME to 60, so the next code request counts
            // a full minute again.
            switch (msg.what) {
                case -1:
                    System.out.println(TIME + " s");
                    break;
                case -2:
                    System.out.println("重新发送");
                    synchronized (ForgetPswActivity.this) {
                        TIME = 60;
                    }
                    break;
            }
        }
    };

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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        // initUI must run first because it binds the views and builds topMenu, and initListener
        // dereferences both.
        initUI();
        initListener();
    }

    private void initListener() {
        btn_verification_code.setOnClickListener(this);
        btn_post_commit_new_phone.setOnClickListener(this);
        topMenu.rl_back.setOnClickListener(this);
    }

    private void initUI() {
        // Runs after setContentView so the layout's views exist to be found.
        ButterKnife.bind(this);
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("忘记密码");
        // Registers this activity with the shared AppManager; onDestroy removes it again.
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
    }

    //获取验证码
    private void sendVc(String userPhone) {
        // Length is checked before the pattern. "1380013800" (10 digits) gets the 11-digit prompt,
        // while "1380013800a" passes the length check, fails isMobile and gets the format message.
        if (userPhone.length() != 11) {
            Utils.toastCenter(this, "请输入11位手机号!");
        } else if (!TextUtils.equals("", userPhone) && isMobile(userPhone)) {
            String url = "https://api.shop.example:1443/api/Base/SendVC_RePSW";
            OkGo.<String>post(url)
                    .tag(this)
                    .params("", RsaUtils.encrypt(userPhone))
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, response.body().toString());
                            // The body must be exactly the JSON string "OK" with its quotes; any
                            // other body counts as a failed send.
                            if ("\"OK\"".equals(response.body().toString())) {
                                Utils.showToast("验证码发送成功!", ForgetPswActivity.this);
                                time.start();
                                // Lowers TIME by one per second and posts -1 before each sleep.
                                // The loop also ends early when onDestroy sets TIME to 0, and -2
                                // is posted once it exits.
                                new Thread(new Runnable() {
                                    @Override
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
                                            synchronized (ForgetPswActivity.this) {
                                                TIME--;
                                            }
                                        }
                                        handler.sendEmptyMessage(-2);
                                    }
                                }).start();
                            } else {
                                Utils.showToast("验证码发送失败", ForgetPswActivity.this);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // -1 is treated as no network response, 404 as maintenance and 500 as
                            // a server fault; every other code gets the unknown-error toast.
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差~", ForgetPswActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", ForgetPswActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", ForgetPswActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常~", ForgetPswActivity.this);
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                        }
                    });
        } else {
            Utils.toastCenter(this, "手机号格式不正确!");
        }
    }

    private void verifyCode(String verifyCode) {
        // An empty code or an unbound input field stops here, before any request is made.
        if (TextUtils.equals("", verifyCode) || ed_input_verification == null) {
            Utils.toastCenter(this, "验证码不能为空!");
        } else if (verifyCode.length() != 6) {
            Utils.toastCenter(this, "验证码有误!");
        } else {
            String url = "https://api.shop.example:1443/api/Base/VerifyCode";
            OkGo.<String>post(url)
                    .tag(this)
                    .params("", Utils.getEditTextStr(ed_input_verification))
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            // The progress dialog opened here is closed in onFinish, which OkGo
                            // calls after either success or error.
                            Utils.dailogShow(ForgetPswActivity.this, "请稍等");
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(TAG, response.body().toString());
                            // Only the exact body true counts as a match. A match opens the
                            // new-password screen and finishes this one, so Back does not return
                            // here.
                            if ("true".equals(response.body().toString())) {
                                Utils.showToast("成功", ForgetPswActivity.this);
                                startActivity(new Intent(ForgetPswActivity.this, SettingNewPswActivity.class));
                                finish();
                            } else {
                                Utils.showToast("失败", ForgetPswActivity.this);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差~", ForgetPswActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", ForgetPswActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", ForgetPswActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常~", ForgetPswActivity.this);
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

    @Override
    public void onClick(View v) {
        // Dispatches the header back button and the two form buttons by view id; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_verification_code:
                sendVc(ed_input_new_phone.getText().toString());
                break;
            case R.id.btn_post_commit_new_phone:
                verifyCode(ed_input_verification.getText().toString());
                break;
        }
    }

    private boolean isMobile(String mobile) {
        // Accepts exactly 11 digits starting with 1, and the second position may be any digit; for
        // example "13800138000" matches.
        String strPattern = "[1][1234567890]\\d{9}";
        if (TextUtils.isEmpty(mobile)) {
            return false;
        } else {
            return mobile.matches(strPattern);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the button countdown and cancels any request still tagged with this activity. It
        // then sets TIME to 0 so the counting thread leaves its loop after its current sleep, and
        // drops queued handler messages.
        time.cancel();
        OkGo.getInstance().cancelTag(this);
        TIME = 0;
        handler.removeCallbacksAndMessages(null);
        appManager.finishActivity(this);
    }

    /**
     * Drives the code-request button during the one-minute wait after a successful send.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔  
        }

        @Override
        public void onFinish() {//计时完毕时触发  
            btn_verification_code.setText("获取验证码");
            btn_verification_code.setClickable(true);
            btn_verification_code.setBackgroundResource(R.drawable.btn_login_style);
        }

        /**
         * Each tick disables the button and shows whole seconds left; for example, 45,300 ms left
         * displays "45秒". onFinish restores the label, clickability and background.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示  
            btn_verification_code.setClickable(false);
            btn_verification_code.setText(millisUntilFinished / 1000 + "秒");
            btn_verification_code.setBackgroundResource(R.drawable.btn_verification_code_style);
        }
    }
}
