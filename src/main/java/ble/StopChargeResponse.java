/*
 * Immutable pair of a long timestamp and a port number with no getters, so its fields are read
 * only through equals, hashCode and toString.
 */
package ble;

public final class StopChargeResponse {
   private final long timestamp;
   private final int port;

   public StopChargeResponse(long timestamp, int port) {
      this.timestamp = timestamp;
      this.port = port;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StopChargeResponse)) {
         return false;
      } else {
         StopChargeResponse that = (StopChargeResponse)other;
         if (this.timestamp != that.timestamp) {
            return false;
         } else {
            return this.port == that.port;
         }
      }
   }

   @Override
   public int hashCode() {
      // Long.hashCode folds the high and low 32 bits together with XOR before the port is mixed
      // in.
      return Long.hashCode(this.timestamp) * 31 + this.port;
   }

   @Override
   public String toString() {
      return "StopChargeResponse(timestamp=" + this.timestamp + ", port=" + this.port + ")";
   }
}
