/*
 * Shop server stand-in: one request as the answers see it. Parameters come from the query string and from a
 * form-encoded body alike (names matched without regard to case, the empty name included: a body "=value"), and
 * the session from the session cookie.
 */
package com.lorvatec.shopserver;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Call {

    /** Ends a call with an HTTP error status. */
    public static final class HttpError extends Exception {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final ShopServer server;
    private final HttpExchange exchange;
    private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final Map<String, List<String>> repeated = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private final List<String> cookies = new ArrayList<>();
    private ShopServer.Session session;
    /** The raw request body (a JSON body or a multipart upload). */
    public final byte[] body;

    Call(ShopServer server, HttpExchange exchange, byte[] body) {
        this.server = server;
        this.exchange = exchange;
        this.body = body;
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(ShopServer.SESSION_COOKIE)) {
                    session = server.sessions.get(kv[1]);
                }
            }
        }
    }

    private void parse(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            repeated.computeIfAbsent(URLDecoder.decode(name, StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** A parameter, or null when the request lacks it. */
    public String param(String name) {
        return params.get(name);
    }

    /** Every value of a parameter that the request repeats (name=a&name=b), in order; empty when it lacks it. */
    public List<String> params(String name) {
        return repeated.getOrDefault(name, new ArrayList<>());
    }

    /** A parameter, or "" when the request lacks it. */
    public String text(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** A whole-number parameter; fallback when it is missing or not a number. */
    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(text(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A decimal parameter; fallback when it is missing or not a number. */
    public double doubleParam(String name, double fallback) {
        try {
            return Double.parseDouble(text(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The session of the session cookie, or null. */
    ShopServer.Session session() {
        return session;
    }

    /** The session of the cookie, or a new one whose cookie goes out with the answer. */
    ShopServer.Session openSession() {
        if (session == null) {
            session = new ShopServer.Session(new BigInteger(130, server.random).toString(32));
            server.sessions.put(session.id, session);
            cookies.add(ShopServer.SESSION_COOKIE + "=" + session.id + "; Path=/; HttpOnly");
        }
        return session;
    }

    /**
     * Logs the user in: a new session that belongs to the user, with its cookie. The session that the request came
     * with stays valid, so that the app's calls still under way with its cookie are answered (a silent re-login runs
     * beside them).
     */
    void login(ShopData.User user) {
        session = null;
        openSession().user = user;
    }

    /** Ends the session of the cookie, if any, and expires the cookie. */
    void endSession() {
        if (session != null) {
            server.sessions.remove(session.id);
            session = null;
            cookies.add(ShopServer.SESSION_COOKIE + "=; Path=/; Max-Age=0");
        }
    }

    /** The logged-in user, or null. */
    public ShopData.User user() {
        return session == null ? null : session.user;
    }

    /** The logged-in user; without a login the call ends with 401. */
    public ShopData.User requireUser() throws HttpError {
        ShopData.User user = user();
        if (user == null) {
            throw new HttpError(401, "Authorization has been denied for this request.");
        }
        return user;
    }

    void writeCookies() {
        for (String c : cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", c);
        }
    }
}
