/*
 * Shop server stand-in: the wallet, points, the pay password and the daily check-in, per user. The wallet's
 * balance and records, recharging (WeChat Pay and Alipay are payment services that are not rebuilt: a recharge
 * gets its pay parameters here, and only a paid one would be credited); the points' records, cashing points out
 * (checked against the points and the amounts offered) and its log; the pay password, which the app sends
 * RSA-encrypted (decrypted as AccountApi does); the month's check-ins, checking in and claiming the rewards.
 */
package com.lorvatec.shopserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WalletApi {

    static final int POINTS_PENDING = 10010001, POINTS_EARNED = 10010002, POINTS_SPENT = 10010003;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** The app's WeChat app id and the merchant number that the pay parameters carry. */
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID", MERCHANT = "1900000109";

    private final ShopServer server;
    private final AccountApi account;

    WalletApi(ShopServer server) {
        this.server = server;
        account = new AccountApi(server);
    }

    void register() {
        server.route("GET", "/api/Wallet/GetRechargeParameter", this::rechargeParameter);
        server.route("GET", "/api/Wallet/GetWalletList", this::walletList);
        server.route("POST", "/api/WeChatPay/CreateRechargeAndPayInfo", this::weChatRecharge);
        server.route("POST", "/api/AliPay/CreateRechargeAndPayInfo", this::aliPayRecharge);
        server.route("GET", "/api/JFChangeRecord/PageUserIntegralRecord", this::pointRecords);
        server.route("POST", "/api/JFBusiness/FindPage", this::cashOutPage);
        server.route("POST", "/api/JFBusiness/AliPayGetAuthInfo", this::aliPayAuthInfo);
        server.route("POST", "/api/JFBusiness/CashOut", this::cashOut);
        server.route("POST", "/api/JFBusiness/FindJFCasOutLog", this::cashOutLog);
        server.route("POST", "/api/JFBusiness/VerifyPayPasswordIsNull", this::payPasswordIsNull);
        server.route("POST", "/api/JFBusiness/VerifyPayPassword", this::verifyPayPassword);
        server.route("POST", "/api/JFBusiness/CreatePayPassword", this::createPayPassword);
        server.route("POST", "/api/JFBusiness/UpdatePayPassword", this::updatePayPassword);
        server.route("POST", "/api/CheckIn/queryMyCheckInInfo", this::checkInInfo);
        server.route("POST", "/api/CheckIn/CheckInNowDay", this::checkIn);
        server.route("POST", "/api/CheckIn/ReceiveMyAwards", this::claimReward);
    }

    // ---- wallet ----

    private Object rechargeParameter(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        List<Map<String, Object>> recs = new ArrayList<>();
        for (ShopData.Recharge r : server.data.recharges) {
            recs.add(map("Pay", r.pay, "Gift", r.gift));
        }
        return map("BalanceAmount", u.balance, "Comment", server.data.rechargeComment, "Recs", recs);
    }

    /** type 0 all, 2 recharges, 1 payments; newest first, paged. */
    private Object walletList(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        int type = call.intParam("type", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = u.walletRecords.size() - 1; i >= 0; i--) {
            ShopData.WalletRecord r = u.walletRecords.get(i);
            if (type == 0 || r.type == type) {
                rows.add(map("Name", r.name, "Amount", String.format(Locale.ROOT, "%+.2f", r.amount), "Time", r.time));
            }
        }
        return map("List", page(rows, call.intParam("page", 1), call.intParam("pageSize", 10)));
    }

    /** The WeChat Pay parameters of a new recharge order; WeChat Pay itself is not rebuilt, so it is never paid. */
    private Object weChatRecharge(Call call) throws Exception {
        String order = rechargeOrder(call);
        Map<String, Object> m = map("appId", WECHAT_APP_ID, "partnerId", MERCHANT, "prepayId", "wx" + order,
                "package", "Sign=WXPay", "nonceStr", new BigInteger(64, server.random).toString(16),
                "timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : m.entrySet()) {
            signed.append(e.getKey().toLowerCase(Locale.ROOT)).append('=').append(e.getValue()).append('&');
        }
        m.put("sign", md5(signed.append("key=").append(MERCHANT).toString()));
        return m;
    }

    /** The Alipay order string of a new recharge order; Alipay itself is not rebuilt, so it is never paid. */
    private Object aliPayRecharge(Call call) throws Exception {
        String order = rechargeOrder(call);
        double amount = call.doubleParam("Amount", 0);
        return map("orderInfo", "app_id=" + MERCHANT + "&method=alipay.trade.app.pay&out_trade_no=" + order
                + "&total_amount=" + String.format(Locale.ROOT, "%.2f", amount) + "&subject=钱包充值");
    }

    /** Checks the amount against the offered ones; a new order number. */
    private String rechargeOrder(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        double amount = call.doubleParam("Amount", 0);
        for (ShopData.Recharge r : server.data.recharges) {
            if (r.pay == amount) {
                return "R" + u.id + "T" + System.currentTimeMillis() + server.random.nextInt(1000);
            }
        }
        throw new Call.HttpError(400, "充值金额有误");
    }

    // ---- points ----

    private Object pointRecords(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        int type = call.intParam("integralType", POINTS_PENDING);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = u.pointRecords.size() - 1; i >= 0; i--) {
            ShopData.PointRecord r = u.pointRecords.get(i);
            if (r.type == type) {
                rows.add(map("Remark", r.remark, "CreateTime", r.time, "EstimatedTime", r.estimatedTime,
                        "Number", (r.number > 0 ? "+" : "") + r.number));
            }
        }
        return map("CurrentIntegral", u.points, "Comment", server.data.pointRule,
                "UserIntegrals", page(rows, call.intParam("pageNo", 1), call.intParam("pageSize", 10)));
    }

    private Object cashOutPage(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        return map("CurrentIntegral", u.points, "TotalIntegral", earned(u), "CasOutContent", server.data.cashOutContent,
                "IntegralData", server.data.cashOutAmounts);
    }

    /** The Alipay authorisation string for the app's AuthTask (Alipay's sign-in is not rebuilt). */
    private Object aliPayAuthInfo(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        return "apiname=com.alipay.account.auth&app_id=" + MERCHANT + "&method=alipay.open.auth.sdk.code.get&scope=kuaijie"
                + "&target_id=" + u.id + "-" + new BigInteger(64, server.random).toString(16);
    }

    /**
     * Cashes points out to the WeChat account of an authorisation code (as in AccountApi, the code stands for
     * the account) or to an Alipay user id: the amount must be offered and the points enough.
     */
    private Object cashOut(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        double money = call.doubleParam("Num", 0);
        if (!server.data.cashOutAmounts.contains(money)) {
            return notice(400, "提现金额有误");
        }
        int needed = (int) Math.round(money * server.data.cashOutPoints);
        if (u.points < needed) {
            return notice(400, "积分不足，提现" + money + "元需要" + needed + "积分");
        }
        String to = !call.text("code").isEmpty() ? "微信" : !call.text("AliPayNum").isEmpty() ? "支付宝" : null;
        if (to == null) {
            return notice(400, "请先授权提现账户");
        }
        addPoints(u, POINTS_SPENT, "积分提现", -needed);
        ShopData.CashOut c = new ShopData.CashOut();
        c.type = "提现到" + to;
        c.time = now();
        c.money = money;
        u.cashOuts.add(c);
        return notice(200, "提现成功");
    }

    private Object cashOutLog(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = u.cashOuts.size() - 1; i >= 0; i--) {
            ShopData.CashOut c = u.cashOuts.get(i);
            rows.add(map("Type", c.type, "Time", c.time, "Money", c.money));
        }
        return rows;
    }

    // ---- pay password: true while none is set ----

    private Object payPasswordIsNull(Call call) throws Call.HttpError {
        return call.requireUser().payPassword == null;
    }

    private Object verifyPayPassword(Call call) throws Exception {
        ShopData.User u = call.requireUser();
        if (u.payPassword == null) {
            return notice(400, "请先设置支付密码");
        }
        return u.payPassword.equals(account.decrypt(call.text("rsa_pwd"))) ? notice(200, "验证成功") : notice(400, "支付密码错误");
    }

    /** Sets the pay password after an SMS code sent to the account's own phone. */
    private Object createPayPassword(Call call) throws Exception {
        ShopData.User u = call.requireUser();
        String phone = call.text("phone");
        if (!phone.equals(u.phone)) {
            return notice(400, "请输入本账号的手机号");
        }
        String check = server.sms.check(phone, call.text("verifyCode"));
        if (!"ok".equals(check)) {
            return notice(400, "expired".equals(check) ? "验证码已失效！" : "验证码有误！");
        }
        return setPayPassword(u, account.decrypt(call.text("rsa_pwd")));
    }

    private Object updatePayPassword(Call call) throws Exception {
        ShopData.User u = call.requireUser();
        if (u.payPassword == null) {
            return notice(400, "请先设置支付密码");
        }
        if (!u.payPassword.equals(account.decrypt(call.text("rsa_old_pwd")))) {
            return notice(400, "原支付密码错误");
        }
        return setPayPassword(u, account.decrypt(call.text("rsa_new_pwd")));
    }

    private Object setPayPassword(ShopData.User u, String password) {
        if (!password.matches("\\d{6}")) {
            return notice(400, "支付密码须为6位数字");
        }
        u.payPassword = password;
        return notice(200, "设置成功");
    }

    // ---- daily check-in: {Status, Msg, Data}, Status 200 = ok ----

    /**
     * The month of StartTime: each day with its check-in time (null when none), today's state, the days in a
     * row (up to today, or yesterday while today is still open) and in the month, and the rewards: IsAvailable
     * once reached, isOpen once claimed. Without a login only whether check-in is open.
     */
    private Object checkInInfo(Call call) {
        ShopData.User u = call.user();
        Map<String, Object> data = map("isOpenCheckIn", server.data.checkInOpen);
        if (u != null) {
            LocalDate today = LocalDate.now();
            LocalDate first = today.withDayOfMonth(1);
            try {
                first = LocalDate.parse(call.text("StartTime").substring(0, 10)).withDayOfMonth(1);
            } catch (RuntimeException e) {
                // no or another start: this month
            }
            List<Map<String, Object>> checks = new ArrayList<>();
            for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
                checks.add(map("day", d.getDayOfMonth(), "CheckInTime", u.checkIns.contains(d.toString()) ? jsonDate(d) : null));
            }
            boolean checkedToday = u.checkIns.contains(today.toString());
            LocalDate streakStart = streakStart(u);
            int inRow = inRow(u, streakStart);
            int inMonth = inMonth(u, first);
            List<Map<String, Object>> continuous = new ArrayList<>();
            List<Map<String, Object>> cumulative = new ArrayList<>();
            for (ShopData.CheckInReward r : server.data.checkInRewards) {
                String key = r.id + "@" + (r.continuous ? streakStart : first);
                int reached = r.continuous ? inRow : inMonth;
                Map<String, Object> item = map("CheckInRewardConfigurationId", r.id, "isOpen", u.checkInAwards.contains(key),
                        "rewardName", r.name, "IsAvailable", reached >= r.days);
                if (r.continuous) {
                    item.put("rewardType", r.type);
                    item.put("rewardValue", r.value);
                    item.put("rewardDyas", r.days);
                    continuous.add(item);
                } else {
                    item.put("rewardDay", r.days);
                    cumulative.add(item);
                }
            }
            data.put("nowDayIsCheckIn", checkedToday);
            data.put("nowDayMessage", checkedToday ? "今日已签到" : "签到领" + server.data.checkInPoints + "积分");
            data.put("queryMyCumulative", map("myCumulativeAttendanceDays", inMonth, "myCumulativeAttendanceItemDtos", cumulative));
            data.put("queryMyContinuous", map("nodeDays", inRow, "itemDtos", continuous));
            data.put("queryMyChecks", checks);
        }
        return map("Status", 200, "Msg", "", "Data", data, "TotalCount", 0);
    }

    /** Checks in today, once a day, for the check-in points. */
    private Object checkIn(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        String today = LocalDate.now().toString();
        if (!server.data.checkInOpen) {
            return status(400, "签到活动未开启");
        }
        if (u.checkIns.contains(today)) {
            return status(400, "今天已经签到过了");
        }
        u.checkIns.add(today);
        addPoints(u, POINTS_EARNED, "每日签到", server.data.checkInPoints);
        return status(200, "签到成功，获得" + server.data.checkInPoints + "积分");
    }

    /** Claims a reward once reached: a continuous one once a streak, a cumulative one once a month. */
    private Object claimReward(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        int id = call.intParam("CheckInRewardConfigurationId", 0);
        for (ShopData.CheckInReward r : server.data.checkInRewards) {
            if (r.id != id) {
                continue;
            }
            LocalDate start = streakStart(u);
            LocalDate month = LocalDate.now().withDayOfMonth(1);
            String key = r.id + "@" + (r.continuous ? start : month);
            if ((r.continuous ? inRow(u, start) : inMonth(u, month)) < r.days) {
                return status(400, "签到天数未达到领取条件");
            }
            if (u.checkInAwards.contains(key)) {
                return status(400, "该奖励已领取");
            }
            u.checkInAwards.add(key);
            addPoints(u, POINTS_EARNED, "签到奖励：" + r.name, r.value);
            return status(200, "领取成功，获得" + r.value + "积分");
        }
        return status(400, "奖励不存在");
    }

    /** The first day of the days in a row that end today or yesterday, or null when there are none. */
    private static LocalDate streakStart(ShopData.User u) {
        LocalDate d = LocalDate.now();
        if (!u.checkIns.contains(d.toString())) {
            d = d.minusDays(1);
        }
        if (!u.checkIns.contains(d.toString())) {
            return null;
        }
        while (u.checkIns.contains(d.minusDays(1).toString())) {
            d = d.minusDays(1);
        }
        return d;
    }

    private static int inRow(ShopData.User u, LocalDate start) {
        LocalDate today = LocalDate.now();
        return start == null ? 0 : (int) ChronoUnit.DAYS.between(start, u.checkIns.contains(today.toString()) ? today : today.minusDays(1)) + 1;
    }

    /** The days checked in in the month of its first day. */
    private static int inMonth(ShopData.User u, LocalDate first) {
        int n = 0;
        for (String d : u.checkIns) {
            n += d.startsWith(first.toString().substring(0, 7)) ? 1 : 0;
        }
        return n;
    }

    // ---- helpers ----

    private static void addPoints(ShopData.User u, int type, String remark, int number) {
        ShopData.PointRecord r = new ShopData.PointRecord();
        r.type = type;
        r.remark = remark;
        r.time = now();
        r.number = number;
        u.pointRecords.add(r);
        u.points += number;
    }

    /** The points earned so far (not the pending ones). */
    private static int earned(ShopData.User u) {
        int sum = 0;
        for (ShopData.PointRecord r : u.pointRecords) {
            sum += r.type == POINTS_EARNED ? r.number : 0;
        }
        return sum;
    }

    private static <T> List<T> page(List<T> rows, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= rows.size() || size <= 0 ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** A day in the "/Date(ms+zone)/" form that the check-in answer carries. */
    private static String jsonDate(LocalDate d) {
        ZoneId zone = ZoneId.systemDefault();
        String offset = d.atStartOfDay(zone).getOffset().getId().replace(":", "").replace("Z", "+0000");
        return "/Date(" + d.atStartOfDay(zone).toInstant().toEpochMilli() + offset + ")/";
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String md5(String s) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }

    private static Map<String, Object> notice(int code, String message) {
        return map("code", code, "message", message);
    }

    private static Map<String, Object> status(int status, String msg) {
        return map("Status", status, "Msg", msg);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }
}
