/*
 * Receives WeChat SDK callbacks for login authorization and sharing, turns each result into a
 * toast or a bus message, and then closes itself. Every entry point (creation, a new intent, an
 * activity result) passes its intent to the SDK handle, which calls back onReq or onResp on this
 * activity. onResp decides what to show or forward from the error code and the response type.
 */
package com.lorvatec.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.mivatec.lororboot.startable.MivatecActivity;
import com.lorvatec.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Wechat callback activity for auth and share results
 */
public class WXEntryActivity extends MivatecActivity implements IWXAPIEventHandler {

    /**
     * SDK handle created in onCreate; onNewIntent and onActivityResult use it, so they rely on
     * onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the callback that just arrived,
        // not the one the activity was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every branch ends with finish, so the activity lives for only one callback; type 2 marks
        // a share response and type 1 an auth response.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {//用户拒绝授权
                if (baseResp.getType() == 2) {
                    ToastUtils.showToast(this, "分享失败");
                } else {
                    ToastUtils.showToast(this, "用户拒绝授权");
                }
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {//用户取消
                if (baseResp.getType() == 2) {
                    ToastUtils.showToast(this, "取消分享");
                } else {
                    ToastUtils.showToast(this, "用户取消授权");
                }
                finish();
                break;
            }
            case BaseResp.ErrCode.ERR_OK: {//用户同意
                if (baseResp.getType() == 1) {//用户授权
                    SendAuth.Resp newResp = (SendAuth.Resp) baseResp;
                    Log.e("this.state", newResp.state);
                    String code = newResp.code;
                    // The state value sent with the auth request picks the bus key the code is
                    // posted under; any other state posts nothing, and the code is only logged.
                    if (TextUtils.equals("TYPE_WITHDRAW", newResp.state)) {
                        sendDataToBus("TYPE_WITHDRAW", new Intent().putExtra("code", code));
                    } else if (TextUtils.equals("TYPE_LOGING", newResp.state)) {
                        sendDataToBus("TYPE_LOGING", new Intent().putExtra("code", code));
                    }
                    Log.e("微信授权回调", "onResp: " + code);

                } else if (baseResp.getType() == 2) {//分享
                    Log.e("分享返回码", baseResp.errCode + "");
                    ToastUtils.showToast(this, "分享成功");
                }
                finish();
                break;
            }
            default: {
                finish();
                break;
            }
        }

    }
}
