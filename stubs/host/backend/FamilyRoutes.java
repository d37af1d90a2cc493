/*
 * Stand-in for the app's backend API: the family, message and vehicle endpoints of BackendServer.
 * An owner shares all of their chargers with the members of their family: by inviting a phone (an
 * interactive message the invitee answers) or by a QR share token (generateToken, then shareAccept
 * by the one who scans it). Members see the owner's chargers as shared. Messages: invitations,
 * their answers, family changes and charge-finished notices (clickable, the order number as
 * remark), with read marks and the unread count. Vehicles with a default one, and a brand list.
 *
 * Codes: 501 a missing or malformed field; 6001 no such message; 6002 already answered or not an
 * invitation; 7001 the plate is already added; 7002 no such vehicle; 8001 sharing with yourself;
 * 8002 share code invalid or expired; 8003 the user already uses another family's chargers; 8004
 * no account has this phone; 8005 already a member; 8006 not in your family.
 */
package backend;

import backend.BackendServer.ApiError;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the family, message and vehicle handlers on the given server, each as a lambda that
 * resolves the signed-in user through r.user() before it reads or changes the shared in-memory
 * World's accounts, families, messages and vehicles directly. Failures leave as ApiError, and each
 * successful write returns null. Message lists are built by prepending, so they come out in
 * reverse of World's list order. Paging clamps the page number to at least 1 and falls back to 20
 * for a limit of zero or less.
 */
final class FamilyRoutes {
    /** The brands the app offers for a vehicle, with the initial it groups them by. */
    private static final String[] BRANDS = {"Aion", "Audi", "BMW", "BYD", "Geely", "Hongqi", "Li Auto", "Mercedes-Benz",
            "NIO", "Porsche", "Tesla", "Volkswagen", "Volvo", "Wuling", "XPeng", "Zeekr"};

    private FamilyRoutes() {
    }

