/*
 * Shop server stand-in: the cart. The logged-in user's cart (goods and counts, one line id per goods) with its
 * totals, the store that delivers and its fee rule, the gifts a line or the order may take, adding, taking
 * away and deleting goods, the weight check before checkout, and the goods the user looked at lately.
 */
package com.lorvatec.shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CartApi {

    private final ShopServer server;

    CartApi(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/Cart/GetList5", call -> cart(call, call.requireUser(), null));
        server.route("POST", "/api/Cart/AddOne4", this::addOne);
        server.route("POST", "/api/Cart/MinusOne4", this::minusOne);
        server.route("POST", "/api/Cart/delCartCom", this::delete);
        server.route("POST", "/api/Cart/RemoveAll", this::removeAll);
        server.route("POST", "/api/Cart/MaximumWeight", this::maximumWeight);
        server.route("GET", "/api/BrowsingHistory/getList", this::browsed);
    }

    // ---- changes ----

    /** One more of a goods; over its stock the cart stays and MessageStatus is 1. */
    private Object addOne(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Good g = server.data.good(call.intParam("id", 0));
        if (g == null || !g.onMarket) {
            return cart(call, user, "商品已下架");
        }
        int count = CatalogApi.cartCount(user, g.id);
        if (count + 1 > g.stock) {
            return cart(call, user, "库存不足，仅剩" + g.stock + g.unit);
        }
        user.cart.put(g.id, count + 1);
        return cart(call, user, null);
    }

    /** One less of a goods; the last one leaves the cart. */
    private Object minusOne(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        int id = call.intParam("id", 0);
        int count = CatalogApi.cartCount(user, id);
        if (count > 1) {
            user.cart.put(id, count - 1);
        } else {
            removeGood(user, id);
        }
        return cart(call, user, null);
    }

    /** Deletes the lines whose ids come comma-separated in cartIds. */
    private Object delete(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        for (String id : call.text("cartIds").split(",")) {
            Integer good = goodOfLine(user, parseInt(id));
            if (good != null) {
                removeGood(user, good);
            }
        }
        return cart(call, user, null);
    }

    private Object removeAll(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        user.cart.clear();
        user.cartLines.clear();
        return true;
    }

    static void removeGood(ShopData.User user, int good) {
        user.cart.remove(good);
        user.cartLines.remove(good);
    }

    /** A JSON array of {Count, Com_ID}: null when the goods weigh no more than the limit, else the message. */
    private Object maximumWeight(Call call) throws Call.HttpError {
        call.requireUser();
        double weight = 0;
        for (JsonElement e : JsonParser.parseString(new String(call.body, StandardCharsets.UTF_8)).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            ShopData.Good g = server.data.good(o.get("Com_ID").getAsInt());
            weight += g == null ? 0 : weight(g) * o.get("Count").getAsInt();
        }
        if (weight <= server.data.maxWeight) {
            return null;
        }
        String message = String.format(Locale.ROOT, "订单商品共%.1fkg，超过单笔订单%.1fkg的配送上限，请减少商品后再结算",
                weight, server.data.maxWeight);
        return new ShopServer.Raw("text/plain; charset=utf-8", message.getBytes(StandardCharsets.UTF_8));
    }

    static double weight(ShopData.Good g) {
        try {
            return Double.parseDouble(g.weight);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The goods the user looked at lately (the latest first), a page of BeanCarRecommend. */
    private Object browsed(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        return CatalogApi.page(CatalogApi.goodRows(server.data, user.browsed, user), call.intParam("page", 1), call.intParam("pageSize", 10));
    }

    // ---- the cart as BeanCar ----

    /** BeanCar: the lines, totals, the store and its fee rule, the order gifts; message non-null for MessageStatus 1. */
    Map<String, Object> cart(Call call, ShopData.User user, String message) {
        ShopData.Store store = store(server.data, user, call);
        List<Object> lines = new ArrayList<>();
        double sum = 0, sum0 = 0;
        for (Map.Entry<Integer, Integer> e : user.cart.entrySet()) {
            ShopData.Good g = server.data.good(e.getKey());
            if (g != null) {
                lines.add(line(user, g, e.getValue()));
                sum += price(g) * e.getValue();
                sum0 += g.price * e.getValue();
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("MessageStatus", message == null ? 0 : 1);
        m.put("Message", message == null ? "" : message);
        m.put("TotalDiscount", round(sum0 - sum));
        m.put("Sum", round(sum));
        m.put("Sum0", round(sum0));
        m.put("NodeId", store.id);
        m.put("NodeName", store.name);
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("NodeName", store.name);
        s.put("Explain", feeRule(store));
        s.put("ActivityName", String.format(Locale.ROOT, "满%s元免配送费", money(store.freeFrom)));
        m.put("store", s);
        m.put("CartList", lines);
        m.put("PromotionList", new ArrayList<>());
        m.put("count", lines.size());
        List<Object> orderGifts = new ArrayList<>();
        for (ShopData.OrderGift og : server.data.orderGifts) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("Label", og.label);
            o.put("amount", og.amount);
            o.put("instructions", og.instructions);
            o.put("gifts", gifts(og.gifts));
            orderGifts.add(o);
        }
        m.put("OrderAmountGifts", orderGifts);
        return m;
    }

    /** A cart line (BeanCar.CartListBean, BeanSubmitOrder.CartListBean): Sum at the price paid, Sum0 at the list price. */
    Map<String, Object> line(ShopData.User user, ShopData.Good g, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", lineId(user, g.id));
        m.put("Com_ID", g.id);
        m.put("Sho_ID", user.id);
        m.put("Count", count);
        m.put("Cat_ID", g.category);
        m.put("Name", g.name);
        m.put("Brand", g.brand);
        m.put("MainDiagram", CatalogApi.mainImage(g));
        m.put("OnMarket", g.onMarket);
        m.put("Comment", g.comment);
        m.put("SupplierName", g.supplier);
        m.put("Price", price(g));
        m.put("PerUnit", g.unit);
        m.put("Sales", g.sales);
        m.put("Sum", round(price(g) * count));
        m.put("Sum0", round(g.price * count));
        m.put("BarCode", g.barCode);
        m.put("Label", g.label);
        m.put("gifts", gifts(g.gifts));
        return m;
    }

    /** What a goods costs in the cart: the member price where there is one. */
    static double price(ShopData.Good g) {
        return g.memPrice > 0 ? g.memPrice : g.price;
    }

    /** Gift offers as the cart's gift beans parse them. */
    List<Object> gifts(List<ShopData.Gift> gifts) {
        List<Object> list = new ArrayList<>();
        for (ShopData.Gift gift : gifts) {
            ShopData.Good g = server.data.good(gift.good);
            if (g != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ComGiftId", gift.id);
                m.put("Com_ID", g.id);
                m.put("Name", g.name);
                m.put("MainDiagram", CatalogApi.mainImage(g));
                m.put("Label", g.label);
                m.put("Price", gift.price);
                m.put("count", gift.count);
                m.put("unit", g.unit);
                list.add(m);
            }
        }
        return list;
    }

    /** The id of the user's cart line of a goods, given when first asked. */
    int lineId(ShopData.User user, int good) {
        return user.cartLines.computeIfAbsent(good, k -> ++server.data.lastCartLine);
    }

    /** The goods of a cart line of the user, or null. */
    static Integer goodOfLine(ShopData.User user, int line) {
        for (Map.Entry<Integer, Integer> e : user.cartLines.entrySet()) {
            if (e.getValue() == line && user.cart.containsKey(e.getKey())) {
                return e.getKey();
            }
        }
        return null;
    }

    /** The store that delivers to the user: the one chosen, else the nearest to the call's location. */
    static ShopData.Store store(ShopData data, ShopData.User user, Call call) {
        ShopData.Store chosen = data.store(user.nodeId);
        if (chosen != null) {
            return chosen;
        }
        double lon = call.doubleParam("longitude", CatalogApi.DEFAULT_LONGITUDE);
        double lat = call.doubleParam("latitude", CatalogApi.DEFAULT_LATITUDE);
        ShopData.Store nearest = data.stores.get(0);
        for (ShopData.Store s : data.stores) {
            if (CatalogApi.distance(s, lon, lat) < CatalogApi.distance(nearest, lon, lat)) {
                nearest = s;
            }
        }
        return nearest;
    }

    static String feeRule(ShopData.Store store) {
        return String.format(Locale.ROOT, "订单商品满%s元免配送费，不满%s元收取配送费%s元；到店自提免配送费。",
                money(store.freeFrom), money(store.freeFrom), money(store.fee));
    }

    static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(round(value));
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
