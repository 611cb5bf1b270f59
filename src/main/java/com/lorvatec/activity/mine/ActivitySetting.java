/*
 * Shows the settings screen. initView wires the header and entry clicks, shows the cache size, and
 * shows the password and setting_Cancellation entries only when the login_flag preference is true.
 * Clicks open the password or about screens, clear the cache, show an account-cancellation notice,
 * or call cancelLation, which posts a logout request. A body of exactly "true" removes the stored
 * login preferences, posts refresh events on the default EventBus and closes the screen; any other
 * body shows a retry toast. A progress dialog is shown from onStart until onFinish.
 */
package com.lorvatec.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lorvatec.R;
import com.lorvatec.activity.AboutUsActivity;
import com.lorvatec.activity.ActivitySettingPsd;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.constant.RefreshHomeCartEntity;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusRefreshQiang;
import com.lorvatec.utils.CacheUtil;
import com.lorvatec.utils.CurrencyDialog;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class ActivitySetting extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.setting_psd)
    LinearLayout setting_psd;
    @Bind(R.id.setting_clearCache)
    LinearLayout setting_clearCache;
    @Bind(R.id.setting_tvCache)
    TextView setting_tvCache;
    @Bind(R.id.setting_about)
    LinearLayout setting_about;
    @Bind(R.id.setting_Cancellation)
    ConnerLayout setting_Cancellation;
    private MySharedPreferences sharedPreferences;
    @Bind(R.id.setting_account_cancellation)
    LinearLayout setting_account_cancellation;

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        super.initView();
        TopMenuHeader topMenuHeader = new TopMenuHeader(getWindow().getDecorView());
        topMenuHeader.tv_title.setVisibility(View.VISIBLE);
        topMenuHeader.tv_title.setText("设置");
        topMenuHeader.rl_back.setOnClickListener(this);
        // Created here, before any click can reach cancelLation, because its success callback uses
        // this instance.
        sharedPreferences = new MySharedPreferences(this);
        setting_psd.setOnClickListener(this);
        setting_clearCache.setOnClickListener(this);
        setting_about.setOnClickListener(this);
        setting_Cancellation.setOnClickListener(this);
        setting_account_cancellation.setOnClickListener(this);
        // Reading the cache size can throw; the exception is only printed, so the label keeps the
        // text from the layout.
        try {
            setting_tvCache.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // login_flag defaults to false when missing, so once logout has removed it both entries
        // stay hidden the next time this screen opens.
        if (sharedPreferences.getBoolean("login_flag",false)) {
            setting_psd.setVisibility(View.VISIBLE);
            setting_Cancellation.setVisibility(View.VISIBLE);
        } else {
            setting_psd.setVisibility(View.GONE);
            setting_Cancellation.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.setting_psd:
                startActivity(new Intent(this, ActivitySettingPsd.class));
                break;
            case R.id.setting_clearCache:
                CacheUtil.clearAllCache(this);
                ToastUtils.showToast(this, "清除缓存成功");
                // The label is set to the fixed text "0KB" and is not read again from CacheUtil
                // after clearing.
                setting_tvCache.setText("0KB");
                break;
            case R.id.setting_about:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_Cancellation: //取消登陆
                cancelLation();
                break;
            case R.id.setting_account_cancellation: //账号注销指引
                // The dialog is only a notice: setCancelBtnShow(false) hides its cancel button,
                // and nothing else here happens after it is shown.
                new CurrencyDialog(this, R.style.DialogTheme).setTitle("账号注销指引").setContent("懒人窝账号一旦注销，您曾通过该账号登录的所有内容、信息、数据、记录将会被删除或匿名化处理，您也无法再检索、访问、获取、继续使用和找回，也无权要求我们找回（但法律法规另有规定或监管部门另有要求的除外）" + "\n"
                        + "\n" + "如需确认注销，请联系客服电话：13000000000 进行注销操作").setCancelBtnShow(false).show();
                break;
        }
    }

    /**
     * 退出登录
     */
    public void cancelLation() {
        PostRequest<String> post = OkGo.<String>post("https://api.example:1443/api/Base/Logout");
        post.tag(this).execute(new StringCallback() {
            /**
             * 正确请求回调
             * @param response 请求情况
             */
            @Override
            public void onSuccess(Response<String> response) {
                // Only the exact body "true" counts as success; "false" or any other text falls
                // through to the retry toast, and the screen stays open.
                if ("true".equals(response.body())) {
                    // Removing login_flag is what hides the password and setting_Cancellation
                    // entries the next time initView runs.
                    sharedPreferences.remove("user_number");
                    sharedPreferences.remove("user_password");
                    sharedPreferences.remove("login_flag");
                    sharedPreferences.remove("user_id");
                    sharedPreferences.remove("user_photo");
                    sharedPreferences.remove("username");
                    sharedPreferences.remove("user_psw");
                    // This flag is set to true rather than removed, so it stays true after logout.
                    sharedPreferences.putBoolean("isAgreePrivacyPower",true);

                    EventBusRefreshKotlin refresh = new EventBusRefreshKotlin();
                    EventBusRefreshQiang refreshQiang = new EventBusRefreshQiang();
                    refresh.setEventType("refreshNetData");
                    refreshQiang.setEventType("refreshQiang");
                    // Each event goes to subscribers of its type on the default bus;
                    // RefreshHomeCartEntity is posted with the value 0.
                    EventBus.getDefault().post(refresh);
                    EventBus.getDefault().post(refreshQiang);
                    EventBus.getDefault().post(new RefreshHomeCartEntity(0));
                    // Both keys are sent with null data.
                    sendDataToBus("TransmitValue", null);
                    sendDataToBus("SmartCategory", null);


                    // The screen closes only after the preferences are cleared and every event has
                    // been posted.
                    finish();
                } else {
                    ToastUtils.showToast(ActivitySetting.this, "失败，请重试!");
                }
            }

            /**
             * 网络错误回调
             * @param response 请求情况
             */
            @Override
            public void onError(Response<String> response) {
                // response.code() chooses the message: -1, 404 and 500 each have their own text,
                // and any other code gets the generic message.
                switch (response.code()) {
                    case -1:
                        Utils.showToast("似乎网络开小差～", ActivitySetting.this);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", ActivitySetting.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", ActivitySetting.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", ActivitySetting.this);
                        break;
                }
            }

            /**
             * 请求完成回调
             */
            @Override
            public void onFinish() {
                Utils.hideProgressDialog();
            }

            /**
             * 准备请求回调
             * @param request 即将发出的请求
             */
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Shown before the request is sent; onFinish hides it after either onSuccess or
                // onError has run.
                Utils.dailogShow(ActivitySetting.this, "正在退出登录");
            }
        });
    }
}
