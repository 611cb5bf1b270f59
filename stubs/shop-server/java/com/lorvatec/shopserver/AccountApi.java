/*
 * Shop server stand-in: accounts. SMS codes (through the SmsGateway), register, login by phone and code or by
 * password (sets the session cookie), WeChat login and binding, password change, code check and logout; the
 * account profile (avatar upload, name, phone) and the Mine tab's counts. The phone numbers that the app RSA-encrypts are decrypted with the private key in rsa-private-key.txt (Base64
 * PKCS#8), the pair of RsaUtils' public key.
 */
package com.lorvatec.shopserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;

final class AccountApi {

    private final ShopServer server;
    private PrivateKey rsaKey;

    AccountApi(ShopServer server) {
        this.server = server;
    }

    void register() {
        server.route("POST", "/api/Base/SendVC", this::sendRegisterCode);
        server.route("POST", "/api/Base/SendVC_RePSW", this::sendAccountCode);
        server.route("POST", "/api/Base/SendVCByBindingWx", this::sendBindingCode);
        server.route("POST", "/api/Base/VerifyCode", this::verifyCode);
        server.route("POST", "/api/Shopper/SimpleRegister", this::simpleRegister);
        server.route("POST", "/api/Base/Login", this::login);
        server.route("POST", "/api/Base/LoginSendVC", this::loginWithCode);
        server.route("POST", "/api/Base/WxGrantAuthorizationLogin", this::weChatLogin);
        server.route("POST", "/api/Base/BindingWxGrantAuthorization", this::bindWeChat);
        server.route("POST", "/api/Base/ChangePsw", this::changePassword);
        server.route("POST", "/api/Base/Logout", this::logout);
        server.route("POST", "/api/Base/UpdatePhoto", this::updatePhoto);
        server.route("POST", "/api/Shopper/ChangeName", this::changeName);
        server.route("POST", "/api/Shopper/ChangePhone", this::changePhone);
        server.route("GET", "/api/Score/GetScoreAndVoucherCount", this::scoreAndVoucherCount);
    }

    /** The user as UserEntity parses it. */
    static Map<String, Object> userEntity(ShopData.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", u.id);
        m.put("Name", u.name);
        m.put("Phone", u.phone);
        m.put("Psw", u.psw);
        m.put("PhotoUrl", u.photo);
        m.put("ShopperId", u.id);
        m.put("Identification_ID", u.id);
        m.put("Unionid", u.unionid);
        m.put("LevelName", u.levelName);
        return m;
    }

    // ---- SMS codes: the phone comes RSA-encrypted under the empty parameter name; "OK" or a message ----

    private Object sendRegisterCode(Call call) throws Exception {
        String phone = decryptPhone(call);
        if (!isMobile(phone)) {
            return "手机号格式不正确！";
        }
        if (server.data.userByPhone(phone) != null) {
            return "此号码已注册！";
        }
        return sendCode(call, phone);
    }

    private Object sendAccountCode(Call call) throws Exception {
        String phone = decryptPhone(call);
        if (!isMobile(phone)) {
            return "手机号格式不正确！";
        }
        if (server.data.userByPhone(phone) == null) {
            return "此号码未注册！";
        }
        return sendCode(call, phone);
    }

    private Object sendBindingCode(Call call) throws Exception {
        String phone = decryptPhone(call);
        if (!isMobile(phone)) {
            return "手机号格式不正确！";
        }
        return sendCode(call, phone);
    }

    private Object sendCode(Call call, String phone) {
        server.sms.send(phone);
        ShopServer.Session s = call.openSession();
        s.codePhone = phone;
        s.verifiedPhone = null;
        return "OK";
    }

    /** Checks a code against the phone that this session last had a code sent to; true or false. */
    private Object verifyCode(Call call) {
        ShopServer.Session s = call.session();
        if (s == null || !"ok".equals(server.sms.check(s.codePhone, call.text("")))) {
            return false;
        }
        s.verifiedPhone = s.codePhone;
        return true;
    }

    // ---- register and login ----

    /** Answers the new account's password, or one of the app's three error texts. */
    private Object simpleRegister(Call call) {
        String phone = call.text("phone");
        if (server.data.userByPhone(phone) != null) {
            return "此号码已注册！";
        }
        String check = server.sms.check(phone, call.text("code"));
        if ("expired".equals(check)) {
            return "验证码已失效！";
        }
        if ("wrong".equals(check)) {
            return "验证码有误！";
        }
        return server.data.addUser(phone, newPassword()).psw;
    }

    /** Phone and password; the user, or null. */
    private Object login(Call call) {
        ShopData.User u = server.data.userByPhone(call.text("phone"));
        if (u == null || u.psw == null || !u.psw.equals(call.text("psw"))) {
            return null;
        }
        call.login(u);
        return userEntity(u);
    }

    /** Phone and SMS code; the user, or null. */
    private Object loginWithCode(Call call) {
        String phone = call.text("phone");
        ShopData.User u = server.data.userByPhone(phone);
        if (u == null || !"ok".equals(server.sms.check(phone, call.text("code")))) {
            return null;
        }
        call.login(u);
        return userEntity(u);
    }

