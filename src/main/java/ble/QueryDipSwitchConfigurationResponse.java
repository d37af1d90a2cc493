/*
 * Immutable set of eight boolean flags plus a reserved byte. Four flags have names and getters.
 * bit4 to bit7 and reserved have none and are read only through equals, hashCode and toString.
 * Equality requires all nine fields to match.
 */
package ble;

public final class QueryDipSwitchConfigurationResponse {
   private final boolean enableDefaultServer;
   private final boolean enableThirdPartyRfidCard;
   private final boolean enableFreeVending;
   private final boolean enableChargingSchedule;
   /**
    * These unnamed flags are still compared and hashed, so two responses that differ only in these
    * positions are not equal.
    */
   private final boolean bit4;
   private final boolean bit5;
   private final boolean bit6;
   private final boolean bit7;
   private final byte reserved;

   public QueryDipSwitchConfigurationResponse(boolean enableDefaultServer, boolean enableThirdPartyRfidCard, boolean enableFreeVending, boolean enableChargingSchedule, boolean bit4, boolean bit5, boolean bit6, boolean bit7, byte reserved) {
      this.enableDefaultServer = enableDefaultServer;
      this.enableThirdPartyRfidCard = enableThirdPartyRfidCard;
      this.enableFreeVending = enableFreeVending;
      this.enableChargingSchedule = enableChargingSchedule;
      this.bit4 = bit4;
      this.bit5 = bit5;
      this.bit6 = bit6;
      this.bit7 = bit7;
      this.reserved = reserved;
   }

   public final boolean isEnableChargingSchedule() {
      return this.enableChargingSchedule;
   }

   public final boolean isEnableDefaultServer() {
      return this.enableDefaultServer;
   }

   public final boolean isEnableFreeVending() {
      return this.enableFreeVending;
   }

   public final boolean isEnableThirdPartyRfidCard() {
      return this.enableThirdPartyRfidCard;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QueryDipSwitchConfigurationResponse)) {
         return false;
      } else {
         QueryDipSwitchConfigurationResponse that = (QueryDipSwitchConfigurationResponse)other;
         // Compares the flags in declaration order and stops at the first mismatch; the reserved
         // byte is checked last.
         if (this.enableDefaultServer != that.enableDefaultServer) {
            return false;
         } else if (this.enableThirdPartyRfidCard != that.enableThirdPartyRfidCard) {
            return false;
         } else if (this.enableFreeVending != that.enableFreeVending) {
            return false;
         } else if (this.enableChargingSchedule != that.enableChargingSchedule) {
            return false;
         } else if (this.bit4 != that.bit4) {
            return false;
         } else if (this.bit5 != that.bit5) {
            return false;
         } else if (this.bit6 != that.bit6) {
            return false;
         } else if (this.bit7 != that.bit7) {
            return false;
         } else {
            return this.reserved == that.reserved;
         }
      }
   }

   @Override
   public int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false, so every flag adds to the hash
      // even when it is false.
      int defaultServerHash = Boolean.hashCode(this.enableDefaultServer);
      int thirdPartyRfidCardHash = Boolean.hashCode(this.enableThirdPartyRfidCard);
      int freeVendingHash = Boolean.hashCode(this.enableFreeVending);
      int chargingScheduleHash = Boolean.hashCode(this.enableChargingSchedule);
      int bit4Hash = Boolean.hashCode(this.bit4);
      int bit5Hash = Boolean.hashCode(this.bit5);
      int bit6Hash = Boolean.hashCode(this.bit6);
      int bit7Hash = Boolean.hashCode(this.bit7);
      // reserved is added as a signed int, so a negative byte lowers the hash. Example: with every
      // flag the same, a reserved of -1 gives a hash exactly one less than a reserved of 0.
      byte reserved = this.reserved;
      return (((((((defaultServerHash * 31 + thirdPartyRfidCardHash) * 31 + freeVendingHash) * 31 + chargingScheduleHash) * 31 + bit4Hash) * 31 + bit5Hash) * 31 + bit6Hash) * 31 + bit7Hash) * 31 + reserved;
   }

   @Override
   public String toString() {
      return "QueryDipSwitchConfigurationResponse(enableDefaultServer=" + this.enableDefaultServer + ", enableThirdPartyRfidCard=" + this.enableThirdPartyRfidCard + ", enableFreeVending=" + this.enableFreeVending + ", enableChargingSchedule=" + this.enableChargingSchedule + ", bit4=" + this.bit4 + ", bit5=" + this.bit5 + ", bit6=" + this.bit6 + ", bit7=" + this.bit7 + ", reserved=" + this.reserved + ")";
   }
}
