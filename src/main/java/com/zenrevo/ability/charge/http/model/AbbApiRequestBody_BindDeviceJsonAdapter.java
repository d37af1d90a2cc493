/*
 * Converts the bind-device request body to and from a JSON object with twelve required keys. Eight
 * of the keys hold strings and four, the region ids, hold ints. Reading fills one nullable local
 * per key while scanning the object. It rejects an explicit JSON null as soon as it is read, and
 * after the object closes it rejects any key that never appeared. Only when every local is set
 * does it unbox the ids and build the body. Writing emits all twelve keys in the same fixed order.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

public final class AbbApiRequestBody_BindDeviceJsonAdapter extends JsonAdapter<AbbApiRequestBody.BindDevice> {
    /**
     * The order of these names defines the case numbers in fromJson's switch. Inserting or
     * reordering a name without updating the cases would route values into the wrong fields.
     */
    private final JsonReader.Options options;
    /**
     * One String adapter serves all eight string properties, even though it is looked up under the
     * name deviceNumber.
     */
    private final JsonAdapter<String> stringAdapter;
    /**
     * Looked up with Integer.TYPE, so it is the adapter for primitive int. fromJson still stores
     * its boxed result so that the value can be checked for null.
     */
    private final JsonAdapter<Integer> intAdapter;

    public AbbApiRequestBody_BindDeviceJsonAdapter(Moshi moshi) {
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "PinCode", "Nickname", "Country", "Province", "City", "District", "CountryId", "ProvinceId", "CityId", "DistrictId", "Address");
        this.options = options;
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
        this.stringAdapter = stringAdapter;
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(), "countryId");
        this.intAdapter = intAdapter;
    }

    @Override
    public AbbApiRequestBody.BindDevice fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String deviceNumber = null;
        String pinCode = null;
        String nickname = null;
        String country = null;
        String province = null;
        String city = null;
        String district = null;
        // The ids are boxed Integers instead of ints, so that null can mean "not seen yet" until
        // the closing checks run.
        Integer countryId = null;
        Integer provinceId = null;
        Integer cityId = null;
        Integer districtId = null;
        String address = null;
        while (reader.hasNext()) {
            // Each key's index matches its position in options. For example, "CityId" is index 9
            // and goes to cityId.
            switch (reader.selectName(this.options)) {
                case -1:
                    // unknown name: skip it and its value
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    deviceNumber = this.stringAdapter.fromJson(reader);
                    // An explicit JSON null fails here, at the value's position, with the property
                    // name and the JSON key both reported. A duplicate key simply overwrites the
                    // earlier value.
                    if (deviceNumber == null) {
                        throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
                    }
                    break;
                case 1:
                    pinCode = this.stringAdapter.fromJson(reader);
                    if (pinCode == null) {
                        throw Util.unexpectedNull("pinCode", "PinCode", reader);
                    }
                    break;
                case 2:
                    nickname = this.stringAdapter.fromJson(reader);
                    if (nickname == null) {
                        throw Util.unexpectedNull("nickname", "Nickname", reader);
                    }
                    break;
                case 3:
                    country = this.stringAdapter.fromJson(reader);
                    if (country == null) {
                        throw Util.unexpectedNull("country", "Country", reader);
                    }
                    break;
                case 4:
                    province = this.stringAdapter.fromJson(reader);
                    if (province == null) {
                        throw Util.unexpectedNull("province", "Province", reader);
                    }
                    break;
                case 5:
                    city = this.stringAdapter.fromJson(reader);
                    if (city == null) {
                        throw Util.unexpectedNull("city", "City", reader);
                    }
                    break;
                case 6:
                    district = this.stringAdapter.fromJson(reader);
                    if (district == null) {
                        throw Util.unexpectedNull("district", "District", reader);
                    }
                    break;
                case 7:
                    // Same pattern as the strings, but through the int adapter. Once checked,
                    // countryId holds a non-null Integer.
                    countryId = this.intAdapter.fromJson(reader);
                    if (countryId == null) {
                        throw Util.unexpectedNull("countryId", "CountryId", reader);
                    }
                    break;
                case 8:
                    provinceId = this.intAdapter.fromJson(reader);
                    if (provinceId == null) {
                        throw Util.unexpectedNull("provinceId", "ProvinceId", reader);
                    }
                    break;
                case 9:
                    cityId = this.intAdapter.fromJson(reader);
                    if (cityId == null) {
                        throw Util.unexpectedNull("cityId", "CityId", reader);
                    }
                    break;
                case 10:
                    districtId = this.intAdapter.fromJson(reader);
                    if (districtId == null) {
                        throw Util.unexpectedNull("districtId", "DistrictId", reader);
                    }
                    break;
                case 11:
                    address = this.stringAdapter.fromJson(reader);
                    if (address == null) {
                        throw Util.unexpectedNull("address", "Address", reader);
                    }
                    break;
                // selectName only yields -1 or 0 through 11 for these twelve options, so this
                // branch only keeps the switch exhaustive.
                default:
                    break;
            }
        }
        // The object must be closed before the presence checks, so a missing key is reported only
        // after all present keys were read.
        reader.endObject();
        // The checks run in option order, so if several keys are absent, the first in that order
        // is the one reported. For example, an object missing both "City" and "Address" fails on
        // city.
        if (deviceNumber == null) {
            throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
        }
        if (pinCode == null) {
            throw Util.missingProperty("pinCode", "PinCode", reader);
        }
        if (nickname == null) {
            throw Util.missingProperty("nickname", "Nickname", reader);
        }
        if (country == null) {
            throw Util.missingProperty("country", "Country", reader);
        }
        if (province == null) {
            throw Util.missingProperty("province", "Province", reader);
        }
        if (city == null) {
            throw Util.missingProperty("city", "City", reader);
        }
        if (district == null) {
            throw Util.missingProperty("district", "District", reader);
        }
        if (countryId == null) {
            throw Util.missingProperty("countryId", "CountryId", reader);
        }
        // Unboxing is safe only after the null check above it. Each id follows this
        // check-then-unbox sequence.
        int countryIdValue = countryId.intValue();
        if (provinceId == null) {
            throw Util.missingProperty("provinceId", "ProvinceId", reader);
        }
        int provinceIdValue = provinceId.intValue();
        if (cityId == null) {
            throw Util.missingProperty("cityId", "CityId", reader);
        }
        int cityIdValue = cityId.intValue();
        if (districtId == null) {
            throw Util.missingProperty("districtId", "DistrictId", reader);
        }
        int districtIdValue = districtId.intValue();
        if (address == null) {
            throw Util.missingProperty("address", "Address", reader);
        }
        // Every argument is guaranteed non-null at this point, and the four ids are passed as
        // primitive ints.
        return new AbbApiRequestBody.BindDevice(deviceNumber, pinCode, nickname, country, province, city, district, countryIdValue, provinceIdValue, cityIdValue, districtIdValue, address);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.BindDevice bindDevice) throws IOException {
        // A null body cannot be written as JSON null here. As the message says, callers must wrap
        // the adapter with nullSafe() for that.
        if (bindDevice == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("DeviceNumber");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getDeviceNumber());
        jsonWriter.name("PinCode");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getPinCode());
        jsonWriter.name("Nickname");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getNickname());
        jsonWriter.name("Country");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getCountry());
        jsonWriter.name("Province");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getProvince());
        jsonWriter.name("City");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getCity());
        jsonWriter.name("District");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getDistrict());
        jsonWriter.name("CountryId");
        // The primitive id is boxed again so that it can pass through the JsonAdapter<Integer>
        // interface.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(bindDevice.getCountryId()));
        jsonWriter.name("ProvinceId");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(bindDevice.getProvinceId()));
        jsonWriter.name("CityId");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(bindDevice.getCityId()));
        jsonWriter.name("DistrictId");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(bindDevice.getDistrictId()));
        jsonWriter.name("Address");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getAddress());
        jsonWriter.endObject();
    }

    @Override
    public String toString() {
        // Capacity 50 is 21 characters of prefix plus 28 for the type name plus 1 for the
        // parenthesis.
        return new StringBuilder(50).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.BindDevice").append(')').toString();
    }
}
