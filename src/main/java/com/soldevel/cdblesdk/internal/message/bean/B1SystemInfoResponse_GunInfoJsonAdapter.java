/*
 * Moshi adapter for GunInfo, a JSON object with keys num_u8 and status_u8, both read and written
 * through one primitive byte adapter. fromJson records in a bit mask which keys appeared. When
 * both are present it calls the two-byte constructor directly. Otherwise a constructor found by
 * reflection, which takes the mask and is cached in constructorRef, fills in the missing values.
 * Explicit nulls are rejected, and any failure is rethrown unchanged.
 */
package com.soldevel.cdblesdk.internal.message.bean;

import com.squareup.moshi.internal.Util;

import kotlin.collections.SetsKt;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;

public final class B1SystemInfoResponse_GunInfoJsonAdapter extends JsonAdapter<B1SystemInfoResponse.GunInfo> {
   private final JsonReader.Options options = JsonReader.Options.of("num_u8", "status_u8");
   private final JsonAdapter<Byte> byteAdapter;
   /**
    * Looked up lazily on the first object that lacks a key. The field is volatile so other threads
    * see the stored reference, and a race only repeats the lookup.
    */
   private volatile Constructor<B1SystemInfoResponse.GunInfo> constructorRef;

   public B1SystemInfoResponse_GunInfoJsonAdapter(Moshi moshi) {
      super();
      JsonAdapter adapter = moshi.adapter(Byte.TYPE, SetsKt.emptySet(), "num");
      this.byteAdapter = adapter;
   }

   @Override
   public B1SystemInfoResponse.GunInfo fromJson(JsonReader reader) throws IOException {
      try {
         // Zero placeholders for keys that never arrive; they are passed only while the matching
         // mask bit is still set.
         Byte num = (byte) 0;
         reader.beginObject();
         Byte status = num;
         // each bit still set marks a constructor parameter left at its default value
         int mask = -1;

         while(reader.hasNext()) {
            // Index 0 is num_u8, 1 is status_u8, and -1 is any other key; when a key repeats, its
            // last value wins.
            int index = reader.selectName(this.options);
            if (index != -1) {
               if (index != 0) {
                  if (index == 1) {
                     status = this.byteAdapter.fromJson(reader);
                     if (status == null) {
                        throw Util.unexpectedNull("status", "status_u8", reader);
                     }

                     // Clears bit 1 (value 2); for example, -1 becomes -3.
                     mask &= -3;
                  }
               } else {
                  num = this.byteAdapter.fromJson(reader);
                  if (num == null) {
                     throw Util.unexpectedNull("num", "num_u8", reader);
                  }

                  // Clears bit 0 (value 1); for example, -1 becomes -2.
                  mask &= -2;
               }
            } else {
               reader.skipName();
               reader.skipValue();
            }
         }

         reader.endObject();
         // -4 means both bits are cleared, since -1 & -2 & -3 = -4. With only num_u8 present the
         // mask stays -2, and the reflective path runs.
         if (mask == -4) {
            return new B1SystemInfoResponse.GunInfo(num.byteValue(), status.byteValue());
         } else {
            // the synthetic constructor fills in defaults for the parameters flagged in the mask
            Constructor<B1SystemInfoResponse.GunInfo> constructor = this.constructorRef;
            if (constructor == null) {
               // The signature is both bytes, the int mask, and a last parameter of type Util.DEFAULT_CONSTRUCTOR_MARKER,
               // which receives null.
               Class[] parameterTypes = new Class[4];
               parameterTypes[0] = Byte.TYPE;
               parameterTypes[1] = Byte.TYPE;
               parameterTypes[2] = Integer.TYPE;
               parameterTypes[3] = Util.DEFAULT_CONSTRUCTOR_MARKER;
               constructor = B1SystemInfoResponse.GunInfo.class.getDeclaredConstructor(parameterTypes);
               this.constructorRef = constructor;
            }

            Object[] args = new Object[4];
            args[0] = num;
            args[1] = status;
            args[2] = mask;
            args[3] = null;
            // Reflection unboxes num, status and mask into the byte and int parameters, and
            // failures inside the constructor arrive wrapped in InvocationTargetException.
            Object instance = constructor.newInstance(args);
            return (B1SystemInfoResponse.GunInfo) instance;
         }
      } catch (Throwable thrown) {
         // Catches everything, including the JsonDataException from Util.unexpectedNull.
         // sneakyThrow never returns, so the throw keyword only satisfies the compiler.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public void toJson(JsonWriter writer, B1SystemInfoResponse.GunInfo info) throws IOException {
      if (info == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("num_u8");
         this.byteAdapter.toJson(writer, info.getNum());
         writer.name("status_u8");
         this.byteAdapter.toJson(writer, info.getStatus());
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder(50);
      builder.append("GeneratedJsonAdapter(").append("B1SystemInfoResponse.GunInfo").append(')');
      return builder.toString();
   }

   // rethrows checked reflection exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so it cannot fail, and the original throwable leaves unchanged.
      throw (T) thrown;
   }
}
