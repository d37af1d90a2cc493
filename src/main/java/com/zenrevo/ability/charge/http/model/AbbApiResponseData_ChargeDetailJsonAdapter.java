/*
 * Converts AbbApiResponseData.ChargeDetail to and from JSON with nine keys: eight go through two
 * shared adapters (Integer and String) and orderGraphList through an array adapter. fromJson
 * records in an int mask whether orderGraphList appeared. If it did, the public nine-argument
 * constructor is called directly. If it did not, a constructor taking the same nine values plus
 * the mask and a marker is found by reflection, cached in constructorRef and invoked, so the type
 * supplies its own value for that property. toJson writes all nine keys unconditionally.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * JSON adapter for ChargeDetail.
 * Fields: startType, startTime, stopTime, duration, startUser, power,
 *         deviceNumber, isCharging, orderGraphList (array of ChargeData).
 */
public final class AbbApiResponseData_ChargeDetailJsonAdapter
        extends JsonAdapter<AbbApiResponseData.ChargeDetail> {

    private final JsonReader.Options options;
    /**
     * Serves startType, startTime, stopTime, duration, power and isCharging, which are all
     * Integer.
     */
    private final JsonAdapter<Integer> startTypeAdapter;
    /**
     * Serves startUser and deviceNumber, the two String keys.
     */
    private final JsonAdapter<String> startUserAdapter;
    private final JsonAdapter<AbbApiResponseData.ChargeDetail.ChargeData[]> orderGraphListAdapter;
    /**
     * Reflective constructor, filled on first use; volatile, so a reference stored by one thread
     * is visible to others, and two threads racing on the first call just look it up twice with
     * the same result.
     */
    private volatile Constructor<AbbApiResponseData.ChargeDetail> constructorRef;

    public AbbApiResponseData_ChargeDetailJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of(
                "startType", "startTime", "stopTime", "duration",
                "startUser", "power", "deviceNumber", "isCharging",
                "orderGraphList");
        this.options = names;
        JsonAdapter<Integer> startType = moshi.adapter(Integer.class, SetsKt.emptySet(), "startType");
        this.startTypeAdapter = startType;
        JsonAdapter<String> startUser = moshi.adapter(String.class, SetsKt.emptySet(), "startUser");
        this.startUserAdapter = startUser;
        JsonAdapter<AbbApiResponseData.ChargeDetail.ChargeData[]> orderGraphList = moshi.adapter(
                Types.arrayOf(AbbApiResponseData.ChargeDetail.ChargeData.class),
                SetsKt.emptySet(), "orderGraphList");
        this.orderGraphListAdapter = orderGraphList;
    }

    @Override
    public AbbApiResponseData.ChargeDetail fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        Integer startType = null;
        Integer startTime = null;
        Integer stopTime = null;
        Integer duration = null;
        String startUser = null;
        Integer power = null;
        String deviceNumber = null;
        Integer isCharging = null;
        AbbApiResponseData.ChargeDetail.ChargeData[] orderGraphList = null;
        // Bit i of mask stands for constructor parameter i, and a set bit asks the constructor to
        // use that parameter's default; starting at -1 sets every bit.
        int mask = -1;

        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    startType = this.startTypeAdapter.fromJson(reader);
                    continue;
                case 1:
                    startTime = this.startTypeAdapter.fromJson(reader);
                    continue;
                case 2:
                    stopTime = this.startTypeAdapter.fromJson(reader);
                    continue;
                case 3:
                    duration = this.startTypeAdapter.fromJson(reader);
                    continue;
                case 4:
                    startUser = this.startUserAdapter.fromJson(reader);
                    continue;
                case 5:
                    power = this.startTypeAdapter.fromJson(reader);
                    continue;
                case 6:
                    deviceNumber = this.startUserAdapter.fromJson(reader);
                    continue;
                case 7:
                    isCharging = this.startTypeAdapter.fromJson(reader);
                    continue;
                case 8:
                    orderGraphList = this.orderGraphListAdapter.fromJson(reader);
                    // -257 is -1 with bit 8 (value 256) cleared, bit 8 being orderGraphList, the
                    // ninth parameter; this happens even when the JSON value is null, so an
                    // explicit null is passed on as null rather than replaced.
                    mask = -257;
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();

        // mask only ever holds -1 or -257, so this test picks the direct or the reflective
        // constructor; for {"startType":1} mask stays -1 and the reflective path runs.
        if (mask == -257) {
            return new AbbApiResponseData.ChargeDetail(
                    startType, startTime, stopTime, duration, startUser,
                    power, deviceNumber, isCharging, orderGraphList);
        }

        // Any failure from getDeclaredConstructor or newInstance leaves through sneakyThrow
        // unchanged, including the InvocationTargetException that wraps an exception thrown inside
        // the constructor.
        try {
            Constructor<AbbApiResponseData.ChargeDetail> constructor = this.constructorRef;
            if (constructor == null) {
                // Parameter types must match the declared constructor exactly: the nine property
                // types, then Integer.TYPE for the mask, then Moshi's marker class; a mismatch
                // makes the lookup throw NoSuchMethodException.
                constructor = AbbApiResponseData.ChargeDetail.class.getDeclaredConstructor(
                        Integer.class, Integer.class, Integer.class, Integer.class,
                        String.class, Integer.class, String.class, Integer.class,
                        AbbApiResponseData.ChargeDetail.ChargeData[].class,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
            }
            // The trailing null fills the marker parameter, which sets this constructor apart from
            // the public one.
            Object instance = constructor.newInstance(
                    startType, startTime, stopTime, duration, startUser,
                    power, deviceNumber, isCharging, orderGraphList,
                    mask, null);
            return (AbbApiResponseData.ChargeDetail) instance;
        } catch (Throwable thrown) {
            // Rethrows checked reflection exceptions without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.ChargeDetail value) throws IOException {
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("startType");
        this.startTypeAdapter.toJson(writer, value.getStartType());
        writer.name("startTime");
        this.startTypeAdapter.toJson(writer, value.getStartTime());
        writer.name("stopTime");
        this.startTypeAdapter.toJson(writer, value.getStopTime());
        writer.name("duration");
        this.startTypeAdapter.toJson(writer, value.getDuration());
        writer.name("startUser");
        this.startUserAdapter.toJson(writer, value.getStartUser());
        writer.name("power");
        this.startTypeAdapter.toJson(writer, value.getPower());
        writer.name("deviceNumber");
        this.startUserAdapter.toJson(writer, value.getDeviceNumber());
        writer.name("isCharging");
        this.startTypeAdapter.toJson(writer, value.isCharging());
        writer.name("orderGraphList");
        this.orderGraphListAdapter.toJson(writer, value.getOrderGraphList());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AbbApiResponseData.ChargeDetail)";
    }

    /**
     * T is inferred as RuntimeException at the call, so the compiler accepts throwing a checked
     * Throwable without a throws clause; the method never returns, and the caller's throw keyword
     * only lets the compiler see that the branch ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
