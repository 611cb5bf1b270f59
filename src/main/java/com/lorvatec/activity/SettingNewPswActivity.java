/*
 * Lets a user enter a new password twice and submit it by POST. onCreate inflates the layout,
 * binds the views and header, registers with AppManager and wires the back row and submit button
 * to onClick. A submit click passes the trimmed second entry to modifyPsw, which checks length and
 * equality before sending. The callback shows a progress dialog for the request's lifetime and
 * finishes the activity only when the body is exactly "true".
 */
package com.lorvatec.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvatec.R;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

public class SettingNewPswActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Header wrapper built over the window's decor view; its title text and back row are used
     * here.
     */
    private TopMenuHeader topMenu;
    @Bind(R.id.ed_input_new_phone)
    EditText ed_input_new_phone;
    @Bind(R.id.ed_confirm_new_psw)
    EditText ed_confirm_new_psw;
    @Bind(R.id.btn_post_commit_new_phone)
    Button btn_post_commit_new_phone;

    private AppManager appManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_new_psw);
        // initUI must run first: it binds the views and creates topMenu, both of which
        // initListener dereferences.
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

    private void initUI() {
        ButterKnife.bind(this);
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("设置新密码");
        appManager = AppManager.getAppManager();
        appManager.addActivity(this);
    }

    private void initListener() {
        btn_post_commit_new_phone.setOnClickListener(this);
        topMenu.rl_back.setOnClickListener(this);
    }
    //第一次输入的密码
    private String getOneInputPassWord() {
        // Trimmed, so surrounding spaces are ignored: "  abc123 " is read as "abc123".
        return ed_input_new_phone.getText().toString().trim();
    }
    //第二次输入的密码
    private String getTwoInputPassWord() {
        return ed_confirm_new_psw.getText().toString().trim();
    }

    private boolean pwOneIsTwo (){
       return getOneInputPassWord().equals(getTwoInputPassWord());
    }
    private boolean pswIsSixLength(String psw){
        // Counts characters after trimming: "12345" fails, "123456" passes; there is no upper
        // limit.
        return psw.length() >= 6;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appManager.finishActivity(this);
    }

    private void modifyPsw(final String psw){
        // psw is the second entry; since equality is also required, it matches the first whenever
        // the request is sent.
        if(pswIsSixLength(psw) && pwOneIsTwo()){
            // The password goes out as a form parameter on a POST, and the request is tagged with
            // this activity.
            OkGo.<String>post("https://shop.example:1443/api/Base/ChangePsw_Re")
                .tag(this)
                .params("", psw)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The progress dialog opened here is closed in onFinish, which runs after
                        // both success and error.
                        Utils.dailogShow(SettingNewPswActivity.this, "请稍等");
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("SettingNewPswActivity",response.body().toString());
                        // Only a body of exactly "true" counts as success; any other text, such as
                        // "false", keeps the user on this screen with a failure toast.
                        if("true".equals(response.body().toString())){
                            Utils.showToast("密码修改成功!",SettingNewPswActivity.this);
                            SettingNewPswActivity.this.finish();
                        }else {
                            Utils.showToast("密码修改失败",SettingNewPswActivity.this);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Maps the status to a message: 500 and 404 have their own text, -1 is
                        // shown as a network problem, and any other code, e.g. 403, gets the
                        // generic one.
                        switch (response.code()) {
                            case 500:
                                Utils.showToast("系统故障，请稍后再试",SettingNewPswActivity.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试",SettingNewPswActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～",SettingNewPswActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～",SettingNewPswActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
        }else if(!pswIsSixLength(psw)){
            Utils.showToast("至少输入6位数密码",this);
        }else if(!pwOneIsTwo()){
            Utils.showToast("两次密码不一致",this);
        }else {
            Log.i("SettingNewPswActivity", "other error");
        }
    }
    @Override

    public void onClick(View v) {
        // The back row closes the screen; the submit button validates and sends the second entry.
        switch (v.getId()) {
            case R.id.rl_back://返回
                this.finish();
                break;
            case R.id.btn_post_commit_new_phone://提交密码
                modifyPsw(getTwoInputPassWord());
                break;
            default:break;

        }
    }
}
