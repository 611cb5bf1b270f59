/*
 * Shop server stand-in: the SMS gateway. Sending a verification code keeps it as the last code of that phone and
 * writes "SMS to <phone>: <code>" to the server's log (standard output and target/shop-server.log), where a
 * person reads it; a test reads it with lastCode(phone).
 */
package com.lorvatec.shopserver;

import java.util.HashMap;
import java.util.Map;

public final class SmsGateway {

    /** How long a code stays valid. */
    static final long VALID_MILLIS = 10 * 60 * 1000;

    private final ShopServer server;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> sentAt = new HashMap<>();

    SmsGateway(ShopServer server) {
        this.server = server;
    }

    /** Sends a new six-digit code to the phone. */
    synchronized String send(String phone) {
        String code = String.format("%06d", server.random.nextInt(1_000_000));
        codes.put(phone, code);
        sentAt.put(phone, System.currentTimeMillis());
        server.log("SMS to " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone (also once it is used), or null when none was. */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** Checks a code that a user typed: "ok", "expired" (none sent, used or too old) or "wrong". A right code is used up. */
    synchronized String check(String phone, String code) {
        String sent = phone == null ? null : codes.get(phone);
        Long at = phone == null ? null : sentAt.get(phone);
        if (sent == null || at == null || System.currentTimeMillis() - at > VALID_MILLIS) {
            return "expired";
        }
        if (!sent.equals(code)) {
            return "wrong";
        }
        sentAt.remove(phone);
        return "ok";
    }

    synchronized void clear() {
        codes.clear();
        sentAt.clear();
    }
}
