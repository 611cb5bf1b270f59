/*
 * Lets the user pick a delivery address and make it the default. initView builds the header and
 * the adapter over the shared list, then starts getAddressList, which refills that list from the
 * server. A row tap arrives in onUpdataAddressClick from the adapter; it packs the address details
 * into a Bundle and hands it to getNetWorkToDefaultAddress. That method marks the address as
 * default on the server and, only on a "true" reply, broadcasts refresh events, returns the Bundle
 * as the result and closes the screen. The add button opens ActivityAddAddress with request code
 * 200, and coming back from it triggers another list load.
 */
package com.lorvatec.activity.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.adapter.AdapterUpdataAddress;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.AddressInfo;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusRefreshQiang;
import com.lorvatec.utils.JsonUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityUpdataAddress extends BaseActivity implements AdapterUpdataAddress.OnUpdataAddressClick {



    @Bind(R.id.recycler)
    RecyclerView recycler;
    private AdapterUpdataAddress adapterUpdataAddress;
    /**
     * Created once and passed to the adapter; getAddressList clears and refills this same instance
     * and then notifies the adapter, and onUpdataAddressClick reads rows from it by position.
     */
    private List<AddressInfo> list=new ArrayList<>();
    @Bind(R.id.addAddress)
    LinearLayout addAddress;
    @Override
    protected int getLayout() {
        return R.layout.activity_updata_address;
    }

    @Override
    protected void initView() {
        super.initView();
        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("选择收货地址");

        topMenu.rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter and its click listener are wired before getAddressList is called, because
        // the load's success callback calls notifyDataSetChanged on adapterUpdataAddress.
        adapterUpdataAddress = new AdapterUpdataAddress(ActivityUpdataAddress.this, list);
        adapterUpdataAddress.setOnUpdataAddressClick(ActivityUpdataAddress.this);
        recycler.setAdapter(adapterUpdataAddress);
        getAddressList();
        addAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 200 is the value onActivityResult checks before reloading the list.
                startActivityForResult(new Intent(ActivityUpdataAddress.this,ActivityAddAddress.class),200);

            }
        });
    }

    /**
     *
     * NOTE 获取所有收货地址
     */
    public void getAddressList() {
        // onStart shows a loading dialog and onFinish hides it, so the dialog closes after success
        // and error alike.
        OkGo.<String>get("https://api.shop.example:1443/api/Shopper/GetAddressList3")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(ActivityUpdataAddress.this, "正在加载");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // An empty or null body is reported as a failure and leaves the current
                        // list untouched; any other body is parsed as a JSON array of AddressInfo.
                        if (TextUtils.isEmpty(response.body())) {
                            Utils.showToast("获取收货地址异常", ActivityUpdataAddress.this);
                        } else {
                            // Clearing before addAll makes each load replace the rows instead of
                            // appending duplicates to them.
                            list.clear();
                            list.addAll(JsonUtils.jsonToArrayList(response.body(), AddressInfo.class));
                            adapterUpdataAddress.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // Maps the response code to a toast: -1 gets the network-trouble message,
                        // 404 the maintenance message, 500 the server-fault message, and any other
                        // code the unknown-error message.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", ActivityUpdataAddress.this);
                                break;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", ActivityUpdataAddress.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", ActivityUpdataAddress.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", ActivityUpdataAddress.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
    }

    @Override
    public void onUpdataAddressClick(View view, int position) {

        // The position comes from the adapter's click and indexes the same list the adapter
        // displays.
        AddressInfo addressInfo=list.get(position);
        String address;
        // The street and cell names are prefixed only when both are non-empty; for example, street
        // "A", cell "B" and exact "C" give "ABC", while an empty cell name gives just "C".
        if (!TextUtils.isEmpty(addressInfo.getStreetName())&&!TextUtils.isEmpty(addressInfo.getCellName())){

            address=addressInfo.getStreetName()+addressInfo.getCellName()+addressInfo.getExactAddress();
        }else{
            address=addressInfo.getExactAddress();
        }


        // The Bundle is final so that the success callback can capture it; it is returned to the
        // caller only after the server accepts the new default.
        final Bundle bundle = new Bundle();

        bundle.putInt("address_id", addressInfo.getId());
        bundle.putString("address", address);
        bundle.putString("usetPhone", addressInfo.getContactPhone());
        // Appends an honorific chosen by getContactSex: true adds the "Mr." suffix and false adds
        // the "Ms." suffix.
        bundle.putString("name", addressInfo.getContactName()+(addressInfo.getContactSex()?"先生":"女士"));

        getNetWorkToDefaultAddress(addressInfo.getId(),bundle);



    }


    /**
     * NOTE 设置默认地址
     *
     * @param addressId 地址id
     */
    private void getNetWorkToDefaultAddress(int addressId, final Bundle bundle) {

        OkGo.<String>post("https://api.shop.example:1443/api/Shopper/SetDefaultAddress")
                .tag(this)
                .params("", addressId)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        Utils.dailogShow(context, "请稍等");
                    }

                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // Success means the body is exactly the text "true"; any other reply shows
                        // the retry toast and keeps this screen open with no events posted.
                        if ("true".equals(response.body().toString())) {
                            //EventBus发送消息，重新获取数据
                            EventBusRefreshKotlin eventBusRefreshKotlin = new EventBusRefreshKotlin();
                            EventBusRefreshKotlin eventBusRefreshPayMoneyFragment = new EventBusRefreshKotlin();
                            EventBusRefreshKotlin eventBusRefreshStoreFragment = new EventBusRefreshKotlin();
                            EventBusRefreshQiang eventBusRefreshQiang = new EventBusRefreshQiang();
                            // Four separate events are posted so that different subscribers can
                            // each reload their data, keyed by "refreshNetData", "smartShopCar"
                            // and "smartStore" on EventBusRefreshKotlin and by "refreshQiang" on
                            // EventBusRefreshQiang.
                            eventBusRefreshKotlin.setEventType("refreshNetData");
                            eventBusRefreshPayMoneyFragment.setEventType("smartShopCar");
                            eventBusRefreshStoreFragment.setEventType("smartStore");
                            eventBusRefreshQiang.setEventType("refreshQiang");
                            EventBus.getDefault().post(eventBusRefreshKotlin);
                            EventBus.getDefault().post(eventBusRefreshPayMoneyFragment);
                            EventBus.getDefault().post(eventBusRefreshStoreFragment);
                            EventBus.getDefault().post(eventBusRefreshQiang);
                            // setResult has to run before finish so the caller receives RESULT_OK
                            // with the address Bundle as the Intent's extras.
                            ActivityUpdataAddress.this.setResult(RESULT_OK,new Intent().putExtras(bundle));
                            finish();
                        } else {
                            Toast.makeText(context, "默认地址设置失败，请重试!", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        // Uses the same code-to-message mapping as getAddressList, shown against
                        // the base class's context.
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", context);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", context);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", context);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", context);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {
                        Utils.hideProgressDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        // Only the request code is checked, so the list reloads whenever the add screen returns,
        // even if it was cancelled.
        if (requestCode==200){
            getAddressList();
        }
    }
}
