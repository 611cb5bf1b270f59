/*
 * Shop server stand-in: a small working replacement for the shop backend that the app calls on its placeholder
 * hosts (https://...example:1443). One HTTPS server on 127.0.0.1:1443 serves every host; the hosts file beside
 * this folder maps the names to this machine and shop-server.p12 holds the key and the self-signed certificate.
 * State is kept in memory, seeded from shop-data.json. Each job registers its answers in the constructor.
 *
 * Tests: ShopServer.start() (once per JVM; reset() restores the seed state). Alone: see main().
 */
package com.lorvatec.shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ShopServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 1443;
    /** Key store (and trust store) password of shop-server.p12. */
    public static final String STORE_PASSWORD = "shopserver";
    /** Name of the session cookie that login sets. */
    public static final String SESSION_COOKIE = "SessionId";

    /** One answer of the server. It returns what goes out as JSON, a {@link Raw} body, or throws {@link Call.HttpError}. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A body that is sent as it is. */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Image folders that the app loads from the image hosts; each file is answered with the placeholder. */
    private static final String[] IMAGE_FOLDERS = {"/CommodityImage/", "/CommodityCategoryImage/", "/UserPhoto/",
            "/VoucherImg/", "/MessageImage/", "/PicUrl/", "/PromotionImage/"};

    private static ShopServer instance;

    final Path dir;
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final SmsGateway sms;
    final SecureRandom random = new SecureRandom();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    /** Pictures uploaded by path (e.g. /UserPhoto/...); the other image paths are answered with the placeholder. */
    final Map<String, Raw> images = new ConcurrentHashMap<>();
    private final HttpsServer http;
    private final byte[] placeholder;
    private final PrintWriter log;
    ShopData data;

    /** A login session: the user it belongs to (null before login) and the phone its last SMS code went to. */
    static final class Session {
        final String id;
        ShopData.User user;
        String codePhone;
        String verifiedPhone;
        /** The point of the last delivery-range check that a store covers (longitude, latitude), or null. */
        double[] checkedPoint;

        Session(String id) {
            this.id = id;
        }
    }

    private ShopServer(Path dir) throws Exception {
        this.dir = dir;
        Path logFile = Paths.get("target", "shop-server.log");
        Files.createDirectories(logFile.getParent());
        log = new PrintWriter(new FileWriter(logFile.toFile(), true), true);
        sms = new SmsGateway(this);
        data = ShopData.load(dir.resolve("shop-data.json"));
        placeholder = placeholderPng();

        new CatalogApi(this).register();
        new AccountApi(this).register();
        new MemberApi(this).register();
        new AddressApi(this).register();
        new WalletApi(this).register();
        new HomeApi(this).register();
        new CartApi(this).register();
        new OrderApi(this).register();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(dir.resolve("shop-server.p12").toFile())) {
            keyStore.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        http = HttpsServer.create(new InetSocketAddress(HOST, PORT), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(ssl));
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        // started from a daemon thread, so that its dispatcher thread is a daemon too and does not keep a test JVM alive
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        log("Shop server stand-in listening on https://" + HOST + ":" + PORT + " (data " + dir.resolve("shop-data.json") + ")");
    }

    /**
     * Starts the server once per JVM and returns it; later calls return the running one. Its files are read from
     * the folder that the system property shopserver.dir names, by default stubs/shop-server.
     */
    public static synchronized ShopServer start() {
        if (instance == null) {
            try {
                instance = new ShopServer(Paths.get(System.getProperty("shopserver.dir", "stubs/shop-server")));
            } catch (Exception e) {
                throw new IllegalStateException("shop server stand-in did not start", e);
            }
        }
        return instance;
    }

    /** Restores the seed state: the data file is read again, sessions end and the SMS gateway forgets its codes. */
    public synchronized void reset() {
        try {
            data = ShopData.load(dir.resolve("shop-data.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        sessions.clear();
        sms.clear();
        images.clear();
    }

    /** The stand-in SMS gateway, where a test reads the last code sent to a phone. */
    public SmsGateway sms() {
        return sms;
    }

    /** The server's state, where a test reads what the app's calls changed. */
    public ShopData data() {
        return data;
    }

    /** Adds an answer: method GET or POST, path like /api/Base/Login (matched without regard to case). */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), handler);
    }

    void log(String line) {
        System.out.println("[shop-server] " + line);
        log.println(line);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status;
        byte[] body;
        String contentType = "application/json; charset=utf-8";
        Call call = null;
        try {
            String path = ex.getRequestURI().getPath();
            Handler handler = routes.get(ex.getRequestMethod() + " " + path.toLowerCase(Locale.ROOT));
            if (handler != null) {
                call = new Call(this, ex, readAll(ex.getRequestBody()));
                Object answer;
                synchronized (this) {
                    answer = handler.handle(call);
                }
                status = 200;
                if (answer instanceof Raw) {
                    contentType = ((Raw) answer).contentType;
                    body = ((Raw) answer).bytes;
                } else {
                    body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
            } else if ("GET".equals(ex.getRequestMethod()) && isImage(path)) {
                Raw image = images.get(path);
                status = 200;
                contentType = image != null ? image.contentType : "image/png";
                body = image != null ? image.bytes : placeholder;
            } else {
                status = 404;
                body = error("No HTTP resource was found that matches the request URI '" + path + "'.");
            }
        } catch (Call.HttpError e) {
            status = e.status;
            body = error(e.getMessage());
        } catch (Exception e) {
            status = 500;
            body = error("An error has occurred: " + e);
            e.printStackTrace();
        }
        if (call != null) {
            call.writeCookies();
        }
        log(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private byte[] error(String message) {
        Map<String, String> m = new HashMap<>();
        m.put("Message", message);
        return gson.toJson(m).getBytes(StandardCharsets.UTF_8);
    }

    private static boolean isImage(String path) {
        for (String folder : IMAGE_FOLDERS) {
            if (path.startsWith(folder) && path.length() > folder.length()) {
                return true;
            }
        }
        return false;
    }

    /** The plain placeholder for every image: a 64x64 light grey PNG. */
    private static byte[] placeholderPng() throws IOException {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int i = 0; i < raw.length; i++) {
            raw[i] = i % (1 + size * 3) == 0 ? 0 : (byte) 0xDD; // filter byte 0, then grey RGB
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
            z.write(raw);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2);
        chunk(png, "IHDR", ihdr.array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] content) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        png.write(ByteBuffer.allocate(4).putInt(content.length).array());
        png.write(typeBytes);
        png.write(content);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    /**
     * Runs the server alone until the process is stopped. From the project folder, after a test compile:
     * java -cp target/test-classes:$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar com.lorvatec.shopserver.ShopServer
     */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }
}
