/*
 * Shows one special section handed over in the launching intent: a header picture, a title and its
 * goods list, plus a cart badge. The stored longitude and latitude are read in initView and sent
 * with every cart request, so initView must run before addBuyCart or getCarData. For a logged-in
 * user the badge is filled from the server. Tapping a goods row opens its details. Tapping its add
 * button posts the goods to the cart, reloads the badge and announces the change on the data bus.
 * The badge also follows counts pushed to receiveData.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.adapter.home_new.AdapterCharacteristicDetailsOld;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.BeanCar;
import com.lorvatec.entity.BeanHomeAllData;
import com.lorvatec.utils.GlideLoadUtils;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.ToastUtils;
import com.lorvatec.utils.Utils;
import com.lorvatec.views.ConnerLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the back button and the cart layout, as the adapter's
 * item-click callback, and as a data bus receiver for cart count updates.
 */
public class ActivityCharacteristicDetailsOld extends BaseActivity implements View.OnClickListener,
        AdapterCharacteristicDetailsOld.OnCharacteristicDetailsOldClick, DataBusReceiver {

    @Bind(R.id.iv_feature_title)
    ImageView iv_feature_title;
    @Bind(R.id.rv_feature_goods)
    RecyclerView rv_feature_goods;
    @Bind(R.id.layout_Car)
    ConnerLayout layout_Car;
    @Bind(R.id.car_count)
    TextView car_count;
    /**
     * The same list instance is given to the adapter, so it is changed in place and item-click
     * positions index straight into it.
     */
    private List<BeanHomeAllData.GetSpecialSectionsBean.ComListBean> comList = new ArrayList<>();
    private MySharedPreferences sp;

    /**
     * Sent as the longitude parameter of both cart requests. It stays empty until initView reads
     * it from preferences.
     */
    private String jingdu = "";
    private String weidu = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_characteristic_details_old;
    }

    @Override
    protected void initView() {
        super.initView();

        sp = new MySharedPreferences(this);
        // Fixed coordinates are used when no location has been stored yet.
        jingdu = sp.getString("jingdu", "104.7496530");
        weidu = sp.getString("weidu", "31.4684780");

        TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.rl_back.setOnClickListener(this);
        layout_Car.setOnClickListener(this);

        AdapterCharacteristicDetailsOld adapterCharacteristicDetailsOld = new AdapterCharacteristicDetailsOld(this, comList);
        adapterCharacteristicDetailsOld.setOnCharacteristicDetailsOldClick(this);
        rv_feature_goods.setAdapter(adapterCharacteristicDetailsOld);
        if (getIntent() != null) {
            // The caller must put a GetSpecialSectionsBean under "featureList". Its picture path
            // is appended to the server's picture folder, and R.mipmap.ic_launcher is passed to
            // the loader as the fallback image.
            BeanHomeAllData.GetSpecialSectionsBean featureList = (BeanHomeAllData.GetSpecialSectionsBean) getIntent().getSerializableExtra("featureList");
            GlideLoadUtils.getInstance().glideLoad(this, "https://shop.example:1443/PicUrl/" + featureList.getPicUrl(), iv_feature_title, R.mipmap.ic_launcher);
            topMenu.tv_title.setText(featureList.getTitle());
            // Clearing before addAll makes the intent's goods replace anything already in the
            // shared list.
            comList.clear();
            comList.addAll(featureList.getComList());
            adapterCharacteristicDetailsOld.notifyDataSetChanged();
        }
        // The badge is requested only for logged-in users. Otherwise it keeps the state set by the
        // layout.
        if (sp.getBoolean("login_flag", false)) {
            getCarData();
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.layout_Car) {
            // The cart screen opens only when login_flag is set. Otherwise the user is sent to
            // login.
            if (sp.getBoolean("login_flag", false)){
                startActivity(new Intent(ActivityCharacteristicDetailsOld.this, ActivityShopCar.class));
            }else {
                startActivity(new Intent(ActivityCharacteristicDetailsOld.this, LoginActivity.class));
            }
        }

    }

    @Override
    public void onCharacteristicDetailsOldClick(View view, int position) {
        // The position comes from the adapter and indexes comList, which is the list the adapter
        // displays.
        BeanHomeAllData.GetSpecialSectionsBean.ComListBean comListBean = comList.get(position);
        switch (view.getId()) {
            case R.id.layout_feature_detail:
                Bundle bundle = new Bundle();
                // The details screen reads the goods ID from the "goodId" bundle key.
                bundle.putInt("goodId", comListBean.getID());
                startActivity(new Intent(this, ActivityGoodsDetails.class).putExtras(bundle));
                break;
            case R.id.add_feature_detail_good:
                // Adding to the cart needs login. Without it, the button opens the login screen
                // instead.
                if (sp.getBoolean("login_flag", false)) {
                    addBuyCart(comListBean.getID());
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
        }

    }

    /**
     * Posts one goods ID with the stored coordinates, tagged with this activity. On a status of 0
     * it shows a toast, reloads the badge through getCarData and sends "smartShopCar" on the data
     * bus with no data. Any other status shows the server's message.
     */
    public void addBuyCart(int id) {
        OkGo.<String>post("https://shop.example:1443/api/Cart/AddOne4").tag(this)
                .params("id", id)
                .params("longitude", jingdu)
                .params("latitude", weidu).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A 401 response goes to login before the body is parsed.
                if (401 == response.code()) {
                    startActivity(new Intent(ActivityCharacteristicDetailsOld.this, LoginActivity.class));
                    return;
                }
                BeanCar beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                // When the parsed result is null, nothing is shown.
                if (beanCar != null) {
                    if (beanCar.getMessageStatus() == 0) {
                        ToastUtils.showToast(ActivityCharacteristicDetailsOld.this, "已添加至购物车");
                        getCarData();
                        sendDataToBus("smartShopCar", null);
                    } else {
                        ToastUtils.showToast(ActivityCharacteristicDetailsOld.this, beanCar.getMessage());
                    }
                }
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onError(Response<String> response) {
                // Each status code maps to a fixed toast. Every code other than 404, 500 and -1
                // shares the default message.
                switch (response.code()) {
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", ActivityCharacteristicDetailsOld.this);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", ActivityCharacteristicDetailsOld.this);
                        break;
                    case -1:
                        Utils.showToast("似乎网络开小差～", ActivityCharacteristicDetailsOld.this);
                        break;
                    default:
                        Utils.showToast("出现了未知异常～", ActivityCharacteristicDetailsOld.this);
                        break;
                }
            }

            @Override
            public void onFinish() {
                // onFinish hides the progress dialog after both success and error.
                Utils.hideProgressDialog();
            }

        });
    }

    /**
     * Fetches the cart with the stored coordinates and copies its count onto the badge. A count of
     * 0 hides the badge, and for example a count of 3 shows "3".
     */
    public void getCarData() {
        OkGo.<String>get("https://shop.example:1443/api/Cart/GetList5").tag(this)
                .params("longitude", jingdu)
                .params("latitude", weidu)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // A literal "null" body leaves the badge unchanged.
                        if (!"null".equals(response.body())) {
                            BeanCar beanCar = new Gson().fromJson(response.body(), BeanCar.class);
                            if (beanCar.getCount() == 0) {
                                car_count.setVisibility(View.GONE);
                            } else {
                                car_count.setVisibility(View.VISIBLE);
                                car_count.setText(String.valueOf(beanCar.getCount()));
                            }

                        }
                    }

                    // Errors are ignored, so the badge keeps its last state.
                    @Override
                    public void onError(Response<String> response) {
                    }

                });
    }

    @Override
    public void receiveData(String key, Intent data) {
        // Only the "TransmitValue" key with a non-null intent is handled. A missing "count" extra
        // reads as 0 and hides the badge.
        if (TextUtils.equals("TransmitValue", key) && data != null) {
            if (data.getIntExtra("count", 0) == 0) {
                car_count.setVisibility(View.GONE);
            } else {
                car_count.setVisibility(View.VISIBLE);
                car_count.setText(String.valueOf(data.getIntExtra("count", 0)));
            }

        }
    }

}
