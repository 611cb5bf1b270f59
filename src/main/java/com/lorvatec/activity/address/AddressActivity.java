/*
 * Shows the delivery address list in a ListView and lets the user add new addresses. onCreate runs
 * initView, which registers the activity with AppManager, binds AddressAdapter to the addressInfos
 * list and starts getAddressList. A 401 from that load calls login; login re-posts the stored
 * phone number and password, reloads the list when accepted, and otherwise opens LoginActivity.
 * Adding goes through AddAddressActivity with REQUEST_CODE, and the list reloads only when the
 * matching result code comes back. onDestroy cancels every request tagged with this activity and
 * removes it from AppManager.
 */
package com.lorvatec.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lorvatec.R;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.adapter.AddressAdapter;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.AddressInfo;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.JsonUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址页面
 */

public class AddressActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Pairs the launch of AddAddressActivity in onClick with the check in onActivityResult.
     */
    private static final int REQUEST_CODE             = 0x1112;
    public static final  int RESULT_CODE              = 0x63F;
    private static final String TAG                   = "AddressActivity";
    /**
     * Filled in place by getAddressList and handed to addressAdapter, so the adapter sees each
     * refill after notifyDataSetChanged.
     */
    private List<AddressInfo>   addressInfos;
    private TopMenuHeader topMenu;
    private ListView                listView;
    private AppManager              appManager;
    private MySharedPreferences     sharedPreferences;
    private RelativeLayout          rl_add_new_address;
    private AddressAdapter          addressAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        initView();
        initListener();
    }

    /**
     * Paired with MobclickAgent.onResume in onResume so that Umeng analytics can track the time
     * this screen is in the foreground.
     */
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only the back button is wired here; the add-address row gets this activity as its listener
     * in initView.
     */
    private void initListener() {
        topMenu.rl_back.setOnClickListener(this);
    }

    private void initView() {
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("收货地址");

        sharedPreferences = new MySharedPreferences(this);
        appManager = AppManager.getAppManager();
        // Registered with AppManager here and removed again in onDestroy.
        appManager.addActivity(this);
        listView = ((ListView) findViewById(R.id.list_address));
        rl_add_new_address = ((RelativeLayout) findViewById(R.id.rl_add_new_address));

        addressInfos = new ArrayList<>();
        // The adapter is created before getAddressList runs, because the load's success path calls
        // notifyDataSetChanged on it.
        addressAdapter = new AddressAdapter(this, this, addressInfos, R.layout.item_address_list);
        listView.setAdapter(addressAdapter);
        rl_add_new_address.setOnClickListener(this);
        getAddressList();
    }

    /**
     * NOTE 让他登录
     */
    private void login() {
        // Login is tried only when both the stored number and the stored password are non-empty;
        // otherwise the user goes straight to LoginActivity.
        String user_num = sharedPreferences.getString("user_number", "");
        String userName = sharedPreferences.getString("username", "");
        String passWord = sharedPreferences.getString("user_psw", "");
        if (!TextUtils.equals("", user_num) && !TextUtils.equals("", passWord)) {
            OkGo.<String>post("https://api.shop.example:1443/api/Base/Login")
                    .tag(this)
                    .params("phone", user_num)
                    .params("psw", passWord)
                    .params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {

                        }

                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                            // A body of the literal text "null" means the credentials were
                            // rejected and opens the login screen; any other body counts as a
                            // login and triggers a fresh address load.
                            if (TextUtils.equals("null", response.body().toString())) {
                                //用户名或者密码错误
                                startActivity(new Intent(AddressActivity.this, LoginActivity.class));
                            } else {
                                //登陆成功
                                getAddressList();
                            }

                        }

                        @Override
                        public void onError(com.lzy.okgo.model.Response<String> response) {
                            switch (response.code()) {
                                case -1:
                                    Utils.showToast("似乎网络开小差～", AddressActivity.this);
                                    break;
                                case 404:
                                    Utils.showToast("系统维护，请稍后再试", AddressActivity.this);
                                    break;
                                case 500:
                                    Utils.showToast("系统故障，请稍后再试", AddressActivity.this);
                                    break;
                                default:
                                    Utils.showToast("出现了未知异常～", AddressActivity.this);
                                    break;
                            }
                        }

                        @Override
                        public void onFinish() {
                            // login shows no progress dialog, so its onFinish only logs.
                            Log.i(TAG, "onFinish()");
                        }
                    });
        } else {
            Log.i(TAG, "似乎登不了");
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    /**
     * NOTE 获取所有收货地址
     */
    public void getAddressList() {
        OkGo.<String>get("https://api.shop.example:1443/api/Shopper/GetAddressList3")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(AddressActivity.this, "请等待");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Log.i(TAG, response.body());
                        // The checks run in order: a "null" body shows a failure toast that
                        // includes the code, then a 401 code calls login, and only after both does
                        // the body get parsed as AddressInfo rows.
                        if ("null".equals(response.body())) {
                            Toast.makeText(AddressActivity.this, "获取失败，请重试!" + response.code(), Toast.LENGTH_SHORT).show();
                        } else if (401 == response.code()) {
                            login();
                        } else {
                            // Clearing first makes each successful load replace the list instead
                            // of appending to it.
                            addressInfos.clear();
                            addressInfos.addAll(JsonUtils.jsonToArrayList(response.body(), AddressInfo.class));
                            addressAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // Maps the response code to a toast: -1 gets the network-trouble message,
                        // 404 the maintenance message, 500 the server-fault message, and any other
                        // code the unknown-error message.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", AddressActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", AddressActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", AddressActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", AddressActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Log.i(TAG, "onFinish()");
                        // Hides the dialog shown in onStart, however the request ended.
                        Utils.hideProgressDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_new_address:
                Bundle bundle = new Bundle();
                bundle.putInt("flag", 1);
                // The result of this launch is checked in onActivityResult against both
                // REQUEST_CODE and AddAddressActivity's result code.
                startActivityForResult(new Intent(this, AddAddressActivity.class).putExtras(bundle), REQUEST_CODE);
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "come in this method");
        // Both codes must match, so returning with back or with any other result code leaves the
        // list unchanged.
        if (requestCode == REQUEST_CODE && resultCode == AddAddressActivity.Companion.getRESULT_CODE()) {
            getAddressList();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Every network call in this class uses tag(this), so this cancels any of them still in
        // flight before the activity is torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        appManager.finishActivity(this);
    }
}
