/*
 * Lists the user's saved delivery addresses fetched from the server and returns the tapped one to
 * the calling screen. getAddressList refills the shared addressInfos list in place and notifies
 * the slide adapter, showing a wait dialog while the request runs. The add button opens
 * AddAddressActivity for a result, and a matching result triggers a fresh fetch. Tapping a row
 * packs its id, phone, combined address and name with honorific into a result intent under
 * RESULT_CODE and closes the screen. The activity registers itself with AppManager on creation,
 * and on destroy it unregisters and cancels its tagged requests.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lorvatec.R;
import com.lorvatec.activity.address.AddAddressActivity;
import com.lorvatec.adapter.ListViewSlideAdapter;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.entity.AddressInfo;
import com.lorvatec.utils.AppManager;
import com.lorvatec.utils.MySharedPreferences;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc： 地址列表
 * 类描述：列出所有地址
 */
@Deprecated
public class AddressListActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "AddressListActivity";
    private AppManager appManager;
    private MySharedPreferences sharedPreferences;//简单数据保存器
    private List<AddressInfo> addressInfos;//地址列表类列表
    private ListView listView;
    private RelativeLayout rl_temp,rl_add_new_address;
    private ListViewSlideAdapter listViewSlideAdapter;//list的适配器

    private boolean sex, is_default_address;
    private String user_name, address, details_address, detailsAddress, telephone;
    private int cel_ID;//对应的小区ID
    private boolean flag = true;
    private TopMenuHeader topMenu;

    /**
     * Result code that callers check to recognise that an address was chosen.
     */
    public static final  int RESULT_CODE = 1599;
    /**
     * Request code for the add-address screen, matched again in onActivityResult.
     */
    private static final int REQUEST_CODE = 4370;

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_address);



        // initView must run first because initListener uses the topMenu it creates.
        initView();
        initListener();
    }

    private void initListener() {
        topMenu.rl_back.setOnClickListener( this );
    }


    private void initView() {
        topMenu = new TopMenuHeader (getWindow().getDecorView());
        topMenu.tv_title.setText ("收货地址");


        appManager = AppManager.getAppManager();
        // Paired with finishActivity in onDestroy.
        appManager.addActivity( this );//添加activity活动
        addressInfos = new ArrayList<AddressInfo>();
        listView = (ListView) findViewById( R.id.list_address );
        // The adapter keeps this list, so later loads clear and refill it rather than replacing
        // it.
        listViewSlideAdapter = new ListViewSlideAdapter( this, addressInfos );
        listView.setAdapter( listViewSlideAdapter );

        rl_add_new_address = (RelativeLayout) findViewById(R.id.rl_add_new_address);
        rl_add_new_address.setOnClickListener( this );
        //设置点击事件

        listView.setOnItemClickListener( this );
        //创建存储器
        sharedPreferences = new MySharedPreferences( this );

        // Initial load; the same call runs again after a new address is saved.
        getAddressList();//地址类列表
    }

    /**
     * 获取地址列表
     */
    public void getAddressList() {

        // Tagging with the activity lets onDestroy cancel this request by tag.
        OkGo.<String>get("https://api.shop.example:1443/api/" + "Shopper/GetAddressList2")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A body of literally "null" means the server sent JSON null instead of an
                        // array, so the current list is kept and the HTTP code is shown.
                        if ("null".equals( response.body().toString() )) {
                            Toast.makeText( AddressListActivity.this, "获取失败，请重试!" + response.code(), Toast.LENGTH_SHORT ).show();
                        } else {
                            // Replacing rather than appending keeps a reload after adding an
                            // address from duplicating rows.
                            addressInfos.clear();
                            addressInfos.addAll(Utils.jsonToArrayList(response.body().toString(), AddressInfo.class));
                            listViewSlideAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        switch (response.code()) {
                            case 404:
                                Utils.showToast("系统维护，请稍后再试", AddressListActivity.this);
                                break;
                            case 500:
                                Utils.showToast("系统故障，请稍后再试", AddressListActivity.this);
                                break;
                            case -1:
                                Utils.showToast("似乎网络开小差～", AddressListActivity.this);
                                break;
                            default:
                                Utils.showToast("出现了未知异常～", AddressListActivity.this);
                                break;
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The dialog opened here is closed in onFinish, which the library calls
                        // after either success or error.
                        Utils.dailogShow( AddressListActivity.this, "请等待" );
                    }

                    @Override
                    public void onFinish() {
                        Log.i( TAG, "onFinish()" );
                        Utils.hideProgressDialog();
                    }
                });
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.rl_add_new_address:
                Intent intent = new Intent(  );
                Bundle bundle = new Bundle(  );
                intent.setClass( AddressListActivity.this, AddAddressActivity.class  );
                bundle.putInt( "flag",1 );
                intent.putExtras( bundle );
                // Started for a result so that onActivityResult can reload when an address was
                // saved.
                startActivityForResult( intent, REQUEST_CODE );

                break;
            case R.id.rl_back:
                finish();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add screen's own result code triggers a reload; other results leave the list
        // unchanged.
        if (requestCode == REQUEST_CODE && resultCode == AddAddressActivity.Companion.getRESULT_CODE()) {
            getAddressList();
        }
    }

    /**
     * 将Json字符串封装为ArrayList封装的对象
     *
     * @param json
     * @param clazz
     * @param <T>
     * @return
     */
    public static <T> ArrayList<T> jsonToArrayList( String json, Class<T> clazz ) {
        // Generic T is erased at runtime, so a TypeToken of ArrayList<T> could not tell Gson the
        // element class; parsing into JsonObjects first and converting each with clazz does.
        // Example: "[{...},{...}]" yields two JsonObjects and then two T instances, and "[]"
        // yields an empty list.
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson( json, type );

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add( new Gson().fromJson( jsonObject, clazz ) );
        }
        return arrayList;
    }

    //友盟
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending address request so its callbacks do not run against a destroyed
        // activity.
        OkGo.getInstance().cancelTag(this);
        appManager.finishActivity( this );
    }
    /**
     * listView的点击操作
     */
    @Override
    public void onItemClick( AdapterView<?> parent, View view, int postion, long id ) {

        String username = addressInfos.get( postion ).getContactName();//返回地址类别表中的用户名

        String user_sex ;
         // A true contactSex selects the male honorific and false the female one, and the
         // honorific is appended after the name.
         if ( addressInfos.get( postion ).getContactSex() ){
             user_sex = "先生";
         }else {
             user_sex = "女士";
         }

        String usetPhone = addressInfos.get( postion ).getContactPhone();
        String exactAddress = addressInfos.get( postion ).getExactAddress();
        String cellName =  addressInfos.get( postion ).getCellName();
        //详细地址
        String address = cellName + exactAddress;
        //用户姓名
        String name = username + user_sex;
        // The id goes back with the result so the caller can identify the chosen address,
        // alongside the display strings.
        int address_id = addressInfos.get( postion ).getId();
        Intent intent = new Intent(  );
        intent.putExtra( "address_id",address_id );

        intent.putExtra( "usetPhone",usetPhone );

        intent.putExtra( "address",address );

        intent.putExtra( "name",name );//用户信息
        // The caller receives RESULT_CODE with the extras address_id, usetPhone, address and name;
        // e.g. cell name "A" plus exact address "3-101" gives the address "A3-101".
        setResult( RESULT_CODE,intent );
        finish();

    }
}
