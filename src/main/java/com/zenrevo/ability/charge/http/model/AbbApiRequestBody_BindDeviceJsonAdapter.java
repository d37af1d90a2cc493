package com.zenrevo.ability.charge.http.model;

import A5.c_2;

import P5.T_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Maps BindDevice to a JSON object of twelve keys. Every key is required and non-null, so one
 * absent or null key fails the whole read.
 */
public final class AbbApiRequestBody_BindDeviceJsonAdapter extends JsonAdapter<AbbApiRequestBody.BindDevice> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Integer> intAdapter;

    public AbbApiRequestBody_BindDeviceJsonAdapter(Moshi moshi) {
        // Case numbers in fromJson are positions in this list: 0 is DeviceNumber, 7 to 10 are the
        // numeric ids and 11 is Address. Adding or reordering names means shifting the cases to
        // match.
        JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "PinCode", "Nickname", "Country", "Province", "City", "District", "CountryId", "ProvinceId", "CityId", "DistrictId", "Address");
        this.options = options;
        // One string adapter serves all eight string fields; the name passed here is only that of
        // the first.
        JsonAdapter<String> stringAdapter = moshi.adapter(String.class, T_2.b(), "deviceNumber");
        this.stringAdapter = stringAdapter;
        // Integer.TYPE is primitive int. The four id fields share this adapter.
        JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, T_2.b(), "countryId");
        this.intAdapter = intAdapter;
    }

    @Override
    public AbbApiRequestBody.BindDevice fromJson(JsonReader reader) throws IOException {
        reader.b();
        String deviceNumber = null;
        String pinCode = null;
        String nickname = null;
        String country = null;
        String province = null;
        String city = null;
        String district = null;
        // Ids are held boxed so that "not seen yet" stays distinct from a real 0 until the checks
        // below.
        Integer countryId = null;
        Integer provinceId = null;
        Integer cityId = null;
        Integer districtId = null;
        String address = null;
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.j()) {
            switch (reader.l0(this.options)) {
                case -1:
                    // unknown name: skip it and its value
                    reader.w0();
                    reader.x0();
                    break;
                case 0:
                    // A key present with a JSON null throws at once, before later keys are read.
                    // Both the property name and the JSON name are passed to the error.
                    deviceNumber = this.stringAdapter.fromJson(reader);
                    if (deviceNumber == null) {
                        throw c_2.w("deviceNumber", "DeviceNumber", reader);
                    }
                    break;
                case 1:
                    pinCode = this.stringAdapter.fromJson(reader);
                    if (pinCode == null) {
                        throw c_2.w("pinCode", "PinCode", reader);
                    }
                    break;
                case 2:
                    nickname = this.stringAdapter.fromJson(reader);
                    if (nickname == null) {
                        throw c_2.w("nickname", "Nickname", reader);
                    }
                    break;
                case 3:
                    country = this.stringAdapter.fromJson(reader);
                    if (country == null) {
                        throw c_2.w("country", "Country", reader);
                    }
                    break;
                case 4:
                    province = this.stringAdapter.fromJson(reader);
                    if (province == null) {
                        throw c_2.w("province", "Province", reader);
                    }
                    break;
                case 5:
                    city = this.stringAdapter.fromJson(reader);
                    if (city == null) {
                        throw c_2.w("city", "City", reader);
                    }
                    break;
                case 6:
                    district = this.stringAdapter.fromJson(reader);
                    if (district == null) {
                        throw c_2.w("district", "District", reader);
                    }
                    break;
                case 7:
                    countryId = this.intAdapter.fromJson(reader);
                    if (countryId == null) {
                        throw c_2.w("countryId", "CountryId", reader);
                    }
                    break;
                case 8:
                    provinceId = this.intAdapter.fromJson(reader);
                    if (provinceId == null) {
                        throw c_2.w("provinceId", "ProvinceId", reader);
                    }
                    break;
                case 9:
                    cityId = this.intAdapter.fromJson(reader);
                    if (cityId == null) {
                        throw c_2.w("cityId", "CityId", reader);
                    }
                    break;
                case 10:
                    districtId = this.intAdapter.fromJson(reader);
                    if (districtId == null) {
                        throw c_2.w("districtId", "DistrictId", reader);
                    }
                    break;
                case 11:
                    address = this.stringAdapter.fromJson(reader);
                    if (address == null) {
                        throw c_2.w("address", "Address", reader);
                    }
                    break;
                default:
                    break;
            }
        }
        // From here, each check catches a key that never appeared. The checks run in field order,
        // so the error names the first missing one.
        reader.e();
        if (deviceNumber == null) {
            throw c_2.o("deviceNumber", "DeviceNumber", reader);
        }
        if (pinCode == null) {
            throw c_2.o("pinCode", "PinCode", reader);
        }
        if (nickname == null) {
            throw c_2.o("nickname", "Nickname", reader);
        }
        if (country == null) {
            throw c_2.o("country", "Country", reader);
        }
        if (province == null) {
            throw c_2.o("province", "Province", reader);
        }
        if (city == null) {
            throw c_2.o("city", "City", reader);
        }
        if (district == null) {
            throw c_2.o("district", "District", reader);
        }
        if (countryId == null) {
            throw c_2.o("countryId", "CountryId", reader);
        }
        // Unboxed only after its check, so a missing id throws the library error rather than a
        // NullPointerException.
        int countryIdValue = countryId.intValue();
        if (provinceId == null) {
            throw c_2.o("provinceId", "ProvinceId", reader);
        }
        int provinceIdValue = provinceId.intValue();
        if (cityId == null) {
            throw c_2.o("cityId", "CityId", reader);
        }
        int cityIdValue = cityId.intValue();
        if (districtId == null) {
            throw c_2.o("districtId", "DistrictId", reader);
        }
        int districtIdValue = districtId.intValue();
        if (address == null) {
            throw c_2.o("address", "Address", reader);
        }
        // Argument order must match the model's constructor. The four ids are passed as
        // primitives.
        return new AbbApiRequestBody.BindDevice(deviceNumber, pinCode, nickname, country, province, city, district, countryIdValue, provinceIdValue, cityIdValue, districtIdValue, address);
    }

    @Override
    public void toJson(JsonWriter jsonWriter, AbbApiRequestBody.BindDevice bindDevice) throws IOException {
        if (bindDevice == null) {
            // Only the whole value is rejected here. Nullable use needs the adapter wrapped with
            // nullSafe(), as the message says.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // Every key is written, in the same order as options.
        jsonWriter.b();
        jsonWriter.x("DeviceNumber");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getDeviceNumber());
        jsonWriter.x("PinCode");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getPinCode());
        jsonWriter.x("Nickname");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getNickname());
        jsonWriter.x("Country");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getCountry());
        jsonWriter.x("Province");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getProvince());
        jsonWriter.x("City");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getCity());
        jsonWriter.x("District");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getDistrict());
        jsonWriter.x("CountryId");
        // Ids are boxed again for the shared int adapter.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(bindDevice.getCountryId()));
        jsonWriter.x("ProvinceId");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(bindDevice.getProvinceId()));
        jsonWriter.x("CityId");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(bindDevice.getCityId()));
        jsonWriter.x("DistrictId");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(bindDevice.getDistrictId()));
        jsonWriter.x("Address");
        this.stringAdapter.toJson(jsonWriter, bindDevice.getAddress());
        jsonWriter.h();
    }

    @Override
    public String toString() {
        // Capacity 50 = 21 for the prefix + 28 for "AbbApiRequestBody.BindDevice" + 1.
        return new StringBuilder(50).append("GeneratedJsonAdapter(").append("AbbApiRequestBody.BindDevice").append(')').toString();
    }
}
