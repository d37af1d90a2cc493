/*
 * Immutable request bodies for JSON calls, one final nested class per call: the caller builds each
 * one through its constructor and then only reads it through getters. The
 * @JsonClass(generateAdapter = true) and @Json annotations tie each class to Moshi and pair each
 * parameter with a key. Constructors reject null for required String values through
 * Intrinsics.checkNotNullParameter, while unchecked Strings and boxed Integer or Boolean values
 * may stay null. Most classes copy the shape of a Kotlin data class: copy, equals, hashCode and
 * toString all follow the constructor's parameter order, not the field declaration order.
 * SyncSchedules and its nested ScheduleInfo have only a constructor and getters.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

/**
 * Request bodies of the backend API, one nested class per call.
 */
public final class AbbApiRequestBody {
    /**
     * A schedule for one device with a charging rate and its unit. Every String value is required,
     * and recurrent and chargingRate are primitive ints, so none of the eight values can ever be
     * null on a built instance.
     */
    @JsonClass(generateAdapter = true)
    public static final class AddChargingSchedule {
        /**
         * Fields are declared alphabetically. The constructor, copy, equals, hashCode and toString
         * all start with deviceNumber and follow the constructor's order, so a new field must be
         * added in the same place in each of them.
         */
        private final int chargingRate;
        private final String chargingRateUnit;
        private final String deviceNumber;
        private final String from;
        private final int recurrent;
        private final String scheduleId;
        private final String scheduleType;
        private final String to;

