/*
 * Binds a swipe-menu list of AddressInfo rows that show address, contact name, phone and sex, each
 * with a delete action and a radio button for the default address. The radio state lives in
 * states, keyed by row position as a string, and flag chooses whether rows show the server's
 * isDefault or that map. Both actions post the address id to the server with OkGo. A successful
 * result makes the owning AddressActivity reload its list, while a failed default change clears
 * states and brings back the server's values.
 */
package com.lorvatec.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lorvatec.R;
import com.lorvatec.activity.address.AddressActivity;
import com.lorvatec.entity.AddressInfo;
import com.lorvatec.entity.EventBusRefreshKotlin;
import com.lorvatec.entity.EventBusRefreshQiang;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressAdapter extends CommonAdapter<AddressInfo> {

    private Context context;
    private static final String TAG = "AddressAdapter";

    /**
     * Maps String.valueOf(position) to whether that row's radio is checked. Keys are list
     * positions, not address ids, so they only hold until the list is reloaded. Inside this class
     * only clearStates stores true, and it first sets every other key to false, so at most one
     * entry is true.
     */
    public HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    private List<AddressInfo> infoList;
    /**
     * Stays true until the first radio click. While true, rows show the server's isDefault. After
     * that it resets only when setting the default fails. While false, states alone drives the radio
     * buttons.
     */
    private boolean flag = true;

    /**
     * Activity whose getAddressList is called to reload the rows after a successful delete or
     * default change.
     */
    private AddressActivity address;



    public AddressAdapter(AddressActivity address,Context context, List<AddressInfo> infoList, int itemlayoutId) {
        super(context, infoList, itemlayoutId);
        this.context = context;
        this.infoList = infoList;
        this.address = address;
    }


    @Override
    public void convert(ViewHolder viewHolder, AddressInfo addressInfo, final int position) {
        // Street and cell names are put in front only when both are non-null; otherwise the row
        // shows just the exact address.
        if (addressInfo.getStreetName() != null && addressInfo.getCellName() != null) {
            viewHolder.setText(R.id.tv_client_address, "" + addressInfo.getStreetName() + addressInfo.getCellName() + addressInfo.getExactAddress());
        } else {
            viewHolder.setText(R.id.tv_client_address, "" + addressInfo.getExactAddress());
        }
        viewHolder.setText(R.id.tv_client_name, "" + addressInfo.getContactName());
        viewHolder.setText(R.id.tv_client_telephone, "" + addressInfo.getContactPhone());
        viewHolder.setText(R.id.tv_tv_client_sex, addressInfo.getContactSex() ? "男" : "女");

        // The click listeners below use this holder to close the swipe menu and to set the radio
        // on the clicked row.
        final ViewHolder finalHoder1 = viewHolder;
        viewHolder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local hides the row position: it holds the address id, which is what
                // deleteAddress sends.
                final int position = addressInfo.getId();
                deleteAddress(position);
                ((SwipeMenuLayout) finalHoder1.getConvertView()).quickClose();
            }
        });

        viewHolder.setOnClickListener(R.id.rb_default_address, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                flag = false;
                // Marks only this row true. With keys "0", "1" and "2" and a click on row 2, the
                // map becomes false, false, true.
                clearStates(position);
                final int addressID = addressInfo.getId();
                // The answer comes later, so the radio is checked right away below and the failure
                // paths undo it.
                getNetWorkToDefaultAddress(addressID);
                finalHoder1.setChecked(R.id.rb_default_address, getStates(position));
                // Redraws every row so the other radios pick up the false values just stored.
                AddressAdapter.this.notifyDataSetChanged();
            }
        });

        boolean isDefault = addressInfo.getIsDefault();

        // getStates returns null for a position never stored, so the null check comes before
        // unboxing. The else branch records false, which gives every bound row a key for
        // clearStates to reset later.
        if (getStates(position) != null && getStates(position)) {
            isDefault = true;
        } else {
            isDefault = false;
            setStates(position, isDefault);
        }
        if (flag) {
            viewHolder.setChecked(R.id.rb_default_address, addressInfo.getIsDefault());
        } else {
            viewHolder.setChecked(R.id.rb_default_address, isDefault);
        }


    }

    /**
     * 讲其他值设置为false
     *
     * @param posotion
     */
    public void clearStates(int posotion) {
        // Putting a value for a key that already exists does not structurally change a HashMap, so
        // overwriting inside the keySet loop raises no ConcurrentModificationException. The true
        // entry is put after the loop because it may add a new key.
        for (String key : states.keySet()) {
            states.put(key, false);

        }
        states.put(String.valueOf(posotion), true);
    }


    //button的状态值
    public Boolean getStates(int position) {
        // Returns null for a position that neither clearStates nor setStates has stored.
        return states.get(String.valueOf(position));
    }

    //设置button的状态值
    public void setStates(int position, boolean bool) {
        states.put(String.valueOf(position), bool);
    }


    /**
     * 接收服务器返回的地址id,删除地址
     */
    private void deleteAddress(int position) {
        // The parameter holds the clicked row's address id, despite its name.
        String url = "https://api.shop.example:1443/api/Shopper/DelAddress";

        PostRequest request = OkGo.post(url)
                .tag(this)
                .params("", position);

        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // Only a body of exactly "true" counts as deleted. Any other body shows the second
                // toast and keeps the list as loaded.
                if ("true".equals(response.body().toString())) {
                    Toast.makeText(context, "地址删除成功!", Toast.LENGTH_SHORT).show();
                    address.getAddressList();
                } else {
                    Toast.makeText(context, "默认地址不能删除!", Toast.LENGTH_SHORT).show();
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onError(Response<String> response) {
                // Only 404 and 500 produce a toast; other error codes pass silently.
                switch (response.code()) {
                    case 404:
                        Utils.showToast("系统维护，请稍后再试",context);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试",context);

                        break;


                }
            }


        });


    }

    /**
     * 接口返回给服务器一个地址id,请求接口，设置默认地址
     */
    private void getNetWorkToDefaultAddress(int id) {
        String url = "https://api.shop.example:1443/api/Shopper/SetDefaultAddress";
        PostRequest request = OkGo.post(url)
                .tag(this)
                .params("", id);

        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Log.e(TAG, "是否走了这一步");
                // On success, four refresh events are posted for other screens, then the list
                // reloads. On failure states is cleared and the rows redraw with the server's
                // isDefault.
                if ("true".equals(response.body().toString())) {
                    Toast.makeText(context, "默认地址设置成功!", Toast.LENGTH_SHORT).show();
                    // Subscribers tell these apart by the event type string set on each; three of
                    // them share the EventBusRefreshKotlin class.
                    EventBusRefreshKotlin events = new EventBusRefreshKotlin();
                    EventBusRefreshKotlin events1 = new EventBusRefreshKotlin();
                    EventBusRefreshKotlin eventsStore = new EventBusRefreshKotlin();
                    EventBusRefreshQiang qiang = new EventBusRefreshQiang();
                    events.setEventType("refreshNetData");
                    events1.setEventType("smartShopCar");
                    eventsStore.setEventType("smartStore");
                    qiang.setEventType("refreshQiang");
                    EventBus.getDefault().post(events);
                    EventBus.getDefault().post(events1);
                    EventBus.getDefault().post(eventsStore);
                    EventBus.getDefault().post(qiang);
                    address.getAddressList();
                } else {
                    Toast.makeText(context, "默认地址设置失败，请重试!", Toast.LENGTH_SHORT).show();
                    states.clear();
                    flag = true;
                    notifyDataSetChanged();
                }

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onError(Response<String> response) {
                // Unlike deleteAddress, any other error code also shows the failure toast here.
                switch (response.code()) {
                    case 404:
                        Utils.showToast("系统维护，请稍后再试",context);
                        break;
                    case 500:
                        Utils.showToast("系统故障，请稍后再试",context);

                        break;
                    default:
                        Toast.makeText(context, "默认地址设置失败，请重试!", Toast.LENGTH_SHORT).show();
                        break;


                }
                // Every error, whatever its code, resets the map and flag so the radio checked on
                // click goes back to the server's isDefault.
                states.clear();
                flag = true;
                notifyDataSetChanged();
            }

        });
    }

}
