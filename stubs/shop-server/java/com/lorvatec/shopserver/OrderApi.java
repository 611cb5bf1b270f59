/*
 * Shop server stand-in: checkout and orders. The settlement of chosen cart lines (member prices, gifts, the
 * store's delivery fee, full reductions, the user's vouchers and points), business hours and delivery times,
 * the wallet's balance, paying an order from the wallet (after the pay password, which the app RSA-encrypts)
 * and zero-sum orders. WeChat Pay and Alipay are payment services that are not rebuilt: the Alipay order
 * info is made, but no payment ever arrives, so nothing changes. The settlement's choices are kept per user,
 * as the zero-sum order and the gifts of a payment are not sent again.
 */
package com.lorvatec.shopserver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

final class OrderApi {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    /** Points that make one yuan. */
    static final int POINTS_PER_YUAN = 100;
    static final int PICKUP = 1;

    private final ShopServer server;
    /** The last settlement's choices of each user (the users of the current data). */
    private final Map<ShopData.User, Choice> choices = new WeakHashMap<>();

    OrderApi(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/Cart/OrderSettlement", this::settlement);
        server.route("GET", "/api/Base/GetBusinessTime2", this::businessTime);
        server.route("GET", "/api/Base/GetAppointedTimeList3", this::appointedTimes);
        server.route("GET", "/api/Wallet/GetBalanceOrPsw", this::balance);
        server.route("POST", "/api/WalletPay/CreateOrderAndPayInfo7", this::payFromWallet);
        server.route("POST", "/api/AliPay/DoUnifiedOrder", this::aliPayOrder);
        server.route("POST", "/api/Order/CreateZero3", this::zeroOrder);
        server.route("GET", "/api/Order/GetActiveOrderList7", this::activeOrders);
        server.route("POST", "/api/Order/GetOrderList7", this::orderPage);
        server.route("POST", "/api/Order/OneMore", this::oneMore);
        server.route("POST", "/api/Order/Delete1", this::cancel);
        server.route("GET", "/api/Order/GetOrderLogistics", this::logistics);
    }

    /** What the user chose for an order: cart lines, gifts, voucher kind and count, reduction, receiving method. */
    static final class Choice {
        Set<Integer> cartIds = new LinkedHashSet<>();
        Set<Integer> giftIds = new LinkedHashSet<>();
        int voucher;
        int voucherCount;
        int reduction;
        int receivingMethod;
    }

    /** An order's sums as settled. */
    static final class Settled {
        ShopData.Store store;
        final List<ShopData.Line> lines = new ArrayList<>();
        final List<ShopData.Gift> gifts = new ArrayList<>();
        final List<ShopData.Reduction> reductions = new ArrayList<>();
        final Map<ShopData.Voucher, List<ShopData.HeldVoucher>> vouchers = new LinkedHashMap<>();
        double goods, listPrice, fee, weight;
        ShopData.Reduction reduction;
        double reductionDiscount;
        ShopData.Voucher voucher;
        int voucherCount;
        double voucherDiscount;
        double sum;
        int points;
        double pointsMoney;
    }

    // ---- settlement ----

