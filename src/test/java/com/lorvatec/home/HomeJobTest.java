/*
 * Drives the home tab of the tab screen under Robolectric against the shop server held by AppTest,
 * and checks what the page shows against the server's ShopData and what each tap opens. Each test
 * starts the screen with tab(0), finds views by id and taps them. It then reads the started
 * activity through opened, or a shown dialog through ShadowDialog, and compares it with the same
 * data object the server answers from. Server data set before tab(0) shapes what the page loads.
 * The flash-sale test changes the default time zone and restores it in a finally block.
 */
package com.lorvatec.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityCharacteristicDetails;
import com.lorvatec.activity.ActivityCharacteristicDetailsOld;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.activity.ActivitySeckill;
import com.lorvatec.activity.ActivityStore;
import com.lorvatec.activity.BannerDetailActivity;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.address.AddressActivity;
import com.lorvatec.shopserver.ShopData;
import com.lorvatec.views.HolidayTipsDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The home tab, its sections and the store choice, against the shop server stand-in. */
public class HomeJobTest extends AppTest {

    @Test
    public void theHomeTabShowsTheServersPageAndOpensABannerAndAGoods() {
        // One ShopData object both feeds the server's answers and gives the expected values, so
        // most asserts follow the seed instead of fixed text.
        ShopData data = server.data();
        FragmentActivity main = tab(0);
        View page = main.getWindow().getDecorView();
        assertEquals("涪城店", text(page, R.id.home_storeName)); // the nearest store delivering to the default place
        assertEquals(data.categories.get(0).name, text(page, R.id.hot_block1_tvTitle));
        // The first flash-sale row names the good that the first sale refers to, looked up by id
        // through data.good.
        assertEquals(data.good(data.flashSales.get(0).good).name, text(row(main, R.id.homt_seckillRecycler, 0), R.id.tv_seckill_title));
        assertEquals(data.good(101).name, text(row(main, R.id.home_recommendRecycle, 0), R.id.tv_recommend_one_name));

        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(0)).getChildAt(0).performClick();
        // The banner's first page opens the first promotion, and that promotion's goods list sets
        // how many rows the detail screen's list has.
        BannerDetailActivity banner = opened(main, BannerDetailActivity.class);
        assertEquals(data.promotions.get(0).name, text(banner.getWindow().getDecorView(), R.id.tv_activity_title_name));
        assertEquals(data.promotions.get(0).goods.size(), ((RecyclerView) banner.findViewById(R.id.rv_join_activity_goods)).getAdapter().getItemCount());

