/*
 * Converts the device status response between JSON and QueryDeviceStatus through Moshi. fromJson
 * reads keys in any order and rejects an explicit null for status, netStatus, chargeFlag or
 * finishFlag as soon as it is read. After the object closes, it reports the first of those four
 * that never appeared. chargeInfo, finishInfo and faultCause are optional and may be null, and the
 * two info objects are parsed by adapters for their own types taken from the same Moshi instance.
 * toJson writes all seven keys in a fixed order.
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
 * AbbApiResponseData.QueryDeviceStatus的自定义解析器
 */
public final class AbbApiResponseData_QueryDeviceStatusJsonAdapter extends JsonAdapter<AbbApiResponseData.QueryDeviceStatus> {
   private final JsonReader.Options options;
   /**
    * Reads the required strings status and netStatus, and a null result from it is treated as an
    * error.
    */
   private final JsonAdapter<String> stringAdapter;
   /**
    * Resolved for primitive boolean and shared by chargeFlag and finishFlag.
    */
   private final JsonAdapter<Boolean> booleanAdapter;
   /**
    * The nested adapters for the two detail objects pass their results on without null checks.
    */
   private final JsonAdapter<AbbApiResponseData.QueryDeviceStatus.ChargeInfo> chargeInfoAdapter;
   private final JsonAdapter<AbbApiResponseData.QueryDeviceStatus.FinishInfo> finishInfoAdapter;
   /**
    * Same String lookup as stringAdapter, but fromJson keeps its null results, for faultCause.
    */
   private final JsonAdapter<String> nullableStringAdapter;

   public AbbApiResponseData_QueryDeviceStatusJsonAdapter(Moshi moshi) {
      super();
      // The option indices are status 0, netStatus 1, chargeFlag 2, chargeInfo 3, finishFlag 4,
      // finishInfo 5 and faultCause 6.
      JsonReader.Options options = JsonReader.Options.of("status", "netStatus", "chargeFlag", "chargeInfo", "finishFlag", "finishInfo", "faultCause");
      this.options = options;
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "status");
      this.stringAdapter = adapter;
      Set annotations = SetsKt.emptySet();
      adapter = moshi.adapter(Boolean.TYPE, annotations, "chargeFlag");
      this.booleanAdapter = adapter;
      adapter = moshi.adapter(AbbApiResponseData.QueryDeviceStatus.ChargeInfo.class, SetsKt.emptySet(), "chargeInfo");
      this.chargeInfoAdapter = adapter;
      adapter = moshi.adapter(AbbApiResponseData.QueryDeviceStatus.FinishInfo.class, SetsKt.emptySet(), "finishInfo");
      this.finishInfoAdapter = adapter;
      adapter = moshi.adapter(String.class, SetsKt.emptySet(), "faultCause");
      this.nullableStringAdapter = adapter;
   }

   @Override
   public AbbApiResponseData.QueryDeviceStatus fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String status = null;
      String netStatus = null;
      Boolean chargeFlag = null;
      AbbApiResponseData.QueryDeviceStatus.ChargeInfo chargeInfo = null;
      Boolean finishFlag = null;
      AbbApiResponseData.QueryDeviceStatus.FinishInfo finishInfo = null;
      String faultCause = null;

      while(reader.hasNext()) {
         switch(reader.selectName(this.options)) {
         // Keys not in the list are skipped together with their values.
         case -1:
            reader.skipName();
            reader.skipValue();
            break;
         case 0:
            status = this.stringAdapter.fromJson(reader);
            // Fails immediately on a JSON null and names the key. A repeated key is read again, so
            // a later null fails even if an earlier value was valid.
            if (status == null) {
               throw Util.unexpectedNull("status", "status", reader);
            }
            break;
         case 1:
            netStatus = this.stringAdapter.fromJson(reader);
            if (netStatus == null) {
               throw Util.unexpectedNull("netStatus", "netStatus", reader);
            }
            break;
         case 2:
            chargeFlag = this.booleanAdapter.fromJson(reader);
            if (chargeFlag == null) {
               throw Util.unexpectedNull("chargeFlag", "chargeFlag", reader);
            }
            break;
         case 3:
            // There is no null check here, so a detail object may be absent or null.
            chargeInfo = this.chargeInfoAdapter.fromJson(reader);
            break;
         case 4:
            finishFlag = this.booleanAdapter.fromJson(reader);
            if (finishFlag == null) {
               throw Util.unexpectedNull("finishFlag", "finishFlag", reader);
            }
            break;
         case 5:
            finishInfo = this.finishInfoAdapter.fromJson(reader);
            break;
         case 6:
            faultCause = this.nullableStringAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Required-key checks run in the order status, netStatus, chargeFlag, finishFlag, and only
      // the first missing key is thrown. For example, {"status":"x"} fails naming netStatus.
      if (status == null) {
         throw Util.missingProperty("status", "status", reader);
      } else if (netStatus == null) {
         throw Util.missingProperty("netStatus", "netStatus", reader);
      } else if (chargeFlag == null) {
         throw Util.missingProperty("chargeFlag", "chargeFlag", reader);
      } else {
         // Each flag is unboxed only after its null check, so the conversion cannot throw
         // NullPointerException.
         boolean chargeFlagValue = chargeFlag;
         if (finishFlag == null) {
            throw Util.missingProperty("finishFlag", "finishFlag", reader);
         } else {
            boolean finishFlagValue = finishFlag;
            return new AbbApiResponseData.QueryDeviceStatus(status, netStatus, chargeFlagValue, chargeInfo, finishFlagValue, finishInfo, faultCause);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, AbbApiResponseData.QueryDeviceStatus status) throws IOException {
      // The parameter is the value being written, and a null one is rejected with a hint to use
      // nullSafe().
      if (status == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("status");
         this.stringAdapter.toJson(writer, status.getStatus());
         writer.name("netStatus");
         this.stringAdapter.toJson(writer, status.getNetStatus());
         writer.name("chargeFlag");
         this.booleanAdapter.toJson(writer, status.getChargeFlag());
         writer.name("chargeInfo");
         // chargeInfo and finishInfo are handed to their own adapters, which write the nested
         // objects.
         this.chargeInfoAdapter.toJson(writer, status.getChargeInfo());
         writer.name("finishFlag");
         this.booleanAdapter.toJson(writer, status.getFinishFlag());
         writer.name("finishInfo");
         this.finishInfoAdapter.toJson(writer, status.getFinishInfo());
         writer.name("faultCause");
         this.nullableStringAdapter.toJson(writer, status.getFaultCause());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 58 is 21 prefix characters plus 36 for the type name plus 1 for the closing parenthesis.
      StringBuilder builder = new StringBuilder(58);
      StringBuilder prefixed = builder.append("GeneratedJsonAdapter(");
      String typeName = "AbbApiResponseData.QueryDeviceStatus";
      return prefixed.append(typeName).append(')').toString();
   }
}
