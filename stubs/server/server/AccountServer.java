/*
 * Serves every path through handle on one loopback HttpServer, whose method is synchronized, so
 * requests take turns on the public maps. Each request is counted in requests and its body read,
 * then stored avatar bytes are returned as-is, while any other path gets the query string merged
 * with a url-encoded body into one form. The account is found by the token header in sessions, and
 * answer or answerUser builds the JSON reply, which is printed and sent. Paths with no reply get
 * 404. A verification code works for one successful check only, because takeCode removes it on a
 * match.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's account server (the app's base_url points here, 127.0.0.1:18080). It
 * keeps accounts in memory: verification codes (printed instead of sent), registration, login
 * with tokens, profile edits, avatar upload and download, account deletion. Of the two start
 * requests, home/index/b is accepted and the app check home/index/a is always refused.
 */
public final class AccountServer {
    private static final Gson GSON = new Gson();

    /** One account; the password is kept as the app sends it (its HMAC). */
    public static final class Account {
        public String uid;
        public String userName;
        public String nickName;
        public String iconUrl;
        public String areaCode;
        public String email;
        public transient String password;
    }

    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Account> sessions = new HashMap<>();
    public final Map<String, byte[]> avatars = new HashMap<>();
    public final Map<String, Integer> requests = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private static AccountServer shared;

    /** The one server of this JVM, started on the port of the app's base_url. */
    public static synchronized AccountServer shared() {
        try {
            return shared != null ? shared : (shared = new AccountServer().start(18080));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized AccountServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        requests.merge(path, 1, Integer::sum);
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("avatar/") && avatars.containsKey(path)) {
            send(exchange, 200, "image/jpeg", avatars.get(path));
            return;
        }
        Map<String, String> form = parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
        Account user = sessions.get(exchange.getRequestHeaders().getFirst("token"));
        Map<String, Object> reply = answer(path, form, user, type, body);
        System.out.println("[server] " + path + " -> " + GSON.toJson(reply));
        send(exchange, reply == null ? 404 : 200, "application/json",
                GSON.toJson(reply == null ? result(404, "not found") : reply).getBytes(StandardCharsets.UTF_8));
    }

    private Map<String, Object> answer(String path, Map<String, String> form, Account user, String type, byte[] body) {
        String account = form.get("account");
        switch (path) {
            case "home/index/b":
                return Map.of("code", 0, "msg", "ok");
            case "home/index/a":
                return Map.of("code", 1, "msg", "app check refused");
            case "user/sendCode": {
                String code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(account, code);
                System.out.println("[server] verification code for " + account + ": " + code);
                return result(0, "ok");
            }
            case "user/register": {
                if (!takeCode(account, form.get("code"))) return result(2009, "code error");
                if (accounts.containsKey(account)) return result(2002, "account exists");
                Account created = new Account();
                created.uid = String.valueOf(10000 + accounts.size());
                created.userName = account.contains("@") ? null : account;
                created.email = account.contains("@") ? account : null;
                created.nickName = account;
                created.areaCode = form.get("areaCode");
                created.password = form.get("password");
                accounts.put(account, created);
                return result(0, "ok");
            }
            case "user/login": {
                Account found = accounts.get(account);
                if (found == null) return result(2003, "no such user");
                if (!found.password.equals(form.get("password"))) return result(2025, "password error");
                String token = UUID.randomUUID().toString();
                sessions.put(token, found);
                return data(Map.of("token", token, "userInfo", found));
            }
            case "user/resetPassword": {
                Account found = accounts.get(account);
                if (found == null) return result(2003, "no such user");
                if (!takeCode(account, form.get("code"))) return result(2009, "code error");
                found.password = form.get("password");
                return result(0, "ok");
            }
            default:
                return user == null ? (path.startsWith("user/") ? result(2003, "not logged in") : null)
                        : answerUser(path, form, user, type, body);
        }
    }

    private Map<String, Object> answerUser(String path, Map<String, String> form, Account user, String type, byte[] body) {
        switch (path) {
            case "user/info":
                return data(Map.of("userInfo", user));
            case "user/logout":
                sessions.values().removeIf(user::equals);
                return result(0, "ok");
            case "user/delete":
                sessions.values().removeIf(user::equals);
                accounts.values().removeIf(user::equals);
                return result(0, "ok");
            case "user/editPhone":
            case "user/editEmail": {
                String account = path.endsWith("Phone") ? form.get("phone") : form.get("email");
                if (!takeCode(account, form.get("code"))) return result(2009, "code error");
                if (accounts.containsKey(account)) return result(2002, "account exists");
                accounts.values().remove(user);
                accounts.put(account, user);
                if (path.endsWith("Phone")) user.userName = account; else user.email = account;
                return result(0, "ok");
            }
            case "user/editPassword":
                if (!user.password.equals(form.get("oldPassword"))) return result(2038, "old password error");
                user.password = form.get("password");
                return result(0, "ok");
            case "user/editProfile":
                if (form.containsKey("nickName")) user.nickName = form.get("nickName");
                if (form.containsKey("iconUrl")) user.iconUrl = form.get("iconUrl");
                return result(0, "ok");
            case "user/uploadAvatar": {
                byte[] image = multipartFile(type, body);
                if (image == null) return result(2005, "no image");
                String name = "avatar/" + user.uid + "-" + System.nanoTime() + ".jpg";
                avatars.put(name, image);
                return data(Map.of("path", "http://" + http.getAddress().getHostString() + ":"
                        + http.getAddress().getPort() + "/" + name));
            }
            default:
                return null;
        }
    }

    private boolean takeCode(String account, String code) {
        return code != null && code.equals(codes.get(account)) && codes.remove(account) != null;
    }

    private static Map<String, Object> result(int errorCode, String message) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("errorCode", errorCode);
        map.put("message", message);
        return map;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> map = result(0, "ok");
        map.put("data", data);
        return map;
    }

    /** The bytes of the first part of a multipart body. */
    private static byte[] multipartFile(String type, byte[] body) {
        if (type == null || !type.contains("boundary=")) return null;
        byte[] boundary = ("\r\n--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n");
        int end = text.indexOf(new String(boundary, StandardCharsets.ISO_8859_1), start);
        if (start < 0 || end < 0) return null;
        return java.util.Arrays.copyOfRange(body, start + 4, end);
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) return form;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
