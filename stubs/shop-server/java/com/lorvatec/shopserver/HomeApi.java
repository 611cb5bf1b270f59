/*
 * Shop server stand-in: the home page's own answers besides its data (CatalogApi's MainPage2Plus): the voucher
 * pop-up, that hands the user each voucher kind once, and switching the user's store.
 */
package com.lorvatec.shopserver;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {

    private final ShopServer server;

    HomeApi(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/api/Voucher/ReceiveVoucher", this::receiveVouchers);
        server.route("POST", "/api/Node/UpdateNodeById", this::updateNode);
    }

    /** VoucherEntity list: the voucher kinds that the user had not received yet, now theirs (empty the next time). */
    private Object receiveVouchers(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        int last = 0;
        for (ShopData.User u : server.data.users) {
            for (ShopData.UserVoucher v : u.vouchers) {
                last = Math.max(last, v.instance);
            }
        }
        List<Object> received = new ArrayList<>();
        for (ShopData.Voucher kind : server.data.vouchers) {
            if (user.vouchers.stream().anyMatch(v -> v.voucher == kind.id)) {
                continue;
            }
            ShopData.UserVoucher v = new ShopData.UserVoucher();
            v.instance = ++last;
            v.voucher = kind.id;
            v.endTime = LocalDate.now().plusDays(kind.validDays) + " 23:59:59";
            user.vouchers.add(v);
            received.add(voucherEntity(kind, v));
        }
        return received;
    }

    static Map<String, Object> voucherEntity(ShopData.Voucher kind, ShopData.UserVoucher v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("InstanceID", v.instance);
        m.put("VoucherID", kind.id);
        m.put("Status", v.status);
        m.put("Name", kind.name);
        m.put("Denomination", kind.denomination);
        m.put("EndTime", v.endTime);
        m.put("Comment", kind.comment);
        m.put("PicUrl", kind.pic);
        return m;
    }

    /** BeanUpdateStore: the store (query NodeId) becomes the user's; the home page then shows it as the checked one. */
    private Object updateNode(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        ShopData.Store store = server.data.store(call.intParam("NodeId", 0));
        if (store != null) {
            user.nodeId = store.id;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("IsUpdateOk", store != null);
        m.put("UpdateMessage", store != null ? "已切换到" + store.name : "门店不存在");
        return m;
    }
}
