/*
 * Exercises delivery addresses end to end against the shop server kept by the AppTest base class.
 * Some addresses are put straight into the server's data with address(); others go through the add
 * screens, where picker() grants the location permissions, feeds the map picker a GPS fix and
 * waits for nearby places. A picked place or a saved address goes back to the screen that asked
 * for it through returnTo, and each test then checks the shown text together with the server's
 * stored addresses, their default flag and store id.
 */
package com.lorvatec.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.LocationAddrAty;
import com.lorvatec.activity.SubmitOrderActivity;
import com.lorvatec.activity.address.ActivityAddAddress;
import com.lorvatec.activity.address.ActivityUpdataAddress;
import com.lorvatec.activity.address.AddAddressActivity;
import com.lorvatec.activity.address.AddressActivity;
import com.lorvatec.shopserver.ShopData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Delivery addresses: the list, adding one through the map picker, the default, and choosing one for an order. */
public class AddressJobTest extends AppTest {

    private static void fillContactThenOpenMap(Activity add) {
        // Name and phone are filled first because saving checks them before the door number, as
        // emptyFieldsAreRefused shows.
        type(add, R.id.et_user_name, "张三");
        type(add, R.id.et_user_phone, "13912345678");
        click(add, R.id.rl_click_location);
    }

    /** The map picker that {@code from} opened, located at the app's default point (near the first store). */
    private static LocationAddrAty picker(Activity from) {
        // The permissions are granted before the picker starts so it can ask for a location at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LocationAddrAty map = opened(from, LocationAddrAty.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.4684780);
        fix.setLongitude(104.7496530);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix lets the picker list the places near it; the wait below holds until
        // that list has rows.
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        RecyclerView pois = map.findViewById(R.id.rv_address_list);
        waitFor("the places near the point", () -> pois.getAdapter().getItemCount() > 0);
        return map;
    }

    /** Types the words into the picker's search and taps its first tip. */
    private static void pickTip(LocationAddrAty map, String words) {
        type(map, R.id.auto_et_search, words);
        ListView tips = map.findViewById(R.id.lv_search_addr_results);
        // Search tips arrive in their own time, so the list is only clicked once it is visible.
        waitFor("the tips", () -> tips.getVisibility() == View.VISIBLE);
        tips.performItemClick(row(tips, 0), 0, 0);
        settle();
    }

    /** Picks the nearest place in the picker and hands it back. */
    private static void pickNearest(Activity from) {
        LocationAddrAty map = picker(from);
        // The first row of the nearby list is the nearest place; the picker finishes once it is
        // picked and its result goes back to from.
        row(map.findViewById(R.id.rv_address_list), 0).performClick();
        waitFor("the picked place", map::isFinishing);
        returnTo(from, map);
    }

    /** An address of the logged-in user, kept by the server; the first is the default. */
    private ShopData.Address address(String name, String place) {
        ShopData.Address a = new ShopData.Address();
        List<ShopData.Address> all = server.data().userByPhone(PHONE).addresses;
        // Ids run 100, 101 and so on by list size, and only the first address added is the
        // default: home gets 100 and is default, work gets 101 and is not.
        a.id = 100 + all.size();
        a.contactName = name;
        a.contactPhone = "13900000000";
        a.exactAddress = place;
        a.nodeId = 1;
        a.isDefault = all.isEmpty();
        all.add(a);
        return a;
    }

    @Test
    public void addAnAddressThroughThePickerAndChooseItForAnOrder() {
        logIn();
        FragmentActivity main = start(FragmentActivity.class);
        click(main, R.id.personal_layout);
        click(main, R.id.ll_address_manager);
        AddressActivity addresses = opened(main, AddressActivity.class);
        click(addresses, R.id.rl_add_new_address);
        AddAddressActivity add = opened(addresses, AddAddressActivity.class);
        fillContactThenOpenMap(add);
        pickNearest(add);
        // The nearest place is shown by its store name, and the saved address joins it with the
        // door number as "涪城店2-1-1202".
        assertEquals("涪城店", text(add, R.id.tv_click_choose_map));
        type(add, R.id.et_detail_address, "2-1-1202");
        click(add, R.id.tv_save);
        returnTo(addresses, add);
        ListView list = addresses.findViewById(R.id.list_address);
        assertEquals(1, list.getCount());
        assertEquals("涪城店2-1-1202", ((TextView) row(list, 0).findViewById(R.id.tv_client_address)).getText().toString());
        ShopData.Address saved = server.data().userByPhone(PHONE).addresses.get(0);
        // As the user's first address it becomes the default, tied to store 1.
        assertTrue(saved.isDefault);
        assertEquals(1, saved.nodeId);

        ShopData.Address other = address("李四", "高新店");
        SubmitOrderActivity order = start(SubmitOrderActivity.class);
        // The order screen starts on the default address.
        assertEquals("涪城店2-1-1202", text(order, R.id.tv_address));
        click(order, R.id.ll_have_default_address);
        ActivityUpdataAddress choose = opened(order, ActivityUpdataAddress.class);
        // Choosing the second row returns it to the order and also makes it the default on the
        // server, taking the flag from the first.
        row(choose.findViewById(R.id.recycler), 1).findViewById(R.id.layout).performClick();
        waitFor("the chosen address", choose::isFinishing);
        returnTo(order, choose);
        assertEquals("高新店", text(order, R.id.tv_address));
        assertEquals("李四女士", text(order, R.id.tv_username));
        assertTrue(other.isDefault);
        assertFalse(saved.isDefault);
    }

