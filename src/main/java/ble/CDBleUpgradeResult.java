/*
 * Immutable pair of an upgrade result code and a float progress value. Only the code has a getter,
 * so progress is read only through equals, hashCode and toString.
 */
package ble;

public final class CDBleUpgradeResult {
   private final int resultCode;
   private final float upgradeProgress;

   public CDBleUpgradeResult(int resultCode, float upgradeProgress) {
      this.resultCode = resultCode;
      this.upgradeProgress = upgradeProgress;
   }

   public final int getResultCode() {
      return this.resultCode;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CDBleUpgradeResult)) {
         return false;
      } else {
         CDBleUpgradeResult that = (CDBleUpgradeResult)other;
         if (this.resultCode != that.resultCode) {
            return false;
         } else {
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // matches the floatToIntBits used in hashCode.
            return Float.compare(this.upgradeProgress, that.upgradeProgress) == 0;
         }
      }
   }

   public int hashCode() {
      return this.resultCode * 31 + Float.floatToIntBits(this.upgradeProgress);
   }

   public String toString() {
      return "CDBleUpgradeResult(resultCode=" + this.resultCode + ", upgradeProgress=" + this.upgradeProgress + ")";
   }
}