    /**
     * WeChat login. The WeChat sign-in service is not rebuilt: the authorisation code stands for the WeChat
     * account ("wx-" + code). A bound account logs in; otherwise the answer carries only the unionid to bind.
     */
    private Object weChatLogin(Call call) {
        String unionid = "wx-" + call.text("code");
        for (ShopData.User u : server.data.users) {
            if (unionid.equals(u.unionid)) {
                call.login(u);
                return userEntity(u);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Unionid", unionid);
        return m;
    }

    /** Binds a WeChat account to a phone (registering it if new) after an SMS code; {code, data, message}. */
    private Object bindWeChat(Call call) {
        String phone = call.text("phone");
        String unionid = call.text("unionid");
        Map<String, Object> m = new LinkedHashMap<>();
        String check = isMobile(phone) && !unionid.isEmpty() ? server.sms.check(phone, call.text("verifyCode")) : "wrong";
        if (!"ok".equals(check)) {
            m.put("code", 400);
            m.put("message", "expired".equals(check) ? "验证码已失效！" : "验证码有误！");
            return m;
        }
        ShopData.User u = server.data.userByPhone(phone);
        if (u == null) {
            u = server.data.addUser(phone, newPassword());
        }
        u.unionid = unionid;
        call.login(u);
        m.put("code", 200);
        m.put("data", userEntity(u));
        m.put("message", "绑定成功");
        return m;
    }

    private Object changePassword(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        if (!u.psw.equals(call.text("oldPsw"))) {
            return false;
        }
        u.psw = call.text("newPsw");
        return true;
    }

    private Object logout(Call call) {
        call.endSession();
        return true;
    }

    // ---- account profile and the Mine tab ----

    /** A multipart upload of one picture: kept under /UserPhoto/ as the user's avatar; answers its file name as plain text. */
    private Object updatePhoto(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        byte[] picture = filePart(call.body);
        if (picture == null || picture.length == 0) {
            throw new Call.HttpError(400, "No picture was sent.");
        }
        u.photo = "u" + u.id + "-" + System.currentTimeMillis() + ".jpg";
        server.images.put("/UserPhoto/" + u.photo, new ShopServer.Raw("image/jpeg", picture));
        return new ShopServer.Raw("text/plain; charset=utf-8", u.photo.getBytes(StandardCharsets.UTF_8));
    }

    /** The new name under the empty parameter name (1 to 20 characters); the user, or null. */
    private Object changeName(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        String name = call.text("");
        if (name.isEmpty() || name.length() > 20) {
            return null;
        }
        u.name = name;
        return userEntity(u);
    }

    /** The new phone, whose SMS code this session verified and that no other account has; {Phone}, or null. */
    private Object changePhone(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        String phone = call.text("");
        if (!phone.equals(call.session().verifiedPhone) || server.data.userByPhone(phone) != null) {
            return null;
        }
        u.phone = phone;
        call.session().verifiedPhone = null;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Phone", u.phone);
        return m;
    }

    /** The user's points and the vouchers that can still be used; PersonalDTO. */
    private Object scoreAndVoucherCount(Call call) throws Call.HttpError {
        ShopData.User u = call.requireUser();
        String today = LocalDate.now().toString();
        int vouchers = 0;
        for (ShopData.HeldVoucher v : u.vouchers) {
            if (!v.used && (v.end == null || v.end.compareTo(today) >= 0)) {
                vouchers++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("voucherCount", vouchers);
        m.put("scoreCount", u.points);
        return m;
    }

    // ---- helpers ----

    /** The content of the first file part of a multipart/form-data body, or null. */
    static byte[] filePart(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) {
            return null;
        }
        String delimiter = "\r\n" + text.substring(0, lineEnd);
        for (int at = lineEnd + 2; ; ) {
            int headersEnd = text.indexOf("\r\n\r\n", at);
            int end = text.indexOf(delimiter, headersEnd + 4);
            if (headersEnd < 0 || end < 0) {
                return null;
            }
            if (text.substring(at, headersEnd).contains("filename=")) {
                return Arrays.copyOfRange(body, headersEnd + 4, end);
            }
            at = end + delimiter.length() + 2;
        }
    }

    static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private String newPassword() {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(chars.charAt(server.random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private String decryptPhone(Call call) throws Exception {
        return decrypt(call.text("")).trim();
    }

    /** Decrypts what RsaUtils.encrypt made: RSA/ECB/PKCS1Padding, Base64. */
    String decrypt(String base64) throws Exception {
        if (rsaKey == null) {
            String key = new String(Files.readAllBytes(server.dir.resolve("rsa-private-key.txt")), StandardCharsets.US_ASCII);
            rsaKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(key.trim())));
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, rsaKey);
        // a "+" that came unencoded in a query string reads as a space
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64.replace(' ', '+'))), StandardCharsets.UTF_8);
    }
}
