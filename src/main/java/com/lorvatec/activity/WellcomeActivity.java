/*
 * Runs a splash screen that shows a skip label counting down and then opens FragmentActivity at
 * tab index 0. On the first launch a consent dialog comes first. Agreeing stores the choice,
 * passes it to the AMap location client and starts the countdown. Declining closes the screen.
 * Later launches start the countdown at once. When the timer finishes it posts a delayed handler
 * message that does the navigation. Tapping the label cancels the timer and navigates at once. The
 * handler can also run login(), which posts stored credentials and starts push registration on a
 * non-"null" reply. onDestroy cancels the timer and drops queued messages, so no navigation fires
 * after the screen is gone.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocationClient;
import com.igexin.sdk.PushManager;
import com.jaeger.library.StatusBarUtil;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.push.LrwIntentService;
import com.lorvatec.push.LrwPushService;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.EmpowerDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

public class WellcomeActivity extends BaseActivity {
    private static final String TAG="WellcomeActivity";

    @Bind(R.id.start_skip_count_down)
    TextView start_skip_count_down;

    /**
     * Created only in init(), so it stays null while the consent dialog is open or after the user
     * declines; onDestroy checks for that.
     */
    private MyCountDownTimer mCountDownTimer;
    /**
     * Created in initView before the consent check; the dialog listener and login() read it, so
     * neither may run before initView.
     */
    private MySharedPreferences sp;
    /**
     * Codes 1099, 10001, 17 and 22102 each open FragmentActivity at index 0 and finish this
     * screen, 1811 runs login(), and any other code is ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1099:
                    Intent intent = new Intent(WellcomeActivity.this, FragmentActivity.class);
                    intent.putExtra("fragment_index", 0);
                    startActivity(intent);
                    finish();
                    break;
                case 10001:
                    Intent intent1 = new Intent(WellcomeActivity.this, FragmentActivity.class);
                    intent1.putExtra("fragment_index", 0);
                    startActivity(intent1);
                    finish();
                    break;
                case 1811:
                    login();
                    break;
                case 17:
                    Intent intent2 = new Intent(WellcomeActivity.this, FragmentActivity.class);
                    intent2.putExtra("fragment_index", 0);
                    startActivity(intent2);
                    finish();//转到首页
                    break;
                case 22102:
                    Intent intent3 = new Intent(WellcomeActivity.this, FragmentActivity.class);
                    intent3.putExtra("fragment_index", 0);
                    startActivity(intent3);
                    finish();//转到首页
                    break;
            }
        }
    };

    /**
     * Falls straight through to the home screen when either stored value is missing; otherwise it
     * sends the login request and stays on this screen whatever the reply.
     */
    private void login() {
        String user_num = sp.getString("user_number", "");
        sp.getString("username", "");
        String user_psw = sp.getString("user_psw", "");
        // The "" defaults make a missing preference key count the same as a stored empty string.
        if (TextUtils.equals("", user_num) || TextUtils.equals("", user_psw)) {
            Log.i(TAG, "似乎登不了");
            startActivity(new Intent(WellcomeActivity.this, FragmentActivity.class).putExtra(
                    "fragment_index", 0));
            finish();
        }else {
            PostRequest post = OkGo.<String>post("https://shop.example:1443/api/Base/Login")//
                    .tag(this)//
                    .params("phone",user_num)//
                    .params("psw", user_psw)//
                    .params("userType",1);
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i(TAG, "-login----onSuccess------>");
                    // Push is initialized and its intent service registered only when the reply
                    // body is anything other than the text null.
                    if (!TextUtils.equals("null", response.body().toString())) {
                        PushManager.getInstance().initialize(getApplicationContext(), LrwPushService.class);
                        PushManager.getInstance().registerPushIntentService(getApplicationContext(), LrwIntentService.class);
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    // Code -1 gets the network toast, 500 and 404 get their own messages, and
                    // every other code falls to the generic toast.
                    switch (response.code()) {
                        case -1:
                            Log.i(TAG, "-login-----onError----->");
                            Utils.showToast("似乎网络开小差～", WellcomeActivity.this);
                            break;
                        case 500:
                            Utils.showToast("系统故障，请稍后再试", WellcomeActivity.this);
                            break;
                        case 404:
                            Utils.showToast("系统维护，请稍后再试", WellcomeActivity.this);
                            break;
                        default:
                            Utils.showToast("出现了未知异常～", WellcomeActivity.this);
                            break;
                    }
                }

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    Log.i(TAG, "onStart");
                }

                @Override
                public void onFinish() {
                    Log.i(TAG, "onFinish()");
                }
            });
        }

    }

    @Override
    protected void onDestroy() {
        // The timer exists only if init() ran, so a screen closed from the consent dialog skips
        // this.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Passing null removes every pending message, including the 22102 that onFinish queues 500
        // ms ahead, so a destroyed screen cannot start FragmentActivity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs this call paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_wellcome;
    }

    @Override
    protected void initView() {
        super.initView();

        StatusBarUtil.setTranslucentForImageViewInFragment(this, null);

        sp = new MySharedPreferences(WellcomeActivity.this);
        // Shows the starting value before the timer's first tick rewrites it.
        start_skip_count_down.setText("4s 跳过");

        // The false default means a fresh install, or one with cleared preferences, always sees
        // the dialog.
        if (!sp.getBoolean("isAgreePrivacyPower", false)) {
            EmpowerDialog dialog = new EmpowerDialog(WellcomeActivity.this, R.style.DialogTheme);
            dialog.setAgreeClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The flag is saved before init() so the next launch skips the dialog; the two
                    // AMap calls record that the privacy notice was shown and agreed.
                    sp.putBoolean("isAgreePrivacyPower", true);
                    AMapLocationClient.updatePrivacyAgree(WellcomeActivity.this, true);
                    AMapLocationClient.updatePrivacyShow(WellcomeActivity.this, true, true);
                    init();
                }

            }).setUnAgreeClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    // Nothing is saved here, so the dialog appears again on the next launch.
                    finish();
               }
            }).show();
        }else{
            init();
        }
    }

    private void init() {

        // Runs 4000 ms in total, with a tick every 1000 ms.
        mCountDownTimer = new MyCountDownTimer(4000, 1000);
        mCountDownTimer.start();
        start_skip_count_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel first, so onFinish cannot post a second navigation after this one, and
                // drop any navigation it already queued.
                mCountDownTimer.cancel();
                mHandler.removeMessages(22102);
                startActivity(new Intent(WellcomeActivity.this, FragmentActivity.class).putExtra("fragment_index", 0));
                finish();
            }
        });
    }

    /**
     * An inner, non-static class, so it can reach the activity's label and handler.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            start_skip_count_down.setText("0s 跳过");
            // The short wait keeps "0s" visible before the 22102 message opens the home screen.
            mHandler.sendEmptyMessageDelayed(22102, 500);  //延时准备跳转--大约500毫秒
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 2990 ms left shows "2s", so the label can read one
            // second lower than the rounded time left.
            start_skip_count_down.setText(millisUntilFinished / 1000 + "s 跳过");
        }
    }
}