    static void register(BackendServer s, World w) {
        // ---- family ----
        s.route("GET", "/app/user/v1/family/list", r -> {
            World.Account u = r.user();
            List<Object> list = new ArrayList<>();
            Integer owner = w.familyOwnerOf(u.id);
            if (owner != null) list.add(familyUser(w.accounts.get(owner), w.families.get(owner).get(u.id), 1));
            for (Map.Entry<Integer, Long> m : w.families.getOrDefault(u.id, Map.of()).entrySet()) {
                list.add(familyUser(w.accounts.get(m.getKey()), m.getValue(), 0));
            }
            return Map.of("familyList", list);
        });
        s.route("POST", "/app/user/v1/family/share", r -> {
            World.Account u = r.user();
            World.Account invitee = w.accountByPhone(r.need("PhoneNumber", 501));
            if (invitee == null) throw new ApiError(8004, "no account uses this phone number");
            w.checkJoin(u.id, invitee);
            World.Message m = w.message(invitee.id, World.MSG_INTERACTIVE, World.TARGET_FAMILY,
                    w.displayName(u) + " invites you to use their chargers.", null);
            m.fromOwnerId = u.id;
            return null;
        });
        s.route("DELETE", "/app/user/v1/family/{id}", r -> {
            World.Account u = r.user();
            int id;
            try {
                id = Integer.parseInt(r.params.get(0));
            } catch (NumberFormatException e) {
                throw new ApiError(501, "the user id is not a number");
            }
            Map<Integer, Long> mine = w.families.getOrDefault(u.id, Map.of());
            Integer owner = w.familyOwnerOf(u.id);
            if (mine.containsKey(id)) {
                mine.remove(id);
                w.message(id, World.MSG_NORMAL, World.TARGET_FAMILY, w.displayName(u) + " no longer shares their chargers with you.", null);
            } else if (owner != null && owner == id) {
                w.families.get(owner).remove(u.id);
                w.message(owner, World.MSG_NORMAL, World.TARGET_FAMILY, w.displayName(u) + " left your family.", null);
            } else {
                throw new ApiError(8006, "this user is not in your family");
            }
            return null;
        });
        s.route("POST", "/app/user/v1/family/shareAccept", r -> {
            World.Account u = r.user();
            World.ShareToken t = w.shareTokens.get(r.need("UserToken", 8002));
            if (t == null || t.expiresAt() < World.now() || !w.accounts.containsKey(t.ownerId())) {
                throw new ApiError(8002, "this share code is invalid or has expired");
            }
            w.joinFamily(t.ownerId(), u);
            w.message(t.ownerId(), World.MSG_NORMAL, World.TARGET_FAMILY, w.displayName(u) + " now uses your chargers.", null);
            return null;
        });
        s.route("GET", "/app/user/v1/family/generateToken", r -> {
            World.Account u = r.user();
            long expires = World.now() + World.SHARE_VALID_SEC;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("content", w.shareLink(u, expires));
            d.put("expireTime", (int) expires);
            return d;
        });

        // ---- messages ----
        s.route("GET", "/app/user/v1/message/list", r -> {
            World.Account u = r.user();
            int pageNo = Math.max(1, r.qInt("PageNo", 1)), limit = r.qInt("Limit", 20);
            if (limit <= 0) limit = 20;
            List<World.Message> mine = new ArrayList<>();
            int unread = 0;
            for (World.Message m : w.messages) {
                if (m.userId != u.id) continue;
                mine.add(0, m);
                if (m.status == 0) unread++;
            }
            List<Object> list = new ArrayList<>();
            for (int i = (pageNo - 1) * limit; i < Math.min(mine.size(), pageNo * limit); i++) {
                World.Message m = mine.get(i);
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", m.id);
                d.put("content", m.content);
                d.put("type", m.type);
                d.put("targetType", m.targetType);
                d.put("remark", m.remark);
                d.put("status", m.status);
                d.put("response", m.response);
                d.put("responseStatus", m.responseStatus);
                d.put("time", (int) m.time);
                list.add(d);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("unreadCount", unread);
            d.put("messageList", list);
            return d;
        });
        s.route("POST", "/app/user/v1/message/read", r -> {
            message(w, r).status = 1;
            return null;
        });
        s.route("POST", "/app/user/v1/message/response", r -> {
            World.Account u = r.user();
            World.Message m = message(w, r);
            Integer response = r.integer("Response");
            if (response == null || (response != 0 && response != 1)) throw new ApiError(501, "Response is 0 or 1");
            if (m.type != World.MSG_INTERACTIVE || m.fromOwnerId == null || m.responseStatus == null || m.responseStatus == 1) {
                throw new ApiError(6002, "this message has been answered already");
            }
            World.Account owner = w.accounts.get(m.fromOwnerId);
            if (owner == null) throw new ApiError(8002, "this invitation is no longer valid");
            if (response == 1) w.joinFamily(owner.id, u);
            m.response = response;
            m.responseStatus = 1;
            m.status = 1;
            w.message(owner.id, World.MSG_NORMAL, World.TARGET_FAMILY,
                    w.displayName(u) + (response == 1 ? " accepted" : " declined") + " your invitation.", null);
            return null;
        });

        // ---- vehicles ----
        s.route("GET", "/app/user/v1/vehicle/list", r -> {
            World.Account u = r.user();
            List<Object> list = new ArrayList<>();
            for (World.Vehicle v : w.vehicles) {
                if (v.userId != u.id) continue;
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("id", v.id);
                d.put("carNumber", v.carNumber);
                d.put("brand", v.brand);
                d.put("capacity", v.capacity);
                d.put("isDefault", v.isDefault);
                d.put("type", v.type);
                list.add(d);
            }
            return Map.of("vehicleList", list);
        });
        s.route("POST", "/app/user/v1/vehicle", r -> {
            World.Account u = r.user();
            String plate = r.need("CarNumber", 501);
            for (World.Vehicle v : w.vehicles) {
                if (v.userId == u.id && v.carNumber.equalsIgnoreCase(plate)) throw new ApiError(7001, "this vehicle is already added");
            }
            World.Vehicle v = new World.Vehicle();
            v.id = w.nextId();
            v.userId = u.id;
            v.carNumber = plate;
            v.brand = r.str("Brand");
            v.capacity = r.integer("Capacity");
            Integer type = r.integer("Type");
            v.type = type == null ? 0 : type;
            Integer def = r.integer("Default");
            v.isDefault = def != null && def == 1 ? 1 : 0;
            if (v.isDefault == 1) {
                for (World.Vehicle o : w.vehicles) if (o.userId == u.id) o.isDefault = 0;
            }
            w.vehicles.add(v);
            return null;
        });
        s.route("DELETE", "/app/user/v1/vehicle/{id}", r -> {
            World.Account u = r.user();
            String id = r.params.get(0);
            if (!w.vehicles.removeIf(v -> v.userId == u.id && String.valueOf(v.id).equals(id))) {
                throw new ApiError(7002, "no such vehicle");
            }
            return null;
        });
        s.route("GET", "/app/user/v1/vehicle/brand/list", r -> {
            r.user();
            List<Object> list = new ArrayList<>();
            for (String b : BRANDS) list.add(Map.of("brand", b, "initial", b.substring(0, 1).toUpperCase()));
            return list;
        });
    }

    private static Map<String, Object> familyUser(World.Account a, long joinedAt, int isShared) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", String.valueOf(a.id));
        d.put("userName", a.nickname);
        d.put("userPhone", a.phone);
        d.put("createdAt", World.DATE_TIME.format(Instant.ofEpochSecond(joinedAt)));
        d.put("avatarUrl", a.avatarUrl);
        d.put("isShared", isShared);
        return d;
    }

    /** The signed-in user's message named by MessageId, else 6001. */
    private static World.Message message(World w, BackendServer.Req r) throws ApiError {
        World.Account u = r.user();
        Integer id = r.integer("MessageId");
        for (World.Message m : w.messages) if (id != null && m.id == id && m.userId == u.id) return m;
        throw new ApiError(6001, "no such message");
    }
}
