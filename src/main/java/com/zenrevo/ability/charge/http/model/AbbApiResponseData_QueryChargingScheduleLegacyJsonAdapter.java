/*
 * Reads and writes the legacy charging schedule JSON object through Moshi, and no key is required.
 * Each field is taken as it comes, so a key that is absent or null leaves that constructor
 * argument null. Two shared adapters cover the five keys, one for strings and one for boxed
 * integers. Writing emits the same five keys in a fixed order.
 */
package com.zenrevo.ability.charge.http.model;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * AbbApiResponseData.QueryChargingScheduleLegacy的自定义解析器
 */
public final class AbbApiResponseData_QueryChargingScheduleLegacyJsonAdapter extends JsonAdapter<AbbApiResponseData.QueryChargingScheduleLegacy> {
   private final JsonReader.Options options;
   private final JsonAdapter<String> stringAdapter;
   private final JsonAdapter<Integer> nullableIntAdapter;

   public AbbApiResponseData_QueryChargingScheduleLegacyJsonAdapter(Moshi moshi) {
      super();
      // The indices follow this order, deviceNumber 0 through recurrent 4, and must match the
      // switch cases in fromJson.
      JsonReader.Options options = JsonReader.Options.of("deviceNumber", "mode", "startTime", "endTime", "recurrent");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNumber");
      this.stringAdapter = adapter;
      // Uses Integer.class rather than the primitive type, so a JSON null yields null instead of
      // an error; mode and recurrent both use it.
      adapter = moshi.adapter(Integer.class, SetsKt.emptySet(), "mode");
      this.nullableIntAdapter = adapter;
   }

   @Override
   public AbbApiResponseData.QueryChargingScheduleLegacy fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String deviceNumber = null;
      Integer mode = null;
      String startTime = null;
      String endTime = null;
      Integer recurrent = null;

      // If a key appears more than once, the later value replaces the earlier one.
      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Keys outside the option list are dropped along with their values.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            deviceNumber = this.stringAdapter.fromJson(reader);
            break;
         case 1:
            mode = this.nullableIntAdapter.fromJson(reader);
            break;
         case 2:
            startTime = this.stringAdapter.fromJson(reader);
            break;
         case 3:
            endTime = this.stringAdapter.fromJson(reader);
            break;
         case 4:
            recurrent = this.nullableIntAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // No presence checks are made, so an empty object {} yields an instance with all five
      // arguments null.
      return new AbbApiResponseData.QueryChargingScheduleLegacy(deviceNumber, mode, startTime, endTime, recurrent);
   }

   @Override
   public void toJson(JsonWriter writer, AbbApiResponseData.QueryChargingScheduleLegacy value_) throws IOException {
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("deviceNumber");
         this.stringAdapter.toJson(writer, value_.getDeviceNumber());
         writer.name("mode");
         this.nullableIntAdapter.toJson(writer, value_.getMode());
         writer.name("startTime");
         // The JSON keys startTime and endTime are filled from getFrom and getTo, so the key names
         // differ from these property names.
         this.stringAdapter.toJson(writer, value_.getFrom());
         writer.name("endTime");
         this.stringAdapter.toJson(writer, value_.getTo());
         writer.name("recurrent");
         this.nullableIntAdapter.toJson(writer, value_.getRecurrent());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 68 is 21 prefix characters, 46 for the type name and 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(68);
      StringBuilder prefixed = builder.append("GeneratedJsonAdapter(");
      String typeName = "AbbApiResponseData.QueryChargingScheduleLegacy";
      return prefixed.append(typeName).append(')').toString();
   }
}
