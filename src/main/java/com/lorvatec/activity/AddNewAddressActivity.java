/*
 * Collects a delivery contact and an address for the shopper and submits them to a server. The
 * name, phone, sex and default flag come from the form, and the address comes from a chain of
 * selection rows (area, estate, building, unit, room) whose labels start out as the add_def
 * placeholder. On save, onClick runs a chain of checks, and addNetData then posts the form
 * asynchronously while the activity at once returns the fields through setResult, posts an
 * EventBus event and finishes. The chooseX methods load building, unit and room lists into fields,
 * and the getXData methods turn such lists into parallel name and id lists behind a wheel picker.
 */
package com.lorvatec.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.daldenor.selectlibrary.model.AddressList;
import com.lorvatec.R;
import com.lorvatec.adapter.test.OnItemClickListener;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.constant.AdddressMessageEvent;
import com.lorvatec.entity.AddressBean;
import com.lorvatec.entity.BuildingBean;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusRefreshQiang;
import com.lorvatec.entity.RoomBean;
import com.lorvatec.entity.UnitBean;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.LogUtils;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加新地址界面
 */
@Deprecated
public class AddNewAddressActivity extends AppCompatActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener, OnItemClickListener {

    /**
     * Passed to setResult when a save succeeds locally, so the caller can tell this result apart
     * in onActivityResult.
     */
    public static final int RESULT_CODE = 0x1111;