        // The same recommended row, good 101, opens its details; the introduction only has to
        // start with the good's comment.
        row(main, R.id.home_recommendRecycle, 0).performClick();
        ActivityGoodsDetails goods = opened(main, ActivityGoodsDetails.class);
        assertTrue(text(goods.getWindow().getDecorView(), R.id.tv_goods_introduction).startsWith(data.good(101).comment));
    }

    @Test
    public void aSectionOfModelZeroOpensTheOldScreenAndOtherModelsTheGroupedOne() {
        logIn();
        FragmentActivity main = tab(0);
        RecyclerView sections = main.findViewById(R.id.rv_home_feature_mode);
        // Section 0 is of model zero and opens the old screen; section 1, below, opens the grouped
        // one.
        sections.getChildAt(0).findViewById(R.id.iv_feature_show).performClick();
        ActivityCharacteristicDetailsOld old = opened(main, ActivityCharacteristicDetailsOld.class);
        assertEquals("家常菜篮子", text(old.getWindow().getDecorView(), R.id.tv_title));
        row(old, R.id.rv_feature_goods, 0).findViewById(R.id.add_feature_detail_good).performClick();
        // settle lets the add request finish before the server's cart and the screen's count are
        // read: one of good 201.
        settle();
        assertEquals(Integer.valueOf(1), server.data().userByPhone(PHONE).cart.get(201));
        assertEquals("1", text(old.getWindow().getDecorView(), R.id.car_count));

        sections.getChildAt(1).findViewById(R.id.iv_feature_show).performClick();
        ActivityCharacteristicDetails grouped = opened(main, ActivityCharacteristicDetails.class);
        RecyclerView groups = grouped.findViewById(R.id.rv_feature_goods);
        assertEquals(4, groups.getAdapter().getItemCount()); // one a category of the section's goods
        assertEquals("饼干糕点", text(groups.getChildAt(0), R.id.title));
    }

    @Test
    public void gatedEntriesOpenLoginWhileLoggedOut() {
        // Camera and storage are granted ahead, so the scan entry's outcome turns on the login
        // state alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity main = tab(0);
        row(main, R.id.home_recommendRecycle, 0).findViewById(R.id.iv_cart_add_recommend_one).performClick();
        // The 0 entry clicks nothing: its pass checks the start left by the add-to-cart tap above.
        // Each other id is clicked and must start login in turn. getNextStartedActivity takes each
        // intent off the queue, so one pass cannot see another's.
        for (int id : new int[]{0, R.id.home_store, R.id.home_layoutMsg, R.id.home_layoutScan}) {
            if (id != 0) click(main, id);
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aVoucherIsReceivedOnce() {
        logIn();
        List<ShopData.HeldVoucher> held = server.data().userByPhone(PHONE).vouchers;
        int before = held.size();
        // The tab screen is started twice, as two launches by the same logged-in user.
        for (int launch = 1; launch <= 2; launch++) {
            tab(0);
            // One second on the main looper lets the pop-up that follows the page's loading
            // appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            List<Dialog> pops = new ArrayList<>();
            // getShownDialogs keeps every dialog shown in the test, so on the second launch the
            // first pop-up is still listed; a count of 1 both times means no new one appeared.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.findViewById(R.id.rv_ad_card_list) != null) pops.add(d);
            }
            assertEquals(1, pops.size()); // none the second time
            RecyclerView list = pops.get(0).findViewById(R.id.rv_ad_card_list);
            // The received voucher was appended at index before, and its end shows in the row.
            assertEquals("过期时间：" + held.get(before).end, text(list.getChildAt(0), R.id.tv_time));
            // The size is still before + 1 on the second pass, so the voucher was received once.
            assertEquals(before + 1, held.size());
        }
    }

    @Test
    public void theFlashSaleCountdownsEnd() {
        // a running sale's own countdown on the flash-sale screen stops at its end
        FragmentActivity main = tab(0);
        // The end is set after the home page loaded and before the flash-sale screen opens, 30
        // whole seconds ahead; idling 40 seconds takes the countdown past it.
        server.data().flashSales.get(0).end = LocalTime.now().plusSeconds(30).withNano(0).toString();
        click(main, R.id.home_tvSeckillMore);
        ActivitySeckill seckill = opened(main, ActivitySeckill.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        assertEquals("距离秒杀结束还有：00:00:00", text(row(seckill, R.id.seckill_RecyclerView, 0), R.id.tv_time));

        // the home strip counts down to midnight, then the next day's sales from 24 hours
        TimeZone zone = TimeZone.getDefault();
        // offset is how far the default zone must be ahead of UTC for local time now to be
        // 23:59:54.5. At 10:00:00 UTC it is 86,394,500 − 36,000,000 = 50,394,500 ms.
        long offset = (23 * 3600 + 59 * 60 + 54) * 1000L + 500 - Instant.now().toEpochMilli() % 86_400_000L;
        List<String> seen = new ArrayList<>();
        try {
            // Adding 36 h, taking the remainder of a day and subtracting 12 h folds the offset
            // into ±12 h. For example, 179,994,500 % 86,400,000 = 7,194,500, and 7,194,500 −
            // 43,200,000 = −36,005,500 ms, about −10 h, which makes local time 23:59:54.5 of the
            // day before.
            TimeZone.setDefault(new SimpleTimeZone((int) ((offset + 36 * 3_600_000L) % 86_400_000L - 12 * 3_600_000L), "UTC"));
            // The screen starts after the zone change, so its countdown begins about five seconds
            // before local midnight.
            View page = tab(0).getWindow().getDecorView();
            waitFor("midnight", () -> {
                String shown = text(page, R.id.home_tvSeckillHour) + ":" + text(page, R.id.home_tvSeckillMinute) + ":" + text(page, R.id.home_tvSeckillsecond);
                // Only changed readings are kept, so seen holds one entry per displayed second.
                if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(shown)) seen.add(shown);
                return shown.startsWith("23");
            });
        } finally {
            TimeZone.setDefault(zone);
        }
        // The reading before the last must be 00:00:0x and the last 23:59:5x: the strip reached
        // zero and restarted from a full day. The list goes into the failure message.
        assertTrue(seen.toString(), seen.get(seen.size() - 2).startsWith("00:00:0"));
        assertTrue(seen.toString(), seen.get(seen.size() - 1).startsWith("23:59:5"));
    }

    @Test
    public void choosingAnotherStoreShowsItOnTheHomePage() {
        // Fine location is granted so the store screen can read the position simulated below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        logIn();
        FragmentActivity main = tab(0);
        click(main, R.id.home_store);
        ActivityStore store = opened(main, ActivityStore.class);
        // no address yet: where the device is, and adding one
        Location here = new Location(LocationManager.GPS_PROVIDER);
        // The device is placed at store 1's coordinates, and waitFor polls until the screen shows
        // the located place.
        here.setLongitude(server.data().store(1).longitude);
        here.setLatitude(server.data().store(1).latitude);
        shadowOf((LocationManager) store.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        waitFor("the place", () -> text(store.getWindow().getDecorView(), R.id.store_tvLocatContent).endsWith("临园路东段12号"));
        click(store, R.id.store_layoutAdd);
        assertEquals(AddressActivity.class.getName(), shadowOf(store).getNextStartedActivity().getComponent().getClassName());

        // The second nearby row is chosen; only its mark may show, not the first row's nor the
        // other list's.
        row(store, R.id.store_recycler, 1).performClick();
        settle();
        assertEquals(View.VISIBLE, row(store, R.id.store_recycler, 1).findViewById(R.id.itemStroe_imgSelect).getVisibility());
        assertTrue(row(store, R.id.store_recycler, 0).findViewById(R.id.itemStroe_imgSelect).getVisibility() != View.VISIBLE);
        assertTrue(row(store, R.id.store_recyclerOther, 0).findViewById(R.id.itemStroe_imgSelect).getVisibility() != View.VISIBLE);
        // Commit saves store 2 as the user's node on the server, closes the store screen, puts the
        // new name on the home page and shows the holiday tips dialog.
        click(store, R.id.store_commit);
        assertEquals(2, server.data().userByPhone(PHONE).nodeId);
        assertTrue(store.isFinishing());
        assertEquals("高新店", text(main.getWindow().getDecorView(), R.id.home_storeName));
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof HolidayTipsDialog && d.isShowing()));
    }
}