        public AddChargingSchedule(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "From") String from,
                @Json(name = "To") String to,
                @Json(name = "Recurrent") int recurrent,
                @Json(name = "ChargingRate") int chargingRate,
                @Json(name = "ChargingRateUnit") String chargingRateUnit,
                @Json(name = "ScheduleId") String scheduleId,
                @Json(name = "ScheduleType") String scheduleType) {
            // Each check throws at once with the parameter's name before any field is assigned. A
            // partly filled body is therefore never returned to the caller.
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(to, "to");
            Intrinsics.checkNotNullParameter(chargingRateUnit, "chargingRateUnit");
            Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
            Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
            this.deviceNumber = deviceNumber;
            this.from = from;
            this.to = to;
            this.recurrent = recurrent;
            this.chargingRate = chargingRate;
            this.chargingRateUnit = chargingRateUnit;
            this.scheduleId = scheduleId;
            this.scheduleType = scheduleType;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getFrom() {
            return this.from;
        }

        public final String getTo() {
            return this.to;
        }

        /**
         * Returned as stored. This class checks neither recurrent nor chargingRate against any
         * range, so any int, including negatives, passes through.
         */
        public final int getRecurrent() {
            return this.recurrent;
        }

        public final int getChargingRate() {
            return this.chargingRate;
        }

        public final String getChargingRateUnit() {
            return this.chargingRateUnit;
        }

        public final String getScheduleId() {
            return this.scheduleId;
        }

        public final String getScheduleType() {
            return this.scheduleType;
        }

        /**
         * Java has no default arguments, so unlike a Kotlin copy every value must be passed again.
         * The same null checks run here and once more inside the constructor, so a null still
         * fails with the parameter's name.
         */
        public final AbbApiRequestBody.AddChargingSchedule copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "From") String from,
                @Json(name = "To") String to,
                @Json(name = "Recurrent") int recurrent,
                @Json(name = "ChargingRate") int chargingRate,
                @Json(name = "ChargingRateUnit") String chargingRateUnit,
                @Json(name = "ScheduleId") String scheduleId,
                @Json(name = "ScheduleType") String scheduleType) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(to, "to");
            Intrinsics.checkNotNullParameter(chargingRateUnit, "chargingRateUnit");
            Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
            Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
            AbbApiRequestBody.AddChargingSchedule result = new AbbApiRequestBody.AddChargingSchedule(deviceNumber, from, to, recurrent, chargingRate, chargingRateUnit, scheduleId, scheduleType);
            return result;
        }

        /**
         * Two bodies are equal only when all eight values match. The checks stop at the first
         * mismatch, in constructor order, so a differing deviceNumber is found before anything
         * else is compared.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof is false for null, so equals(null) returns false without a cast. The
            // class is final, so no subclass can make equality asymmetric.
            if (!(obj instanceof AbbApiRequestBody.AddChargingSchedule)) {
                return false;
            }
            AbbApiRequestBody.AddChargingSchedule other = (AbbApiRequestBody.AddChargingSchedule) obj;
            // Intrinsics.areEqual is a null-safe comparison that is true for two nulls. Here both
            // sides are already known to be non-null because of the constructor checks.
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.from, other.from)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.to, other.to)) {
                return false;
            }
            // The ints are compared with != because they are primitives, so no boxing or areEqual
            // call is needed.
            if (this.recurrent != other.recurrent) {
                return false;
            }
            if (this.chargingRate != other.chargingRate) {
                return false;
            }
            if (!Intrinsics.areEqual(this.chargingRateUnit, other.chargingRateUnit)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scheduleId, other.scheduleId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scheduleType, other.scheduleType)) {
                return false;
            }
            // Reached only when all eight comparisons matched.
            return true;
        }

        @Override
        public int hashCode() {
            // The hash starts from deviceNumber. It needs no null guard because the constructor
            // rejected null for every String in this class.
            int result = this.deviceNumber.hashCode();
            // Read the nesting from the inside out: from, to, recurrent, chargingRate,
            // chargingRateUnit and scheduleId are each added after the running value is multiplied
            // by 31. The ints add their own value, so recurrent 1 adds exactly 1 at its step.
            // Overflow wraps silently, as Java int arithmetic always does.
            result = (31 * ((31 * ((31 * ((31 * ((31 * ((31 * result) + this.from.hashCode())) + this.to.hashCode())) + this.recurrent)) + this.chargingRate)) + this.chargingRateUnit.hashCode())) + this.scheduleId.hashCode();
            // scheduleType is folded last, matching its place at the end of the constructor, so
            // equal bodies always give equal hashes.
            return (31 * result) + this.scheduleType.hashCode();
        }

        /**
         * Labels use the Java names, such as deviceNumber, not the JSON keys, such as
         * DeviceNumber. The order is the constructor's.
         */
        @Override
        public String toString() {
            return "AddChargingSchedule(deviceNumber=" + this.deviceNumber + ", from=" + this.from + ", to=" + this.to + ", recurrent=" + this.recurrent + ", chargingRate=" + this.chargingRate + ", chargingRateUnit=" + this.chargingRateUnit + ", scheduleId=" + this.scheduleId + ", scheduleType=" + this.scheduleType + ')';
        }
    }

    /**
     * A schedule body that carries a mode instead of a rate. Only deviceNumber is checked for
     * null, so from, to and the boxed recurrent may all be absent when a caller builds one.
     */
    @JsonClass(generateAdapter = true)
    public static final class AddChargingScheduleLegacy {
        private final String deviceNumber;
        private final String from;
        /**
         * mode is a primitive int and is always present. recurrent, in contrast, is an Integer and
         * can be left null.
         */
        private final int mode;
        private final Integer recurrent;
        private final String to;

        /**
         * The constructor order is deviceNumber, mode, from, to, recurrent, which differs from the
         * field order. copy, equals, hashCode and toString use the constructor order.
         */
        public AddChargingScheduleLegacy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "Mode") int mode,
                @Json(name = "From") String from,
                @Json(name = "To") String to,
                @Json(name = "Recurrent") Integer recurrent) {
            // This is the only check in the constructor. Passing null for from or to builds a
            // valid instance.
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            this.deviceNumber = deviceNumber;
            this.mode = mode;
            this.from = from;
            this.to = to;
            this.recurrent = recurrent;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final int getMode() {
            return this.mode;
        }

        public final String getFrom() {
            return this.from;
        }

        public final String getTo() {
            return this.to;
        }

        public final Integer getRecurrent() {
            return this.recurrent;
        }

        /**
         * copy repeats only the deviceNumber check, so copy keeps the same nullability rules as
         * the constructor.
         */
        public final AbbApiRequestBody.AddChargingScheduleLegacy copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "Mode") int mode,
                @Json(name = "From") String from,
                @Json(name = "To") String to,
                @Json(name = "Recurrent") Integer recurrent) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            AbbApiRequestBody.AddChargingScheduleLegacy result = new AbbApiRequestBody.AddChargingScheduleLegacy(deviceNumber, mode, from, to, recurrent);
            return result;
        }

        /**
         * from, to and recurrent may be null, so the null-safe comparisons matter here. Two bodies
         * with null to compare equal, while one null and one set value compare unequal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.AddChargingScheduleLegacy)) {
                return false;
            }
            AbbApiRequestBody.AddChargingScheduleLegacy other = (AbbApiRequestBody.AddChargingScheduleLegacy) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (this.mode != other.mode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.from, other.from)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.to, other.to)) {
                return false;
            }
            // The boxed recurrent goes through areEqual rather than !=. Comparing two Integer
            // objects with != would compare references, not their values.
            if (!Intrinsics.areEqual(this.recurrent, other.recurrent)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Nullable values add 0 when null. A body with from set to null therefore hashes as if
            // that field's hash were 0.
            int result = this.deviceNumber.hashCode();
            // Worked fold: for a deviceNumber with hash h, mode 2 and a null from, the result
            // after this line is 31 * (31 * h + 2) + 0.
            result = (31 * ((31 * result) + this.mode)) + (this.from == null ? 0 : this.from.hashCode());
            result = (31 * result) + (this.to == null ? 0 : this.to.hashCode());
            // A non-null recurrent adds Integer.hashCode, which is its int value. Recurrent 1
            // therefore adds 1 after the last multiplication by 31.
            return (31 * result) + (this.recurrent != null ? this.recurrent.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Null values print as the text null, for example from=null.
            return "AddChargingScheduleLegacy(deviceNumber=" + this.deviceNumber + ", mode=" + this.mode + ", from=" + this.from + ", to=" + this.to + ", recurrent=" + this.recurrent + ')';
        }
    }

    /**
     * An eleven-value schedule combining a date range, a time window, a rate and an active status.
     * stopDate is the only String left unchecked, so it alone may be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class AddChargingScheduleV2 {
        private final String activeStatus;
        private final int chargingRate;
        private final String chargingRateUnit;
        private final String deviceNumber;
        private final String from;
        private final int recurrent;
        private final String scheduleId;
        private final String scheduleType;
        private final String startDate;
        private final String stopDate;
        private final String to;

        /**
         * This constructor starts with scheduleId rather than deviceNumber, so every derived
         * member also leads with scheduleId. Callers must follow this order, not the order of
         * AddChargingSchedule. Nine of the eleven parameters are Strings, so from and to swapped,
         * or startDate and stopDate swapped, still compile.
         */
        public AddChargingScheduleV2(
                @Json(name = "ScheduleId") String scheduleId,
                @Json(name = "ScheduleType") String scheduleType,
                @Json(name = "StartDate") String startDate,
                @Json(name = "StopDate") String stopDate,
                @Json(name = "From") String from,
                @Json(name = "To") String to,
                @Json(name = "Recurrent") int recurrent,
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "ChargingRate") int chargingRate,
                @Json(name = "ChargingRateUnit") String chargingRateUnit,
                @Json(name = "ActiveStatus") String activeStatus) {
            // Eight checks cover every String except stopDate. A null stopDate is accepted here,
            // while a null startDate throws.
            Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
            Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
            Intrinsics.checkNotNullParameter(startDate, "startDate");
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(to, "to");
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(chargingRateUnit, "chargingRateUnit");
            Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
            this.scheduleId = scheduleId;
            this.scheduleType = scheduleType;
            this.startDate = startDate;
            this.stopDate = stopDate;
            this.from = from;
            this.to = to;
            this.recurrent = recurrent;
            this.deviceNumber = deviceNumber;
            this.chargingRate = chargingRate;
            this.chargingRateUnit = chargingRateUnit;
            this.activeStatus = activeStatus;
        }

        public final String getScheduleId() {
            return this.scheduleId;
        }

        public final String getScheduleType() {
            return this.scheduleType;
        }

        public final String getStartDate() {
            return this.startDate;
        }

        public final String getStopDate() {
            return this.stopDate;
        }

        public final String getFrom() {
            return this.from;
        }

        public final String getTo() {
            return this.to;
        }

        public final int getRecurrent() {
            return this.recurrent;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final int getChargingRate() {
            return this.chargingRate;
        }

        public final String getChargingRateUnit() {
            return this.chargingRateUnit;
        }

        public final String getActiveStatus() {
            return this.activeStatus;
        }

        /**
         * copy takes the same eleven arguments in the same order and repeats the eight checks. A
         * caller changing one value must still pass the other ten unchanged.
         */
        public final AbbApiRequestBody.AddChargingScheduleV2 copy(
                @Json(name = "ScheduleId") String scheduleId,
                @Json(name = "ScheduleType") String scheduleType,
                @Json(name = "StartDate") String startDate,
                @Json(name = "StopDate") String stopDate,
                @Json(name = "From") String from,
                @Json(name = "To") String to,
                @Json(name = "Recurrent") int recurrent,
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "ChargingRate") int chargingRate,
                @Json(name = "ChargingRateUnit") String chargingRateUnit,
                @Json(name = "ActiveStatus") String activeStatus) {
            Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
            Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
            Intrinsics.checkNotNullParameter(startDate, "startDate");
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(to, "to");
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(chargingRateUnit, "chargingRateUnit");
            Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
            AbbApiRequestBody.AddChargingScheduleV2 result = new AbbApiRequestBody.AddChargingScheduleV2(scheduleId, scheduleType, startDate, stopDate, from, to, recurrent, deviceNumber, chargingRate, chargingRateUnit, activeStatus);
            return result;
        }

        /**
         * Comparison runs in constructor order across all eleven values and returns false at the
         * first difference.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.AddChargingScheduleV2)) {
                return false;
            }
            AbbApiRequestBody.AddChargingScheduleV2 other = (AbbApiRequestBody.AddChargingScheduleV2) obj;
            if (!Intrinsics.areEqual(this.scheduleId, other.scheduleId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scheduleType, other.scheduleType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.startDate, other.startDate)) {
                return false;
            }
            // stopDate is the one value that may be null on both sides. areEqual makes a null stop
            // date match only another null stop date.
            if (!Intrinsics.areEqual(this.stopDate, other.stopDate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.from, other.from)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.to, other.to)) {
                return false;
            }
            if (this.recurrent != other.recurrent) {
                return false;
            }
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (this.chargingRate != other.chargingRate) {
                return false;
            }
            if (!Intrinsics.areEqual(this.chargingRateUnit, other.chargingRateUnit)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.activeStatus, other.activeStatus)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash starts from scheduleId, the first constructor value.
            int result = this.scheduleId.hashCode();
            // scheduleType and then startDate are folded. The form ((31 * r) + x) * 31 + y is the
            // same as two ordinary 31 folds.
            result = (((31 * result) + this.scheduleType.hashCode()) * 31) + this.startDate.hashCode();
            // stopDate adds 0 when null. This is the only null guard in this hash, which matches
            // the only unchecked String.
            result = (31 * result) + (this.stopDate == null ? 0 : this.stopDate.hashCode());
            // from, to, recurrent and deviceNumber are folded next. recurrent adds its int value
            // directly.
            result = (((31 * ((31 * ((31 * result) + this.from.hashCode())) + this.to.hashCode())) + this.recurrent) * 31) + this.deviceNumber.hashCode();
            // chargingRate, chargingRateUnit and activeStatus close the fold, so all eleven values
            // feed the hash in constructor order.
            return (31 * ((31 * ((31 * result) + this.chargingRate)) + this.chargingRateUnit.hashCode())) + this.activeStatus.hashCode();
        }

        @Override
        public String toString() {
            // The order matches the constructor, so scheduleId is printed first.
            return "AddChargingScheduleV2(scheduleId=" + this.scheduleId + ", scheduleType=" + this.scheduleType + ", startDate=" + this.startDate + ", stopDate=" + this.stopDate + ", from=" + this.from + ", to=" + this.to + ", recurrent=" + this.recurrent + ", deviceNumber=" + this.deviceNumber + ", chargingRate=" + this.chargingRate + ", chargingRateUnit=" + this.chargingRateUnit + ", activeStatus=" + this.activeStatus + ')';
        }
    }

    /**
     * A single phone number. Unlike most bodies here, the constructor performs no null check, so
     * phoneNumber may be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class AddFamilyUser {
        private final String phoneNumber;

        /**
         * No Intrinsics check is present, so a null number is stored as given.
         */
        public AddFamilyUser(@Json(name = "PhoneNumber") String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        /**
         * copy also skips the null check, so null stays allowed.
         */
        public final AbbApiRequestBody.AddFamilyUser copy(
                @Json(name = "PhoneNumber") String phoneNumber) {
            AbbApiRequestBody.AddFamilyUser result = new AbbApiRequestBody.AddFamilyUser(phoneNumber);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.AddFamilyUser)) {
                return false;
            }
            AbbApiRequestBody.AddFamilyUser other = (AbbApiRequestBody.AddFamilyUser) obj;
            // Two bodies that both hold a null number compare equal through areEqual.
            if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null number hashes to 0. Together with equals treating two nulls as equal, this
            // keeps equal bodies on equal hashes even when the number is absent.
            if (this.phoneNumber == null) {
                return 0;
            }
            return this.phoneNumber.hashCode();
        }

        @Override
        public String toString() {
            return "AddFamilyUser(phoneNumber=" + this.phoneNumber + ')';
        }
    }

    /**
     * Binds a device. It carries the device number, a pin code, a nickname, four location levels
     * given both as names and as int ids, and an address. All eight Strings are required.
     */
    @JsonClass(generateAdapter = true)
    public static final class BindDevice {
        private final String address;
        private final String city;
        /**
         * The four id fields are ints, so an absent id can only be passed as some int value, never
         * as null.
         */
        private final int cityId;
        private final String country;
        private final int countryId;
        private final String deviceNumber;
        private final String district;
        private final int districtId;
        private final String nickname;
        private final String pinCode;
        private final String province;
        private final int provinceId;

        /**
         * Names come before ids: country, province, city, district, then countryId, provinceId,
         * cityId, districtId, and address last. Adjacent parameters share a type, so a mixed-up
         * city and district, or cityId and districtId, still compiles.
         */
        public BindDevice(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PinCode") String pinCode,
                @Json(name = "Nickname") String nickname,
                @Json(name = "Country") String country,
                @Json(name = "Province") String province,
                @Json(name = "City") String city,
                @Json(name = "District") String district,
                @Json(name = "CountryId") int countryId,
                @Json(name = "ProvinceId") int provinceId,
                @Json(name = "CityId") int cityId,
                @Json(name = "DistrictId") int districtId,
                @Json(name = "Address") String address) {
            // All eight String checks run before any assignment, so one null anywhere, even
            // address at the end, stops construction.
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(pinCode, "pinCode");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(province, "province");
            Intrinsics.checkNotNullParameter(city, "city");
            Intrinsics.checkNotNullParameter(district, "district");
            Intrinsics.checkNotNullParameter(address, "address");
            this.deviceNumber = deviceNumber;
            this.pinCode = pinCode;
            this.nickname = nickname;
            this.country = country;
            this.province = province;
            this.city = city;
            this.district = district;
            this.countryId = countryId;
            this.provinceId = provinceId;
            this.cityId = cityId;
            this.districtId = districtId;
            this.address = address;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getPinCode() {
            return this.pinCode;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final String getCountry() {
            return this.country;
        }

        public final String getProvince() {
            return this.province;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getDistrict() {
            return this.district;
        }

        public final int getCountryId() {
            return this.countryId;
        }

        public final int getProvinceId() {
            return this.provinceId;
        }

        public final int getCityId() {
            return this.cityId;
        }

        public final int getDistrictId() {
            return this.districtId;
        }

        public final String getAddress() {
            return this.address;
        }

        /**
         * copy takes all twelve values again in constructor order and repeats the eight checks.
         */
        public final AbbApiRequestBody.BindDevice copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PinCode") String pinCode,
                @Json(name = "Nickname") String nickname,
                @Json(name = "Country") String country,
                @Json(name = "Province") String province,
                @Json(name = "City") String city,
                @Json(name = "District") String district,
                @Json(name = "CountryId") int countryId,
                @Json(name = "ProvinceId") int provinceId,
                @Json(name = "CityId") int cityId,
                @Json(name = "DistrictId") int districtId,
                @Json(name = "Address") String address) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(pinCode, "pinCode");
            Intrinsics.checkNotNullParameter(nickname, "nickname");
            Intrinsics.checkNotNullParameter(country, "country");
            Intrinsics.checkNotNullParameter(province, "province");
            Intrinsics.checkNotNullParameter(city, "city");
            Intrinsics.checkNotNullParameter(district, "district");
            Intrinsics.checkNotNullParameter(address, "address");
            AbbApiRequestBody.BindDevice result = new AbbApiRequestBody.BindDevice(deviceNumber, pinCode, nickname, country, province, city, district, countryId, provinceId, cityId, districtId, address);
            return result;
        }

        /**
         * Checks run in constructor order and stop at the first mismatch, so a differing pinCode
         * is found before any location value is compared.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.BindDevice)) {
                return false;
            }
            AbbApiRequestBody.BindDevice other = (AbbApiRequestBody.BindDevice) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pinCode, other.pinCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nickname, other.nickname)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.country, other.country)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.province, other.province)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.city, other.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.district, other.district)) {
                return false;
            }
            if (this.countryId != other.countryId) {
                return false;
            }
            if (this.provinceId != other.provinceId) {
                return false;
            }
            if (this.cityId != other.cityId) {
                return false;
            }
            if (this.districtId != other.districtId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.address, other.address)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash starts from deviceNumber with no null guard, relying on the constructor
            // checks.
            int result = this.deviceNumber.hashCode();
            // Ten folds run from pinCode through districtId. The ids add their int values
            // directly, so at its own step countryId 2 instead of 1 raises the running value by
            // exactly 1 before the later multiplications.
            result = (31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * result) + this.pinCode.hashCode())) + this.nickname.hashCode())) + this.country.hashCode())) + this.province.hashCode())) + this.city.hashCode())) + this.district.hashCode())) + this.countryId)) + this.provinceId)) + this.cityId)) + this.districtId;
            // address is folded last, matching its place at the end of the constructor.
            return (31 * result) + this.address.hashCode();
        }

        @Override
        public String toString() {
            // All twelve values are listed under their Java names, ids as plain numbers.
            return "BindDevice(deviceNumber=" + this.deviceNumber + ", pinCode=" + this.pinCode + ", nickname=" + this.nickname + ", country=" + this.country + ", province=" + this.province + ", city=" + this.city + ", district=" + this.district + ", countryId=" + this.countryId + ", provinceId=" + this.provinceId + ", cityId=" + this.cityId + ", districtId=" + this.districtId + ", address=" + this.address + ')';
        }
    }

    /**
     * A single order number. It is not null-checked, so it may be absent.
     */
    @JsonClass(generateAdapter = true)
    public static final class ChargeDetail {
        private final String orderNumber;

        /**
         * No check is made, so null is stored as given.
         */
        public ChargeDetail(@Json(name = "OrderNumber") String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public final String getOrderNumber() {
            return this.orderNumber;
        }

        public final AbbApiRequestBody.ChargeDetail copy(
                @Json(name = "OrderNumber") String orderNumber) {
            // copy keeps the same rule: no check, and null passes.
            AbbApiRequestBody.ChargeDetail result = new AbbApiRequestBody.ChargeDetail(orderNumber);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.ChargeDetail)) {
                return false;
            }
            AbbApiRequestBody.ChargeDetail other = (AbbApiRequestBody.ChargeDetail) obj;
            if (!Intrinsics.areEqual(this.orderNumber, other.orderNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null order number hashes to 0, consistent with equals treating two nulls as equal.
            if (this.orderNumber == null) {
                return 0;
            }
            return this.orderNumber.hashCode();
        }

        @Override
        public String toString() {
            return "ChargeDetail(orderNumber=" + this.orderNumber + ')';
        }
    }

    /**
     * Pairs a device number with a pin code. Both are required.
     */
    @JsonClass(generateAdapter = true)
    public static final class CheckPinCode {
        private final String deviceNumber;
        private final String pinCode;

        /**
         * deviceNumber comes first. Both are Strings, so reversed arguments compile.
         */
        public CheckPinCode(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PinCode") String pinCode) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(pinCode, "pinCode");
            this.deviceNumber = deviceNumber;
            this.pinCode = pinCode;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getPinCode() {
            return this.pinCode;
        }

        public final AbbApiRequestBody.CheckPinCode copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PinCode") String pinCode) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(pinCode, "pinCode");
            // Built through the constructor, so its checks run a second time.
            AbbApiRequestBody.CheckPinCode result = new AbbApiRequestBody.CheckPinCode(deviceNumber, pinCode);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.CheckPinCode)) {
                return false;
            }
            AbbApiRequestBody.CheckPinCode other = (AbbApiRequestBody.CheckPinCode) obj;
            // deviceNumber is compared first, then pinCode. Both must match.
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pinCode, other.pinCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 31 * hash(deviceNumber) + hash(pinCode). For the strings "a" and "b",
            // with hashes 97 and 98, this is 31 * 97 + 98 = 3105. The swapped pair gives 31 * 98 +
            // 97 = 3135, so order matters.
            return (31 * this.deviceNumber.hashCode()) + this.pinCode.hashCode();
        }

        @Override
        public String toString() {
            return "CheckPinCode(deviceNumber=" + this.deviceNumber + ", pinCode=" + this.pinCode + ')';
        }
    }

    /**
     * Sets the FreeVending value for one device. freeVending is a String, not a boolean, so the
     * caller chooses its exact text.
     */
    @JsonClass(generateAdapter = true)
    public static final class ConfigureChargingConfiguration {
        private final String deviceNumber;
        private final String freeVending;

        /**
         * Both values are required. The device number comes first.
         */
        public ConfigureChargingConfiguration(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "FreeVending") String freeVending) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(freeVending, "freeVending");
            this.deviceNumber = deviceNumber;
            this.freeVending = freeVending;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getFreeVending() {
            return this.freeVending;
        }

        public final AbbApiRequestBody.ConfigureChargingConfiguration copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "FreeVending") String freeVending) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(freeVending, "freeVending");
            AbbApiRequestBody.ConfigureChargingConfiguration result = new AbbApiRequestBody.ConfigureChargingConfiguration(deviceNumber, freeVending);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.ConfigureChargingConfiguration)) {
                return false;
            }
            AbbApiRequestBody.ConfigureChargingConfiguration other = (AbbApiRequestBody.ConfigureChargingConfiguration) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.freeVending, other.freeVending)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same two-value fold as CheckPinCode: 31 * hash(deviceNumber) +
            // hash(freeVending).
            return (31 * this.deviceNumber.hashCode()) + this.freeVending.hashCode();
        }

        @Override
        public String toString() {
            return "ConfigureChargingConfiguration(deviceNumber=" + this.deviceNumber + ", freeVending=" + this.freeVending + ')';
        }
    }

    @JsonClass(generateAdapter = true)
    public static final class InitPassword {
        private final String password;

        /**
         * A null credential is rejected before assignment.
         */
        public InitPassword(@Json(name = "Credential") String password) {
            Intrinsics.checkNotNullParameter(password, "password");
            this.password = password;
        }

        public final String getPassword() {
            return this.password;
        }

        public final AbbApiRequestBody.InitPassword copy(
                @Json(name = "Credential") String password) {
            Intrinsics.checkNotNullParameter(password, "password");
            AbbApiRequestBody.InitPassword result = new AbbApiRequestBody.InitPassword(password);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.InitPassword)) {
                return false;
            }
            // With only one field, the cast and the comparison happen in a single expression.
            if (!Intrinsics.areEqual(this.password, ((AbbApiRequestBody.InitPassword) obj).password)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // No null guard is needed, because the constructor rejects null.
            return this.password.hashCode();
        }

        @Override
        public String toString() {
            return "InitPassword(password=" + this.password + ')';
        }
    }

    /**
     * A username and password pair. Its keys are lower-case, username and password, unlike the
     * capitalized keys of most other bodies.
     */
    @JsonClass(generateAdapter = true)
    public static final class LoginViaPassword {
        private final String password;
        private final String username;

        /**
         * username is the first parameter even though the password getter is declared first.
         * equals and hashCode follow the constructor order.
         */
        public LoginViaPassword(
                @Json(name = "username") String username,
                @Json(name = "password") String password) {
            Intrinsics.checkNotNullParameter(username, "username");
            Intrinsics.checkNotNullParameter(password, "password");
            this.username = username;
            this.password = password;
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getUsername() {
            return this.username;
        }

        public final AbbApiRequestBody.LoginViaPassword copy(
                @Json(name = "username") String username,
                @Json(name = "password") String password) {
            Intrinsics.checkNotNullParameter(username, "username");
            Intrinsics.checkNotNullParameter(password, "password");
            AbbApiRequestBody.LoginViaPassword result = new AbbApiRequestBody.LoginViaPassword(username, password);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.LoginViaPassword)) {
                return false;
            }
            AbbApiRequestBody.LoginViaPassword other = (AbbApiRequestBody.LoginViaPassword) obj;
            if (!Intrinsics.areEqual(this.username, other.username)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, other.password)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 31 * hash(username) + hash(password), so username is weighted first.
            return (31 * this.username.hashCode()) + this.password.hashCode();
        }

        @Override
        public String toString() {
            return "LoginViaPassword(username=" + this.username + ", password=" + this.password + ')';
        }
    }

    /**
     * Logs in by phone number and code, passing the app version, mobile type and mobile system
     * alongside. All five are required Strings.
     */
    @JsonClass(generateAdapter = true)
    public static final class LoginViaSmsCode {
        private final String appVersion;
        private final String mobileSystem;
        private final String mobileType;
        private final String phoneNumber;
        private final String smsCode;

        /**
         * The fixed order is phoneNumber, smsCode, appVersion, mobileType, mobileSystem. All five
         * are Strings, so a misordered call compiles and must be checked by eye.
         */
        public LoginViaSmsCode(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "SmsCode") String smsCode,
                @Json(name = "AppVersion") String appVersion,
                @Json(name = "MobileType") String mobileType,
                @Json(name = "MobileSystem") String mobileSystem) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            Intrinsics.checkNotNullParameter(appVersion, "appVersion");
            Intrinsics.checkNotNullParameter(mobileType, "mobileType");
            Intrinsics.checkNotNullParameter(mobileSystem, "mobileSystem");
            this.phoneNumber = phoneNumber;
            this.smsCode = smsCode;
            this.appVersion = appVersion;
            this.mobileType = mobileType;
            this.mobileSystem = mobileSystem;
        }

        public final String getAppVersion() {
            return this.appVersion;
        }

        public final String getMobileSystem() {
            return this.mobileSystem;
        }

        public final String getMobileType() {
            return this.mobileType;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final String getSmsCode() {
            return this.smsCode;
        }

        public final AbbApiRequestBody.LoginViaSmsCode copy(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "SmsCode") String smsCode,
                @Json(name = "AppVersion") String appVersion,
                @Json(name = "MobileType") String mobileType,
                @Json(name = "MobileSystem") String mobileSystem) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            Intrinsics.checkNotNullParameter(appVersion, "appVersion");
            Intrinsics.checkNotNullParameter(mobileType, "mobileType");
            Intrinsics.checkNotNullParameter(mobileSystem, "mobileSystem");
            AbbApiRequestBody.LoginViaSmsCode result = new AbbApiRequestBody.LoginViaSmsCode(phoneNumber, smsCode, appVersion, mobileType, mobileSystem);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.LoginViaSmsCode)) {
                return false;
            }
            AbbApiRequestBody.LoginViaSmsCode other = (AbbApiRequestBody.LoginViaSmsCode) obj;
            if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appVersion, other.appVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mobileType, other.mobileType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mobileSystem, other.mobileSystem)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A five-term fold in constructor order with no null guards, since every value was
            // checked in the constructor.
            return (31 * ((31 * ((31 * ((31 * this.phoneNumber.hashCode()) + this.smsCode.hashCode())) + this.appVersion.hashCode())) + this.mobileType.hashCode())) + this.mobileSystem.hashCode();
        }

        @Override
        public String toString() {
            return "LoginViaSmsCode(phoneNumber=" + this.phoneNumber + ", smsCode=" + this.smsCode + ", appVersion=" + this.appVersion + ", mobileType=" + this.mobileType + ", mobileSystem=" + this.mobileSystem + ')';
        }
    }

    /**
     * Identifies one message by an int id. It has no null rules, since the only value is a
     * primitive.
     */
    @JsonClass(generateAdapter = true)
    public static final class MessageInfo {
        private final int messageId;

        public MessageInfo(@Json(name = "MessageId") int messageId) {
            this.messageId = messageId;
        }

        public final int getMessageId() {
            return this.messageId;
        }

        /**
         * copy only rebuilds from the id. There is nothing to check.
         */
        public final AbbApiRequestBody.MessageInfo copy(@Json(name = "MessageId") int messageId) {
            AbbApiRequestBody.MessageInfo result = new AbbApiRequestBody.MessageInfo(messageId);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.MessageInfo)) {
                return false;
            }
            // Compared with != because the id is a primitive int.
            if (this.messageId != ((AbbApiRequestBody.MessageInfo) obj).messageId) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the id itself, so MessageId 42 hashes to 42 and equal ids always give
            // equal hashes.
            return this.messageId;
        }

        @Override
        public String toString() {
            return "MessageInfo(messageId=" + this.messageId + ')';
        }
    }

    /**
     * Asks for the state of one port on a device. The port number is a String, not an int.
     */
    @JsonClass(generateAdapter = true)
    public static final class QueryDeviceStatus {
        private final String deviceNumber;
        private final String portNumber;

        /**
         * deviceNumber comes first, then portNumber. Both are required.
         */
        public QueryDeviceStatus(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PortNumber") String portNumber) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(portNumber, "portNumber");
            this.deviceNumber = deviceNumber;
            this.portNumber = portNumber;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getPortNumber() {
            return this.portNumber;
        }

        public final AbbApiRequestBody.QueryDeviceStatus copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PortNumber") String portNumber) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(portNumber, "portNumber");
            AbbApiRequestBody.QueryDeviceStatus result = new AbbApiRequestBody.QueryDeviceStatus(deviceNumber, portNumber);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.QueryDeviceStatus)) {
                return false;
            }
            AbbApiRequestBody.QueryDeviceStatus other = (AbbApiRequestBody.QueryDeviceStatus) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.portNumber, other.portNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 31 * hash(deviceNumber) + hash(portNumber), the same two-value fold used
            // by StartCharge and StopCharge.
            return (31 * this.deviceNumber.hashCode()) + this.portNumber.hashCode();
        }

        @Override
        public String toString() {
            return "QueryDeviceStatus(deviceNumber=" + this.deviceNumber + ", portNumber=" + this.portNumber + ')';
        }
    }

    /**
     * A registration body with a phone number, password and code, plus the same three app and
     * device descriptors as LoginViaSmsCode. All six Strings are required.
     */
    @JsonClass(generateAdapter = true)
    public static final class Register {
        private final String appVersion;
        private final String mobileSystem;
        private final String mobileType;
        private final String password;
        private final String phoneNumber;
        private final String smsCode;

        /**
         * The password sits between phoneNumber and smsCode. Its key here is Password, while
         * InitPassword and ResetPassword pair their credential with Credential.
         */
        public Register(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "Password") String password,
                @Json(name = "SmsCode") String smsCode,
                @Json(name = "AppVersion") String appVersion,
                @Json(name = "MobileType") String mobileType,
                @Json(name = "MobileSystem") String mobileSystem) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            Intrinsics.checkNotNullParameter(appVersion, "appVersion");
            Intrinsics.checkNotNullParameter(mobileType, "mobileType");
            Intrinsics.checkNotNullParameter(mobileSystem, "mobileSystem");
            this.phoneNumber = phoneNumber;
            this.password = password;
            this.smsCode = smsCode;
            this.appVersion = appVersion;
            this.mobileType = mobileType;
            this.mobileSystem = mobileSystem;
        }

        public final String getAppVersion() {
            return this.appVersion;
        }

        public final String getMobileSystem() {
            return this.mobileSystem;
        }

        public final String getMobileType() {
            return this.mobileType;
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final String getSmsCode() {
            return this.smsCode;
        }

        public final AbbApiRequestBody.Register copy(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "Password") String password,
                @Json(name = "SmsCode") String smsCode,
                @Json(name = "AppVersion") String appVersion,
                @Json(name = "MobileType") String mobileType,
                @Json(name = "MobileSystem") String mobileSystem) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            Intrinsics.checkNotNullParameter(appVersion, "appVersion");
            Intrinsics.checkNotNullParameter(mobileType, "mobileType");
            Intrinsics.checkNotNullParameter(mobileSystem, "mobileSystem");
            AbbApiRequestBody.Register result = new AbbApiRequestBody.Register(phoneNumber, password, smsCode, appVersion, mobileType, mobileSystem);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.Register)) {
                return false;
            }
            AbbApiRequestBody.Register other = (AbbApiRequestBody.Register) obj;
            if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, other.password)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.appVersion, other.appVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mobileType, other.mobileType)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mobileSystem, other.mobileSystem)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A six-term fold in constructor order: phoneNumber, password, smsCode, appVersion,
            // mobileType, mobileSystem.
            return (31 * ((31 * ((31 * ((31 * ((31 * this.phoneNumber.hashCode()) + this.password.hashCode())) + this.smsCode.hashCode())) + this.appVersion.hashCode())) + this.mobileType.hashCode())) + this.mobileSystem.hashCode();
        }

        @Override
        public String toString() {
            return "Register(phoneNumber=" + this.phoneNumber + ", password=" + this.password + ", smsCode=" + this.smsCode + ", appVersion=" + this.appVersion + ", mobileType=" + this.mobileType + ", mobileSystem=" + this.mobileSystem + ')';
        }
    }

    /**
     * Names the phone number that a code is requested for. Unlike AddFamilyUser, null is rejected
     * here.
     */
    @JsonClass(generateAdapter = true)
    public static final class RequestSmsCode {
        private final String phoneNumber;

        /**
         * A null number throws before assignment.
         */
        public RequestSmsCode(@Json(name = "PhoneNumber") String phoneNumber) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            this.phoneNumber = phoneNumber;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final AbbApiRequestBody.RequestSmsCode copy(
                @Json(name = "PhoneNumber") String phoneNumber) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            AbbApiRequestBody.RequestSmsCode result = new AbbApiRequestBody.RequestSmsCode(phoneNumber);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.RequestSmsCode)) {
                return false;
            }
            AbbApiRequestBody.RequestSmsCode other = (AbbApiRequestBody.RequestSmsCode) obj;
            if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the number's own hash, which the constructor check guarantees is
            // non-null.
            return this.phoneNumber.hashCode();
        }

        @Override
        public String toString() {
            return "RequestSmsCode(phoneNumber=" + this.phoneNumber + ')';
        }
    }

    /**
     * Sets a new credential for a phone number, together with the code given for it. All three are
     * required.
     */
    @JsonClass(generateAdapter = true)
    public static final class ResetPassword {
        private final String password;
        private final String phoneNumber;
        private final String smsCode;

        /**
         * The middle parameter is the credential, paired with the key Credential although the Java
         * name is password.
         */
        public ResetPassword(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "Credential") String password,
                @Json(name = "SmsCode") String smsCode) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            this.phoneNumber = phoneNumber;
            this.password = password;
            this.smsCode = smsCode;
        }

        public final String getPassword() {
            return this.password;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final String getSmsCode() {
            return this.smsCode;
        }

        public final AbbApiRequestBody.ResetPassword copy(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "Credential") String password,
                @Json(name = "SmsCode") String smsCode) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(password, "password");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            AbbApiRequestBody.ResetPassword result = new AbbApiRequestBody.ResetPassword(phoneNumber, password, smsCode);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.ResetPassword)) {
                return false;
            }
            AbbApiRequestBody.ResetPassword other = (AbbApiRequestBody.ResetPassword) obj;
            if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.password, other.password)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A three-term fold: 31 * (31 * hash(phoneNumber) + hash(password)) + hash(smsCode).
            return (31 * ((31 * this.phoneNumber.hashCode()) + this.password.hashCode())) + this.smsCode.hashCode();
        }

        @Override
        public String toString() {
            return "ResetPassword(phoneNumber=" + this.phoneNumber + ", password=" + this.password + ", smsCode=" + this.smsCode + ')';
        }
    }

    /**
     * A single user token. It is required.
     */
    @JsonClass(generateAdapter = true)
    public static final class ShareAccept {
        private final String userToken;

        public ShareAccept(@Json(name = "UserToken") String userToken) {
            Intrinsics.checkNotNullParameter(userToken, "userToken");
            this.userToken = userToken;
        }

        public final String getUserToken() {
            return this.userToken;
        }

        public final AbbApiRequestBody.ShareAccept copy(
                @Json(name = "UserToken") String userToken) {
            Intrinsics.checkNotNullParameter(userToken, "userToken");
            AbbApiRequestBody.ShareAccept result = new AbbApiRequestBody.ShareAccept(userToken);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.ShareAccept)) {
                return false;
            }
            AbbApiRequestBody.ShareAccept other = (AbbApiRequestBody.ShareAccept) obj;
            if (!Intrinsics.areEqual(this.userToken, other.userToken)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the token's own hash, with no guard, because null was rejected.
            return this.userToken.hashCode();
        }

        @Override
        public String toString() {
            return "ShareAccept(userToken=" + this.userToken + ')';
        }
    }

    /**
     * Answers a message by id with an int response. Both are primitive ints, so neither can be
     * null.
     */
    @JsonClass(generateAdapter = true)
    public static final class ShareMessageResponse {
        private final int messageId;
        private final int response;

        /**
         * messageId comes first, then response. Both are ints, so swapped arguments compile.
         */
        public ShareMessageResponse(
                @Json(name = "MessageId") int messageId, @Json(name = "Response") int response) {
            this.messageId = messageId;
            this.response = response;
        }

        public final int getMessageId() {
            return this.messageId;
        }

        public final int getResponse() {
            return this.response;
        }

        public final AbbApiRequestBody.ShareMessageResponse copy(
                @Json(name = "MessageId") int messageId, @Json(name = "Response") int response) {
            AbbApiRequestBody.ShareMessageResponse result = new AbbApiRequestBody.ShareMessageResponse(messageId, response);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.ShareMessageResponse)) {
                return false;
            }
            AbbApiRequestBody.ShareMessageResponse other = (AbbApiRequestBody.ShareMessageResponse) obj;
            if (this.messageId != other.messageId) {
                return false;
            }
            if (this.response != other.response) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 31 * messageId + response. MessageId 5 with Response 1 gives 31 * 5 + 1
            // = 156.
            return (31 * this.messageId) + this.response;
        }

        @Override
        public String toString() {
            return "ShareMessageResponse(messageId=" + this.messageId + ", response=" + this.response + ')';
        }
    }

    /**
     * Starts charging on one port of a device. It has the same two values as StopCharge and
     * QueryDeviceStatus, but equals requires the same class, so those three are never equal to one
     * another.
     */
    @JsonClass(generateAdapter = true)
    public static final class StartCharge {
        private final String deviceNumber;
        private final String portNumber;

        public StartCharge(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PortNumber") String portNumber) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(portNumber, "portNumber");
            this.deviceNumber = deviceNumber;
            this.portNumber = portNumber;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getPortNumber() {
            return this.portNumber;
        }

        public final AbbApiRequestBody.StartCharge copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PortNumber") String portNumber) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(portNumber, "portNumber");
            AbbApiRequestBody.StartCharge result = new AbbApiRequestBody.StartCharge(deviceNumber, portNumber);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.StartCharge)) {
                return false;
            }
            AbbApiRequestBody.StartCharge other = (AbbApiRequestBody.StartCharge) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.portNumber, other.portNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same two-value fold as the other device and port bodies.
            return (31 * this.deviceNumber.hashCode()) + this.portNumber.hashCode();
        }

        @Override
        public String toString() {
            return "StartCharge(deviceNumber=" + this.deviceNumber + ", portNumber=" + this.portNumber + ')';
        }
    }

    /**
     * Names a device, an upgrade address, an interval, a package id and a target version.
     * intervalTime is the one boxed, unchecked value, so it may be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class StartOcppUpdate {
        private final String deviceNumber;
        /**
         * intervalTime is an Integer so it can be left null. packageId is a primitive and is
         * always present.
         */
        private final Integer intervalTime;
        private final int packageId;
        private final String targetVersion;
        private final String upgradeUrl;

        /**
         * The constructor order is deviceNumber, upgradeUrl, intervalTime, packageId,
         * targetVersion. upgradeUrl and targetVersion are both Strings, so a swap compiles.
         */
        public StartOcppUpdate(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "UpgradeUrl") String upgradeUrl,
                @Json(name = "IntervalTime") Integer intervalTime,
                @Json(name = "PackageId") int packageId,
                @Json(name = "TargetVersion") String targetVersion) {
            // Three checks cover the Strings. intervalTime is left unchecked, so null passes.
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(upgradeUrl, "upgradeUrl");
            Intrinsics.checkNotNullParameter(targetVersion, "targetVersion");
            this.deviceNumber = deviceNumber;
            this.upgradeUrl = upgradeUrl;
            this.intervalTime = intervalTime;
            this.packageId = packageId;
            this.targetVersion = targetVersion;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getUpgradeUrl() {
            return this.upgradeUrl;
        }

        public final Integer getIntervalTime() {
            return this.intervalTime;
        }

        public final int getPackageId() {
            return this.packageId;
        }

        public final String getTargetVersion() {
            return this.targetVersion;
        }

        public final AbbApiRequestBody.StartOcppUpdate copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "UpgradeUrl") String upgradeUrl,
                @Json(name = "IntervalTime") Integer intervalTime,
                @Json(name = "PackageId") int packageId,
                @Json(name = "TargetVersion") String targetVersion) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(upgradeUrl, "upgradeUrl");
            Intrinsics.checkNotNullParameter(targetVersion, "targetVersion");
            AbbApiRequestBody.StartOcppUpdate result = new AbbApiRequestBody.StartOcppUpdate(deviceNumber, upgradeUrl, intervalTime, packageId, targetVersion);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.StartOcppUpdate)) {
                return false;
            }
            AbbApiRequestBody.StartOcppUpdate other = (AbbApiRequestBody.StartOcppUpdate) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.upgradeUrl, other.upgradeUrl)) {
                return false;
            }
            // intervalTime is boxed, so areEqual compares values rather than references, and two
            // nulls match.
            if (!Intrinsics.areEqual(this.intervalTime, other.intervalTime)) {
                return false;
            }
            if (this.packageId != other.packageId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.targetVersion, other.targetVersion)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.deviceNumber.hashCode();
            // upgradeUrl is folded after deviceNumber. intervalTime then adds 0 when null or its
            // int value otherwise.
            result = (31 * ((31 * result) + this.upgradeUrl.hashCode())) + (this.intervalTime == null ? 0 : this.intervalTime.hashCode());
            // packageId adds its int value, and targetVersion closes the fold.
            return (31 * ((31 * result) + this.packageId)) + this.targetVersion.hashCode();
        }

        @Override
        public String toString() {
            // Four fields are read into locals before the string is joined. The output is the same
            // as reading the fields directly.
            String deviceNumber = this.deviceNumber;
            String upgradeUrl = this.upgradeUrl;
            Integer intervalTime = this.intervalTime;
            int packageId = this.packageId;
            return "StartOcppUpdate(deviceNumber=" + deviceNumber + ", upgradeUrl=" + upgradeUrl + ", intervalTime=" + intervalTime + ", packageId=" + packageId + ", targetVersion=" + this.targetVersion + ')';
        }
    }

    /**
     * Stops charging on one port. It has the same shape and the same two required Strings as
     * StartCharge.
     */
    @JsonClass(generateAdapter = true)
    public static final class StopCharge {
        private final String deviceNumber;
        private final String portNumber;

        public StopCharge(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PortNumber") String portNumber) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(portNumber, "portNumber");
            this.deviceNumber = deviceNumber;
            this.portNumber = portNumber;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getPortNumber() {
            return this.portNumber;
        }

        public final AbbApiRequestBody.StopCharge copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "PortNumber") String portNumber) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(portNumber, "portNumber");
            AbbApiRequestBody.StopCharge result = new AbbApiRequestBody.StopCharge(deviceNumber, portNumber);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.StopCharge)) {
                return false;
            }
            AbbApiRequestBody.StopCharge other = (AbbApiRequestBody.StopCharge) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.portNumber, other.portNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same two-value fold as StartCharge. The two classes can share a hash yet never
            // compare equal.
            return (31 * this.deviceNumber.hashCode()) + this.portNumber.hashCode();
        }

        @Override
        public String toString() {
            return "StopCharge(deviceNumber=" + this.deviceNumber + ", portNumber=" + this.portNumber + ')';
        }
    }

    /**
     * Request body carrying a device's whole schedule list, sent as DeviceNumber, Protocol and
     * Plans.
     */
    @JsonClass(generateAdapter = true)
    public static final class SyncSchedules {
        /**
         * A required device number.
         */
        private final String deviceNumber;
        private final String protocol;
        /**
         * The whole plan list is held as an array under the key Plans. The array is stored and
         * returned by reference, so changing an element after construction also changes this body.
         */
        private final ScheduleInfo[] scheduleInfoList;

        /**
         * This class has no copy, equals, hashCode or toString override. Two bodies with the same
         * plans compare equal only when they are the same object.
         */
        public SyncSchedules(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "Protocol") String protocol,
                @Json(name = "Plans") ScheduleInfo[] scheduleInfoList) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(protocol, "protocol");
            // A null array is rejected, while an empty array passes and gives a body with no
            // plans.
            Intrinsics.checkNotNullParameter(scheduleInfoList, "scheduleInfoList");
            this.deviceNumber = deviceNumber;
            this.protocol = protocol;
            this.scheduleInfoList = scheduleInfoList;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getProtocol() {
            return this.protocol;
        }

        /**
         * Returns the same array instance that the constructor received.
         */
        public final ScheduleInfo[] getScheduleInfoList() {
            return this.scheduleInfoList;
        }

        /**
         * One entry of Plans; startDate and stopDate may be null.
         */
        @JsonClass(generateAdapter = true)
        public static final class ScheduleInfo {
            /**
             * type is a plain int, and its values are not checked here.
             */
            private final int type;
            private final String from;
            private final String to;
            /**
             * startDate and stopDate are left unchecked, while from and to are required.
             */
            private final String startDate;
            private final String stopDate;
            private final int recurrent;

            /**
             * These keys are lower-case, type, from, to, startDate, stopDate and recurrent, unlike
             * the capitalized keys of the outer body.
             */
            public ScheduleInfo(
                    @Json(name = "type") int type,
                    @Json(name = "from") String from,
                    @Json(name = "to") String to,
                    @Json(name = "startDate") String startDate,
                    @Json(name = "stopDate") String stopDate,
                    @Json(name = "recurrent") int recurrent) {
                // Only from and to are checked. A null from throws before any field is set.
                Intrinsics.checkNotNullParameter(from, "from");
                Intrinsics.checkNotNullParameter(to, "to");
                this.type = type;
                this.from = from;
                this.to = to;
                this.startDate = startDate;
                this.stopDate = stopDate;
                this.recurrent = recurrent;
            }

            public final int getType() {
                return this.type;
            }

            public final String getFrom() {
                return this.from;
            }

            public final String getTo() {
                return this.to;
            }

            public final String getStartDate() {
                return this.startDate;
            }

            public final String getStopDate() {
                return this.stopDate;
            }

            public final int getRecurrent() {
                return this.recurrent;
            }
        }
    }

    /**
     * Names one device by number. The number is required.
     */
    @JsonClass(generateAdapter = true)
    public static final class UnbindDevice {
        private final String deviceNumber;

        public UnbindDevice(@Json(name = "DeviceNumber") String deviceNumber) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            this.deviceNumber = deviceNumber;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final AbbApiRequestBody.UnbindDevice copy(
                @Json(name = "DeviceNumber") String deviceNumber) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            AbbApiRequestBody.UnbindDevice result = new AbbApiRequestBody.UnbindDevice(deviceNumber);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.UnbindDevice)) {
                return false;
            }
            AbbApiRequestBody.UnbindDevice other = (AbbApiRequestBody.UnbindDevice) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the number's own hash, with no guard, because null was rejected.
            return this.deviceNumber.hashCode();
        }

        @Override
        public String toString() {
            return "UnbindDevice(deviceNumber=" + this.deviceNumber + ')';
        }
    }

    /**
     * Changes the active status of one schedule on one device. All three values are required
     * Strings.
     */
    @JsonClass(generateAdapter = true)
    public static final class UpdateChargingSchedule {
        private final String activeStatus;
        private final String deviceNumber;
        private final String scheduleId;

        /**
         * The order is deviceNumber, activeStatus, scheduleId. All three are Strings, so swapping
         * activeStatus and scheduleId still compiles.
         */
        public UpdateChargingSchedule(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "ActiveStatus") String activeStatus,
                @Json(name = "ScheduleId") String scheduleId) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
            Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
            this.deviceNumber = deviceNumber;
            this.activeStatus = activeStatus;
            this.scheduleId = scheduleId;
        }

        public final String getActiveStatus() {
            return this.activeStatus;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getScheduleId() {
            return this.scheduleId;
        }

        public final AbbApiRequestBody.UpdateChargingSchedule copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "ActiveStatus") String activeStatus,
                @Json(name = "ScheduleId") String scheduleId) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
            Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
            AbbApiRequestBody.UpdateChargingSchedule result = new AbbApiRequestBody.UpdateChargingSchedule(deviceNumber, activeStatus, scheduleId);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.UpdateChargingSchedule)) {
                return false;
            }
            AbbApiRequestBody.UpdateChargingSchedule other = (AbbApiRequestBody.UpdateChargingSchedule) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.activeStatus, other.activeStatus)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scheduleId, other.scheduleId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A three-term fold in constructor order.
            return (31 * ((31 * this.deviceNumber.hashCode()) + this.activeStatus.hashCode())) + this.scheduleId.hashCode();
        }

        @Override
        public String toString() {
            return "UpdateChargingSchedule(deviceNumber=" + this.deviceNumber + ", activeStatus=" + this.activeStatus + ", scheduleId=" + this.scheduleId + ')';
        }
    }

    /**
     * The same three values as UpdateChargingSchedule with scheduleType added last. equals
     * requires the same class, so the two never compare equal.
     */
    @JsonClass(generateAdapter = true)
    public static final class UpdateChargingScheduleV2 {
        private final String activeStatus;
        private final String deviceNumber;
        private final String scheduleId;
        private final String scheduleType;

        /**
         * scheduleType comes last, so the first three arguments line up with
         * UpdateChargingSchedule.
         */
        public UpdateChargingScheduleV2(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "ActiveStatus") String activeStatus,
                @Json(name = "ScheduleId") String scheduleId,
                @Json(name = "ScheduleType") String scheduleType) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
            Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
            Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
            this.deviceNumber = deviceNumber;
            this.activeStatus = activeStatus;
            this.scheduleId = scheduleId;
            this.scheduleType = scheduleType;
        }

        public final String getActiveStatus() {
            return this.activeStatus;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getScheduleId() {
            return this.scheduleId;
        }

        public final String getScheduleType() {
            return this.scheduleType;
        }

        public final AbbApiRequestBody.UpdateChargingScheduleV2 copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "ActiveStatus") String activeStatus,
                @Json(name = "ScheduleId") String scheduleId,
                @Json(name = "ScheduleType") String scheduleType) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(activeStatus, "activeStatus");
            Intrinsics.checkNotNullParameter(scheduleId, "scheduleId");
            Intrinsics.checkNotNullParameter(scheduleType, "scheduleType");
            AbbApiRequestBody.UpdateChargingScheduleV2 result = new AbbApiRequestBody.UpdateChargingScheduleV2(deviceNumber, activeStatus, scheduleId, scheduleType);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.UpdateChargingScheduleV2)) {
                return false;
            }
            AbbApiRequestBody.UpdateChargingScheduleV2 other = (AbbApiRequestBody.UpdateChargingScheduleV2) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.activeStatus, other.activeStatus)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scheduleId, other.scheduleId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.scheduleType, other.scheduleType)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A four-term fold, with scheduleType added at the end.
            return (31 * ((31 * ((31 * this.deviceNumber.hashCode()) + this.activeStatus.hashCode())) + this.scheduleId.hashCode())) + this.scheduleType.hashCode();
        }

        @Override
        public String toString() {
            return "UpdateChargingScheduleV2(deviceNumber=" + this.deviceNumber + ", activeStatus=" + this.activeStatus + ", scheduleId=" + this.scheduleId + ", scheduleType=" + this.scheduleType + ')';
        }
    }

    /**
     * Pairs a device number with an int unbound value, under the key isUnbound.
     */
    @JsonClass(generateAdapter = true)
    public static final class UpdateNearbyAuthUnboundedStatus {
        private final String deviceNumber;
        /**
         * unbound is an int, not a boolean, and this class accepts any int value.
         */
        private final int unbound;

        /**
         * Only deviceNumber is checked. unbound is a primitive and cannot be null.
         */
        public UpdateNearbyAuthUnboundedStatus(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "isUnbound") int unbound) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            this.deviceNumber = deviceNumber;
            this.unbound = unbound;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final int getUnbound() {
            return this.unbound;
        }

        public final AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "isUnbound") int unbound) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus result = new AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus(deviceNumber, unbound);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus)) {
                return false;
            }
            AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus other = (AbbApiRequestBody.UpdateNearbyAuthUnboundedStatus) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (this.unbound != other.unbound) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 31 * hash(deviceNumber) + unbound, so changing unbound from 0 to 1
            // raises the hash by exactly 1.
            return (31 * this.deviceNumber.hashCode()) + this.unbound;
        }

        @Override
        public String toString() {
            return "UpdateNearbyAuthUnboundedStatus(deviceNumber=" + this.deviceNumber + ", isUnbounded=" + this.unbound + ')';
        }
    }

    /**
     * A phone number together with a code. Both are required.
     */
    @JsonClass(generateAdapter = true)
    public static final class UpdatePhoneNumber {
        private final String phoneNumber;
        private final String smsCode;

        public UpdatePhoneNumber(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "SmsCode") String smsCode) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            this.phoneNumber = phoneNumber;
            this.smsCode = smsCode;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final String getSmsCode() {
            return this.smsCode;
        }

        public final AbbApiRequestBody.UpdatePhoneNumber copy(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "SmsCode") String smsCode) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            AbbApiRequestBody.UpdatePhoneNumber result = new AbbApiRequestBody.UpdatePhoneNumber(phoneNumber, smsCode);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.UpdatePhoneNumber)) {
                return false;
            }
            AbbApiRequestBody.UpdatePhoneNumber other = (AbbApiRequestBody.UpdatePhoneNumber) obj;
            if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The same two-value fold as ValidateSmsCode. The two classes hold the same data but
            // never compare equal.
            return (31 * this.phoneNumber.hashCode()) + this.smsCode.hashCode();
        }

        @Override
        public String toString() {
            return "UpdatePhoneNumber(phoneNumber=" + this.phoneNumber + ", smsCode=" + this.smsCode + ')';
        }
    }

    /**
     * A profile update where every value is optional. agreementRead is a boxed Boolean and neither
     * String is checked, so any subset may be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class UpdateUserInfo {
        private final String avatarUrl;
        /**
         * A Boolean rather than a boolean, so three states are possible: true, false or null.
         */
        private final Boolean agreementRead;
        private final String nickName;

        /**
         * The constructor order agreementRead, nickName, avatarUrl differs from the field order.
         * equals, hashCode and toString follow the constructor.
         */
        public UpdateUserInfo(
                @Json(name = "AgreementRead") Boolean agreementRead,
                @Json(name = "NickName") String nickName,
                @Json(name = "AvatarUrl") String avatarUrl) {
            this.agreementRead = agreementRead;
            this.nickName = nickName;
            this.avatarUrl = avatarUrl;
        }

        public final Boolean getAgreementRead() {
            return this.agreementRead;
        }

        public final String getAvatarUrl() {
            return this.avatarUrl;
        }

        public final String getNickName() {
            return this.nickName;
        }

        public final AbbApiRequestBody.UpdateUserInfo copy(
                @Json(name = "AgreementRead") Boolean agreementRead,
                @Json(name = "NickName") String nickName,
                @Json(name = "AvatarUrl") String avatarUrl) {
            AbbApiRequestBody.UpdateUserInfo result = new AbbApiRequestBody.UpdateUserInfo(agreementRead, nickName, avatarUrl);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.UpdateUserInfo)) {
                return false;
            }
            AbbApiRequestBody.UpdateUserInfo other = (AbbApiRequestBody.UpdateUserInfo) obj;
            // areEqual compares the Boolean values null-safely, so null only matches null and true
            // only matches true.
            if (!Intrinsics.areEqual(this.agreementRead, other.agreementRead)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.nickName, other.nickName)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.avatarUrl, other.avatarUrl)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each null value adds 0, so a body with all three values null hashes to 0.
            // Boolean.hashCode gives 1231 for true and 1237 for false.
            return (31 * ((31 * (this.agreementRead == null ? 0 : this.agreementRead.hashCode())) + (this.nickName == null ? 0 : this.nickName.hashCode()))) + (this.avatarUrl != null ? this.avatarUrl.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "UpdateUserInfo(agreementRead=" + this.agreementRead + ", nickName=" + this.nickName + ", avatarUrl=" + this.avatarUrl + ')';
        }
    }

    /**
     * Names a device with its current and target version, a package id and an upgrade time held as
     * a long. The three Strings are required.
     */
    @JsonClass(generateAdapter = true)
    public static final class UpdateVersionInfo {
        private final String currentVersion;
        private final String deviceNumber;
        private final int packageId;
        private final String targetVersion;
        /**
         * upgradeTime is a primitive long, so it is always present. This class fixes no unit for
         * it.
         */
        private final long upgradeTime;

        /**
         * The order is deviceNumber, currentVersion, targetVersion, packageId, upgradeTime. The
         * two version Strings sit side by side, so a swap compiles.
         */
        public UpdateVersionInfo(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "CurrentVersion") String currentVersion,
                @Json(name = "TargetVersion") String targetVersion,
                @Json(name = "PackageId") int packageId,
                @Json(name = "UpgradeTime") long upgradeTime) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(currentVersion, "currentVersion");
            Intrinsics.checkNotNullParameter(targetVersion, "targetVersion");
            this.deviceNumber = deviceNumber;
            this.currentVersion = currentVersion;
            this.targetVersion = targetVersion;
            this.packageId = packageId;
            this.upgradeTime = upgradeTime;
        }

        public final String getCurrentVersion() {
            return this.currentVersion;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final int getPackageId() {
            return this.packageId;
        }

        public final String getTargetVersion() {
            return this.targetVersion;
        }

        public final long getUpgradeTime() {
            return this.upgradeTime;
        }

        public final AbbApiRequestBody.UpdateVersionInfo copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "CurrentVersion") String currentVersion,
                @Json(name = "TargetVersion") String targetVersion,
                @Json(name = "PackageId") int packageId,
                @Json(name = "UpgradeTime") long upgradeTime) {
            Intrinsics.checkNotNullParameter(deviceNumber, "deviceNumber");
            Intrinsics.checkNotNullParameter(currentVersion, "currentVersion");
            Intrinsics.checkNotNullParameter(targetVersion, "targetVersion");
            AbbApiRequestBody.UpdateVersionInfo result = new AbbApiRequestBody.UpdateVersionInfo(deviceNumber, currentVersion, targetVersion, packageId, upgradeTime);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.UpdateVersionInfo)) {
                return false;
            }
            AbbApiRequestBody.UpdateVersionInfo other = (AbbApiRequestBody.UpdateVersionInfo) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currentVersion, other.currentVersion)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.targetVersion, other.targetVersion)) {
                return false;
            }
            if (this.packageId != other.packageId) {
                return false;
            }
            // The long values are compared directly with !=.
            if (this.upgradeTime != other.upgradeTime) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.deviceNumber.hashCode();
            // Long.hashCode folds the long to an int by XOR of its high and low 32 bits. An
            // upgradeTime of 1 adds 1, and a value that differs only in its high bits still
            // changes the hash.
            result = (31 * ((31 * ((31 * ((31 * result) + this.currentVersion.hashCode())) + this.targetVersion.hashCode())) + this.packageId)) + Long.hashCode(this.upgradeTime);
            return result;
        }

        @Override
        public String toString() {
            return "UpdateVersionInfo(deviceNumber=" + this.deviceNumber + ", currentVersion=" + this.currentVersion + ", targetVersion=" + this.targetVersion + ", packageId=" + this.packageId + ", upgradeTime=" + this.upgradeTime + ')';
        }
    }

    /**
     * A device number and two version strings. None is null-checked, so all three may be null.
     */
    @JsonClass(generateAdapter = true)
    public static final class UploadDeviceInfo {
        private final String deviceNumber;
        private final String partNumber;
        private final String softwareVersion;

        /**
         * The parameter partNumber is paired with the key HardwareVersion, and softwareVersion
         * with SoftVersion, so Java names and keys differ.
         */
        public UploadDeviceInfo(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "HardwareVersion") String partNumber,
                @Json(name = "SoftVersion") String softwareVersion) {
            this.deviceNumber = deviceNumber;
            this.partNumber = partNumber;
            this.softwareVersion = softwareVersion;
        }

        public final String getDeviceNumber() {
            return this.deviceNumber;
        }

        public final String getPartNumber() {
            return this.partNumber;
        }

        public final String getSoftwareVersion() {
            return this.softwareVersion;
        }

        public final AbbApiRequestBody.UploadDeviceInfo copy(
                @Json(name = "DeviceNumber") String deviceNumber,
                @Json(name = "HardwareVersion") String partNumber,
                @Json(name = "SoftVersion") String softwareVersion) {
            // copy makes no checks, matching the constructor.
            AbbApiRequestBody.UploadDeviceInfo result = new AbbApiRequestBody.UploadDeviceInfo(deviceNumber, partNumber, softwareVersion);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.UploadDeviceInfo)) {
                return false;
            }
            AbbApiRequestBody.UploadDeviceInfo other = (AbbApiRequestBody.UploadDeviceInfo) obj;
            if (!Intrinsics.areEqual(this.deviceNumber, other.deviceNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.partNumber, other.partNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.softwareVersion, other.softwareVersion)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Each null value adds 0, so a body with all three values null hashes to 0.
            return (31 * ((31 * (this.deviceNumber == null ? 0 : this.deviceNumber.hashCode())) + (this.partNumber == null ? 0 : this.partNumber.hashCode()))) + (this.softwareVersion != null ? this.softwareVersion.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "UploadDeviceInfo(deviceNumber=" + this.deviceNumber + ", partNumber=" + this.partNumber + ", softwareVersion=" + this.softwareVersion + ')';
        }
    }

    /**
     * A phone number and a code. Both are required.
     */
    @JsonClass(generateAdapter = true)
    public static final class ValidateSmsCode {
        private final String phoneNumber;
        private final String smsCode;

        public ValidateSmsCode(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "SmsCode") String smsCode) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            this.phoneNumber = phoneNumber;
            this.smsCode = smsCode;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final String getSmsCode() {
            return this.smsCode;
        }

        public final AbbApiRequestBody.ValidateSmsCode copy(
                @Json(name = "PhoneNumber") String phoneNumber,
                @Json(name = "SmsCode") String smsCode) {
            Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            AbbApiRequestBody.ValidateSmsCode result = new AbbApiRequestBody.ValidateSmsCode(phoneNumber, smsCode);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.ValidateSmsCode)) {
                return false;
            }
            AbbApiRequestBody.ValidateSmsCode other = (AbbApiRequestBody.ValidateSmsCode) obj;
            if (!Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 31 * hash(phoneNumber) + hash(smsCode).
            return (31 * this.phoneNumber.hashCode()) + this.smsCode.hashCode();
        }

        @Override
        public String toString() {
            return "ValidateSmsCode(phoneNumber=" + this.phoneNumber + ", smsCode=" + this.smsCode + ')';
        }
    }

    /**
     * Carries only the code, without a phone number. It is required.
     */
    @JsonClass(generateAdapter = true)
    public static final class ValidateSmsCodeWithSession {
        private final String smsCode;

        /**
         * A null code throws before assignment.
         */
        public ValidateSmsCodeWithSession(@Json(name = "SmsCode") String smsCode) {
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            this.smsCode = smsCode;
        }

        public final String getSmsCode() {
            return this.smsCode;
        }

        public final AbbApiRequestBody.ValidateSmsCodeWithSession copy(
                @Json(name = "SmsCode") String smsCode) {
            Intrinsics.checkNotNullParameter(smsCode, "smsCode");
            AbbApiRequestBody.ValidateSmsCodeWithSession result = new AbbApiRequestBody.ValidateSmsCodeWithSession(smsCode);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.ValidateSmsCodeWithSession)) {
                return false;
            }
            AbbApiRequestBody.ValidateSmsCodeWithSession other = (AbbApiRequestBody.ValidateSmsCodeWithSession) obj;
            if (!Intrinsics.areEqual(this.smsCode, other.smsCode)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is the code's own hash.
            return this.smsCode.hashCode();
        }

        @Override
        public String toString() {
            return "ValidateSmsCodeWithSession(smsCode=" + this.smsCode + ')';
        }
    }

    /**
     * Describes a vehicle. The plate is required, brand and the boxed capacity may be null, and
     * type and defaultFlag are plain ints.
     */
    @JsonClass(generateAdapter = true)
    public static final class VehicleInfo {
        private final String brand;
        private final Integer capacity;
        /**
         * defaultFlag is paired with the key Default, and licensePlate with CarNumber, so Java
         * names and keys differ.
         */
        private final int defaultFlag;
        private final String licensePlate;
        private final int type;

        /**
         * The order is licensePlate, brand, capacity, type, defaultFlag. type and defaultFlag are
         * both ints, so a swap compiles.
         */
        public VehicleInfo(
                @Json(name = "CarNumber") String licensePlate,
                @Json(name = "Brand") String brand,
                @Json(name = "Capacity") Integer capacity,
                @Json(name = "Type") int type,
                @Json(name = "Default") int defaultFlag) {
            // Only the plate is checked. A null brand or capacity is accepted.
            Intrinsics.checkNotNullParameter(licensePlate, "licensePlate");
            this.licensePlate = licensePlate;
            this.brand = brand;
            this.capacity = capacity;
            this.type = type;
            this.defaultFlag = defaultFlag;
        }

        public final String getLicensePlate() {
            return this.licensePlate;
        }

        public final String getBrand() {
            return this.brand;
        }

        public final Integer getCapacity() {
            return this.capacity;
        }

        public final int getType() {
            return this.type;
        }

        public final int getDefaultFlag() {
            return this.defaultFlag;
        }

        public final AbbApiRequestBody.VehicleInfo copy(
                @Json(name = "CarNumber") String licensePlate,
                @Json(name = "Brand") String brand,
                @Json(name = "Capacity") Integer capacity,
                @Json(name = "Type") int type,
                @Json(name = "Default") int defaultFlag) {
            Intrinsics.checkNotNullParameter(licensePlate, "licensePlate");
            AbbApiRequestBody.VehicleInfo result = new AbbApiRequestBody.VehicleInfo(licensePlate, brand, capacity, type, defaultFlag);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof AbbApiRequestBody.VehicleInfo)) {
                return false;
            }
            AbbApiRequestBody.VehicleInfo other = (AbbApiRequestBody.VehicleInfo) obj;
            if (!Intrinsics.areEqual(this.licensePlate, other.licensePlate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.brand, other.brand)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.capacity, other.capacity)) {
                return false;
            }
            if (this.type != other.type) {
                return false;
            }
            if (this.defaultFlag != other.defaultFlag) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = this.licensePlate.hashCode();
            // brand and capacity each add 0 when null.
            result = (31 * ((31 * result) + (this.brand == null ? 0 : this.brand.hashCode()))) + (this.capacity != null ? this.capacity.hashCode() : 0);
            // type and then defaultFlag add their int values, in constructor order.
            return (31 * ((31 * result) + this.type)) + this.defaultFlag;
        }

        @Override
        public String toString() {
            // defaultFlag is printed under the label default.
            return "VehicleInfo(licensePlate=" + this.licensePlate + ", brand=" + this.brand + ", capacity=" + this.capacity + ", type=" + this.type + ", default=" + this.defaultFlag + ')';
        }
    }
}
