/*
 * Lets the user rename the account. The stored username is shown as the field's hint, and the
 * typed name must be non-empty and at most 20 characters after trimming before it is posted with
 * OkGo. On any reply other than null, the new name is saved to MySharedPreferences under username,
 * posted as a ModifyUserNameMessageEvent and the screen closes. The back row and the confirm
 * button share onClick.
 */
package com.lorvatec.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.constant.ModifyUserNameMessageEvent;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * @function 修改用户名界面
 */
public class ModifyUserNameActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.ed_input_username)
    EditText ed_input_username;
    @Bind(R.id.btn_confirm_modify)
    Button btn_confirm_modify;
    private TopMenuHeader topMenu;
    private static final String TAG = "ModifyUserNameActivity";
    private MySharedPreferences sharedPreferences;
    private AppManager appManager;

    /**
     * Name read from preferences in initUI with an empty default; it is used only as the hint.
     */
    private String username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user_name);
        // initUI binds the views and builds topMenu, and initListener needs both, so this order
        // must stay.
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

    private void initListener() {
        topMenu.rl_back.setOnClickListener(this);
        btn_confirm_modify.setOnClickListener(this);
    }

    private void initUI() {
        ButterKnife.bind(this);
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("修改用户名");
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
        sharedPreferences = new MySharedPreferences(this);
        // With nothing stored, the empty default yields an empty hint.
        username = sharedPreferences.getString("username", "");
        SpannableString s = new SpannableString(username);
        if (s == null && s.length() == 0) {
            ed_input_username.setHint("");
        } else {
            // Concatenating with an empty string turns the SpannableString back into plain text
            // for the hint.
            ed_input_username.setHint("" + s);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_confirm_modify:
                // Both tests use the trimmed text, so input made only of spaces counts as empty.
                if (TextUtils.equals("", ed_input_username.getText().toString().trim()) || (ed_input_username.getText().toString().trim().length() == 0)) {
                    Utils.toastCenter(ModifyUserNameActivity.this, "用户名不能为空！");
                } else {
                    // After trimming, at most 20 characters are accepted.
                    if (ed_input_username.getText().toString().trim().length() > 20) {
                        Utils.toastCenter(ModifyUserNameActivity.this, "用户名长度不能超过20位！");
                    } else {
                        //修改用户名请求接口
                        String url = "https://shop-api.example:1443/api/Shopper/ChangeName";
                        anotherModifyUserName(url);
                    }
                }
                break;
        }
    }

    /**
     * Posts the untrimmed field text, so " bob " passes the checks as bob but is sent and saved
     * with its spaces.
     */
    private void anotherModifyUserName(String url) {
        OkGo.<String>post(url)
                .tag(ModifyUserNameActivity.this)
                .params("", ed_input_username.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A literal null body counts as a failed change; any other body counts as
                        // success and is not parsed.
                        if ("null".equals(response.body().toString())) {
                            Toast.makeText(ModifyUserNameActivity.this, "请求有误！请重试", Toast.LENGTH_SHORT).show();
                        } else {
                            // Saving under username makes the next visit show the new name as the
                            // hint.
                            sharedPreferences.putString("username", "" + ed_input_username.getText().toString());
                            Toast.makeText(ModifyUserNameActivity.this, "用户名修改成功", Toast.LENGTH_SHORT).show();
                            //发送消息
                            EventBus.getDefault().post(new ModifyUserNameMessageEvent(ModifyUserNameActivity.this.ed_input_username.getText().toString()));
                            // The screen closes only on success; errors leave it open for another
                            // try.
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Same code-to-message mapping as the phone screen: 404, 500 and -1 have
                        // their own texts, and all other codes get the generic one.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ModifyUserNameActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ModifyUserNameActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", ModifyUserNameActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ModifyUserNameActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // Shows a waiting dialog that onFinish hides.
                        Utils.dailogShow(ModifyUserNameActivity.this, "请等待");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the AppManager list it joined in initUI.
        appManager.finishActivity(this);
    }
}
