package com.lorvatec.activity;

import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.activity.mine.ActivityContactService;
import com.lorvatec.utils.AppUpdataUtil;

/**
 * 关于我们: the app's version above the shop's phone list (Base/AfterSale), which
 * ActivityContactService fetches, lists with AboutAdapter and dials on a tap.
 */
public class AboutUsActivity extends ActivityContactService {

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("版本号：V" + AppUpdataUtil.getVersionName(this));
    }
}
