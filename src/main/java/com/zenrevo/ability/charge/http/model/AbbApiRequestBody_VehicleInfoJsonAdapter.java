/*
 * Converts a VehicleInfo request body to and from a JSON object with the keys CarNumber, Brand,
 * Capacity, Type and Default. CarNumber (a string), Type and Default (both ints) are required.
 * Brand and Capacity are optional and stay null when they are absent or null. The constructor
 * resolves four adapters: two String adapters, a boxed Integer adapter for Capacity, and a
 * primitive-int adapter that Type and Default share. fromJson collects the values in any order,
 * checks only the required ones, then unboxes Type and Default for the constructor. toJson writes
 * all five keys in table order.
 */
package com.zenrevo.ability.charge.http.model;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

/**
 * {@link JsonAdapter} for {@link VehicleInfo}.
 *
 */
public final class AbbApiRequestBody_VehicleInfoJsonAdapter
    extends JsonAdapter<AbbApiRequestBody.VehicleInfo> {
  /**
   * The set of JSON properties names to be read/written.
   */
  private final JsonReader.Options options;

  /**
   * Used only for CarNumber, which is read into licensePlate and checked for null.
   */
  private final JsonAdapter<String> licensePlateAdapter;

  /**
   * Used only for Brand, which has no null check.
   */
  private final JsonAdapter<String> brandAdapter;

  private final JsonAdapter<Integer> capacityAdapter;

  private final JsonAdapter<Integer> intAdapter;

  /**
   * Constructor for all code-gen'd adapters.
   */
  public AbbApiRequestBody_VehicleInfoJsonAdapter(Moshi moshi) {
    Intrinsics.checkNotNullParameter(moshi, "moshi");
    JsonReader.Options options = JsonReader.Options.of("CarNumber", "Brand", "Capacity",
        "Type", "Default");
    Intrinsics.checkNotNullExpressionValue(options, "of(...)");
    this.options = options;
    JsonAdapter<String> licensePlateAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "licensePlate");
    Intrinsics.checkNotNullExpressionValue(licensePlateAdapter, "adapter(...)");
    this.licensePlateAdapter = licensePlateAdapter;
    JsonAdapter<String> brandAdapter = moshi.adapter(String.class, SetsKt.emptySet(),
        "brand");
    Intrinsics.checkNotNullExpressionValue(brandAdapter, "adapter(...)");
    this.brandAdapter = brandAdapter;
    // Integer.class keeps capacity nullable, unlike intAdapter below, which uses the primitive
    // Integer.TYPE.
    JsonAdapter<Integer> capacityAdapter = moshi.adapter(Integer.class, SetsKt.emptySet(),
        "capacity");
    Intrinsics.checkNotNullExpressionValue(capacityAdapter, "adapter(...)");
    this.capacityAdapter = capacityAdapter;
    JsonAdapter<Integer> intAdapter = moshi.adapter(Integer.TYPE, SetsKt.emptySet(),
        "type");
    Intrinsics.checkNotNullExpressionValue(intAdapter, "adapter(...)");
    this.intAdapter = intAdapter;
  }

  @Override
  public AbbApiRequestBody.VehicleInfo fromJson(JsonReader reader) throws IOException {
    Intrinsics.checkNotNullParameter(reader, "reader");
    reader.beginObject();
    String licensePlate = null;
    String brand = null;
    Integer capacity = null;
    Integer type = null;
    // Named with a trailing underscore because default is a Java keyword; the error messages still
    // use the name default.
    Integer default_ = null;
    while (reader.hasNext()) {
      switch (reader.selectName(options)) {
        case -1:
          // Unknown name, skip it.
          reader.skipName();
          reader.skipValue();
          break;
        case 0:
          // The CarNumber key fills licensePlate; the JSON key and the property name differ.
          licensePlate = licensePlateAdapter.fromJson(reader);
          if (licensePlate == null) {
            throw Util.unexpectedNull("licensePlate", "CarNumber", reader);
          }
          break;
        case 1:
          // Brand and Capacity have no null checks, so a JSON null or an absent key leaves them
          // null.
          brand = brandAdapter.fromJson(reader);
          break;
        case 2:
          capacity = capacityAdapter.fromJson(reader);
          break;
        case 3:
          type = intAdapter.fromJson(reader);
          if (type == null) {
            throw Util.unexpectedNull("type", "Type", reader);
          }
          break;
        case 4:
          // Default is read with the same primitive-int adapter as Type.
          default_ = intAdapter.fromJson(reader);
          if (default_ == null) {
            throw Util.unexpectedNull("default", "Default", reader);
          }
          break;
      }
    }
    reader.endObject();
    // Only the three required keys are checked, so {"CarNumber":"X","Type":1,"Default":0} is
    // enough, with brand and capacity left null.
    if (licensePlate == null) {
      throw Util.missingProperty("licensePlate", "CarNumber", reader);
    }
    if (type == null) {
      throw Util.missingProperty("type", "Type", reader);
    }
    int type1 = type.intValue();

    if (default_ == null) {
      throw Util.missingProperty("default", "Default", reader);
    }
    // Unboxed only after the null check above, so it cannot fail here.
    int default1 = default_.intValue();

    return new AbbApiRequestBody.VehicleInfo(licensePlate, brand, capacity, type1, default1);
  }

  @Override
  public void toJson(JsonWriter writer, AbbApiRequestBody.VehicleInfo value_) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable "
          + "values.");
    }
    writer.beginObject();
    writer.name("CarNumber");
    licensePlateAdapter.toJson(writer, value_.getLicensePlate());
    writer.name("Brand");
    brandAdapter.toJson(writer, value_.getBrand());
    writer.name("Capacity");
    capacityAdapter.toJson(writer, value_.getCapacity());
    writer.name("Type");
    intAdapter.toJson(writer, Integer.valueOf(value_.getType()));
    writer.name("Default");
    // Default is written from getDefaultFlag, boxed for the Integer-typed adapter; on read, this
    // key fills the last constructor argument.
    intAdapter.toJson(writer, Integer.valueOf(value_.getDefaultFlag()));
    writer.endObject();
  }

  @Override
  public String toString() {
    // 51 = 21 + 29 + 1, the exact length of the result.
    StringBuilder sb = new StringBuilder(51);
    sb.append("GeneratedJsonAdapter(").append("AbbApiRequestBody.VehicleInfo").append(')');
    return sb.toString();
  }
}
