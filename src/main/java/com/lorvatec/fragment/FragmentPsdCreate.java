/*
 * Lets the user set a transaction password from a phone number, a verification code and a password
 * typed twice. lazyLoad wires both buttons to onClick and creates the 60-second countdown, so it
 * must run before any click arrives. The send-code button posts the RSA-encrypted phone number and
 * starts the countdown only when the server answers with the quoted text OK. The commit button
 * checks the two password fields, encrypts the password and posts it with phone and code. A
 * successful creation notifies the order payment screen through the bus and closes the host
 * activity.
 */
package com.lorvatec.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.lorvatec.R;
import com.lorvatec.entity.BeanNotice;
import com.lorvatec.utils.RsaUtils;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.TimeCount;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * 设置交易密码
 */

public class FragmentPsdCreate extends BaseFragement1 implements View.OnClickListener {
    @Bind(R.id.setPsd_etPhone)
    EditText setPsd_etPhone;  //手机号
    @Bind(R.id.setPsd_etCode)
    EditText setPsd_etCode;  //验证码
    @Bind(R.id.setPsd_etPsd)
    EditText setPsd_etPsd;  //密码
    @Bind(R.id.setPsd_etInspectPsd)
    EditText setPsd_etInspectPsd;  //确认密码
    @Bind(R.id.setPsd_clSendCode)
    ConnerLayout setPsd_clSendCode;  //发送验证码
    @Bind(R.id.setPsd_tvSendCode)
    TextView setPsd_tvSendCode;  //发送验证码

    @Bind(R.id.setPsd_clCommit)
    ConnerLayout setPsd_clCommit;  //提交

    //发送验证码计时器
    private TimeCount time;

    @Override
    protected int setContentView() {
        return R.layout.fragment_psd_create;
    }

    /**
     * Does the setup that needs bound views; TimeCount(60000, 1000, label) means a 60 s total in 1
     * s ticks, shown on the send-code label.
     */
    @Override
    protected void lazyLoad() {
        // Both listeners route to onClick, which tells the two buttons apart by view id.
        setPsd_clCommit.setOnClickListener(this);
        setPsd_clSendCode.setOnClickListener(this);
        //新建60s计时器
        time = new TimeCount(60000, 1000, setPsd_tvSendCode);
    }

    @Override
    public void onClick(View view) {
        // All four inputs are read and trimmed on every click, so a field holding only spaces
        // counts as empty.
        String phone = setPsd_etPhone.getText().toString().trim();
        String verifyCode = setPsd_etCode.getText().toString().trim();
        String rsa_pwd = setPsd_etPsd.getText().toString().trim();
        String rsa_inspect_pwd = setPsd_etInspectPsd.getText().toString().trim();
        switch (view.getId()) {
            case R.id.setPsd_clSendCode:  //发送验证码
                sendVC(phone);
                break;
            case R.id.setPsd_clCommit:  //提交
                // The keyboard is hidden on every commit click, whether or not validation then
                // passes.
                Utils.hideSoftKeyboard(getActivity());
                // Only the two password fields are checked here; phone and code go to the server
                // as typed, so an empty code still reaches the request.
                if (!TextUtils.isEmpty(rsa_pwd) && !TextUtils.isEmpty(rsa_inspect_pwd)) {
                    if (TextUtils.equals(rsa_inspect_pwd, rsa_pwd)) {
                        // Equality was tested on the trimmed plain text, e.g. "1234" and "1234 "
                        // match; only the first field is encrypted and sent.
                        establishPayPsd(phone, verifyCode, RsaUtils.encrypt(rsa_pwd));
                    } else {
                        ToastUtils.showToast(getActivity(), "两次输入密码不一样，请重新输入");
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "密码不能为空");
                }
                break;
            default:
                break;
        }
    }

    //获取验证码
    private void sendVC(String phone) {
        // A number that fails the format check stops here with a centered toast, and neither the
        // request nor the background loop starts.
        if (StringUtils.isMobile(phone)) {
            // tag(this) labels the request with this fragment so OkGo can cancel it by tag.
            OkGo.<String>post("https://api.example:1443/api/Base/SendVC_RePSW")
                    .tag(this)
                    .params("", RsaUtils.encrypt(phone))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Success is the literal body "OK" including its JSON quotes; any
                            // other body is shown to the user verbatim as the error text.
                            if ("\"OK\"".equals(response.body())) {
                                ToastUtils.showToast(getActivity(), "验证码发送成功！");
                                // The countdown starts only after the server confirms the send,
                                // not when the button is tapped.
                                time.start();
                            } else {
                                ToastUtils.showToast(getActivity(), response.body());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // code() is -1 when no HTTP response arrived, so that case covers
                            // network failure; 404 and 500 map to maintenance and server fault,
                            // and anything else to a generic message.
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", getActivity());
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", getActivity());
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", getActivity());
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", getActivity());
                                    break;
                            }
                        }
                    });
            // Counts TIME down by one each second, posting message -1 on every pass and -2 when it
            // ends. Starting from 60, that is 60 passes over about 60 seconds.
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
                        // The decrement takes the fragment's monitor, the same lock the handler
                        // holds while resetting TIME to 60.
                        synchronized (FragmentPsdCreate.this) {
                            TIME--;
                        }
                    }
                    handler.sendEmptyMessage(-2);
                }
            }).start();
        } else {
            Utils.toastCenter(getActivity(), "手机号格式不正确!");
        }
    }

    /**
     * Shared by the background loop and the handler; volatile makes each write visible across
     * threads, and the loop condition reads it without the lock.
     */
    private volatile int TIME = 60;

    /**
     * Bound to the looper of the thread that creates the fragment; only message -2 changes
     * anything, restoring TIME to 60 for the next send.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    synchronized (FragmentPsdCreate.this) {
                        TIME = 60;
                    }
                    break;
            }
        }
    };

    /**
     * 设置交易密码
     */

    private void establishPayPsd(String phone, String verifyCode, String rsa_pwd) {
        // The query carries phone, code and encrypted password, and rsa_pwd is sent again as a
        // form parameter.
        OkGo.<String>post("https://api.example:1443/api/JFBusiness/CreatePayPassword" + "?phone=" + phone + "&verifyCode=" + verifyCode + "&rsa_pwd=" + rsa_pwd)
                .tag(this)
                .params("rsa_pwd", rsa_pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed as BeanNotice, and a code of 200 inside it marks
                        // success, separate from the HTTP status that already led here.
                        BeanNotice beanNotice = new Gson().fromJson(response.body(), BeanNotice.class);
                        if (beanNotice.getCode() == 200) {
                            ToastUtils.showToast(getActivity(), "操作成功，已设置交易密码");
                            //向AtyPayOrder发送一个消息
                            sendDataToBus("AtyPayOrder", null);
                            getActivity().finish();
                        } else {
                            ToastUtils.showToast(getActivity(), beanNotice.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", getActivity());
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", getActivity());
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", getActivity());
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", getActivity());
                                break;
                        }
                    }
                });
    }
}
