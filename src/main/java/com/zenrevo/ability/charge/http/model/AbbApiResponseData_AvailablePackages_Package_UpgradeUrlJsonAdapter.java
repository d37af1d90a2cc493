/*
 * Converts one upgrade URL entry of a package between JSON and
 * AbbApiResponseData.AvailablePackages.Package.UpgradeUrl. Three field adapters cover six keys:
 * the Integer adapter is shared by packageType, packageId and upgradeType, the String adapter by
 * url and checkSum, and the Long adapter by releaseTime. fromJson fills nullable locals by key
 * index and passes them to the constructor, and toJson writes the same keys in the same order.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * JSON adapter for UpgradeUrl.
 * Fields: packageType (Integer), upgradeUrl (String), packageId (Integer),
 *         upgradeType (Integer), checkSum (String), releaseTime (Long).
 */
public final class AbbApiResponseData_AvailablePackages_Package_UpgradeUrlJsonAdapter
        extends JsonAdapter<AbbApiResponseData.AvailablePackages.Package.UpgradeUrl> {

    private final JsonReader.Options options;
    private final JsonAdapter<Integer> packageTypeAdapter;
    private final JsonAdapter<String> upgradeUrlAdapter;
    private final JsonAdapter<Long> releaseTimeAdapter;

    public AbbApiResponseData_AvailablePackages_Package_UpgradeUrlJsonAdapter(Moshi moshi) {
        super();
        // The JSON key is "url" while the Java property is upgradeUrl; fromJson and toJson both
        // use "url", so a rename must change this table and the name written in toJson together.
        JsonReader.Options names = JsonReader.Options.of(
                "packageType", "url",
                "packageId", "upgradeType",
                "checkSum", "releaseTime");
        this.options = names;
        JsonAdapter<Integer> packageType = moshi.adapter(Integer.class, SetsKt.emptySet(), "packageType");
        this.packageTypeAdapter = packageType;
        JsonAdapter<String> upgradeUrl = moshi.adapter(String.class, SetsKt.emptySet(), "upgradeUrl");
        this.upgradeUrlAdapter = upgradeUrl;
        JsonAdapter<Long> releaseTime = moshi.adapter(Long.class, SetsKt.emptySet(), "releaseTime");
        this.releaseTimeAdapter = releaseTime;
    }

    @Override
    public AbbApiResponseData.AvailablePackages.Package.UpgradeUrl fromJson(JsonReader reader) throws IOException {
        // Each field is optional: an absent key and an explicit null both leave the local null,
        // and the constructor receives it as is.
        reader.beginObject();
        Integer packageType = null;
        String url = null;
        Integer packageId = null;
        Integer upgradeType = null;
        String checkSum = null;
        Long releaseTime = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // Keys outside the table are skipped together with their values, so extra keys do
                // not break parsing.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    packageType = this.packageTypeAdapter.fromJson(reader);
                    continue;
                case 1:
                    url = this.upgradeUrlAdapter.fromJson(reader);
                    continue;
                case 2:
                    // packageId and upgradeType go through the packageType adapter because all
                    // three are Integer; changing one field's type needs an adapter field of its
                    // own.
                    packageId = this.packageTypeAdapter.fromJson(reader);
                    continue;
                case 3:
                    upgradeType = this.packageTypeAdapter.fromJson(reader);
                    continue;
                case 4:
                    // checkSum shares the String adapter with url.
                    checkSum = this.upgradeUrlAdapter.fromJson(reader);
                    continue;
                case 5:
                    releaseTime = this.releaseTimeAdapter.fromJson(reader);
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // Example: {"url":"a","packageId":3,"extra":1} builds an UpgradeUrl with url "a" and
        // packageId 3, skips the extra key, and passes null for the remaining four arguments.
        return new AbbApiResponseData.AvailablePackages.Package.UpgradeUrl(
                packageType, url, packageId, upgradeType, checkSum, releaseTime);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.AvailablePackages.Package.UpgradeUrl value) throws IOException {
        // Writing a null UpgradeUrl fails at once; nullable values go through nullSafe().
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("packageType");
        this.packageTypeAdapter.toJson(writer, value.getPackageType());
        // Written under "url" to match the key read in fromJson, so a written object reads back
        // into the same fields.
        writer.name("url");
        this.upgradeUrlAdapter.toJson(writer, value.getUpgradeUrl());
        writer.name("packageId");
        this.packageTypeAdapter.toJson(writer, value.getPackageId());
        writer.name("upgradeType");
        this.packageTypeAdapter.toJson(writer, value.getUpgradeType());
        writer.name("checkSum");
        this.upgradeUrlAdapter.toJson(writer, value.getCheckSum());
        writer.name("releaseTime");
        this.releaseTimeAdapter.toJson(writer, value.getReleaseTime());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AbbApiResponseData.AvailablePackages.Package.UpgradeUrl)";
    }
}
