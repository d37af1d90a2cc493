/*
 * Converts a user's charge history reply between JSON and UserChargeHistory objects, reading the
 * "orderList" key into the records array. fromJson tracks whether orderList appeared. If it did,
 * fromJson calls the ordinary constructor directly. If not, it looks up through reflection, caches
 * and invokes the constructor that takes a default mask, so the class supplies its own default for
 * records. toJson writes records back under "orderList".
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

/**
 * JSON adapter for AbbApiResponseData.UserChargeHistory
 */
public final class AbbApiResponseData_UserChargeHistoryJsonAdapter extends JsonAdapter<AbbApiResponseData.UserChargeHistory> {

    private final JsonReader.Options options;

    /**
     * Decodes the array, handling each element with whatever adapter Moshi resolves for
     * UserChargeRecord.
     */
    private final JsonAdapter<AbbApiResponseData.UserChargeHistory.UserChargeRecord[]> recordArrayAdapter;

    /**
     * Set on the first fromJson call that lacks orderList and reused afterwards. volatile makes
     * the stored reference visible to other threads; if two first calls race, each looks up the
     * same constructor.
     */
    private volatile Constructor<AbbApiResponseData.UserChargeHistory> constructorCache;

    public AbbApiResponseData_UserChargeHistoryJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options options = JsonReader.Options.of("orderList");
        Intrinsics.checkNotNullExpressionValue(options, "of(...)");
        this.options = options;

        JsonAdapter recordArrayAdapter = moshi.adapter(Types.arrayOf(AbbApiResponseData.UserChargeHistory.UserChargeRecord.class), SetsKt.emptySet(), "records");
        Intrinsics.checkNotNullExpressionValue(recordArrayAdapter, "adapter(...)");
        this.recordArrayAdapter = recordArrayAdapter;
    }

    @Override
    public AbbApiResponseData.UserChargeHistory fromJson(JsonReader reader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();

            AbbApiResponseData.UserChargeHistory.UserChargeRecord[] records = null;
            // Bit mask of parameters that still need their default value. -1 has every bit set, so
            // records (bit 0) starts out using its default.
            int mask0 = -1;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // No null check is made: whatever the array adapter returns, including
                        // null, is kept, and a repeated key overwrites the earlier value.
                        records = this.recordArrayAdapter.fromJson(reader);
                        // -2 is -1 with bit 0 cleared, marking records as supplied, even when its
                        // value is null.
                        mask0 = -2;
                        break;
                }
            }
            reader.endObject();

            // With only one parameter, -2 means every parameter was given, so the plain
            // constructor is enough.
            if (mask0 == -2) {
                return new AbbApiResponseData.UserChargeHistory(records);
            } else {
                Constructor<AbbApiResponseData.UserChargeHistory> constructor = this.constructorCache;
                if (constructor == null) {
                    // Parameter types are the records array, a primitive int mask (Integer.TYPE)
                    // and a marker type that tells this constructor apart from the ordinary one.
                    constructor = AbbApiResponseData.UserChargeHistory.class.getDeclaredConstructor(
                            AbbApiResponseData.UserChargeHistory.UserChargeRecord[].class,
                            Integer.TYPE,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    );
                    this.constructorCache = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                // Arguments: records, still null; mask -1, so the default is applied; and null for
                // the marker slot.
                Object instance = constructor.newInstance(records, mask0, null);
                Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
                return (AbbApiResponseData.UserChargeHistory) instance;
            }
        } catch (Throwable thrown) {
            // Reflection failures are passed on unchanged, without being wrapped
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.UserChargeHistory value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused; wrap the adapter with nullSafe() when null output is needed.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("orderList");
        this.recordArrayAdapter.toJson(writer, value.getRecords());
        writer.endObject();
    }

    @Override
    public String toString() {
        // Debug label only.
        return "GeneratedJsonAdapter(AbbApiResponseData.UserChargeHistory)";
    }

    /**
     * Rethrows any throwable unchanged. The cast to the type variable is unchecked, so checked
     * exceptions leave fromJson without being declared. The RuntimeException return type lets
     * callers write throw sneakyThrow(...), but the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