    @Test
    public void theDefaultAddressStaysUntilAnotherIsMadeDefault() {
        ShopData.Address home = address("张三", "涪城店");
        ShopData.Address work = address("李四", "高新店");
        logIn();
        AddressActivity addresses = start(AddressActivity.class);
        ListView list = addresses.findViewById(R.id.list_address);
        // Row 0 is the default, so deleting it is refused and both addresses stay on the server.
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("默认地址不能删除!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.data().userByPhone(PHONE).addresses.size());

        // Once row 1 is the default, row 0 can be deleted, leaving only work on the server and in
        // the list.
        row(list, 1).findViewById(R.id.rb_default_address).performClick();
        settle();
        assertTrue(work.isDefault);
        assertFalse(home.isDefault);
        row(list, 0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals("地址删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(work), server.data().userByPhone(PHONE).addresses);
        assertEquals(1, list.getCount());
    }

    @Test
    public void aPlaceOutOfEveryStoresRangeIsRefused() {
        // A second user holds a far address with coordinates; searching "江油" below gives a tip the
        // picker refuses as outside every store's range.
        ShopData.User other = server.data().addUser("13800000009", "123456");
        ShopData.Address far = new ShopData.Address();
        far.aoiName = "江油火车站";
        far.city = "绵阳市";
        far.longitude = 104.745;
        far.latitude = 31.778;
        other.addresses.add(far);
        logIn();
        ActivityUpdataAddress choose = start(ActivityUpdataAddress.class);
        click(choose, R.id.addAddress);
        ActivityAddAddress add = opened(choose, ActivityAddAddress.class);
        fillContactThenOpenMap(add);
        LocationAddrAty map = picker(add);
        pickTip(map, "江油");
        assertEquals("不在配送范围内!", ShadowToast.getTextOfLatestToast());
        // After the refusal the picker stays open, so the nearest place can still be picked.
        assertFalse(map.isFinishing());

        row(map.findViewById(R.id.rv_address_list), 0).performClick();
        waitFor("the picked place", map::isFinishing);
        returnTo(add, map);
        type(add, R.id.et_detail_address, "3-2-101");
        click(add, R.id.tv_save);
        returnTo(choose, add);
        RecyclerView rows = choose.findViewById(R.id.recycler);
        // The new address appears first in the chooser's list, prefixed with the store name.
        assertEquals("涪城店3-2-101", ((TextView) row(rows, 0).findViewById(R.id.address)).getText().toString());
    }

    /** The seed's store in the default address mode, picked on the order screen's chooser, comes back under its own extra. */
    @Test
    public void theOrdersChooserAddsAnAddressForADefaultModeStore() {
        // With one address already saved, the new one is the second in the list.
        address("李四", "高新店");
        logIn();
        SubmitOrderActivity order = start(SubmitOrderActivity.class);
        click(order, R.id.ll_have_default_address);
        ActivityUpdataAddress choose = opened(order, ActivityUpdataAddress.class);
        click(choose, R.id.addAddress);
        ActivityAddAddress add = opened(choose, ActivityAddAddress.class);
        fillContactThenOpenMap(add);
        LocationAddrAty map = picker(add);
        // Searching a store's name picks it at once and the picker finishes.
        pickTip(map, "游仙店");
        assertTrue(map.isFinishing());
        returnTo(add, map);
        type(add, R.id.et_detail_address, "5-1-302");
        click(add, R.id.tv_save);
        returnTo(choose, add);
        // The new address is tied to store 3, the store that was searched for.
        assertEquals(3, server.data().userByPhone(PHONE).addresses.get(1).nodeId);
    }

    @Test
    public void emptyFieldsAreRefused() {
        logIn();
        AddAddressActivity add = start(AddAddressActivity.class);
        // Each tap reports the first empty field in turn: name, then phone, then door number;
        // nothing is saved.
        click(add, R.id.tv_save);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_user_name, "张三");
        click(add, R.id.tv_save);
        assertEquals("电话不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_user_phone, "13912345678");
        click(add, R.id.tv_save);
        assertEquals("请输入您的门牌号信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(server.data().userByPhone(PHONE).addresses.isEmpty());
    }

    @Test
    public void aDefaultModeStoreTakesTheAddressWithoutDoorNumberForTheOrder() {
        // Store 1 in mode 2 hides the door number input, so the address saves without one.
        server.data().store(1).mode = 2;
        logIn();
        SubmitOrderActivity order = start(SubmitOrderActivity.class);
        click(order, R.id.tv_add_address);
        AddAddressActivity add = opened(order, AddAddressActivity.class);
        fillContactThenOpenMap(add);
        pickNearest(add);
        assertEquals(View.GONE, add.findViewById(R.id.rl_input_address).getVisibility());
        click(add, R.id.tv_save);
        // In this mode the add screen answers with its own result code, which the order screen
        // reads.
        assertEquals(AddAddressActivity.Companion.getRESULT_SOA_CODE(), shadowOf(add).getResultCode());
        returnTo(order, add);
        assertEquals("涪城店", text(order, R.id.tv_address));
        ShopData.Address saved = server.data().userByPhone(PHONE).addresses.get(0);
        // No door number is stored as room id -1, with the address still tied to store 1.
        assertEquals(-1, saved.roomId);
        assertEquals(1, saved.nodeId);
    }
}
