/*
 * Collects a new delivery address. The user types a name, phone and door number, picks a gender in
 * a radio group, toggles the default flag and picks a map location in LocationAddrAty (request
 * 200). onActivityResult stores the returned entity, the reverse-geocoded address and the
 * coordinates, and shows the picked address. Save checks the fields in a fixed order and shows
 * only the first failing message. It then posts everything to the server. A body of exactly "true"
 * closes the screen with RESULT_OK; any other body leaves it open with a failure toast.
 */
package com.lorvatec.activity.address;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.lorvatec.R;
import com.lorvatec.activity.LocationAddrAty;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.AddressEntity;
import com.lorvatec.utils.StringUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

public class ActivityAddAddress extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    @Bind(R.id.et_user_name)
    EditText et_user_name;
    @Bind(R.id.tv_click_choose_map)
    TextView tv_click_choose_map;
    @Bind(R.id.rg_sex)
    RadioGroup rg_sex;
    @Bind(R.id.et_user_phone)
    EditText et_user_phone;
    @Bind(R.id.rl_click_location)
    LinearLayout rl_click_location;
    @Bind(R.id.et_detail_address)
    EditText et_detail_address;
    @Bind(R.id.layout_default_address)
    LinearLayout layout_default_address;
    @Bind(R.id.cb_default_address)
    Checkable cb_default_address;
    /**
     * Changed only by onCheckedChanged and sent as the "Sex" parameter.
     */
    private boolean sex = true;                 //选择性别   true = boy false = girl
    /**
     * Save checks only this value to know a location was picked. The three objects below are set
     * in the same onActivityResult step and dereferenced by getNetWorkToDefaultAddress.
     */
    private String address = "";                //地址位置
    /**
     * Kept in step with cb_default_address by the default-row click.
     */
    private boolean isDefaultAddr = false;
    private AddressEntity addrEntity = null;                        //地址实体类
    private RegeocodeAddress regeocodeAddress = null;               //反编码的地址
    private LatLonPoint latLonPoint = null;                         //经纬度

    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {
        super.initView();

        // Shows the title and save button; save, back, the default row and the location row all go
        // to this activity's onClick.
        final TopMenuHeader topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_save.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("新增地址");
        topMenu.tv_save.setOnClickListener(this);
        topMenu.rl_back.setOnClickListener(this);
        layout_default_address.setOnClickListener(this);
        rl_click_location.setOnClickListener(this);
        rg_sex.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            //保存
            case R.id.tv_save:
                // The empty check trims but the 20-character limit counts the untrimmed text, so a
                // 19-letter name with two leading spaces is rejected for length.
                if (TextUtils.isEmpty(et_user_name.getText().toString().trim())) {
                    Utils.toastCenter(this, "姓名不能为空");
                } else if (et_user_name.getText().toString().length() > 20) {
                    Utils.toastCenter(this, "姓名长度不能超过20位");
                } else if (TextUtils.isEmpty(et_user_phone.getText().toString().trim())) {
                    Utils.toastCenter(this, "电话不能为空");
                } else if (!StringUtils.isMobile(et_user_phone.getText().toString())) {
                    Utils.toastCenter(this, "手机格式不正确");
                } else if (TextUtils.isEmpty(address)) {
                    Utils.toastCenter(this, "请选择收货地址");
                } else if (TextUtils.isEmpty(et_detail_address.getText().toString())) {
                    Utils.toastCenter(this, "请输入您的门牌号信息");
                } else {
                    getNetWorkToDefaultAddress();
                }
                break;
            //选择定位地址
            case R.id.rl_click_location:
                // Request code 200 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, LocationAddrAty.class), 200);
                break;
            //默认地址
            case R.id.layout_default_address:
                // Each click on the row flips both the flag and the checkbox, so the two never
                // disagree.
                if (isDefaultAddr) {
                    cb_default_address.setChecked(false);
                    isDefaultAddr = false;
                } else {
                    cb_default_address.setChecked(true);
                    isDefaultAddr = true;
                }
                break;
            case R.id.rl_back:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Adds the address in one POST, sending Sex and IsDefault as booleans and road and poiName as
     * empty strings. ExactAddress joins the picked label and the door number with no separator,
     * e.g. "X Road" and "Room 3" become "X RoadRoom 3".
     */
    private void getNetWorkToDefaultAddress() {
        final PostRequest post = OkGo.<String>post("https://shop.example:1443/api/Shopper/AddAddress3")//
                .tag(this)//
                .params("Name", et_user_name.getText().toString())//
                .params("Sex", sex)//
                .params("Phone", et_user_phone.getText().toString())//
                .params("ExactAddress", tv_click_choose_map.getText().toString() + et_detail_address.getText().toString())//
                .params("IsDefault", isDefaultAddr)
                .params("NodeId", addrEntity.getNodeId())//
                .params("MapType", 1)
                .params("longitude", latLonPoint.getLongitude())
                .params("latitude", latLonPoint.getLatitude())
                .params("country", regeocodeAddress.getCountry())
                .params("province", regeocodeAddress.getProvince())
                .params("city", regeocodeAddress.getCity())
                .params("district", regeocodeAddress.getDistrict())
                .params("street", regeocodeAddress.getStreetNumber().getStreet())
                .params("streetNum", regeocodeAddress.getStreetNumber().getNumber())
                .params("road", "")
                .params("address", regeocodeAddress.getFormatAddress())
                .params("cityCode", regeocodeAddress.getCityCode())
                .params("adCode", regeocodeAddress.getAdCode())
                .params("poiName", "")
                .params("aoiName", regeocodeAddress.getNeighborhood());


        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The progress dialog shown here is hidden in onFinish, which runs after both the
                // success and the error path.
                Utils.dailogShow(context, "请稍等");
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The whole body must equal "true"; anything else, even with extra whitespace, is
                // treated as a failure.
                if ("true".equals(response.body())) {
                    Utils.showToast("添加成功!", context);
                    // Lets the calling screen tell a saved address from a back-out.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Utils.showToast("默认地址设置失败，请重试!", context);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only 500 and 404 produce a toast; other error codes leave the screen silently as
                // it was.
                switch (response.code()) {
                    case 500:
                        Utils.showToast("系统故障，请稍后再试", context);
                        break;
                    case 404:
                        Utils.showToast("系统维护，请稍后再试", context);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFinish() {
                Utils.hideProgressDialog();
            }
        });
    }

    //选择性别
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Any id other than cb_sex_boy counts as girl, including -1 when the group's check is
        // cleared.
        if (id == R.id.cb_sex_boy) {
            sex = true;
        } else {
            sex = false;
        }
    }

    //定位地址选中
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 is handled, and resultCode is not checked, so any returned data intent
        // is applied.
        if (requestCode == 200 && data != null) {
            // A store in the default address mode comes back under "defaultMode", with flag -1.
            addrEntity = data.getParcelableExtra(data.getIntExtra("flag", 0) == -1 ? "defaultMode" : "addrMode");
            regeocodeAddress = data.getParcelableExtra("regeocodeAddress");
            latLonPoint = data.getParcelableExtra("latLonPoint");
            // Setting this also clears the save check that requires a picked location.
            address = data.getStringExtra("chooseAddr");
            tv_click_choose_map.setText(address);
        }
    }
}
