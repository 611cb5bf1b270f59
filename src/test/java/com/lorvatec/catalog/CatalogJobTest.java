/*
 * Runs the catalog screens as a user would, against the shop server's data: the category tab into
 * goods lists and details, the search box into paged results, and the home scanner fed with
 * generated barcode pictures. Cart changes made from lists, pop-ups and details are checked in the
 * user's cart on the server, and taps made while logged out are checked to open the login screen.
 * scan hands a rendered picture to the scanner through DeviceCamera and returns the scanner's
 * result to the home screen. scrollToEnd drives paging lists to their next page.
 */
package com.lorvatec.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.ActivityGoodsDetails;
import com.lorvatec.activity.CommonScanActivity;
import com.lorvatec.activity.FragmentActivity;
import com.lorvatec.activity.GoodDetailItemActivity;
import com.lorvatec.activity.GoodListActivity;
import com.lorvatec.activity.LoginActivity;
import com.lorvatec.activity.SearchActivity;
import com.lorvatec.activity.SearchListActivity;
import com.lorvatec.activity.SearchResultActivity;
import com.lorvatec.activity.shop_car.ActivityShopCar;
import com.lorvatec.camera.DeviceCamera;
import com.lorvatec.shopserver.ShopData;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** Categories, goods lists, goods details, search and scan. */
public class CatalogJobTest extends AppTest {

    /**
     * Clears the picture that scan gives the scanner, so a later test doesn't start with it.
     */
    @After
    public void putCameraAway() {
        DeviceCamera.show(null);
    }

