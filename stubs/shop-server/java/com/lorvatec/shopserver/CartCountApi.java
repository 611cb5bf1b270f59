/*
 * Shop server stand-in: the cart answers of the home page's goods (its + buttons, and those of the special
 * sections) and of the cart badges on the home tab, the flash-sale list and the special sections: one more or
 * one less of a goods, and the cart with its lines, sum and number of lines. The cart lives in ShopData.User.cart.
 */
package com.lorvatec.shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CartCountApi {

    private final ShopServer server;

    CartCountApi(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/api/Cart/AddOne4", this::addOne);
        server.route("POST", "/api/Cart/MinusOne4", this::minusOne);
        server.route("GET", "/api/Cart/GetList5", call -> cart(call.requireUser(), null));
    }

    /** BeanCar after one more of the goods; MessageStatus 1 and the reason when it can't be had. */
    private Object addOne(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Good g = server.data.good(call.intParam("id", 0));
        if (g == null || !g.onMarket) {
            return cart(user, "商品已下架");
        }
        int count = CatalogApi.cartCount(user, g.id);
        if (count >= g.stock) {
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

    /** BeanCar: the cart's lines (member price where there is one), its sum, and the number of lines the badges show. */
    private Map<String, Object> cart(ShopData.User user, String refusal) {
        List<Object> lines = new ArrayList<>();
        double sum = 0, sum0 = 0;
        for (Map.Entry<Integer, Integer> e : user.cart.entrySet()) {
            ShopData.Good g = server.data.good(e.getKey());
            if (g == null) {
                continue;
            }
            double price = g.memPrice > 0 ? g.memPrice : g.price;
            Map<String, Object> line = CatalogApi.goodRow(g, user);
            line.put("Cat_ID", g.category);
            line.put("Count", e.getValue());
            line.put("Price", price);
            line.put("Sum", price * e.getValue());
            line.put("Sum0", g.price * e.getValue());
            lines.add(line);
            sum += price * e.getValue();
            sum0 += g.price * e.getValue();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("MessageStatus", refusal == null ? 0 : 1);
        m.put("Message", refusal == null ? "" : refusal);
        m.put("CartList", lines);
        m.put("Sum", Math.round(sum * 100) / 100.0);
        m.put("Sum0", Math.round(sum0 * 100) / 100.0);
        m.put("TotalDiscount", Math.round((sum0 - sum) * 100) / 100.0);
        m.put("count", lines.size());
        return m;
    }
}
