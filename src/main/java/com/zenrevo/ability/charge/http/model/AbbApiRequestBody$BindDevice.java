package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class AbbApiRequestBody$BindDevice {
    private final String address;
    private final String city;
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

    public AbbApiRequestBody$BindDevice(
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
        // All eight String arguments must be non-null and are checked before any assignment, so a
        // null throws naming the parameter. An empty string passes. The four ids are primitives.
        // Nothing here ties an id to its matching name or checks its range.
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
     * Returns a fresh instance. Every argument must be supplied again and goes through the same
     * checks as in the constructor.
     */
    public final AbbApiRequestBody$BindDevice copy(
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
        AbbApiRequestBody$BindDevice result = new AbbApiRequestBody$BindDevice(deviceNumber, pinCode, nickname, country, province, city, district, countryId, provinceId, cityId, districtId, address);
        return result;
    }

    /**
     * Equality covers all twelve fields, the same set hashCode uses. Names and ids are compared
     * independently of each other.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AbbApiRequestBody$BindDevice)) {
            return false;
        }
        AbbApiRequestBody$BindDevice other = (AbbApiRequestBody$BindDevice) obj;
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
        // Fold in constructor order with multiplier 31, where the ids enter as raw int values.
        // Raising districtId by 1 adds 31, because only address follows it. Raising countryId by 1
        // adds 31^4 = 923521. Overflow wraps.
        int result = this.deviceNumber.hashCode();
        result = (31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * ((31 * result) + this.pinCode.hashCode())) + this.nickname.hashCode())) + this.country.hashCode())) + this.province.hashCode())) + this.city.hashCode())) + this.district.hashCode())) + this.countryId)) + this.provinceId)) + this.cityId)) + this.districtId;
        return (31 * result) + this.address.hashCode();
    }

    /**
     * Every field appears under its Java name, not its JSON key.
     */
    @Override
    public String toString() {
        return "BindDevice(deviceNumber=" + this.deviceNumber + ", pinCode=" + this.pinCode + ", nickname=" + this.nickname + ", country=" + this.country + ", province=" + this.province + ", city=" + this.city + ", district=" + this.district + ", countryId=" + this.countryId + ", provinceId=" + this.provinceId + ", cityId=" + this.cityId + ", districtId=" + this.districtId + ", address=" + this.address + ')';
    }
}
