/*
 * Immutable record of one scanned device: an optional name, a required address and an optional
 * platform ScanRecord. Equality and hash take all three, and the nullable name and record are
 * compared null-safely.
 */
package ble;

import android.bluetooth.le.ScanRecord;

import kotlin.jvm.internal.Intrinsics;

public final class CDBleScanResult {
   private final String name;
   /**
    * The only field the constructor requires to be non-null.
    */
   private final String address;
   private final ScanRecord scanRecord;

   public CDBleScanResult(String name, String address, ScanRecord scanRecord) {
      Intrinsics.checkNotNullParameter(address, "address");
      this.name = name;
      this.address = address;
      this.scanRecord = scanRecord;
   }

   public final String getAddress() {
      return this.address;
   }

   public final String getName() {
      return this.name;
   }

   public final ScanRecord getScanRecord() {
      return this.scanRecord;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CDBleScanResult)) {
         return false;
      } else {
         CDBleScanResult that = (CDBleScanResult)other;
         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.address, that.address)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.scanRecord, that.scanRecord);
         }
      }
   }

   /**
    * A null name or scanRecord contributes 0. Example: a null name and a null record give (0*31 +
    * address hash)*31, so such results differ in hash only by address.
    */
   public int hashCode() {
      int scanRecordHash = 0;
      int nameHash;
      if (this.name == null) {
         nameHash = 0;
      } else {
         nameHash = this.name.hashCode();
      }

      int prefix = (nameHash * 31 + this.address.hashCode()) * 31;
      if (this.scanRecord != null) {
         scanRecordHash = this.scanRecord.hashCode();
      }

      return (prefix + scanRecordHash);
   }

   public String toString() {
      return "CDBleScanResult(name=" + this.name + ", address=" + this.address + ", scanRecord=" + this.scanRecord + ")";
   }
}
