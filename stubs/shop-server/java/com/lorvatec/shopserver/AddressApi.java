/*
 * Shop server stand-in: delivery addresses and the places on the map. Each user's addresses (list, add in map
 * mode or default mode, delete, set the default), the delivery-range check against the stores' areas, the store
 * markers of the map picker, and the places that the AMap search stand-in (stubs/amap-search) asks for on paths of
 * its own: /amap/around (places near a point), /amap/inputtips (places whose name or address holds the typed text)
 * and /amap/regeo (the place and region at a point). The places are the stores and the users' addresses.
 */
package com.lorvatec.shopserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AddressApi {

    /** A store's address: city, district, street, number (e.g. 绵阳市涪城区临园路东段12号). */
    private static final Pattern STORE_ADDRESS = Pattern.compile("(.+?市)?(.+?[区县])?(.*?)(\\d+号)?");

    private final ShopServer server;

    AddressApi(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("GET", "/api/Shopper/GetAddressList3", this::list);
        server.route("POST", "/api/Shopper/AddAddress3", this::addMapAddress);
        server.route("POST", "/api/Shopper/AddAddress2", this::addDefaultModeAddress);
        server.route("POST", "/api/Shopper/DelAddress", this::delete);
        server.route("POST", "/api/Shopper/SetDefaultAddress", this::setDefault);
        server.route("POST", "/api/Shopper/InTheDistance", this::inTheDistance);
        server.route("POST", "/api/Commodity/MainPage2", call -> Map.of("ChangeNodeData", new CatalogApi(server).nodes(call)));
        server.route("GET", "/amap/around", this::around);
        server.route("GET", "/amap/inputtips", this::inputTips);
        server.route("GET", "/amap/regeo", this::regeo);
    }

    // ---- addresses ----

    /** AddressInfo list: the user's addresses with the delivering store's address and delivery options. */
    private Object list(Call call) throws Call.HttpError {
        List<Object> list = new ArrayList<>();
        for (ShopData.Address a : call.requireUser().addresses) {
            ShopData.Store s = server.data.store(a.nodeId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", a.id);
            m.put("NodeAddress", s == null ? null : s.address);
            m.put("cel_ID", a.roomId);
            m.put("ExactAddress", a.exactAddress);
            m.put("ContactName", a.contactName);
            m.put("ContactSex", a.contactSex);
            m.put("ContactPhone", a.contactPhone);
            m.put("IsDefault", a.isDefault);
            m.put("StreetName", null);
            m.put("CellName", null);
            m.put("DeliveryOptions", s == null ? List.of() : List.of(option(1, "上门自提", "到" + s.name + "自提"), option(2, "送货上门", "门店配送员送货到家")));
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> option(int id, String name, String comment) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", id);
        m.put("Name", name);
        m.put("Comment", comment);
        return m;
    }

    /** AddAddress3: an address at the picked point, which the store NodeId must deliver to. */
    private Object addMapAddress(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        double lon = call.doubleParam("longitude", 0), lat = call.doubleParam("latitude", 0);
        ShopData.Store s = server.data.store(call.intParam("NodeId", 0));
        if (call.text("Name").isEmpty() || !AccountApi.isMobile(call.text("Phone")) || call.text("ExactAddress").isEmpty()
                || s == null || CatalogApi.distance(s, lon, lat) > s.range) {
            return false;
        }
        ShopData.Address a = new ShopData.Address();
        a.contactName = call.text("Name");
        a.contactSex = Boolean.parseBoolean(call.text("Sex"));
        a.contactPhone = call.text("Phone");
        a.exactAddress = call.text("ExactAddress");
        a.nodeId = s.id;
        a.longitude = lon;
        a.latitude = lat;
        a.aoiName = call.text("aoiName");
        a.address = call.text("address");
        a.province = call.text("province");
        a.city = call.text("city");
        a.district = call.text("district");
        a.street = call.text("street");
        a.streetNum = call.text("streetNum");
        a.cityCode = call.text("cityCode");
        a.adCode = call.text("adCode");
        add(user, a, Boolean.parseBoolean(call.text("IsDefault")));
        return true;
    }

    /**
     * AddAddress2 (a store of the default mode): the app names the room (RoomId, -1 for none) but not the place, so
     * the address is at the point that this session's last range check found in a store's area.
     */
    private Object addDefaultModeAddress(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        double[] point = call.session().checkedPoint;
        if (call.text("ContactName").isEmpty() || !AccountApi.isMobile(call.text("ContactPhone")) || point == null) {
            return false;
        }
        Map<String, Object> place = regeo(point[0], point[1], 25);
        ShopData.Address a = new ShopData.Address();
        a.contactName = call.text("ContactName");
        a.contactSex = Boolean.parseBoolean(call.text("ContactSex"));
        a.contactPhone = call.text("ContactPhone");
        a.roomId = call.intParam("RoomId", -1);
        a.nodeId = coveringStore(point[0], point[1]).id;
        a.longitude = point[0];
        a.latitude = point[1];
        a.aoiName = (String) place.get("name");
        a.exactAddress = a.aoiName.isEmpty() ? (String) place.get("formatAddress") : a.aoiName;
        a.address = (String) place.get("formatAddress");
        a.province = (String) place.get("province");
        a.city = (String) place.get("city");
        a.district = (String) place.get("district");
        a.street = (String) place.get("street");
        a.streetNum = (String) place.get("number");
        a.cityCode = (String) place.get("cityCode");
        a.adCode = (String) place.get("adCode");
        add(user, a, Boolean.parseBoolean(call.text("IsDefault")));
        return true;
    }

    /** Adds with the next free id; the first address, or one asked to be, becomes the default. */
    private void add(ShopData.User user, ShopData.Address a, boolean isDefault) {
        for (ShopData.User u : server.data.users) {
            for (ShopData.Address other : u.addresses) {
                a.id = Math.max(a.id, other.id);
            }
        }
        a.id++;
        user.addresses.add(a);
        if (isDefault || user.addresses.size() == 1) {
            makeDefault(user, a);
        }
    }

    private static void makeDefault(ShopData.User user, ShopData.Address a) {
        for (ShopData.Address other : user.addresses) {
            other.isDefault = other == a;
        }
    }

    static ShopData.Address address(ShopData.User user, int id) {
        for (ShopData.Address a : user.addresses) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** DelAddress (=id): false for an unknown address or the default one, which stays. */
    private Object delete(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Address a = address(user, call.intParam("", 0));
        return a != null && !a.isDefault && user.addresses.remove(a);
    }

    /** SetDefaultAddress (=id). */
    private Object setDefault(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Address a = address(user, call.intParam("", 0));
        if (a != null) {
            makeDefault(user, a);
        }
        return a != null;
    }

    // ---- delivery range ----

    /** The nearest store whose area holds the point, or null. */
    private ShopData.Store coveringStore(double lon, double lat) {
        ShopData.Store best = null;
        for (ShopData.Store s : server.data.stores) {
            double d = CatalogApi.distance(s, lon, lat);
            if (d <= s.range && (best == null || d < CatalogApi.distance(best, lon, lat))) {
                best = s;
            }
        }
        return best;
    }

    /** AddressEntity: the store that delivers to the point and its address mode; NodeId 0 when none does. */
    private Object inTheDistance(Call call) {
        double lon = call.doubleParam("longitude", 0), lat = call.doubleParam("latitude", 0);
        ShopData.Store s = coveringStore(lon, lat);
        if (call.session() != null) {
            call.session().checkedPoint = s == null ? null : new double[]{lon, lat};
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Mode", s == null ? 0 : s.mode);
        m.put("NodeId", s == null ? 0 : s.id);
        return m;
    }

    // ---- places, for the AMap search stand-in ----

    /** The places: each store, then each address's place (by its neighbourhood name) that is not already one. */
    private List<Map<String, Object>> places() {
        List<Map<String, Object>> places = new ArrayList<>();
        ShopData.Region r = server.data.region;
        for (ShopData.Store s : server.data.stores) {
            Matcher m = STORE_ADDRESS.matcher(s.address == null ? "" : s.address);
            m.matches();
            String district = text(m.group(2));
            places.add(place(s.name, s.longitude, s.latitude, r.province, text(m.group(1)), district, text(m.group(3)),
                    text(m.group(4)), r.cityCode, text(r.adCodes.get(district))));
        }
        for (ShopData.User u : server.data.users) {
            for (ShopData.Address a : u.addresses) {
                if (a.aoiName != null && !a.aoiName.isEmpty() && places.stream().noneMatch(p -> p.get("name").equals(a.aoiName)
                        && distance(p, a.longitude, a.latitude) < 1)) {
                    places.add(place(a.aoiName, a.longitude, a.latitude, a.province, a.city, a.district, a.street, a.streetNum,
                            a.cityCode, a.adCode));
                }
            }
        }
        return places;
    }

    private Map<String, Object> place(String name, double lon, double lat, String province, String city, String district,
                                      String street, String number, String cityCode, String adCode) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("longitude", lon);
        p.put("latitude", lat);
        p.put("country", text(server.data.region.country));
        p.put("province", text(province));
        p.put("city", text(city));
        p.put("district", text(district));
        p.put("street", text(street));
        p.put("number", text(number));
        p.put("address", text(street) + text(number));
        p.put("formatAddress", text(province) + text(city) + text(district) + text(street) + text(number));
        p.put("cityCode", text(cityCode));
        p.put("adCode", text(adCode));
        return p;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static double distance(Map<String, Object> place, double lon, double lat) {
        return CatalogApi.distance((double) place.get("longitude"), (double) place.get("latitude"), lon, lat);
    }

    private static boolean matches(Map<String, Object> place, String keywords) {
        return ((String) place.get("name")).contains(keywords) || ((String) place.get("formatAddress")).contains(keywords);
    }

    /** Places within radius metres of the point, the nearest first, holding keywords (when given); at most size. */
    private Object around(Call call) {
        double lon = call.doubleParam("longitude", 0), lat = call.doubleParam("latitude", 0);
        double radius = call.doubleParam("radius", 3000);
        String keywords = call.text("keywords");
        return places().stream()
                .filter(p -> distance(p, lon, lat) <= radius && matches(p, keywords))
                .sorted(Comparator.comparingDouble(p -> distance(p, lon, lat)))
                .limit(call.intParam("size", 20))
                .toArray();
    }

    /** Places whose name or address holds the typed keywords, in the city when cityLimit is true and a city is given. */
    private Object inputTips(Call call) {
        String keywords = call.text("keywords"), city = call.text("city");
        boolean cityLimit = Boolean.parseBoolean(call.text("cityLimit")) && !city.isEmpty();
        return places().stream()
                .filter(p -> !keywords.isEmpty() && matches(p, keywords) && (!cityLimit || city.equals(p.get("city"))))
                .toArray();
    }

    /** What lies at the point: the nearest place's region, and its name and street when it is within radius metres. */
    private Object regeo(Call call) {
        return regeo(call.doubleParam("longitude", 0), call.doubleParam("latitude", 0), call.doubleParam("radius", 1000));
    }

    private Map<String, Object> regeo(double lon, double lat, double radius) {
        Map<String, Object> nearest = places().stream().min(Comparator.comparingDouble(p -> distance(p, lon, lat)))
                .orElse(place("", lon, lat, "", "", "", "", "", "", ""));
        if (distance(nearest, lon, lat) <= radius) {
            return nearest;
        }
        return place("", lon, lat, (String) nearest.get("province"), (String) nearest.get("city"),
                (String) nearest.get("district"), "", "", (String) nearest.get("cityCode"), (String) nearest.get("adCode"));
    }
}
