/*
 * Stand-in for the app's backend API: the in-memory state behind BackendServer. Accounts, tokens
 * and SMS codes; the catalogue of chargers that exist in the world and who they are bound to;
 * ports, charge sessions (orders) and what the charger does with them; schedules, free vending,
 * family sharing, messages, vehicles, firmware packages, the app's newest version and the files and
 * pages the server hosts. Callers hold the lock on this object.
 */
package backend;

import backend.BackendServer.ApiError;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;

/**
 * Holds the backend state in maps and lists and refuses requests by throwing ApiError with numeric
 * codes. One counter, nextId, numbers accounts, messages and firmware package ids; the constructor
 * seeds eight chargers and hosts a generated binary per firmware version. plugIn moves an
 * Available port to Preparing and, under free vending, into startSession, which opens an Order and
 * sets Charging; endSession needs that running order, stamps its stop, keeps it as the port's last
 * and messages the starter or owner. issueToken marks earlier sessions replaced so sessionUser
 * answers 402, and chargersOf, which mine and ordersOf build on, adds the family owner's chargers
 * to owned ones.
 */
final class World {
    static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    /** Start types, as AbbChargeRecordStartType reads them. */
    static final int START_APP = 1, START_BLE = 3, START_CARD = 4, START_RESERVED = 5, START_FREE_VENDING = 6;
    /** Message types and status, as AbbMessageType / AbbMessageStatus read them. */
    static final int MSG_NORMAL = 0, MSG_INTERACTIVE = 1, MSG_CLICKABLE = 2;
    static final int TARGET_FAMILY = 1, TARGET_CHARGE = 2;
    static final long SMS_VALID_SEC = 300, SMS_INTERVAL_SEC = 60, LEGAL_VALID_SEC = 600, SHARE_VALID_SEC = 600;

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String random(int hexChars) {
        byte[] b = new byte[(hexChars + 1) / 2];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b).substring(0, hexChars);
    }

    static final class Account {
        int id;
        String phone;
        String password;
        String nickname;
        String avatarUrl = "";
        boolean agreementRead;
        long legalVerifiedAt;
    }

    static final class Session {
        final int userId;
        boolean replaced;

        Session(int userId) {
            this.userId = userId;
        }
    }

    static final class Sms {
        String code;
        long sentAt;
    }

    static final class Charger {
        final String serial, pin;
        int model, subCode;
        final int phases, amps;
        String softVersion, hardwareVersion;
        String netStatus = "NET_WIFI";
        boolean freeVending;
        final Map<Integer, Port> ports = new LinkedHashMap<>();
        // binding
        Integer ownerId;
        String nickname;
        long boundAt;
        String address;
        final Map<Integer, Integer> nearbyUnbound = new HashMap<>();
        // configuration
        final Map<Integer, Plan> plansV1 = new LinkedHashMap<>();
        final Map<Integer, Plan> plansV2 = new LinkedHashMap<>();
        int legacyMode;
        String legacyFrom, legacyTo;
        Integer legacyRecurrent;
        // firmware
        OcppUpdate update;

        Charger(String serial, String pin, int model, int subCode, String softVersion, int phases, int amps) {
            this.serial = serial;
            this.pin = pin;
            this.model = model;
            this.subCode = subCode;
            this.softVersion = softVersion;
            this.hardwareVersion = "HW1.0";
            this.phases = phases;
            this.amps = amps;
            ports.put(1, new Port());
        }

        Port port(int n) {
            return ports.get(n);
        }

        /** Power the charger gives a vehicle, in W (230 V per phase). */
        int powerW() {
            return 230 * amps * phases;
        }
    }

    /** OCPP connector: Available, Preparing (plugged), Charging, Finishing (done, still plugged). */
    static final class Port {
        String status = "Available";
        boolean plugged;
        /** The fault codes of a Faulted port, comma separated. */
        String faultCause;
        Order current;
        Order last;
    }

    static final class Order {
        String number;
        String serial;
        int port;
        int startType;
        String startProof;
        Integer startUserId;
        String startUser;
        long startAt;
        long stopAt = -1;
        int powerW;
        Integer fixedWh;

        boolean charging() {
            return stopAt < 0;
        }

        long duration() {
            return (charging() ? now() : stopAt) - startAt;
        }

        /** Energy in Wh: power over the time charged. */
        int energyWh() {
            return fixedWh != null ? fixedWh : (int) (powerW * duration() / 3600);
        }
    }

    /** A charging schedule: v1 (type single/weekly) or v2 (single/repeat, with dates); times are UTC "HH:mm". */
    static final class Plan {
        int id;
        String type;
        String from, to;
        int recurrent;
        boolean enabled;
        String startDate, stopDate;
        int rate;
        String rateUnit;
    }

    static final class Message {
        int id;
        int userId;
        int type;
        int targetType;
        String content;
        String remark;
        int status;
        Integer response;
        Integer responseStatus;
        long time;
        Integer fromOwnerId;
    }

    static final class Vehicle {
        int id;
        int userId;
        String carNumber;
        String brand;
        Integer capacity;
        int isDefault;
        int type;
    }

    static final class Firmware {
        final int model;
        final String version;
        final long releaseTime;
        final byte[] bytes;
        final String crc;
        final int ocppPackageId, blePackageId;

        Firmware(int model, String version, long releaseTime, int ocppPackageId, int blePackageId) {
            this.model = model;
            this.version = version;
            this.releaseTime = releaseTime;
            this.ocppPackageId = ocppPackageId;
            this.blePackageId = blePackageId;
            byte[] b = new byte[4096];
            new Random((model + "/" + version).hashCode()).nextBytes(b);
            byte[] head = ("FIRMWARE " + model + " " + version + "\n").getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(head, 0, b, 0, head.length);
            this.bytes = b;
            CRC32 crc32 = new CRC32();
            crc32.update(b);
            this.crc = String.format("%08x", crc32.getValue());
        }

        String path() {
            return "/files/firmware/" + model + "/" + version + ".bin";
        }
    }

    /** OCPP UpdateFirmware as the charger reports it over successive status polls. */
    static final class OcppUpdate {
        int packageId;
        String target;
        Firmware firmware;
        int polls;
        int status;
        Integer pendingError;
    }

    record ShareToken(int ownerId, long expiresAt) {
    }

    record Page(String contentType, byte[] bytes) {
    }

    final BackendServer server;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    /** phone -> the PIN texts sent to it, oldest first */
    final Map<String, List<String>> pinTexts = new HashMap<>();
    final Map<String, Charger> chargers = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    /** owner id -> (member id -> joined at) */
    final Map<Integer, Map<Integer, Long>> families = new LinkedHashMap<>();
    final Map<String, ShareToken> shareTokens = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    final List<Vehicle> vehicles = new ArrayList<>();
    final List<Firmware> firmware = new ArrayList<>();
    final Map<String, Page> files = new HashMap<>();
    final Map<String, Long> aiTokens = new HashMap<>();
    String newestApp = "2.3.0";
    boolean forceApp;
    private int nextId = 1000, nextOrder = 1;

    World(BackendServer server) {
        this.server = server;
        // model ids and sub codes as AbbDeviceModel.getDeviceModelById reads them
        addCharger(new Charger(BackendServer.FIRST_SERIAL, BackendServer.FIRST_PIN, 9002, 4, "2.0.0", 1, 32));
        addCharger(new Charger("EVC0000002", "654321", 9002, 5, "1.9.0", 3, 16));
        addCharger(new Charger("EVC0000003", "112233", 9002, 3, "1.0.3", 1, 16));
        addCharger(new Charger("EVC0000004", "445566", 9001, 1, "2.1.0", 1, 32));
        addCharger(new Charger("EVC0000005", "778899", 9006, 1, "1.4.2", 1, 16));
        addCharger(new Charger("EVC0000006", "135790", 9005, 1, "3.0.1", 3, 16));
        addCharger(new Charger("EVC0000007", "246801", 9007, 1, "1.0.0", 3, 32));
        addCharger(new Charger("EVC0000008", "102938", 9001, 2, "2.1.0", 1, 32));
        long day = 86400, t = now();
        String[][] versions = {{"9002", "1.9.0", "2.0.0", "2.1.0"}, {"9001", "2.0.0", "2.1.0", "2.2.0"},
                {"9006", "1.4.2", "1.5.0"}, {"9005", "3.0.1", "3.1.0"}, {"9007", "1.0.0", "1.0.1"}};
        for (String[] v : versions) {
            for (int i = 1; i < v.length; i++) {
                Firmware f = new Firmware(Integer.parseInt(v[0]), v[i], t - (v.length - i) * 90 * day, nextId++, nextId++);
                firmware.add(f);
                files.put(f.path(), new Page("application/octet-stream", f.bytes));
            }
        }
    }

    private void addCharger(Charger c) {
        chargers.put(c.serial, c);
    }

    // ---- accounts, sessions, SMS ----

    Account newAccount(String phone, String password) {
        Account a = new Account();
        a.id = nextId++;
        a.phone = phone;
        a.password = password;
        a.nickname = "User" + phone.substring(Math.max(0, phone.length() - 4));
        accounts.put(a.id, a);
        return a;
    }

    Account accountByPhone(String phone) {
        for (Account a : accounts.values()) if (a.phone.equals(phone)) return a;
        return null;
    }

    /** A new session token; the account's earlier tokens now answer 402 (logged in elsewhere). */
    String issueToken(Account a) {
        for (Session s : sessions.values()) if (s.userId == a.id) s.replaced = true;
        String token = random(32);
        sessions.put(token, new Session(a.id));
        return token;
    }

    void dropTokens(int userId) {
        sessions.values().removeIf(s -> s.userId == userId);
    }

    Account sessionUser(String token) throws ApiError {
        Session s = token == null ? null : sessions.get(token);
        if (s == null || !accounts.containsKey(s.userId)) throw new ApiError(401, "session invalid, please log in again");
        if (s.replaced) throw new ApiError(402, "your account has logged in on another device");
        return accounts.get(s.userId);
    }

    /** Sends a new code to the phone (printed to stdout); 2002 when asked again within a minute. */
    void sendSms(String phone) throws ApiError {
        Sms old = sms.get(phone);
        if (old != null && now() - old.sentAt < SMS_INTERVAL_SEC) throw new ApiError(2002, "codes are requested too often, try again later");
        Sms s = new Sms();
        s.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        s.sentAt = now();
        sms.put(phone, s);
        System.out.println("SMS " + phone + " " + s.code);
    }

    /** Whether the code is the last one sent to the phone and still valid. */
    boolean smsMatches(String phone, String code) {
        Sms s = sms.get(phone);
        return s != null && s.code != null && s.code.equals(code) && now() - s.sentAt <= SMS_VALID_SEC;
    }

    void checkSms(String phone, String code, int wrongCode) throws ApiError {
        if (!smsMatches(phone, code)) throw new ApiError(wrongCode, "the verification code is wrong or has expired");
    }

    /** A code is used up by the operation it confirms. */
    void useSms(String phone) {
        Sms s = sms.get(phone);
        if (s != null) s.code = null;
    }

    // ---- chargers, access ----

    Charger charger(String serial) throws ApiError {
        Charger c = serial == null ? null : chargers.get(serial.trim());
        if (c == null) throw new ApiError(1004, "no charger has this serial number");
        return c;
    }

    /** Id of the owner whose chargers the user sees as shared, or null. */
    Integer familyOwnerOf(int userId) {
        for (Map.Entry<Integer, Map<Integer, Long>> f : families.entrySet()) if (f.getValue().containsKey(userId)) return f.getKey();
        return null;
    }

    /** The user's chargers: owned ones, then those of the family owner who shares with them. */
    List<Charger> chargersOf(Account u) {
        List<Charger> list = new ArrayList<>();
        Integer owner = familyOwnerOf(u.id);
        for (Charger c : chargers.values()) if (c.ownerId != null && c.ownerId == u.id) list.add(c);
        for (Charger c : chargers.values()) if (owner != null && c.ownerId != null && c.ownerId.equals(owner)) list.add(c);
        return list;
    }

    /** A charger the user owns or has shared, else 1004. */
    Charger mine(Account u, String serial) throws ApiError {
        Charger c = charger(serial);
        if (!chargersOf(u).contains(c)) throw new ApiError(1004, "this charger is not bound to your account");
        return c;
    }

    Port port(Charger c, String portNumber) throws ApiError {
        Port p = null;
        try {
            p = c.port(Integer.parseInt(portNumber == null ? "1" : portNumber.trim()));
        } catch (NumberFormatException ignored) {
            // answered below
        }
        if (p == null) throw new ApiError(3007, "the charger has no such port");
        return p;
    }

    boolean online(Charger c) {
        return !"NET_NONE".equals(c.netStatus);
    }

    // ---- charging ----

    Order newOrder(Charger c, int port, int startType, Account starter, long startAt) {
        Order o = new Order();
        o.number = c.serial + DateTimeFormatter.ofPattern("yyyyMMddHHmmss").withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochSecond(startAt)) + String.format("%03d", nextOrder++ % 1000);
        o.serial = c.serial;
        o.port = port;
        o.startType = startType;
        o.startAt = startAt;
        o.powerW = c.powerW();
        if (starter != null) {
            o.startUserId = starter.id;
            o.startUser = starter.nickname;
            o.startProof = starter.phone;
        } else {
            o.startUser = "";
            o.startProof = "";
        }
        orders.add(o);
        return o;
    }

    void startSession(Charger c, int portNumber, int startType, Account starter) {
        Port p = c.port(portNumber);
        p.current = newOrder(c, portNumber, startType, starter, now());
        p.last = null;
        p.status = "Charging";
    }

    /** Ends the running session of the port and tells the one who started it (else the owner). */
    void endSession(Charger c, Port p, String nextStatus) {
        Order o = p.current;
        o.stopAt = now();
        p.current = null;
        p.last = o;
        p.status = nextStatus;
        Integer to = o.startUserId != null ? o.startUserId : c.ownerId;
        if (to != null && accounts.containsKey(to)) {
            long min = o.duration() / 60;
            message(to, MSG_CLICKABLE, TARGET_CHARGE, String.format(java.util.Locale.US,
                    "Charging on %s has finished: %.2f kWh in %d h %02d min.",
                    c.nickname != null ? c.nickname : c.serial, o.energyWh() / 1000.0, min / 60, min % 60), o.number);
        }
    }

    void plugIn(Charger c, int portNumber) {
        Port p = c.port(portNumber);
        p.plugged = true;
        if (!p.status.equals("Available")) return;
        p.status = "Preparing";
        p.last = null;
        if (c.freeVending) startSession(c, portNumber, START_FREE_VENDING, null);
    }

    void unplug(Charger c, int portNumber) {
        Port p = c.port(portNumber);
        if (p.current != null) endSession(c, p, "Available");
        p.plugged = false;
        p.status = "Available";
        p.last = null;
    }

    /** Orders the user may see: on their chargers, or started by them. */
    List<Order> ordersOf(Account u) {
        List<Charger> mine = chargersOf(u);
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if ((o.startUserId != null && o.startUserId == u.id) || mine.contains(chargers.get(o.serial))) list.add(o);
        }
        return list;
    }

    // ---- messages ----

    Message message(int userId, int type, int targetType, String content, String remark) {
        Message m = new Message();
        m.id = nextId++;
        m.userId = userId;
        m.type = type;
        m.targetType = targetType;
        m.content = content;
        m.remark = remark;
        m.time = now();
        if (type == MSG_INTERACTIVE) m.responseStatus = 0;
        messages.add(m);
        server.push(userId, content);
        return m;
    }

    String displayName(Account a) {
        return a.nickname + " (" + a.phone + ")";
    }

    /**
     * Whether the user may join the owner's family. Sharing is exclusive: one uses the chargers of
     * one family only, and one who shares with a family joins none (8003).
     */
    void checkJoin(int ownerId, Account member) throws ApiError {
        if (ownerId == member.id) throw new ApiError(8001, "one cannot share with oneself");
        Integer current = familyOwnerOf(member.id);
        if (current != null && current == ownerId) throw new ApiError(8005, "already a member of this family");
        if (current != null || !families.getOrDefault(member.id, Map.of()).isEmpty() || familyOwnerOf(ownerId) != null) {
            throw new ApiError(8003, "one can share the chargers of only one family");
        }
    }

    void joinFamily(int ownerId, Account member) throws ApiError {
        checkJoin(ownerId, member);
        families.computeIfAbsent(ownerId, k -> new LinkedHashMap<>()).put(member.id, now());
    }

    /** A new share token of the owner's chargers, valid until expires, in the link its QR code carries. */
    String shareLink(Account owner, long expires) {
        String token = random(32);
        shareTokens.put(token, new ShareToken(owner.id, expires));
        return url("/ability-app-h5/family/share?token=" + token + "&phone=" + owner.phone);
    }

    int nextId() {
        return nextId++;
    }

    // ---- hosted files and pages ----

    static final String[][] AGREEMENTS = {{"usage", "Terms of use"}, {"privacy", "Privacy summary"},
            {"privacy-policy", "Privacy policy"}, {"person-gather", "Personal information we collect"},
            {"person-share", "Personal information we share"}};

    String url(String path) {
        return server.baseUrl() + path;
    }

    /** A hosted file or page for a GET outside /app/, or null. */
    Page page(String path, Map<String, String> query) {
        Page file = files.get(path);
        if (file != null) return file;
        if (path.startsWith("/agreement/")) {
            for (String[] a : AGREEMENTS) {
                if (path.equals("/agreement/" + a[0] + ".html")) {
                    return html(a[1], "<p>This is the " + a[1].toLowerCase() + " of the charger service.</p>");
                }
            }
        }
        if (path.equals("/ability-app-h5/family/share")) {
            ShareToken t = shareTokens.get(query.getOrDefault("token", ""));
            boolean valid = t != null && t.expiresAt() >= now();
            return html("Family sharing", valid
                    ? "<p>Scan this code with the app (Add device) to use the chargers of " + escape(query.getOrDefault("phone", "")) + ".</p>"
                    : "<p>This share code is invalid or has expired.</p>");
        }
        if (path.equals("/evc-ai/chat")) {
            Long expires = aiTokens.get(query.getOrDefault("access_token", ""));
            boolean valid = expires != null && expires >= now();
            return html("Assistant", valid ? "<p>Hello, how can I help you with your charger?</p>"
                    : "<p>This conversation has expired. Please open the assistant again.</p>");
        }
        return null;
    }

    static Page html(String title, String body) {
        String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return new Page("text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The app package the server offers for a version, made once and hosted. */
    Page apk(String version) {
        String path = "/files/app/charge-" + version + ".apk";
        return files.computeIfAbsent(path, p -> {
            byte[] b = new byte[8192];
            new Random(version.hashCode()).nextBytes(b);
            byte[] head = ("APP PACKAGE " + version + "\n").getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(head, 0, b, 0, head.length);
            return new Page("application/vnd.android.package-archive", b);
        });
    }

    static String md5(byte[] b) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