    @Test
    public void categoryToGoodsToDetailsAddsToCart() {
        logIn();
        FragmentActivity main = tab(0);
        click(main, R.id.category_layout);
        RecyclerView categories = main.findViewById(R.id.category_recycler);
        // There are six categories in the seeded data, and tapping the first one opens its goods
        // list.
        assertEquals(6, categories.getAdapter().getItemCount());
        row(categories, 0).findViewById(R.id.category_layout).performClick();

        GoodListActivity list = opened(main, GoodListActivity.class);
        RecyclerView goods = list.findViewById(R.id.rv_right_goods);
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.rv_left_menu)).getAdapter().getItemCount());
        assertEquals("红富士苹果", text(row(goods, 0), R.id.product_name_view));
        // The + on the first goods adds item 101, and the count beside the cart icon reads 1.
        row(goods, 0).findViewById(R.id.add_product_view).performClick();
        settle();
        assertEquals("1", text(list, R.id.tv_count_price));
        assertEquals(Map.of(101, 1), user().cart);
        row(goods, 0).findViewById(R.id.add_product_view).performClick();
        settle();
        // The count is now 2. The cart icon opens a pop-up whose − brings it back to 1.
        click(list, R.id.iv_add_cart);
        ListView lines = list.popupWindow.getContentView().findViewById(R.id.cart_list);
        lines.getAdapter().getView(0, null, lines).findViewById(R.id.remove_product_view).performClick(); // − in the cart pop-up
        settle();
        assertEquals(Map.of(101, 1), user().cart);
        assertEquals("1", text(row(goods, 0), R.id.count_view)); // the goods row follows the pop-up

        // Tapping the row body, not its buttons, opens the goods' details.
        row(goods, 0).findViewById(R.id.ll_goods_item).performClick();
        ActivityGoodsDetails details = opened(list, ActivityGoodsDetails.class);
        assertTrue(text(details, R.id.tv_goods_introduction).startsWith("山地红富士"));
        RecyclerView related = details.findViewById(R.id.recycler_moreGoods);
        // The + on the first related goods adds 102 beside 101, so the details' count reads 2, the
        // total of both lines.
        row(related, 0).findViewById(R.id.item_details_imgAdd).performClick();
        settle();
        assertEquals("2", text(details, R.id.tv_countPrice));
        assertEquals(Map.of(101, 1, 102, 1), user().cart);

        click(details, R.id.img_addCart);
        View popup = details.popupWindow.getContentView();
        assertEquals(2, ((RecyclerView) popup.findViewById(R.id.pup_recycler)).getAdapter().getItemCount());
        // Clear in the pop-up removes both lines at once, and the checks after it expect the count
        // views hidden rather than showing 0.
        popup.findViewById(R.id.pup_tvClear).performClick();
        settle();
        assertTrue(user().cart.isEmpty());
        assertEquals(View.GONE, details.findViewById(R.id.tv_countPrice).getVisibility());
        assertEquals(View.GONE, row(related, 0).findViewById(R.id.item_details_tvCount).getVisibility()); // the related row's count goes with the cart
    }

    /** Details opened logged out: + asks for the login, after which + and the cart pop-up and 已选 work. */
    @Test
    public void detailsOpenedLoggedOutTakeTheCartAfterLogin() {
        ActivityGoodsDetails details = start(Robolectric.buildActivity(ActivityGoodsDetails.class, new Intent().putExtra("goodId", 101)));
        RecyclerView related = details.findViewById(R.id.recycler_moreGoods);
        // While logged out, this + starts the login screen and adds nothing: after the login the
        // cart holds a single 102.
        row(related, 0).findViewById(R.id.item_details_imgAdd).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // logIn happens in the test, not through the login screen, and the same details screen
        // then takes the next +.
        logIn();
        row(related, 0).findViewById(R.id.item_details_imgAdd).performClick();
        settle();
        assertEquals(Map.of(102, 1), user().cart);
        // The pop-up lists the single line, and 已选 goes on to the full cart screen.
        click(details, R.id.img_addCart);
        assertEquals(1, ((RecyclerView) details.popupWindow.getContentView().findViewById(R.id.pup_recycler)).getAdapter().getItemCount());
        click(details, R.id.tv_selected_view);
        opened(details, ActivityShopCar.class);
    }

    @Test
    public void loggedOutPlusOpensLogin() {
        GoodListActivity list = start(Robolectric.buildActivity(GoodListActivity.class, new Intent().putExtra("id", 1)));
        row(list.findViewById(R.id.rv_right_goods), 0).findViewById(R.id.add_product_view).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchKeywordToResults() {
        logIn();
        FragmentActivity main = tab(0);
        click(main, R.id.home_layoutSearch);
        SearchActivity search = opened(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_et_input)).setText("苹果");
        // Typing the keyword brings up suggestions in a ListPopupWindow, and its second entry is
        // checked.
        settle();
        ListPopupWindow tips = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow();
        assertEquals("阿克苏冰糖心苹果", tips.getListView().getAdapter().getItem(1));
        // search_btn_back runs the search: it stores the keyword as history in the preferences and
        // opens the results.
        click(search, R.id.search_btn_back);
        assertEquals("苹果", prefs().getString("history", null));

        SearchListActivity results = opened(search, SearchListActivity.class);
        RecyclerView rows = results.findViewById(R.id.rv_search_list);
        assertEquals(4, rows.getAdapter().getItemCount());
        row(rows, 0).findViewById(R.id.add_product_view).performClick();
        settle();
        assertEquals("1", text(results, R.id.tv_count_price));
        assertEquals(Map.of(101, 1), user().cart);
        click(results, R.id.iv_add_cart);
        ListView cart = results.popupWindow.getContentView().findViewById(R.id.cart_list);
        assertEquals(1, cart.getAdapter().getCount());
        // The − on the only line removes item 101 entirely, so the sum view falls back to its
        // empty-cart text.
        cart.getAdapter().getView(0, null, cart).findViewById(R.id.remove_product_view).performClick();
        settle();
        assertTrue(user().cart.isEmpty());
        assertEquals("购物车空空如也～", text(results, R.id.price_sum_view));
    }

    /** A combo's details list its items; each opens its own page. */
    @Test
    public void comboItemsOpenTheirPages() {
        // Item 701 is a combo, so its combination layout is shown and lists three items.
        ActivityGoodsDetails combo = start(Robolectric.buildActivity(ActivityGoodsDetails.class, new Intent().putExtra("goodId", 701)));
        assertEquals(View.VISIBLE, combo.findViewById(R.id.ll_details_layout).getVisibility());
        RecyclerView items = combo.findViewById(R.id.details_combination);
        assertEquals(3, items.getAdapter().getItemCount());
        // The first item's page shows 19.9 a bag, the list price of item 101 in the cart tests.
        row(items, 0).findViewById(R.id.rl_click).performClick();
        GoodDetailItemActivity item = opened(combo, GoodDetailItemActivity.class);
        assertEquals("红富士苹果", text(item, R.id.tv_goods_name));
        assertEquals("¥ 19.9/袋", text(item, R.id.tv_goods_price));
    }

    /** The second-level menu and the brand tags narrow the goods. */
    @Test
    public void menuAndBrandNarrowTheGoods() {
        GoodListActivity list = start(Robolectric.buildActivity(GoodListActivity.class, new Intent().putExtra("id", 1)));
        RecyclerView goods = list.findViewById(R.id.rv_right_goods);
        ViewGroup brands = list.findViewById(R.id.tag_view_brand);
        // Category 1 starts with four goods, and the third brand tag narrows them to the one goods
        // of that brand.
        assertEquals(4, goods.getAdapter().getItemCount());
        assertEquals("天山果业", ((TextView) brands.getChildAt(2)).getText().toString());
        brands.getChildAt(2).performClick();
        settle();
        assertEquals(1, goods.getAdapter().getItemCount());
        assertEquals("阿克苏冰糖心苹果", text(row(goods, 0), R.id.product_name_view));
        // The second entry of the left menu switches the list to its own two goods.
        row(list.findViewById(R.id.rv_left_menu), 1).findViewById(R.id.ll_click).performClick();
        settle();
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("沙田柚", text(row(goods, 1), R.id.product_name_view));
    }

    /** A brand's next page keeps to the brand; after a login the list pages on from its first page. */
    @Test
    public void categoryPagesFollowTheBrandAndTheLogin() {
        // The thirty copies take item 103's category, name and brand, so they join its brand
        // filter.
        ShopData.Good apple = server.data().good(103);
        for (int i = 1; i <= 30; i++) { // 天山果业 and 苹果梨 run over the page of thirty
            ShopData.Good g = new ShopData.Good();
            g.id = 1100 + i;
            g.category = apple.category;
            g.name = apple.name + i;
            g.brand = apple.brand;
            server.data().goods.add(g);
        }
        GoodListActivity list = start(Robolectric.buildActivity(GoodListActivity.class, new Intent().putExtra("id", 1)));
        RecyclerView goods = list.findViewById(R.id.rv_right_goods);
        ViewGroup brands = list.findViewById(R.id.tag_view_brand);
        assertEquals("天山果业", ((TextView) brands.getChildAt(2)).getText().toString());
        brands.getChildAt(2).performClick();
        settle();
        // The brand now holds 31 goods: a first page of 30, then the 31st after the scroll.
        scrollToEnd(goods);
        assertEquals(31, goods.getAdapter().getItemCount());
        row(list.findViewById(R.id.rv_left_menu), 1).findViewById(R.id.ll_click).performClick(); // 柑橘橙柚: all on one page
        settle();
        // The login reloads the list from its first page, 30 rows. The next page brings it to 34,
        // the four goods category 1 listed before plus the thirty added.
        logIn();
        assertEquals(30, goods.getAdapter().getItemCount());
        scrollToEnd(goods);
        assertEquals(34, goods.getAdapter().getItemCount());
    }

    /** The history is shown, reused and cleared; an empty keyword is refused. */
    @Test
    public void searchHistoryAndEmptyKeyword() {
        // History is a comma-separated preference string, so two entries give two rows.
        prefs().putString("history", "苹果,橙");
        SearchActivity search = start(SearchActivity.class);
        RecyclerView history = search.findViewById(R.id.search_history);
        assertEquals(2, history.getAdapter().getItemCount());
        // With the input empty, the search is refused with a toast and no screen starts.
        click(search, R.id.search_btn_back);
        assertEquals("关键字不能为空!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        // The second history row searches its own keyword directly and passes it as the keywords
        // extra.
        row(history, 1).performClick();
        assertEquals("橙", shadowOf(search).getNextStartedActivity().getStringExtra("keywords"));
        // Clearing removes the preference and empties the list together.
        click(search, R.id.search_cleanHistory);
        assertNull(prefs().getString("history", null));
        assertEquals(0, history.getAdapter().getItemCount());
    }

    /** The server pages the results; the list asks for pages until it holds them all. */
    @Test
    public void searchPagesToTheLastPage() {
        // 35 goods share a name prefix, making one page of 30 and a second page of 5.
        for (int i = 1; i <= 35; i++) {
            ShopData.Good g = new ShopData.Good();
            g.id = 900 + i;
            g.category = 51;
            g.name = "试吃饼干" + i;
            server.data().goods.add(g);
        }
        // The results screen is opened directly with its extras, without going through the search
        // screen.
        SearchListActivity results = start(Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("flag", -1).putExtra("keywords", "试吃")));
        RecyclerView rows = results.findViewById(R.id.rv_search_list);
        assertEquals(30, rows.getAdapter().getItemCount());
        scrollToEnd(rows);
        assertEquals(35, rows.getAdapter().getItemCount());
        logIn(); // the results load again from the first page
        assertEquals(30, rows.getAdapter().getItemCount());
        // Goes back to the top and runs the main looper for a second, so the next scroll to the
        // end starts fresh from the first row.
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scrollToEnd(rows);
        assertEquals(35, rows.getAdapter().getItemCount());
        // Row 34 has to be laid out before row() can read it, and its name carries 35, the last
        // goods added.
        rows.scrollToPosition(34);
        assertEquals("试吃饼干35", text(row(rows, 34), R.id.product_name_view));
    }

    @Test
    public void scanCodeToGoods() {
        logIn();
        RecyclerView rows = scanGoods(tab(0), "6901234004014").findViewById(R.id.rcv_search_result);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("东北大米", text(row(rows, 0), R.id.product_name_view));
    }

    /** A code that matches no goods shows the empty picture; a binding code binds the user once. */
    @Test
    public void scanUnknownCodeAndBindingCode() {
        logIn();
        FragmentActivity main = tab(0);
        // This code matches no goods, so the results screen shows its no-data image.
        assertEquals(View.VISIBLE, scanGoods(main, "6901234099997").findViewById(R.id.iv_not_data).getVisibility());

        // A second user is the inviter, and the QR code carries that user's id as shopperId.
        int inviter = server.data().addUser("13800000002", "654321").id;
        Bitmap binding = picture("https://www.binding.example/?shopperId=" + inviter, BarcodeFormat.QR_CODE);
        scan(main, binding);
        assertEquals(inviter, user().boundTo);
        assertAlert("绑定成功");
        // Scanning the same code again shows the already-bound alert.
        scan(main, binding);
        assertAlert("您已绑定过推荐人");
    }

    /**
     * Passes when the newest dialog holds any view whose text contains the given text, matched
     * without regard to case.
     */
    private static void assertAlert(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
    }

    /** Scans a goods' barcode: its goods are looked up on the results screen. */
    private static SearchResultActivity scanGoods(FragmentActivity main, String ean13) {
        scan(main, picture(ean13, BarcodeFormat.EAN_13));
        return opened(main, SearchResultActivity.class);
    }

    /** The home scan button, the scanner in front of the picture, and its answer handed back to the home page. */
    private static void scan(FragmentActivity main, Bitmap picture) {
        // The permissions are granted up front, so the scan click goes straight to the scanner
        // instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(main, R.id.home_layoutScan);
        // The home screen starts the scanner for a result, and the request keeps the intent that
        // ties the answer back to it.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CommonScanActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picture is set before the scanner starts, because the scanner decodes what
        // DeviceCamera shows and finishes at once.
        DeviceCamera.show(picture);
        CommonScanActivity scanner = start(Robolectric.buildActivity(CommonScanActivity.class, request.intent));
        assertTrue(scanner.isFinishing());
        // receiveResult delivers the scanner's result code and intent to the home screen as if the
        // scanner had returned, and settle lets the lookup it starts finish.
        shadowOf(main).receiveResult(request.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
    }

    private static Bitmap picture(String code, BarcodeFormat format) {
        try {
            BitMatrix m = new MultiFormatWriter().encode(code, format, 300, 300);
            int[] pixels = new int[m.getWidth() * m.getHeight()];
            // The fill is row-major: index i is column i % width and row i / width, so with a
            // width of 300, i = 301 is the pixel at (1, 1). Set modules are opaque black and all
            // others opaque white.
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = m.get(i % m.getWidth(), i / m.getWidth()) ? 0xff000000 : 0xffffffff;
            }
            // ARGB_8888 matches the opaque 32-bit colors written above.
            return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            // An encoding failure fails the test instead of being declared as a checked exception.
            throw new AssertionError(e);
        }
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolls to the current last row, then waits for the scroll to stop and settles, so any
        // page it asked for has arrived.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the scroll", () -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        settle();
    }

    /**
     * This is the same lookup ShopTest uses: the user with the test phone number.
     */
    private ShopData.User user() {
        return server.data().userByPhone(PHONE);
    }
}
