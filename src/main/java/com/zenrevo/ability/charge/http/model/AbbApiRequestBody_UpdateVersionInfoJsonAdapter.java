/*
 * Converts an UpdateVersionInfo request body to and from a JSON object with five required keys:
 * DeviceNumber, CurrentVersion and TargetVersion as strings, PackageId as an int and UpgradeTime
 * as a long. The constructor builds the key table and three adapters once. fromJson reads the keys
 * in any order into boxed locals, where null means the key has not been seen yet. It then checks
 * each one for presence before it unboxes the values and constructs the result. toJson writes the
 * keys in table order and boxes the two numbers for their adapters.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * {@link JsonAdapter} for {@link AbbApiRequestBody.UpdateVersionInfo}.
 *
 */
public final class AbbApiRequestBody_UpdateVersionInfoJsonAdapter
    extends JsonAdapter<AbbApiRequestBody.UpdateVersionInfo> {
  /**
   * The set of JSON properties names to be read/written.
   */
  private final JsonReader.Options options;

  /**
   * Shared by the three string properties.
   */
  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> intAdapter;

  private final JsonAdapter<Long> longAdapter;

  /**
   * Constructor for all code-gen'd adapters.
   */
  public AbbApiRequestBody_UpdateVersionInfoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "CurrentVersion",
        "TargetVersion", "PackageId", "UpgradeTime");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "deviceNumber");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
    // Integer.TYPE, the primitive int class, is requested because packageId is passed to the
    // constructor as a plain int.
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(),
        "packageId");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
    this.intAdapter = intAdapter;
    // Long.TYPE likewise matches the primitive long that upgradeTime becomes.
    JsonAdapter<Long> longAdapter = moshi.adapter(Long.TYPE, SetsKt.emptySet(),
        "upgradeTime");
    Intrinsics.checkNotNullExpressionValue(longAdapter, "adapter(...)");
    this.longAdapter = longAdapter;
  }

  @Override
  public AbbApiRequestBody.UpdateVersionInfo fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String deviceNumber = null;
    String currentVersion = null;
    String targetVersion = null;
    // Boxed so that null can stand for a key not yet read, which plain int and long cannot
    // express.
    Integer packageId = null;
    Long upgradeTime = null;
    while (reader.hasNext()) {
      // Cases 0 to 4 follow the Options order; a new key must be added at the same position in
      // both places.
      switch (reader.selectName(options)) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          deviceNumber = stringAdapter.fromJson(reader);
          // Rejects a JSON null for a present key, and the error names both the property and the
          // JSON key.
          if (deviceNumber == null) {
            throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
          }
          break;
        case 1:
          currentVersion = stringAdapter.fromJson(reader);
          if (currentVersion == null) {
            throw Util.unexpectedNull("currentVersion", "CurrentVersion", reader);
          }
          break;
        case 2:
          targetVersion = stringAdapter.fromJson(reader);
          if (targetVersion == null) {
            throw Util.unexpectedNull("targetVersion", "TargetVersion", reader);
          }
          break;
        case 3:
          packageId = intAdapter.fromJson(reader);
          if (packageId == null) {
            throw Util.unexpectedNull("packageId", "PackageId", reader);
          }
          break;
        case 4:
          upgradeTime = longAdapter.fromJson(reader);
          if (upgradeTime == null) {
            throw Util.unexpectedNull("upgradeTime", "UpgradeTime", reader);
          }
          break;
      }
    }
    reader.endObject();
    // These checks run in key order, so the first missing key in that order is reported: an object
    // lacking both CurrentVersion and PackageId fails on CurrentVersion.
    if (deviceNumber == null) {
      throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
    }
    if (currentVersion == null) {
      throw Util.missingProperty("currentVersion", "CurrentVersion", reader);
    }
    if (targetVersion == null) {
      throw Util.missingProperty("targetVersion", "TargetVersion", reader);
    }
    if (packageId == null) {
      throw Util.missingProperty("packageId", "PackageId", reader);
    }
    // Unboxing is done only after the null check above, so it cannot fail here.
    int packageId1 = packageId.intValue();

    if (upgradeTime == null) {
      throw Util.missingProperty("upgradeTime", "UpgradeTime", reader);
    }
    long upgradeTime1 = upgradeTime.longValue();

    return new AbbApiRequestBody.UpdateVersionInfo(deviceNumber, currentVersion, targetVersion,
        packageId1, upgradeTime1);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.UpdateVersionInfo value_)
      throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable "
          + "values.");
    }
    writer.beginObject();
    writer.name("DeviceNumber");
    stringAdapter.toJson(writer, value_.getDeviceNumber());
    writer.name("CurrentVersion");
    stringAdapter.toJson(writer, value_.getCurrentVersion());
    writer.name("TargetVersion");
    stringAdapter.toJson(writer, value_.getTargetVersion());
    writer.name("PackageId");
    // The primitive getter result is boxed because the adapter is typed on Integer; the next line
    // does the same for Long.
    intAdapter.toJson(writer, Integer.valueOf(value_.getPackageId()));
    writer.name("UpgradeTime");
    longAdapter.toJson(writer, Long.valueOf(value_.getUpgradeTime()));
    writer.endObject();
  }

  @Override
  public String toString() {
    // 57 = 21 + 35 + 1, the exact length of the result.
    StringBuilder sb = new StringBuilder(57);
    sb.append("GeneratedJsonAdapter(").append("AbbApiRequestBody.UpdateVersionInfo")
        .append(')');
    return sb.toString();
  }
}
