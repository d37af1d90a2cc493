/*
 * Stand-in for the app's backend API: the charger endpoints of BackendServer. Binding chargers of
 * the catalogue (PIN check, bind, unbind, PIN by SMS), the device list, port status, starting and
 * stopping a charge, charge history and details, statistics from the orders, free vending and the
 * three sets of schedules (v1 plans, v2 plans, legacy mode), and firmware: the packages of the
 * charger's model (hosted by the server, CRC32 as checkSum), OCPP updates whose status advances
 * over successive polls, and the versions the app reports after Bluetooth updates.
 *
 * Units: power W per phase, current A, voltage V, capacity kWh, history "power" Wh, times epoch
 * seconds, schedule times UTC "HH:mm"; configuration queries answer retries 0 (the server's copy
 * is the charger's). Codes: 501 charger already bound (or a malformed field); 1001 no install
 * address; 1004 unknown serial or not your charger; 1005 wrong PIN; 1016 only the owner may unbind;
 * 2006 PIN asked for another phone than the account's; 3002 charger offline; 3003 no vehicle
 * plugged in; 3004 already charging; 3005 not charging; 3006 a session you started is already
 * running on another charger; 3007 no such port; 3101 no such schedule; 3201 no such order;
 * 5001 offline for an update; 5002 the charger went offline during the update; 5003 the charger
 * could not download the package; 5004 an update is already running; 5005 the charger is charging.
 */
package backend;

import backend.BackendServer.ApiError;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Registers every charger endpoint on the server's route table as a lambda over the shared World,
 * which BackendServer runs while holding the world lock; each handler resolves the caller through
 * r.user(), finds the charger through World.mine, checkPin or writable, validates fields with the
 * private helpers (each failure throws ApiError), then mutates the World or returns maps that the
 * server wraps in its JSON envelope. An OCPP update must be posted before status polls report
 * anything, and each poll moves it one step along OCPP_STEPS.
 */
final class DeviceRoutes {
    private static final DateTimeFormatter HH_MM = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter V2_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    private static final int[] OCPP_STEPS = {1, 2, 4, 4, 5};

    private DeviceRoutes() {
    }

    static void register(BackendServer s, World w) {
        // ---- binding and the device list ----
        s.route("GET", "/app/device/v1/private/list", r -> {
            World.Account u = r.user();
            List<Object> list = new ArrayList<>();
            for (World.Charger c : w.chargersOf(u)) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("nickname", c.nickname);
                d.put("deviceNumber", c.serial);
                d.put("createdAt", World.DATE_TIME.format(Instant.ofEpochSecond(c.boundAt)));
                d.put("deviceModel", c.model);
                d.put("subCode", c.subCode);
                d.put("softVersion", c.softVersion);
                d.put("source", 1);
                d.put("isShared", c.ownerId == u.id ? 0 : 1);
                d.put("isUnbound", c.nearbyUnbound.getOrDefault(u.id, 0));
                list.add(d);
            }
            return list;
        });
        s.route("POST", "/app/device/v1/private/check", r -> {
            World.Charger c = checkPin(w, r);
            return Map.of("deviceModel", c.model, "subCode", c.subCode);
        });
        s.route("POST", "/app/device/v1/private/bind", r -> {
            World.Charger c = checkPin(w, r);
            String province = r.str("Province"), city = r.str("City"), address = r.str("Address");
            if (isBlank(province) || isBlank(city) || isBlank(address)) throw new ApiError(1001, "please give the install address");
            String nickname = r.str("Nickname");
            c.ownerId = r.user().id;
            c.nickname = isBlank(nickname) ? c.serial : nickname.trim();
            c.boundAt = World.now();
            c.address = String.join(" ", nz(r.str("Country")), province, city, nz(r.str("District")), address).trim();
            c.nearbyUnbound.clear();
            return null;
        });
        s.route("POST", "/app/device/v1/private/unbind", r -> {
            World.Account u = r.user();
            World.Charger c = w.mine(u, r.need("DeviceNumber", 1004));
            if (c.ownerId != u.id) throw new ApiError(1016, "only the owner can remove this charger");
            c.ownerId = null;
            c.nickname = null;
            c.address = null;
            c.nearbyUnbound.clear();
            return null;
        });
        s.route("GET", "/app/device/v1/private/pin", r -> {
            World.Account u = r.user();
            World.Charger c = w.charger(r.q("DeviceNumber"));
            String phone = r.q("Phone");
            if (isBlank(phone)) throw new ApiError(501, "Phone is missing");
            if (!phone.equals(u.phone)) throw new ApiError(2006, "this is not the phone number of your account");
            if (c.ownerId != null && c.ownerId != u.id) throw new ApiError(501, "this charger is bound to another account");
            String text = "PIN of " + c.serial + ": " + c.pin;
            w.pinTexts.computeIfAbsent(phone, k -> new ArrayList<>()).add(text);
            System.out.println("SMS " + phone + " " + text);
            return null;
        });
        s.route("POST", "/app/device/v1/private/firmware", r -> {
            World.Charger c = w.mine(r.user(), r.need("DeviceNumber", 1004));
            if (!isBlank(r.str("SoftVersion"))) c.softVersion = r.str("SoftVersion").trim();
            if (!isBlank(r.str("HardwareVersion"))) c.hardwareVersion = r.str("HardwareVersion").trim();
            return null;
        });
        s.route("POST", "/app/device/v1/private/auto/status", r -> {
            World.Account u = r.user();
            World.Charger c = w.mine(u, r.need("DeviceNumber", 1004));
            Integer unbound = r.integer("isUnbound");
            c.nearbyUnbound.put(u.id, unbound != null && unbound == 1 ? 1 : 0);
            return null;
        });

