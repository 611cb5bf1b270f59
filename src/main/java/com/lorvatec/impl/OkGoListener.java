/*
 * Base OkGo string callback that request code extends with its own onSuccess. A 401 code in
 * onSuccess triggers a new login request using the phone and password stored in
 * MySharedPreferences. onError turns the response code into a toast shown through the held
 * context. The context is shared by both paths, and a null context only stops the re-login.
 */
package com.lorvatec.impl;

import android.content.Context;
import android.text.TextUtils;

import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public abstract class OkGoListener extends StringCallback {

    /**
     * Used for toasts and for reading MySharedPreferences. It may be null, which autoLogin checks
     * before touching preferences.
     */
    Context context;

    public OkGoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Response<String> response) {

        // Subclasses that call super.onSuccess first, as the push service does, get this 401 check
        // before their own handling of the body.
        if (response.code() == 401) {
            autoLogin();
        } else {
            if (!"[]".equals(response.body().toString()) && response.body().toString() != null && response.body().toString() != "null" && "" == response.body().toString()) {

            }
        }

    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);

        // Codes 404, 401, 500 and -1 each get their own toast, and any other code, such as 403,
        // gets the generic one. The 401 case here only shows a toast; the re-login is started from
        // onSuccess, not from here.
        switch (response.code()) {
            case 404:
                Utils.showToast("系统维护，请稍后再试", context);
                break;
            case 401:
                Utils.showToast("登录失效，自动登录中～", context);
                break;
            case 500:
                Utils.showToast("系统故障，请稍后再试", context);
                break;
            case -1:
                Utils.showToast("似乎网络开小差～", context);
                break;
            default:
                Utils.showToast("程序出现未知异常～", context);
                break;
        }
    }

    /**
     * 自动登录: logs in again with the phone and password kept from the last login, so that the
     * session is back for the next call.
     */
    protected void autoLogin(){
        if (context == null) {
            return;
        }
        MySharedPreferences sp = new MySharedPreferences(context);
        String phone = sp.getString("user_number", "");
        String psw = sp.getString("user_psw", "");
        // Both stored values must be non-empty; if either is missing, no request is sent and the
        // callback returns quietly.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(psw)) {
            OkGo.<String>post("https://api.shop.example:1443/api/Base/Login")
                    .params("phone", phone).params("psw", psw).params("userType", 1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // the session cookie of the answer is kept by the client
                        }
                    });
        }
    }
}
