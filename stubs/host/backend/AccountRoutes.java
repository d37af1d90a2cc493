/*
 * Stand-in for the app's backend API: the account endpoints of BackendServer. Login (password or
 * SMS code), registration, SMS codes (public and "legal" ones for the signed-in user), password
 * reset and setting, phone change, account closing, profile and avatar, agreements, the assistant
 * conversation and the app's newest version.
 *
 * Codes: 2002 code requested again within a minute; 2003 wrong or expired code (and wrong phone
 * or password at login); 4002 / 4003 wrong / expired code at SMS login; 2004 no account for the
 * phone; 2005 set password without having confirmed the phone first; 4001 phone already
 * registered; 4004 the new password is the current one; 4005 close refused while the account
 * still owns chargers; 4006 close refused while a session it started is charging; 4007 the new
 * phone belongs to an account; 4009 phone change without having confirmed the current phone;
 * 501 a missing or malformed field.
 */
package backend;

import backend.BackendServer.ApiError;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds the account handlers to the server via register, each a lambda that reads fields from the
 * request, checks and changes the shared World (accounts, sessions, SMS codes, files), then
 * returns the response data or null, or throws ApiError with a code. Some routes depend on an
 * earlier call. legal/check stamps legalVerifiedAt, and update/phone, like pwd/init for an account
 * that already has a password, accepts that stamp only within World.LEGAL_VALID_SEC. Both then
 * clear it, so the next change needs a new code. SMS login creates the account when the phone has
 * none and reports isFirst while it has no password.
 */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(BackendServer s, World w) {
        s.route("POST", "/app/auth/v1/user/login", r -> {
            World.Account a = w.accountByPhone(r.need("username", 501));
            if (a == null || a.password == null || !a.password.equals(r.str("password"))) {
                throw new ApiError(2003, "wrong phone number or password");
            }
            return Map.of("token", w.issueToken(a));
        });
        s.route("POST", "/app/user/v1/sms/login", r -> {
            String phone = r.need("PhoneNumber", 501);
            String code = r.need("SmsCode", 4002);
            World.Sms sms = w.sms.get(phone);
            if (sms == null || sms.code == null || World.now() - sms.sentAt > World.SMS_VALID_SEC) {
                throw new ApiError(4003, "the code has expired, please request a new one");
            }
            if (!sms.code.equals(code)) throw new ApiError(4002, "the verification code is wrong");
            w.useSms(phone);
            World.Account a = w.accountByPhone(phone);
            if (a == null) a = w.newAccount(phone, null);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", w.issueToken(a));
            data.put("isFirst", a.password == null);
            return data;
        });
        s.route("PUT", "/app/user/v1/login/register", r -> {
            String phone = r.need("PhoneNumber", 501);
            String password = r.need("Password", 501);
            String code = r.need("SmsCode", 2003);
            if (w.accountByPhone(phone) != null) throw new ApiError(4001, "this phone number is already registered");
            w.checkSms(phone, code, 2003);
            w.useSms(phone);
            return Map.of("token", w.issueToken(w.newAccount(phone, password)));
        });
        s.route("POST", "/app/auth/v1/user/logout", r -> {
            if (r.token != null) w.sessions.remove(r.token);
            return null;
        });
        s.route("POST", "/app/user/v1/personal/close", r -> {
            World.Account a = r.user();
            for (World.Order o : w.orders) {
                if (o.charging() && o.startUserId != null && o.startUserId == a.id) {
                    throw new ApiError(4006, "a charging session you started is still running");
                }
            }
            for (World.Charger c : w.chargers.values()) {
                if (c.ownerId != null && c.ownerId == a.id) throw new ApiError(4005, "remove your chargers before closing the account");
            }
            w.accounts.remove(a.id);
            w.dropTokens(a.id);
            w.families.remove(a.id);
            w.families.values().forEach(f -> f.remove(a.id));
            w.shareTokens.values().removeIf(t -> t.ownerId() == a.id);
            w.vehicles.removeIf(v -> v.userId == a.id);
            w.messages.removeIf(m -> m.userId == a.id);
            w.sms.remove(a.phone);
            return null;
        });
        s.route("POST", "/app/user/v1/sms/get", r -> {
            w.sendSms(r.need("PhoneNumber", 501));
            return null;
        });
        s.route("POST", "/app/user/v1/sms/check", r -> {
            w.checkSms(r.need("PhoneNumber", 501), r.need("SmsCode", 2003), 2003);
            return null;
        });
        s.route("POST", "/app/user/v1/sms/legal/get", r -> {
            w.sendSms(r.user().phone);
            return null;
        });
        s.route("POST", "/app/user/v1/sms/legal/check", r -> {
            World.Account a = r.user();
            w.checkSms(a.phone, r.need("SmsCode", 2003), 2003);
            w.useSms(a.phone);
            a.legalVerifiedAt = World.now();
            return null;
        });
        s.route("POST", "/app/user/v1/pwd/reset", r -> {
            String phone = r.need("PhoneNumber", 501);
            String password = r.need("Credential", 501);
            World.Account a = w.accountByPhone(phone);
            if (a == null) throw new ApiError(2004, "no account is registered with this phone number");
            w.checkSms(phone, r.need("SmsCode", 2003), 2003);
            if (password.equals(a.password)) throw new ApiError(4004, "the new password is the same as the current one");
            a.password = password;
            w.useSms(phone);
            return null;
        });
        s.route("POST", "/app/user/v1/pwd/init", r -> {
            World.Account a = r.user();
            String password = r.need("Credential", 501);
            if (a.password != null && World.now() - a.legalVerifiedAt > World.LEGAL_VALID_SEC) {
                throw new ApiError(2005, "please confirm your phone number with a code first");
            }
            if (password.equals(a.password)) throw new ApiError(4004, "the new password is the same as the current one");
            a.password = password;
            a.legalVerifiedAt = 0;
            return null;
        });
        s.route("POST", "/app/user/v1/personal/update/phone", r -> {
            World.Account a = r.user();
            String phone = r.need("PhoneNumber", 501);
            if (World.now() - a.legalVerifiedAt > World.LEGAL_VALID_SEC) {
                throw new ApiError(4009, "please confirm your current phone number with a code first");
            }
            if (w.accountByPhone(phone) != null) throw new ApiError(4007, "this phone number is already used by an account");
            w.checkSms(phone, r.need("SmsCode", 2003), 2003);
            w.useSms(phone);
            a.phone = phone;
            a.legalVerifiedAt = 0;
            w.dropTokens(a.id);
            return Map.of("token", w.issueToken(a));
        });
        s.route("GET", "/app/user/v1/agreement/detail", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            String[] keys = {"usageUrl", "privacyUrl", "privacyPolicyUrl", "personGatherUrl", "personShareUrl"};
            for (int i = 0; i < keys.length; i++) data.put(keys[i], agreementUrl(w, i));
            return data;
        });
        s.route("GET", "/app/user/v1/agreement/userDetail", r -> {
            World.Account a = r.user();
            return Map.of("usage", Map.of("read", a.agreementRead, "url", agreementUrl(w, 0)),
                    "privacy", Map.of("read", a.agreementRead, "url", agreementUrl(w, 2)));
        });
        s.route("POST", "/app/user/v1/customservice/start", r -> {
            r.user();
            String token = World.random(32);
            long expiresIn = 7200;
            w.aiTokens.put(token, World.now() + expiresIn);
            return Map.of("accessToken", token, "expiredIn", expiresIn);
        });
        s.route("GET", "/app/user/v1/personal/get", r -> {
            World.Account a = r.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("email", "");
            data.put("phone", a.phone);
            data.put("nickName", a.nickname);
            data.put("avatarUrl", a.avatarUrl);
            data.put("userId", a.id);
            return data;
        });
        s.route("POST", "/app/user/v1/personal/update", r -> {
            World.Account a = r.user();
            String read = r.str("AgreementRead");
            String nickname = r.str("NickName");
            String avatar = r.str("AvatarUrl");
            if (nickname != null && (nickname.isBlank() || nickname.length() > 20)) {
                throw new ApiError(501, "a nickname has 1 to 20 characters");
            }
            if (read != null) a.agreementRead = Boolean.parseBoolean(read);
            if (nickname != null) a.nickname = nickname.trim();
            if (avatar != null) a.avatarUrl = avatar;
            return null;
        });
        s.route("POST", "/app/user/v1/personal/avatar", r -> {
            World.Account a = r.user();
            Map<String, Object[]> parts = BackendServer.multipart(r);
            Object[] part = parts.containsKey("file") ? parts.get("file") : parts.values().stream().findFirst().orElse(null);
            if (part == null || ((byte[]) part[2]).length == 0) throw new ApiError(501, "no image was sent");
            String type = (String) part[0];
            String ext = type.contains("png") ? "png" : type.contains("webp") ? "webp" : type.contains("jp") ? "jpg" : "bin";
            String path = "/files/avatar/" + a.id + "-" + w.nextId() + "." + ext;
            w.files.put(path, new World.Page(type, (byte[]) part[2]));
            a.avatarUrl = w.url(path);
            return a.avatarUrl;
        });
        s.route("GET", "/app/user/v1/app/newest/version", r -> {
            World.Page apk = w.apk(w.newestApp);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("version", w.newestApp);
            data.put("downloadUrl", w.url("/files/app/charge-" + w.newestApp + ".apk"));
            data.put("isForce", w.forceApp ? 1 : 0);
            data.put("checkSum", World.md5(apk.bytes()));
            data.put("android", 1);
            data.put("ios", 0);
            return data;
        });
    }

    private static String agreementUrl(World w, int i) {
        return w.url("/agreement/" + World.AGREEMENTS[i][0] + ".html");
    }
}
