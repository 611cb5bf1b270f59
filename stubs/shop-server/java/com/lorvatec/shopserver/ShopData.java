/*
 * Shop server stand-in: the server's state, read from the plain data file shop-data.json (the seed) and then
 * changed in memory by the calls. The answers turn it into the JSON shapes that the app's entity classes parse.
 */
package com.lorvatec.shopserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopData {

    /** The app's current version, that the update check compares with. */
    public static final class Version {
        public String name;
        public String content;
        /** 0: the user may put the update off; else it is shown on each check. */
        public int type;
        public String url;
    }

    /** A store (a delivery node). */
    public static final class Store {
        public int id;
        public String name;
        public String address;
        public double longitude;
        public double latitude;
        /** Delivery range in metres around the store. */
        public double range;
        /** A notice shown when the store is chosen (holidays), or null. */
        public String hint;
        /** Delivery fee of an order whose goods cost less than freeFrom. */
        public double fee;
        public double freeFrom;
        /** Business hours (HH:mm). */
        public String open;
        public String close;
        /** How its addresses are made: 1 picked on the map (with a door number), else its rooms (the default mode). */
        public int mode = 1;
    }

    /** A goods category; parent 0 for a first-level one. */
    public static final class Category {
        public int id;
        public int parent;
        public String name;
        public String icon;
        public String comment;
    }

    /** One of a combo's parts. */
    public static final class Part {
        public int id;
        public int count;
    }

    /** Goods: prices, unit, stock and images (file names under /CommodityImage/). */
    public static final class Good {
        public int id;
        /** Its second-level category. */
        public int category;
        public String name;
        public String brand;
        public String supplier;
        public String comment;
        public String label;
        public String unit;
        public String weight;
        public double price;
        /** Member price, 0 when there is none. */
        public double memPrice;
        public int stock;
        public int sales;
        public boolean onMarket = true;
        /** Shown among the home page's recommendations. */
        public boolean suggest;
        public List<String> images = new ArrayList<>();
        /** The parts of a combo, empty for plain goods. */
        public List<Part> combo = new ArrayList<>();
        /** Goods offered with it on its detail page. */
        public List<Integer> related = new ArrayList<>();
        /** The code on its package (EAN-13), that the scanner reads; null when it has none. */
        public String barCode;
        /** Gifts that a cart line of it may take (one of them), at their own price. */
        public List<Gift> gifts = new ArrayList<>();
    }

    /** A gift offer: count pieces of goods good at price each. */
    public static final class Gift {
        public int id;
        public int good;
        public int count;
        public double price;
    }

    /** A gift for an order whose goods reach amount: one of gifts. */
    public static final class OrderGift {
        public int id;
        public double amount;
        public String label;
        public String instructions;
        public List<Gift> gifts = new ArrayList<>();
    }

    /** A full reduction: discount off an order whose goods reach minimum. */
    public static final class Reduction {
        public int id;
        public String name;
        public double minimum;
        public double discount;
    }

    /** One kind of goods in an order (or a gift taken with it), at the price paid; refunded: the pieces the store took out. */
    public static final class Line {
        public int good;
        public int count;
        public double price;
        public boolean gift;
        public int refunded;
    }

    /** A step of an order's express tracking. */
    public static final class Track {
        public String time;
        public String desc;
    }

    /**
     * An order. Status: 0 ordered, 1 paid, 2 accepted, 3 out of the store, 4 finished, -1 cancelled,
     * -4 returned. Times are yyyy-MM-ddTHH:mm:ss, null until reached.
     */
    public static final class Order {
        public int id;
        public int user;
        public String number;
        public int status;
        public int store;
        public int receivingMethod;
        /** 1 WeChat Pay, 2 Alipay, 3 wallet, 0 nothing to pay. */
        public int payMethod;
        public String contactName;
        public boolean contactSex;
        public String contactPhone;
        public String cellName;
        public String exactAddress;
        public String receivingCode;
        public String orderTime;
        public String acceptTime;
        public String outTime;
        public String receiptTime;
        public String cancelTime;
        public String appointedTime;
        public String comment;
        public String rider;
        public String riderPhone;
        /** Goods and gifts before discounts; fee; discounts of the reduction, the voucher and the points; what was paid. */
        public double goods;
        public double fee;
        public int reduction;
        public double reductionDiscount;
        public int voucher;
        public int voucherCount;
        public double voucherDiscount;
        public int points;
        public double pointsDiscount;
        public double sum;
        public List<Line> lines = new ArrayList<>();
        /** Express: the carrier, its phone, the waybill and the tracking steps, newest first. */
        public String shipmentCom;
        public String shipmentPhone;
        public String waybill;
        public List<Track> tracks = new ArrayList<>();
    }

    /** A promotion, shown as a home banner: its goods and the categories it points to. */
    public static final class Promotion {
        public int id;
        public String name;
        public String pic;
        public List<Integer> goods = new ArrayList<>();
        public List<Integer> categories = new ArrayList<>();
    }

    /** A daily flash sale of one good between two times of day (HH:mm). */
    public static final class FlashSale {
        public int good;
        public double price;
        public String start;
        public String end;
        public int quota;
        public int sold;
    }

    /** A special section of the home page. */
    public static final class Section {
        public int id;
        public String title;
        public String pic;
        /** 0: the old list screen; else goods grouped by category. */
        public int model;
        public List<Integer> goods = new ArrayList<>();
    }

    /** A voucher kind that users can receive. */
    public static final class Voucher {
        public int id;
        public String name;
        public String comment;
        public String pic;
        public double denomination;
        /** The order sum from which it can be used. */
        public double minimum;
        public int validDays;
        /** Handed to each user once, by the home page's pop-up. */
        public boolean handout;
    }

    /** A question and its answer. */
    public static final class Faq {
        public int id;
        public String question;
        public String answer;
    }

    /** An account. The password is kept as the app sends it; the login answer carries it back. */
    public static final class User {
        public int id;
        public String phone;
        public String psw;
        public String name;
        public String photo;
        public String levelName = "普通会员";
        /** The WeChat account bound to it, or null. */
        public String unionid;
        /** The store the user chose, 0 for the nearest. */
        public int nodeId;
        /** The cart: goods id to count, in the order added. */
        public Map<Integer, Integer> cart = new LinkedHashMap<>();
        /** The messages the user has opened. */
        public List<Integer> readMessages = new ArrayList<>();
        /** The user whose recommend code this one entered (0: none yet), and when. */
        public int referrer;
        public String referredAt;
        /** The last day (yyyy-MM-dd) of the user's VIP rebate, null when never bought. */
        public String vipUntil;
        /** The push client id that the app sent. */
        public String cid;
        /** The pay (transaction) password as the user typed it (the app sends it RSA-encrypted), or null when none is set. */
        public String payPassword;
        /** The wallet's balance in yuan. */
        public double balance;
        /** The wallet's records, oldest first. */
        public List<WalletRecord> walletRecords = new ArrayList<>();
        /** The points the user has now. */
        public int points;
        /** The points' records, oldest first. */
        public List<PointRecord> pointRecords = new ArrayList<>();
        /** The points cashed out, oldest first. */
        public List<CashOut> cashOuts = new ArrayList<>();
        /** The days the user checked in (yyyy-MM-dd). */
        public List<String> checkIns = new ArrayList<>();
        /** The check-in rewards claimed: reward id @ the month (cumulative) or the streak's first day (continuous). */
        public List<String> checkInAwards = new ArrayList<>();
        /** The shopper whose binding code this user scanned, 0 for none. */
        public int boundTo;
        /** The ids of the cart's lines: goods id to line id (given on first sight). */
        public Map<Integer, Integer> cartLines = new LinkedHashMap<>();
        /** Goods the user looked at, the latest first. */
        public List<Integer> browsed = new ArrayList<>();
        /** The vouchers the user holds. */
        public List<HeldVoucher> vouchers = new ArrayList<>();
        /** The delivery addresses, in the order added; at most one is the default. */
        public List<Address> addresses = new ArrayList<>();
    }

    /** A voucher that a user holds: of the kind voucher, until end (yyyy-MM-dd). */
    public static final class HeldVoucher {
        public int id;
        public int voucher;
        public String start;
        public String end;
        public boolean used;
    }

    /** A message to every user. Category 1 a promotion, 2 a notice, 3 a new version; image: a file under /MessageImage/ or null. */
    public static final class Message {
        public int id;
        public int category;
        public String title;
        public String content;
        public String image;
        public String time;
    }

    /** An after-sale phone line. */
    public static final class Contact {
        public String name;
        public String phone;
    }

    /** A VIP rebate offer: its price, the price before, how many days it runs. */
    public static final class VipType {
        public double pay;
        public double old;
        public int days;
    }

    /** What a user sent: feedback (text, contact) or goods asked for (name, text, contact). */
    public static final class Note {
        public int user;
        public String name;
        public String text;
        public String contact;
        public String time;
    }

    /** A delivery address: the contact, the place (what the map pick gave) and the store that delivers there. */
    public static final class Address {
        public int id;
        public String contactName;
        public boolean contactSex;
        public String contactPhone;
        /** The place's name and the door number, as shown. */
        public String exactAddress;
        public boolean isDefault;
        public int nodeId;
        /** The room of a default-mode address, -1 for none. */
        public int roomId = -1;
        public double longitude;
        public double latitude;
        /** The place's name on the map (its neighbourhood), and its formatted address and region. */
        public String aoiName;
        public String address;
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNum;
        public String cityCode;
        public String adCode;
    }

    /** The region that the stores lie in, which the map stand-in's places name: country, province, city and district codes. */
    public static final class Region {
        public String country;
        public String province;
        public String cityCode;
        /** District name to its code. */
        public Map<String, String> adCodes = new LinkedHashMap<>();
    }

    /** A line of a wallet: type 2 a recharge, 1 a payment; the amount is signed. */
    public static final class WalletRecord {
        public int type;
        public String name;
        public double amount;
        public String time;
    }

    /** A line of points: type 10010001 pending, 10010002 earned, 10010003 spent; the number is signed. */
    public static final class PointRecord {
        public int type;
        public String remark;
        public String time;
        /** When pending points are credited, else "". */
        public String estimatedTime = "";
        public int number;
    }

    /** Points cashed out: to which account kind, when, how many yuan. */
    public static final class CashOut {
        public String type;
        public String time;
        public double money;
    }

    /** A wallet recharge amount and the gift that comes with it. */
    public static final class Recharge {
        public double pay;
        public double gift;
    }

    /** A check-in reward of points: for days in a row (continuous) or days in the month (cumulative). */
    public static final class CheckInReward {
        public int id;
        public boolean continuous;
        public int days;
        public String name;
        /** How the app shows it: 0 the value above the name, else beside it. */
        public int type;
        public int value;
    }

    public Version version;
    public List<Store> stores = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Good> goods = new ArrayList<>();
    public List<Promotion> promotions = new ArrayList<>();
    public List<FlashSale> flashSales = new ArrayList<>();
    public List<Section> sections = new ArrayList<>();
    public List<Voucher> vouchers = new ArrayList<>();
    public List<Faq> faq = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Contact> afterSale = new ArrayList<>();
    /** The VIP rebate offers, the invitation rules, the points an invitation brings. */
    public List<VipType> vipTypes = new ArrayList<>();
    public String inviteRule;
    public int invitePoints;
    /** The page shared to invite others (the code is appended to url), its title, text and picture. */
    public String shareUrl;
    public String shareTitle;
    public String shareComment;
    public String shareImage;
    public List<Note> feedback = new ArrayList<>();
    public List<Note> expectedGoods = new ArrayList<>();
    /** The wallet's recharge amounts and the note shown with them. */
    public List<Recharge> recharges = new ArrayList<>();
    public String rechargeComment;
    /** The points' rules (shown in a dialog). */
    public String pointRule;
    /** Points cash-out: the amounts offered (yuan), the points one yuan takes and the rules (lines split by CR LF). */
    public List<Double> cashOutAmounts = new ArrayList<>();
    public int cashOutPoints;
    public String cashOutContent;
    /** Daily check-in: open or not, the points a check-in gives, the rewards. */
    public boolean checkInOpen;
    public int checkInPoints;
    public List<CheckInReward> checkInRewards = new ArrayList<>();
    /** The heaviest order (kg) that is delivered. */
    public double maxWeight;
    public List<OrderGift> orderGifts = new ArrayList<>();
    public List<Reduction> reductions = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    /** The last cart line id given. */
    public int lastCartLine;
    public Region region = new Region();

    static ShopData load(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, ShopData.class);
        }
    }

    public Good good(int id) {
        for (Good g : goods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    public Category category(int id) {
        for (Category c : categories) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    public Store store(int id) {
        for (Store s : stores) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User u : users) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    /** A new account with the next free id. */
    public User addUser(String phone, String psw) {
        User u = new User();
        for (User other : users) {
            u.id = Math.max(u.id, other.id);
        }
        u.id++;
        u.phone = phone;
        u.psw = psw;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        users.add(u);
        return u;
    }
}