    /** BeanSubmitOrder for the chosen lines, or null when none of them is in the cart. */
    private Object settlement(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        Choice c = new Choice();
        c.cartIds = ids(call.text("cartIds"));
        c.giftIds = ids(call.text("comGiftIds"));
        c.voucher = call.intParam("vid", 0);
        c.voucherCount = call.intParam("useCount", 0);
        c.reduction = call.intParam("pId", 0);
        c.receivingMethod = call.intParam("receivingMethod", -1);
        choices.put(user, c);
        ShopData.Address address = null;
        for (ShopData.Address a : user.addresses) {
            address = a.isDefault ? a : address;
        }
        Settled s = settle(user, c, store(user, call, address));
        if (s.lines.isEmpty()) {
            return null;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("SelfDeliveryTips", c.receivingMethod == PICKUP
                ? "请于营业时间（" + s.store.open + "-" + s.store.close + "）到" + s.store.name + "（" + s.store.address + "）自提" : null);
        m.put("Integral", s.points);
        m.put("IntegralMoney", s.pointsMoney);
        m.put("TotalDiscount", CartApi.round(s.listPrice - s.goods + s.reductionDiscount + s.voucherDiscount));
        m.put("Sum", s.sum);
        m.put("Sum0", CartApi.round(s.listPrice + s.fee));
        m.put("Weight", s.weight);
        m.put("SumWithoutOtherFee", CartApi.round(s.sum - s.fee));
        m.put("Sum0WithoutOtherFee", CartApi.round(s.listPrice));
        m.put("NodeId", s.store.id);
        CartApi cart = new CartApi(server);
        List<Object> lines = new ArrayList<>();
        for (ShopData.Line l : s.lines) {
            lines.add(cart.line(user, server.data.good(l.good), l.count));
        }
        m.put("CartList", lines);
        List<Object> promotions = new ArrayList<>();
        if (s.reduction != null) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("PromotionTag", "满减");
            p.put("PromotionName", s.reduction.name);
            p.put("Discount", s.reductionDiscount);
            p.put("ID", s.reduction.id);
            promotions.add(p);
        }
        m.put("PromotionList", promotions);
        List<Object> vouchers = new ArrayList<>();
        for (Map.Entry<ShopData.Voucher, List<ShopData.HeldVoucher>> e : s.vouchers.entrySet()) {
            ShopData.Voucher v = e.getKey();
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("VId", v.id);
            o.put("Name", v.name);
            o.put("Comment", v.comment);
            o.put("Denomination", v.denomination);
            o.put("PicUl", v.pic);
            o.put("StartTime", e.getValue().get(0).start);
            o.put("EndTime", e.getValue().get(0).end);
            o.put("UsefulCount", e.getValue().size());
            o.put("CurrentSum", s.goods);
            o.put("HasCount", e.getValue().size());
            vouchers.add(o);
        }
        m.put("VouchersList", vouchers);
        List<Object> fees = new ArrayList<>();
        if (c.receivingMethod != PICKUP) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("Name", "配送费");
            f.put("CostId", 1);
            f.put("CalId", 1);
            f.put("Fee", s.fee);
            f.put("Sum0", s.store.fee);
            f.put("Explain", CartApi.feeRule(s.store));
            f.put("ExceedFee", 0);
            fees.add(f);
        }
        m.put("OtherFeeList", fees);
        List<Object> reductions = new ArrayList<>();
        for (ShopData.Reduction r : s.reductions) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("PID", r.id);
            o.put("PName", r.name);
            reductions.add(o);
        }
        m.put("selectPromotions", reductions);
        m.put("gifts", cart.gifts(s.gifts));
        return m;
    }

    /** The store that delivers to an address, else the user's store. */
    private ShopData.Store store(ShopData.User user, Call call, ShopData.Address address) {
        ShopData.Store s = address == null ? null : server.data.store(address.nodeId);
        return s != null ? s : CartApi.store(server.data, user, call);
    }

    /** Settles the chosen lines of the user's cart that a store delivers. */
    Settled settle(ShopData.User user, Choice c, ShopData.Store store) {
        ShopData data = server.data;
        Settled s = new Settled();
        s.store = store;
        for (int id : c.cartIds) {
            Integer good = CartApi.goodOfLine(user, id);
            ShopData.Good g = good == null ? null : data.good(good);
            if (g != null && g.onMarket) {
                s.lines.add(line(g.id, user.cart.get(g.id), CartApi.price(g)));
                s.goods += CartApi.price(g) * user.cart.get(g.id);
                s.listPrice += g.price * user.cart.get(g.id);
                s.weight += CartApi.weight(g) * user.cart.get(g.id);
            }
        }
        // one gift a line at most, and one order gift for goods that reach its amount
        double goods = s.goods;
        Set<Object> gifted = new LinkedHashSet<>();
        for (int giftId : c.giftIds) {
            for (ShopData.Line l : s.lines) {
                addGift(s, gifted, l, gift(data.good(l.good).gifts, giftId));
            }
            for (ShopData.OrderGift og : data.orderGifts) {
                addGift(s, gifted, "order", og.amount <= goods ? gift(og.gifts, giftId) : null);
            }
        }
        for (ShopData.Reduction r : data.reductions) {
            if (r.minimum <= s.goods) {
                s.reductions.add(r);
                if (r.id == c.reduction) {
                    s.reduction = r;
                    s.reductionDiscount = r.discount;
                }
            }
        }
        String today = LocalDate.now().toString();
        for (ShopData.HeldVoucher h : user.vouchers) {
            ShopData.Voucher v = voucher(h.voucher);
            if (!h.used && v != null && v.minimum <= s.goods && h.start.compareTo(today) <= 0 && h.end.compareTo(today) >= 0) {
                s.vouchers.computeIfAbsent(v, k -> new ArrayList<>()).add(h);
            }
        }
        ShopData.Voucher chosen = voucher(c.voucher);
        if (chosen != null && s.vouchers.containsKey(chosen) && c.voucherCount > 0) {
            s.voucher = chosen;
            s.voucherCount = Math.min(c.voucherCount, s.vouchers.get(chosen).size());
            s.voucherDiscount = chosen.denomination * s.voucherCount;
        }
        s.fee = c.receivingMethod == PICKUP || s.goods >= store.freeFrom ? 0 : store.fee;
        s.goods = CartApi.round(s.goods);
        s.listPrice = CartApi.round(s.listPrice);
        s.weight = CartApi.round(s.weight);
        s.sum = Math.max(0, CartApi.round(s.goods + s.fee - s.reductionDiscount - s.voucherDiscount));
        s.pointsMoney = Math.min(user.points / POINTS_PER_YUAN, Math.floor(s.sum));
        s.points = (int) s.pointsMoney * POINTS_PER_YUAN;
        return s;
    }

    private static void addGift(Settled s, Set<Object> gifted, Object to, ShopData.Gift gift) {
        if (gift != null && gifted.add(to)) {
            s.gifts.add(gift);
            s.goods += gift.price * gift.count;
            s.listPrice += gift.price * gift.count;
        }
    }

    private static ShopData.Gift gift(List<ShopData.Gift> gifts, int id) {
        for (ShopData.Gift g : gifts) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    private ShopData.Voucher voucher(int id) {
        for (ShopData.Voucher v : server.data.vouchers) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    static ShopData.Line line(int good, int count, double price) {
        ShopData.Line l = new ShopData.Line();
        l.good = good;
        l.count = count;
        l.price = price;
        return l;
    }

    /** Whole numbers from a comma-separated list (or repeated parameters joined by commas), without 0. */
    static Set<Integer> ids(String text) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (String part : text.split(",")) {
            int id = CartApi.parseInt(part);
            if (id != 0) {
                ids.add(id);
            }
        }
        return ids;
    }

    // ---- business hours and delivery times ----

    /**
     * IsSubmitOrderBean: 1 to go on; 2 outside business hours (the order waits for the opening); 3 an appointed
     * time that is past or outside the hours. Express (method 3) always goes on.
     */
    private Object businessTime(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Store store = CartApi.store(server.data, user, call);
        LocalTime open = LocalTime.parse(store.open), close = LocalTime.parse(store.close);
        Map<String, Object> m = new LinkedHashMap<>();
        LocalDateTime appointed = appointed(call.text("time"));
        if (call.intParam("method", 0) == 3) {
            m.put("ResultType", 1);
            m.put("Msg", "");
        } else if (!call.text("time").isEmpty()) {
            boolean ok = appointed != null && appointed.isAfter(LocalDateTime.now())
                    && !appointed.toLocalTime().isBefore(open) && appointed.toLocalTime().isBefore(close);
            m.put("ResultType", ok ? 1 : 3);
            m.put("Msg", ok ? "" : "预约时间不可用，请重新选择");
        } else {
            LocalTime now = LocalTime.now();
            boolean inHours = !now.isBefore(open) && now.isBefore(close);
            m.put("ResultType", inHours ? 1 : 2);
            m.put("Msg", inHours ? "" : "当前不在营业时间（" + store.open + "-" + store.close + "），订单将在营业后配送");
        }
        return m;
    }

    /** The time that "yyyy-MM-dd HH:mm-HH:mm" (a day and a slot) starts at, or null. */
    static LocalDateTime appointed(String text) {
        try {
            return LocalDateTime.parse(text.substring(0, 16).replace(' ', 'T'));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** AppointedTimeEntity list: today's hour slots still ahead (from the next full hour after the next), and tomorrow's. */
    private Object appointedTimes(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Store store = CartApi.store(server.data, user, call);
        List<Object> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int d = 0; d < 2; d++) {
            List<String> slots = new ArrayList<>();
            int from = LocalTime.parse(store.open).getHour();
            if (d == 0) {
                from = Math.max(from, LocalTime.now().getHour() + 2);
            }
            for (int h = from; h + 1 <= LocalTime.parse(store.close).getHour(); h++) {
                slots.add(String.format(Locale.ROOT, "%02d:00-%02d:00", h, h + 1));
            }
            if (!slots.isEmpty()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("Name", d == 0 ? "今天" : "明天");
                m.put("DateTime", today.plusDays(d).toString());
                m.put("List", slots);
                days.add(m);
            }
        }
        return days;
    }

    // ---- paying ----

    /** BeanBalanceOrPsd: the wallet's balance and whether a pay password is set. */
    private Object balance(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("BalanceSum", user.balance);
        m.put("IsSetPsw", user.payPassword != null && !user.payPassword.isEmpty());
        return m;
    }

    /** The choice a payment sends (its voucher, reduction and method; the gifts of the last settlement). */
    private Choice paid(Call call, ShopData.User user) {
        Choice c = new Choice();
        c.cartIds = ids(String.join(",", call.params("cartIds")));
        Choice settled = choices.get(user);
        if (settled != null) {
            c.giftIds = settled.giftIds;
        }
        c.voucher = call.intParam("voucherId", 0);
        c.voucherCount = call.intParam("UseCount", 0);
        c.reduction = call.intParam("promotionId", 0);
        c.receivingMethod = call.intParam("receivingMethod", -1);
        return c;
    }

    /** BeanNotice: code 200 when the pay password is right and the balance covers the order, which is then paid. */
    private Object payFromWallet(Call call) throws Exception {
        ShopData.User user = call.requireUser();
        Settled s = settlePayment(call, user);
        String refusal = refusal(call, user, s);
        if (refusal == null && (user.payPassword == null || user.payPassword.isEmpty())) {
            refusal = "请先设置支付密码";
        }
        if (refusal == null && !user.payPassword.equals(password(call.text("rsa_pwd")))) {
            refusal = "支付密码错误";
        }
        boolean points = Boolean.parseBoolean(call.text("hasUseIntegral"));
        double pay = points ? Math.max(0.01, CartApi.round(s.sum - s.pointsMoney)) : s.sum;
        if (refusal == null && pay > user.balance) {
            refusal = "余额不足";
        }
        Map<String, Object> m = new LinkedHashMap<>();
        if (refusal != null) {
            m.put("code", 400);
            m.put("message", refusal);
            return m;
        }
        user.balance = CartApi.round(user.balance - pay);
        ShopData.WalletRecord r = new ShopData.WalletRecord();
        r.type = 1;
        r.name = "订单支付";
        r.amount = -pay;
        r.time = WalletApi.now();
        user.walletRecords.add(r);
        createOrder(call, user, s, 3, points, pay);
        m.put("code", 200);
        m.put("message", "支付成功");
        return m;
    }

    /** Why an order can't be made: no goods, or no address to deliver to; null when it can. */
    private String refusal(Call call, ShopData.User user, Settled s) {
        if (s.lines.isEmpty()) {
            return "购物车中没有这些商品";
        }
        if (call.intParam("receivingMethod", -1) != PICKUP && AddressApi.address(user, call.intParam("addressId", call.intParam("addrId", 0))) == null) {
            return "请选择收货地址";
        }
        return null;
    }

    /** The settlement of what a payment sends, by the store of its address. */
    private Settled settlePayment(Call call, ShopData.User user) {
        ShopData.Address a = AddressApi.address(user, call.intParam("addressId", call.intParam("addrId", 0)));
        return settle(user, paid(call, user), store(user, call, a));
    }

    private String password(String rsa) {
        try {
            return new AccountApi(server).decrypt(rsa).trim();
        } catch (Exception e) {
            return null;
        }
    }

    /** BeanAliPayOrder: the order info for the Alipay SDK. Alipay is not rebuilt: its answer never pays, so nothing changes here. */
    private Object aliPayOrder(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        Settled s = settlePayment(call, user);
        if (refusal(call, user, s) != null) {
            return null;
        }
        boolean points = Boolean.parseBoolean(call.text("hasUseIntegral"));
        double pay = points ? Math.max(0.01, CartApi.round(s.sum - s.pointsMoney)) : s.sum;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("orderInfo", "out_trade_no=" + orderNumber(server.data.orders.size() + 1) + "&total_amount="
                + String.format(Locale.ROOT, "%.2f", pay) + "&subject=" + s.store.name);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", info);
        return m;
    }

    /** A zero-sum order of the last settlement: made at once; true, or false when it isn't zero or can't be made. */
    private Object zeroOrder(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        Choice c = choices.get(user);
        if (c == null) {
            return false;
        }
        ShopData.Address a = AddressApi.address(user, call.intParam("addrId", 0));
        Settled s = settle(user, c, store(user, call, a));
        if (refusal(call, user, s) != null || s.sum > 0) {
            return false;
        }
        createOrder(call, user, s, 0, false, 0);
        return true;
    }

    // ---- orders ----

    /** Makes the paid order: takes its lines out of the cart and uses its vouchers and points. */
    ShopData.Order createOrder(Call call, ShopData.User user, Settled s, int payMethod, boolean points, double pay) {
        ShopData data = server.data;
        ShopData.Order o = new ShopData.Order();
        for (ShopData.Order other : data.orders) {
            o.id = Math.max(o.id, other.id);
        }
        o.id++;
        o.user = user.id;
        o.number = orderNumber(o.id);
        o.status = 1;
        o.store = s.store.id;
        o.receivingMethod = call.intParam("receivingMethod", choices.containsKey(user) ? choices.get(user).receivingMethod : 2);
        o.payMethod = payMethod;
        ShopData.Address a = AddressApi.address(user, call.intParam("addressId", call.intParam("addrId", 0)));
        if (a != null) {
            o.contactName = a.contactName;
            o.contactSex = a.contactSex;
            o.contactPhone = a.contactPhone;
            o.exactAddress = a.exactAddress;
        }
        o.receivingCode = String.format(Locale.ROOT, "%06d", server.random.nextInt(1_000_000));
        o.orderTime = LocalDateTime.now().format(TIME);
        LocalDateTime appointed = appointed(call.text("appointedTime"));
        o.appointedTime = appointed == null ? null : appointed.format(TIME);
        o.comment = call.text("comment");
        o.goods = s.goods;
        o.fee = s.fee;
        if (s.reduction != null) {
            o.reduction = s.reduction.id;
            o.reductionDiscount = s.reductionDiscount;
        }
        if (s.voucher != null) {
            o.voucher = s.voucher.id;
            o.voucherCount = s.voucherCount;
            o.voucherDiscount = s.voucherDiscount;
            for (int i = 0; i < s.voucherCount; i++) {
                s.vouchers.get(s.voucher).get(i).used = true;
            }
        }
        if (points) {
            o.points = s.points;
            o.pointsDiscount = CartApi.round(s.sum - pay);
            user.points -= o.points;
            ShopData.PointRecord r = new ShopData.PointRecord();
            r.type = 10010003;
            r.remark = "订单抵扣";
            r.time = WalletApi.now();
            r.number = -o.points;
            user.pointRecords.add(r);
        }
        o.sum = pay;
        o.lines.addAll(s.lines);
        for (ShopData.Gift g : s.gifts) {
            o.lines.add(line(g.good, g.count, g.price));
            o.lines.get(o.lines.size() - 1).gift = true;
        }
        for (ShopData.Line l : s.lines) {
            CartApi.removeGood(user, l.good);
        }
        data.orders.add(o);
        return o;
    }

    static String orderNumber(int id) {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format(Locale.ROOT, "%04d", id);
    }

    // ---- the user's orders ----

    /** The user's orders whose status passes, the newest first. */
    private List<ShopData.Order> orders(ShopData.User user, java.util.function.IntPredicate status) {
        List<ShopData.Order> list = new ArrayList<>();
        for (ShopData.Order o : server.data.orders) {
            if (o.user == user.id && status.test(o.status)) {
                list.add(0, o);
            }
        }
        return list;
    }

    private ShopData.Order order(ShopData.User user, int id) {
        for (ShopData.Order o : server.data.orders) {
            if (o.id == id && o.user == user.id) {
                return o;
            }
        }
        return null;
    }

    /** The orders under way (ordered, paid, accepted, out of the store): a page of BeanOrderDetails. */
    private Object activeOrders(Call call) throws Call.HttpError {
        List<Object> rows = new ArrayList<>();
        for (ShopData.Order o : orders(call.requireUser(), s -> s >= 0 && s < 4)) {
            rows.add(details(o));
        }
        return CatalogApi.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10));
    }

    /** A page {Total, Page, TotalPage, PageSize, List} of the finished orders (status 4) or, for -1, the cancelled and returned ones. */
    private Object orderPage(Call call) throws Call.HttpError {
        int status = call.intParam("status", 4);
        List<Object> rows = new ArrayList<>();
        for (ShopData.Order o : orders(call.requireUser(), s -> status < 0 ? s < 0 : s == status)) {
            rows.add(details(o));
        }
        int page = call.intParam("page", 1), size = call.intParam("pageSize", 10);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Total", rows.size());
        m.put("Page", page);
        m.put("TotalPage", size <= 0 ? 0 : (rows.size() + size - 1) / size);
        m.put("PageSize", size);
        m.put("List", CatalogApi.page(rows, page, size));
        return m;
    }

    /** BeanOrderDetails of an order. */
    private Map<String, Object> details(ShopData.Order o) {
        ShopData.Store store = server.data.store(o.store);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", o.id);
        m.put("Sho_ID", o.user);
        m.put("Nod_ID", o.store);
        m.put("OrderTime", o.orderTime);
        m.put("AcceptTime", o.acceptTime);
        m.put("OutOfNodeTime", o.outTime);
        m.put("ReceiptTime", o.receiptTime);
        m.put("CancelTime", o.cancelTime);
        m.put("Status", o.status);
        m.put("OrderNumber", o.number);
        m.put("Sum", o.sum);
        m.put("Sum0", o.goods);
        m.put("Emp1Name", o.rider == null ? "" : o.rider);
        m.put("Emp1Phone", o.riderPhone == null ? "" : o.riderPhone);
        m.put("EmpNodeName", store == null ? "" : store.name);
        m.put("ExactAddress", o.exactAddress);
        m.put("ContactName", o.contactName);
        m.put("ContactSex", o.contactSex);
        m.put("ContacPhone", o.contactPhone);
        m.put("CellName", o.cellName);
        m.put("ReceivingCode", o.receivingCode);
        m.put("AppointedTime", o.appointedTime);
        m.put("Comment", o.comment == null || o.comment.isEmpty() ? null : o.comment);
        m.put("IsOffline", false);
        m.put("ReceivingMethod", o.receivingMethod);
        m.put("IsReturned", o.status == 4); // a finished order may be returned
        m.put("OrderPay", o.sum);
        m.put("DeliveryFeeDiscount", 0);
        m.put("CommodityDiscount", CartApi.round(o.reductionDiscount + o.voucherDiscount + o.pointsDiscount));
        List<Object> details = new ArrayList<>();
        List<Object> refunds = new ArrayList<>();
        double refunded = 0;
        for (ShopData.Line l : o.lines) {
            ShopData.Good g = server.data.good(l.good);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("Ord_ID", o.id);
            d.put("Com_ID", g.id);
            d.put("Count", l.count);
            d.put("Price", l.price);
            d.put("Sum", CartApi.round(l.price * l.count));
            d.put("PerUnit", g.unit);
            d.put("Category_ID", g.category);
            d.put("Brand", g.brand);
            d.put("MainDiagram", CatalogApi.mainImage(g));
            d.put("SupplierName", g.supplier);
            d.put("CommodityName", g.name);
            d.put("PromotionTags", l.gift ? "赠品" : g.label);
            d.put("CountVsPerUnit", l.count + g.unit);
            details.add(d);
            if (l.refunded > 0) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("Com_ID", g.id);
                r.put("Name", g.name);
                r.put("MainDiagram", CatalogApi.mainImage(g));
                r.put("Count", l.count);
                r.put("PerUnit", g.unit);
                // Goods sold by weight (per 斤) give the refund in grams, counted goods in pieces.
                boolean byWeight = "斤".equals(g.unit);
                r.put("RefunCount", byWeight ? Math.round(CartApi.weight(g) * 1000 * l.refunded) : 0);
                r.put("Price", l.price);
                r.put("Sum", CartApi.round(l.price * l.count));
                r.put("DeleteCount", byWeight ? 0 : l.refunded);
                r.put("RefundSum", CartApi.round(l.price * l.refunded));
                refunds.add(r);
                refunded += l.price * l.refunded;
            }
        }
        m.put("Details", details);
        m.put("IsPartDelete", !refunds.isEmpty());
        m.put("PartDelete", CartApi.round(refunded));
        m.put("orderDetailPartDeletes", refunds);
        List<Object> promotions = new ArrayList<>();
        for (ShopData.Reduction r : server.data.reductions) {
            if (r.id == o.reduction) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("Pro_ID", r.id);
                p.put("Ord_ID", o.id);
                p.put("Discount", o.reductionDiscount);
                p.put("PromotionTag", "满减");
                p.put("PromotionName", r.name);
                p.put("PromotionTypeName", "满减");
                promotions.add(p);
            }
        }
        m.put("PromotionList", promotions);
        List<Object> vouchers = new ArrayList<>();
        ShopData.Voucher v = voucher(o.voucher);
        if (v != null) {
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("VId", v.id);
            u.put("Name", v.name);
            u.put("Comment", v.comment);
            u.put("Denomination", v.denomination);
            u.put("PicUl", v.pic);
            u.put("UsedCout", o.voucherCount);
            vouchers.add(u);
        }
        m.put("UsedVouchers", vouchers);
        List<Object> fees = new ArrayList<>();
        if (o.receivingMethod != PICKUP) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("Name", "配送费");
            f.put("Fee", o.fee);
            f.put("Sum0", store == null ? o.fee : store.fee);
            fees.add(f);
        }
        m.put("FeeList", fees);
        return m;
    }

    /** Puts an order's goods (not its gifts) into the cart again: true, or false when none can be had. */
    private Object oneMore(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Order o = order(user, call.intParam("", 0));
        boolean added = false;
        for (ShopData.Line l : o == null ? new ArrayList<ShopData.Line>() : o.lines) {
            ShopData.Good g = server.data.good(l.good);
            int count = Math.min(g.stock, CatalogApi.cartCount(user, g.id) + l.count);
            if (!l.gift && g.onMarket && count > 0) {
                user.cart.put(g.id, count);
                added = true;
            }
        }
        return added;
    }

    /**
     * BeanNotice. An order not yet accepted is cancelled (-1), a finished one is returned (-4); either way what was paid
     * from the wallet goes back to it, and the vouchers and points come back. An order the store has accepted or sent
     * out is refused, and so is one cancelled or returned already.
     */
    private Object cancel(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Order o = order(user, call.intParam("", 0));
        Map<String, Object> m = new LinkedHashMap<>();
        String refusal = o == null ? "订单不存在" : o.status < 0 ? "订单已取消，无需再申请"
                : o.status == 2 || o.status == 3 ? "商家已接单，无法取消，请联系客服" : null;
        if (refusal != null) {
            m.put("code", 400);
            m.put("message", refusal);
            return m;
        }
        o.status = o.status == 4 ? -4 : -1;
        o.cancelTime = LocalDateTime.now().format(TIME);
        if (o.payMethod == 3) {
            user.balance = CartApi.round(user.balance + o.sum);
            ShopData.WalletRecord r = new ShopData.WalletRecord();
            r.type = 2;
            r.name = "订单退款";
            r.amount = o.sum;
            r.time = WalletApi.now();
            user.walletRecords.add(r);
        }
        int backs = o.voucherCount;
        for (ShopData.HeldVoucher h : user.vouchers) {
            if (h.voucher == o.voucher && h.used && backs > 0) {
                h.used = false;
                backs--;
            }
        }
        user.points += o.points;
        m.put("code", 200);
        m.put("message", o.status == -4 ? "已退货，款项原路退回" : "订单已取消，款项原路退回");
        return m;
    }

    /** BeanLogisticsDetails of an express order (receiving method 3) that is shipped, else null. */
    private Object logistics(Call call) throws Call.HttpError {
        ShopData.Order o = order(call.requireUser(), call.intParam("orderId", 0));
        if (o == null || o.waybill == null) {
            return null;
        }
        int count = 0;
        for (ShopData.Line l : o.lines) {
            count += l.count;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("coverImg", CatalogApi.mainImage(server.data.good(o.lines.get(0).good)));
        m.put("totalCount", count);
        m.put("deliverState", o.status == 4 ? "已签收" : o.status < 0 ? "已退回" : "运输中");
        m.put("shipmentCom", o.shipmentCom);
        m.put("waybillNumber", o.waybill);
        m.put("officialPhone", o.shipmentPhone);
        m.put("contextItems", o.tracks);
        return m;
    }
}
