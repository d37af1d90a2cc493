/*
 * Converts AbbApiRequestBody.AddChargingScheduleLegacy to and from a five-key JSON object in which
 * only DeviceNumber and Mode are required. The other three keys may be absent or JSON null, and
 * either way they reach the constructor as null. Reading collects the keys into locals and
 * validates them after the object closes; writing always emits all five names in a fixed order.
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

public final class AbbApiRequestBody_AddChargingScheduleLegacyJsonAdapter
        extends JsonAdapter<AbbApiRequestBody.AddChargingScheduleLegacy> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  private final JsonAdapter<Integer> intAdapter;

  /**
   * Requested for the same String type as stringAdapter; the difference lies only in its callers,
   * which accept a null result.
   */
  private final JsonAdapter<String> nullableStringAdapter;

  /**
   * A boxed Integer adapter, unlike intAdapter, so Recurrent can carry null.
   */
  private final JsonAdapter<Integer> nullableIntAdapter;

  public AbbApiRequestBody_AddChargingScheduleLegacyJsonAdapter(Moshi moshi) {
    // selectName returns the index in this list, 0 for DeviceNumber through 4 for Recurrent, and
    // the switch cases match those numbers.
    JsonReader.Options jsonOptions = JsonReader.Options.of("DeviceNumber", "Mode", "From", "To", "Recurrent");
    this.options = jsonOptions;
    JsonAdapter<String> stringFieldAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
    this.stringAdapter = stringFieldAdapter;
    Class<Integer> cls = int.class;
    Set<Annotation> annotation = SetsKt.emptySet();
    JsonAdapter<Integer> intFieldAdapter = moshi.adapter(cls, annotation, "mode");
    this.intAdapter = intFieldAdapter;
    JsonAdapter<String> nullableStringFieldAdapter = moshi.adapter(String.class, SetsKt.emptySet(), "from");
    this.nullableStringAdapter = nullableStringFieldAdapter;
    JsonAdapter<Integer> nullableIntFieldAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "recurrent");
    this.nullableIntAdapter = nullableIntFieldAdapter;
  }

  @Override
  public AbbApiRequestBody.AddChargingScheduleLegacy fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    Integer mode = null;
    String deviceNumber = null;
    String from = null;
    String to = null;
    Integer recurrent = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        case -1: 
          reader.skipName();
          reader.skipValue();
          break;
        case 0: 
          deviceNumber = this.stringAdapter.fromJson(reader);
          if (deviceNumber == null) {
            throw Util.unexpectedNull("deviceNumber", "DeviceNumber", reader);
          }
          break;
        case 1: 
          mode = this.intAdapter.fromJson(reader);
          if (mode == null) {
            throw Util.unexpectedNull("mode", "Mode", reader);
          }
          break;
        case 2: 
          // There is no null check here, so a JSON null and a missing key both leave from as null.
          from = this.nullableStringAdapter.fromJson(reader);
          break;
        case 3: 
          to = this.nullableStringAdapter.fromJson(reader);
          break;
        case 4: 
          recurrent = this.nullableIntAdapter.fromJson(reader);
          break;
      }
    }
    reader.endObject();
    // Only the two required keys are checked; for example, DeviceNumber D1 with Mode 2 and nothing
    // else passes and builds (D1, 2, null, null, null).
    if (deviceNumber == null) {
      throw Util.missingProperty("deviceNumber", "DeviceNumber", reader);
    }
    if (mode == null) {
      throw Util.missingProperty("mode", "Mode", reader);
    }
    // mode has already passed the null check above, so unboxing it cannot throw.
    return new AbbApiRequestBody.AddChargingScheduleLegacy(deviceNumber,mode.intValue(),from,to,recurrent);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.AddChargingScheduleLegacy value_) throws IOException {
    if(value_ == null) {
      // Refuses a null value; a caller that needs JSON null must wrap the adapter with nullSafe().
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
    writer.beginObject();
    writer.name("DeviceNumber");
    this.stringAdapter.toJson(writer, value_.getDeviceNumber());
    writer.name("Mode");
    this.intAdapter.toJson(writer, Integer.valueOf(value_.getMode()));
    writer.name("From");
    // Nullable getters go through the nullable adapters, so a null from is written without error.
    this.nullableStringAdapter.toJson(writer, value_.getFrom());
    writer.name("To");
    this.nullableStringAdapter.toJson(writer, value_.getTo());
    writer.name("Recurrent");
    this.nullableIntAdapter.toJson(writer, value_.getRecurrent());
    writer.endObject();
  }

  @Override
  public String toString() {
    // Returns a fixed label naming the adapted type.
    StringBuilder builder = new StringBuilder();
    builder.append("GeneratedJsonAdapter");
    builder.append("(");
    StringBuilder stringBuilder = builder.append("AbbApiRequestBody.AddChargingScheduleLegacy");
    StringBuilder it = stringBuilder.append(')');
    String result = it.toString();
    return result;
  }
}
