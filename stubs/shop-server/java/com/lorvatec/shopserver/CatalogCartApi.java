/*
 * Shop server stand-in: the cart answers that the goods lists, goods details and search results call for their
 * + and - buttons, cart badge and cart pop-up (add one, take one away, the cart, clear all), kept to what those
 * screens read. The cart screen's own answers stand in the cart job's class; the two meet in ShopData.User.cart.
 */
package com.lorvatec.shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CatalogCartApi {

    private final ShopServer server;

    CatalogCartApi(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/api/Cart/AddOne4", this::addOne);
        server.route("POST", "/api/Cart/MinusOne4", this::minusOne);
        server.route("GET", "/api/Cart/GetList5", call -> cart(call.requireUser(), null));
        server.route("POST", "/api/Cart/RemoveAll", this::removeAll);
    }

    /** BeanCar after one more of the goods, or with MessageStatus 1 and the reason when it can't be added. */
    private Object addOne(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Good g = server.data.good(call.intParam("id", 0));
        int count = CatalogApi.cartCount(user, g == null ? 0 : g.id);
        if (g == null || !g.onMarket) {
            return cart(user, "商品已下架");
        }
        if (count + 1 > g.stock) {
            return cart(user, "库存不足");
        }
        user.cart.put(g.id, count + 1);
        return cart(user, null);
    }

    /** BeanCar after one less of the goods; at none it leaves the cart. */
    private Object minusOne(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        int id = call.intParam("id", 0);
        int count = CatalogApi.cartCount(user, id);
        if (count > 1) {
            user.cart.put(id, count - 1);
        } else {
            user.cart.remove(id);
        }
        return cart(user, null);
    }

    private Object removeAll(Call call) throws Call.HttpError {
        call.requireUser().cart.clear();
        return true;
    }

    /** BeanCar: the user's cart lines (member price where there is one), sums, the discount and the number of lines. */
    private Map<String, Object> cart(ShopData.User user, String refusal) {
        List<Object> lines = new ArrayList<>();
        double sum = 0, sum0 = 0;
        for (Map.Entry<Integer, Integer> e : user.cart.entrySet()) {
            ShopData.Good g = server.data.good(e.getKey());
            if (g == null) {
                continue;
            }
            int n = e.getValue();
            double price = g.memPrice > 0 ? g.memPrice : g.price;
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("ID", g.id);
            line.put("Com_ID", g.id);
            line.put("Cat_ID", g.category);
            line.put("Count", n);
            line.put("Name", g.name);
            line.put("Brand", g.brand);
            line.put("MainDiagram", CatalogApi.mainImage(g));
            line.put("OnMarket", g.onMarket);
            line.put("Price", price);
            line.put("PerUnit", g.unit);
            line.put("Sales", g.sales);
            line.put("Sum", round(price * n));
            line.put("Sum0", round(g.price * n));
            line.put("BarCode", g.barCode);
            line.put("Label", g.label);
            lines.add(line);
            sum += price * n;
            sum0 += g.price * n;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Message", refusal == null ? "" : refusal);
        m.put("MessageStatus", refusal == null ? 0 : 1);
        m.put("TotalDiscount", round(sum0 - sum));
        m.put("Sum", round(sum));
        m.put("Sum0", round(sum0));
        m.put("CartList", lines);
        m.put("PromotionList", new ArrayList<>());
        m.put("count", lines.size());
        return m;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
