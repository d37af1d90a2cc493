/*
 * Stand-in for the app's backend API (the server behind app/charge/api/ChargeApi.java): a small
 * HTTP server on 127.0.0.1 that does the work of every endpoint the app calls, in memory, from the
 * requests it gets. The state lives in World; the endpoints are in AccountRoutes, DeviceRoutes and
 * FamilyRoutes. The app finds it through the system property evc.baseUrl (set to baseUrl()).
 *
 * Wire format: every answer is HTTP 200 with {"code":int,"msg":string,"data":...}; code 0 is
 * success. A request that needs a session sends the token from login, register or updatePhone in
 * the header X-EVC-Token: an unknown token answers code 401 (session invalid), a token replaced by
 * a later login of the same account answers code 402 (logged in elsewhere). The HMAC header is
 * not checked (the app signs with a placeholder key). Files (avatars, firmware packages, the app
 * package) and the agreement, share and assistant pages are served as plain HTTP.
 *
 * SMS: each code request makes a random 6-digit code and prints "SMS <phone> <code>" to stdout.
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

public final class BackendServer {
    /** The first charger of the catalogue; the simulated Bluetooth charger uses it too. */
    public static final String FIRST_SERIAL = "EVC0000001";
    public static final String FIRST_PIN = "123456";

    /** A business error: answered as {"code":code,"msg":msg,"data":null}. */
    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object handle(Req r) throws ApiError;
    }

    private record Route(String method, String[] segments, Handler handler) {
    }

    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    final World world = new World(this);
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private ExecutorService pool;
    private BiConsumer<String, byte[]> push;

    public BackendServer() {
        AccountRoutes.register(this, world);
        DeviceRoutes.register(this, world);
        FamilyRoutes.register(this, world);
    }

    /** Binds 127.0.0.1 on a free port, starts serving and returns the port. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.start();
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Where the server sends a push: the push cloud, given the user id (the app's bound alias) and the payload. */
    public void onPush(BiConsumer<String, byte[]> cloud) {
        push = cloud;
    }

    /** Pushes a new message to its user as {"title","body"}, as the server does through the push cloud. */
    void push(int userId, String content) {
        Map<String, Object> payload = new LinkedHashMap<>();
        payload.put("title", "New message");
        payload.put("body", content);
        if (push != null) push.accept(String.valueOf(userId), JSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    // ---- helpers for tests and the start runner ----

    /** The last code sent to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (world) {
            World.Sms s = world.sms.get(phone);
            return s == null ? null : s.code;
        }
    }

    /** The charger PINs texted to this phone (asked for as a forgotten PIN), oldest first. */
    public List<String> pinTexts(String phone) {
        synchronized (world) {
            return new ArrayList<>(world.pinTexts.getOrDefault(phone, List.of()));
        }
    }

    /** Registers an account (password may be null: SMS login only) and returns its user id. */
    public int createAccount(String phone, String password) {
        synchronized (world) {
            return world.newAccount(phone, password).id;
        }
    }

    /** Logs the account in as from another device and returns the new token; older ones answer 402. */
    public String login(String phone) {
        synchronized (world) {
            return world.issueToken(world.accountByPhone(phone));
        }
    }

    /** Ends the account's sessions, as when they expire: their tokens answer 401 from then on. */
    public void endSessions(String phone) {
        synchronized (world) {
            world.dropTokens(world.accountByPhone(phone).id);
        }
    }

    /** Binds a charger of the catalogue to the account as its owner. */
    public void bindCharger(String phone, String serial) {
        synchronized (world) {
            World.Charger c = world.chargers.get(serial);
            c.ownerId = world.accountByPhone(phone).id;
            c.nickname = serial;
            c.boundAt = World.now();
        }
    }

    /** A vehicle is plugged into the port: Preparing, or Charging at once with free vending on. */
    public void plugIn(String serial, int port) {
        synchronized (world) {
            world.plugIn(world.chargers.get(serial), port);
        }
    }

    /** The vehicle is unplugged: a running session ends, the port becomes Available. */
    public void unplug(String serial, int port) {
        synchronized (world) {
            world.unplug(world.chargers.get(serial), port);
        }
    }

    /** A session on the plugged-in port, started from the app by the account; returns its order number. */
    public String startCharge(String serial, int port, String phone) {
        synchronized (world) {
            World.Charger c = world.chargers.get(serial);
            world.startSession(c, port, World.START_APP, world.accountByPhone(phone));
            return c.port(port).current.number;
        }
    }

    /** An enabled weekly schedule (v1 plan) on the charger: from and to UTC "HH:mm", days bit 0 Monday .. bit 6 Sunday. */
    public void addSchedule(String serial, int id, String from, String to, int days) {
        synchronized (world) {
            World.Plan p = new World.Plan();
            p.id = id;
            p.type = "weekly";
            p.from = from;
            p.to = to;
            p.recurrent = days;
            p.enabled = true;
            world.chargers.get(serial).plansV1.put(id, p);
        }
    }

    /**
     * Faults on the port, as the charger reports them (bit i is its fault 2^i, whose code is 3110 + 10 i,
     * 3200 skipped): a running session ends and the port reports Faulted with their codes; cleared (0), it
     * is Preparing again while the cable is in, else Available.
     */
    public void setFaulted(String serial, int port, int bits) {
        synchronized (world) {
            World.Charger c = world.chargers.get(serial);
            World.Port p = c.port(port);
            if (bits != 0 && p.current != null) world.endSession(c, p, "Faulted");
            StringJoiner codes = new StringJoiner(",");
            for (int i = 0; i < 16; i++) {
                if ((bits & 1 << i) != 0) codes.add(String.valueOf(3110 + 10 * i + (i >= 9 ? 10 : 0)));
            }
            p.faultCause = bits != 0 ? codes.toString() : null;
            p.status = bits != 0 ? "Faulted" : p.plugged ? "Preparing" : "Available";
        }
    }

    /** NET_NONE (offline, the app then uses Bluetooth), NET_4G, NET_WIFI, NET_ETH, NET_LAN, NET_BLE or NET_5G (AbbDeviceNetState). */
    public void setNetStatus(String serial, String netStatus) {
        synchronized (world) {
            world.chargers.get(serial).netStatus = netStatus;
        }
    }

    /** The charger's model id and sub code, as AbbDeviceModel reads them. */
    public int[] model(String serial) {
        synchronized (world) {
            World.Charger c = world.chargers.get(serial);
            return new int[] {c.model, c.subCode};
        }
    }

    /** The newest app version the server offers (default 2.3.0, the app's own) and its force flag. */
    public void setNewestApp(String version, boolean force) {
        synchronized (world) {
            world.newestApp = version;
            world.forceApp = force;
        }
    }

    /** A vehicle of the account; a default one replaces the previous default. */
    public void addVehicle(String phone, String plate, String brand, int capacityKwh, boolean isDefault) {
        synchronized (world) {
            World.Account a = world.accountByPhone(phone);
            if (isDefault) for (World.Vehicle o : world.vehicles) if (o.userId == a.id) o.isDefault = 0;
            World.Vehicle v = new World.Vehicle();
            v.id = world.nextId();
            v.userId = a.id;
            v.carNumber = plate;
            v.brand = brand;
            v.capacity = capacityKwh;
            v.isDefault = isDefault ? 1 : 0;
            world.vehicles.add(v);
        }
    }

    /** The account on this phone as {nickname, avatarUrl, password}, or null when there is none. */
    public String[] account(String phone) {
        synchronized (world) {
            World.Account a = world.accountByPhone(phone);
            return a == null ? null : new String[]{a.nickname, a.avatarUrl, a.password};
        }
    }

    /** A finished session in the history of the charger, started by the account (startType as the app's). */
    public String addOrder(String serial, String phone, long startEpochSec, int durationSec, int energyWh, int startType) {
        synchronized (world) {
            World.Account a = world.accountByPhone(phone);
            World.Order o = world.newOrder(world.chargers.get(serial), 1, startType, a, startEpochSec);
            o.stopAt = startEpochSec + durationSec;
            o.fixedWh = energyWh;
            return o.number;
        }
    }

    /** The phone of the account the charger is bound to, or null. */
    public String owner(String serial) {
        synchronized (world) {
            Integer id = world.chargers.get(serial).ownerId;
            return id == null ? null : world.accounts.get(id).phone;
        }
    }

    /** The install address given when the charger was bound (country, province, city, district, street), or null. */
    public String address(String serial) {
        synchronized (world) {
            return world.chargers.get(serial).address;
        }
    }

    /** The owner invites the account of inviteePhone into their family, as the app's invite does: a message to answer. */
    public void invite(String ownerPhone, String inviteePhone) throws Exception {
        synchronized (world) {
            World.Account owner = world.accountByPhone(ownerPhone), invitee = world.accountByPhone(inviteePhone);
            world.checkJoin(owner.id, invitee);
            world.message(invitee.id, World.MSG_INTERACTIVE, World.TARGET_FAMILY,
                    world.displayName(owner) + " invites you to use their chargers.", null).fromOwnerId = owner.id;
        }
    }

    /** A session the account started from the app on the port durationSec ago, ended now (its message sent); the order number. */
    public String chargeAndStop(String serial, int port, String phone, int durationSec, int energyWh) {
        synchronized (world) {
            World.Charger c = world.chargers.get(serial);
            world.startSession(c, port, World.START_APP, world.accountByPhone(phone));
            World.Order o = c.port(port).current;
            o.startAt -= durationSec;
            o.fixedWh = energyWh;
            world.endSession(c, c.port(port), "Available");
            return o.number;
        }
    }

    /** A plain message to the account, as the server sends one. */
    public void message(String phone, String content) {
        synchronized (world) {
            world.message(world.accountByPhone(phone).id, World.MSG_NORMAL, World.TARGET_FAMILY, content, null);
        }
    }

    /** A link sharing the owner's chargers, as the owner's app shows it in a QR code. */
    public String shareLink(String ownerPhone) {
        synchronized (world) {
            return world.shareLink(world.accountByPhone(ownerPhone), World.now() + World.SHARE_VALID_SEC);
        }
    }

    /** The member joins the owner's family, as when they accept the owner's invitation or share code. */
    public void join(String ownerPhone, String memberPhone) throws Exception {
        synchronized (world) {
            world.joinFamily(world.accountByPhone(ownerPhone).id, world.accountByPhone(memberPhone));
        }
    }

    /** The account's user id (the app binds it as the push alias). */
    public int userId(String phone) {
        synchronized (world) {
            return world.accountByPhone(phone).id;
        }
    }

    /** Phones of the members the owner shares their chargers with. */
    public List<String> familyMembers(String ownerPhone) {
        synchronized (world) {
            List<String> phones = new ArrayList<>();
            for (Integer id : world.families.getOrDefault(world.accountByPhone(ownerPhone).id, Map.of()).keySet()) {
                phones.add(world.accounts.get(id).phone);
            }
            return phones;
        }
    }

    /** The account's messages, newest last: "content [read|unread] [answer 1|0]". */
    public List<String> messages(String phone) {
        synchronized (world) {
            int id = world.accountByPhone(phone).id;
            List<String> list = new ArrayList<>();
            for (World.Message m : world.messages) {
                if (m.userId != id) continue;
                list.add(m.content + (m.status == 1 ? " [read]" : " [unread]") + (m.response != null ? " [answer " + m.response + "]" : ""));
            }
            return list;
        }
    }

    /** The account's vehicles: "plate brand capacity type default". */
    public List<String> vehicles(String phone) {
        synchronized (world) {
            int id = world.accountByPhone(phone).id;
            List<String> list = new ArrayList<>();
            for (World.Vehicle v : world.vehicles) {
                if (v.userId == id) list.add(v.carNumber + " " + v.brand + " " + v.capacity + " " + v.type + " " + v.isDefault);
            }
            return list;
        }
    }

    public String portStatus(String serial, int port) {
        synchronized (world) {
            return world.chargers.get(serial).port(port).status;
        }
    }

    /** The hardware version the app last reported for the charger (read over Bluetooth), or null. */
    public String hardwareVersion(String serial) {
        synchronized (world) {
            return world.chargers.get(serial).hardwareVersion;
        }
    }

    public String softVersion(String serial) {
        synchronized (world) {
            return world.chargers.get(serial).softVersion;
        }
    }

    /** Free vending of the charger as the server holds it. */
    public boolean freeVending(String serial) {
        synchronized (world) {
            return world.chargers.get(serial).freeVending;
        }
    }

    /** The charger's schedules as the server holds them, one "v1|v2 id type from-to on|off" each. */
    public List<String> schedules(String serial) {
        synchronized (world) {
            World.Charger c = world.chargers.get(serial);
            List<String> out = new ArrayList<>();
            for (World.Plan p : c.plansV1.values()) out.add("v1 " + p.id + " " + p.type + " " + p.from + "-" + p.to + (p.enabled ? " on" : " off"));
            for (World.Plan p : c.plansV2.values()) out.add("v2 " + p.id + " " + p.type + " " + p.from + "-" + p.to + (p.enabled ? " on" : " off"));
            return out;
        }
    }

    /** The legacy (CDOT) schedule: "mode from-to", mode 1 on, 0 off. */
    public String legacySchedule(String serial) {
        synchronized (world) {
            World.Charger c = world.chargers.get(serial);
            return c.legacyMode + " " + c.legacyFrom + "-" + c.legacyTo;
        }
    }

    // ---- HTTP ----

    void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern.substring(1).split("/"), handler));
    }

    /** One request as the handlers see it. */
    final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final List<String> params = new ArrayList<>();
        final String contentType;
        final byte[] raw;
        final String token;
        private Map<?, ?> body;

        Req(HttpExchange ex, byte[] raw) {
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath();
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
            this.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            this.raw = raw;
            this.token = ex.getRequestHeaders().getFirst("X-EVC-Token");
        }

        /** The signed-in account, or ApiError 401 / 402. */
        World.Account user() throws ApiError {
            return world.sessionUser(token);
        }

        Map<?, ?> body() throws ApiError {
            if (body == null) {
                try {
                    Object o = raw.length == 0 ? null : JSON.fromJson(new String(raw, StandardCharsets.UTF_8));
                    body = o instanceof Map<?, ?> m ? m : Map.of();
                } catch (IOException e) {
                    throw new ApiError(501, "the request body is not JSON");
                }
            }
            return body;
        }

        /** A body value as text (numbers without a fraction as integers), or null. */
        String str(String key) throws ApiError {
            Object v = body().get(key);
            if (v instanceof Double d && d == Math.rint(d)) return String.valueOf(d.longValue());
            return v == null ? null : String.valueOf(v);
        }

        /** A non-blank body value, else ApiError(code). */
        String need(String key, int code) throws ApiError {
            String v = str(key);
            if (v == null || v.isBlank()) throw new ApiError(code, key + " is missing");
            return v.trim();
        }

        Integer integer(String key) throws ApiError {
            String v = str(key);
            if (v == null) return null;
            try {
                return Integer.valueOf(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(501, key + " is not a number");
            }
        }

        /** A query parameter, or null. */
        String q(String key) {
            return query.get(key);
        }

        int qInt(String key, int fallback) throws ApiError {
            String v = query.get(key);
            if (v == null || v.isEmpty()) return fallback;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(501, key + " is not a number");
            }
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] raw = readAll(ex.getRequestBody());
            Req r = new Req(ex, raw);
            if (r.method.equals("GET") && !r.path.startsWith("/app/")) {
                World.Page page;
                synchronized (world) {
                    page = world.page(r.path, r.query);
                }
                if (page == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, page.contentType(), page.bytes());
                return;
            }
            Route route = match(r);
            if (route == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            Object data;
            try {
                synchronized (world) {
                    data = route.handler.handle(r);
                }
                envelope.put("code", 0);
                envelope.put("msg", "success");
            } catch (ApiError e) {
                data = null;
                envelope.put("code", e.code);
                envelope.put("msg", e.getMessage());
            }
            String json = JSON.toJson(envelope);
            json = json.substring(0, json.length() - 1) + ",\"data\":" + (data == null ? "null" : JSON.toJson(data)) + "}";
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Route match(Req r) {
        String[] segs = r.path.substring(1).split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method) || route.segments.length != segs.length) continue;
            List<String> params = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                if (route.segments[i].startsWith("{")) params.add(URLDecoder.decode(segs[i], StandardCharsets.UTF_8));
                else ok = route.segments[i].equals(segs[i]);
            }
            if (ok) {
                r.params.addAll(params);
                return route;
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** The parts of a multipart/form-data body: name -> {contentType, filename, bytes}. */
    static Map<String, Object[]> multipart(Req r) throws ApiError {
        int b = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart/") || b < 0) throw new ApiError(501, "a multipart body is expected");
        String boundary = r.contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Object[]> parts = new HashMap<>();
        int pos = indexOf(r.raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < r.raw.length && r.raw[start] == '-' && r.raw[start + 1] == '-') break;
            int headerEnd = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(r.raw, delim, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(r.raw, start, headerEnd - start, StandardCharsets.UTF_8);
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attr(line, "name");
                    filename = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring(13).trim();
                }
            }
            int end = next - 2; // the CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(r.raw, headerEnd + 4, Math.max(headerEnd + 4, end));
            if (name != null) parts.put(name, new Object[]{type, filename, content});
            pos = next;
        }
        return parts;
    }

    private static String attr(String header, String key) {
        for (String p : header.split(";")) {
            String t = p.trim();
            if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
        }
        return null;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
