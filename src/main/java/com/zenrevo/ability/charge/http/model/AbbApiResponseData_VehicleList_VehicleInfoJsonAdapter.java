/*
 * Converts one vehicle entry between a JSON object and AbbApiResponseData.VehicleList.VehicleInfo
 * using Moshi. Every field is optional: fromJson makes no presence or null checks and passes null
 * for anything absent. The JSON key "carNumber" is read into the constructor's second argument and
 * written from getLicensePlate(). The array adapter in the VehicleList adapter calls this adapter
 * for each element.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class AbbApiResponseData_VehicleList_VehicleInfoJsonAdapter extends JsonAdapter<AbbApiResponseData.VehicleList.VehicleInfo> {
    /**
     * Names map to case numbers 0 to 5 in fromJson by their position in this array.
     */
    private final JsonReader.Options options;

    /**
     * Boxed Integer adapter shared by id, capacity, isDefault and type, so each of them may be
     * null.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    /**
     * String adapter shared by carNumber and brand; the lookup is labelled "licensePlate", which
     * differs from the JSON key.
     */
    private final JsonAdapter<String> listOfStringAdapter;

    public AbbApiResponseData_VehicleList_VehicleInfoJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"id", "carNumber", "brand", "capacity", "isDefault", "type"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<Integer> idAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "id");
        Intrinsics.checkNotNullExpressionValue(idAdapter, "adapter(...)");
        this.nullableIntAdapter = idAdapter;
        JsonAdapter<String> licensePlateAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "licensePlate");
        Intrinsics.checkNotNullExpressionValue(licensePlateAdapter, "adapter(...)");
        this.listOfStringAdapter = licensePlateAdapter;
    }

    @Override
    public AbbApiResponseData.VehicleList.VehicleInfo fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        Integer id = null;
        String carNumber = null;
        String brand = null;
        Integer capacity = null;
        Integer isDefault = null;
        Integer type = null;
        // A repeated key is decoded again and replaces the earlier value.
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Unrecognised keys and their values are skipped, so new server fields do not
                // break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    id = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 1:
                    carNumber = this.listOfStringAdapter.fromJson(reader);
                    break;
                case 2:
                    brand = this.listOfStringAdapter.fromJson(reader);
                    break;
                case 3:
                    capacity = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 4:
                    isDefault = this.nullableIntAdapter.fromJson(reader);
                    break;
                case 5:
                    type = this.nullableIntAdapter.fromJson(reader);
                    break;
            }
        }
        reader.endObject();
        // Arguments are positional; carNumber fills the second parameter, which toJson reads back
        // through getLicensePlate().
        return new AbbApiResponseData.VehicleList.VehicleInfo(id, carNumber, brand, capacity, isDefault, type);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.VehicleList.VehicleInfo vehicleInfo) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (vehicleInfo == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("id");
        this.nullableIntAdapter.toJson(writer, vehicleInfo.getId());
        writer.name("carNumber");
        // The value from getLicensePlate() is written under "carNumber", the same key fromJson
        // reads, so a round trip keeps the value.
        this.listOfStringAdapter.toJson(writer, vehicleInfo.getLicensePlate());
        writer.name("brand");
        this.listOfStringAdapter.toJson(writer, vehicleInfo.getBrand());
        writer.name("capacity");
        this.nullableIntAdapter.toJson(writer, vehicleInfo.getCapacity());
        writer.name("isDefault");
        this.nullableIntAdapter.toJson(writer, vehicleInfo.isDefault());
        writer.name("type");
        this.nullableIntAdapter.toJson(writer, vehicleInfo.getType());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 64 equals 21 for "GeneratedJsonAdapter(", 42 for the type name and 1 for ")".
        StringBuilder sb = new StringBuilder(64);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AbbApiResponseData.VehicleList.VehicleInfo");
        sb.append(')');
        return sb.toString();
    }
}
