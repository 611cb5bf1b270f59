/*
 * Receives WeChat payment results, shows a toast and routes the user back into the app based on
 * the outcome and on which screen started the payment. The SDK handle created in onCreate
 * dispatches intents to onResp, which reads the screen tag from the response's extData. It then
 * either posts a bus message or opens FragmentActivity at a given tab. On Oppo devices onResp only
 * saves the error code in payCode, and the delayed callback posted from onResume reads it and does
 * the navigation instead, so the two methods share that field.
 */
package com.lorvatec.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mivatec.lororboot.startable.MivatecActivity;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.Rom;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends MivatecActivity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final String TAG = "WXPayEntryActivity";
    /**
     * Error code of the last payment response, written only on Oppo devices; it holds 0 until
     * onResp sets it.
     */
    private int payCode;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Same as in onCreate, so a result delivered to an already running instance is also
        // dispatched to onResp.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e(TAG, "onReq---" + baseReq.getType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v(TAG, "" + payCode);
        // On Oppo devices the pay result stored in onResp is handled here after a short delay
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (Rom.isOppo()) {
                    // 0 is the WeChat success code; success opens tab 2 of FragmentActivity, and
                    // any other code opens tab 0.
                    if (payCode == 0) {
                        Toast.makeText(WXPayEntryActivity.this, "支付成功!", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(WXPayEntryActivity.this, FragmentActivity.class);
                        i.putExtra("fragment_index", 2);
                        startActivity(i);
                        finish();
                    } else {
                        Toast.makeText(WXPayEntryActivity.this, "支付失败!", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(WXPayEntryActivity.this, FragmentActivity.class);
                        i.putExtra("fragment_index", 0);
                        startActivity(i);
                        finish();
                    }
                } else {
                    Toast.makeText(WXPayEntryActivity.this, "支付失败!", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(WXPayEntryActivity.this, FragmentActivity.class);
                    i.putExtra("fragment_index", 0);
                    startActivity(i);
                    finish();
                }
                return false;
            }
        }).sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.e(TAG, "onResp---" + baseResp.getType() + "-code:" + baseResp.errCode);
        // The cast assumes every response here is a payment response; extData carries the tag the
        // paying screen attached to its request.
        PayResp payResp = (PayResp) baseResp;
        String payType = payResp.extData;
        Log.e(TAG, "payType: " + payType);
        // Oppo devices stop here with no toast or finish; the delayed callback from onResume acts
        // on the stored code.
        if (Rom.isOppo()) {
            payCode = baseResp.errCode;
            return;
        }
        // Responses other than a payment command fall through untouched, leaving the activity
        // open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    Log.e(TAG, "code 0 支付成功");
                    // trim tolerates surrounding whitespace in the tag; a tag matching none of the
                    // three cases shows nothing and does not finish.
                    switch (payType.trim()) {
                        case "ActivityWallet":
                            Toast.makeText(WXPayEntryActivity.this, "充值成功!", Toast.LENGTH_SHORT).show();
                            sendDataToBus("smartWallet", null);
                            finish();
                            break;
                        case "ActivityRecommendCode":
                            Toast.makeText(WXPayEntryActivity.this, "支付成功!", Toast.LENGTH_SHORT).show();
                            sendDataToBus("smartRecommend", null);
                            finish();
                            break;
                        // A successful order payment opens tab 2 with the showDialog flag set to 1
                        // and asks AppManager to close the other activities.
                        case "AtyPayOrder":
                            Toast.makeText(WXPayEntryActivity.this, "支付成功!", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(WXPayEntryActivity.this, FragmentActivity.class);
                            i.putExtra("fragment_index", 2);
                            i.putExtra("showDialog",1);
                            startActivity(i);
                            AppManager.getAppManager().finishAllActivity();
                            finish();
                            break;
                    }

                    break;
                // -1 is the general error code and -2 the user cancel code; for the order screen
                // both, like any other code, return to tab 0 after clearing activities, while
                // other screens just close this activity.
                case -1:
                    Toast.makeText(this, "支付出现了未知错误！", Toast.LENGTH_SHORT).show();
                    if (TextUtils.equals(payType, "AtyPayOrder")) {
                        Intent i = new Intent(WXPayEntryActivity.this, FragmentActivity.class);
                        i.putExtra("fragment_index", 0);
                        startActivity(i);
                        AppManager.getAppManager().finishAllActivity();
                        finish();
                    } else {
                        finish();
                    }
                    break;
                case -2:
                    if (TextUtils.equals(payType, "AtyPayOrder")) {
                        Toast.makeText(this, "用户取消支付!", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(WXPayEntryActivity.this, FragmentActivity.class);
                        i.putExtra("fragment_index", 0);
                        startActivity(i);
                        AppManager.getAppManager().finishAllActivity();
                        finish();
                    } else {
                        finish();
                    }
                    break;
                default:
                    if (TextUtils.equals(payType, "AtyPayOrder")) {
                        Toast.makeText(this, "支付失败!", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(WXPayEntryActivity.this, FragmentActivity.class);
                        i.putExtra("fragment_index", 0);
                        startActivity(i);
                        AppManager.getAppManager().finishAllActivity();
                        finish();
                    } else {
                        finish();
                    }
                    break;
            }
        }
    }
}
