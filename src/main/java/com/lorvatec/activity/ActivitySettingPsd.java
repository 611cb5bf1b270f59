/*
 * Shows the transaction password screen. initView sets the header title and back button, prepares
 * a FragmentSwitcher on set_frame with a blank Fragment, and asks the server whether a pay
 * password is set. The reply picks which fragment fills the frame: FragmentPsdCreate or
 * FragmentPsdUpdate. A failed request switches nothing and shows a toast chosen by status code.
 */
package com.lorvatec.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.fragment.FragmentPsdCreate;
import com.lorvatec.fragment.FragmentPsdUpdate;
import com.lorvatec.utils.FragmentSwitcher;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * @Description: 交易密码的设置、修改界面
 */
public class ActivitySettingPsd extends BaseActivity implements View.OnClickListener {

    private FragmentSwitcher switcher;
    /**
     * Both fragments are created with the activity, and each request shows only one of them.
     */
    private FragmentPsdUpdate   fragmentPsdUpdate = new FragmentPsdUpdate();
    private FragmentPsdCreate   fragmentPsdCreate = new FragmentPsdCreate();
    /**
     * Kept so the anonymous callback can pass the activity to Utils.showToast.
     */
    private Activity            activity          = this;


    @Override
    protected int getLayout() {
        return R.layout.activity_setting_psd;
    }

    @Override
    protected void initView() {
        super.initView();
        TopMenuHeader header = new TopMenuHeader(getWindow().getDecorView());
        header.tv_title.setVisibility(View.VISIBLE);
        header.tv_title.setText("交易密码设置");
        header.rl_back.setOnClickListener(this);
        switcher = new FragmentSwitcher(this, R.id.set_frame);
        // prepare runs before isSettingPsd, so the switcher is set up before either callback calls
        // switchContent.
        switcher.prepare(new Fragment());
        isSettingPsd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }


    /*************************************************************    判断是否已经设置过交易密码     ********************************************************************************/
    private void isSettingPsd() {
        OkGo.<String>post("https://api.shop.example:1443/api/JFBusiness/VerifyPayPasswordIsNull")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("检测是否有密码", "onSuccess: " + response.body());
                        // Only a body of exactly true, case-sensitive and with no quotes or
                        // whitespace, shows the create fragment. Any other body, including false
                        // or an error text, shows the update fragment.
                        if ("true".equals(response.body())) {
                            switcher.switchContent(null, fragmentPsdCreate);
                        } else {
                            switcher.switchContent(null, fragmentPsdUpdate);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Codes 404, 500 and -1 each get their own toast, and any other code gets
                        // the generic one. In every case no fragment is switched in.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", activity);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", activity);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", activity);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", activity);
                                break;
                        }
                    }
                });
    }
}
