/*
 * Converts between a JSON object and ScheduleProfile in both directions using Moshi. The
 * constructor gets one adapter per value type from the given Moshi instance. fromJson and toJson
 * share those adapters and a fixed list of key names, whose positions drive the switch in
 * fromJson. Reading requires id, from, to, enabled and recurrent to be present and not null, while
 * scheduleType may be absent or null. Writing emits all six keys in the order of the option list.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Set;

/**
 * AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile的自定义解析器
 */
public final class AbbApiResponseData_QueryChargingConfiguration_ScheduleProfileJsonAdapter extends JsonAdapter<AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile> {
   /**
    * Options pre-encode the key names once, so selectName can match each incoming key against
    * them.
    */
   private final JsonReader.Options options;
   /**
    * Shared by id and recurrent, which are both read and written as whole numbers.
    */
   private final JsonAdapter<Integer> integerAdapter;
   /**
    * Used for both from and to, and its null results are rejected, unlike those of
    * nullableStringAdapter.
    */
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Boolean> booleanAdapter;
   /**
    * Resolved from String.class just like stringAdapter; the only difference is that fromJson
    * keeps a null from it for scheduleType.
    */
   private final JsonAdapter<String> nullableStringAdapter;

   public AbbApiResponseData_QueryChargingConfiguration_ScheduleProfileJsonAdapter(Moshi moshi) {
      super();
      // Each key's position here is its selectName index: id 0, from 1, to 2, enabled 3, recurrent
      // 4, scheduleType 5. Reordering these arguments without changing the switch cases would put
      // values into the wrong fields.
      JsonReader.Options options = JsonReader.Options.of("id", "from", "to", "enabled", "recurrent", "scheduleType");
      this.options = options;
      Set annotations = SetsKt.emptySet();
      JsonAdapter adapter = moshi.adapter(Integer.TYPE, annotations, "id");
      this.integerAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "from");
      this.stringAdapter = adapter;
      annotations = SetsKt.emptySet();
      adapter = moshi.adapter(Boolean.TYPE, annotations, "enabled");
      this.booleanAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "scheduleType");
      this.nullableStringAdapter = adapter;
   }

   @Override
   public AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      Integer id = null;
      String from = null;
      String to = null;
      Boolean enabled = null;
      Integer recurrent = null;
      String scheduleType = null;

      // The outer loop body runs once, because after the inner loop drains the object every path
      // ends in a throw or a return.
      while(true) {
         while(reader.hasNext()) {
            switch(reader.selectName(this.options)) {
            // An unknown key has both its name and its whole value skipped, nested or not, so
            // extra fields do not fail the parse.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               id = this.integerAdapter.fromJson(reader);
               // An explicit JSON null for a required key fails at once and names the key. A
               // repeated key overwrites the earlier value, so a later null fails even after a
               // valid one.
               if (id == null) {
                  throw Util.unexpectedNull("id", "id", reader);
               }
               break;
            case 1:
               from = this.stringAdapter.fromJson(reader);
               if (from == null) {
                  throw Util.unexpectedNull("from", "from", reader);
               }
               break;
            case 2:
               to = this.stringAdapter.fromJson(reader);
               if (to == null) {
                  throw Util.unexpectedNull("to", "to", reader);
               }
               break;
            case 3:
               enabled = this.booleanAdapter.fromJson(reader);
               if (enabled == null) {
                  throw Util.unexpectedNull("enabled", "enabled", reader);
               }
               break;
            case 4:
               recurrent = this.integerAdapter.fromJson(reader);
               if (recurrent == null) {
                  throw Util.unexpectedNull("recurrent", "recurrent", reader);
               }
               break;
            // scheduleType takes whatever the adapter returns, including null.
            case 5:
               scheduleType = this.nullableStringAdapter.fromJson(reader);
            }
         }

         reader.endObject();
         // After the object closes, required keys are checked in the order id, from, to, enabled,
         // recurrent, and only the first missing one is reported. For example,
         // {"id":1,"enabled":true} fails naming from.
         if (id == null) {
            throw Util.missingProperty("id", "id", reader);
         } else {
            // Each value is unboxed only after its null check, so the conversion cannot throw
            // NullPointerException.
            int idValue = id;
            if (from == null) {
               throw Util.missingProperty("from", "from", reader);
            } else if (to == null) {
               throw Util.missingProperty("to", "to", reader);
            } else if (enabled == null) {
               throw Util.missingProperty("enabled", "enabled", reader);
            } else {
               boolean enabledValue = enabled;
               if (recurrent == null) {
                  throw Util.missingProperty("recurrent", "recurrent", reader);
               } else {
                  int recurrentValue = recurrent;
                  return new AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile(idValue, from, to, enabledValue, recurrentValue, scheduleType);
               }
            }
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile value_) throws IOException {
      // A null value is rejected rather than written as JSON null, and the message points to
      // nullSafe() as the way to allow it.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Keys are written in option-list order, and scheduleType is written even when null, so
         // its output follows the writer's null handling.
         writer.beginObject();
         writer.name("id");
         this.integerAdapter.toJson(writer, value_.getId());
         writer.name("from");
         this.stringAdapter.toJson(writer, value_.getFrom());
         writer.name("to");
         this.stringAdapter.toJson(writer, value_.getTo());
         writer.name("enabled");
         this.booleanAdapter.toJson(writer, value_.getEnabled());
         writer.name("recurrent");
         this.integerAdapter.toJson(writer, value_.getRecurrent());
         writer.name("scheduleType");
         this.nullableStringAdapter.toJson(writer, value_.getScheduleType());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // The capacity of 83 is the exact length of the result: 21 characters of prefix, 61 of type
      // name and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(83);
      StringBuilder prefixed = builder.append("GeneratedJsonAdapter(");
      String typeName = "AbbApiResponseData.QueryChargingConfiguration.ScheduleProfile";
      return prefixed.append(typeName).append(')').toString();
   }
}
