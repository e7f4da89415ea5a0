// Stand-in for the app's server (Config.BASE_URL, "UserApi"), which cannot be had: a plain HTTP
// server on 127.0.0.1 built on the JDK's HttpServer, state in memory. It answers only the paths
// that the app calls, in the shapes that the app parses, and does the work for real. Reference
// data (operators, plans, banks, news, ...) comes from data.json beside this file. Codes and
// passwords that a real server would send by SMS are written to the log (and kept in `sms`).
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StandInServer {

    public static final String API = "/dashboard/UserApi/";
    public static final String UPLOADS = "/dashboard/public/uploads/";
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A path's answer: a Map or List is sent as JSON, a String as an HTML page, byte[] as an image. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One request: the path after the route's name, and every form, query or JSON body value. */
    public static class Req {
        public String method;
        public String rest;
        public final Map<String, String> params = new LinkedHashMap<>();

        public String get(String... names) {
            for (String n : names) {
                String v = params.get(n);
                if (v != null) {
                    return v.trim();
                }
            }
            return "";
        }
    }

    /** An account with its three wallets. */
    public static class User {
        public String id, mobile, password, txnPassword, token = "";
        public String name, business, email, address;
        public String userType = "3", parentId = "", referralId = "";
        public String walletStatus = "1", premiumStatus = "1";
        public double main, aeps, locked;
        public final Map<String, Object> extra = new ConcurrentHashMap<>();
    }

    public final JsonObject data;
    public final Gson gson = new Gson();
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** What has been done, a row each: "kind", "user", "date" (yyyy-MM-dd), "time" and the kind's own fields. */
    public final List<Map<String, Object>> records = new CopyOnWriteArrayList<>();
    /** What an SMS gateway would have sent: "mobile: text". */
    public final List<String> sms = new CopyOnWriteArrayList<>();
    public final Map<String, Handler> routes = new ConcurrentHashMap<>();
    final Random random = new Random();
    private final HttpServer http;
    private int nextId = 1001;

    public StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = gson.fromJson(e, User.class);
            users.put(u.id, u);
            nextId = Math.max(nextId, Integer.parseInt(u.id) + 1);
        }
        AccountApi.register(this);
        ReportApi.register(this);
        RechargeApi.register(this);
        BillApi.register(this);
        WalletApi.register(this);
        DmtApi.register(this);
        ProfileApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.start();
        System.setProperty("sagarika.base_url", baseUrl());
        System.setProperty("sagarika.image_url", imageUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public String imageUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + UPLOADS;
    }

    public void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    // ---- accounts, wallets and records shared by the parts ----

    public synchronized User newUser(String mobile) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.mobile = mobile;
        users.put(u.id, u);
        return u;
    }

    public User byMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** The user that the request names by id, if its token matches; null otherwise. */
    public User auth(Req req) {
        User u = users.get(req.get("UserId", "user_id"));
        String token = req.get("LoginCode", "logintoken");
        if (u == null || u.token.isEmpty() || !u.token.equals(token)) {
            return null;
        }
        return u;
    }

    public String code(int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            b.append(i == 0 ? 1 + random.nextInt(9) : random.nextInt(10));
        }
        return b.toString();
    }

    public void sendSms(String mobile, String text) {
        sms.add(mobile + ": " + text);
        System.out.println("[sms to " + mobile + "] " + text);
    }

    /** The last code (the last run of digits) sent by SMS to this mobile. */
    public String lastCode(String mobile) {
        for (int i = sms.size() - 1; i >= 0; i--) {
            String m = sms.get(i);
            if (m.startsWith(mobile + ": ")) {
                String[] words = m.split("[^0-9]+");
                return words[words.length - 1];
            }
        }
        return null;
    }

    public Map<String, Object> record(String kind, User user, Map<String, Object> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        LocalDateTime now = LocalDateTime.now();
        row.putIfAbsent("date", now.format(DAY));
        row.putIfAbsent("time", now.format(TIME));
        row.put("kind", kind);
        row.put("user", user.id);
        records.add(row);
        return row;
    }

    public List<Map<String, Object>> records(String kind, User user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : records) {
            if (r.get("kind").equals(kind) && r.get("user").equals(user.id)) {
                out.add(r);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** Takes amount from the main wallet and writes the ledger row; false when the balance is short. */
    public synchronized boolean debit(User u, double amount, String narration) {
        if (amount <= 0 || u.main < amount) {
            return false;
        }
        u.main -= amount;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("narration", narration);
        row.put("debit", amount);
        row.put("credit", 0.0);
        row.put("balance", u.main);
        record("ledger", u, row);
        return true;
    }

    public synchronized void credit(User u, double amount, String narration) {
        u.main += amount;
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("narration", narration);
        row.put("debit", 0.0);
        row.put("credit", amount);
        row.put("balance", u.main);
        record("ledger", u, row);
    }

    /** A date as the app sends it (yyyy-M-d or d-M-yyyy, padded or not); null when blank or unreadable. */
    public static LocalDate day(String s) {
        try {
            String[] p = s.trim().split("[-/]");
            if (p[0].length() == 4) {
                return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            }
            return LocalDate.of(Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Whether the yyyy-MM-dd... date lies between from and to (each bound left open when blank). */
    public static boolean between(String date, String from, String to) {
        LocalDate d = day(date.length() > 10 ? date.substring(0, 10) : date);
        LocalDate f = day(from), t = day(to);
        return d != null && (f == null || !d.isBefore(f)) && (t == null || !d.isAfter(t));
    }

    public static Map<String, Object> status(String status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("statusMsg", message);
        return m;
    }

    /** A reply with an int status and a message, as most payment paths answer. */
    public static Map<String, Object> answer(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    public static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Object answer;
            if (path.startsWith(UPLOADS)) {
                answer = Images.png(path.substring(UPLOADS.length()));
            } else if (path.startsWith(API)) {
                String rest = path.substring(API.length());
                int slash = rest.indexOf('/');
                String name = slash < 0 ? rest : rest.substring(0, slash);
                Handler h = routes.get(name.trim());
                if (h == null) {
                    send(ex, 404, "text/plain", ("no such path: " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                Req req = new Req();
                req.method = ex.getRequestMethod();
                req.rest = slash < 0 ? "" : rest.substring(slash + 1);
                parseForm(ex.getRequestURI().getRawQuery(), req.params);
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.contains("json") && !body.isBlank()) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                        req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                } else {
                    parseForm(body, req.params);
                }
                answer = h.handle(req);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (answer instanceof byte[]) {
                send(ex, 200, "image/png", (byte[]) answer);
            } else if (answer instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Form or query text; lenient about the '&' that Volley leaves at the end. */
    static void parseForm(String text, Map<String, String> into) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Starts the stand-in alone: java standin.StandInServer [port] (8765 when not given). */
    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in server at " + s.baseUrl());
    }
}
