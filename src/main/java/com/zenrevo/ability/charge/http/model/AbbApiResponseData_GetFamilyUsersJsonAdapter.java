/*
 * Converts AbbApiResponseData.GetFamilyUsers, which holds a single familyList array, between JSON
 * and the model using Moshi. The list adapter is resolved once from List<FamilyUser>, so each
 * element goes through whatever adapter Moshi holds for FamilyUser. The key is optional, and its
 * result is not checked for null.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.List;

public final class AbbApiResponseData_GetFamilyUsersJsonAdapter extends JsonAdapter<AbbApiResponseData.GetFamilyUsers> {
    /**
     * Adapter for List<FamilyUser>, built with Types.newParameterizedType so that Moshi knows the
     * element type.
     */
    private final JsonAdapter<List<AbbApiResponseData.GetFamilyUsers.FamilyUser>> familyListAdapter;
    private final JsonReader.Options options;

    public AbbApiResponseData_GetFamilyUsersJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        JsonReader.Options of = JsonReader.Options.of("familyList");
        Intrinsics.checkNotNullExpressionValue(of, "of(...)");
        this.options = of;
        JsonAdapter<List<AbbApiResponseData.GetFamilyUsers.FamilyUser>> familyListJsonAdapter = moshi.adapter(Types.newParameterizedType(List.class, AbbApiResponseData.GetFamilyUsers.FamilyUser.class), SetsKt.emptySet(), "familyList");
        Intrinsics.checkNotNullExpressionValue(familyListJsonAdapter, "adapter(...)");
        this.familyListAdapter = familyListJsonAdapter;
    }

    /**
     * Only familyList is read and every other key is skipped; {} yields GetFamilyUsers with a null
     * list, and a repeated key keeps its last list.
     */
    @Override
    public AbbApiResponseData.GetFamilyUsers fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        List<AbbApiResponseData.GetFamilyUsers.FamilyUser> familyList = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index != -1) {
                // selectName returns only -1 or 0 for this one-key table, so this test matches
                // every known key.
                if (index == 0) {
                    familyList = this.familyListAdapter.fromJson(reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new AbbApiResponseData.GetFamilyUsers(familyList);
    }

    /**
     * A null value throws; otherwise the list from getFamilyList is written under familyList, null
     * included.
     */
    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.GetFamilyUsers getFamilyUsers) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (getFamilyUsers == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("familyList");
        this.familyListAdapter.toJson(writer, getFamilyUsers.getFamilyList());
        writer.endObject();
    }

    /**
     * Capacity 55 is 21 + 33 + 1 characters, the exact label length.
     */
    @Override
    public String toString() {
        return new StringBuilder(55).append("GeneratedJsonAdapter(").append("AbbApiResponseData.GetFamilyUsers").append(')').toString();
    }
}
