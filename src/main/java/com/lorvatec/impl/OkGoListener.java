package com.lorvatec.impl;

import android.content.Context;

import com.lorvatec.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public abstract class OkGoListener extends StringCallback {

    Context context;

    public OkGoListener(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Response<String> response) {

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

    protected void autoLogin(){

    }
}
