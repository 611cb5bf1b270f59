/*
 * Shop server stand-in: the home page's own answers besides its data (CatalogApi's MainPage2Plus): the voucher
 * pop-up, that hands the user each handout voucher kind once, and switching the user's store.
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

    /** VoucherEntity list: the handout voucher kinds that the user had not received yet, now theirs (none the next time). */
    private Object receiveVouchers(Call call) throws Call.HttpError {
        ShopData.User user = call.requireUser();
        int last = 0;
        for (ShopData.User u : server.data.users) {
            for (ShopData.HeldVoucher v : u.vouchers) {
                last = Math.max(last, v.id);
            }
        }
        List<Object> received = new ArrayList<>();
        for (ShopData.Voucher kind : server.data.vouchers) {
            if (!kind.handout || user.vouchers.stream().anyMatch(v -> v.voucher == kind.id)) {
                continue;
            }
            ShopData.HeldVoucher v = new ShopData.HeldVoucher();
            v.id = ++last;
            v.voucher = kind.id;
            v.start = LocalDate.now().toString();
            v.end = LocalDate.now().plusDays(kind.validDays).toString();
            user.vouchers.add(v);
            received.add(MemberApi.voucherRow(v, kind));
        }
        return received;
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
