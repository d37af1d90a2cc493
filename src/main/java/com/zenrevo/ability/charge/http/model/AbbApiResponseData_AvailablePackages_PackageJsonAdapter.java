/*
 * Converts a package entry between JSON and AbbApiResponseData.AvailablePackages.Package. The
 * constructor gets one field adapter per distinct Java type from the Moshi instance. fromJson and
 * toJson then share four adapters across six JSON keys: the Long adapter serves releaseTime and
 * upgradeTime, and the Integer adapter serves backable and isUpgradePackage. fromJson matches keys
 * through the options table, and toJson writes the same six keys in the same order.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;

/**
 * JSON adapter for Package.
 * Fields: packageVersion, upgradeUrls, releaseTime (Long), upgradeTime (Long),
 *         backable (Integer), isUpgradePackage (Integer).
 */
public final class AbbApiResponseData_AvailablePackages_PackageJsonAdapter
        extends JsonAdapter<AbbApiResponseData.AvailablePackages.Package> {

    /**
     * Key table whose positions are the case numbers in fromJson; inserting or reordering a name
     * here shifts every case after it.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<String> packageVersionAdapter;
    private final JsonAdapter<AbbApiResponseData.AvailablePackages.Package.UpgradeUrl[]> upgradeUrlsAdapter;
    private final JsonAdapter<Long> releaseTimeAdapter;
    private final JsonAdapter<Integer> backableAdapter;

    public AbbApiResponseData_AvailablePackages_PackageJsonAdapter(Moshi moshi) {
        super();
        JsonReader.Options names = JsonReader.Options.of(
                "packageVersion", "upgradeUrls",
                "releaseTime", "upgradeTime",
                "backable", "isUpgradePackage");
        this.options = names;
        JsonAdapter<String> packageVersion = moshi.adapter(String.class, SetsKt.emptySet(), "packageVersion");
        this.packageVersionAdapter = packageVersion;
        // Types.arrayOf builds the array type UpgradeUrl[], so Moshi returns an array adapter that
        // hands each element to its own adapter for UpgradeUrl.
        JsonAdapter<AbbApiResponseData.AvailablePackages.Package.UpgradeUrl[]> upgradeUrls = moshi.adapter(
                Types.arrayOf(AbbApiResponseData.AvailablePackages.Package.UpgradeUrl.class),
                SetsKt.emptySet(), "upgradeUrls");
        this.upgradeUrlsAdapter = upgradeUrls;
        JsonAdapter<Long> releaseTime = moshi.adapter(Long.class, SetsKt.emptySet(), "releaseTime");
        this.releaseTimeAdapter = releaseTime;
        JsonAdapter<Integer> backable = moshi.adapter(Integer.class, SetsKt.emptySet(), "backable");
        this.backableAdapter = backable;
    }

    @Override
    public AbbApiResponseData.AvailablePackages.Package fromJson(JsonReader reader) throws IOException {
        // Every local starts as null and changes only when its key appears, so a missing key and
        // an explicit JSON null both reach the constructor as null; no property here is required.
        reader.beginObject();
        String packageVersion = null;
        AbbApiResponseData.AvailablePackages.Package.UpgradeUrl[] upgradeUrls = null;
        Long releaseTime = null;
        Long upgradeTime = null;
        Integer backable = null;
        Integer isUpgradePackage = null;
        while (reader.hasNext()) {
            switch (reader.selectName(this.options)) {
                // selectName returns -1 for a key outside the options table; the name and then its
                // whole value, nested objects included, must be skipped so the reader lands on the
                // next key.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    continue;
                case 0:
                    // A key repeated in the same object overwrites the earlier value, so the last
                    // occurrence wins.
                    packageVersion = this.packageVersionAdapter.fromJson(reader);
                    continue;
                case 1:
                    upgradeUrls = this.upgradeUrlsAdapter.fromJson(reader);
                    continue;
                case 2:
                    releaseTime = this.releaseTimeAdapter.fromJson(reader);
                    continue;
                case 3:
                    // upgradeTime reuses the releaseTime adapter because both keys carry a Long.
                    upgradeTime = this.releaseTimeAdapter.fromJson(reader);
                    continue;
                case 4:
                    backable = this.backableAdapter.fromJson(reader);
                    continue;
                case 5:
                    // isUpgradePackage reuses the backable adapter because both are Integer.
                    isUpgradePackage = this.backableAdapter.fromJson(reader);
                    continue;
                default:
                    continue;
            }
        }
        reader.endObject();
        // Arguments follow the options order, index 0 first; for example {"releaseTime":5} yields
        // a Package with releaseTime 5 and the other five fields null.
        return new AbbApiResponseData.AvailablePackages.Package(
                packageVersion, upgradeUrls, releaseTime, upgradeTime, backable, isUpgradePackage);
    }

    @Override
    public void toJson(JsonWriter writer, AbbApiResponseData.AvailablePackages.Package value) throws IOException {
        // A null Package cannot be written as an object, so callers that may pass null need the
        // nullSafe() wrapper the message names.
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // A key is written for every field whether or not its value is null; how a null value
        // appears is left to the field adapter and the writer's settings.
        writer.beginObject();
        writer.name("packageVersion");
        this.packageVersionAdapter.toJson(writer, value.getPackageVersion());
        writer.name("upgradeUrls");
        this.upgradeUrlsAdapter.toJson(writer, value.getUpgradeUrls());
        writer.name("releaseTime");
        this.releaseTimeAdapter.toJson(writer, value.getReleaseTime());
        writer.name("upgradeTime");
        this.releaseTimeAdapter.toJson(writer, value.getUpgradeTime());
        writer.name("backable");
        this.backableAdapter.toJson(writer, value.getBackable());
        writer.name("isUpgradePackage");
        this.backableAdapter.toJson(writer, value.isUpgradePackage());
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(AbbApiResponseData.AvailablePackages.Package)";
    }
}
