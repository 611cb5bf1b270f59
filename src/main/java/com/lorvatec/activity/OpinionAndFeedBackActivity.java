/*
 * Collects a feedback text and a phone number, checks them on the device, and posts them to the
 * feedback endpoint. Pressing submit checks, in order, for empty feedback, feedback under 5
 * characters, an empty phone and then the phone format; the first failure shows a toast and stops.
 * A progress dialog covers the request from onStart to onFinish. A body of "true" closes the
 * screen, and a 401 starts a silent re-login from saved credentials, falling back to
 * LoginActivity. HTTP errors from either request become toasts picked by status code.
 */
package com.lorvatec.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

public class OpinionAndFeedBackActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG = "OpinionAndFeedBackActivity";

    private TopMenuHeader topMenu;
    private EditText ed_input_opinion, ed_input_telephone;
    private Button btn_commit_opinion;
    /**
     * Holds the saved phone number and password that login reads back after a 401.
     */
    private MySharedPreferences sharedPreferences;
    /**
     * Tapping the content area hides the soft keyboard, as does the back button.
     */
    private LinearLayout ll_content;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_feedback);

        // 初始化UI
        initUI();

        // 初始化监听器
        initListener();
    }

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
    protected void onDestroy() {
        // Both the feedback and login requests are tagged with this activity, so this cancels
        // whichever is still running.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }


    private void initListener() {
        topMenu.rl_back.setOnClickListener(this);
        btn_commit_opinion.setOnClickListener(this);
        ll_content.setOnClickListener(this);

    }

    private void initUI() {
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setText("意见与反馈");
        topMenu.tv_title.setVisibility(View.VISIBLE);

        sharedPreferences = new MySharedPreferences(OpinionAndFeedBackActivity.this);

        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        ed_input_opinion = (EditText) findViewById(R.id.ed_input_opinion);
        ed_input_telephone = (EditText) findViewById(R.id.ed_input_telephone);
        btn_commit_opinion = (Button) findViewById(R.id.btn_commit_opinion);
    }

    // 判断电话是否匹配正确
    private boolean isMobile(String str) {
        //验证手机号
        String num = "[1][1234567890]\\d{9}";
        if(TextUtils.isEmpty(str)) {
            return false;
        }else {
            //matches():字符串是否在给定的正则表达式匹配
            return str.matches(num);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_content:// 点击隐藏键盘
                Utils.hideSoftInputFromWindow(this, ll_content);
                break;
            case R.id.rl_back:// 点击返回事件
                // 点击隐藏键盘
                Utils.hideSoftInputFromWindow(this, ll_content);
                finish();
                break;
            case R.id.btn_commit_opinion:// 点击提交按钮事件
                // 判断意见为空
                if(TextUtils.equals("", ed_input_opinion.getText().toString())){
                    Toast.makeText(OpinionAndFeedBackActivity.this, "意见不能为空!", Toast.LENGTH_SHORT).show();
                    // 判断意见字符是否过短
                }else if (ed_input_opinion.getText().toString().length()<5){
                    Toast.makeText(OpinionAndFeedBackActivity.this, "意见最少5个字!", Toast.LENGTH_SHORT).show();
                    // 判断电话控件为空
                }else if (TextUtils.equals("", ed_input_telephone.getText().toString())){
                    Toast.makeText(OpinionAndFeedBackActivity.this, "电话不能为空!", Toast.LENGTH_SHORT).show();

                }else{
                    // 判断电话格式为正确
                    final String views = ed_input_opinion.getText().toString();
                    final String contactInfo = ed_input_telephone.getText().toString();
                    // The format check runs last, after both fields are known to be non-empty.
                    if(isMobile(contactInfo)){
                        // 提交反馈意见
                        OkGo.<String>post("https://shop.example:1443/api/Shopper/Feedback")
                                .tag(this)
                                .params("Views",views)
                                .params("ContactInfo",contactInfo)
                                .execute(new StringCallback() {

                                    @SuppressLint("LongLogTag")
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        new LogUtils().v(TAG, response.body().toString());
                                        // Only a body of exactly "true" counts as success; any
                                        // other body with a code other than 401 shows the retry
                                        // toast.
                                        if ("true".equals(response.body().toString())) {
                                            Toast.makeText(OpinionAndFeedBackActivity.this, "我们已收到您的意见，会尽快处理！感谢您的支持", Toast.LENGTH_SHORT).show();
                                            OpinionAndFeedBackActivity.this.finish();
                                        } else if (401 == response.code()) {
                                            // After a 401 the app logs in again with saved
                                            // credentials; the feedback is not sent again from
                                            // here.
                                            login();
                                        } else {
                                            Toast.makeText(OpinionAndFeedBackActivity.this, "出现错误了，请重试!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                    @Override
                                    public void onError(Response<String> response) {
                                        // 添加网络错误监听事件
                                        switch (response.code()) {
                                            // The toast is chosen by status code: 404 and 500 get
                                            // their own messages, and -1 is treated as a network
                                            // failure.
                                            case 404:
                                                Utils.showToast("系统维护，请稍后再试", OpinionAndFeedBackActivity.this);
                                                break;
                                            case 500:
                                                Utils.showToast("系统故障，请稍后再试", OpinionAndFeedBackActivity.this);
                                                break;
                                            case -1:
                                                Utils.showToast("似乎网络开小差～", OpinionAndFeedBackActivity.this);
                                                break;
                                            default:
                                                Utils.showToast("出现了未知异常～", OpinionAndFeedBackActivity.this);
                                                break;
                                        }
                                    }

                                    @SuppressLint("LongLogTag")
                                    @Override
                                    public void onFinish() {
                                        // Closes the "请等待" dialog opened in onStart; this runs
                                        // after either onSuccess or onError.
                                        Utils.hideProgressDialog();
                                        Log.i(TAG,"onFinish()");
                                    }

                                    @Override
                                    public void onStart(Request<String, ? extends Request> request) {
                                        Utils.dailogShow(OpinionAndFeedBackActivity.this, "请等待");
                                    }
                                });
                    }else{
                        Toast.makeText(OpinionAndFeedBackActivity.this, "请输入正确的手机格式!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
    // 登录
    @SuppressLint("LongLogTag")
    private void login() {
        // The saved phone number and password are both required; the "username" value is read but
        // not used.
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String user_psw = sharedPreferences.getString("user_psw", "");

        // If either credential is missing, no request is sent and the user goes straight to
        // LoginActivity.
        if (!TextUtils.equals("", user_num) && !TextUtils.equals("", user_psw)){

            // userType is sent as 1 with the saved phone and password.
            OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone",user_num)
                    .params("psw",user_psw)
                    .params("userType",1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body of "null" means the login failed, so the user is sent to
                            // LoginActivity; any other body only logs.
                            if (TextUtils.equals("null",response.body().toString())){
                                // 登录失败，跳转登录页
                                startActivity(new Intent(OpinionAndFeedBackActivity.this,LoginActivity.class));
                            }else{
                                Log.i(TAG,"onSuccess");
                            }

                        }
                        @Override
                        public void onError(Response<String> response) {
                            // Uses the same code-to-toast mapping as the feedback request.
                            switch (response.code()) {
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", OpinionAndFeedBackActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", OpinionAndFeedBackActivity.this);
                                    break;
                                case -1:
                                    Utils.showToast("似乎网络开小差～", OpinionAndFeedBackActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", OpinionAndFeedBackActivity.this);
                                    break;
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            Log.i(TAG,"onStart");
                            // Logs both the full URL and the base URL of the login request as it
                            // starts.
                            Log.i(TAG,"getUrl:"+request.getUrl()+"---getBaseUrl:"+request.getBaseUrl());
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG,"onFinish()");
                        }
                    });

        }else{
            Log.i(TAG,"似乎登不了");
            startActivity(new Intent(OpinionAndFeedBackActivity.this,LoginActivity.class));
        }
    }
}