        // ---- status and charging ----
        s.route("POST", "/app/device/v2/private/info", r -> {
            World.Charger c = w.mine(r.user(), r.need("DeviceNumber", 1004));
            World.Port p = w.port(c, r.str("PortNumber"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("status", p.status);
            d.put("netStatus", c.netStatus);
            d.put("chargeFlag", p.current != null);
            if (p.faultCause != null) d.put("faultCause", p.faultCause);
            if (p.current != null) {
                World.Order o = p.current;
                Map<String, Object> info = new LinkedHashMap<>();
                int perPhase = 230 * c.amps;
                info.put("power", phases(c, perPhase));
                info.put("current", phases(c, c.amps));
                info.put("voltage", phases(c, 230));
                info.put("duration", (int) o.duration());
                info.put("capacity", kwh(o.energyWh()));
                info.put("orderNumber", o.number);
                info.put("startAt", (int) o.startAt);
                info.put("startType", o.startType);
                d.put("chargeInfo", info);
            }
            boolean finished = p.status.equals("Finishing") && p.last != null;
            d.put("finishFlag", finished);
            if (finished) {
                World.Order o = p.last;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("duration", (int) o.duration());
                info.put("startAt", (int) o.startAt);
                info.put("finishAt", (int) o.stopAt);
                info.put("capacity", kwh(o.energyWh()));
                info.put("startType", o.startType);
                info.put("startUser", o.startUser);
                d.put("finishInfo", info);
            }
            return d;
        });
        s.route("POST", "/app/device/v1/charge/start", r -> {
            World.Account u = r.user();
            World.Charger c = w.mine(u, r.need("DeviceNumber", 1004));
            World.Port p = w.port(c, r.str("PortNumber"));
            if (!w.online(c)) throw new ApiError(3002, "the charger is offline");
            switch (p.status) {
                case "Preparing" -> {
                }
                case "Available" -> throw new ApiError(3003, "plug the vehicle in first");
                case "Charging" -> throw new ApiError(3004, "the charger is already charging");
                case "Finishing" -> throw new ApiError(3003, "unplug the vehicle and plug it in again");
                default -> throw new ApiError(3003, "the charger cannot charge now (" + p.status + ")");
            }
            for (World.Order o : w.orders) {
                if (o.charging() && o.startUserId != null && o.startUserId == u.id) {
                    throw new ApiError(3006, "you already have a charging session running on " + o.serial);
                }
            }
            w.startSession(c, Integer.parseInt(r.str("PortNumber") == null ? "1" : r.str("PortNumber").trim()), World.START_APP, u);
            return Map.of("orderNumber", p.current.number);
        });
        s.route("POST", "/app/device/v1/charge/stop", r -> {
            World.Charger c = w.mine(r.user(), r.need("DeviceNumber", 1004));
            World.Port p = w.port(c, r.str("PortNumber"));
            if (!w.online(c)) throw new ApiError(3002, "the charger is offline");
            if (p.current == null) throw new ApiError(3005, "the charger is not charging");
            w.endSession(c, p, "Finishing");
            return null;
        });

        // ---- history, details, statistics ----
        s.route("GET", "/app/device/v2/charge/list", r -> {
            World.Account u = r.user();
            World.Charger c = w.mine(u, r.q("DeviceNumber"));
            List<World.Order> list = new ArrayList<>();
            for (World.Order o : w.orders) if (o.serial.equals(c.serial)) list.add(o);
            return Map.of("orderList", page(r, list, false));
        });
        s.route("GET", "/app/user/v1/charge/list", r -> Map.of("orderList", page(r, w.ordersOf(r.user()), true)));
        s.route("GET", "/app/device/v1/charge/detail", r -> {
            World.Order o = null;
            for (World.Order x : w.ordersOf(r.user())) if (x.number.equals(r.q("OrderNumber"))) o = x;
            if (o == null) throw new ApiError(3201, "no such charging record");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("startType", o.startType);
            d.put("startTime", (int) o.startAt);
            d.put("stopTime", (int) o.stopAt);
            d.put("duration", (int) o.duration());
            d.put("startUser", o.startUser);
            d.put("power", o.energyWh());
            d.put("deviceNumber", o.serial);
            d.put("isCharging", o.charging() ? 1 : 0);
            List<Object> graph = new ArrayList<>();
            long duration = o.duration();
            long step = Math.max(60, (duration + 99) / 100);
            for (long t = 0; ; t += step) {
                long at = Math.min(t, duration);
                double wh = duration == 0 ? 0 : o.energyWh() * (double) at / duration;
                double kw = duration == 0 ? 0 : o.energyWh() * 3.6 / duration;
                graph.add(Map.of("time", (int) (o.startAt + at), "electricQuantity", round3(wh / 1000), "power", round3(kw)));
                if (at == duration) break;
            }
            d.put("orderGraphList", graph);
            return d;
        });
        s.route("GET", "/app/device/v1/analyse", r -> {
            List<World.Order> os = w.ordersOf(r.user());
            ZoneId zone = ZoneId.systemDefault();
            YearMonth last = YearMonth.now(zone).minusMonths(1);
            long total = 0, lastWh = 0, prevWh = 0;
            Long first = null;
            for (World.Order o : os) {
                total += o.energyWh();
                first = first == null ? o.startAt : Math.min(first, o.startAt);
                YearMonth m = YearMonth.from(Instant.ofEpochSecond(o.startAt).atZone(zone));
                if (m.equals(last)) lastWh += o.energyWh();
                if (m.equals(last.minusMonths(1))) prevWh += o.energyWh();
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("totalElecQuantity", kwhText(total));
            d.put("startAt", first);
            d.put("lastMonthElecQuantity", kwhText(lastWh));
            if (prevWh > 0) {
                d.put("growth", String.format(Locale.US, "%.2f%%", Math.abs(lastWh - prevWh) * 100.0 / prevWh));
                d.put("trend", lastWh > prevWh ? 1 : lastWh < prevWh ? 0 : 2);
            } else if (lastWh == 0) {
                d.put("growth", "0.00%");
                d.put("trend", 2);
            } else {
                d.put("trend", 1); // up from nothing: no percentage
            }
            return d;
        });
        s.route("GET", "/app/device/v1/analyse/table", r -> {
            List<World.Order> os = w.ordersOf(r.user());
            int unit = r.qInt("Unit", -1);
            LocalDate day;
            try {
                day = LocalDate.parse(String.valueOf(r.q("Time")));
            } catch (DateTimeParseException e) {
                throw new ApiError(501, "Time is not a date (yyyy-MM-dd)");
            }
            int buckets = switch (unit) {
                case 3 -> 24; // DAY: hours of the day
                case 1 -> day.lengthOfMonth(); // MONTH: days of the month
                case 2 -> 12; // YEAR: months of the year
                default -> throw new ApiError(501, "Unit is 1 (month), 2 (year) or 3 (day)");
            };
            long[] wh = new long[buckets];
            long total = 0;
            for (World.Order o : os) {
                LocalDateTime t = LocalDateTime.ofInstant(Instant.ofEpochSecond(o.startAt), ZoneId.systemDefault());
                int i = switch (unit) {
                    case 3 -> t.toLocalDate().equals(day) ? t.getHour() : -1;
                    case 1 -> YearMonth.from(t).equals(YearMonth.from(day)) ? t.getDayOfMonth() - 1 : -1;
                    default -> t.getYear() == day.getYear() ? t.getMonthValue() - 1 : -1;
                };
                if (i < 0) continue;
                wh[i] += o.energyWh();
                total += o.energyWh();
            }
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < buckets; i++) {
                list.add(Map.of("electricQuantity", kwhText(wh[i]), "time", String.format("%02d", unit == 3 ? i : i + 1)));
            }
            return Map.of("totalPower", kwhText(total), "powerList", list);
        });

        // ---- free vending and v1 schedules ----
        s.route("GET", "/app/device/v1/charge/config", r -> {
            World.Charger c = w.mine(r.user(), r.q("DeviceNumber"));
            List<Object> profiles = new ArrayList<>();
            for (World.Plan p : c.plansV1.values()) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("from", p.from);
                m.put("to", p.to);
                m.put("enabled", p.enabled);
                m.put("recurrent", p.recurrent);
                m.put("scheduleType", p.type);
                profiles.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("deviceNumber", c.serial);
            d.put("scheduleProfiles", profiles);
            d.put("freeVending", c.freeVending ? "enabled" : "disabled");
            d.put("retries", 0);
            d.put("retryInterval", 0);
            return d;
        });
        s.route("PUT", "/app/device/v1/charge/config", r -> {
            World.Charger c = writable(w, r);
            String value = r.need("FreeVending", 501);
            if (!value.equals("true") && !value.equals("false")) throw new ApiError(501, "FreeVending is true or false");
            c.freeVending = value.equals("true");
            if (c.freeVending) {
                for (Map.Entry<Integer, World.Port> e : c.ports.entrySet()) {
                    if (e.getValue().status.equals("Preparing")) w.startSession(c, e.getKey(), World.START_FREE_VENDING, null);
                }
            }
            return null;
        });
        s.route("POST", "/app/device/v1/charge/plans", r -> {
            World.Charger c = writable(w, r);
            World.Plan p = new World.Plan();
            p.id = id(r.need("ScheduleId", 501));
            p.type = oneOf(r.need("ScheduleType", 501), "single", "weekly");
            p.from = time(r.need("From", 501));
            p.to = time(r.need("To", 501));
            p.recurrent = nz(r.integer("Recurrent"));
            p.rate = nz(r.integer("ChargingRate"));
            p.rateUnit = r.str("ChargingRateUnit");
            p.enabled = true;
            c.plansV1.put(p.id, p);
            return null;
        });
        s.route("PUT", "/app/device/v1/charge/plans", r -> {
            World.Charger c = writable(w, r);
            int id = id(r.need("ScheduleId", 501));
            boolean enabled = oneOf(r.need("ActiveStatus", 501), "1", "0").equals("1");
            // id 0 stands for every schedule of the charger (the mode screens switch them all)
            for (World.Plan p : id == 0 ? c.plansV1.values() : List.of(plan(c.plansV1, id, null))) p.enabled = enabled;
            return null;
        });
        s.route("DELETE", "/app/device/v1/charge/plans/{id}", r -> {
            World.Charger c = writable(w, r);
            int id = id(r.params.get(0));
            if (id == 0) c.plansV1.clear(); // 0: all of them, as the app asks when a charger is removed
            else c.plansV1.remove(plan(c.plansV1, id, null).id);
            return null;
        });

        // ---- v2 schedules ----
        s.route("POST", "/app/device/v2/charge/plans", r -> {
            World.Charger c = writable(w, r);
            World.Plan p = new World.Plan();
            p.id = id(r.need("ScheduleId", 501));
            p.type = oneOf(r.need("ScheduleType", 501), "single", "repeat");
            p.startDate = date(r.need("StartDate", 501));
            p.stopDate = isBlank(r.str("StopDate")) ? null : date(r.str("StopDate"));
            p.from = time(r.need("From", 501));
            p.to = time(r.need("To", 501));
            p.recurrent = nz(r.integer("Recurrent"));
            p.rate = nz(r.integer("ChargingRate"));
            p.rateUnit = r.str("ChargingRateUnit");
            p.enabled = oneOf(r.need("ActiveStatus", 501), "enabled", "disabled").equals("enabled");
            c.plansV2.put(v2Key(p.id, p.type), p);
            return null;
        });
        s.route("PUT", "/app/device/v2/charge/plans", r -> {
            World.Charger c = writable(w, r);
            int id = id(r.need("ScheduleId", 501));
            String type = r.str("ScheduleType");
            boolean enabled = oneOf(r.need("ActiveStatus", 501), "enabled", "disabled").equals("enabled");
            // id 0 stands for every schedule of the type (of both without a type)
            for (World.Plan p : c.plansV2.values()) {
                if (id == 0 && (type == null || type.equals(p.type))) p.enabled = enabled;
            }
            if (id != 0) plan(c.plansV2, id, type).enabled = enabled;
            return null;
        });
        s.route("DELETE", "/app/device/v2/charge/plans/{id}", r -> {
            World.Charger c = writable(w, r);
            int id = id(r.params.get(0));
            if (id == 0) c.plansV2.values().removeIf(p -> p.type.equals(r.q("ScheduleType"))); // 0: all of the type
            else {
                World.Plan p = plan(c.plansV2, id, r.q("ScheduleType"));
                c.plansV2.remove(v2Key(p.id, p.type));
            }
            return null;
        });
        s.route("GET", "/app/device/v2/charge/config", r -> {
            World.Charger c = w.mine(r.user(), r.q("DeviceNumber"));
            String id = r.q("ScheduleId") == null ? "0" : r.q("ScheduleId");
            List<Object> profiles = new ArrayList<>();
            for (World.Plan p : c.plansV2.values()) {
                if (!id.equals("0") && !(String.valueOf(p.id).equals(id) && p.type.equals(r.q("ScheduleType")))) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", p.id);
                m.put("from", p.from);
                m.put("to", p.to);
                m.put("enabled", p.enabled);
                m.put("recurrent", p.recurrent);
                m.put("startDate", p.startDate);
                m.put("stopDate", p.stopDate);
                m.put("scheduleType", p.type);
                profiles.add(m);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("deviceNumber", c.serial);
            d.put("scheduleProfiles", profiles);
            d.put("retries", 0);
            d.put("retryInterval", 0);
            return d;
        });

        // ---- legacy mode ----
        BackendServer.Handler legacy = r -> {
            World.Charger c = writable(w, r);
            Integer mode = r.integer("Mode");
            if (mode == null || (mode != 0 && mode != 1)) throw new ApiError(501, "Mode is 0 or 1");
            String from = isBlank(r.str("From")) ? null : time(r.str("From"));
            String to = isBlank(r.str("To")) ? null : time(r.str("To"));
            if (mode == 1 && (from == null || to == null)) throw new ApiError(501, "From and To are needed");
            c.legacyMode = mode;
            c.legacyFrom = from;
            c.legacyTo = to;
            c.legacyRecurrent = r.integer("Recurrent");
            return null;
        };
        s.route("POST", "/app/device/v1/cdot/charge/mode", legacy);
        s.route("PUT", "/app/device/v1/cdot/charge/mode", legacy);
        s.route("GET", "/app/device/v1/cdot/charge/plan", r -> {
            World.Charger c = w.mine(r.user(), r.q("DeviceNumber"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("deviceNumber", c.serial);
            d.put("mode", c.legacyMode);
            d.put("startTime", c.legacyFrom);
            d.put("endTime", c.legacyTo);
            d.put("recurrent", c.legacyRecurrent);
            return d;
        });

        // ---- firmware ----
        s.route("GET", "/app/device/v2/upgrade/package", r -> {
            World.Charger c = w.mine(r.user(), r.q("DeviceNumber"));
            List<World.Firmware> fws = new ArrayList<>();
            for (World.Firmware f : w.firmware) if (f.model == c.model) fws.add(f);
            fws.sort(Comparator.comparing(f -> f.version, DeviceRoutes::compareVersions));
            List<Object> packages = new ArrayList<>();
            for (World.Firmware f : fws) {
                int cmp = compareVersions(f.version, c.softVersion);
                List<Object> urls = new ArrayList<>();
                for (int type = 1; type <= 2; type++) { // 1 OCPP, 2 Bluetooth (AbbDeviceFirmwareUpdateType)
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("packageType", 1); // MAIN
                    u.put("url", w.url(f.path()));
                    u.put("packageId", type == 1 ? f.ocppPackageId : f.blePackageId);
                    u.put("upgradeType", type);
                    u.put("checkSum", f.crc);
                    u.put("releaseTime", f.releaseTime * 1000);
                    urls.add(u);
                }
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("packageVersion", f.version);
                p.put("upgradeUrls", urls);
                p.put("releaseTime", f.releaseTime * 1000);
                p.put("backable", cmp < 0 ? 1 : 0);
                p.put("isUpgradePackage", cmp > 0 ? 1 : 0);
                packages.add(p);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("currentVersion", c.softVersion);
            d.put("packages", packages);
            return d;
        });
        s.route("POST", "/app/device/v1/upgrade/upgrade", r -> {
            World.Charger c = w.mine(r.user(), r.need("DeviceNumber", 1004));
            String url = r.need("UpgradeUrl", 501);
            String target = r.need("TargetVersion", 501);
            Integer packageId = r.integer("PackageId");
            if (packageId == null) throw new ApiError(501, "PackageId is missing");
            if (!w.online(c)) throw new ApiError(5001, "the charger is offline");
            if (c.update != null && Set.of(1, 2, 4).contains(c.update.status)) throw new ApiError(5004, "an update is already running");
            for (World.Port p : c.ports.values()) if (p.current != null) throw new ApiError(5005, "stop charging before updating");
            World.OcppUpdate u = new World.OcppUpdate();
            u.packageId = packageId;
            u.target = target;
            for (World.Firmware f : w.firmware) {
                if (f.model == c.model && f.version.equals(target) && url.equals(w.url(f.path()))) u.firmware = f;
            }
            u.status = 1;
            c.update = u;
            return null;
        });
        s.route("GET", "/app/device/v1/upgrade/status", r -> {
            World.Charger c = w.mine(r.user(), r.q("DeviceNumber"));
            World.OcppUpdate u = c.update;
            if (u == null) return null; // no update yet: no status (the app then picks the update by the net state)
            if (Set.of(1, 2, 4).contains(u.status)) {
                if (!w.online(c)) {
                    u.status = 6;
                    throw new ApiError(5002, "the charger went offline during the update");
                }
                int step = Math.min(u.polls++, OCPP_STEPS.length - 1);
                if (OCPP_STEPS[step] == 2 && u.firmware == null) {
                    u.status = 3;
                    throw new ApiError(5003, "the charger could not download the package");
                }
                u.status = OCPP_STEPS[step];
                if (u.status == 5) c.softVersion = u.target;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("targetVersion", u.target);
            d.put("packageId", String.valueOf(u.packageId));
            d.put("upgradeStatus", u.status);
            return d;
        });
        s.route("POST", "/app/device/v2/upgrade/blue/result", r -> {
            World.Charger c = w.mine(r.user(), r.need("DeviceNumber", 1004));
            c.softVersion = r.need("TargetVersion", 501);
            return null;
        });
    }

    /** The charger of a PIN check or bind: known serial, right PIN, not yet bound. */
    private static World.Charger checkPin(World w, BackendServer.Req r) throws ApiError {
        World.Account u = r.user();
        World.Charger c = w.charger(r.need("DeviceNumber", 1004));
        if (!c.pin.equals(r.need("PinCode", 1005))) throw new ApiError(1005, "the PIN is wrong");
        if (c.ownerId != null) {
            throw new ApiError(501, c.ownerId == u.id ? "this charger is already bound to your account" : "this charger is bound to another account");
        }
        return c;
    }

    /** A charger of the user that takes a configuration change now (online), from body or query. */
    private static World.Charger writable(World w, BackendServer.Req r) throws ApiError {
        String serial = r.q("DeviceNumber") != null ? r.q("DeviceNumber") : r.need("DeviceNumber", 1004);
        World.Charger c = w.mine(r.user(), serial);
        if (!w.online(c)) throw new ApiError(3002, "the charger is offline");
        return c;
    }

    /** V2 schedules have ids 1 to 10 per type: a one-time and a repeating schedule may share an id. */
    private static int v2Key(int id, String type) {
        return "repeat".equals(type) ? 1000 + id : id;
    }

    private static World.Plan plan(Map<Integer, World.Plan> plans, int id, String type) throws ApiError {
        World.Plan p = plans.get(type == null ? id : v2Key(id, type));
        if (p == null || (type != null && !type.equals(p.type))) throw new ApiError(3101, "no such schedule");
        return p;
    }

    private static List<Object> page(BackendServer.Req r, List<World.Order> all, boolean withDevice) throws ApiError {
        int sort = r.qInt("SortType", 0), pageNo = Math.max(1, r.qInt("Offset", 1)), limit = r.qInt("Limit", 20);
        if (limit <= 0) limit = 20;
        int mask = r.qInt("ChargeType", 0);
        long from = r.qInt("StartTime", Integer.MIN_VALUE), to = r.qInt("StopTime", Integer.MAX_VALUE);
        List<World.Order> list = new ArrayList<>();
        for (World.Order o : all) {
            if (mask != 0 && (mask & typeBit(o.startType)) == 0) continue;
            if (o.startAt < from || o.startAt > to) continue;
            list.add(o);
        }
        list.sort(Comparator.comparingLong((World.Order o) -> o.startAt));
        if (sort == 0) java.util.Collections.reverse(list);
        List<Object> out = new ArrayList<>();
        for (int i = (pageNo - 1) * limit; i < Math.min(list.size(), pageNo * limit); i++) {
            World.Order o = list.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            if (withDevice) m.put("deviceNumber", o.serial);
            m.put("startType", o.startType);
            m.put("startProof", o.startProof);
            m.put("startTime", (int) o.startAt);
            m.put("stopTime", (int) o.stopAt);
            m.put("power", o.energyWh());
            m.put("duration", (int) o.duration());
            m.put("orderNumber", o.number);
            m.put("startUser", o.startUser);
            m.put("isCharging", o.charging() ? 1 : 0);
            out.add(m);
        }
        return out;
    }

    /** The filter bit of a start type: APP 1 (app over cloud, Bluetooth or nearby), CARD 2, FREE_VENDING 4, RESERVED 8. */
    private static int typeBit(int startType) {
        return switch (startType) {
            case World.START_APP, World.START_BLE, 7 -> 1;
            case World.START_CARD -> 2;
            case World.START_FREE_VENDING -> 4;
            case World.START_RESERVED -> 8;
            default -> 0;
        };
    }

    private static List<Integer> phases(World.Charger c, int value) {
        return c.phases == 3 ? Arrays.asList(value, value, value) : Arrays.asList(value, null, null);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static double kwh(int wh) {
        return round3(wh / 1000.0);
    }

    private static double round3(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    private static String kwhText(long wh) {
        return String.format(Locale.US, "%.2f", wh / 1000.0);
    }

    private static int id(String s) throws ApiError {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(501, "the schedule id is not a number");
        }
    }

    private static String oneOf(String v, String... allowed) throws ApiError {
        for (String a : allowed) if (a.equals(v)) return v;
        throw new ApiError(501, "expected one of " + String.join(", ", allowed) + ": " + v);
    }

    private static String time(String s) throws ApiError {
        try {
            return LocalTime.parse(s.trim(), HH_MM).format(HH_MM);
        } catch (DateTimeParseException e) {
            throw new ApiError(501, "a time is HH:mm: " + s);
        }
    }

    private static String date(String s) throws ApiError {
        try {
            return LocalDateTime.parse(s.trim(), V2_DATE).format(V2_DATE);
        } catch (DateTimeParseException e) {
            throw new ApiError(501, "a date is yyyy-MM-dd'T'HH:mm:ss.SSS'Z': " + s);
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.isBlank();
    }

    private static String nz(String s) {
        return s == null ? "" : s.trim();
    }

    private static int nz(Integer i) {
        return i == null ? 0 : i;
    }
}
