/*
 * Maps the version 2 schedule query object to and from JSON with Moshi. It reads a device number,
 * a list of schedule entries and two retry integers in any key order. No key is required, each
 * accepts null, and missing keys become null arguments. The list adapter is built from a
 * parameterized List type, so each element is parsed by whatever adapter the Moshi instance
 * supplies for the entry type. Writing emits the four keys in a fixed order.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * AbbApiResponseData.QueryChargingScheduleV2的自定义解析器
 */
public final class AbbApiResponseData_QueryChargingScheduleV2JsonAdapter extends JsonAdapter<AbbApiResponseData.QueryChargingScheduleV2> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   /**
    * Handles the whole array, while Moshi hands element parsing to the entry type's adapter, so
    * this class never touches individual entries.
    */
   private final JsonAdapter<List<AbbApiResponseData.QueryChargingScheduleV2.AbbChargingScheduleV2>> nullableListOfAbbChargingScheduleV2Adapter;
   /**
    * Serves both retries and retryInterval, and being boxed it lets null through.
    */
   private final JsonAdapter<Integer> nullableIntAdapter;

   public AbbApiResponseData_QueryChargingScheduleV2JsonAdapter(Moshi moshi) {
      super();
      // Option positions are deviceNumber 0, scheduleProfiles 1, retries 2 and retryInterval 3,
      // matching the switch in fromJson.
      JsonReader.Options options = JsonReader.Options.of("deviceNumber", "scheduleProfiles", "retries", "retryInterval");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
      this.stringAdapter = adapter;
      // Types.newParameterizedType keeps the element type, which a plain List.class lookup would
      // lose.
      adapter = moshi.adapter(Types.newParameterizedType(List.class, AbbApiResponseData.QueryChargingScheduleV2.AbbChargingScheduleV2.class), SetsKt.emptySet(), "scheduleProfiles");
      this.nullableListOfAbbChargingScheduleV2Adapter = adapter;
      adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "retries");
      this.nullableIntAdapter = adapter;
   }

   @Override
   public AbbApiResponseData.QueryChargingScheduleV2 fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String deviceNumber = null;
      List<AbbApiResponseData.QueryChargingScheduleV2.AbbChargingScheduleV2> scheduleProfiles = null;
      Integer retries = null;
      Integer retryInterval = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unrecognised keys are skipped along with their values, arrays and objects included.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            deviceNumber = this.stringAdapter.fromJson(reader);
            break;
         case 1:
            // An empty array gives an empty list, while an absent key leaves null, so callers may
            // see either.
            scheduleProfiles = this.nullableListOfAbbChargingScheduleV2Adapter.fromJson(reader);
            break;
         case 2:
            retries = this.nullableIntAdapter.fromJson(reader);
            break;
         case 3:
            retryInterval = this.nullableIntAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // With no checks, {} produces an instance with all four values null.
      return new AbbApiResponseData.QueryChargingScheduleV2(deviceNumber, scheduleProfiles, retries, retryInterval);
   }

   @Override
   public void toJson(JsonWriter writer, AbbApiResponseData.QueryChargingScheduleV2 value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("deviceNumber");
         this.stringAdapter.toJson(writer, value_.getDeviceNumber());
         writer.name("scheduleProfiles");
         // The list is written through the same adapter, and each element is serialised by the
         // entry type's adapter.
         this.nullableListOfAbbChargingScheduleV2Adapter.toJson(writer, value_.getScheduleProfiles());
         writer.name("retries");
         this.nullableIntAdapter.toJson(writer, value_.getRetries());
         writer.name("retryInterval");
         this.nullableIntAdapter.toJson(writer, value_.getRetryInterval());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 64 is 21 prefix characters plus 42 for the type name plus 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(64);
      StringBuilder prefixed = builder.append("GeneratedJsonAdapter(");
      String typeName = "AbbApiResponseData.QueryChargingScheduleV2";
      return prefixed.append(typeName).append(')').toString();
   }
}
