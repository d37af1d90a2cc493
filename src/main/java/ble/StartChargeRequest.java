/*
 * Immutable request to start charging on a port under a given licence type, where each licence
 * type carries a fixed numeric code. Equality and hash use both fields.
 */
package ble;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public final class StartChargeRequest {
   private final LicenseType licenseType;
   private final int port;

   public StartChargeRequest(LicenseType licenseType, int port) {
      Intrinsics.checkNotNullParameter(licenseType, "licenseType");
      this.licenseType = licenseType;
      this.port = port;
   }

   public final LicenseType getLicenseType() {
      return this.licenseType;
   }

   public final int getPort() {
      return this.port;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StartChargeRequest)) {
         return false;
      } else {
         StartChargeRequest that = (StartChargeRequest)other;
         if (this.licenseType != that.licenseType) {
            return false;
         } else {
            return this.port == that.port;
         }
      }
   }

   @Override
   public int hashCode() {
      // An enum's hashCode is its identity hash, so this value can differ between runs of the
      // process.
      return this.licenseType.hashCode() * 31 + this.port;
   }

   @Override
   public String toString() {
      return "StartChargeRequest(licenseType=" + this.licenseType + ", port=" + this.port + ")";
   }

   public static enum LicenseType {
      ONE_TIME(0),
      LONG_TERM(1);

      private static final EnumEntries<LicenseType> lookup = EnumEntriesKt.enumEntries(values());
      /**
       * ONE_TIME carries 0 and LONG_TERM carries 1. getCode returns this number, which stays the
       * same if the constants are reordered, unlike the ordinal.
       */
      private final int code;

      private LicenseType(int code) {
         this.code = code;
      }
      public final int getCode() {
         return this.code;
      }
   }
}
