/*
 * Shop server stand-in: the member's services. Messages and their read state, the user's vouchers, the recommend
 * code (invitations, the VIP rebate and its purchase, entering someone's code), after-sale phones, FAQ, feedback,
 * goods asked for, the push client id and the app's installer file.
 */
package com.lorvatec.shopserver;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MemberApi {

    /** The WeChat app id that the app registers with. */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID", MERCHANT = "1900000109";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final ShopServer server;

    MemberApi(ShopServer server) {
        this.server = server;
    }

    private ShopData data() {
        return server.data;
    }

    void register() {
        server.route("POST", "/api/Message/GetList", this::messages);
        server.route("POST", "/api/Message/Detail", this::message);
        server.route("GET", "/api/Message/UnreadCount", this::unreadCount);
        server.route("GET", "/api/Voucher/GetMyVouchers", this::myVouchers);
        server.route("GET", "/api/Shopper/SpreadAddress", this::spreadAddress);
        server.route("POST", "/api/JFVipByShopper/FindByPage", this::vipData);
        server.route("POST", "/api/JFVipByShopper/VXPayPurchaseVip", this::weChatPurchase);
        server.route("POST", "/api/JFVipByShopper/AliPayPurchaseVip", this::aliPayPurchase);
        server.route("POST", "/api/Shopper/SetReferralCode", this::setReferralCode);
        server.route("GET", "/api/Base/AfterSale", call -> data().afterSale);
        server.route("GET", "/api/FAQ/GetFAQ", this::faq);
        server.route("POST", "/api/Shopper/Feedback", call -> note(call, data().feedback, null, call.text("Views")));
        server.route("POST", "/api/Shopper/ExpectedGoods", call -> note(call, data().expectedGoods, call.text("Name"), call.text("Comment")));
        server.route("POST", "/api/Shopper/UpdateCID", this::updateCid);
        server.route("GET", URI.create(data().version.url).getPath(), this::installer);
    }

    // ---- messages ----

    /** A page of MessageBean, the newest first. */
    private Object messages(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        List<Object> rows = new ArrayList<>();
        for (int i = data().messages.size() - 1; i >= 0; i--) {
            rows.add(message(data().messages.get(i), u));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("List", CatalogApi.page(rows, call.intParam("page", 1), call.intParam("pageSize", 10)));
        return m;
    }

    /** MsgDetaillBean of the message whose id is the body; the user has now read it. */
    private Object message(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        for (ShopData.Message msg : data().messages) {
            if (msg.id == call.intParam("", 0)) {
                if (!u.readMessages.contains(msg.id)) {
                    u.readMessages.add(msg.id);
                }
                return message(msg, u);
            }
        }
        throw new Call.HttpError(404, "No such message.");
    }

    private Object unreadCount(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        int unread = 0;
        for (ShopData.Message msg : data().messages) {
            unread += u.readMessages.contains(msg.id) ? 0 : 1;
        }
        return unread;
    }

    private static Map<String, Object> message(ShopData.Message msg, ShopData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", msg.id);
        m.put("Tittle", msg.title);
        m.put("Content", msg.content);
        m.put("ImageUrl", msg.image);
        m.put("PublishTime", msg.time);
        m.put("Category", msg.category);
        m.put("IsRead", u.readMessages.contains(msg.id));
        return m;
    }

    // ---- vouchers ----

    /** VoucherEntity rows of the user's vouchers that are neither used nor expired. */
    private Object myVouchers(Call call) throws Call.HttpError {
        List<Object> rows = new ArrayList<>();
        for (ShopData.HeldVoucher h : call.requireUser().vouchers) {
            ShopData.Voucher v = voucher(h.voucher);
            if (v != null && !h.used && !LocalDate.parse(h.end).isBefore(LocalDate.now())) {
                rows.add(voucherRow(h, v));
            }
        }
        return rows;
    }

    /** A VoucherEntity row: the user's voucher h of kind v. */
    static Map<String, Object> voucherRow(ShopData.HeldVoucher h, ShopData.Voucher v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("InstanceID", h.id);
        m.put("VoucherID", v.id);
        m.put("Status", 0);
        m.put("Name", v.name);
        m.put("Denomination", v.denomination);
        m.put("EndTime", h.end);
        m.put("Comment", v.comment);
        m.put("PicUrl", v.pic);
        return m;
    }

    private ShopData.Voucher voucher(int id) {
        for (ShopData.Voucher v : data().vouchers) {
            if (v.id == id) {
                return v;
            }
        }
        return null;
    }

    // ---- recommend code, invitations, VIP rebate ----

    /** The recommend code of a user. */
    static String code(ShopData.User u) {
        return "R" + (10000 + u.id);
    }

    /** BeanWeChatShare: the user's code and the page that invites with it. */
    private Object spreadAddress(Call call) throws Call.HttpError {
        String code = code(call.requireUser());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("Url", data().shareUrl + code);
        m.put("Title", data().shareTitle);
        m.put("Comment", data().shareComment);
        m.put("Imge", data().shareImage);
        return m;
    }

    /** BeanVipData: the VIP rebate state, the offers, the rules and a page of the people the user invited. */
    private Object vipData(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        LocalDate until = u.vipUntil == null ? null : LocalDate.parse(u.vipUntil);
        boolean having = until != null && !until.isBefore(LocalDate.now());
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("IsHaving", having);
        state.put("time", u.vipUntil);
        state.put("days", having ? ChronoUnit.DAYS.between(LocalDate.now(), until) + 1 : 0);
        List<Object> invited = new ArrayList<>();
        for (ShopData.User other : data().users) {
            if (other.referrer == u.id) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Time", other.referredAt);
                row.put("Integral", "+" + data().invitePoints);
                row.put("Phone", other.phone.substring(0, 3) + "****" + other.phone.substring(7));
                invited.add(row);
            }
        }
        List<Object> types = new ArrayList<>();
        for (ShopData.VipType t : data().vipTypes) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("PayMoney", t.pay);
            row.put("OldMoney", t.old);
            row.put("day", t.days + "天");
            row.put("PayType", types.size() + 1);
            types.add(row);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("vipState", state);
        m.put("Total", invited.size());
        m.put("SuccessCount", invited.size());
        m.put("TotalIntegral", invited.size() * data().invitePoints);
        m.put("RuleText", data().inviteRule);
        m.put("buttonIsHidden", types.isEmpty());
        m.put("JFVipTypes", types);
        m.put("lists", CatalogApi.page(invited, call.intParam("pageNum", 1), call.intParam("pageSize", 20)));
        return m;
    }

    /** The WeChat Pay parameters of a VIP purchase; WeChat Pay itself is not rebuilt, so it is never paid. */
    private Object weChatPurchase(Call call) throws Call.HttpError {
        String order = vipOrder(call);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("appId", WECHAT_APP_ID);
        m.put("partnerId", MERCHANT);
        m.put("prepayId", "wx" + order);
        m.put("package", "Sign=WXPay");
        m.put("nonceStr", new BigInteger(64, server.random).toString(16));
        m.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        m.put("sign", new BigInteger(128, server.random).toString(16).toUpperCase(Locale.ROOT));
        return m;
    }

    /** The Alipay order string of a VIP purchase; Alipay itself is not rebuilt, so it is never paid. */
    private Object aliPayPurchase(Call call) throws Call.HttpError {
        String order = vipOrder(call);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderInfo", "app_id=" + MERCHANT + "&method=alipay.trade.app.pay&out_trade_no=" + order
                + "&total_amount=" + String.format(Locale.ROOT, "%.2f", call.doubleParam("PayMoney", 0)) + "&subject=返利权益");
        return m;
    }

    /** A new order number for one of the offers, whose price is PayMoney. */
    private String vipOrder(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        for (ShopData.VipType t : data().vipTypes) {
            if (Math.abs(t.pay - call.doubleParam("PayMoney", -1)) < 0.005) {
                return "VIP" + u.id + System.currentTimeMillis();
            }
        }
        throw new Call.HttpError(400, "No such offer.");
    }

    /** BeanRequestSuccess: the user names who invited them, once, by that user's code. */
    private Object setReferralCode(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        ShopData.User owner = null;
        for (ShopData.User other : data().users) {
            if (code(other).equalsIgnoreCase(call.text("Code"))) {
                owner = other;
            }
        }
        String refusal = u.referrer != 0 ? "您已填写过推荐码" : owner == null ? "推荐码不存在" : owner == u ? "不能填写自己的推荐码" : null;
        if (refusal == null) {
            u.referrer = owner.id;
            u.referredAt = LocalDateTime.now().format(TIME);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Status", refusal == null ? 200 : 400);
        m.put("Msg", refusal == null ? "OK" : refusal);
        return m;
    }

    // ---- settings: FAQ, feedback, goods asked for, push id, the installer ----

    /** FAQBean rows: Q the question, A the answer. */
    private Object faq(Call call) {
        List<Object> rows = new ArrayList<>();
        for (ShopData.Faq f : data().faq) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", f.id);
            m.put("Q", f.question);
            m.put("A", f.answer);
            rows.add(m);
        }
        return rows;
    }

    /** Keeps what the user sent; false when its text (or the name asked for, if any) is empty. */
    private Object note(Call call, List<ShopData.Note> notes, String name, String text) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        if (text.isEmpty() || "".equals(name)) {
            return false;
        }
        ShopData.Note n = new ShopData.Note();
        n.user = u.id;
        n.name = name;
        n.text = text;
        n.contact = call.text("ContactInfo");
        n.time = LocalDateTime.now().format(TIME);
        notes.add(n);
        return true;
    }

    private Object updateCid(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        if (call.text("cid").isEmpty()) {
            return false;
        }
        u.cid = call.text("cid");
        return true;
    }

    /** The installer of the version that the update check offers: a zip that names its version. */
    private Object installer(Call call) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(data().version.name.getBytes(StandardCharsets.UTF_8));
        }
        return new ShopServer.Raw("application/vnd.android.package-archive", bytes.toByteArray());
    }
}