    private TopMenuHeader topMenu;
    private String address_url = "/node/GetProvinceDTOList";
    private EditText ed_input_details_address;
    private EditText ed_input_telephone;
    private EditText ed_input_name;
    private RadioGroup rg_sex;
    private RadioButton cb_sex_boy;
    private RadioButton cb_sex_girl;
    private CheckBox cb_is_default_address;
    private String address;
    private String details_address;
    private String telephone;
    private String user_name;
    /**
     * True stands for the boy radio button and false for the girl one;
     * onCheckedChanged(RadioGroup, int) keeps it in step, and it is sent both in the result intent
     * and as ContactSex.
     */
    private boolean sex = true;
    private Context context;
    private StringBuffer str_buff = new StringBuffer();
    private List<AddressList> provinceList;
    private TextView tv_details_district;
    private TextView tv_details_house_num;
    private TextView tv_details_unit_num;
    private TextView tv_details_room_num;
    private TextView tv_get_address;
    private Dialog mDialog;
    /**
     * Mirrors the default-address checkbox; read when building the result intent and again inside
     * addNetData's success callback to decide whether refresh events are posted.
     */
    private boolean is_default_address = false;
    /**
     * Set only by onItemClick from cellList and returned to the caller under the "cel_ID" extra;
     * it keeps the int default of 0 until a cell is picked there.
     */
    private int cel_ID;
    /**
     * Placeholder label text shared by the selection rows; a row still counts as unselected while
     * its label text equals this string, and each row's click check and the save check compare
     * against it.
     */
    private String add_def = "点我选择";
    private TextView tv_details_detail_address;
    private static final String TAG = "AddNewAddressActivity";
    /**
     * Messages with what 123321, the only kind initView sends, land in a case with no statements,
     * so handling one changes no state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 123321:
                    break;
            }
        }
    };
    /**
     * options1Items and options1ItemId are filled together in choose(), so index i in one matches
     * index i in the other, and the picker position indexes both.
     */
    private List<String> options1Items = new ArrayList<>();    //小区名
    private List<Integer> options1ItemId = new ArrayList<>();    //小区ID
    private RelativeLayout rl_add_address;
    private RelativeLayout rl_for_district;
    private RelativeLayout rl_for_house;
    private RelativeLayout rl_for_unit;
    private RelativeLayout rl_for_room;
    /**
     * Each level keeps a bean list plus a name list and an id list built from it in the same
     * order; the picker shows the names, and the selected position is used to read the matching
     * id.
     */
    private List<BuildingBean> buildingList = new ArrayList<>();
    private List<String> optionsBuildingName = new ArrayList<>();
    private List<Integer> optionsBuildingId = new ArrayList<>();
    private List<UnitBean> unitList = new ArrayList<>();
    private List<String> optionsUnitName = new ArrayList<>();
    private List<Integer> optionsUnitId = new ArrayList<>();
    private List<RoomBean> roomList = new ArrayList<>();
    private List<String> optionsRoomName = new ArrayList<>();
    private List<Integer> optionsRoomId = new ArrayList<>();
    private int streetId;
    private LinearLayout ll_content;
    private AppManager appManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        initView();
        initListener();
    }

    private void initListener() {
        topMenu.rl_back.setOnClickListener(this);
        rl_add_address.setOnClickListener(this);
        rl_for_district.setOnClickListener(this);
        rg_sex.setOnCheckedChangeListener(this);
        topMenu.tv_save.setOnClickListener(this);
        cb_is_default_address.setOnCheckedChangeListener(this);
        tv_get_address.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        rl_for_house.setOnClickListener(this);
        rl_for_unit.setOnClickListener(this);
        rl_for_room.setOnClickListener(this);
        tv_details_detail_address.setOnClickListener(this);
    }


    /**
     * Must run before initListener, because every view reference that initListener attaches
     * listeners to is assigned here; it also registers this activity with AppManager, and
     * onDestroy removes it again.
     */
    private void initView() {
        context = this;
        topMenu = new TopMenuHeader(getWindow().getDecorView());
        topMenu.tv_title.setVisibility(View.VISIBLE);
        topMenu.tv_title.setText("新增收货地址");

        appManager = AppManager.getAppManager();
        appManager.addActivity(this);

        topMenu.tv_save.setVisibility(View.VISIBLE);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        rl_add_address = (RelativeLayout) findViewById(R.id.rl_add_address);
        rl_for_district = (RelativeLayout) findViewById(R.id.rl_for_district);
        rl_for_house = (RelativeLayout) findViewById(R.id.rl_for_house);
        rl_for_unit = (RelativeLayout) findViewById(R.id.rl_for_unit);
        rl_for_room = (RelativeLayout) findViewById(R.id.rl_for_room);


        tv_get_address = (TextView) findViewById(R.id.tv_get_address);
        tv_details_district = (TextView) findViewById(R.id.tv_details_district);
        tv_details_house_num = (TextView) findViewById(R.id.tv_details_house_num);
        tv_details_unit_num = (TextView) findViewById(R.id.tv_details_unit_num);
        tv_details_room_num = (TextView) findViewById(R.id.tv_details_room_num);
        ed_input_details_address = (EditText) findViewById(R.id.ed_input_details_address);
        ed_input_telephone = (EditText) findViewById(R.id.ed_input_telephone);
        ed_input_name = (EditText) findViewById(R.id.ed_input_name);
        rg_sex = (RadioGroup) findViewById(R.id.rg_sex);
        cb_sex_boy = (RadioButton) findViewById(R.id.cb_sex_boy);
        cb_sex_girl = (RadioButton) findViewById(R.id.cb_sex_girl);
        cb_is_default_address = (CheckBox) findViewById(R.id.cb_is_default_address);
        tv_details_detail_address = (TextView) findViewById(R.id.tv_details_detail_address);

        // Sent through the handler at the end of view setup; the matching case in handleMessage
        // performs no work.
        Message msg = new Message();
        msg.what = 123321;
        handler.sendMessage(msg);
    }

    /**
     * Copies the current form text into fields so that the save checks, the result intent,
     * getDetailsAddress and addNetData all read the same snapshot taken at the moment Save was
     * tapped.
     */
    private void getAddressTxt() {
        address = Utils.getTextViewStr(tv_get_address);
        details_address = Utils.getEditTextStr(ed_input_details_address);
        telephone = Utils.getEditTextStr(ed_input_telephone);
        user_name = Utils.getEditTextStr(ed_input_name);
    }

    @Override
    public void onClick(View v) {
        // A single listener serves every clickable view, and the branch is chosen by view id; ids
        // with no case fall to default and do nothing.
        switch (v.getId()) {
            case R.id.ll_content:
                Utils.hideSoftInputFromWindow(this, ll_content);
                break;
            //点击选择区域
            case R.id.rl_for_district:
                // Each selection row checks the row above it: district checks tv_get_address,
                // house checks the district label, unit checks the house label and room checks the
                // unit label. A toast shows only when that label still equals add_def, and no
                // other action is taken in this method.
                if (TextUtils.equals(add_def, Utils.getTextViewStr(tv_get_address))) {
                    Toast.makeText(this, "请选择所在区域!", Toast.LENGTH_SHORT).show();
                }
                break;
            //楼栋数
            case R.id.rl_for_house:
                if (TextUtils.equals(add_def, Utils.getTextViewStr(tv_details_district))) {
                    Toast.makeText(this, "请选择所在小区!", Toast.LENGTH_SHORT).show();
                }
                break;
            //单元数
            case R.id.rl_for_unit:
                if (TextUtils.equals(add_def, Utils.getTextViewStr(tv_details_house_num))) {
                    Toast.makeText(this, "请选择所在栋数!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_for_room:
                if (TextUtils.equals(add_def, Utils.getTextViewStr(tv_details_unit_num))) {
                    Toast.makeText(this, "请选择所在单元!", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_details_detail_address:
                startActivity(new Intent(this,LocationAddrAty.class));
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_save:
                // The form must be read before the checks, since every check below tests the
                // fields this call fills.
                getAddressTxt();
                // The checks run in a fixed order: name against its prompt text, name length,
                // phone against its prompt text, phone format, and finally the address label
                // against add_def. The first failure shows a toast and stops the chain, so nothing
                // is sent until all five pass.
                if (user_name.equals("请填写收货人姓名")) {
                    Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    // Lengths above 20 are rejected, so a 20-character name passes and a
                    // 21-character one does not.
                    if (user_name.length() > 20) {
                        Toast.makeText(this, "姓名长度不能超过20位", Toast.LENGTH_SHORT).show();
                    } else {
                        if (telephone.equals("请填写收货人手机号码")) {
                            Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
                        } else {
                            // Phone format is delegated to isMobile, which needs exactly 11 digits
                            // starting with 1.
                            if (isMobile(telephone) == false) {
                                Toast.makeText(this, "手机格式不正确", Toast.LENGTH_SHORT).show();
                            } else {
                                // The address row's label must have been changed from the add_def
                                // placeholder, for example by text set elsewhere after
                                // LocationAddrAty was opened from this screen.
                                if (add_def.equals(tv_details_detail_address.getText().toString())) {
                                    Toast.makeText(this, "请选择地址!", Toast.LENGTH_SHORT).show();
                                } else {
                                    // addNetData only enqueues the request; the result intent, the
                                    // event post and finish below run right away without waiting
                                    // for the server's answer, so the caller receives the fields
                                    // whether or not the server accepts them.
                                    addNetData();
                                    // Extras carry the form snapshot under the keys the caller
                                    // reads; detailsAddress is the concatenation produced by
                                    // getDetailsAddress.
                                    Intent intent = new Intent();
                                    intent.putExtra("cel_ID", cel_ID);
                                    intent.putExtra("address", address);
                                    intent.putExtra("details_address", details_address);
                                    intent.putExtra("detailsAddress", getDetailsAddress());
                                    intent.putExtra("user_name", user_name);
                                    intent.putExtra("telephone", telephone);
                                    intent.putExtra("sex", sex);
                                    intent.putExtra("is_default", is_default_address);
                                    setResult(RESULT_CODE, intent);

                                    //发送数据刷新成功
                                    AdddressMessageEvent event = new AdddressMessageEvent("ok");
                                    EventBus.getDefault().post(event);
                                    finish();
                                }
                            }

                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Starts the analytics session for this screen; it pairs with the MobclickAgent.onPause call
     * in onPause.
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(AddNewAddressActivity.this);

    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(AddNewAddressActivity.this);
    }

    /**
     * 手机号验证
     *
     * @param str
     * @return 验证通过返回true
     */
    private boolean isMobile(final String str) {
        // matches() must cover the whole string: a 1, one more digit, then nine digits, 11 in all.
        // For example, "13812345678" passes, while "1381234567" (10 digits) and "138123456789" (12
        // digits) fail. Empty or null input returns false before the regex is tried.
        String num = "[1][1234567890]\\d{9}";
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return str.matches(num);
        }

    }

    /**
     * Posts the room id, contact fields and default flag as form parameters. RoomId comes from
     * roomId, which only the room picker's selection assigns. The request is tagged with this
     * activity, so OkGo can cancel it by tag.
     */
    public void addNetData() {
        OkGo.<String>post("https://shop.example:1443/api/Shopper/AddAddress2")
                .tag(this)
                .params("RoomId", roomId)
                .params("ContactName", user_name)
                .params("ContactSex", sex)
                .params("ContactPhone", telephone)
                .params("IsDefault", is_default_address)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        new LogUtils().v(TAG, response.body().toString());
                        // Only a body that is exactly the text true counts as success; any other
                        // body, including an empty one, shows the retry toast.
                        if ("true".equals(response.body().toString())) {
                            //判断是否选择了默认地址，若是默认，则通知地址刷新
                            if (is_default_address) {
                                //发送数据到首页进行刷新
                                EventBusRefreshKotlin refreshKotlin = new EventBusRefreshKotlin();
                                // Two refresh events are posted only for a new default address,
                                // each with its own event type string, so that whatever subscribes
                                // to each type can reload.
                                EventBusRefreshQiang refreshQiang = new EventBusRefreshQiang();
                                refreshKotlin.setEventType("refreshNetData");
                                refreshQiang.setEventType("refreshQiang");
                                EventBus.getDefault().post(refreshKotlin);
                                EventBus.getDefault().post(refreshQiang);

                            }
                            Toast.makeText(AddNewAddressActivity.this, "添加成功!", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(AddNewAddressActivity.this, "添加失败，请重试!", Toast.LENGTH_SHORT).show();

                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Each status gets its own toast. Code -1 returns instead of breaking,
                        // which has the same effect here because nothing follows the switch. Codes
                        // other than -1, 404 and 500 get the generic message.
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", AddNewAddressActivity.this);
                                return;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", AddNewAddressActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", AddNewAddressActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", AddNewAddressActivity.this);
                                break;
                        }

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }
                });
    }

    /**
     * The JSON must be an array: it is first parsed into a list of JsonObject, and each element is
     * then converted on its own into clazz. Input ["{a}","{b}"] in array form yields a two-element
     * list in the same order, and an empty array yields an empty list.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Checked ids other than the two sex buttons leave sex unchanged.
        switch (checkedId) {
            case R.id.cb_sex_boy:
                sex = true;
                break;
            case R.id.cb_sex_girl:
                sex = false;
                break;
        }
    }

    /**
     * 获取楼栋数
     */
    private void chooseHouse(int id) {
        // The old list is cleared before the request, so if the response is refused the field
        // stays empty rather than holding the previous building's data. The list is filled later,
        // on the callback, so a reader must wait for onSuccess.
        buildingList.clear();
        OkGo.<String>post("https://shop.example:1443/api/Address/GetBuildingList").tag(this)
                .params("", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A literal null body or a 401 code leaves buildingList as the empty list
                        // cleared above; any other successful body replaces the field with a
                        // freshly parsed list.
                        if (!TextUtils.equals("null", response.body().toString()) && 401 != response.code()) {
                            buildingList = Utils.jsonToArrayList(response.body().toString(), BuildingBean.class);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", AddNewAddressActivity.this);
                                return;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", AddNewAddressActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", AddNewAddressActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", AddNewAddressActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }
                });
    }

    //弹出楼栋选择框
    private void getBuildingData(List<BuildingBean> buildingList) {
        // The name and id lists are cleared and then rebuilt from the argument in one loop, so
        // that position i in the picker maps to building i in both lists.
        optionsBuildingName.clear();
        optionsBuildingId.clear();
        for (int i = 0; i < buildingList.size(); i++) {
            optionsBuildingName.add(buildingList.get(i).getBuildingCode());
            optionsBuildingId.add(buildingList.get(i).getBuildingId());
        }

        //创建选择器
        OptionsPickerView pvOptions = new OptionsPickerView
                .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int options3, View v) {
                // The picker reports a position in optionsBuildingName; the same position reads
                // the id from the parallel list. The label gets a building suffix, which means the
                // next row's add_def check now passes.
                String content = optionsBuildingName.get(position);
                int id = optionsBuildingId.get(position);
                tv_details_house_num.setText(content + "栋");
            }
        })
                .setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(optionsBuildingName);

        // The picker is built even for an empty list, but it is shown only when there is at least
        // one entry; otherwise a no-data toast appears.
        if (buildingList.size() > 0) {
            pvOptions.show();    //弹出选择框
        } else {
            Utils.showToast("没有数据", this);
        }
    }

    /**
     * 获取 某栋的单元数
     */
    private void chooseUnit(int id) {
        // Same pattern as chooseHouse for units: the field is cleared first and is replaced only
        // by a successful, non-null, non-401 response.
        unitList.clear();
        OkGo.<String>post("https://shop.example:1443/api/Address/GetUnitList").tag(this)
                .params("", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.equals("null", response.body().toString()) && 401 != response.code()) {
                            unitList = Utils.jsonToArrayList(response.body().toString(), UnitBean.class);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", AddNewAddressActivity.this);
                                return;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", AddNewAddressActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", AddNewAddressActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", AddNewAddressActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }
                });
    }

    //弹出单元选择框
    private void getUnitData(List<UnitBean> buildingList) {
        // The parameter is named buildingList but holds units; it shadows the buildingList field,
        // so this method reads only the unit list it is given.
        optionsUnitName.clear();
        optionsUnitId.clear();
        for (int i = 0; i < buildingList.size(); i++) {
            optionsUnitName.add(buildingList.get(i).getUnitCode());
            optionsUnitId.add(buildingList.get(i).getUnitId());
        }

        //创建选择器
        OptionsPickerView pvOptions = new OptionsPickerView
                .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int options3, View v) {
                String content = optionsUnitName.get(position);
                int id = optionsUnitId.get(position);
                tv_details_unit_num.setText(content + "单元");
            }
        })
                .setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(optionsUnitName);

        if (buildingList.size() > 0) {
            pvOptions.show();    //弹出选择框
        } else {
            Utils.showToast("没有数据", this);
        }
    }

    /**
     * Holds the id of the room chosen in getRoomData's picker; addNetData sends it as RoomId, and
     * until a room is chosen it keeps the int default of 0.
     */
    private int roomId;

    /**
     * 获取某单元的房间号
     */
    private void chooseRoom(int id) {
        // Same pattern as chooseHouse for rooms: the list is emptied before the request and filled
        // only on an accepted response.
        roomList.clear();
        OkGo.<String>post("https://shop.example:1443/api/Address/GetRoomList").tag(this)
                .params("", id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.equals("null", response.body().toString()) && 401 != response.code()) {
                            roomList = Utils.jsonToArrayList(response.body().toString(), RoomBean.class);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case -1:
                                Utils.showToast("似乎网络开小差～", AddNewAddressActivity.this);
                                return;
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", AddNewAddressActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", AddNewAddressActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", AddNewAddressActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }
                });
    }

    //弹出房间选择框
    private void getRoomData(List<RoomBean> roomBeen) {
        // Unlike the building and unit pickers, this selection also writes the chosen id to the
        // roomId field, which is the value the save request depends on.
        optionsRoomName.clear();
        optionsRoomId.clear();
        for (int i = 0; i < roomBeen.size(); i++) {
            optionsRoomName.add(roomBeen.get(i).getRoomCode());
            optionsRoomId.add(roomBeen.get(i).getRoomId());
        }

        //创建选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int options3, View v) {
                String content = optionsRoomName.get(position);
                int id = optionsRoomId.get(position);
                // This assignment is what links the room picker to addNetData's RoomId parameter.
                roomId = id;
                tv_details_room_num.setText(content + "室");

            }
        })
                .setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(optionsRoomName);

        // A no-data toast replaces the picker when the list is empty, matching the building and
        // unit pickers.
        if (roomBeen.size() > 0) {
            pvOptions.show();    //弹出选择框
        } else {
            Utils.showToast("没有数据", this);
        }
    }

    /**
     * Cells matching streetId, in the same order as options1Items, so onItemClick's position
     * indexes into the same entries the picker showed.
     */
    private List<AddressBean> cellList;

    /**
     * Flattens the five-level province, city, county, street, cell tree into cellList and the two
     * parallel option lists. provinceList must be non-null here, because it is read without a
     * check.
     */
    private void choose() {
        cellList = new ArrayList<>();
        cellList.clear();
        options1Items.clear();
        options1ItemId.clear();

        // Every cell at every level is visited, and a cell is kept when its getStr_id equals
        // streetId. For example, two cells in different counties that share that street id would
        // both be listed, in tree order.
        for (int i = 0; i < provinceList.size(); i++) {
            for (int j = 0; j < provinceList.get(i).getCitys().size(); j++) {
                for (int o = 0; o < provinceList.get(i).getCitys().get(j).getCountys().size(); o++) {
                    for (int k = 0; k < provinceList.get(i).getCitys().get(j).getCountys().get(o).getStreets().size(); k++) {
                        for (int p = 0; p < provinceList.get(i).getCitys().get(j).getCountys().get(o).getStreets().get(k).getCells().size(); p++) {
                            //获取当前地址
                            if (streetId == provinceList.get(i).getCitys().get(j).getCountys().get(o).getStreets().get(k).getCells().get(p).getStr_id()) {
                                AddressBean bean = new AddressBean();
                                bean.setId(provinceList.get(i).getCitys().get(j).getCountys().get(o).getStreets().get(k).getCells().get(p).getID());
                                bean.setName(provinceList.get(i).getCitys().get(j).getCountys().get(o).getStreets().get(k).getCells().get(p).getName());
                                cellList.add(bean);
                                options1Items.add(bean.getName());
                                options1ItemId.add(bean.getId());
                            }
                        }
                    }
                }
            }
        }

        //创建选择器
        OptionsPickerView pvOptions = new OptionsPickerView
                .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int position, int option2, int options3, View v) {
                String content = options1Items.get(position);
                int id = options1ItemId.get(position);
                tv_details_district.setText("" + content);
            }
        })
                .setSubCalSize(20)//确定和取消文字大小
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setTextColorCenter(Color.BLACK)
                .build();


        // Unlike the other pickers, this one is shown even when no cell matched, so it can open
        // with no entries.
        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }


    /**
     * Appends address and then details_address to the shared str_buff and returns the buffer's
     * whole contents. The buffer is never reset, so a second call on the same instance returns the
     * earlier text followed by the new text.
     */
    private String getDetailsAddress() {
        String v = str_buff.append(address).append(details_address).toString();
        return v;
    }

    private void exitLogin() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and returns false; every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Copies the checkbox state into is_default_address, so the flag always matches the box at
        // the moment Save is tapped.
        if (isChecked) {
            is_default_address = true;
        } else {
            is_default_address = false;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Acts only while mDialog is non-null; it then takes the name and id from cellList at the
        // clicked position, so cellList must already have been built by choose().
        if (mDialog != null) {
            tv_details_district.setText("" + cellList.get(position).getName());
            cel_ID = cellList.get(position).getId();
            mDialog.dismiss();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from the AppManager stack it joined in initView.
        appManager.finishActivity(this);
    }

}
