/*
 * Builds RecyclerView adapters that each show one level of a province, city, county and street
 * address tree, and turns a tap on a row into calls on a TabController. The static factories scan
 * a nested AddressList tree, keep the entries whose parent id matches, and wrap each one in a
 * GeoFence that carries its name and choose_id; the string id is set only when isGeoFence is true.
 * When a row is tapped, a GeoFence without an id extends the comma-joined path and asks the
 * controller for the next level. A GeoFence with an id ends the selection instead.
 */
package com.daldenor.selectlibrary.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvatec.R;
import com.daldenor.selectlibrary.model.AddressBean;
import com.daldenor.selectlibrary.model.AddressList;
import com.daldenor.selectlibrary.model.GeoFence;
import com.daldenor.selectlibrary.widget.TabController;

import java.util.ArrayList;
import java.util.List;

public class GeoFenceAdapter extends BaseRecyclerAdapter<GeoFence, GeoFenceAdapter.GeoFenceViewHolder> {
    /**
     * This controller receives every click callback. It is set once in the constructor and nulled
     * by recycle().
     */
    private TabController mController;
    private int provinceid;
    private int cityid;
    private int countyid;
    private int streetid;
    /**
     * This list is static, so all adapters share it. initProvinceList appends to it and never
     * clears it, so repeated calls add duplicate entries.
     */
    private static List<AddressBean> provinceList = new ArrayList<>();



    public GeoFenceAdapter(TabController controller) {
        mController = controller;
    }


    @Override
    public void recycle() {
        super.recycle();
        // Clicks that arrive after this point reach a null controller, so recycle() should run
        // only once the list is no longer shown.
        mController = null;
    }

