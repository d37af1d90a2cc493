/*
 * Converts a JSON object holding an array of vehicles into AbbApiResponseData.VehicleList and
 * back. The nested array adapter comes from Moshi for VehicleInfo[] and so relies on the
 * VehicleInfo adapter for each element. When the "vehicleList" key is absent, fromJson builds the
 * object through a reflective constructor that applies defaults. That constructor is looked up
 * once and cached in a volatile field.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class AbbApiResponseData_VehicleListJsonAdapter extends JsonAdapter<AbbApiResponseData.VehicleList> {
    private final JsonReader.Options options;
    /**
     * Array adapter built from Types.arrayOf, so each element is decoded by whatever adapter Moshi
     * holds for VehicleInfo.
     */
    private final JsonAdapter<AbbApiResponseData.VehicleList.VehicleInfo[]> vehicleList;
    /**
     * Lazily filled cache; volatile makes a stored constructor visible to other threads, and a
     * race only repeats the same lookup.
     */
    private volatile Constructor<AbbApiResponseData.VehicleList> constructorRef = null;

    public AbbApiResponseData_VehicleListJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of(new String[]{"vehicleList"});
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<AbbApiResponseData.VehicleList.VehicleInfo[]> adapter = moshi.adapter(Types.arrayOf(AbbApiResponseData.VehicleList.VehicleInfo.class), SetsKt.emptySet(), "vehicleList");
        Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
        this.vehicleList = adapter;
    }

    @Override
    public AbbApiResponseData.VehicleList fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Each bit cleared in the mask marks a property that was present in the JSON.
            int mask = -1;
            AbbApiResponseData.VehicleList.VehicleInfo[] vehicleInfos = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        vehicleInfos = this.vehicleList.fromJson(reader);
                        // Clearing bit 0 records the key as present even when its value is JSON
                        // null, so in that case null reaches the constructor directly.
                        mask &= -2;
                        break;
                }
            }
            reader.endObject();
            // -2 means only bit 0 was cleared, so every parameter was supplied and the plain
            // constructor is enough; an absent key leaves mask at -1.
            if (mask == -2) {
                return new AbbApiResponseData.VehicleList(vehicleInfos);
            }
            // A missing property falls back to the constructor that applies default values.
            Constructor<AbbApiResponseData.VehicleList> constructor = this.constructorRef;
            if (constructor == null) {
                // The extra int parameter takes the mask and the marker type sets this constructor
                // apart from the public one.
                constructor = AbbApiResponseData.VehicleList.class.getDeclaredConstructor(AbbApiResponseData.VehicleList.VehicleInfo[].class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // The mask is passed as is; with the key absent it is -1, so bit 0 is set and the
            // constructor substitutes its default for vehicleList.
            Object newInstance = constructor.newInstance(vehicleInfos, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return (AbbApiResponseData.VehicleList) newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.VehicleList vehicleList) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (vehicleList == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("vehicleList");
        this.vehicleList.toJson(writer, vehicleList.getVehicleList());
        writer.endObject();
    }

    @Override
    public String toString() {
        // 52 equals 21 for "GeneratedJsonAdapter(", 30 for the type name and 1 for ")".
        StringBuilder sb = new StringBuilder(52);
        sb.append("GeneratedJsonAdapter(");
        sb.append("AbbApiResponseData.VehicleList");
        sb.append(')');
        return sb.toString();
    }

    // Rethrows any throwable unchanged without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception leave without a declared type; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
