/*
 * Converts between a QueryChargingConfiguration and a JSON object in which all five keys are
 * required. fromJson throws on an explicit null as soon as it reads one and skips unknown keys.
 * After the object closes it checks the keys in declared order and fails on the first one never
 * seen. One String adapter is shared by deviceNumber and freeVending, one int adapter by retries
 * and retryInterval, and a List adapter built with Types.newParameterizedType decodes the schedule
 * profiles.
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
import java.util.List;

/**
 * A {@link JsonAdapter} for {@link AbbApiResponseData.QueryChargingConfiguration}.
 */
public final class AbbApiResponseData_QueryChargingConfigurationJsonAdapter extends JsonAdapter<AbbApiResponseData.QueryChargingConfiguration> {
  /**
   * Indices run from deviceNumber=0 to retryInterval=4; both the switch cases and the checks after
   * the loop depend on this order.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Parameterized as List of ScheduleProfile, so Moshi resolves an element adapter for
   * ScheduleProfile and returns a List.
   */
  private final JsonAdapter<List<AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile>> scheduleProfilesAdapter;

  private final JsonAdapter<Integer> integerAdapter;

  public AbbApiResponseData_QueryChargingConfigurationJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    JsonReader.Options options = JsonReader.Options.of("deviceNumber",
        "scheduleProfiles",
        "freeVending",
        "retries",
        "retryInterval");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;

    JsonAdapter<String> adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
    Intrinsics.checkNotNullExpressionValue(adapter, "adapter(...)");
    this.stringAdapter = adapter;

    // The type has to be built with Types.newParameterizedType because a List class literal alone
    // would not carry its element type.
    JsonAdapter<List<AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile>> adapter2 = moshi.adapter(Types.newParameterizedType(List.class, AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile.class),
        SetsKt.emptySet(), "scheduleProfiles");
    Intrinsics.checkNotNullExpressionValue(adapter2, "adapter(...)");
    this.scheduleProfilesAdapter = adapter2;

    // Looked up for primitive int but stored as JsonAdapter<Integer>, because the values come back
    // boxed.
    JsonAdapter<Integer> adapter3 = moshi.adapter(int.class, SetsKt.emptySet(), "retries");
    Intrinsics.checkNotNullExpressionValue(adapter3, "adapter(...)");
    this.integerAdapter = adapter3;
  }

  @Override
  public AbbApiResponseData.QueryChargingConfiguration fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String deviceNumber = null;
    List<AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile> scheduleProfiles = null;
    String freeVending = null;
    // Every local starts as null. Because each explicit null already throws during the loop, a
    // null after the loop can only mean that key was absent.
    Integer retries = null;
    Integer retryInterval = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
          break;
        case 0: deviceNumber = (this.stringAdapter.fromJson(reader));
          if (deviceNumber == null) {
            throw Util.unexpectedNull("deviceNumber", "deviceNumber", reader);
          }
          break;
        // Only null is rejected here, so an empty JSON array is accepted as an empty list.
        case 1: scheduleProfiles = (this.scheduleProfilesAdapter.fromJson(reader));
          if (scheduleProfiles == null) {
            throw Util.unexpectedNull("scheduleProfiles", "scheduleProfiles", reader);
          }
          break;
        case 2: freeVending = (this.stringAdapter.fromJson(reader));
          if (freeVending == null) {
            throw Util.unexpectedNull("freeVending", "freeVending", reader);
          }
          break;
        // retries and retryInterval share this adapter, so a non-integer value for either fails
        // inside the adapter.
        case 3: retries = (this.integerAdapter.fromJson(reader));
          if (retries == null) {
            throw Util.unexpectedNull("retries", "retries", reader);
          }
          break;
        case 4: retryInterval = (this.integerAdapter.fromJson(reader));
          if (retryInterval == null) {
            throw Util.unexpectedNull("retryInterval", "retryInterval", reader);
          }
          break;
        default:
      }
    }
    reader.endObject();
    // The checks run in a fixed order, so for {"deviceNumber":"d"} the reported missing key is
    // scheduleProfiles, even though three keys are absent.
    if (deviceNumber == null) {
      throw Util.missingProperty("deviceNumber", "deviceNumber", reader);
    } else if (scheduleProfiles == null) {
      throw Util.missingProperty("scheduleProfiles", "scheduleProfiles", reader);
    } else if (freeVending == null) {
      throw Util.missingProperty("freeVending", "freeVending", reader);
    } else if (retries == null) {
      throw Util.missingProperty("retries", "retries", reader);
    } else if (retryInterval != null) {
      return new AbbApiResponseData.QueryChargingConfiguration(deviceNumber,
          scheduleProfiles,
          freeVending,
          retries,
          retryInterval);
    } else {
      throw Util.missingProperty("retryInterval", "retryInterval", reader);
    }
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiResponseData.QueryChargingConfiguration value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // A null configuration throws rather than writing JSON null; callers wrap this adapter with
    // nullSafe() if they need that.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    // Keys are written in the same order as the options table, whatever order they had in the
    // original input.
    writer.beginObject();
    writer.name("deviceNumber");
    this.stringAdapter.toJson(writer, value_.getDeviceNumber());
    writer.name("scheduleProfiles");
    this.scheduleProfilesAdapter.toJson(writer, value_.getScheduleProfiles());
    writer.name("freeVending");
    this.stringAdapter.toJson(writer, value_.getFreeVending());
    writer.name("retries");
    this.integerAdapter.toJson(writer, value_.getRetries());
    writer.name("retryInterval");
    this.integerAdapter.toJson(writer, value_.getRetryInterval());
    writer.endObject();
  }

  @Override
  public String toString() {
    // 67 = 21 for the prefix + 45 for the type name + 1 for the parenthesis.
    StringBuilder sb = new StringBuilder(67);
    sb.append("GeneratedJsonAdapter(").append("AbbApiResponseData.QueryChargingConfiguration").append(')');
    return sb.toString();
  }
}