    @Override
    public GeoFenceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_geofence, parent, false);
        return new GeoFenceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GeoFenceViewHolder holder, int position) {
        // The item is final so the anonymous click listener below can capture the GeoFence for
        // this position.
        final GeoFence geoFence = mList.get(position);
        holder.content.setText(geoFence.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These two calls run on every tap, before the branch decides whether the
                // selection continues or ends.
                mController.chooseSelectId (geoFence.getChoose_id());
                mController.getChooseName(geoFence.getName());
                String path="";
                // An empty id marks a level that still has children. The factories leave the id
                // unset whenever isGeoFence is false.
                if (TextUtils.isEmpty(geoFence.getId())) {
                    if (TextUtils.isEmpty(mController.getPath())){
                        path=geoFence.getName();
                        Log.i("GeoFenceAdapter222", "geoFence.getId()=" + geoFence.getId());
                        Log.i("GeoFenceAdapter222", "geoFence.getChoose_id()=" + geoFence.getChoose_id());
                        Log.i("GeoFenceAdapter222", "mController.getPath()="+mController.getPath()+",geoFence.getName()="+geoFence.getName());
                    }else {
                        // Each level adds one segment to the path. For example, a path of "A" and
                        // a tap on "B" gives "A,B".
                        path=mController.getPath()+","+geoFence.getName();
                        Log.i("GeoFenceAdapter333", "geoFence.getId()=" + geoFence.getId());
                        Log.i("GeoFenceAdapter333", "path="+path);
                        Log.i("GeoFenceAdapter333", "geoFence.getChoose_id()=" + geoFence.getChoose_id());
                    }
                    //path就是所选之后的信息拼接
                    mController.requestData(path);
                    Log.i("GeoFenceAdapter444", "path="+path);
                    Log.i("GeoFenceAdapter444", "geoFence.getChoose_id()=" + geoFence.getChoose_id());
                } else {
                    Log.i("GeoFenceAdapter---end", "geoFence.getId()=" + geoFence.getId());
                    Log.i("GeoFenceAdapter---end", "geoFence.getChoose_id()=" + geoFence.getChoose_id());
                    // The string id is parsed back to an integer here. Integer.valueOf throws
                    // NumberFormatException if the id is not a decimal integer.
                    mController.getLastchooseSelectId(Integer.valueOf( geoFence.getId())) ;
                    mController.finishSelect(geoFence.getId());
                    mController.getLastChooseName(geoFence.getName());

                }
            }

        });
    }

    static class GeoFenceViewHolder extends RecyclerView.ViewHolder {
        private TextView content;

        public GeoFenceViewHolder(View itemView) {
            super(itemView);
            // The TextView lookup runs once per holder rather than on every bind.
            content = (TextView) itemView.findViewById(R.id.content);
        }
    }



    public static GeoFenceAdapter newInstance(TabController controller, String content, boolean isGeoFence) {
        List<GeoFence> list = new ArrayList<GeoFence>();
        // This loop creates 20 placeholder rows named content plus the index. For example, content
        // "Item" gives "Item0" through "Item19". No choose_id is set on these rows.
        for (int i = 0; i < 20; i++) {
            GeoFence geoFence = new GeoFence();
            geoFence.setName(content + i);
            if (isGeoFence) {
                // With isGeoFence, each row's id equals its index, so a tap finishes the selection
                // immediately. Without it, a tap requests more data.
                geoFence.setId(String.valueOf(i));
            }
            list.add(geoFence);
        }
        GeoFenceAdapter adapter = new GeoFenceAdapter(controller);
        adapter.addAll(list);
        return adapter;
    }

    //初始化省份列表
    private static void initProvinceList(List<AddressList> lists) {

        // Copies each province's id and name into a new AddressBean, in input order, and appends
        // it to the shared static list.
        for (int i=0;i <lists.size();i++) {
            AddressBean  addressBean=new AddressBean();
            addressBean.setId(lists.get(i).getProvinceId());
            addressBean.setName(lists.get(i).getName());
            provinceList.add(addressBean);
        }
    }

    //生成省份列表
    public static GeoFenceAdapter newInstancesProvince(TabController controller,List<AddressList> lists,boolean isGeoFence) {
        // Unlike the deeper levels, the province level applies no filter: it creates one row per
        // AddressList entry, in input order.
        List<GeoFence> list = new ArrayList<GeoFence>();

        for (int i=0;i <lists.size();i++) {
            GeoFence geoFence = new GeoFence();
            geoFence.setName(lists.get(i).getName());

            // choose_id is always set from the province id, while the string id is set only when
            // isGeoFence is true. The click handler branches on that difference.
            geoFence.setChoose_id(lists.get(i).getProvinceId());
            Log.i("GeoFenceAdapter---end", "provinceID=" + lists.get(i).getProvinceId());
            if (isGeoFence) {
                geoFence.setId(String.valueOf(lists.get(i).getProvinceId()));
            }
            list.add(geoFence);
        }

        GeoFenceAdapter adapter = new GeoFenceAdapter(controller);
        adapter.addAll(list);
        return adapter;
    }

    //根据所选省份的id生成城市列表
    public static GeoFenceAdapter newInstancesCity(TabController controller, int id,List<AddressList> lists,boolean isGeoFence) {

        // Scans the cities of every province, not only one province, and keeps each city whose
        // province_id equals id. For example, id 3 yields only cities with province_id 3, in tree
        // order. If nothing matches, or lists is empty, the adapter is empty.
        List<GeoFence> list = new ArrayList<GeoFence>();
        for (int i = 0; i < lists.size(); i++)
            for (int j = 0; j < lists.get(i).getCitys().size(); j++)
                if (id == lists.get(i).getCitys().get(j).getProvince_id()) {
                    GeoFence geoFence = new GeoFence();
                    geoFence.setName(lists.get(i).getCitys().get(j).getName());
                    geoFence.setChoose_id(lists.get(i).getCitys().get(j).getCityId());
                    if (isGeoFence)
                        geoFence.setId(String.valueOf(lists.get(i).getCitys().get(j).getCityId()));
                    list.add(geoFence);
                }
        GeoFenceAdapter adapter = new GeoFenceAdapter(controller);
        adapter.addAll(list);
        return adapter;
    }

    //根据所选城市的id生成县/区列表
    public static GeoFenceAdapter newInstancesCountys(TabController controller, int id,List<AddressList> lists,boolean isGeoFence) {

        // Walks every city of every province and keeps each county whose city_id equals the chosen
        // city id. Matching rows take the county's name and countyId.
        List<GeoFence> list = new ArrayList<GeoFence>();
        for (int i = 0; i < lists.size(); i++)
            for (int j = 0; j < lists.get(i).getCitys().size(); j++)
                for (int o = 0; o < lists.get(i).getCitys().get(j).getCountys().size(); o++)
                    if (id == lists.get(i).getCitys().get(j).getCountys().get(o).getCity_id()) {
                        GeoFence geoFence = new GeoFence();
                        geoFence.setName(lists.get(i).getCitys().get(j).getCountys().get(o).getName());
                        geoFence.setChoose_id(lists.get(i).getCitys().get(j).getCountys().get(o).getCountyId());
                        Log.i("GeoFenceAdapter---",lists.get(i).getCitys().get(j).getCountys().get(o).getName());
                        if (isGeoFence)
                            geoFence.setId(String.valueOf(lists.get(i).getCitys().get(j).getCountys().get(o).getCountyId()));
                        list.add(geoFence);
                    }
        GeoFenceAdapter adapter = new GeoFenceAdapter(controller);
        adapter.addAll(list);
        return adapter;
    }
    //根据所选县/区的id生成街道列表
    public static GeoFenceAdapter newInstancesStreet(TabController controller, int id,List<AddressList> lists,boolean isGeoFence) {

        // Walks all four levels and keeps each street whose county_id equals id. Because the full
        // tree is scanned, the cost grows with the total number of streets. Each match contributes
        // its name and streetId.
        List<GeoFence> list = new ArrayList<GeoFence>();
        for (int i = 0; i < lists.size(); i++)
            for (int j = 0; j < lists.get(i).getCitys().size(); j++)
                for (int o = 0; o < lists.get(i).getCitys().get(j).getCountys().size(); o++)
                    for (int k = 0; k < lists.get(i).getCitys().get(j).getCountys().get(o).getStreets().size(); k++) {
                        if (id == lists.get(i).getCitys().get(j).getCountys().get(o).getStreets().get(k).getCounty_id()) {
                            GeoFence geoFence = new GeoFence();
                            geoFence.setName(lists.get(i).getCitys().get(j).getCountys().get(o).getStreets().get(k).getName());
                            geoFence.setChoose_id(lists.get(i).getCitys().get(j).getCountys().get(o).getStreets().get(k).getStreetId());
                            Log.i("GeoFenceAdapter---",lists.get(i).getCitys().get(j).getCountys().get(o).getStreets().get(k).getName());
                            if (isGeoFence)
                                geoFence.setId(String.valueOf(lists.get(i).getCitys().get(j).getCountys().get(o).getStreets().get(k).getStreetId()));
                            list.add(geoFence);
                        }
                    }
        // Every factory ends the same way: it builds an adapter around the controller and loads
        // the collected rows with addAll.
        GeoFenceAdapter adapter = new GeoFenceAdapter(controller);
        adapter.addAll(list);
        return adapter;
    }


}
