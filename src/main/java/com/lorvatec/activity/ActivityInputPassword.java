/*
 * Collects a password through a PasswordView and returns it to the activity that started this
 * screen for a result. Finishing input sends the trimmed text back under "requestPsd" with
 * RESULT_OK. Closing without input returns no data. The forget-password callback opens the
 * password-setting screen.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;

import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.constant.OnPasswordInputFinish;
import com.lorvatec.views.PasswordView;

public class ActivityInputPassword extends BaseActivity implements OnPasswordInputFinish {

    @Bind(R.id.inputPsd)
    PasswordView inputPsd;

    @Override
    protected int getLayout() {
        return R.layout.activity_input_password;
    }

    @Override
    protected void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.white));
        }
        // This screen registers itself for the view's finish, close and forget-password callbacks.
        inputPsd.setOnFinishInput(this);
    }

    @Override
    public void inputFinish() {
        // The text is trimmed, so surrounding spaces never reach the caller.
        String strPsd=inputPsd.getStrPassword().trim();
        setResult(RESULT_OK,new Intent().putExtra("requestPsd",strPsd));
        finish();
    }

    /**
     * The screen finishes without setResult, so the caller receives the default canceled result.
     */
    @Override
    public void outfo() {
        finish();
    }

    @Override
    public void forgetPwd() {
        // The setting screen is opened on top of this one, so the user comes back here afterwards.
        startActivity(new Intent(this,ActivitySettingPsd.class));
    }
}
