/*
 * Moshi adapter mapping B1SystemInfoResponse to and from a JSON object with thirteen snake_case
 * keys. The constructor fetches one delegate adapter per value type from Moshi. fromJson collects
 * the value of each known key into a local through those delegates and passes all thirteen to
 * B1SystemInfoResponse.create. toJson writes every key in the same order through the same
 * delegates.
 */
package com.soldevel.cdblesdk.internal.message.bean;

import kotlin.UByte;
import kotlin.UInt;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;

public final class B1SystemInfoResponseJsonAdapter extends JsonAdapter<B1SystemInfoResponse> {
   private final JsonReader.Options options;
   private final JsonAdapter<byte[]> byteArrayAdapter;
   private final JsonAdapter<UInt> deviceTimeAdapter;
   private final JsonAdapter<B1SystemInfoResponse.GunInfo[]> gunInfoArrayAdapter;
   private final JsonAdapter<Byte> nullableByteAdapter;
   private final JsonAdapter<UByte> nullableByteUtilAdapter;
   private final JsonAdapter<String> nullableStringAdapter;
   private final JsonAdapter<UByte[]> nullableArrayOfByteUtilAdapter;

   public B1SystemInfoResponseJsonAdapter(Moshi moshi) {
      super();
      // selectName matches only these exact strings and returns the position in this list; any
      // other key yields -1 and is skipped in fromJson.
      JsonReader.Options names = JsonReader.Options.of("device_num", "device_type_u8", "manufacturer_u8", "magic_num_h", "protocol_version_u8", "fw_version_u8", "fw_model", "extra_info_h", "charge_mode_u8", "charge_time_u8", "volume_u8", "device_time_u32", "gun_info");
      this.options = names;
      // An empty annotation set asks Moshi for the plain, unqualified adapter of each type.
      JsonAdapter adapter = moshi.adapter(String.class, SetsKt.emptySet(), "deviceNum");
      this.nullableStringAdapter = adapter;
      // Looked up with the boxed Byte class rather than Byte.TYPE, for which the built-in Moshi
      // adapter reads and writes JSON null.
      adapter = moshi.adapter(Byte.class, SetsKt.emptySet(), "deviceType");
      this.nullableByteAdapter = adapter;
      JsonAdapter valueAdapter = moshi.adapter(UByte.class, SetsKt.emptySet(), "manufacturer");
      this.nullableByteUtilAdapter = valueAdapter;
      valueAdapter = moshi.adapter(byte[].class, SetsKt.emptySet(), "magicNumber");
      this.byteArrayAdapter = valueAdapter;
      // One adapter per value type is created here. The UByte array adapter is shared by protocol
      // version, firmware version and charge time, and the byte[] adapter by magic number and
      // extra info.
      valueAdapter = moshi.adapter(Types.arrayOf(UByte.class), SetsKt.emptySet(), "protocolVersion");
      this.nullableArrayOfByteUtilAdapter = valueAdapter;
      valueAdapter = moshi.adapter(UInt.class, SetsKt.emptySet(), "deviceTime");
      this.deviceTimeAdapter = valueAdapter;
      valueAdapter = moshi.adapter(Types.arrayOf(B1SystemInfoResponse.GunInfo.class), SetsKt.emptySet(), "gunInfo");
      this.gunInfoArrayAdapter = valueAdapter;
   }

