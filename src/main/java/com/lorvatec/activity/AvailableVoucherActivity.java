/*
 * Lets the user pick one voucher from a list passed in by the caller and returns that choice. The
 * list, the current voucher id and the use count arrive as intent extras, and tapping a row
 * through the adapter callback marks only that voucher as selected and records its VId. The
 * confirm button returns result code 1009 with vid and usecount, while back closes without setting
 * a result.
 */
package com.lorvatec.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.lorvatec.R;
import com.lorvatec.adapter.AdapterSubmitVoucher;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.BeanSubmitOrder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AvailableVoucherActivity extends AppCompatActivity implements View.OnClickListener, AdapterSubmitVoucher.SubmitVoucherOnClick {
    private RecyclerView rv_available_voucher_list;
    private TopMenuHeader topMenu;
    private Intent intent;
    private List<BeanSubmitOrder.VouchersListBean> vouchersList;
    private AdapterSubmitVoucher adapterSubmitVoucher;

    /**
     * Selected voucher id; it starts as the caller's vid extra, or 0 if that extra is absent.
     */
    private int Vid;
    /**
     * initUI overwrites this initializer, and a missing extra gives 0; selecting a voucher sets it
     * back to 1.
     */
    private int usecount = 1;

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_voucher);
        initUI();
        initOnClick();
    }

    private void initOnClick() {
        topMenu.rl_back.setOnClickListener(this);
        topMenu.tv_save.setOnClickListener(this);
    }

    @SuppressLint("LongLogTag")
    private void initUI() {
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_save.setVisibility(View.VISIBLE);
        topMenu.tv_save.setText("确定");
        topMenu.tv_title.setText("可用代金券");

        intent = getIntent();
        // Callers must pass vouchersList, because the size log below dereferences it straight
        // away.
        vouchersList = (List<BeanSubmitOrder.VouchersListBean>) intent.getSerializableExtra("vouchersList");
        Vid = intent.getIntExtra("vid", 0);
        usecount = intent.getIntExtra("usecount", 0);
        Log.e("AvailableVoucherActivity", "" + vouchersList.size());
        rv_available_voucher_list = (RecyclerView) findViewById(R.id.rv_available_voucher_list);
        adapterSubmitVoucher = new AdapterSubmitVoucher(vouchersList, this);
        adapterSubmitVoucher.setSubmitVoucherOnClick(this);
        rv_available_voucher_list.setAdapter(adapterSubmitVoucher);
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save:
                Log.i( "AvailableVoucherActivity","哈哈哈，你点击了保存哟Vid:"+Vid+",count="+usecount );
                Intent intent = new Intent(  );
                setResult( 1009,intent );
                intent.putExtra( "vid",Vid );
                intent.putExtra( "usecount",usecount );
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubmitVoucherOnClick(View view, int position) {
        // Clearing every flag first keeps at most one voucher selected before the adapter redraws
        // all rows. Example: tapping row 2 after row 0 clears row 0, selects row 2 and sets Vid to
        // row 2's VId.
        for (BeanSubmitOrder.VouchersListBean bean : vouchersList) {
            bean.setSelect(false);
        }
        vouchersList.get(position).setSelect(true);
        Vid = vouchersList.get(position).getVId();
        usecount = 1;
        adapterSubmitVoucher.notifyDataSetChanged();
    }
}
