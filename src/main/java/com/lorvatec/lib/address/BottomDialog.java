/*
 * Keeps one id and one name per level in ids and names, where a null name marks a level not yet
 * chosen, and level marks the list on screen. The constructor picks the first level without a
 * name. onCreate builds the views in code and then loads that level. Each load clears the list,
 * posts to that level's endpoint and fills optionIds and optionNames from the reply. choose
 * records the tapped pair and clears deeper names, then either loads the next level or hands the
 * listener objects built from the arrays.
 */
package com.lorvatec.lib.address;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvatec.entity.BuildingBean;
import com.lorvatec.entity.RoomBean;
import com.lorvatec.entity.UnitBean;
import com.lorvatec.impl.OkGoListener;
import com.lorvatec.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

/**
 * The address selector at the bottom of the screen: a row of tabs with what is chosen so far and a
 * list of the choices of the current level. The levels are the buildings of the store's node (the
 * city level), the units of the chosen building (county) and the rooms of the chosen unit
 * (street). A tap on a choice opens the next level; a tap on the last level tells the listener the
 * whole address, with the province given here. A tap on a tab goes back to that level. The city,
 * county and street given here stand as chosen until they are picked again.
 */
public class BottomDialog extends Dialog {
    private static final String[] URLS = {
            "https://shop.example:1443/api/Address/GetBuildingList",
            "https://shop.example:1443/api/Address/GetUnitList",
            "https://shop.example:1443/api/Address/GetRoomList"};
    /**
     * Shown after a chosen name on its tab, one suffix per level in URLS order.
     */
    private static final String[] SUFFIXES = {"栋", "单元", "室"};

    private final Province province;
    /**
     * Clamped to 1..3 in the constructor: levels 0 gives 1 and levels 5 gives 3. Only levels below
     * it get tabs, loads and a place in the listener call.
     */
    private final int levels;
    private final int nodeId;
    /**
     * Indexed like URLS. names[i] null means level i is not chosen; ids[i] then keeps its last
     * value, 0 at start.
     */
    private final int[] ids = new int[URLS.length];
    private final String[] names = new String[URLS.length];
    private int level;
    /**
     * Parallel lists for the level on screen, filled in the same loop, so list position p is
     * optionNames.get(p) with id optionIds.get(p). The adapter shows optionNames itself, so
     * clearing it empties the list once notified.
     */
    private final List<Integer> optionIds = new ArrayList<>();
    private final List<String> optionNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private LinearLayout tabs;
    private OnAddressSelectedListener listener;

    /**
     * levels: how many of the three levels (building, unit, room) are offered; nodeId: the store
     * whose buildings are listed.
     */
    public BottomDialog(Context context, Province province, City city, County county, Street street, int levels, int nodeId) {
        super(context);
        this.province = province;
        this.levels = Math.max(1, Math.min(levels, URLS.length));
        this.nodeId = nodeId;
        if (city != null) {
            ids[0] = city.id;
            names[0] = city.name;
        }
        if (county != null) {
            ids[1] = county.id;
            names[1] = county.name;
        }
        if (street != null) {
            ids[2] = street.id;
            names[2] = street.name;
        }
        // With levels 3 and city and county given, level goes 0, 1, 2 and stops because names[2]
        // is null. With all three given it also stops at 2, the last offered level.
        while (level < this.levels - 1 && names[level] != null) {
            level++;
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        title.setText("请选择地址");
        title.setTextSize(16);
        title.setTextColor(Color.parseColor("#333333"));
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        root.addView(title);
        tabs = new LinearLayout(context);
        root.addView(tabs);
        ListView list = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, optionNames);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (300 * density)));
        setContentView(root);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must come after adapter and tabs are created, since showLevel writes to both.
        showLevel(level);
    }

    private void choose(int position) {
        ids[level] = optionIds.get(position);
        names[level] = optionNames.get(position);
        // Clears the deeper names so their tabs disappear and those levels must be chosen again
        // under the new parent; the deeper ids are left as they were.
        for (int i = level + 1; i < names.length; i++) {
            names[i] = null;
        }
        // Loads the next level, keyed by the id just stored, when this one is not the last.
        // Example: with levels 2, a choice at level 0 loads the units, and a choice at level 1
        // reaches the listener.
        if (level + 1 < levels) {
            showLevel(level + 1);
            return;
        }
        // Redraws the tabs so the last one shows the chosen name. level stays the same, so another
        // tap on the list chooses again at this level.
        showTabs();
        if (listener != null) {
            // Levels not offered are passed as null: with levels 2 the listener gets a city, a
            // county and a null street.
            listener.onAddressSelected(province, city(), levels > 1 ? county() : null, levels > 2 ? street() : null);
        }
    }

    private City city() {
        City city = new City();
        city.id = ids[0];
        city.name = names[0];
        return city;
    }

    private County county() {
        County county = new County();
        county.id = ids[1];
        county.name = names[1];
        return county;
    }

    private Street street() {
        Street street = new Street();
        street.id = ids[2];
        street.name = names[2];
        return street;
    }

    /** Shows the tabs and loads the choices of level, under the choice made one level up. */
    private void showLevel(final int level) {
        // Set before the request so that onSuccess can tell a stale reply from a current one.
        this.level = level;
        showTabs();
        optionIds.clear();
        optionNames.clear();
        adapter.notifyDataSetChanged();
        // Posts nodeId at level 0 and otherwise the id chosen one level up; for level 2 that is
        // ids[1], the chosen unit.
        OkGo.<String>post(URLS[level]).tag(this)
                .params("", level == 0 ? nodeId : ids[level - 1])
                .execute(new OkGoListener(getContext()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // Drops the reply in any of these cases: the user has moved to another
                        // level since the request, the status is 401, or the body is empty or the
                        // text null. The list then stays empty.
                        if (BottomDialog.this.level != level || 401 == response.code()
                                || TextUtils.isEmpty(body) || "null".equals(body)) {
                            return;
                        }
                        if (level == 0) {
                            for (BuildingBean bean : Utils.jsonToArrayList(body, BuildingBean.class)) {
                                optionIds.add(bean.getBuildingId());
                                optionNames.add(bean.getBuildingCode());
                            }
                        } else if (level == 1) {
                            for (UnitBean bean : Utils.jsonToArrayList(body, UnitBean.class)) {
                                optionIds.add(bean.getUnitId());
                                optionNames.add(bean.getUnitCode());
                            }
                        } else {
                            for (RoomBean bean : Utils.jsonToArrayList(body, RoomBean.class)) {
                                optionIds.add(bean.getRoomId());
                                optionNames.add(bean.getRoomCode());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                });
    }

    /** One tab per level chosen so far, then "请选择" for the level being chosen. */
    private void showTabs() {
        tabs.removeAllViews();
        float density = getContext().getResources().getDisplayMetrics().density;
        // Tabs run up to the first level that is neither chosen nor current. Example: names A, B,
        // null with level 0 gives A栋 in orange, then B单元, and stops at level 2.
        for (int i = 0; i < levels; i++) {
            boolean current = i == level;
            if (names[i] == null && !current) {
                break;
            }
            TextView tab = new TextView(getContext());
            tab.setText(current && names[i] == null ? "请选择" : names[i] + SUFFIXES[i]);
            tab.setTextSize(14);
            tab.setTextColor(current ? Color.parseColor("#f97836") : Color.parseColor("#333333"));
            tab.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Going back only reloads that level's list; the names already chosen at and
                    // below it stay until a new choice is made there.
                    showLevel(index);
                }
            });
            tabs.addView(tab);
        }
    }
}
