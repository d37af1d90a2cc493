/*
 * Converts AbbApiRequestBody.AddChargingSchedule to and from a JSON object with eight capitalized
 * keys, each of them required and non-null. Reading puts each key into a local that stays null
 * until that key is seen, then checks every local after the object closes and builds the value.
 * Writing emits all eight keys in one fixed order. Two delegate adapters from the supplied Moshi
 * instance do the per-value work, one for strings and one for primitive ints.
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

public final class AbbApiRequestBody_AddChargingScheduleJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.AddChargingSchedule> {
  /**
   * selectName returns the position of a name in this list, so the case labels in fromJson depend
   * on this exact order.
   */
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  /**
   * Built for the primitive int type and shared by Recurrent and ChargingRate.
   */
  private final JsonAdapter<Integer> intAdapter;

  public AbbApiRequestBody_AddChargingScheduleJsonAdapter(Moshi moshi) {
    JsonReader.Options jsonOptions = JsonReader.Options.of("DeviceNumber", "From", "To", "Recurrent", "ChargingRate", "ChargingRateUnit", "ScheduleId", "ScheduleType");
    this.options = jsonOptions;
    JsonAdapter<String> stringFieldAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
    this.stringAdapter = stringFieldAdapter;
    Class<Integer> cls = int.class;
    Set<Annotation> annotation = SetsKt.emptySet();
    JsonAdapter<Integer> intFieldAdapter = moshi.adapter(cls, annotation, "recurrent");
    this.intAdapter = intFieldAdapter;
  }

  @Override
  public AbbApiRequestBody.AddChargingSchedule fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    // Held boxed so that null can mean the key has not appeared.
    Integer recurrent = null;
    Integer chargingRate = null;
    String deviceNumber = null;
    String from = null;
    String to = null;
    String chargingRateUnit = null;
    String scheduleId = null;
    String scheduleType = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1: 
          // Unknown keys are consumed, name and value together, so extra fields do not fail
          // parsing.
          reader.skipName();
          reader.skipValue();
          break;
        case 0: 
          deviceNumber = this.stringAdapter.fromJson(reader);
          // An explicit JSON null is rejected here, before the object ends; a repeated key simply
          // overwrites the earlier value.
          if (deviceNumber == null) {
            throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
          }
          break;
        case 1: 
          from = this.stringAdapter.fromJson(reader);
          if (from == null) {
            throw Util.unexpectedNull("from", "From", reader);
          }
          break;
        case 2: 
          to = this.stringAdapter.fromJson(reader);
          if (to == null) {
            throw Util.unexpectedNull("to", "To", reader);
          }
          break;
        case 3: 
          recurrent = this.intAdapter.fromJson(reader);
          if (recurrent == null) {
            throw Util.unexpectedNull("recurrent", "Recurrent", reader);
          }
          break;
        case 4: 
          chargingRate = this.intAdapter.fromJson(reader);
          if (chargingRate == null) {
            throw Util.unexpectedNull("chargingRate", "ChargingRate", reader);
          }
          break;
        case 5: 
          chargingRateUnit = this.stringAdapter.fromJson(reader);
          if (chargingRateUnit == null) {
            throw Util.unexpectedNull("chargingRateUnit", "ChargingRateUnit", reader);
          }
          break;
        case 6: 
          scheduleId = this.stringAdapter.fromJson(reader);
          if (scheduleId == null) {
            throw Util.unexpectedNull("scheduleId", "ScheduleId", reader);
          }
          break;
        case 7: 
          scheduleType = this.stringAdapter.fromJson(reader);
          if (scheduleType == null) {
            throw Util.unexpectedNull("scheduleType", "ScheduleType", reader);
          }
          break;
      }
    }
    reader.endObject();
    // Missing keys are reported in this check order, so an object lacking both From and ScheduleId
    // fails naming from.
    if (deviceNumber == null) {
      throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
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
    // Unboxed only after the presence check, so a missing Recurrent raises missingProperty instead
    // of a NullPointerException.
    int recurrentValue = recurrent.intValue();
    if (chargingRate == null) {
      throw Util.missingProperty("chargingRate", "ChargingRate", reader);
    }
    int chargingRateValue = chargingRate.intValue();
    if (chargingRateUnit == null) {
      throw Util.missingProperty("chargingRateUnit", "ChargingRateUnit", reader);
    }
    if (scheduleId == null) {
      throw Util.missingProperty("scheduleId", "ScheduleId", reader);
    }
    if (scheduleType == null) {
      throw Util.missingProperty("scheduleType", "ScheduleType", reader);
    }
    // Example: DeviceNumber D1, From 08:00, To 10:00, Recurrent 1, ChargingRate 16,
    // ChargingRateUnit u, ScheduleId s1 and ScheduleType t are passed as (D1, 08:00, 10:00, 1, 16,
    // u, s1, t), whatever order the keys arrived in.
    return new AbbApiRequestBody.AddChargingSchedule(deviceNumber,from,to,recurrentValue,chargingRateValue,chargingRateUnit,scheduleId,scheduleType);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.AddChargingSchedule value_) throws IOException {
    // A null value is refused; wrapping the adapter with nullSafe() makes it write JSON null
    // instead.
    if(value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("DeviceNumber");
    this.stringAdapter.toJson(writer, value_.getDeviceNumber());
    writer.name("From");
    this.stringAdapter.toJson(writer, value_.getFrom());
    writer.name("To");
    this.stringAdapter.toJson(writer, value_.getTo());
    writer.name("Recurrent");
    // The primitive getters are boxed to fit the Integer adapter.
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getRecurrent()));
    writer.name("ChargingRate");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getChargingRate()));
    writer.name("ChargingRateUnit");
    this.stringAdapter.toJson(writer, value_.getChargingRateUnit());
    writer.name("ScheduleId");
    this.stringAdapter.toJson(writer, value_.getScheduleId());
    writer.name("ScheduleType");
    this.stringAdapter.toJson(writer, value_.getScheduleType());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Returns a fixed label naming the adapted type, which shows up when an adapter is printed or
    // logged.
    StringBuilder builder = new StringBuilder();
    builder.append("GeneratedJsonAdapter");
    builder.append("(");
    StringBuilder stringBuilder = builder.append("AbbApiRequestBody.AddChargingSchedule");
    StringBuilder it = stringBuilder.append(')');
    String result = it.toString();
    return result;
  }
}
