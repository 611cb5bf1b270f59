/*
 * Shop server stand-in: the catalogue. Update check (splash), home page data, stores near a location, flash sales,
 * best sellers, promotions, categories and brands, goods lists, goods details and search, all computed from
 * the seed data, the request and (for cart counts and the chosen store) the logged-in user.
 */
package com.lorvatec.shopserver;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CatalogApi {

    /** The app's default location (its preferences' jingdu/weidu defaults). */
    static final double DEFAULT_LONGITUDE = 104.7496530;
    static final double DEFAULT_LATITUDE = 31.4684780;

    private final ShopServer server;

    CatalogApi(ShopServer server) {
        this.server = server;
    }

    private ShopData data() {
        return server.data;
    }

    void register() {
        server.route("POST", "/api/ApplyVersion/GetVersionMessage", this::versionMessage);
        server.route("POST", "/api/Commodity/MainPage2Plus", this::mainPage);
        server.route("GET", "/api/Initialize/ShowHint", this::showHint);
        server.route("GET", "/api/Commodity/FindPageTodaySeckill", this::seckillPage);
        server.route("GET", "/api/Commodity/FindTopBestsellerList", this::bestsellers);
        server.route("POST", "/api/Promotion/Detail2", this::promotionDetail);
        server.route("POST", "/api/Commodity/GetBarTable1", this::firstLevelCategories);
        server.route("POST", "/api/Commodity/GetCategories3", this::secondLevelCategories);
        server.route("POST", "/api/Commodity/BrandList1", this::brands);
        server.route("POST", "/api/Commodity/GetCommoditiesByCategory3", this::goodsOfCategory);
        server.route("POST", "/api/Commodity/GetCommoditiesByCatBrand2", this::goodsOfBrand);
        server.route("POST", "/api/Commodity/Detail6", this::goodsDetail);
        server.route("POST", "/api/Commodity/GetKeyWordList", this::keywords);
        server.route("POST", "/api/Commodity/GetCommoditiesByKeyword3", this::search);
        server.route("POST", "/api/Commodity/GetCommoditiesScanCode", this::scanCode);
        server.route("POST", "/api/Shopper/BindingRelationship", this::bindingRelationship);
    }

    // ---- splash: update check ----

    /** BeanUpdateApp: an update when the seed's version is newer than the VersionName sent. */
    private Object versionMessage(Call call) {
        ShopData.Version v = data().version;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("VersionName", v.name);
        m.put("VersionContent", v.content);
        m.put("IsUpdate", compareVersions(v.name, call.text("VersionName")) > 0);
        m.put("VersionTypes", v.type);
        m.put("VersionUrl", v.url);
        return m;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- home ----

    /** BeanHomeAllData for a location. */
    Object mainPage(Call call) {
        ShopData.User user = call.user();
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> offers = new ArrayList<>();
        for (ShopData.FlashSale f : data().flashSales) {
            ShopData.Good g = data().good(f.good);
            if (g != null && g.onMarket && seckillStatus(f) != 2) {
                Map<String, Object> row = goodRow(g, user);
                row.put("Price", f.price);
                row.put("SumPrice", g.price);
                row.put("Rule", f.start + "-" + f.end);
                offers.add(row);
            }
        }
        Map<String, Object> specialOffer = new LinkedHashMap<>();
        specialOffer.put("total", offers.size());
        specialOffer.put("rows", offers);
        m.put("getSpecialOffer", specialOffer);
        m.put("ChangeNodeData", nodes(call));
        List<Object> categories = new ArrayList<>();
        for (ShopData.Category c : firstLevel()) {
            categories.add(category(c, categories.size() + 1));
        }
        m.put("getCategories1", categories);
        m.put("navigationList", navigation());
        m.put("suggest2", goodRows(g -> g.suggest, user));
        List<Object> banners = new ArrayList<>();
        List<Object> carousel = new ArrayList<>();
        for (ShopData.Promotion p : data().promotions) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("ID", p.id);
            b.put("PicUrl", p.pic);
            b.put("PicType", 1);
            banners.add(b);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("ID", p.id);
            c.put("Url", p.pic);
            c.put("PicType", 1);
            carousel.add(c);
        }
        m.put("getList", banners);
        m.put("getCarouselUrl", carousel);
        List<Object> sections = new ArrayList<>();
        for (ShopData.Section s : data().sections) {
            sections.add(section(s, user));
        }
        m.put("getSpecialSections", sections);
        return m;
    }

    /** ChangeNodeData: the stores that deliver to the location (one checked: the user's choice or the nearest), and the others. */
    Map<String, Object> nodes(Call call) {
        double lon = call.doubleParam("longitude", DEFAULT_LONGITUDE);
        double lat = call.doubleParam("latitude", DEFAULT_LATITUDE);
        List<ShopData.Store> stores = new ArrayList<>(data().stores);
        stores.sort(Comparator.comparingDouble(s -> distance(s, lon, lat)));
        ShopData.User user = call.user();
        int checked = 0;
        for (ShopData.Store s : stores) {
            if (distance(s, lon, lat) <= s.range && (checked == 0 || user != null && s.id == user.nodeId)) {
                checked = s.id;
            }
        }
        List<Object> near = new ArrayList<>();
        List<Object> other = new ArrayList<>();
        for (ShopData.Store s : stores) {
            double d = distance(s, lon, lat);
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("NodeId", s.id);
            n.put("NodeName", s.name);
            n.put("Address", s.address);
            n.put("Distance", d < 1000 ? Math.round(d) + "m" : String.format(Locale.ROOT, "%.1fkm", d / 1000));
            n.put("SortVal", Math.round(d));
            n.put("IsCheck", s.id == checked);
            n.put("DeliveryRange", s.range);
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("longitude", s.longitude);
            point.put("latitude", s.latitude);
            n.put("coordinates", List.of(point));
            (d <= s.range ? near : other).add(n);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ChangeNodes", near);
        m.put("OtherNodes", other);
        return m;
    }

    /** Metres between a store and a location (haversine). */
    static double distance(ShopData.Store s, double lon, double lat) {
        return distance(s.longitude, s.latitude, lon, lat);
    }

    /** Metres between two points (haversine). */
    static double distance(double lon1, double lat1, double lon, double lat) {
        double dLat = Math.toRadians(lat - lat1), dLon = Math.toRadians(lon - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The six hot blocks: the first six first-level categories with their best sellers (null where there is none). */
    private List<Object> navigation() {
        List<Object> list = new ArrayList<>();
        for (ShopData.Category c : firstLevel()) {
            if (list.size() == 6) {
                break;
            }
            List<ShopData.Good> best = bestsellersOf(c.id);
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("Cat_ID1", c.id);
            n.put("Cat_ID2", best.isEmpty() ? 0 : best.get(0).category);
            n.put("Name", c.name);
            n.put("Comment", c.comment);
            n.put("IconUrl", best.isEmpty() ? null : mainImage(best.get(0)));
            n.put("IconUr2", best.size() < 2 ? null : mainImage(best.get(1)));
            n.put("Count", best.size());
            list.add(n);
        }
        while (!list.isEmpty() && list.size() < 6) {
            list.add(null);
        }
        return list;
    }

    private Map<String, Object> section(ShopData.Section s, ShopData.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", s.id);
        m.put("Title", s.title);
        m.put("PicUrl", s.pic);
        m.put("SpecialAreaModel", s.model);
        List<Object> goods = new ArrayList<>();
        Map<Integer, List<Object>> byCategory = new LinkedHashMap<>();
        for (int id : s.goods) {
            ShopData.Good g = data().good(id);
            if (g != null && g.onMarket) {
                goods.add(goodRow(g, user));
                byCategory.computeIfAbsent(g.category, k -> new ArrayList<>()).add(goodRow(g, user));
            }
        }
        m.put("ComList", goods);
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<Integer, List<Object>> e : byCategory.entrySet()) {
            ShopData.Category c = data().category(e.getKey());
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("isSelected", groups.isEmpty());
            group.put("Com_Id", e.getKey());
            group.put("Com_Name", c == null ? "" : c.name);
            group.put("ComList", e.getValue());
            groups.add(group);
        }
        m.put("MapComList", groups);
        return m;
    }

    /** BeanShowHint for a store: status 100 with the store's notice, else 200. */
    private Object showHint(Call call) {
        ShopData.Store s = data().store(call.intParam("model.nodeId", 0));
        boolean hint = s != null && s.hint != null && !s.hint.isEmpty();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", hint ? 100 : 200);
        m.put("Msg", hint ? s.hint : "");
        return m;
    }

    // ---- flash sales and best sellers ----

    /** 0 before the sale's hours today, 1 during them, 2 after. */
    static int seckillStatus(ShopData.FlashSale f) {
        LocalTime now = LocalTime.now();
        if (now.isBefore(LocalTime.parse(f.start))) {
            return 0;
        }
        return now.isBefore(LocalTime.parse(f.end)) ? 1 : 2;
    }

    /** BeanSeckillMore: today's flash sales, running ones first, one page of limit rows. */
    private Object seckillPage(Call call) {
        List<Object> rows = new ArrayList<>();
        List<ShopData.FlashSale> sales = new ArrayList<>(data().flashSales);
        sales.sort(Comparator.comparingInt(f -> new int[]{1, 0, 2}[seckillStatus(f)]));
        for (ShopData.FlashSale f : sales) {
            ShopData.Good g = data().good(f.good);
            if (g == null || !g.onMarket) {
                continue;
            }
            int status = seckillStatus(f);
            long left = status == 1 ? Duration.between(LocalTime.now(), LocalTime.parse(f.end)).toMillis() : 0;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", g.id);
            m.put("Name", g.name);
            m.put("MainDiagram", mainImage(g));
            m.put("PerUnit", g.unit);
            m.put("Sales", g.sales);
            m.put("OriginalPrice", g.price);
            m.put("Price", f.price);
            m.put("SeckillStatus", status);
            m.put("SurplusSeckillRatio", f.quota <= 0 ? 0 : Math.max(0, f.quota - f.sold) * 100 / f.quota);
            m.put("TotalTime", left);
            m.put("CountDown", status == 1
                    ? String.format("%02d:%02d:%02d", left / 3600000, left / 60000 % 60, left / 1000 % 60)
                    : f.start + "-" + f.end);
            rows.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", page(rows, call.intParam("page", 1), call.intParam("limit", 10)));
        return m;
    }

    /** BeanHotDteails: the ten best sellers of a first-level category. */
    private Object bestsellers(Call call) {
        List<Object> rows = new ArrayList<>();
        for (ShopData.Good g : bestsellersOf(call.intParam("categoryId", 0))) {
            if (rows.size() == 10) {
                break;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", g.id);
            m.put("Name", g.name);
            m.put("Comment", g.comment);
            m.put("MainDiagram", mainImage(g));
            m.put("PerUnit", g.unit);
            m.put("Sales", g.sales);
            m.put("Price", g.memPrice > 0 ? g.memPrice : g.price);
            m.put("OriginalPrice", g.price);
            rows.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", rows);
        return m;
    }

    private List<ShopData.Good> bestsellersOf(int categoryId) {
        List<ShopData.Good> list = goods(g -> inCategory(g, categoryId));
        list.sort(Comparator.comparingInt((ShopData.Good g) -> g.sales).reversed());
        return list;
    }

    // ---- promotions ----

    /** BannerDetailBean: a promotion's goods and the categories it points to, with their goods. */
    private Object promotionDetail(Call call) {
        int id = call.intParam("", 0);
        ShopData.User user = call.user();
        for (ShopData.Promotion p : data().promotions) {
            if (p.id != id) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", p.id);
            m.put("Name", p.name);
            m.put("PicUrl", p.pic);
            m.put("rows", goodRows(data(), p.goods, user));
            List<Object> cats = new ArrayList<>();
            for (int catId : p.categories) {
                ShopData.Category c = data().category(catId);
                if (c != null) {
                    Map<String, Object> cat = new LinkedHashMap<>();
                    cat.put("ID", c.id);
                    cat.put("Cat_ID", c.parent);
                    cat.put("Name", c.name);
                    cat.put("ComList", goodRows(g -> inCategory(g, c.id), user));
                    cats.add(cat);
                }
            }
            m.put("ComCatList", cats);
            return m;
        }
        return null;
    }

    // ---- categories and goods lists ----

    private List<ShopData.Category> firstLevel() {
        List<ShopData.Category> list = new ArrayList<>();
        for (ShopData.Category c : data().categories) {
            if (c.parent == 0) {
                list.add(c);
            }
        }
        return list;
    }

    private static Map<String, Object> category(ShopData.Category c, int seq) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", c.id);
        m.put("Name", c.name);
        m.put("Level", c.parent == 0 ? 1 : 2);
        m.put("Comment", c.comment);
        m.put("SeqNumber", seq);
        m.put("IconUrl", c.icon);
        return m;
    }

    /** BeanCategory list: the first-level categories. */
    private Object firstLevelCategories(Call call) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Category c : firstLevel()) {
            list.add(category(c, list.size() + 1));
        }
        return list;
    }

    /** GoodsTwoGrade list: the second-level categories of a first-level one. */
    private Object secondLevelCategories(Call call) {
        int parent = call.intParam("id", 0);
        List<Object> list = new ArrayList<>();
        for (ShopData.Category c : data().categories) {
            if (c.parent == parent && parent != 0) {
                list.add(category(c, list.size() + 1));
            }
        }
        return list;
    }

    /** BrandBean: the brands of a category's goods. */
    private Object brands(Call call) {
        int id = call.intParam("id", 0);
        Set<String> brands = new LinkedHashSet<>();
        for (ShopData.Good g : goods(g -> inCategory(g, id))) {
            if (g.brand != null && !g.brand.isEmpty()) {
                brands.add(g.brand);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("List", new ArrayList<>(brands));
        return m;
    }

    /** GoodListDTO: a page of a category's goods. */
    private Object goodsOfCategory(Call call) {
        int id = call.intParam("catId", 0);
        return goodList(call, g -> inCategory(g, id));
    }

    /** GoodListDTO: a page of a category's goods of one brand. */
    private Object goodsOfBrand(Call call) {
        int id = call.intParam("catId", 0);
        String brand = call.text("brand");
        return goodList(call, g -> inCategory(g, id) && brand.equals(g.brand));
    }

    private boolean inCategory(ShopData.Good g, int categoryId) {
        if (g.category == categoryId) {
            return true;
        }
        ShopData.Category c = data().category(g.category);
        return c != null && c.parent == categoryId;
    }

    // ---- goods ----

    /** GoodsDetailsBean, or null for goods that are unknown or off the market. */
    private Object goodsDetail(Call call) {
        ShopData.Good g = data().good(call.intParam("id", 0));
        if (g == null || !g.onMarket) {
            return null;
        }
        ShopData.User user = call.user();
        if (user != null) {
            user.browsed.remove((Integer) g.id);
            user.browsed.add(0, g.id);
        }
        // the list's goods row, with the keys that GoodsDetailsBean names otherwise or adds
        Map<String, Object> m = goodRow(g, user);
        m.put("SmallDiagram", mainImage(g));
        m.put("Pics", g.images);
        m.put("menPrice", g.memPrice);
        m.put("IsCombo", !g.combo.isEmpty());
        double sum = 0;
        List<Object> parts = new ArrayList<>();
        for (ShopData.Part part : g.combo) {
            ShopData.Good p = data().good(part.id);
            if (p == null) {
                continue;
            }
            sum += p.price * part.count;
            Map<String, Object> d = goodRow(p, user);
            d.put("SmallDiagram", mainImage(p));
            d.put("Pics", p.images);
            d.put("Count", part.count);
            d.put("PricePerUnit", p.price + "/" + p.unit);
            d.put("CountWithUnit", part.count + p.unit);
            parts.add(d);
        }
        m.put("ComboDetails", parts);
        m.put("SumPrice", g.combo.isEmpty() ? g.price : Math.round(sum * 100) / 100.0);
        m.put("connComs", goodRows(data(), g.related, user));
        return m;
    }

    // ---- search ----

    /** Names of goods that contain the typed text, for the search box's suggestions. */
    private Object keywords(Call call) {
        String text = call.text("").toLowerCase(Locale.ROOT);
        List<String> names = new ArrayList<>();
        if (!text.isEmpty()) {
            for (ShopData.Good g : goods(g -> g.name.toLowerCase(Locale.ROOT).contains(text))) {
                if (names.size() < 10) {
                    names.add(g.name);
                }
            }
        }
        return names;
    }

    /** GoodListDTO: a page of the goods whose name, brand or category holds the key word. */
    private Object search(Call call) {
        String word = call.text("keyWord").toLowerCase(Locale.ROOT);
        return goodList(call, g -> !word.isEmpty() && searchText(g).contains(word));
    }

    private String searchText(ShopData.Good g) {
        StringBuilder sb = new StringBuilder(g.name).append(' ').append(g.brand);
        ShopData.Category c = data().category(g.category);
        for (; c != null; c = c.parent == 0 ? null : data().category(c.parent)) {
            sb.append(' ').append(c.name);
        }
        return sb.toString().toLowerCase(Locale.ROOT);
    }

    // ---- scan ----

    /** GoodsSearchBean list: the goods whose package code is the scanned one (empty when none). */
    private Object scanCode(Call call) {
        String code = call.text("");
        return goodRows(g -> !code.isEmpty() && code.equals(g.barCode), call.user());
    }

    /**
     * A scanned binding code (https://www.binding.example/?shopperId=N) binds the user to shopper N, once;
     * the answer is the text the app shows.
     */
    private Object bindingRelationship(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        Matcher m = Pattern.compile("[?&]shopperId=(\\d+)").matcher(call.text("key"));
        ShopData.User inviter = null;
        for (ShopData.User u : data().users) {
            if (m.find(0) && String.valueOf(u.id).equals(m.group(1))) {
                inviter = u;
            }
        }
        String text = inviter == null ? "二维码无效" : inviter == user ? "不能绑定自己"
                : user.boundTo != 0 ? "您已绑定过推荐人" : "绑定成功";
        if (text.equals("绑定成功")) {
            user.boundTo = inviter.id;
        }
        return new ShopServer.Raw("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ---- shared shapes ----

    /** Goods on the market that match, in data order. */
    List<ShopData.Good> goods(Predicate<ShopData.Good> filter) {
        List<ShopData.Good> list = new ArrayList<>();
        for (ShopData.Good g : data().goods) {
            if (g.onMarket && filter.test(g)) {
                list.add(g);
            }
        }
        return list;
    }

    private List<Object> goodRows(Predicate<ShopData.Good> filter, ShopData.User user) {
        List<Object> rows = new ArrayList<>();
        for (ShopData.Good g : goods(filter)) {
            rows.add(goodRow(g, user));
        }
        return rows;
    }

    /** GoodListDTO {total, rows} of one page (page from 1, pageSize). */
    private Object goodList(Call call, Predicate<ShopData.Good> filter) {
        List<Object> rows = goodRows(filter, call.user());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("rows", page(rows, call.intParam("page", 1), call.intParam("pageSize", 10)));
        return m;
    }

    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return size <= 0 || from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The goods rows of the ids whose goods are known and on the market, in the ids' order. */
    static List<Object> goodRows(ShopData data, List<Integer> ids, ShopData.User user) {
        List<Object> rows = new ArrayList<>();
        for (int id : ids) {
            ShopData.Good g = data.good(id);
            if (g != null && g.onMarket) {
                rows.add(goodRow(g, user));
            }
        }
        return rows;
    }

    /** A goods row as the lists parse it (GoodListDTO.RowsBean and the home page's goods beans). */
    static Map<String, Object> goodRow(ShopData.Good g, ShopData.User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", g.id);
        m.put("Com_ID", g.id);
        m.put("Name", g.name);
        m.put("Brand", g.brand);
        m.put("MainDiagram", mainImage(g));
        m.put("Sales", g.sales);
        m.put("OnMarket", g.onMarket);
        m.put("Comment", g.comment);
        m.put("SupplierName", g.supplier);
        m.put("Price", g.price);
        m.put("memPrice", g.memPrice);
        m.put("SumPrice", g.price);
        m.put("PerUnit", g.unit);
        m.put("Weight", g.weight);
        m.put("Label", g.label);
        m.put("IsComBo", !g.combo.isEmpty());
        m.put("count", cartCount(user, g.id));
        return m;
    }

    static String mainImage(ShopData.Good g) {
        return g.images.isEmpty() ? null : g.images.get(0);
    }

    static int cartCount(ShopData.User user, int goodId) {
        Integer n = user == null ? null : user.cart.get(goodId);
        return n == null ? 0 : n;
    }
}
