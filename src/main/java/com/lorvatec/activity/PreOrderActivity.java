/*
 * Lets the user ask for goods the shop does not yet sell. On open it shows an explanatory alert,
 * then waits for the submit button. Submitting checks that three fields are filled and that the
 * phone looks like a mobile number, then posts name, description and contact to the server. A body
 * of exactly "true" thanks the user and closes the screen. A 401 code instead starts login(),
 * which re-authenticates from stored credentials or sends the user to LoginActivity. Both requests
 * are tagged with the activity, so onDestroy cancels whichever is still pending.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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

/**
 * The activity is its own click listener for the back button, the background area and the submit
 * button, and also the AlertView item listener.
 */
public class PreOrderActivity extends AppCompatActivity implements View.OnClickListener ,OnItemClickListener {
    private Button btn_commit_suggest;
    public final static String TAG="PreOrderActivity";
    private EditText ed_input_goods_name,ed_input_goods_content,ed_input_telephone;
    private LinearLayout ll_content;
    private TopMenuHeader topMenu;
    /**
     * Supplies the stored phone number and password that login() reuses.
     */
    private MySharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_order);
        // initUI must run first, because initListener dereferences topMenu and the views that
        // initUI assigns; in the other order it would throw a NullPointerException.
        initUI();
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
        // Cancels every request tagged with this activity, both the submission and any login,
        // before the activity is torn down, so their callbacks do not toast or finish on a
        // destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
    
    private void initUI() {
        // Built from the decor view, so it only finds the header views after setContentView has
        // run.
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("期望商品");
        sharedPreferences = new MySharedPreferences(this);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        ed_input_goods_name = (EditText) findViewById(R.id.ed_input_goods_name);
        ed_input_goods_content = (EditText) findViewById(R.id.ed_input_goods_content);
        ed_input_telephone = (EditText) findViewById(R.id.ed_input_telephone);
        btn_commit_suggest = (Button) findViewById(R.id.btn_commit_suggest);
        // Runs from onCreate, so the alert appears again whenever the activity is recreated, for
        // example on rotation.
        tipMsg();
    }
    
    private void initListener() {
        topMenu.rl_back.setOnClickListener(this);
        btn_commit_suggest.setOnClickListener(this);
        ll_content.setOnClickListener(this);
    }

    private void tipMsg() {
        // The single button's tap is reported to onItemClick, which does nothing here.
        AlertView mAlertViewExt = new AlertView("", "您想要的商品APP里还没上\n架？告诉我们，我们会尽快安\n排商品上架的", null, new String[]{"朕知道了！"}, null, this, AlertView.Style.Alert, this);
        mAlertViewExt.show();
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                // Hides the keyboard before finishing, using ll_content only as a view attached to
                // the window.
                Utils.hideSoftInputFromWindow(this, ll_content);
                finish();
                break;
            // Tapping the empty content area only dismisses the keyboard.
            case R.id.ll_content:
                Utils.hideSoftInputFromWindow(this, ll_content);
                break;
            case R.id.btn_commit_suggest:
                // Fields are checked in order: name, description, phone. The first empty one gets
                // a toast and nothing is sent. Only an exact empty string counts, so a field
                // holding just spaces passes.
                if (TextUtils.equals("", ed_input_goods_name.getText().toString())) {
                    Toast.makeText(this, "名称不能为空!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals("", ed_input_goods_content.getText().toString())) {
                    Toast.makeText(this, "请简单描述下!", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.equals("", ed_input_telephone.getText().toString())) {
                    Toast.makeText(this, "电话不能为空!", Toast.LENGTH_SHORT).show();

                } else {
                    String name = ed_input_goods_name.getText().toString();
                    String goodsContent = ed_input_goods_content.getText().toString();
                    String phone = ed_input_telephone.getText().toString();
                    // The phone must also pass isMobile, so "13812345678" is sent while
                    // "2381234567" only gets the format toast.
                    if (isMobile(phone)) {
                        OkGo.<String>post("https://shop.example:1443/api/Shopper/ExpectedGoods")
                                .tag(this)
                                .params("Name", name)
                                .params("Comment", goodsContent)
                                .params("ContactInfo", phone)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        new LogUtils().v(TAG, "deleteAddress:" + response.body().toString());
                                        // Success is recognised only by the literal body "true";
                                        // any other body with a code other than 401 is just logged
                                        // and the screen stays open.
                                        if ("true".equals(response.body().toString())) {
                                            Toast.makeText(PreOrderActivity.this, "我们已收到您的要求，会尽快处理！",Toast.LENGTH_SHORT ).show();
                                            finish();
                                        } else if (401 == response.code()) {
                                            login();
                                        } else {
                                            Log.i(TAG, "other error");
                                        }
                                    }
                                    @Override
                                    public void onError(Response<String> response) {
                                        // Maps the failure code to a message: -1 gets the network
                                        // text, 404 the maintenance text, 500 the fault text, and
                                        // anything else the generic one.
                                        switch (response.code()) {
                                            case -1:
                                                Utils.showToast("似乎网络开小差～", PreOrderActivity.this);
                                                break;
                                            case 404:
                                                Utils.showToast("系统维护，请稍后再试", PreOrderActivity.this);
                                                break;
                                            case 500:
                                                Utils.showToast("系统故障，请稍后再试", PreOrderActivity.this);
                                                break;
                                            default:
                                                Utils.showToast("出现了未知异常～", PreOrderActivity.this);
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Closes the "please wait" dialog that onStart opened;
                                        // onFinish runs after both success and error.
                                        Utils.hideProgressDialog();
                                        Log.i(TAG, "onFinish()");
                                    }

                                    @Override
                                    public void onStart(Request<String, ? extends Request> request) {
                                        Utils.dailogShow(PreOrderActivity.this, "请等待");
                                    }
                                });
                    } else {
                        Toast.makeText(this, "请输入正确的手机格式!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }

    }

    /**
     * Re-authenticates with the stored phone number and password. If either is empty it opens
     * LoginActivity at once. Otherwise it posts them with userType 1 and opens LoginActivity only
     * when the reply body is the text "null".
     */
    private void login() {
        //自动登录        
        String user_num = sharedPreferences.getString("user_number", "");
        sharedPreferences.getString("username", "");
        String remindpassword = sharedPreferences.getString("user_psw", "");
        // One missing credential is enough to fall back to the manual login screen.
        if (TextUtils.equals("", user_num)||TextUtils.equals("",remindpassword))
        {
            Log.i(TAG, "似乎登不了");
            startActivity(new Intent(this,LoginActivity.class));
        }
        else
                {
            OkGo.<String>post("https://shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone",user_num )
                    .params("psw", remindpassword)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A body of the literal text "null" is treated as a failed login; any
                            // other body is taken as success and only logged.
                            if (TextUtils.equals("null", response.body().toString())) {
                                startActivity(new Intent(PreOrderActivity.this,LoginActivity.class));
                            } else {
                                Log.i(TAG, "onSuccess");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", PreOrderActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", PreOrderActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", PreOrderActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", PreOrderActivity.this);
                                    break;
                            }
                        }

                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            Log.i(TAG, "onStart");
                            Log.i(TAG, "getUrl:" + request.getUrl() + "---" + "getBaseUrl:" + request.getBaseUrl());
                        }

                        @Override
                        public void onFinish() {
                            Log.i(TAG, "onFinish()");
                        }
                    });
        }

    }

    /**
     * 判断手机号码是否为合法
     */
    private boolean isMobile(String number) {
        // Requires a first digit of 1 and a second digit from 0 to 9, then nine more digits:
        // eleven digits in all. matches() tests the whole string, so "+8613812345678" or a number
        // with spaces fails.
        String num = "[1][1234567890]\\d{9}";//"[1]"代表第1位为数字1，"\\d{9}"代表后面是可以是0～9的数字，有9位。  
        // TextUtils.isEmpty also covers null, so neither null nor "" ever reaches the regex.
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            return number.matches(num);
        }
    }
    private void showDialog() {
    }
    @Override
    public void onItemClick(Object o, int i) {

    }
}