   @Override
   public B1SystemInfoResponse fromJson(JsonReader reader) throws IOException {
      // Every local starts null, so a key absent from the JSON reaches create as null, and no
      // field is required here. When a key repeats, its last value wins.
      Byte chargeMode = null;
      reader.beginObject();
      String deviceNum = null;
      Byte deviceType = null;
      UByte manufacturer = null;
      byte[] magicNumber = null;
      UByte[] protocolVersion = null;
      UByte[] fwVersion = null;
      String fwModel = null;
      byte[] extraInfo = null;
      UByte[] chargeTime = null;
      Byte volume = null;
      UInt deviceTime = null;
      B1SystemInfoResponse.GunInfo[] gunInfo = null;

      // cases follow the order of the names in options
      while(reader.hasNext()) {
         // The result is the index of the name in options, or -1 for a name not in the list.
         switch (reader.selectName(this.options)) {
            case -1:
               // Both the unknown name and its whole value, even a nested object or array, are
               // consumed so the loop resumes at the next name.
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               deviceNum = this.nullableStringAdapter.fromJson(reader);
               break;
            case 1:
               deviceType = this.nullableByteAdapter.fromJson(reader);
               break;
            case 2:
               manufacturer = this.nullableByteUtilAdapter.fromJson(reader);
               break;
            case 3:
               magicNumber = this.byteArrayAdapter.fromJson(reader);
               break;
            case 4:
               protocolVersion = this.nullableArrayOfByteUtilAdapter.fromJson(reader);
               break;
            case 5:
               fwVersion = this.nullableArrayOfByteUtilAdapter.fromJson(reader);
               break;
            case 6:
               fwModel = this.nullableStringAdapter.fromJson(reader);
               break;
            case 7:
               extraInfo = this.byteArrayAdapter.fromJson(reader);
               break;
            case 8:
               chargeMode = this.nullableByteAdapter.fromJson(reader);
               break;
            case 9:
               chargeTime = this.nullableArrayOfByteUtilAdapter.fromJson(reader);
               break;
            case 10:
               volume = this.nullableByteAdapter.fromJson(reader);
               break;
            case 11:
               deviceTime = this.deviceTimeAdapter.fromJson(reader);
               break;
            case 12:
               gunInfo = this.gunInfoArrayAdapter.fromJson(reader);
         }
      }

      reader.endObject();
      // Arguments follow the order of the options list. For example, chargeMode, read under index
      // 8, is the ninth argument.
      return B1SystemInfoResponse.create(deviceNum, deviceType, manufacturer, magicNumber, protocolVersion, fwVersion, fwModel, extraInfo, chargeMode, chargeTime, volume, deviceTime, gunInfo);
   }

   @Override
   public void toJson(JsonWriter writer, B1SystemInfoResponse response) throws IOException {
      if (response == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("device_num");
         this.nullableStringAdapter.toJson(writer, response.getDeviceNum());
         writer.name("device_type_u8");
         this.nullableByteAdapter.toJson(writer, response.getDeviceType());
         writer.name("manufacturer_u8");
         this.nullableByteUtilAdapter.toJson(writer, response.getManufacturer());
         writer.name("magic_num_h");
         this.byteArrayAdapter.toJson(writer, response.getMagicNumber());
         writer.name("protocol_version_u8");
         this.nullableArrayOfByteUtilAdapter.toJson(writer, response.getProtocolVersion());
         writer.name("fw_version_u8");
         this.nullableArrayOfByteUtilAdapter.toJson(writer, response.getFwVersion());
         writer.name("fw_model");
         this.nullableStringAdapter.toJson(writer, response.getFwModel());
         writer.name("extra_info_h");
         this.byteArrayAdapter.toJson(writer, response.getExtraInfo());
         writer.name("charge_mode_u8");
         this.nullableByteAdapter.toJson(writer, response.getChargeMode());
         writer.name("charge_time_u8");
         this.nullableArrayOfByteUtilAdapter.toJson(writer, response.getChargeTime());
         writer.name("volume_u8");
         this.nullableByteAdapter.toJson(writer, response.getVolume());
         writer.name("device_time_u32");
         this.deviceTimeAdapter.toJson(writer, response.getDeviceTime());
         writer.name("gun_info");
         this.gunInfoArrayAdapter.toJson(writer, response.getGunInfo());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // 42 is exactly the length of the result: 21 characters for the prefix, 20 for the class
      // name and 1 for the parenthesis, so the builder never grows.
      StringBuilder builder = new StringBuilder(42);
      builder.append("GeneratedJsonAdapter(").append("B1SystemInfoResponse").append(')');
      return builder.toString();
   }
}
