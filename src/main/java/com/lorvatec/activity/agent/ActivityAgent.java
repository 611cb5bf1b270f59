/*
 * Shows a screen with a fixed header title and an icon. Tapping the icon stores the "agent"
 * preference as true, opens FragmentActivity with fragment_index 0 and closes this screen; the
 * header's back area only closes it. BaseActivity's onCreate sets the layout from getLayout and
 * binds icon before it calls initView, so icon is ready when its listener is attached.
 */
package com.lorvatec.activity.agent;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lorvatec.R;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.utils.MySharedPreferences;

public class ActivityAgent extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.icon)
    ImageView icon;

    @Override
    protected int getLayout() {
        return R.layout.activity_agent;
    }

    @Override
    protected void initView() {
        super.initView();

        TopMenuHeader topMenuHeader = new TopMenuHeader(getWindow().getDecorView());
        topMenuHeader.tv_title.setVisibility(View.VISIBLE);
        topMenuHeader.tv_title.setText("检测到代理");
        topMenuHeader.rl_back.setOnClickListener(this);
        // Both the icon and the back area share this activity as listener, and onClick tells them
        // apart by view id.
        icon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.icon:
                MySharedPreferences sharedPreferences = new MySharedPreferences(this);
                sharedPreferences.putBoolean("agent", true);
                Intent intent = new Intent(this, FragmentActivity.class);
                intent.putExtra("fragment_index", 0);
                startActivity(intent);
                // finish removes this screen from the back stack, so going back from
                // FragmentActivity does not return here.
                finish();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
