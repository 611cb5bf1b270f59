/*
 * Reads the "type" extra, then picks the title and the string resource with the same index. The
 * back button finishes the screen.
 */
package com.lorvatec.activity;

import android.view.View;
import android.widget.TextView;

import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.base.TopMenuHeader;

/**
 * 隐私政策 / 用户协议 / 签到规则: the page for the "type" extra (0 policy, 1 agreement, 2 check-in
 * rules), shipped with the app.
 */
public class ActivityPrivacyPolicy extends BaseActivity {

    /**
     * TITLES and PAGES are parallel arrays indexed by type, so type must be 0, 1 or 2. When the
     * extra is missing, type defaults to 0, the privacy policy.
     */
    private static final String[] TITLES = {"隐私政策", "用户协议", "签到规则"};
    private static final int[] PAGES = {R.string.privacy_policy, R.string.user_agreement, R.string.sign_rules};

    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected void initView() {
        super.initView();
        int type = getIntent().getIntExtra("type", 0);
        TopMenuHeader topMenuHeader = new TopMenuHeader(getWindow().getDecorView());
        topMenuHeader.tv_title.setText(TITLES[type]);
        topMenuHeader.rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_content)).setText(PAGES[type]);
    }
}
