/*
 * Converts AbbApiRequestBody.AddChargingScheduleV2 to and from an eleven-key JSON object. Ten keys
 * are required and must not be JSON null, while StopDate alone may be null or left out. fromJson
 * reads keys into locals in any order, skips unknown ones, then checks that every required key was
 * present and calls the constructor. toJson writes all eleven keys in the order of the options
 * list. Three delegate adapters taken from the supplied Moshi instance convert the values:
 * non-null strings, nullable strings and primitive ints.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Set;

import com.squareup.moshi.internal.Util;

public final class AbbApiRequestBody_AddChargingScheduleV2JsonAdapter
        extends JsonAdapter<AbbApiRequestBody.AddChargingScheduleV2> {
  /**
   * selectName returns each name's position in this list, 0 for ScheduleId up to 10 for
   * ActiveStatus, and the switch in fromJson is keyed to those numbers, so inserting a name shifts
   * every later case.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Resolves the same String adapter type as stringAdapter; it is the one used for StopDate, whose
   * reads skip the null check.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * A primitive int adapter, shared by Recurrent and ChargingRate.
   */
  private final JsonAdapter<Integer> intAdapter;

  public AbbApiRequestBody_AddChargingScheduleV2JsonAdapter(Moshi moshi) {
    JsonReader.Options jsonOptions = JsonReader.Options.of("ScheduleId", "ScheduleType", "StartDate", "StopDate", "From", "To", "Recurrent", "DeviceNumber", "ChargingRate", "ChargingRateUnit", "ActiveStatus");
    this.options = jsonOptions;
    JsonAdapter<String> stringFieldAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "scheduleId");
    this.stringAdapter = stringFieldAdapter;
    JsonAdapter<String> nullableStringFieldAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "stopDate");
    this.nullableStringAdapter = nullableStringFieldAdapter;
    Class<Integer> cls = int.class;
    Set<Annotation> annotation = SetsKt.emptySet();
    JsonAdapter<Integer> intFieldAdapter = moshi.adapter(cls, annotation, "recurrent");
    this.intAdapter = intFieldAdapter;
  }

  @Override
  public AbbApiRequestBody.AddChargingScheduleV2 fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    // Held boxed so that null can mark a key not yet seen.
    Integer recurrent = null;
    Integer chargingRate = null;
    String scheduleId = null;
    String scheduleType = null;
    String startDate = null;
    String stopDate = null;
    String from = null;
    String to = null;
    String deviceNumber = null;
    String chargingRateUnit = null;
    String activeStatus = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1: 
          // Keys outside the list are consumed, name then value, and ignored.
          reader.skipName();
          reader.skipValue();
          break;
        case 0: 
          scheduleId = this.stringAdapter.fromJson(reader);
          // An explicit JSON null is rejected at once; a key that appears twice keeps its last
          // value.
          if (scheduleId == null) {
            throw Util.unexpectedNull("scheduleId", "ScheduleId", reader);
          }
          break;
        case 1: 
          scheduleType = this.stringAdapter.fromJson(reader);
          if (scheduleType == null) {
            throw Util.unexpectedNull("scheduleType", "ScheduleType", reader);
          }
          break;
        case 2: 
          startDate = this.stringAdapter.fromJson(reader);
          if (startDate == null) {
            throw Util.unexpectedNull("startDate", "StartDate", reader);
          }
          break;
        case 3: 
          // StopDate has no null check, so a JSON null and an absent key both leave it null.
          stopDate = this.nullableStringAdapter.fromJson(reader);
          break;
        case 4: 
          from = this.stringAdapter.fromJson(reader);
          if (from == null) {
            throw Util.unexpectedNull("from", "From", reader);
          }
          break;
        case 5: 
          to = this.stringAdapter.fromJson(reader);
          if (to == null) {
            throw Util.unexpectedNull("to", "To", reader);
          }
          break;
        case 6: 
          recurrent = this.intAdapter.fromJson(reader);
          if (recurrent == null) {
            throw Util.unexpectedNull("recurrent", "Recurrent", reader);
          }
          break;
        case 7: 
          deviceNumber = this.stringAdapter.fromJson(reader);
          if (deviceNumber == null) {
            throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
          }
          break;
        case 8: 
          chargingRate = this.intAdapter.fromJson(reader);
          if (chargingRate == null) {
            throw Util.unexpectedNull("chargingRate", "ChargingRate", reader);
          }
          break;
        case 9: 
          chargingRateUnit = this.stringAdapter.fromJson(reader);
          if (chargingRateUnit == null) {
            throw Util.unexpectedNull("chargingRateUnit", "ChargingRateUnit", reader);
          }
          break;
        case 10: 
          activeStatus = this.stringAdapter.fromJson(reader);
          if (activeStatus == null) {
            throw Util.unexpectedNull("activeStatus", "ActiveStatus", reader);
          }
          break;
      }
    }
    reader.endObject();
    // Presence checks run in the same order as the constructor arguments, so with ScheduleId and
    // ActiveStatus both missing, the error names scheduleId.
    if (scheduleId == null) {
      throw Util.missingProperty("scheduleId", "ScheduleId", reader);
    }
    if (scheduleType == null) {
      throw Util.missingProperty("scheduleType", "ScheduleType", reader);
    }
    if (startDate == null) {
      throw Util.missingProperty("startDate", "StartDate", reader);
    }
    if (from == null) {
      throw Util.missingProperty("from", "From", reader);
    }
    if (to == null) {
      throw Util.missingProperty("to", "To", reader);
    }
    if (recurrent == null) {
      throw Util.missingProperty("recurrent", "Recurrent", reader);
    }
    // Unboxed only once presence is confirmed, so a missing key cannot cause a
    // NullPointerException.
    int recurrentValue = recurrent.intValue();
    if (deviceNumber == null) {
      throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
    }
    if (chargingRate == null) {
      throw Util.missingProperty("chargingRate", "ChargingRate", reader);
    }
    int chargingRateValue = chargingRate.intValue();
    if (chargingRateUnit == null) {
      throw Util.missingProperty("chargingRateUnit", "ChargingRateUnit", reader);
    }
    if (activeStatus == null) {
      throw Util.missingProperty("activeStatus", "ActiveStatus", reader);
    }
    // Worked example: ScheduleId s1, ScheduleType t, StartDate d1, From 08:00, To 10:00, Recurrent
    // 1, DeviceNumber D1, ChargingRate 16, ChargingRateUnit u, ActiveStatus a and no StopDate
    // yield (s1, t, d1, null, 08:00, 10:00, 1, D1, 16, u, a).
    return new AbbApiRequestBody.AddChargingScheduleV2(scheduleId,scheduleType,startDate,stopDate,from,to,recurrentValue,deviceNumber,chargingRateValue,chargingRateUnit,activeStatus);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.AddChargingScheduleV2 value_) throws IOException {
    // A null value is refused; wrapping the adapter with nullSafe() is how to write JSON null.
    if(value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("ScheduleId");
    this.stringAdapter.toJson(writer, value_.getScheduleId());
    writer.name("ScheduleType");
    this.stringAdapter.toJson(writer, value_.getScheduleType());
    writer.name("StartDate");
    this.stringAdapter.toJson(writer, value_.getStartDate());
    writer.name("StopDate");
    // A null stopDate goes through the nullable adapter instead of failing.
    this.nullableStringAdapter.toJson(writer, value_.getStopDate());
    writer.name("From");
    this.stringAdapter.toJson(writer, value_.getFrom());
    writer.name("To");
    this.stringAdapter.toJson(writer, value_.getTo());
    writer.name("Recurrent");
    // The primitive getters are boxed for the Integer adapter.
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getRecurrent()));
    writer.name("DeviceNumber");
    this.stringAdapter.toJson(writer, value_.getDeviceNumber());
    writer.name("ChargingRate");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getChargingRate()));
    writer.name("ChargingRateUnit");
    this.stringAdapter.toJson(writer, value_.getChargingRateUnit());
    writer.name("ActiveStatus");
    this.stringAdapter.toJson(writer, value_.getActiveStatus());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Returns a fixed label naming the adapted type.
    StringBuilder builder = new StringBuilder();
    builder.append("GeneratedJsonAdapter");
    builder.append("(");
    StringBuilder stringBuilder = builder.append("AbbApiRequestBody.AddChargingScheduleV2");
    StringBuilder it = stringBuilder.append(')');
    String result = it.toString();
    return result;
  }
}
