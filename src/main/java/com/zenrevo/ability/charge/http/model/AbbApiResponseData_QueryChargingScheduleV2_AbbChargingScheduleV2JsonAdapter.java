/*
 * Parses and writes one schedule entry of the version 2 query, which is the element type of its
 * scheduleProfiles list. All eight keys are optional and nullable. Three boxed adapters, for
 * Integer, String and Boolean, are shared among the keys, and whatever each returns goes straight
 * into the constructor. Compared with the configuration ScheduleProfile, this type adds startDate
 * and stopDate and has no required-key checks.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * AbbApiResponseData.QueryChargingScheduleV2.AbbChargingScheduleV2的自定义解析器
 */
public final class AbbApiResponseData_QueryChargingScheduleV2_AbbChargingScheduleV2JsonAdapter extends JsonAdapter<AbbApiResponseData.QueryChargingScheduleV2.AbbChargingScheduleV2> {
   private final JsonReader.Options options;
   /**
    * Used for id and recurrent, and boxed so null is allowed.
    */
   private final JsonAdapter<Integer> nullableIntAdapter;
   /**
    * Serves five of the eight keys: from, to, startDate, stopDate and scheduleType.
    */
   private final JsonAdapter<String> nullableStringAdapter;
   /**
    * Uses Boolean.class rather than Boolean.TYPE, so enabled can be null or absent.
    */
   private final JsonAdapter<Boolean> nullableBooleanAdapter;

   public AbbApiResponseData_QueryChargingScheduleV2_AbbChargingScheduleV2JsonAdapter(Moshi moshi) {
      super();
      // The index order is id 0, from 1, to 2, enabled 3, recurrent 4, startDate 5, stopDate 6,
      // scheduleType 7, and the switch relies on these positions.
      JsonReader.Options options = JsonReader.Options.of("id", "from", "to", "enabled", "recurrent", "startDate", "stopDate", "scheduleType");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "id");
      this.nullableIntAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "from");
      this.nullableStringAdapter = adapter;
      adapter = moshi.adapter(Boolean.class, SetsKt.emptySet(), "enabled");
      this.nullableBooleanAdapter = adapter;
   }

   @Override
   public AbbApiResponseData.QueryChargingScheduleV2.AbbChargingScheduleV2 fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer id = null;
      String from = null;
      String to = null;
      Boolean enabled = null;
      Integer recurrent = null;
      String startDate = null;
      String stopDate = null;
      String scheduleType = null;

      // Keys may arrive in any order, and if one appears twice the later value replaces the
      // earlier one.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Unknown keys are skipped together with their values.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            id = this.nullableIntAdapter.fromJson(reader);
            break;
         case 1:
            from = this.nullableStringAdapter.fromJson(reader);
            break;
         case 2:
            to = this.nullableStringAdapter.fromJson(reader);
            break;
         case 3:
            enabled = this.nullableBooleanAdapter.fromJson(reader);
            break;
         case 4:
            recurrent = this.nullableIntAdapter.fromJson(reader);
            break;
         case 5:
            startDate = this.nullableStringAdapter.fromJson(reader);
            break;
         case 6:
            stopDate = this.nullableStringAdapter.fromJson(reader);
            break;
         case 7:
            scheduleType = this.nullableStringAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Nothing is validated, so for example {"id":3} yields an entry with id 3 and the other
      // seven values null.
      return new AbbApiResponseData.QueryChargingScheduleV2.AbbChargingScheduleV2(id, from, to, enabled, recurrent, startDate, stopDate, scheduleType);
   }

   @Override
   public void toJson(JsonWriter writer, AbbApiResponseData.QueryChargingScheduleV2.AbbChargingScheduleV2 value_) throws IOException {
      // A null entry is rejected, and wrapping the adapter with nullSafe() is the way to write
      // one.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Every key is emitted in option-list order, and a null value goes through the writer's
         // null handling like any other.
         writer.beginObject();
         writer.name("id");
         this.nullableIntAdapter.toJson(writer, value_.getId());
         writer.name("from");
         this.nullableStringAdapter.toJson(writer, value_.getFrom());
         writer.name("to");
         this.nullableStringAdapter.toJson(writer, value_.getTo());
         writer.name("enabled");
         this.nullableBooleanAdapter.toJson(writer, value_.getEnabled());
         writer.name("recurrent");
         this.nullableIntAdapter.toJson(writer, value_.getRecurrent());
         writer.name("startDate");
         this.nullableStringAdapter.toJson(writer, value_.getStartDate());
         writer.name("stopDate");
         this.nullableStringAdapter.toJson(writer, value_.getStopDate());
         writer.name("scheduleType");
         this.nullableStringAdapter.toJson(writer, value_.getScheduleType());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 86 is 21 prefix characters plus 64 for the type name plus 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(86);
      StringBuilder prefixed = builder.append("GeneratedJsonAdapter(");
      String typeName = "AbbApiResponseData.QueryChargingScheduleV2.AbbChargingScheduleV2";
      return prefixed.append(typeName).append(')').toString();
   }
}
