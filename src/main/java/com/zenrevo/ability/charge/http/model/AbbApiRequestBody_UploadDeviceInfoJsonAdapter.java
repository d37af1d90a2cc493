/*
 * Converts an UploadDeviceInfo request body to and from a JSON object with the keys DeviceNumber,
 * HardwareVersion and SoftVersion. The JSON keys differ from the Kotlin properties:
 * HardwareVersion maps to partNumber and SoftVersion to softwareVersion, in both directions. All
 * three properties are optional strings that share one adapter, so a missing key simply leaves its
 * value null.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * {@link JsonAdapter} for {@link UploadDeviceInfo}.
 *
 */
public final class AbbApiRequestBody_UploadDeviceInfoJsonAdapter
    extends JsonAdapter<AbbApiRequestBody.UploadDeviceInfo> {
  /**
   * The set of JSON properties names to be read/written.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Constructor for all code-gen'd adapters.
   */
  public AbbApiRequestBody_UploadDeviceInfoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    // Index 1 is HardwareVersion, which fromJson stores in partNumber; renaming either side must
    // keep this pairing.
    JsonReader.Options options = JsonReader.Options.of("DeviceNumber", "HardwareVersion",
        "SoftVersion");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> stringAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "deviceNumber");
    Intrinsics.checkNotNullExpressionValue(stringAdapter, "adapter(...)");
    this.stringAdapter = stringAdapter;
  }

  @Override
  public AbbApiRequestBody.UploadDeviceInfo fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String deviceNumber = null;
    String partNumber = null;
    String softwareVersion = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          deviceNumber = stringAdapter.fromJson(reader);
          break;
        case 1:
          // Value read under the HardwareVersion key.
          partNumber = stringAdapter.fromJson(reader);
          break;
        case 2:
          softwareVersion = stringAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // No presence checks follow, so {} produces an instance with all three values null.
    return new AbbApiRequestBody.UploadDeviceInfo(deviceNumber, partNumber, softwareVersion);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.UploadDeviceInfo value_)
      throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable "
          + "values.");
    }
    writer.beginObject();
    writer.name("DeviceNumber");
    stringAdapter.toJson(writer, value_.getDeviceNumber());
    writer.name("HardwareVersion");
    // partNumber is written under HardwareVersion, the same pairing the read side uses, so a round
    // trip keeps the value.
    stringAdapter.toJson(writer, value_.getPartNumber());
    writer.name("SoftVersion");
    stringAdapter.toJson(writer, value_.getSoftwareVersion());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 56 = 21 + 34 + 1, sized to the exact output.
    StringBuilder sb = new StringBuilder(56);
    sb.append("GeneratedJsonAdapter(").append("AbbApiRequestBody.UploadDeviceInfo")
        .append(')');
    return sb.toString();
  }
}
